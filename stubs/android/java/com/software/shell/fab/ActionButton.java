// Stand-in for ActionButton of shell-software's fab 1.1.2 (com.github.shell-software:fab, Maven
// Central): the served AAR's classes are class version 51 without stack map frames, so the JVM's
// verifier refuses them. A round floating button with a plus, clickable like the original.
package com.software.shell.fab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ActionButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    public ActionButton(Context context) {
        this(context, null);
    }

    public ActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        size = Math.round(56 * context.getResources().getDisplayMetrics().density);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(isPressed() ? 0xFFC2185B : 0xFFE91E63);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(radius / 6f);
        canvas.drawLine(getWidth() / 2f - radius / 2f, getHeight() / 2f, getWidth() / 2f + radius / 2f, getHeight() / 2f, paint);
        canvas.drawLine(getWidth() / 2f, getHeight() / 2f - radius / 2f, getWidth() / 2f, getHeight() / 2f + radius / 2f, paint);
    }
}
