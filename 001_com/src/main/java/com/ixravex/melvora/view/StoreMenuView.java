/*
 * Shows a vertical menu of two tappable labels over a shadowed card it paints itself, and reports
 * the tapped label's id to the listener. The constructor builds the labels. dispatchDraw paints
 * the card and its dividers beneath them. setVisibility fades the menu in or out over 200 ms.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DisplayUtil;

public class StoreMenuView extends LinearLayout implements View.OnClickListener {
	
	/**
	 * This order fixes both the on-screen order and each label's id, and each entry adds a row and
	 * a divider gap.
	 */
	private static final int [] labelResIds = {
		R.string.melvora_store_mypage,
		R.string.melvora_store_charge_station
	};
	
	private OnMenuListener menuListener;
	
	// set while a show/hide animation is running
	boolean visibilityChanging = false;
	
	private TextView itemViews[];
	
	private RectF rect;
	private Paint paint;
	
	private Context context;
	
	public StoreMenuView(Context context) {
		this(context, null);
	}
	
	public StoreMenuView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.context = context;
		initViews();
	}
	
	public void initViews() {
		setOrientation(VERTICAL);
		// The 3 left, 1 right and 4 bottom pixels match the inner card's insets in dispatchDraw,
		// keeping the labels on the light fill.
		setPadding(3, 0, 1, 4);
		
		rect = new RectF();
		
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		
		int TEXT_COLOR = getResources().getColor(R.color.config_text);
		int PADDING = DisplayUtil.dpToPx(getResources(), 15);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		itemViews = new TextView[labelResIds.length];
		
		for(int i = 0; i < labelResIds.length; i++) {
			itemViews[i] = new TextView(context);
			itemViews[i].setLayoutParams(params);
			itemViews[i].setText(labelResIds[i]);
			itemViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			itemViews[i].setTextColor(TEXT_COLOR);
			itemViews[i].setPadding(PADDING, PADDING, PADDING, PADDING);
			// Ids start at 1, so the labels report 1 and 2.
			itemViews[i].setId(i + 1);
			itemViews[i].setOnClickListener(this);
			itemViews[i].setBackgroundResource(R.drawable.config_content_bg);
			addView(itemViews[i]);
		}
		
	}
	
	@Override
	public void dispatchDraw(Canvas canvas) {
		// Four translucent rounded rects, each inset further and darker, form a shadow on the
		// left, right and bottom. The opaque light fill goes on top.
		float h = getMeasuredHeight();
		float w = getMeasuredWidth();
		
		rect.set(0, 0, w, h);
		paint.setColor(Color.argb(5, 0, 0, 0));
		canvas.drawRoundRect(rect, 5, 5, paint);
		
		rect.set(1, 0, w - 1, h - 1);
		paint.setColor(Color.argb(15, 0, 0, 0));
		canvas.drawRoundRect(rect, 4, 4, paint);
		
		rect.set(2, 0, w - 1, h - 2);
		paint.setColor(Color.argb(30, 0, 0, 0));
		canvas.drawRoundRect(rect, 3, 3, paint);
		
		rect.set(3, 0, w - 1, h - 3);
		paint.setColor(Color.argb(50, 0, 0, 0));
		canvas.drawRoundRect(rect, 3, 3, paint);
		
		rect.set(3, 0, w - 1, h - 4);
		paint.setColor(Color.argb(255, 247, 247, 247));
		canvas.drawRoundRect(rect, 3, 3, paint);
		
		// Rows split the height above the bottom shadow evenly, e.g. h = 204 gives (204 - 4) / 2 =
		// 100, with one divider at y = 100.
		float SPLIT_BAR_HEIGHT = (h - 4) / labelResIds.length;
		
		paint.setColor(getResources().getColor(R.color.config_mainview_bg_bar));
		for(int i = 1; i < labelResIds.length; i++) {
			canvas.drawLine(3, i * SPLIT_BAR_HEIGHT, w - 1, i * SPLIT_BAR_HEIGHT, paint);
		}
		
		super.dispatchDraw(canvas);
	}
	
	@Override
	public void onClick(View view) {
		// Used without a null check, so a listener must be set before any tap.
		menuListener.onMenuSelected(view.getId());
	}
	
	public void setOnMenuListener(OnMenuListener listener) {
		menuListener = listener;
	}
	
	@Override
	public void setVisibility(int visibility) {
		// While a fade runs, any further call is dropped, even one asking for the opposite state.
		if(!visibilityChanging) {
			visibilityChanging = true;
			
			AlphaAnimation aa;
			
			// Any value other than VISIBLE, INVISIBLE included, fades out and ends as GONE.
			if(visibility == VISIBLE) {
				aa = new AlphaAnimation(0, 1);
				aa.setDuration(200);
				aa.setFillAfter(true);
				aa.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationEnd(Animation animation) {
						visibilityChanging = false;
					}
					public void onAnimationRepeat(Animation animation) {
						
					}
					public void onAnimationStart(Animation animation) {
						
					}
				});
				super.setVisibility(VISIBLE);
				startAnimation(aa);
			} else {
				aa = new AlphaAnimation(1, 0);
				aa.setDuration(200);
				aa.setFillAfter(true);
				aa.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationEnd(Animation animation) {
						// GONE is applied only when the fade ends, so the menu stays drawn while
						// it fades.
						StoreMenuView.super.setVisibility(GONE);
						visibilityChanging = false;
					}
					public void onAnimationRepeat(Animation animation) {
						
					}
					public void onAnimationStart(Animation animation) {
						
					}
				});
				startAnimation(aa);
			}
		}
	}
}
