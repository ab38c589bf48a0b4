/*
 * Draws a popup panel as a rounded, filled rectangle with a faint offset outline behind its
 * children, inset by a 5dp padding that also pads the content. getLayout places the panel inside a
 * new full-width, centred RelativeLayout with 20dp margins. setBackgroundColor changes only the
 * fill colour that dispatchDraw paints.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ixravex.melvora.util.DisplayUtil;

public class BasicPopupView extends RelativeLayout{
	private Paint paint;
	private RectF rect;
	
	/**
	 * ARGB fill colour for the rounded panel; it is painted in dispatchDraw rather than set as the
	 * View background.
	 */
	private int backgroundColor = Color.parseColor("#eeffffff");
	
	private int padding;

	private Context context;
	
	public BasicPopupView(Context context) {
		this(context, null);
	}
	
	public BasicPopupView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public BasicPopupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		this.context = context;
		
		init();
	}
	
	private void init() {
		padding = DisplayUtil.dpToPx(getResources(), 5);
		setPadding(padding, padding, padding, padding);
		
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.rect = new RectF();
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT);
		
		// 가로크기와 세로크기를 받아옵니다.
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		
		// 1px 어긋난 위치에 반투명 테두리를 그립니다.
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.parseColor("#22333333"));
		paint.setStrokeWidth(2);
		// The outline is shifted 1px right and down from the fill and drawn first, so the fill
		// covers most of it and only a thin edge shows at the right and bottom. With width 200 and
		// padding 10, it spans 11 to 191 against the fill's 10 to 190.
		rect.set(padding + 1, padding + 1, width - padding + 1, height - padding + 1);
		canvas.drawRoundRect(rect, 5, 5, paint);
		
		rect.set(padding, padding, width - padding, height - padding);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(backgroundColor);
		canvas.drawRoundRect(rect, 5, 5, paint);
		
		// Children are drawn last so they sit on top of the panel.
		super.dispatchDraw(canvas);
	}
	
	public RelativeLayout getLayout() {
		final int margin = DisplayUtil.dpToPx(getResources(), 20);
		
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(margin, margin, margin, margin);
		layoutParams.addRule(CENTER_IN_PARENT);
		this.setLayoutParams(layoutParams);
		
		RelativeLayout popupLayout = new RelativeLayout(context);
		// addView throws if this view already has a parent, so getLayout works only once per
		// instance.
		popupLayout.addView(this);
		
		return popupLayout;
	}
	
	@Override
	public void setBackgroundColor(int color) {
		// super is not called, so the View background stays unset; invalidate makes dispatchDraw
		// repaint with the new colour.
		this.backgroundColor = color;
		invalidate();
	}
}
