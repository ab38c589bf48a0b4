/*
 * Builds a centered, framed ad overlay. A half-transparent full-size background holds a box that
 * stacks the ad image, a frame image drawn over it, and a close button at the box's top-right.
 * Sizes come from the display size passed in and a scale rate, with separate ratios for landscape
 * and portrait. setAdImage and setAdFrame later fill those views, found by their ids. A tap on the
 * ad image goes to the inherited click handling, while the close button reports close type 0.
 */
package com.tnkfactory.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public abstract class AbstractFrameAdView extends AbstractAdView {
    private static final int ID_IMAGE_VIEW = 0x00 + 3;
    private static final int ID_CLOSE_BUTTON = 0x00 + 2;
    private static final int ID_FRAME_VIEW = 0x00 + 4;

    /**
     * Parameters arrive as height then width, but init hands them to getDimension as width then
     * height.
     */
    AbstractFrameAdView(Context context, int height, int width, int rate) {
        super(context);

        init(context, height, width, rate);
    }

    /**
     * 광고와 프레임의 치수 [0:광고가로, 1:광고세로, 2:프레임가로, 3:프레임세로, 4:Layout가로, 5:Layout세로,
     * 6:닫기버튼가로, 7:닫기버튼세로]
     */
    private int[] getDimension(int displayWidth, int displayHeight, int rate) {
        // 광고,프레임,Layout
        // rate(1/1000 단위)에 따라 광고 크기조절 가능하다.
        int dimension[] = new int[8];
        float out_w, out_h;
        float dm_w, dm_h;
        float close_w;
        float layout_w, layout_h;
        // rate is in thousandths and scales only the ad image. For example, 1000 keeps full size
        // and 800 gives 0.8.
        float displayRate = (float) rate / 1000;

        // 가로모드일때에 대한 계산
        if (displayWidth > displayHeight) { // Landscape Mode
            // Landscape example, 1280x720 at rate 1000: ad width 1280*0.64*1.1 = 901.1, frame
            // width 1033.5, close 66.0, box width 1056. Each height follows from its width, e.g.
            // the box is 1056*0.667 = 704.4.
            dm_w = (float) (displayWidth * 0.64f * 1.1f * displayRate);
            out_w = (float) (displayWidth * 0.734f * 1.1f);
            close_w = (float) (displayWidth * 0.0516f);
            layout_w = (float) (displayWidth * 0.750f * 1.1f);

            layout_h = (float) (layout_w * 0.667f);
            dm_h = (float) (dm_w * 0.513f);
            out_h = (float) (out_w * 0.588f);
        } else { // Portrait Mode
            // Portrait example, 720x1280 at rate 1000: ad 499.7 by 728.5, frame 616.3 by 859.2,
            // close 60.0, box 640.1 by 960.1.
            dm_w = (float) (displayWidth * 0.694f * displayRate);
            out_w = (float) (displayWidth * 0.856f);
            close_w = (float) (displayWidth * 0.0833f);
            layout_w = (float) (displayWidth * 0.889f);

            layout_h = (float) (layout_w * 1.5f);
            dm_h = (float) (dm_w * 1.458f);
            out_h = (float) (out_w * 1.394f);
        }

        // Adding 0.5 before the int cast rounds these non-negative values to nearest, e.g. 499.68
        // becomes 500.
        dimension[0] = (int) (dm_w + 0.5f);
        dimension[1] = (int) (dm_h + 0.5f);
        dimension[2] = (int) (out_w + 0.5f);
        dimension[3] = (int) (out_h + 0.5f);
        dimension[4] = (int) (layout_w + 0.5f);
        dimension[5] = (int) (layout_h + 0.5f);
        dimension[6] = (int) (close_w + 0.5f);
        // The close button is square, because its height reuses the width.
        dimension[7] = (int) (close_w + 0.5f);

        return dimension;
    }

    protected void init(Context context, int height, int width, int rate) {
        // ARGB with alpha 0x80 gives a half-transparent grey layer behind the box.
        setBackgroundColor(0x80505050);
        int[] dimension = getDimension(width, height, rate);
        int dm_w = dimension[0];
        int dm_h = dimension[1];
        int out_w = dimension[2];
        int out_h = dimension[3];
        int layout_w = dimension[4];
        int layout_h = dimension[5];
        int close_w = dimension[6];
        int close_h = dimension[7];

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                layout_w, layout_h);

        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        RelativeLayout imageLayout = new RelativeLayout(context);
        imageLayout.setLayoutParams(layoutParams);
        // The children below are added in order, so the frame draws over the ad image and the
        // close button sits on top of both.
        addView(imageLayout);

        // 광고화면
        ImageView imageView;
        layoutParams = new RelativeLayout.LayoutParams(dm_w, dm_h);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView = new ImageView(context);
        imageView.setLayoutParams(layoutParams);
        imageView.setId(ID_IMAGE_VIEW);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Only the ad image is wired to AbstractAdView.onClick, which reports close type 1 and
        // sends the click request.
        imageView.setOnClickListener(this);
        imageLayout.addView(imageView);

        // 프레임화면
        layoutParams = new RelativeLayout.LayoutParams(out_w, out_h);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView = new ImageView(context);
        imageView.setLayoutParams(layoutParams);
        imageView.setId(ID_FRAME_VIEW);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageLayout.addView(imageView);

        // 닫기 Button
        ImageButton closeButton;
        layoutParams = new RelativeLayout.LayoutParams(close_w, close_h);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButton = new ImageButton(context);
        closeButton.setLayoutParams(layoutParams);
        closeButton.setId(ID_CLOSE_BUTTON);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with the back key, the view is removed before onClose(0) fires, and no click
                // request is sent.
                removeFromParent(true);
                if (listener != null) {
                    listener.onClose(0);
                }
            }
        });
        imageLayout.addView(closeButton);
    }

    /**
     * 광고프레임화면을 설정한다.
     * 
     * @param frameImage 프레임이미지
     * @param closeIcon 닫기Icon이미지
     */
    public void setAdFrame(Bitmap frameImage, Bitmap closeIcon) {
        // Each view is looked up and filled on its own, and a view not found by id is skipped.
        ImageView imageView = (ImageView) findViewById(ID_FRAME_VIEW);
        if (imageView != null) {
            imageView.setImageBitmap(frameImage);
        }
        ImageButton closeButton = (ImageButton) findViewById(ID_CLOSE_BUTTON);
        if (closeButton != null) {
            // The close icon is set as the button's background, so it is stretched to the square
            // button size.
            closeButton.setBackgroundDrawable(new BitmapDrawable(closeIcon));
        }
    }

    /**
     * 광고이미지를 설정한다.
     * 
     * @param adImageBitmap 광고이미지
     */
    public void setAdImage(Bitmap adImageBitmap) {
        ImageView imageView = (ImageView) findViewById(ID_IMAGE_VIEW);
        if (imageView != null) {
            imageView.setImageBitmap(adImageBitmap);
        }
    }
}
