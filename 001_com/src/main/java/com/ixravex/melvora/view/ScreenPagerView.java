/*
 * A ViewPager that animates the two pages involved in a scroll with one of several transition
 * effects, plus an optional cross-fade and optional outline frames. Pages are located by adapter
 * position through objects recorded with putPageObject. onPageScrolled finds the left and right
 * page views and applies fade and outline, then the effect chosen by setTransitionEffect. Once the
 * offset returns to zero, it clears hardware layers and resets its direction state. Added children
 * are wrapped in OutlineContainer frames while outlines are enabled, and setPagingEnabled(false)
 * turns off swiping by ignoring touch events.
 */
package com.ixravex.melvora.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.nineoldandroids.view.ViewHelper;
import com.ixravex.melvora.ViewPagerStyles;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ScreenPagerView extends ViewPager {
    /**
     * Static, so setOutlineColor changes one value shared by every instance.
     */
    public static int outlineColor = Color.WHITE;
    /**
     * setLayerType exists from API level 11, so the layer calls are skipped below that level.
     */
    private static final boolean hasLayerSupport;

    private boolean pagingEnabled = true;
    private boolean fadeEnabled = false;
    private boolean outlineEnabled = false;
    /**
     * 0 means no effect; 1 to 8 select the cases handled in onPageScrolled.
     */
    private int transitionEffect = 0;

    /**
     * Maps an adapter position to the object registered for that page.
     */
    private HashMap instantiatedItems;
    private Matrix matrix;
    private Camera camera;
    /**
     * Scratch point reused by computeRotatedOffset, so nothing is allocated during scrolls.
     */
    private float[] mappedPoints;
    private View leftView;
    private View rightView;

    /**
     * Holds ViewPager SCROLL_STATE constants, but onPageScrolled uses DRAGGING and SETTLING to
     * mark the scroll direction relative to currentPage. Zero means no scroll is in progress, and
     * every effect except fade returns early then.
     */
    private int scrollState;

    /**
     * Scratch values shared by the effect methods; each method overwrites them before use.
     */
    private float rotation;
    private float translation;
    private float scale;

    /**
     * The page that was current when the present scroll began.
     */
    private int currentPage;

    static {
        hasLayerSupport = Build.VERSION.SDK_INT >= 11;
    }

    public ScreenPagerView(Context context) {
        this(context, null);
    }

    public ScreenPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        instantiatedItems = new LinkedHashMap();
        matrix = new Matrix();
        camera = new Camera();
        mappedPoints = new float[2];
        // Children are not clipped, so rotated, scaled or translated pages can draw outside their
        // own bounds.
        setClipChildren(false);

        // Attribute indices 1 to 3 give the fade flag, the outline flag and the outline colour;
        // the array is recycled once read.
        TypedArray a = context.obtainStyledAttributes(attrs, ViewPagerStyles.JazzyViewPager);
        setFadeEnabled(a.getBoolean(1, false));
        setOutlineEnabled(a.getBoolean(2, false));
        setOutlineColor(a.getColor(3, Color.WHITE));

        switch (transitionEffect) {
            case 4:
                setFadeEnabled(true);
                break;
            default:
                break;
        }
        a.recycle();
    }

    private View wrapInOutline(View view) {
        // Views already wrapped are skipped, so frames never nest; the page fills its frame with
        // MATCH_PARENT in both directions.
        if (outlineEnabled && !(view instanceof OutlineContainer)) {
            OutlineContainer outlineContainer = new OutlineContainer(getContext());
            outlineContainer.setLayoutParams(generateDefaultLayoutParams());
            view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            outlineContainer.addView(view);
            view = outlineContainer;
        }
        return view;
    }

    private void wrapAllChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof OutlineContainer)) {
                // Removing and re-adding at the same index keeps child order, and the wrapped view
                // goes straight to super.addView.
                removeView(child);
                super.addView(wrapInOutline(child), i);
            }
        }
    }


    private void applyCubeTransform(View outView, View inView, float positionOffset, boolean right) {
        if (scrollState == 0) return;
        if (outView != null) {
            this.setHardwareLayer(outView, true);
            // The outgoing page turns about its right edge and the incoming page about its left
            // edge, like faces of a cube. With right true and an offset of 0.5, the outgoing page
            // turns +45 degrees and the incoming -45; false mirrors the signs.
            rotation = (right ? 90 : -90) * positionOffset;
            ViewHelper.setPivotX(outView, outView.getMeasuredWidth());
            ViewHelper.setPivotY(outView, outView.getMeasuredHeight() * 0.5F);
            ViewHelper.setRotationY(outView, rotation);
        }

        if (inView != null) {
            this.setHardwareLayer(inView, true);
            rotation = -90 * (1 - positionOffset);
            if (!right)
                rotation = -rotation;
            ViewHelper.setPivotX(inView, 0);
            ViewHelper.setPivotY(inView, inView.getMeasuredHeight() * 0.5F);
            ViewHelper.setRotationY(inView, rotation);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setHardwareLayer(View view, boolean enabled) {

        if (hasLayerSupport) {
            int layerType = enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE;
            // Only changes the layer type when it differs, avoiding redundant layer rebuilds.
            if (layerType != view.getLayerType())
                view.setLayerType(layerType, null);
        }
    }

    private boolean isZero(float f) {
        // Offsets within 0.0001 of zero count as zero, so a nearly settled scroll triggers the
        // reset in onPageScrolled.
        if (Math.abs(f) < 0.0001) {
            return true;
        }
        return false;
    }

    @TargetApi(11)
    private void clearHardwareLayers() {
        if (hasLayerSupport) {
            // Called when a scroll settles, so pages stop holding the hardware layers the effects
            // turned on.
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if (v.getLayerType() != View.LAYER_TYPE_NONE) {
                    v.setLayerType(View.LAYER_TYPE_NONE, null);
                }
            }
        }
    }

    private void applyZoomTransform(View outView, View inView, float positionOffset, boolean in) {
        if (scrollState == 0) return;
        if (outView != null) {
            this.setHardwareLayer(outView, true);
            // With in true, an offset of 0 leaves the outgoing page at full size and the incoming
            // at half, and at 0.5 both are at 0.75. With in false, the outgoing page grows from
            // 1.0 to 1.5 while the incoming page shrinks from 1.5 to 1.0.
            scale = in ? 0.5F + (1 - positionOffset) * 0.5F : 1.5F - (1 - positionOffset) * 0.5F;
            ViewHelper.setPivotX(outView, outView.getMeasuredWidth() * 0.5F);
            ViewHelper.setPivotY(outView, outView.getMeasuredHeight() * 0.5F);
            ViewHelper.setScaleX(outView, scale);
            ViewHelper.setScaleY(outView, scale);
        }

        if (inView != null) {
            this.setHardwareLayer(inView, true);
            scale = in ? 0.5F + 0.5F * positionOffset : 1.5F - 0.5F * positionOffset;
            ViewHelper.setPivotX(inView, inView.getMeasuredWidth() * 0.5F);
            ViewHelper.setPivotY(inView, inView.getMeasuredHeight() * 0.5F);
            ViewHelper.setScaleX(inView, scale);
            ViewHelper.setScaleY(inView, scale);
        }
    }


    private void applyScaleXTransform(View outView, View inView, float positionOffset) {
        if (scrollState == 0) return;
        if (outView != null) {
            this.setHardwareLayer(outView, true);
            // The outgoing page squeezes toward its right edge and the incoming page grows from
            // its left edge, so their widths always sum to one page: at 0.3 they are 70% and 30%.
            ViewHelper.setPivotX(outView, outView.getMeasuredWidth());
            ViewHelper.setPivotY(outView, 0);
            ViewHelper.setScaleX(outView, 1 - positionOffset);
        }

        if (inView != null) {
            this.setHardwareLayer(inView, true);
            ViewHelper.setPivotX(inView, 0);
            ViewHelper.setPivotY(inView, 0);
            ViewHelper.setScaleX(inView, positionOffset);
        }
    }

    private void applyTiltTransform(View outView, View inView, float positionOffset, boolean right) {
        if (scrollState == 0) return;
        if (outView != null) {
            this.setHardwareLayer(outView, true);
            // Pages rotate up to 15 degrees about a top or bottom pivot, and are shifted
            // vertically by H - H*cos(angle). For example, a 1000px tall pager at 15 degrees moves
            // by about 34px, negative when right is true.
            rotation = (right ? 1 : -1) * (15 * positionOffset);
            translation = (right ? -1 : 1) * (float) (getMeasuredHeight() - getMeasuredHeight() * Math.cos(rotation * Math.PI / 180));
            ViewHelper.setPivotX(outView, outView.getMeasuredWidth() * 0.5F);
            ViewHelper.setPivotY(outView, right ? 0 : outView.getMeasuredHeight());
            ViewHelper.setTranslationY(outView, translation);
            ViewHelper.setRotation(outView, rotation);
        }

        if (inView != null) {
            this.setHardwareLayer(inView, true);
            // The incoming page starts at -15 degrees (mirrored when right is false) and reaches 0
            // as the offset reaches 1.
            rotation = (right ? 1 : -1) * (-15 + 15 * positionOffset);
            translation = (right ? -1 : 1) * (float) (getMeasuredHeight() - getMeasuredHeight() * Math.cos(rotation * Math.PI / 180));
            ViewHelper.setPivotX(inView, inView.getMeasuredWidth() * 0.5F);
            ViewHelper.setPivotY(inView, right ? 0 : inView.getMeasuredHeight());
            ViewHelper.setTranslationY(inView, translation);
            ViewHelper.setRotation(inView, rotation);
        }
    }


    /**
     * Rotates a page of the given size about its vertical centre line by the absolute angle in
     * degrees, maps its bottom-right corner, and returns how far that corner moved inward, signed
     * by the angle. applyRotateSlide passes a rotation angle here and uses the result as a
     * horizontal translation.
     */
    protected float computeRotatedOffset(float positionOffset, int mWidth, int mHeight) {
        int pageOffset = mWidth;
        matrix.reset();
        // save and restore leave the shared Camera unchanged for the next call.
        camera.save();
        camera.rotateY(Math.abs(positionOffset));
        camera.getMatrix(matrix);
        camera.restore();
        // The pre- and post-translation move the rotation centre to the middle of the page.
        matrix.preTranslate(-pageOffset * 0.5f, -mHeight * 0.5f);
        matrix.postTranslate(pageOffset * 0.5f, mHeight * 0.5f);
        mappedPoints[0] = mWidth;
        mappedPoints[1] = mHeight;
        matrix.mapPoints(mappedPoints);
        return (positionOffset > 0? 1.0f : -1.0f) * (mWidth - mappedPoints[0]);
    }

    public View findPageView(int indexInAdapter) {
        // Only positions registered through putPageObject can be found. Otherwise, or when no
        // child matches, null is returned and the effects skip that side.
        Object obj = instantiatedItems.get(indexInAdapter);
        if(obj != null){
            PagerAdapter adapter = getAdapter();
            for (int i = 0; i < getChildCount(); i++) {
                final View child = getChildAt(i);
                if (adapter.isViewFromObject(child, obj)) {
                    return child;
                }
            }
            return null;
        }
        return null;
    }

    public void putPageObject(Object obj, int indexInAdapter) {
        // A later registration for the same position replaces the earlier object.
        instantiatedItems.put(indexInAdapter, obj);
    }

    @Override
    public void addView(View view) {
        // Each addView form wraps the view first, so pages added by the ViewPager get an outline
        // frame while outlines are enabled.
        view = wrapInOutline(view);
        super.addView(view);
    }

    @Override
    public void addView(View view, int index) {
        view = wrapInOutline(view);
        super.addView(view, index);
    }


    @Override
    public void addView(View view, int width, int height) {
        view = wrapInOutline(view);
        super.addView(view, width, height);
    }

    protected void applyFadeTransition(View outView, View inView, float positionOffset) {
        if (outView != null) {
            // The alphas always add to one: at 0.25 the outgoing page is 75% opaque and the
            // incoming page 25%.
            ViewHelper.setAlpha(outView, 1 - positionOffset);
        }

        if (inView != null) {
            ViewHelper.setAlpha(inView, positionOffset);
        }
    }

    protected void applyOverlapTransition(View outView, View inView, float positionOffset, int positionOffsetPixels) {
        if (scrollState == 0) return;
        if (inView != null) {
            setHardwareLayer(inView, true);
            // The incoming page grows from half to full size while its translation pulls it back
            // by a page width plus margin, less the pixels already scrolled. For example, 1000px
            // wide, no margin and 300px scrolled gives -700. The outgoing page is brought to the
            // front so it draws above.
            scale = 0.5F * positionOffset + 0.5F;
            translation = -getWidth() - getPageMargin() + positionOffsetPixels;
            ViewHelper.setScaleX(inView, scale);
            ViewHelper.setScaleY(inView, scale);
            ViewHelper.setTranslationX(inView, translation);
        }
        if (outView != null) {
            outView.bringToFront();
        }
    }

    public boolean getFadeEnabled() {
        return fadeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // With paging disabled the pager never intercepts, so child views keep their touches.
            // An IllegalArgumentException from the superclass is swallowed and the event reported
            // as intercepted.
            return pagingEnabled ? super.onInterceptTouchEvent(ev) : false;
        } catch (IllegalArgumentException e) {
        }
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The first non-zero offset after rest records the current item. A position equal to it
        // marks SETTLING (moving toward the next page); otherwise the scroll is marked DRAGGING.
        if (scrollState == 0 && positionOffset > 0) {
            currentPage = getCurrentItem();
            scrollState = position == currentPage ? ViewPager.SCROLL_STATE_SETTLING : ViewPager.SCROLL_STATE_DRAGGING;
        }
        // Re-evaluated on every call, so the marker follows the finger when it reverses past the
        // starting page.
        boolean goingLeft = position == currentPage;
        if (scrollState == ViewPager.SCROLL_STATE_SETTLING && !goingLeft) {
            scrollState = ViewPager.SCROLL_STATE_DRAGGING;
        } else if (scrollState == ViewPager.SCROLL_STATE_DRAGGING && goingLeft) {
            scrollState = ViewPager.SCROLL_STATE_SETTLING;
        }

        float effectOffset;
        if (isZero(positionOffset)) {
            effectOffset = 0;
        } else {
            effectOffset = positionOffset;
        }

        // The page at position is always passed as the outgoing view and the page after it as the
        // incoming view, whatever the scroll direction.
        leftView = findPageView(position);
        rightView = findPageView(position + 1);

        if (fadeEnabled) {
            applyFadeTransition(leftView, rightView, effectOffset);
        }
        if (outlineEnabled) {
            applyOutlineTransition(leftView, rightView);
        }

        // Effect values with no case here, including 0, leave the pages untransformed.
        switch (transitionEffect) {
            case 1:
                applyRotateSlide(leftView, rightView, effectOffset);
                break;
            case 2:
                applyCubeTransform(leftView, rightView, effectOffset, true);
                break;
            case 3:
                applyCubeTransform(leftView, rightView, effectOffset, false);
                break;
            case 4:
                applyOverlapTransition(leftView, rightView, effectOffset, positionOffsetPixels);
                break;
            case 5:
                applyZoomTransform(leftView, rightView, effectOffset, true);
                break;
            case 6:
                applyTiltTransform(leftView, rightView, effectOffset, true);
                break;
            case 7:
                applyTiltTransform(leftView, rightView, effectOffset, false);
                break;
            case 8:
                applyScaleXTransform(leftView, rightView, effectOffset);
                break;
        }
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // Once the offset snaps to zero, the scroll has settled: layers are cleared, and the next
        // non-zero offset starts direction tracking afresh.
        if (effectOffset == 0f){
            clearHardwareLayers();
            scrollState = ViewPager.SCROLL_STATE_IDLE;
        }

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // ArrayIndexOutOfBoundsException and IllegalArgumentException from the superclass are
        // swallowed, and the event is reported as handled.
        try {
            if (!pagingEnabled) {
                return false;
            }
            // Stops parent views from intercepting the rest of the gesture once the pager handles
            // it.
            requestDisallowInterceptTouchEvent(true);
            return super.onTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException e) {
        } catch (IllegalArgumentException e) {
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setFadeEnabled(boolean enabled) {
        fadeEnabled = enabled;
    }

    public void setOutlineColor(int color) {
        outlineColor = color;
    }

    public void setOutlineEnabled(boolean enabled) {
        outlineEnabled = enabled;
        // Re-wraps existing children; turning outlines off does not unwrap children that already
        // have frames.
        wrapAllChildren();
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    public void setTransitionEffect(int effect) {
        transitionEffect = effect;
    }

    protected void applyRotateSlide(View outView, View inView, float positionOffset) {
        if (scrollState == 0) {
            return;
        }
        if (outView != null) {
            setHardwareLayer(outView, true);
            // Rotates the outgoing page up to 30 degrees about its centre and shifts it
            // horizontally by how far its corner moved under that rotation.
            rotation = 30 * positionOffset;
            translation = computeRotatedOffset(rotation, outView.getMeasuredWidth(), outView.getMeasuredHeight());
            ViewHelper.setPivotX(outView, outView.getMeasuredWidth() / 2);
            ViewHelper.setPivotY(outView, outView.getMeasuredHeight() / 2);
            ViewHelper.setTranslationX(outView, translation);
            ViewHelper.setRotationY(outView, rotation);
        }

        if (inView != null) {
            setHardwareLayer(inView, true);
            // The incoming page starts at -30 degrees and turns to 0 as the offset reaches 1.
            rotation = -30 * (1 - positionOffset);
            translation = computeRotatedOffset(rotation, inView.getMeasuredWidth(), inView.getMeasuredHeight());
            ViewHelper.setPivotX(inView, inView.getMeasuredWidth() * 0.5F);
            ViewHelper.setPivotY(inView, inView.getMeasuredHeight() * 0.5F);
            ViewHelper.setTranslationX(inView, translation);
            ViewHelper.setRotationY(inView, rotation);
        }
    }

    protected void applyOutlineTransition(View outView, View inView) {
        // Runs only when the left page is wrapped. During a scroll both frames get full outline
        // alpha; at rest, each frame's start is called instead.
        if (outView instanceof OutlineContainer) {

            if (scrollState != 0) {
                if (outView != null) {
                    setHardwareLayer(outView, true);
                    ((OutlineContainer) outView).setOutlineAlpha(1);
                }
                if (inView != null) {
                    setHardwareLayer(inView, true);
                    ((OutlineContainer) inView).setOutlineAlpha(1);
                }

            } else {
                if (outView != null)
                    ((OutlineContainer) outView).start();
                if (inView != null)
                    ((OutlineContainer) inView).start();
            }
        }
    }

}
