/*
 * Builds a balloon with a 70 dp round app icon at the left, a badge on its top-right corner, and a
 * bubble to its right holding the name above the message. buildLayout places the views, creates a
 * circle-shaped icon loader and fills in the name and icon. playFade grows the bubble out from its
 * left edge over 400 ms and, with auto-hide on, posts a runnable. That runnable later fades the
 * icon and badge over 300 ms while the bubble shrinks and fades over 500 ms. setIcon chooses
 * between the saved image path and the stored icon name, and retries once after an out-of-memory
 * error.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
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

public class MessageViewMypeople extends BaseMessageView {

	private TextView nameView;
	RelativeLayout bubbleLayout;
	ImageView iconView;
	ImageView badgeView;

	public MessageViewMypeople(Context context) {
		this(context, null);
	}

	public MessageViewMypeople(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MessageViewMypeople(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void reset() {
		super.reset();
	}

	@Override
	public void buildLayout(boolean isFirst) {

		//icon 레이아웃
		int size = DisplayUtil.dpToPx(getResources(), 70);
		LayoutParams rlp0 
			= new LayoutParams(size, size);
		// ALIGN_PARENT_LEFT pins the icon, and the badge and bubble are then placed relative to
		// its id 41.
		rlp0.addRule(ALIGN_PARENT_LEFT);
		iconView = new ImageView(context);
		iconView.setLayoutParams(rlp0);
		iconView.setId(41);														//iconView id
		iconView.setBackgroundResource(R.drawable.mypeople_icon_bg);
		addView(iconView);
		
		//badge 레이아웃
		int smallsize = DisplayUtil.dpToPx(getResources(), 25);
		LayoutParams rlpb
			= new LayoutParams(smallsize, smallsize);
		// ALIGN_RIGHT plus ALIGN_TOP on id 41 lay the 25 dp badge over the icon's top-right
		// corner. It is added after the icon, so it is drawn on top.
		rlpb.addRule(ALIGN_RIGHT, 41);
		rlpb.addRule(ALIGN_TOP, 41);
		badgeView = new ImageView(context);
		badgeView.setLayoutParams(rlpb);
		badgeView.setImageResource(R.drawable.mypeople_num1);
		addView(badgeView);
		
		//말풍선 컨테이너 레이아웃
		LayoutParams rlp1
			= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rlp1.addRule(RIGHT_OF, 41);
		rlp1.addRule(ALIGN_TOP, 41);
		int padding2 = DisplayUtil.dpToPx(getResources(), 20);
		// A 20 dp right margin keeps the bubble off the parent's right edge.
		rlp1.rightMargin = padding2;
		bubbleLayout = new RelativeLayout(context);
		bubbleLayout.setLayoutParams(rlp1);
		bubbleLayout.setBackgroundResource(R.drawable.mypeople_bg);
		addView(bubbleLayout);
		
		//이름 레이아웃
		RelativeLayout.LayoutParams rlp2
			= new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		nameView = new TextView(context);
		nameView.setLayoutParams(rlp2);
		nameView.setTextColor(Color.BLACK);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
		nameView.setSingleLine();
		nameView.setId(42);
		// Name and message are children of bubbleLayout, so the bubble's animations move both
		// together.
		bubbleLayout.addView(nameView);
		
		//말풍선 텍스트 레이아웃
		LayoutParams rlp3
			= new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Id 42 resolves among the bubble's own children, which puts the message under the name.
		rlp3.addRule(BELOW, 42);
		messageView = new TextView(context);
		messageView.setLayoutParams(rlp3);
		messageView.setTextColor(Color.parseColor("#444444"));
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		messageView.setId(43);
		bubbleLayout.addView(messageView);
		
		setBackgroundColor(Color.TRANSPARENT);
		setVisibility(isFirst ? GONE : VISIBLE);										//처음에는 화면에 보이지 않는다.
		
		iconLoader = new AppIconLoader(context);
		iconLoader.setShape(ImageShape.Circle);
		setNameText(false, null);
		// Runs last because it needs iconLoader with the circle shape set and the views created
		// above.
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
		AlphaAnimation apm1 = new AlphaAnimation(0.0f, 1.0f);
		ScaleAnimation scm1 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
		AnimationSet fadeIn = new AnimationSet(true);
		fadeIn.addAnimation(apm1);
		fadeIn.addAnimation(scm1);
		fadeIn.setFillAfter(true);
		fadeIn.setDuration(400);
		fadeIn.setInterpolator(new OvershootInterpolator());
		
		AlphaAnimation apm2 = new AlphaAnimation(1.0f, 0.0f);
		ScaleAnimation scm2 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
		AnimationSet fadeOut = new AnimationSet(true);
		fadeOut.addAnimation(apm2);
		fadeOut.addAnimation(scm2);
		fadeOut.setFillAfter(true);
		fadeOut.setDuration(500);
		fadeOut.setAnimationListener(new MypeopleAnimationListener(this));
		
		// Shared by the icon and badge so both fade out together, finishing 200 ms before the
		// bubble's 500 ms fade.
		AlphaAnimation iconFadeOut = new AlphaAnimation(1.0f, 0.0f);
		iconFadeOut.setFillAfter(true);
		iconFadeOut.setDuration(300);
		
		//메시지 페이드
		if(isFadeIn) {
			removeCallbacks(hideRun);
			hideRun = new MypeopleHideRunnable(this, iconFadeOut, fadeOut);
			
			setVisibility(View.VISIBLE);
			bubbleLayout.startAnimation(fadeIn);
			int time = IntPrefs.getInt(context, "messageFadeDurtaion");
			if(autoHide) {
				// Converts preference seconds to milliseconds, e.g. 2 becomes 2000.
				postDelayed(hideRun, time * 1000);
			}
		}
		else {
			if(!hideStarted && autoHide) {										//메시지가 사라지지 않은 상태이고, 자동 사라짐이면
				// Set before starting the animations, so a repeat call cannot restart them.
				hideStarted = true;
				iconView.startAnimation(iconFadeOut);
				badgeView.startAnimation(iconFadeOut);
				bubbleLayout.startAnimation(fadeOut);
			}
		}
	}

	@Override
	public String getName() {
		return nameView.getText().toString();
	}

	@Override
	public void setIcon(int size) {
		try {
			String path = AppPreferences.getString(context, "wordBalloonImage");
			if(!StringUtil.isEmpty(path)) {
				iconView.setImageBitmap(iconLoader.load(path, new ImageSize(size, size)));
			}
			else {
				String name = StorageUtil.readImageName(ImagePathUtil.getImagePath(context));	//현재 사용하는 아이콘
				if("noImage".equals(name)) {										//아이콘이 설정되지 않았다면
					// 1.5 times size by integer math: 210 * 3 = 630, and >> 1 gives 315.
					int nsize = size * 3 >> 1;
					iconView.setImageBitmap(ImageLoader.getInstance().loadImageSync("drawable://2130837568", new ImageSize(nsize, nsize)));
				}
				else {
					iconView.setImageBitmap(iconLoader.load(name, new ImageSize(size, size)));
				}
			}
		} catch(OutOfMemoryError e) {
			// On the first out-of-memory error, memoryLow is set, the image loader's memory cache
			// is cleared and setIcon runs once more. If memoryLow is already set, the fixed
			// drawable is loaded at plain size instead of recursing.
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
}
