/*
 * Draws two lines of text, the time and the long date, centred across the view. refresh formats
 * the current moment with the system's time and date formats, stores the strings and invalidates,
 * and onDraw only paints what is stored. Nothing here updates the clock by itself, so the owner
 * decides how often refresh is called.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;

import java.util.Date;

/**
 * The clock under LockScreenLayout2's buttons: the time and the date, centred near the top. It
 * fades out as the ring opens (setBlurAnimValue) and shows the current time after refresh().
 */
public class BackgroundView extends View {
    private final Paint timePaint;
    private final Paint datePaint;
    private String time = "";
    private String date = "";

    public BackgroundView(Context context) {
        super(context);
        timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        timePaint.setColor(Color.WHITE);
        timePaint.setTextAlign(Paint.Align.CENTER);
        timePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 60, getResources().getDisplayMetrics()));
        // Copies the time paint (white, centred, anti-aliased) so that only the text size differs.
        datePaint = new Paint(timePaint);
        datePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        refresh();
    }

    public void refresh() {
        Date now = new Date();
        time = DateFormat.getTimeFormat(getContext()).format(now);
        date = DateFormat.getLongDateFormat(getContext()).format(now);
        invalidate();
    }

    public void setBlurAnimValue(float value) {
        // Value 0 leaves the clock fully shown and 1 makes it fully transparent.
        setAlpha(1 - value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        // The time's baseline sits a fifth of the way down. The date sits 1.5 of its own text
        // sizes lower: if 16sp comes to 32px, it is 48px below.
        float y = getHeight() / 5f;
        canvas.drawText(time, x, y, timePaint);
        canvas.drawText(date, x, y + datePaint.getTextSize() * 1.5f, datePaint);
    }
}
