package com.ixravex.melvora.popup;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * Keeps the date picked in ScheduleReportPopup2 as "yyyy. MM. dd" and shows it.
 */
class DateSetListener implements DatePickerDialog.OnDateSetListener {

    private final ScheduleReportPopup2 popup;

    DateSetListener(ScheduleReportPopup2 popup) {
        this.popup = popup;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        popup.selectedDate = String.format(Locale.US, "%04d. %02d. %02d", year, month + 1, dayOfMonth);
        popup.dateView.setText(popup.selectedDate);
    }
}
