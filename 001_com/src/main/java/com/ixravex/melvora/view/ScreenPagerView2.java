/*
 * Adds a zoom-and-blur effect to a pager: a blur value above zero scales the drawing around the
 * current page and lays a cached blurred copy of that page's picture over it. setBlurAnimValue
 * stores the value and redraws; setAdapter must run first, since it creates the adapter reference,
 * paint and rectangle that dispatchDraw uses.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixravex.melvora.adapter.ScreenAdapter;
import com.ixravex.melvora.data.PictureItem;

public class ScreenPagerView2 extends ScreenPagerView {

    private Paint blurPaint;
    private ScreenAdapter adapter;
    private float blurValue = 0;
    private RectF blurRect;

    public ScreenPagerView2(Context context) {
        this(context, null);
    }

    public ScreenPagerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        canvas.save();
        if (blurValue > 0) {
            // Pages sit side by side in content coordinates, so the pivot is the current page's
            // centre; a blur value of 1 scales by 1.1, a value of 0.5 by 1.05.
            canvas.scale(0.1f * blurValue + 1.0f, 0.1f * blurValue + 1.0f, ((float) getCurrentItem() + 0.5f) * (float) getWidth(), getHeight() / 2);
        }
        super.dispatchDraw(canvas);
        if (blurValue > 0) {
            PictureItem pictureItem = adapter.getPictureItem(getCurrentItem());
            if (pictureItem != null) {
                // Draw the cached blurred bitmap of the current page over it, faded in by blurValue
                String uri = pictureItem.getKey() + "_blurProcess";
                // The overlay is drawn only if a bitmap already sits in the image loader's memory
                // cache under that key; otherwise only the zoom applies.
                Bitmap bitmap = (Bitmap) ImageLoader.getInstance().getMemoryCache().get(uri);
                if (bitmap != null) {
                    blurRect.set(getCurrentItem() * getWidth(), 0, (getCurrentItem() + 1) * getWidth(), getHeight());
                    // Values from 0 to 1 map to alpha 0 to 255, so 0.5 gives 127.
                    blurPaint.setAlpha((int) (255 * blurValue));
                    canvas.drawBitmap(bitmap, null, blurRect, blurPaint);
                }
            }

        }
        canvas.restore();
    }

    public void setAdapter(ScreenAdapter aAdapter) {
        super.setAdapter(aAdapter);
        adapter = aAdapter;
        blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blurPaint.setFilterBitmap(true);
        blurRect = new RectF();
    }

    public void setCameraAnimValue(float value) {
    }

    public void setBlurAnimValue(float value) {
        blurValue = value;
        invalidate();

    }
}
