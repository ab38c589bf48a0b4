/*
 * Builds a balloon with a 40 dp app icon at the left and, beside it, the name above the message in
 * white text. buildLayout places the views by id, creates the icon loader without setting a shape,
 * then fills in the name and icon. playFade fades the whole view in over 400 ms and, when
 * auto-hide is on, posts a runnable that later starts a 500 ms fade-out. setIcon picks the saved
 * balloon image path, else the stored icon name, and falls back once after an out-of-memory error.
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
import com.ixravex.melvora.util.IntPrefs;
import com.ixravex.melvora.util.StorageUtil;
import com.ixravex.melvora.util.StringUtil;

public class MessageViewLine extends BaseMessageView {

	private ImageView iconView;
	private TextView nameView;
	
	public MessageViewLine(Context context) {
		this(context, null);
	}

	public MessageViewLine(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MessageViewLine(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void reset() {
		super.reset();
	}

	@Override
	public void buildLayout(boolean isFirst) {
		int size = DisplayUtil.dpToPx(getResources(), 40);
		// 5 dp here, and padding << 1 doubles it. At a density that gives 10 px, the text is
		// indented 20 px from the icon.
		int padding = DisplayUtil.dpToPx(getResources(), 5);
		RelativeLayout.LayoutParams iconParams 
			= new RelativeLayout.LayoutParams(size, size);
		iconParams.setMargins(padding, padding, padding, padding);
		
		iconView = new ImageView(context);
		iconView.setLayoutParams(iconParams);
		iconView.setId(21);
		addView(iconView);
		
		LayoutParams llp1
			= new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		llp1.addRule(RIGHT_OF, 21);
		nameView = new TextView(context);
		nameView.setLayoutParams(llp1);
		nameView.setTextColor(Color.WHITE);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		nameView.setPadding(padding << 1, padding, 0, 0);
		nameView.setSingleLine();
		nameView.setId(22);
		addView(nameView);
		
		LayoutParams llp2
			= new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		llp2.addRule(RIGHT_OF, 21);
		// The message goes under the name (id 22) in the column to the right of the icon (id 21).
		llp2.addRule(BELOW, 22);
		messageView = new TextView(context);
		messageView.setLayoutParams(llp2);
		messageView.setTextColor(Color.WHITE);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		messageView.setPadding(padding << 1, 0, 0, padding);
		messageView.setId(23);
		addView(messageView);
		
		setBackgroundResource(R.drawable.line_bg);
		
		setVisibility(isFirst ? GONE : VISIBLE);
		
		// No shape is set, so the loader's own default applies.
		iconLoader = new AppIconLoader(context);
		setNameText(false, null);
		// Runs last because it needs iconView, nameView and iconLoader from above.
		setIcon(size);
	}

	@Override
	public void setNameText(boolean isDemo, String text) {
		// Demo text is shown as given; otherwise the saved balloon name is loaded.
		if(isDemo) {
			nameView.setText(text);
		}
		else if(isDemo) {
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
		fadeOut.setAnimationListener(new LineAnimationListener(this));
		
		if(isFadeIn) {
			// Cancels a pending hide from a previous show, so that it cannot cut the new one
			// short.
			removeCallbacks(hideRun);
			hideRun = new LineHideRunnable(this, fadeOut);
			
			setVisibility(View.VISIBLE);
			startAnimation(fadeIn);
			int time = IntPrefs.getInt(context, "messageFadeDurtaion");
			if(autoHide) {
				// The delay in seconds is multiplied by 1000, so 4 gives 4000 ms.
				postDelayed(hideRun, time * 1000);
			}
		}
		else {
			if(!hideStarted && autoHide) {										//메시지가 사라지지 않은 상태이고, 자동 사라짐이면
				// Marked first, so further hide calls during the fade-out are ignored.
				hideStarted = true;
				startAnimation(fadeOut);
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
					// Half again the requested size, e.g. 80 px becomes 120 px.
					int nsize = size * 3 >> 1;
					iconView.setImageBitmap(ImageLoader.getInstance().loadImageSync("drawable://2130837568", new ImageSize(nsize, nsize)));
				}
				else {
					iconView.setImageBitmap(iconLoader.load(name, new ImageSize(size, size)));
				}
			}
		} catch(OutOfMemoryError e) {
			// Retries once after clearing the loader's memory cache. After that, memoryLow is set
			// and a failure loads the fixed drawable at plain size.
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
