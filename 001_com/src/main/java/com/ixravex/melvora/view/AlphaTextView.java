/*
 * On API levels above 10, and only after prepareTutorialButton has run, the view draws a rounded
 * white rectangle with its label knocked out by XOR, so whatever lies behind shows through the
 * letters. prepareTutorialButton styles the view and renders the label once into cachedBitmap
 * through a throwaway TextView with the same text, typeface, size and color. It then sizes the
 * layout params to that bitmap plus padding. onDraw paints the rectangle and XORs the bitmap into
 * the padded inner area. onTouchEvent uses the selected state as the pressed tint. If the cached
 * fields were never set, onDraw's catch falls back to ordinary TextView drawing.
 */
package com.ixravex.melvora.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DisplayUtil;

public class AlphaTextView extends TextView {

    /**
     * Pixel paddings, used both to size the view around the label bitmap and to inset the bitmap
     * when drawing.
     */
    private int paddingVertical;
    private int paddingHorizontal;
    private int cornerRadius;
    private Paint paint;
    private PorterDuffXfermode xfermode;
    private Rect srcRect;
    private RectF bounds;
    private Bitmap cachedBitmap;

    private Context context;

    public AlphaTextView(Context context) {
        this(context, null);
    }

    public AlphaTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphaTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @SuppressLint("NewApi")
    public void prepareTutorialButton() {
        // 20dp top and bottom, 30dp left and right.
        paddingVertical = DisplayUtil.dpToPx(getResources(), 20);
        paddingHorizontal = DisplayUtil.dpToPx(getResources(), 30);

        setText(R.string.tutorial_start);
        setTypeface(null, Typeface.BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
        setTextColor(getResources().getColor(R.color.main_color2));
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        setBackgroundResource(R.drawable.tutorial_start_button_bg);

        // setLayerType exists from API 11, which is why this branch and the NewApi suppression go
        // together.
        if (Build.VERSION.SDK_INT > 10) {
            try {
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                bounds = new RectF();
                srcRect = new Rect();
                xfermode = new PorterDuffXfermode(PorterDuff.Mode.XOR);
                // A software layer gives the view its own buffer, so XOR combines the label with
                // the rectangle drawn just before it in onDraw.
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                // Render the label into a bitmap so it can be cut out of the background with XOR
                TextView cachedView = new TextView(context);
                cachedView.setText(R.string.tutorial_start);
                cachedView.setTypeface(null, Typeface.BOLD);
                cachedView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
                cachedView.setTextColor(getResources().getColor(R.color.main_color2));
                // UNSPECIFIED lets the helper view take the natural size of its text.
                int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                cachedView.measure(unspecified, unspecified);
                cachedView.layout(0, 0, cachedView.getMeasuredWidth(), cachedView.getMeasuredHeight());
                Bitmap bitmap = Bitmap.createBitmap(cachedView.getWidth(), cachedView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.translate(-cachedView.getScrollX(), -cachedView.getScrollY());
                cachedView.draw(canvas);
                cachedView.setDrawingCacheEnabled(true);

                // The copy stays valid after the drawing cache is destroyed on the next line.
                cachedBitmap = cachedView.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
                cachedView.destroyDrawingCache();
                // The bitmap is also put into the image loader's memory cache, keyed by the label
                // text.
                ImageLoader.getInstance().getMemoryCache().put(cachedView.getText().toString(), cachedBitmap);
                bitmap.recycle();

                cornerRadius = DisplayUtil.dpToPx(getResources(), 10);
                // Width is the label bitmap plus both horizontal paddings, e.g. 200px + 2 × 60px =
                // 320px. This needs layout params to exist already; otherwise the catch below
                // skips the rest.
                getLayoutParams().width = cachedBitmap.getWidth() + (paddingHorizontal << 1);
                getLayoutParams().height = cachedBitmap.getHeight() + (paddingVertical << 1);
                requestLayout();
                invalidate();
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (Build.VERSION.SDK_INT > 10) {
            try {
                canvas.drawColor(Color.TRANSPARENT);

                // While pressed the fill is a light grey, otherwise plain white.
                paint.setColor(isSelected() ? Color.parseColor("#fff5f5f5") : Color.WHITE);
                bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);

                // The inner bounds match the bitmap size set in prepareTutorialButton, so the
                // label is drawn unscaled unless the layout was resized afterwards.
                bounds.set(paddingHorizontal, paddingVertical, getMeasuredWidth() - paddingHorizontal, getMeasuredHeight() - paddingVertical);
                paint.setXfermode(xfermode);
                srcRect.set(0, 0, cachedBitmap.getWidth(), cachedBitmap.getHeight());
                canvas.drawBitmap(cachedBitmap, srcRect, bounds, paint);

                // The xfermode is cleared so the next frame's rectangle draws normally.
                paint.setXfermode(null);
            } catch (Exception ignore) {
                // Reached when prepareTutorialButton did not run or failed, leaving paint or
                // cachedBitmap null.
                super.onDraw(canvas);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (Build.VERSION.SDK_INT > 10) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // There is no break here, so a down event goes on to the bounds check below.
                    setSelected(true);
                case MotionEvent.ACTION_MOVE:
                    float x = event.getX();
                    float y = event.getY();
                    // While the finger stays inside, the view stays selected. Leaving it clears
                    // the selection, so a later UP does not click.
                    if (!(x < 0 || x > getWidth() || y < 0 || y > getHeight())) {
                        break;
                    }
                    setSelected(false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    setSelected(false);
                    break;
                case MotionEvent.ACTION_UP:
                    // A click fires only if the finger was released while still selected.
                    if (isSelected()) {
                        performClick();
                    }
                    setSelected(false);
                    break;
            }
            // The view redraws with the new tint, and returning true keeps the rest of the gesture
            // coming here.
            invalidate();
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
