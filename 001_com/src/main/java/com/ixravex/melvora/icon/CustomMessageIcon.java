/*
 * Draws an icon from rounded bars: a plus sign, or a morph between a plus and two horizontal
 * lines. animateTo sets the target state and starts a 300 ms animator from 0 to 1 whose update
 * listener feeds progress into onDraw. State -1 draws a still plus, 0 morphs lines into a plus and
 * 1 morphs a plus into lines.
 */
package com.ixravex.melvora.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DisplayUtil;

public class CustomMessageIcon extends View {

	/**
	 * -1 until the first animateTo, so the icon starts as a plus.
	 */
	private int state = -1;
	float progress = 0;
	private RectF rect = new RectF();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CustomMessageIcon(Context context) {
		this(context, null);
	}

	public CustomMessageIcon(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomMessageIcon(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setColor(getResources().getColor(R.color.main_color2));
		paint.setStyle(Paint.Style.FILL);
	}

	public void animateTo(int state) {
		this.state = state;
		ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
		anim.setDuration(300L);
		anim.addUpdateListener(new AnimationUpdateListener(this));
		anim.start();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Top padding is used as the margin on every side, and each bar is one fifth of the inner
		// height: 40 px with 4 px padding gives 32 px, bars 6.4 px thick, the middle bar from y
		// 16.8 to 23.2.
		float margin = getPaddingTop();
		float height = getMeasuredHeight() - margin * 2;
		float width = getMeasuredWidth() - margin * 2;
		float lineHeight = height / 5;
		// Corner radius of 1.5 dp, scaled by screen density.
		float radius = DisplayUtil.getDensity(getContext()) * 1.5f;
		if (state == -1) {
			// plus
			canvas.save();
			rect.set(margin, lineHeight * 2 + margin, width + margin, lineHeight * 3 + margin);
			canvas.drawRoundRect(rect, radius, radius, paint);
			// Rotating 90 degrees about the view centre turns the horizontal middle bar into the
			// vertical one.
			canvas.rotate(90, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
			canvas.drawRoundRect(rect, radius, radius, paint);
			canvas.restore();
		} else if (state == 0) {
			// lines -> plus
			canvas.save();
			rect.set(margin, lineHeight * 2 + margin, margin + width, lineHeight * 3 + margin);
			canvas.drawRoundRect(rect, radius, radius, paint);
			// Up to 0.5 the top and bottom bars narrow from both ends while sliding to the middle
			// row, reaching zero width there at 0.5; after that the vertical bar grows from the
			// centre, spanning a quarter to three quarters of the width at 0.75.
			if (progress > 0.5) {
				canvas.rotate(90, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
				rect.set(margin + width * (1 - progress), lineHeight * 2 + margin, width * progress + margin, margin + lineHeight * 3);
				canvas.drawRoundRect(rect, radius, radius, paint);
			} else {
				rect.set(margin + width * progress, margin + lineHeight * 2
						* (2 * progress), margin + width
						* (1 - progress), margin + lineHeight
						+ lineHeight * 2 * (2 * progress));
				canvas.drawRoundRect(rect, radius, radius, paint);
				rect.set(margin + width * progress, margin + lineHeight * 4
						- lineHeight * 2 * (2 * progress), margin + width
						* (1 - progress), margin + lineHeight * 5
						- lineHeight * 2 * (2 * progress));
				canvas.drawRoundRect(rect, radius, radius, paint);
			}
			canvas.restore();
		} else if (state == 1) {
			// plus -> lines
			canvas.save();
			rect.set(margin, lineHeight * 2 + margin, margin + width, lineHeight * 3 + margin);
			canvas.drawRoundRect(rect, radius, radius, paint);
			// The reverse: up to 0.5 the vertical bar shrinks to the centre, then two bars widen
			// from the middle row and slide back out, reaching full width on the top and bottom
			// rows at 1.
			if (progress > 0.5) {
				rect.set(margin + width * (1 - progress), margin + lineHeight * 2
						* (2 * (1 - progress)), margin + width * progress, margin
						+ lineHeight + lineHeight * 2 * (2 * (1 - progress)));
				canvas.drawRoundRect(rect, radius, radius, paint);
				rect.set(margin + width * (1 - progress), margin + lineHeight * 4
						- lineHeight * 2 * (2 * (1 - progress)), margin + width
						* progress, margin + lineHeight * 5
						- lineHeight * 2 * (2 * (1 - progress)));
				canvas.drawRoundRect(rect, radius, radius, paint);
			} else {
				canvas.rotate(90, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
				rect.set(margin + width * progress, lineHeight * 2 + margin, width
						* (1 - progress) + margin, margin + lineHeight * 3);
				canvas.drawRoundRect(rect, radius, radius, paint);
			}
			canvas.restore();
		}
	}
}
