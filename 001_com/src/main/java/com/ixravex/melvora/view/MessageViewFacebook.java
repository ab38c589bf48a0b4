/*
 * Builds a balloon with a round app icon and a small badge at the right edge, and a message bubble
 * to their left, with no name. buildLayout lays out the views, creates the icon loader with a
 * shadowed circle shape and then loads the icon. playFade grows the message bubble out from its
 * right edge and, with auto-hide on, posts a runnable. That runnable later fades the icon and
 * badge over 300 ms while the bubble shrinks and fades over 500 ms. setIcon picks the image from
 * the saved balloon image path, else from the stored icon name, and retries once after an
 * out-of-memory error.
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

public class MessageViewFacebook extends BaseMessageView {

	ImageView iconView;
	ImageView badgeView;
	
	public MessageViewFacebook(Context context) {
		this(context, null);
	}

	public MessageViewFacebook(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MessageViewFacebook(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void reset() {
		super.reset();
	}

	@Override
	public void buildLayout(boolean isFirst) {

		//Facebook icon 레이아웃
		int size = DisplayUtil.dpToPx(getResources(), 70);
		LayoutParams rlp0
			= new LayoutParams(size, size);
		rlp0.addRule(CENTER_VERTICAL);
		rlp0.addRule(ALIGN_PARENT_RIGHT);
		RelativeLayout rl0 = new RelativeLayout(context);
		rl0.setLayoutParams(rlp0);
		// This id lets the message view below be placed LEFT_OF this container.
		rl0.setId(31);
		addView(rl0);
		
		LayoutParams rlp1
			= new LayoutParams(size, size);
		iconView = new ImageView(context);
		iconView.setLayoutParams(rlp1);
		rl0.addView(iconView);
		
		//Facebook badge 레이아웃
		int smallsize = DisplayUtil.dpToPx(getResources(), 20);
		LayoutParams rlp2
			= new LayoutParams(smallsize, smallsize);
		// Only ALIGN_PARENT_TOP is set, so the badge sits at the top-left corner of the icon
		// container. It is added after the icon, so it is drawn over it.
		rlp2.addRule(ALIGN_PARENT_TOP);
		badgeView = new ImageView(context);
		badgeView.setLayoutParams(rlp2);
		badgeView.setImageResource(R.drawable.facebook_num1);
		rl0.addView(badgeView);
		
		
		
		//메시지 레이아웃
		LayoutParams rlp3
			= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rlp3.addRule(LEFT_OF, 31);
		rlp3.addRule(CENTER_VERTICAL);
		int padding = DisplayUtil.dpToPx(getResources(), 20);
		rlp3.leftMargin = padding;
		messageView = new TextView(context);
		messageView.setLayoutParams(rlp3);
		messageView.setTextColor(Color.WHITE);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		messageView.setId(32);
		messageView.setBackgroundResource(R.drawable.facebook_bg);
		addView(messageView);
		
		setBackgroundColor(Color.TRANSPARENT);
		setVisibility(isFirst ? GONE : VISIBLE);										//처음에는 화면에 보이지 않는다.
		
		iconLoader = new AppIconLoader(context);
		iconLoader.setShape(ImageShape.ShadowCircle);
		// Runs last because it needs iconLoader with its shape already set. size is the same 70 dp
		// pixel width used for the icon.
		setIcon(size);
	}

	@Override
	public void setNameText(boolean isDemo, String text) {}

	@Override
	public void playFade(boolean isFadeIn) {
		AlphaAnimation apm1 = new AlphaAnimation(0.0f, 1.0f);
		// A pivot at 1.0 of width and 0.5 of height is the middle of the right edge, next to the
		// icon, so the bubble grows out from the icon. The overshoot interpolator lets it pass
		// full size briefly before settling.
		ScaleAnimation scm1 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
		AnimationSet fadeIn = new AnimationSet(true);
		fadeIn.addAnimation(apm1);
		fadeIn.addAnimation(scm1);
		fadeIn.setFillAfter(true);
		fadeIn.setDuration(400);
		fadeIn.setInterpolator(new OvershootInterpolator());
		
		AlphaAnimation apm2 = new AlphaAnimation(1.0f, 0.0f);
		ScaleAnimation scm2 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
		AnimationSet fadeOut = new AnimationSet(true);
		fadeOut.addAnimation(apm2);
		fadeOut.addAnimation(scm2);
		fadeOut.setFillAfter(true);
		fadeOut.setDuration(500);
		fadeOut.setAnimationListener(new FacebookAnimationListener(this));
		
		// One animation object is started on both the icon and the badge, so they fade together.
		AlphaAnimation faceFadeOut = new AlphaAnimation(1.0f, 0.0f);
		faceFadeOut.setFillAfter(true);
		faceFadeOut.setDuration(300);
		
		if(isFadeIn) {
			removeCallbacks(hideRun);
			hideRun = new FacebookHideRunnable(this, faceFadeOut, fadeOut);
			
			setVisibility(View.VISIBLE);
			messageView.startAnimation(fadeIn);
			int time = IntPrefs.getInt(context, "messageFadeDurtaion");
			if(autoHide) {
				postDelayed(hideRun, time * 1000);
			}
		}
		else {
			if(!hideStarted && autoHide) {										//메시지가 사라지지 않은 상태이고, 자동 사라짐이면
				hideStarted = true;
				iconView.startAnimation(faceFadeOut);
				badgeView.startAnimation(faceFadeOut);
				messageView.startAnimation(fadeOut);
			}
		}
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
					// One and a half times size by integer math, e.g. 210 px gives 630 >> 1 = 315
					// px.
					int nsize = size * 3 >> 1;
					iconView.setImageBitmap(ImageLoader.getInstance().loadImageSync("drawable://2130837568", new ImageSize(nsize, nsize)));
				}
				else {
					iconView.setImageBitmap(iconLoader.load(name, new ImageSize(size, size)));
				}
			}
		} catch(OutOfMemoryError e) {
			// The first out-of-memory error sets memoryLow, clears the image loader's memory cache
			// and retries once. Because memoryLow stays set, a later failure loads the fixed
			// drawable at plain size instead of retrying again.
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
		// Returns null because this style has no name view, so callers must handle a null name.
		return null;
	}
}
