/*
 * Builds a settings screen for the ilco feature and shows an image overlay that describes it.
 * onCreate inflates the layout and then, through initViews, adds four 60dp rows with thin dividers
 * into the layout's LinearLayout. Every click goes to onClick, which picks an action from the view
 * id. The description overlay fades in or out in animateDescription. It also opens by itself on
 * the first launch, guarded by a flag in the "melvoraKSG" preferences. Back closes the overlay
 * before it leaves the activity, and onStop clears the image loader's memory cache.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.google.analytics.tracking.android.EasyTracker;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.ViewUtil;
import com.ixravex.melvora.view.OnOffSettingView;
import com.ixravex.melvora.view.SettingItemView;

public class IlcoActivity extends Activity implements View.OnClickListener {
	
	private OnOffSettingView onOffItem;
	private SettingItemView backgroundItem;
	private SettingItemView buttonItem;
	private SettingItemView descriptionItem;
	
	LinearLayout settingsLayout;
	
	RelativeLayout descriptionLayout;
	private TextView descriptionButton;
	ImageView descriptionImage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ilco_layout);
		
		initViews();
		
		// the description is shown automatically only once
		SharedPreferences pref = getSharedPreferences("melvoraKSG", MODE_PRIVATE);
		// The default is true, so the overlay shows whenever the key has never been written. After
		// that it is stored as false, so later launches skip it. apply() writes the change
		// asynchronously.
		if(pref.getBoolean("ilcoDesComplete", true)) {
			// The image edge is the screen width minus 30dp. For example, on a 720px-wide screen
			// at density 2 this gives 720 - 60 = 660, so the bitmap is decoded to fit 660x660.
			int size = DisplayUtil.getScreenWidth(getApplicationContext()) - DisplayUtil.dpToPx(getResources(), 30);
			
			// loadImageSync decodes on the calling thread, here the UI thread, before the overlay
			// becomes visible.
			descriptionImage.setImageBitmap(ImageLoader.getInstance().loadImageSync("drawable://2130837566", new ImageSize(size, size)));
			descriptionLayout.setVisibility(View.VISIBLE);
			
			SharedPreferences.Editor e = pref.edit();
			e.putBoolean("ilcoDesComplete", false);
			e.apply();
		}
	}
	
	private void initViews() {
		settingsLayout = (LinearLayout) findViewById(R.id.layout);
		
		backgroundItem = new SettingItemView(getApplicationContext());
		buttonItem = new SettingItemView(getApplicationContext());
		descriptionItem = new SettingItemView(getApplicationContext());
		
		onOffItem = new OnOffSettingView(getApplicationContext());
		
		descriptionLayout = (RelativeLayout) findViewById(R.id.des_layout);
		descriptionButton = (TextView) findViewById(R.id.des_go);
		descriptionButton.setOnClickListener(this);
		
		descriptionImage = (ImageView) findViewById(R.id.des_image);
		
		// Each row is 60dp tall. A new LayoutParams object is built for every row, so no two rows
		// share one params object.
		int height = DisplayUtil.dpToPx(getResources(), 60);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
		backgroundItem.setLayoutParams(params);
		// The ids 1, 2 and 3 are the values onClick switches on, so changing one here means
		// changing its case there too.
		backgroundItem.setId(1);
		backgroundItem.setting(getString(R.string.change_bg_ilco));
		backgroundItem.setOnClickListener(this);
		settingsLayout.addView(backgroundItem);
		settingsLayout.addView(createDivider());
		
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
		buttonItem.setLayoutParams(params);
		buttonItem.setId(2);
		buttonItem.setting(getString(R.string.change_button_ilco));
		buttonItem.setOnClickListener(this);
		settingsLayout.addView(buttonItem);
		settingsLayout.addView(createDivider());
		
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
		onOffItem.setLayoutParams(params);
		// The on/off row gets no id or click listener from this activity. It is only given its
		// label, the preference key "ilcoOn" and false.
		onOffItem.setting(getString(R.string.ilco_onoff), "ilcoOn" , false);
		settingsLayout.addView(onOffItem);
		settingsLayout.addView(createDivider());
		
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
		descriptionItem.setLayoutParams(params);
		descriptionItem.setId(3);
		descriptionItem.setting(getString(R.string.ilco_description));
		descriptionItem.setOnClickListener(this);
		// The last row gets no divider after it.
		settingsLayout.addView(descriptionItem);
	}
	
	/**
	 * When reverse is true, the overlay fades from alpha 1 to 0 over 200ms and the settings list
	 * is made visible at once. When it is false, the overlay image is reloaded and faded in from 0
	 * to 1. setFillAfter keeps the final alpha once the animation ends.
	 */
	private void animateDescription(boolean reverse) {
		if(reverse) {
			AlphaAnimation anim = new AlphaAnimation(1f, 0f);
			anim.setDuration(200);
			anim.setFillAfter(true);
			anim.setAnimationListener(new DescriptionHideListener(this));
			descriptionLayout.startAnimation(anim);
			settingsLayout.setVisibility(View.VISIBLE);
		} else {
			AlphaAnimation anim = new AlphaAnimation(0f, 1f);
			anim.setDuration(200);
			anim.setFillAfter(true);
			anim.setAnimationListener(new DescriptionShowListener(this));
			// This uses the same sizing as onCreate. The bitmap is decoded again on every show,
			// because onStop may have cleared the memory cache.
			int size = DisplayUtil.getScreenWidth(getApplicationContext()) - DisplayUtil.dpToPx(getResources(), 30);
			
			descriptionImage.setImageBitmap(ImageLoader.getInstance().loadImageSync("drawable://2130837566", new ImageSize(size, size)));
			// The overlay must be visible before the animation starts, or the fade-in is not
			// drawn.
			descriptionLayout.setVisibility(View.VISIBLE);
			descriptionLayout.startAnimation(anim);
		}
	}
	
	/**
	 * The first View is replaced at once by a FrameLayout. The divider is 2 raw pixels high, not
	 * scaled by screen density.
	 */
	private View createDivider() {
		View divider = new View(getApplicationContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
		divider = new FrameLayout(getApplicationContext());
		divider.setLayoutParams(params);
		divider.setBackgroundColor(getResources().getColor(R.color.config_mainview_bg_bar));
		return divider;
	}
	
	@Override
	public void onBackPressed() {
		// While the overlay is visible, back only starts its fade-out, and the activity stays
		// open.
		if(descriptionLayout.getVisibility() == View.VISIBLE) {
			animateDescription(true);
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onDestroy() {
		ViewUtil.recycle(getWindow().getDecorView());
		super.onDestroy();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
		ImageLoader.getInstance().clearMemoryCache();
	}

	@Override
	public void onClick(View v) {
		// Case 1 opens the picture picker with index 3, and case 2 opens it with index 4. The
		// des_go button fades the overlay out, and row 3 fades it in.
		switch (v.getId()) {
		case 1:
			Intent i = new Intent(this, PictureSelectActivity.class);
			i.putExtra("index", 3);
			startActivity(i);
			break;
		case 2:
			Intent j = new Intent(this, PictureSelectActivity.class);
			j.putExtra("index", 4);
			startActivity(j);
			break;
		case R.id.des_go:
			animateDescription(true);
			break;
		case 3:
			animateDescription(false);
			break;
		}
	}
}
