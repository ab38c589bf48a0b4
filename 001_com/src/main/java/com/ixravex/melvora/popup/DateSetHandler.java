/*
 * Formats the date chosen in ScheduleReportActivity's picker and writes it into the activity's
 * dateView.
 */
package com.ixravex.melvora.popup;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * Shows the date picked in ScheduleReportActivity as "yyyy. MM. dd".
 */
class DateSetHandler implements DatePickerDialog.OnDateSetListener {

    private final ScheduleReportActivity activity;

    DateSetHandler(ScheduleReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month is 0-based, hence month + 1: year 7, month 0, day 5 shows as "0007.
        // 01. 05". Locale.US keeps the digits ASCII.
        activity.dateView.setText(String.format(Locale.US, "%04d. %02d. %02d", year, month + 1, dayOfMonth));
    }
}
