/*
 * Collects a schedule report (text, date and time) and sends it to the "setScheduleRequest" API.
 * The date and time views open pickers whose listeners are built with this popup. submitReport
 * runs from the confirm button or from the keyboard's send action. It checks the three inputs in
 * order and builds the request only when all are present.
 */
package com.ixravex.melvora.popup;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.ApiClient;
import com.ixravex.melvora.util.AppPreferences;
import com.ixravex.melvora.util.DateUtil;
import com.ixravex.melvora.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ScheduleReportPopup2 extends BasePopupActivity implements View.OnClickListener, TextView.OnEditorActionListener {
	private EditText contentEdit;
	
	TextView dateView;
	/**
	 * Starts as null; submitReport will not send until both this and selectedTime are non-empty.
	 */
	String selectedDate = null;
	private OnDateSetListener dateSetListener = new DateSetListener(this);
	
	TextView timeView;
	String selectedTime = null;
	private OnTimeSetListener timeSetListener = new TimeSetListener(this);
	
	public void submitReport() {
		// The checks run content, then date, then time; only the first missing one is reported in
		// a toast.
		if (contentEdit.length() == 0 ) {
			Toast.makeText(getApplicationContext(), R.string.enter_report, Toast.LENGTH_SHORT).show();
		} else if (StringUtil.isEmpty(selectedDate)) {
			Toast.makeText(getApplicationContext(), R.string.select_date, Toast.LENGTH_SHORT).show();
		} else if (StringUtil.isEmpty(selectedTime)) {
			Toast.makeText(getApplicationContext(), R.string.select_time, Toast.LENGTH_SHORT).show();
		} else {
			RequestParams params = new RequestParams();
			params.put("idol_id", AppPreferences.getString(getApplicationContext(), "idolId"));
			// replaceAll takes a regular expression, so ". " removes every character that is
			// followed by a space, together with that space.
			params.put("date", selectedDate.replaceAll(". ", ""));
			// Drops the " : " separator and appends seconds, for example "09 : 30" becomes
			// "093000".
			params.put("time", selectedTime.replaceAll(" : ", "") + "00");
			
			try {
				// The content is URL-encoded as UTF-8 before it goes into the parameters; the
				// catch puts the raw text instead.
				params.put("content", URLEncoder.encode(contentEdit.getText().toString(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				params.put("content", contentEdit.getText().toString());
			}
			ApiClient.request(getApplicationContext(), "setScheduleRequest", params, new ScheduleRequestCallback(this, getApplicationContext(), "setScheduleRequest"));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.confirm :
			submitReport();
			break;
		case R.id.date :
			int[] defDate = DateUtil.getTodayDate();
			// The three values from DateUtil.getTodayDate become the picker's initial year, month
			// and day.
			new DatePickerDialog(this, dateSetListener, defDate[0], defDate[1], defDate[2]).show();
			break;
		case R.id.time :
			// false opens the picker in 12-hour mode, starting at DateUtil's current hour and
			// minute.
			TimePickerDialog dialog = new TimePickerDialog(this, timeSetListener, DateUtil.getHour(), DateUtil.getMinute(), false);
			dialog.show();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.schedule_report);
		setPopupContent(R.layout.schedule_report_popup2);
		setButtonText(R.string.confirm);
		setOnButtonClickListener(this);
		
		dateView = (TextView) findViewById(R.id.date);
		dateView.setOnClickListener(this);
		timeView = (TextView) findViewById(R.id.time);
		timeView.setOnClickListener(this);
		contentEdit = (EditText) findViewById(R.id.content);
		contentEdit.setOnEditorActionListener(this);
	}
	
	@Override
	public boolean onEditorAction(TextView text, int i, KeyEvent key) {
		// Only the send action submits; returning false leaves every other action to the default
		// handling.
		if (i == EditorInfo.IME_ACTION_SEND) {
			submitReport();
			return true;
		}
		return false;
	}
}
