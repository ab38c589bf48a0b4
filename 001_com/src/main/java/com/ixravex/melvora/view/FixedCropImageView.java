/*
 * Crop image view that lets the crop library lay itself out once and then keeps that result, so
 * later size or position changes do not recompute it.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.util.AttributeSet;

import com.isseiaoki.simplecropview.CropImageView;

public class FixedCropImageView extends CropImageView {

    private boolean laidOut = false;
    public FixedCropImageView(Context context) {
        super(context);
    }

    public FixedCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Only the first layout pass is passed on to the crop view
    @Override
    protected void onLayout(boolean b, int left, int top, int right, int bottom) {
        if (!laidOut) {
            super.onLayout(b, left, top, right, bottom);
        }
        // Set after every call, so the flag is true from the end of the first pass onward.
        laidOut = true;
    }
}
