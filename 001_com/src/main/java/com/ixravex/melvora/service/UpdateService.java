/*
 * Run by ScreenService's daily alarm, it works on the IntentService worker thread. It refreshes
 * messages when the last update is more than three and a half days old, and sends custom messages
 * when the last send is more than seven days old.
 */
package com.ixravex.melvora.service;

import android.app.IntentService;
import android.content.Intent;

import com.ixravex.melvora.util.MessageLanguageUtil;
import com.ixravex.melvora.util.UpdateTimeStore;

public class UpdateService extends IntentService {
	
	public UpdateService() {
		this("UpdateService");
	}
	
	public UpdateService(String name) {
		super(name);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// The limit is 3 × 86,400,000 + 43,200,000 = 302,400,000 ms, which fits in int arithmetic.
		if(System.currentTimeMillis() - UpdateTimeStore.getTime(getApplicationContext(), "messageUpdatedTime") > 3 * 24 * 60 * 60 * 1000 + 12 * 60 * 60 * 1000) {
			// 메시지 업데이트
			MessageLanguageUtil.updateMessages(getApplicationContext(), false, null);
		}
		
		// Seven days is 604,800,000 ms; the long literal keeps the product in long arithmetic.
		if(System.currentTimeMillis() - UpdateTimeStore.getTime(getApplicationContext(), "customMessageSendTime") > 7 * 24 * 60 * 60 * 1000L) {
			// 마지막 메시지 전송일이 7일 이상 지난 경우
			MessageLanguageUtil.sendCustomMessages(getApplicationContext());
		}
	}

}
