package com.ixravex.melvora.popup;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Locale;

/**
 * Keeps the time picked in ScheduleReportPopup2 as "HH : mm" and shows it.
 */
class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    private final ScheduleReportPopup2 popup;

    TimeSetListener(ScheduleReportPopup2 popup) {
        this.popup = popup;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        popup.selectedTime = String.format(Locale.US, "%02d : %02d", hourOfDay, minute);
        popup.timeView.setText(popup.selectedTime);
    }
}
