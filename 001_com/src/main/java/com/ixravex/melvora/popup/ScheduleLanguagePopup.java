/*
 * Shows a flag-and-name list of schedule languages tied to the "scheduleLanguage" preference key;
 * onClick closes the popup with RESULT_CANCELED.
 */
package com.ixravex.melvora.popup;

import android.os.Bundle;
import android.view.View;

import com.ixravex.melvora.R;
import com.ixravex.melvora.adapter.LanguageAdapter;
import com.ixravex.melvora.data.LanguageItem;

import java.util.ArrayList;

public class ScheduleLanguagePopup extends BaseListPopupActivity implements View.OnClickListener {
	/**
	 * flagIcons, languageNames and languageCodes are parallel arrays: index i in each describes
	 * the same language. The loop in onCreate runs over flagIcons.length, so the arrays must keep
	 * the same length and order.
	 */
	public static final int[] flagIcons = {R.drawable.flag_koera, R.drawable.flag_us, R.drawable.flag_china};
	public static final String[] languageNames = {"한글", "ENG", "中文"};
	public static final String[] languageCodes = {"ko", "en", "zh-rCN"};
	
	private LanguageAdapter languageAdapter;
	
	@Override
	public void onClick(View view) {
		setResult(RESULT_CANCELED);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.schedule_language_change);
		setButtonVisibility(View.GONE);
		setPreferenceKey("scheduleLanguage");
		
		ArrayList languageItems = new ArrayList();
		for (int i = 0; i < flagIcons.length; i++) {
			languageItems.add(new LanguageItem(languageNames[i], flagIcons[i]));
		}
		languageAdapter = new LanguageAdapter(getApplicationContext(), R.layout.schedule_language_list_item, languageItems);
		setAdapter(languageAdapter);
	}
	
}
