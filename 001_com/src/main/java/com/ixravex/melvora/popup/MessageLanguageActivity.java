/*
 * Message language picker. After the base class handles a choice, it reloads stored messages for
 * that language from the character, schedule and notice databases. It flags messages as missing
 * when none are found or when loading throws.
 */
package com.ixravex.melvora.popup;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.db.CharacterMessageDb;
import com.ixravex.melvora.db.NoticeMessageDb;
import com.ixravex.melvora.db.ScheduleMessageDb;
import com.ixravex.melvora.util.LanguageUtils;

import java.util.ArrayList;

public class MessageLanguageActivity extends PopupBaseActivity{

	/**
	 * Each database appends into one shared list and is closed before the next opens; only the
	 * total count is used. A non-empty result leaves the missing flag as it was.
	 */
	private void syncMessageLanguages(){
		try{
			String languageKey = LanguageUtils.getMessageLanguage(getApplicationContext());
			
			ArrayList messages = new ArrayList();

			CharacterMessageDb characterMessageDb = new CharacterMessageDb(getApplicationContext());
			characterMessageDb.loadMessages(getApplicationContext(), messages, languageKey);
			characterMessageDb.close();

			ScheduleMessageDb scheduleMessageDb = new ScheduleMessageDb(getApplicationContext());
			scheduleMessageDb.loadMessages(getApplicationContext(), messages, languageKey);
			scheduleMessageDb.close();

			NoticeMessageDb noticeMessageDb = new NoticeMessageDb(getApplicationContext());
			noticeMessageDb.loadMessages(getApplicationContext(), messages, languageKey);
			noticeMessageDb.close();
			
			// No stored message exists for the chosen language
			if(messages.size() == 0){
				LanguageUtils.setMessagesMissing(getApplicationContext(), true);
			}
		}
		catch(Exception e){
			Log.e("MessageLanguageActivity", "Failed to load messages for the chosen language", e);
			LanguageUtils.setMessagesMissing(getApplicationContext(), true);
			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.ment_language);
		setItems(R.array.ment_language);
		setPreferenceKey("mentLanguage");
		setDescriptionKey("mentLanguage", "des");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The base class handles the tap first; the language is read only afterwards.
		super.onItemClick(parent, view, position, id);
		syncMessageLanguages();
	}
}
