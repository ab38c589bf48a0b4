/*
 * Writes the picked hour and minute into ScheduleReportActivity's time view, each zero-padded to
 * two digits. For example, 9:05 shows as "09 : 05".
 */
package com.ixravex.melvora.popup;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Locale;

/**
 * Shows the time picked in ScheduleReportActivity as "HH : mm".
 */
class TimeSetHandler implements TimePickerDialog.OnTimeSetListener {

    private final ScheduleReportActivity activity;

    TimeSetHandler(ScheduleReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Locale.US keeps the digits ASCII. ReportTask's non-digit strip keeps only 0-9, so this
        // matters.
        activity.timeView.setText(String.format(Locale.US, "%02d : %02d", hourOfDay, minute));
    }
}
