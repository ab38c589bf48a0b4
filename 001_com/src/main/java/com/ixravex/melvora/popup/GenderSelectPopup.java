/*
 * Asks for a gender with two image buttons and stores "m" or "f" under the "customMessageGender"
 * preference, closing with RESULT_OK. A policy link goes through PolicyPopup_.createBuilder and
 * leaves this popup open. Both button images are loaded in onCreate and set as view backgrounds.
 */
package com.ixravex.melvora.popup;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.AppPreferences;

public class GenderSelectPopup extends BasePopupActivity implements View.OnClickListener {
	private ImageView maleButton;
	private ImageView femaleButton;
	private TextView policyView;
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.male :
			AppPreferences.putString(getApplicationContext(), "customMessageGender", "m");
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.female :
			AppPreferences.putString(getApplicationContext(), "customMessageGender", "f");
			setResult(RESULT_OK);
			finish();
			break;
		// No result is set and finish is not called here, so the gender choice is still pending
		// after the policy link is used.
		case R.id.policy :
			PolicyPopup_.createBuilder(this).a();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.gender_select_title);
		setButtonVisibility(View.GONE);
		setPopupContent(R.layout.gender_select_popup);
		
		maleButton = (ImageView) findViewById(R.id.male);
		maleButton.setOnClickListener(this);
		femaleButton = (ImageView) findViewById(R.id.female);
		femaleButton.setOnClickListener(this);
		policyView = (TextView) findViewById(R.id.policy);
		policyView.setOnClickListener(this);
		
		// loadImageSync decodes on the calling thread, so both bitmaps are ready before onCreate
		// returns; ImageLoader must already be configured at this point.
		maleButton.setBackgroundDrawable(new BitmapDrawable(getResources(), ImageLoader.getInstance().loadImageSync("drawable://2130837685")));
		femaleButton.setBackgroundDrawable(new BitmapDrawable(getResources(), ImageLoader.getInstance().loadImageSync("drawable://2130837734")));
	}
}
