/*
 * Shows one day's schedule entries and steps forward a day at a time within the starting month.
 * onCreate reads the month's and the day's schedules as JSON arrays from the intent, along with
 * the start date, and shows that day. The button advances calendar by one day and shows the "data"
 * array of the monthSchedules entry whose "date" matches, or an empty list. Once the day crosses
 * into another month, the button only shows a toast.
 */
package com.ixravex.melvora.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ixravex.melvora.R;
import com.ixravex.melvora.data.ScheduleItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleDetailPopup extends BaseListPopupActivity implements View.OnClickListener {
	/**
	 * Produces eight-digit year-month-day keys that must equal the "date" strings in
	 * monthSchedules.
	 */
	private static final SimpleDateFormat dateKeyFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
	
	private JSONArray monthSchedules;
	private JSONArray todaySchedules;
	
	private Calendar calendar;
	private ScheduleAdapter scheduleAdapter;
	private SimpleDateFormat titleFormat;
	
	private int currentMonth;
	
	/**
	 * The title always follows calendar; a null array leaves the adapter empty, so the empty text
	 * appears.
	 */
	private void showSchedules(JSONArray schedules) {
		setPopupTitle(titleFormat.format(calendar.getTime()));
		
		scheduleAdapter.clear();
		
		if (schedules != null) {
			for (int i = 0; i < schedules.length(); i++) {
				try {
					// An entry missing "time" or "content" is skipped without notice, and the rest
					// are still shown.
					JSONObject scheduleItem = schedules.getJSONObject(i);
					ScheduleItem item = new ScheduleItem();
					item.setTime(scheduleItem.getString("time"));
					item.setContent(scheduleItem.getString("content"));
					scheduleAdapter.add(item);
				} catch (Exception e) {
				}
			}
		}
		scheduleAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View view) {
		calendar.add(Calendar.DATE, 1);
		// calendar stays advanced, so every later click also falls outside the month and repeats
		// the toast. Calendar.MONTH counts from 0, so a month index of 4 appears as 5 in the
		// message.
		if (currentMonth != calendar.get(Calendar.MONTH)) {
			String message = String.format(getString(R.string.schedule_detail_last_day), currentMonth + 1);
			Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
		} else {
			String targetDate = dateKeyFormat.format(calendar.getTime());
			
			for (int i = 0; i < monthSchedules.length(); i++) {
				try {
					JSONObject schedule = monthSchedules.getJSONObject(i);
					String date = schedule.getString("date");
					if (targetDate.equals(date)) {
						showSchedules(schedule.getJSONArray("data"));
						return;
					}
				} catch (Exception e) {}
			}
			
			// Reached when no entry has the target date, or when the matching entry has no
			// readable "data" array.
			showSchedules((JSONArray) null);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		titleFormat = new SimpleDateFormat(getString(R.string.schedule_detail_title_format), Locale.getDefault());
		scheduleAdapter = new ScheduleAdapter(this, getApplicationContext(), 0, new ArrayList());
		setAdapter(scheduleAdapter);
		setButtonText(R.string.schedule_tomorrow);
		// Item clicks are disabled; the only action is the next-day button.
		setOnItemClickListener((AdapterView.OnItemClickListener) null);
		setOnButtonClickListener((View.OnClickListener) this);
		setEmptyText(R.string.schedule_is_null);
		// If either extra is not valid JSON, the catch leaves the list empty.
		try {
			monthSchedules = new JSONArray(getIntent().getStringExtra("monthJarr"));
			todaySchedules = new JSONArray(getIntent().getStringExtra("todayJarr"));
			
			calendar = Calendar.getInstance();
			calendar.setTime((Date) getIntent().getSerializableExtra("date"));
			currentMonth = calendar.get(Calendar.MONTH);
			
			showSchedules(todaySchedules);
		} catch (JSONException e) {
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (scheduleAdapter != null) {
			scheduleAdapter.release();
		}
	}
	
}
