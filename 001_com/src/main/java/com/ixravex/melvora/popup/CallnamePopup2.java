/*
 * Edits the user's callname. The field starts from the "userName" preference. On confirm, a
 * non-empty value is written to the main TalkRoom and saved, then stored back under that
 * preference, and the popup closes with RESULT_OK.
 */
package com.ixravex.melvora.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixravex.melvora.R;
import com.ixravex.melvora.data.TalkRoom;
import com.ixravex.melvora.util.AppPreferences;
import com.ixravex.melvora.util.StringUtil;

public class CallnamePopup2 extends BasePopupActivity implements View.OnClickListener {
	private EditText callnameEdit;
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.confirm :
			String callname = callnameEdit.getText().toString();
			// An empty name only shows a toast and keeps the popup open.
			if (StringUtil.isEmpty(callname)) {
				String message = getString(R.string.tutorial_message_insert_callname);
				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
			} else {
				TalkRoom talkRoom = TalkRoom.getMainRoom(getApplicationContext());
				// The main room's callname and the "userName" preference receive the same string,
				// which onCreate reads back the next time this popup opens.
				talkRoom.setCallname(callname);
				talkRoom.save();
				
				AppPreferences.putString(getApplicationContext(), "userName", callname);
				
				setResult(RESULT_OK);
				finish();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.nickname_change_title);
		setPopupContent(R.layout.callname_popup2);
		setButtonText(R.string.confirm);
		setOnButtonClickListener(this);

		callnameEdit = (EditText) findViewById(R.id.callnameEdit);
		callnameEdit.setText(AppPreferences.getString(getApplicationContext(), "userName"));
	}
}
