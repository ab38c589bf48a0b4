/*
 * Builds a one-line balloon, centred horizontally, that reads the name, then a colon, then the
 * message, over a drawable background and with no icon. buildLayout creates the child views, fills
 * in the name from preferences and picks the starting visibility. playFade then shows the view
 * with a 400 ms fade and, when auto-hide is on, posts a runnable that later runs a 500 ms
 * fade-out. The hide runnable, the auto-hide flag and the hide-started flag are instance state
 * from BaseMessageView, and every playFade call reads or replaces them.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.AppPreferences;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.IntPrefs;

public class MessageViewBetween extends BaseMessageView {

	private TextView nameView;
	
	public MessageViewBetween(Context context) {
		this(context, null);
	}

	public MessageViewBetween(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MessageViewBetween(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void buildLayout(boolean isFirst) {
		
		// 5 dp converted to pixels. The name gets it on its left and top and the message on its
		// right and top, so the row is padded only at its outer ends.
		int padding = DisplayUtil.dpToPx(getResources(), 5);
		RelativeLayout.LayoutParams params
			= new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout ll = new LinearLayout(context);
		ll.setLayoutParams(params);
		ll.setGravity(Gravity.CENTER_HORIZONTAL);						//가로 가운데 정렬
		addView(ll);
		
		
		LinearLayout.LayoutParams llp1 
			= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		nameView = new TextView(context);
		nameView.setLayoutParams(llp1);
		nameView.setTextColor(Color.BLACK);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		nameView.setPadding(padding, padding, 0, 0);
		nameView.setSingleLine();
		ll.addView(nameView);
		
		LinearLayout.LayoutParams llp2
		= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView textView2 = new TextView(context);
		textView2.setLayoutParams(llp2);
		textView2.setTextColor(Color.BLACK);
		textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		textView2.setPadding(0, padding, 0, 0);
		textView2.setText(":");
		ll.addView(textView2);
		
		
		LinearLayout.LayoutParams llp3
			= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		messageView = new TextView(context);
		messageView.setLayoutParams(llp3);
		messageView.setTextColor(Color.BLACK);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		messageView.setPadding(0, padding, padding, 0);
		ll.addView(messageView);

		setBackgroundResource(R.drawable.btw_bg);
		
		// Must run after nameView is created. Passing false loads the saved balloon name rather
		// than demo text.
		setNameText(false, null);
		setVisibility(isFirst ? GONE : VISIBLE);										//처음에는 화면에 보이지 않는다.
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
	public void setIcon(int size) {}

	@Override
	public void playFade(boolean isFadeIn) {
		AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setDuration(400);
		fadeIn.setFillAfter(true);
		
		AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setDuration(500);
		fadeOut.setFillAfter(true);
		fadeOut.setAnimationListener(new BetweenAnimationListener(this));
		
		if(isFadeIn) {
			// Cancels a hide still pending from an earlier show, so that it cannot fade out the
			// new message early.
			removeCallbacks(hideRun);
			hideRun = new BetweenHideRunnable(this, fadeOut);
			
			setVisibility(View.VISIBLE);
			startAnimation(fadeIn);
			int time = IntPrefs.getInt(context, "messageFadeDurtaion");
			if(autoHide) {
				// The preference is in seconds, so a value of 3 posts the hide 3000 ms later.
				postDelayed(hideRun, time * 1000);
			}
		}
		else {
			if(!hideStarted && autoHide) {										//메시지가 사라지지 않은 상태이고, 자동 사라짐이면
				// Set before the fade-out starts, so a second call while it runs does nothing.
				hideStarted = true;
				startAnimation(fadeOut);
			}
		}
	}

	@Override
	public String getName() {
		return nameView.getText().toString();
	}
}
