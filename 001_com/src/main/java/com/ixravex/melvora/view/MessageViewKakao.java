/*
 * Builds a balloon with a small rounded app icon at the left, the name in larger text to its
 * right, and the message in smaller text under the name. buildLayout places the views by id,
 * creates the icon loader with rounded corners, then fills in the name and icon. playFade shows
 * the whole view with a 400 ms fade and, with auto-hide on, posts a runnable that later starts a
 * 500 ms fade-out. setIcon takes the saved balloon image path if one is set, else the stored icon
 * name, and retries once after an out-of-memory error.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.AppIconLoader;
import com.ixravex.melvora.util.AppPreferences;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.ImagePathUtil;
import com.ixravex.melvora.util.ImageShape;
import com.ixravex.melvora.util.IntPrefs;
import com.ixravex.melvora.util.StorageUtil;
import com.ixravex.melvora.util.StringUtil;

public class MessageViewKakao extends BaseMessageView {

	private ImageView iconView;
	private TextView nameView;
	
	public MessageViewKakao(Context context) {
		this(context, null);
	}
	
	public MessageViewKakao(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public MessageViewKakao(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void reset() {
		super.reset();
	}

	@Override
	public void buildLayout(boolean isFirst) {
		// A 40 dp icon with 3 dp margins. The text views use twice that margin as left padding to
		// keep space from the icon.
		int size = DisplayUtil.dpToPx(getResources(), 40);
		int padding = DisplayUtil.dpToPx(getResources(), 3);
		RelativeLayout.LayoutParams iconParams 
			= new RelativeLayout.LayoutParams(size, size);
		iconParams.setMargins(padding, padding, padding, padding);
		
		iconView = new ImageView(context);
		iconView.setLayoutParams(iconParams);
		iconView.setId(11);
		addView(iconView);
		
		LayoutParams llp1
			= new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		llp1.addRule(RIGHT_OF, 11);
		nameView = new TextView(context);
		nameView.setLayoutParams(llp1);
		nameView.setTextColor(Color.WHITE);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
		nameView.setPadding(padding * 2, padding, 0, padding);
		nameView.setSingleLine();
		nameView.setId(12);
		addView(nameView);
		
		LayoutParams llp2
			= new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		llp2.addRule(RIGHT_OF, 11);
		// RIGHT_OF and BELOW together put the message under the name, in the column beside the
		// icon. This needs ids 11 and 12 to be set first.
		llp2.addRule(BELOW, 12);
		messageView = new TextView(context);
		messageView.setLayoutParams(llp2);
		messageView.setTextColor(Color.WHITE);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		messageView.setPadding(padding * 2, 0, 0, padding);
		messageView.setId(13);
		addView(messageView);
		
		setBackgroundResource(R.drawable.kakao_bg);
		
		setVisibility(isFirst ? GONE : VISIBLE);
		
		iconLoader = new AppIconLoader(context);
		iconLoader.setShape(ImageShape.Rounded);
		iconLoader.setCornerRadius(DisplayUtil.dpToPxFloat(context.getResources(), 2));
		
		// Both calls need the views and iconLoader created above, so they stay at the end.
		setNameText(false, null);
		setIcon(size);
	}

	@Override
	public void setNameText(boolean isDemo, String text) {
		if(isDemo) {
			nameView.setText(text);
		}
		else {
			nameView.setText(AppPreferences.getString(context, "wordBalloonName"));
		}
	}

	@Override
	public void playFade(boolean isFadeIn) {
		AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setDuration(400);
		fadeIn.setFillAfter(true);
		
		AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setDuration(500);
		fadeOut.setFillAfter(true);
		fadeOut.setAnimationListener(new KakaoAnimationListener(this));
		
		if(isFadeIn) {
			// Drops a hide still waiting from the last show before a new runnable replaces it.
			removeCallbacks(hideRun);
			hideRun = new KakaoHideRunnable(this, fadeOut);
			
			setVisibility(View.VISIBLE);
			startAnimation(fadeIn);
			int time = IntPrefs.getInt(context, "messageFadeDurtaion");
			if(autoHide) {
				// Converts seconds from preferences to milliseconds, so 5 becomes 5000.
				postDelayed(hideRun, time * 1000);
			}
		}
		else {
			if(!hideStarted && autoHide) {										//메시지가 사라지지 않은 상태이고, 자동 사라짐이면
				hideStarted = true;
				startAnimation(fadeOut);
			}
		}
	}

	@Override
	public void setIcon(int size) {
		try {
			String path = AppPreferences.getString(context, "wordBalloonImage");
			// A non-empty saved image path takes priority over the stored icon name.
			if(!StringUtil.isEmpty(path)) {
				iconView.setImageBitmap(iconLoader.load(path, new ImageSize(size, size)));
			}
			else {
				String name = StorageUtil.readImageName(ImagePathUtil.getImagePath(context));	//현재 사용하는 아이콘
				if("noImage".equals(name)) {										//아이콘이 설정되지 않았다면
					// The fallback image is drawn at one and a half times size, so a size of 120
					// px gives 360 >> 1 = 180 px.
					int nsize = size * 3 >> 1;
					iconView.setImageBitmap(ImageLoader.getInstance().loadImageSync("drawable://2130837568", new ImageSize(nsize, nsize)));
				}
				else {
					iconView.setImageBitmap(iconLoader.load(name, new ImageSize(size, size)));
				}
			}
		} catch(OutOfMemoryError e) {
			// The first failure marks memory as low, clears the loader's memory cache and calls
			// setIcon once more. Once memory is marked low, a failure loads the fixed drawable at
			// plain size.
			if(memoryLow) {
				iconView.setImageBitmap(ImageLoader.getInstance().loadImageSync("drawable://2130837568", new ImageSize(size, size)));
			}
			else {
				memoryLow = true;
				ImageLoader.getInstance().clearMemoryCache();
				setIcon(size);
			}
		}
	}

	@Override
	public String getName() {
		return nameView.getText().toString();
	}
}
