/*
 * Notification settings screen built in code. It has a "remove notification bar" row that fades in
 * a description panel, and a shortcut row that opens NotificationAppSelectActivity with a maximum
 * shortcut count. The count is how many 60dp slots fit across the screen, minus one, capped at 5.
 * The panel's button opens this app's system details page, and Back fades the panel out before
 * leaving the screen.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixravex.melvora.view.SettingItemView;

public class NotificationConfigActivity extends Activity implements View.OnClickListener {
	private LinearLayout contentLayout;
	private SettingItemView shortcutItem;
	private SettingItemView removeItem;
	RelativeLayout descLayout;
	ImageView descImage;
	private TextView descGoButton;
	/**
	 * Computed once in initViews and passed on as the maxCount extra.
	 */
	private int shortcutCount = 0;

	/**
	 * A 2 px, full-width bar in the divider color, placed between the two rows.
	 */
	private View createDivider(Context context) {
		View divider = new View(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 2);
		divider = new FrameLayout(context);
		divider.setLayoutParams(params);
		divider.setBackgroundColor(context.getResources().getColor(
				R.color.config_mainview_bg_bar));
		return divider;
	}

	private void initViews() {
		contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		int height = DisplayUtil.dpToPx(getResources(), 60);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height);
		removeItem = new SettingItemView(getApplicationContext());
		removeItem.setLayoutParams(params);
		// Ids 1 and 2 are set by hand so onClick can tell the two rows apart.
		removeItem.setId(1);
		removeItem.setting(getString(R.string.remove_notibar));
		removeItem.setOnClickListener(this);
		contentLayout.addView(removeItem);
		contentLayout.addView(createDivider(getApplicationContext()));

		int deviceW = DisplayUtil.getScreenWidth(getApplicationContext());
		int baseW = DisplayUtil.dpToPx(getResources(), 60);
		// Integer division already truncates. For example, 1080 px wide at density 3.0 gives 180
		// px slots: 1080 / 180 = 6, minus 1 is 5. At 480 px and density 1.5, 480 / 90 = 5, minus 1
		// is 4. Larger results are capped at 5.
		shortcutCount = (int) Math.floor(deviceW / baseW) - 1;
		if (shortcutCount > 5) {
			shortcutCount = 5;
		}

		params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		shortcutItem = new SettingItemView(getApplicationContext());
		shortcutItem.setLayoutParams(params);
		shortcutItem.setId(2);
		shortcutItem.setting(getString(R.string.shortcut_settings));
		shortcutItem.setDes(String.format(getString(R.string.app_shortcut_des),
				String.valueOf(shortcutCount)));
		shortcutItem.setOnClickListener(this);
		contentLayout.addView(shortcutItem);

		descLayout = (RelativeLayout) findViewById(R.id.des_layout);

		descImage = (ImageView) findViewById(R.id.des_image);

		descGoButton = (TextView) findViewById(R.id.des_go);
		descGoButton.setOnClickListener(this);
	}

	/**
	 * true fades the panel out over 200 ms; false loads the image and fades the panel in.
	 * setFillAfter keeps the final alpha once the animation ends.
	 */
	private void animateDescription(boolean isRemove) {
		if (isRemove) {
			AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.0F);
			alpha.setDuration(200L);
			alpha.setFillAfter(true);
			alpha.setAnimationListener(new FadeOutListener(this));
			descLayout.startAnimation(alpha);
		} else {
			AlphaAnimation alpha = new AlphaAnimation(0.0F, 1.0F);
			alpha.setDuration(200L);
			alpha.setFillAfter(true);
			alpha.setAnimationListener(new FadeInListener(this));
			try {
				// If descImage already has a parent, addView throws IllegalStateException, which
				// is ignored so the fade-in continues.
				descLayout.addView(descImage);
			} catch (Exception localException) {
			}

			// If decoding runs out of memory, the panel is neither shown nor animated.
			try {
				// The image is decoded as a square at screen width minus 30dp, e.g. 1080 - 90 =
				// 990 px at density 3.0.
				int size = DisplayUtil.getScreenWidth(getApplicationContext())
						- DisplayUtil.dpToPx(getResources(), 30);
				descImage
						.setImageBitmap(ImageLoader
								.getInstance().loadImageSync("drawable://2130837594",
										new ImageSize(size, size)));
				descLayout.setVisibility(View.VISIBLE);
				descLayout.startAnimation(alpha);
			} catch (OutOfMemoryError e) {
				// do not anything
			}
		}
	}

	@Override
	public void onBackPressed() {
		// While the panel is visible, Back only fades it out.
		if (descLayout.getVisibility() == View.VISIBLE) {
			animateDescription(true);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case 1:
			animateDescription(false);
			break;
		case 2:
			intent = new Intent(getApplicationContext(),
					NotificationAppSelectActivity.class);
			intent.putExtra("maxCount", shortcutCount);

			startActivity(intent);
			break;
		case R.id.des_go:
			// Opens the system app details page for this package.
			intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setData(Uri.parse("package:" + getPackageName()));
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notification_config_layout);
		initViews();
	}

	@Override
	protected void onDestroy() {
		ViewUtil.releaseViews(getWindow().getDecorView());
		System.gc();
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
		// Clears the image loader's memory cache each time the screen stops.
		ImageLoader.getInstance().clearMemoryCache();
	}
}
