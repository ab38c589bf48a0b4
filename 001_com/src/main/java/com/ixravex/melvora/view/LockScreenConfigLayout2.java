/*
 * Builds in code a row of three square image buttons with bold white labels beneath them, centred
 * in this layout, and reports taps to a LockScreenListener as numeric codes. The constructor
 * creates an inner RelativeLayout and places each button and label relative to the schedule and
 * video buttons, using drawable resource ids as view ids. onClick maps those ids to codes 100, 101
 * and 102, and onTouchEvent sends 110 on any press that reaches this layout itself.
 * setLockScreenResult must be called before the first touch, since both paths call the listener.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixravex.melvora.R;
import com.ixravex.melvora.listener.LockScreenListener;
import com.ixravex.melvora.util.DisplayUtil;

public class LockScreenConfigLayout2 extends RelativeLayout implements View.OnClickListener{

	private RelativeLayout buttonContainer;
	private ImageView scheduleButton;
	private ImageView videoButton;
	private ImageView settingButton;
	private TextView scheduleLabel;
	private TextView videoLabel;
	private TextView settingLabel;
	private LockScreenListener listener;

	public LockScreenConfigLayout2(Context context) {
		this(context, null);
	}

	public LockScreenConfigLayout2(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The container wraps its content and is centred, so the three-button row sits in the
		// middle of this layout whatever its size.
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		buttonContainer= new RelativeLayout(context);
		buttonContainer.setLayoutParams(layoutParams);
		addView(buttonContainer);

		// Each button is the smaller of a quarter of the screen width and 80dp; e.g. a 1080px
		// screen at 3x density gives min(270, 240) = 240px, while a 720px screen at 3x gives
		// min(180, 240) = 180px.
		int screenSize = DisplayUtil.getScreenWidth(context);
		int temp = screenSize / 4;
		int buttonSize = DisplayUtil.dpToPx(getResources(), 80);
		buttonSize = temp <= buttonSize ? temp : buttonSize;

		// 30dp separates neighbouring buttons and 10dp separates a button from its label.
		int buttonMargin = DisplayUtil.dpToPx(getResources(), 30);
		int labelMargin = DisplayUtil.dpToPx(getResources(), 10);

		// schedule button
		layoutParams = new LayoutParams(buttonSize, buttonSize);
		scheduleButton = new ImageView(context);
		scheduleButton.setLayoutParams(layoutParams);
		// Drawable resource ids serve as view ids so the RIGHT_OF and BELOW rules and the switch
		// in onClick can name each button.
		scheduleButton.setId(R.drawable.ic_lockscreen_schedule);

		scheduleButton.setOnClickListener(this);
		buttonContainer.addView(scheduleButton);

		ImageLoader.getInstance().displayImage("drawable://2130837674", scheduleButton);

		// schedule label
		layoutParams = new LayoutParams(buttonSize, LayoutParams.WRAP_CONTENT);
		// The first label needs only BELOW because it sits in the container's left column under
		// the schedule button.
		layoutParams.addRule(RelativeLayout.BELOW, R.drawable.ic_lockscreen_schedule);
		layoutParams.topMargin = labelMargin;
		scheduleLabel = new TextView(context);
		scheduleLabel.setLayoutParams(layoutParams);

		scheduleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		scheduleLabel.setText(R.string.schedule);
		scheduleLabel.setTypeface(null, Typeface.BOLD);
		scheduleLabel.setTextColor(Color.WHITE);
		scheduleLabel.setGravity(Gravity.CENTER);

		buttonContainer.addView(scheduleLabel);

		// video button
		layoutParams = new LayoutParams(buttonSize, buttonSize);
		layoutParams.addRule(RelativeLayout.RIGHT_OF, R.drawable.ic_lockscreen_schedule);
		layoutParams.leftMargin = buttonMargin;
		videoButton = new ImageView(context);
		videoButton.setLayoutParams(layoutParams);
		videoButton.setId(R.drawable.ic_lockscreen_video);

		videoButton.setOnClickListener(this);
		buttonContainer.addView(videoButton);

		ImageLoader.getInstance().displayImage("drawable://2130837677", videoButton);

		// video label
		layoutParams = new LayoutParams(buttonSize, LayoutParams.WRAP_CONTENT);
		// Every label is placed below the schedule button, which has the same top and height as
		// the others, so all three labels line up in one row; RIGHT_OF plus the same left margin
		// as its button keeps each label under that button.
		layoutParams.addRule(RelativeLayout.RIGHT_OF, R.drawable.ic_lockscreen_schedule);
		layoutParams.addRule(RelativeLayout.BELOW, R.drawable.ic_lockscreen_schedule);
		layoutParams.leftMargin = buttonMargin;
		layoutParams.topMargin = labelMargin;
		videoLabel = new TextView(context);
		videoLabel.setLayoutParams(layoutParams);

		videoLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		videoLabel.setText(R.string.youtube);
		videoLabel.setTypeface(null, Typeface.BOLD);
		videoLabel.setTextColor(Color.WHITE);
		videoLabel.setGravity(Gravity.CENTER);

		buttonContainer.addView(videoLabel);

		// setting button
		layoutParams = new LayoutParams(buttonSize, buttonSize);
		// Setting is chained right of video, not schedule, so the three buttons run left to right
		// with buttonMargin between each.
		layoutParams.addRule(RelativeLayout.RIGHT_OF, R.drawable.ic_lockscreen_video);
		layoutParams.leftMargin = buttonMargin;
		settingButton= new ImageView(context);
		settingButton.setLayoutParams(layoutParams);
		settingButton.setId(R.drawable.ic_lockscreen_setting);

		settingButton.setOnClickListener(this);
		buttonContainer.addView(settingButton);

		ImageLoader.getInstance().displayImage("drawable://2130837675", settingButton);

		// setting label
		layoutParams = new LayoutParams(buttonSize, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.RIGHT_OF, R.drawable.ic_lockscreen_video);
		layoutParams.addRule(RelativeLayout.BELOW, R.drawable.ic_lockscreen_schedule);
		layoutParams.leftMargin = buttonMargin;
		layoutParams.topMargin = labelMargin;
		settingLabel = new TextView(context);
		settingLabel.setLayoutParams(layoutParams);

		settingLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		settingLabel.setText(R.string.action_settings);
		settingLabel.setTypeface(null, Typeface.BOLD);
		settingLabel.setTextColor(Color.WHITE);
		settingLabel.setGravity(Gravity.CENTER);

		buttonContainer.addView(settingLabel);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches not consumed by a child button reach here. A press sends 110 to the
		// listener at once and the release goes through performClick; returning true keeps the
		// gesture so ACTION_UP is delivered.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN :
				listener.onResult(110, null);
				break;
			case MotionEvent.ACTION_UP :
				performClick();
				break;
		}

		return true;
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}

	@Override
	public void onClick(View view) {
		// Views without one of these three ids are ignored.
		switch (view.getId()) {
			case R.drawable.ic_lockscreen_schedule :
				listener.onResult(100, null);
				break;
			case R.drawable.ic_lockscreen_video :
				listener.onResult(101, null);
				break;
			case R.drawable.ic_lockscreen_setting :
				listener.onResult(102, null);
				break;
		}
	}

	/**
	 * The listener receives every code from onClick and onTouchEvent; setting a new one replaces
	 * the old.
	 */
	public void setLockScreenResult(LockScreenListener listener){
		this.listener = listener;
	}
}
