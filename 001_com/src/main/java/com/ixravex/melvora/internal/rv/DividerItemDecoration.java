/*
 * getItemOffsets reserves height pixels below every row, and onDraw paints a rectangle of that
 * height into the gap. Padding setters only change fields, so new values show on the next draw
 * pass.
 */
package com.ixravex.melvora.internal.rv;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of the given height and colour under each row of an older-generation RecyclerView,
 * inset by the start and end paddings.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * In pixels. It is used both for the reserved gap and for the drawn line, so the two always
     * match.
     */
    private final int height;
    private final Paint paint = new Paint();
    /**
     * Both paddings default to 0 and are added to the parent's own left and right paddings.
     */
    private int startPadding;
    private int endPadding;

    public DividerItemDecoration(int height, int color) {
        this.height = height;
        paint.setColor(color);
    }

    public void setStartPadding(int startPadding) {
        this.startPadding = startPadding;
    }

    public void setEndPadding(int endPadding) {
        this.endPadding = endPadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The gap is added below every row, the last one included.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Example: width 1080, parent paddings 16 each, startPadding 72, endPadding 0 give left 88
        // and right 1064.
        int left = parent.getPaddingLeft() + startPadding;
        int right = parent.getWidth() - parent.getPaddingRight() - endPadding;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line starts at the child's bottom edge, which is where the reserved gap begins.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
