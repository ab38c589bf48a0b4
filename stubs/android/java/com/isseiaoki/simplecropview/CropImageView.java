// Stand-in for SimpleCropView (com.isseiaoki:simplecropview): an ImageView that holds its bitmap
// and crops the largest centred region of the crop mode's aspect ratio; the draggable crop frame is
// not rebuilt.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum CropMode {
        FREE, SQUARE, RATIO_16_9, CUSTOM
    }

    private Bitmap bitmap;
    private CropMode cropMode = CropMode.SQUARE;
    private int customRatioX = 1;
    private int customRatioY = 1;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
    }

    /**
     * Sets the ratio and switches to CUSTOM, as the library does.
     */
    public void setCustomRatio(int ratioX, int ratioY) {
        customRatioX = ratioX;
        customRatioY = ratioY;
        cropMode = CropMode.CUSTOM;
    }

    /**
     * Returns null while no bitmap is set. FREE keeps the whole image.
     */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int ratioX, ratioY;
        switch (cropMode) {
            case SQUARE: ratioX = 1; ratioY = 1; break;
            case RATIO_16_9: ratioX = 16; ratioY = 9; break;
            case CUSTOM: ratioX = customRatioX; ratioY = customRatioY; break;
            default: return Bitmap.createBitmap(bitmap);
        }
        // The widest frame of the ratio that fits, e.g. 1000x500 at 1:1 gives 500x500 from x=250.
        int cropWidth = width;
        int cropHeight = (int) ((long) width * ratioY / ratioX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * ratioX / ratioY);
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);
    }
}
