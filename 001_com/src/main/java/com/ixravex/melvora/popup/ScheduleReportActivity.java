/*
 * Collects a report text plus a date and time chosen in picker dialogs, then sends them through a
 * ReportTask. The date and time buttons open pickers wired to handler objects created with this
 * activity. Confirming with the button or with the keyboard's Send action runs submitReport, which
 * checks the three fields before starting the task. Destroying the activity cancels the latest
 * task.
 */
package com.ixravex.melvora.popup;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DateUtil;
import com.ixravex.melvora.util.FileNameUtil;
import com.ixravex.melvora.util.ViewUtil;

/**
 * 일정 제보 Activity.
 * <p/>
 * 내용과 날짜, 시간을 입력받아 전송한다.
 */
public class ScheduleReportActivity extends Activity implements View.OnClickListener, TextView.OnEditorActionListener {

    TextView dateView, timeView;
    EditText contentEdit;

    private TextView confirmButton, dateButton, timeButton;

    private ReportTask reportTask;

    // 날짜, 시간 선택 리스너
    private DatePickerDialog.OnDateSetListener dateSetListener = new DateSetHandler(this);
    /**
     * Both handlers are built at field initialization with a reference to this activity and passed
     * to each dialog this screen opens.
     */
    private TimePickerDialog.OnTimeSetListener timeSetListener = new TimeSetHandler(this);

    private void initViews() {
        dateButton = (TextView) findViewById(R.id.date_bt);
        dateButton.setOnClickListener(this);
        timeButton = (TextView) findViewById(R.id.time_bt);
        timeButton.setOnClickListener(this);
        dateView = (TextView) findViewById(R.id.date);
        timeView = (TextView) findViewById(R.id.time);
        confirmButton = (TextView) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
        contentEdit = (EditText) findViewById(R.id.content);
        contentEdit.setOnEditorActionListener(this);
    }

    /**
     * 입력 확인 후 일정 전송
     */
    public void submitReport() {
        // Fields are checked in the order content, date, time, and only the first empty one is
        // reported; for example, with no content and no date, only the content toast appears.
        if (contentEdit.length() == 0) {
            Toast.makeText(getApplicationContext(), R.string.enter_report, Toast.LENGTH_SHORT).show();
        } else if (dateView.length() == 0) {
            Toast.makeText(getApplicationContext(), R.string.select_date, Toast.LENGTH_SHORT).show();
        } else if (timeView.length() == 0) {
            Toast.makeText(getApplicationContext(), R.string.select_time, Toast.LENGTH_SHORT).show();
        } else {
            // A new task is created on each valid submit and replaces the previous reference, so
            // only the latest one can be cancelled in onDestroy.
            reportTask = new ReportTask(this);
            reportTask.execute();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.select_popup_exit_anim);
    }

    @Override
    public void onClick(View v) {
        int[] date;
        switch (v.getId()) {
            case R.id.date_bt:
                date = DateUtil.getTodayDate();
                // The three array entries are passed as year, month and day of month;
                // DatePickerDialog treats the month as zero-based.
                DatePickerDialog dpDialog = new DatePickerDialog(this, dateSetListener,
                        date[0],
                        date[1],
                        date[2]);
                dpDialog.show();
                break;

            case R.id.time_bt:
                // The final false makes the picker show a 12-hour clock with AM/PM rather than a
                // 24-hour one.
                TimePickerDialog tpDialog = new TimePickerDialog(this, timeSetListener,
                        FileNameUtil.getCurrentHour(),
                        FileNameUtil.getCurrentMinute(),
                        false);
                tpDialog.show();
                break;

            case R.id.confirm:
                submitReport();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since a window feature cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.schedule_report_layout);
        overridePendingTransition(R.anim.select_popup_enter_anim, 0);

        initViews();
    }

    @Override
    public void onDestroy() {
        if (reportTask != null) reportTask.cancel();
        ViewUtil.unbindDrawables(getWindow().getDecorView());
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Send action submits; returning true consumes it, and other actions are left to
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitReport();
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);  // Google Analytics Start
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);   // Google Analytics Stop
    }
}
