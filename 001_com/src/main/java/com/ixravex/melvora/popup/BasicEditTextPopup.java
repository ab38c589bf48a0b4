/*
 * Generic one-field input popup: the title, hint and starting text come from intent extras.
 * Confirm hides the keyboard and returns the typed text as the "result" extra with RESULT_OK.
 */
package com.ixravex.melvora.popup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.StringUtil;

public class BasicEditTextPopup extends BasePopupActivity implements View.OnClickListener {
	private EditText editText;
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.confirm :
			String result = editText.getText().toString();
			// Empty input does nothing, so the popup stays open until something is typed.
			if (!StringUtil.isEmpty(result)) {
				Intent intent = new Intent();
				intent.putExtra("result", result);
				
				// The soft keyboard is closed before finish so it does not stay up over the
				// calling screen.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    		
				setResult(RESULT_OK, intent);
				finish();
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPopupContent(R.layout.basic_edittext_popup);
		setButtonText(R.string.confirm);
		setOnButtonClickListener(this);
		
		editText = (EditText) findViewById(R.id.edit);
		
		Bundle extras = getIntent().getExtras();
		// Without extras the views keep their layout defaults; a missing key becomes an empty
		// string through nullToEmpty.
		if (extras != null) {
			setPopupTitle(StringUtil.nullToEmpty(extras.getString("title")));
			editText.setHint(StringUtil.nullToEmpty(extras.getString("hint")));
			editText.setText(StringUtil.nullToEmpty(extras.getString("text")));
		}
	}
}
