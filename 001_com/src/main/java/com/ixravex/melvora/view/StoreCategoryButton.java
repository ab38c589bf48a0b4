/*
 * Paints a category tab button. The canvas is filled with the bar colour, and then a white
 * rectangle covers all but a 1px strip along the right and bottom. When the button is selected, a
 * 3dp strip in the main colour is drawn along the bottom edge. super.onDraw runs last, so the
 * button text lies over this background.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.Button;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DisplayUtil;

public class StoreCategoryButton extends Button {
	private Paint backgroundPaint;
	private Paint indicatorPaint;
	
	private Rect bounds;

	public StoreCategoryButton(Context context) {
		this(context, null);
	}

	public StoreCategoryButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StoreCategoryButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		
		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setColor(Color.WHITE);
		backgroundPaint.setStyle(Paint.Style.FILL);
		
		indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		indicatorPaint.setColor(getResources().getColor(R.color.main_color));
		indicatorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		
		bounds = new Rect();
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Recomputed from display density on every draw.
		final int selectedIndicatorSize = DisplayUtil.dpToPx(getResources(), 3);
		
		if(isSelected()) {
			canvas.drawColor(getResources().getColor(R.color.config_mainview_bg_bar));
			
			// The -1 on width and height leaves the bar colour showing as a 1px line on the right
			// and bottom edges.
			bounds.set(0, 0, getMeasuredWidth() - 1, getMeasuredHeight() - 1);
			canvas.drawRect(bounds, backgroundPaint);
			
			// Covers the bottom selectedIndicatorSize pixels of the full height; for a height of
			// 48 and a size of 6, it runs from 42 to 48.
			bounds.set(0, getMeasuredHeight() - selectedIndicatorSize, getMeasuredWidth() - 1, getMeasuredHeight());
			canvas.drawRect(bounds, indicatorPaint);
		} else {
			canvas.drawColor(getResources().getColor(R.color.config_mainview_bg_bar));
			
			bounds.set(0, 0, getMeasuredWidth() - 1, getMeasuredHeight() - 1);
			canvas.drawRect(bounds, backgroundPaint);
		}
		
		super.onDraw(canvas);
	}
}
