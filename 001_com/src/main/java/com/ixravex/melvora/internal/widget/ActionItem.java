/*
 * Builds small views for a horizontal action row: icon buttons, text buttons, short divider bars
 * and icon buttons that carry a pop-up badge label. Each factory gives its view LinearLayout
 * parameters that fill the row's height, so the results belong in a LinearLayout. Sizes are given
 * in dp and turned into pixels with DisplayUtil. The badge variant stacks a text label on the
 * image's top-right corner and animates it in and out.
 */
package com.ixravex.melvora.internal.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DisplayUtil;

public class ActionItem {

    public static SimpleDraweeView Image(Context context, int resId) {
        return Image(context, resId, null);
    }

    public static SimpleDraweeView Image(Context context, int resId, View.OnClickListener onClickListener) {
        // A 48dp-wide cell with 14dp padding on every side leaves a 20dp area for the icon, which
        // FIT_CENTER scales into without cropping.
        int size = DisplayUtil.dpToPx(context.getResources(), 48);
        int padding = DisplayUtil.dpToPx(context.getResources(), 14);

        SimpleDraweeView imageView = new SimpleDraweeView(context);
        // Width is fixed but height follows the row, so icons line up with the row's full height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setOnClickListener(onClickListener);
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        imageView.setActualImageResource(resId);

        return imageView;
    }

    public static TextView Text(Context context, CharSequence text) {
        return Text(context, text, null);
    }

    public static TextView Text(Context context, CharSequence text, View.OnClickListener onClickListener) {
        // Text cells wrap their content in width and take the row's height, and vertical centring
        // keeps the label in the middle of the row.
        int padding = DisplayUtil.dpToPx(context.getResources(), 8);
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(layoutParams);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(context.getResources().getColor(R.color.ach_color_white));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setText(text);
        textView.setOnClickListener(onClickListener);
        return textView;
    }

    public static View Bar(Context context) {
        View bar = new View(context);
        // A fixed 1dp by 14dp white rule, not MATCH_PARENT in height, so it shows as a short
        // separator rather than spanning the row.
        LinearLayout.LayoutParams barLayoutParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(context.getResources(), 1), DisplayUtil.dpToPx(context.getResources(), 14));
        bar.setLayoutParams(barLayoutParams);
        bar.setBackgroundColor(context.getResources().getColor(R.color.ach_color_white));
        return bar;
    }

    /**
     * No badge text is set here; callers use setText and then showBadge on the returned view.
     */
    public static BadgeView Badge(Context context, int resId, View.OnClickListener onClickListener) {
        BadgeView badgeView = new BadgeView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        badgeView.setLayoutParams(layoutParams);
        badgeView.setImage(resId);
        badgeView.setOnClickListener(onClickListener);
        return badgeView;
    }

    /**
     * The label is created transparent and scaled to zero, so it keeps its layout slot but stays
     * invisible until showBadge runs.
     */
    public static class BadgeView extends RelativeLayout {

        private SimpleDraweeView imageView;
        private TextView badgeText;

        public BadgeView(Context context) {
            super(context);

            int size = DisplayUtil.dpToPx(context.getResources(), 48);
            int padding = DisplayUtil.dpToPx(context.getResources(), 14);

            LayoutParams imageViewLayoutParams = new LayoutParams(size, size);
            imageViewLayoutParams.addRule(CENTER_IN_PARENT);

            imageView = new SimpleDraweeView(context);
            imageView.setLayoutParams(imageViewLayoutParams);
            imageView.setPadding(padding, padding, padding, padding);
            // The image needs an id because the label's ALIGN_TOP and ALIGN_RIGHT rules refer to
            // it by id.
            imageView.setId(R.id.view1);
            imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            addView(imageView);

            int minSize = DisplayUtil.dpToPx(context.getResources(), 15);
            int textPadding = DisplayUtil.dpToPx(context.getResources(), 2);
            LayoutParams textLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textLayoutParams.addRule(ALIGN_TOP, imageView.getId());
            textLayoutParams.addRule(ALIGN_RIGHT, imageView.getId());
            // Half the image padding, for example 28px shifted right by one giving 14px, pulls the
            // label inward toward the icon rather than the cell's outer corner.
            textLayoutParams.rightMargin = textLayoutParams.topMargin = padding >> 1;
            badgeText = new TextView(context);
            badgeText.setLayoutParams(textLayoutParams);
            badgeText.setTextColor(getResources().getColor(R.color.ach_color_white));
            badgeText.setBackgroundResource(R.drawable.action_item_badge_bg);
            badgeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            badgeText.setTypeface(null, Typeface.BOLD);
            badgeText.setGravity(Gravity.CENTER);
            badgeText.setMinHeight(minSize);
            badgeText.setMinWidth(minSize);
            badgeText.setPadding(textPadding, textPadding, textPadding, textPadding);
            addView(badgeText);
            // Hiding by alpha and scale instead of GONE keeps the label measured, so showBadge can
            // read its size.
            badgeText.setAlpha(0f);
            badgeText.setScaleY(0f);
            badgeText.setScaleX(0f);
        }

        public void setImage(int resId) {
            this.imageView.setActualImageResource(resId);
        }

        public void setText(CharSequence text) {
            this.badgeText.setText(text);
        }

        public void showBadge() {
            // The pivot is reset to the centre on every call because the label's size is known
            // only after layout and changes with its text. Before the first layout both sizes are
            // 0, so the pivot would be the top-left corner.
            badgeText.setPivotX(badgeText.getWidth() >> 1);
            badgeText.setPivotY(badgeText.getHeight() >> 1);
            // OvershootInterpolator makes the label grow slightly past full size before settling.
            badgeText.animate().alpha(1f).scaleX(1f).scaleY(1f).setInterpolator(new OvershootInterpolator()).start();
        }

        public void hideBadge() {
            badgeText.setPivotX(badgeText.getWidth() >> 1);
            badgeText.setPivotY(badgeText.getHeight() >> 1);
            // AnticipateInterpolator swells the label a little before it shrinks away, and the
            // label stays in the layout at alpha 0.
            badgeText.animate().alpha(0f).scaleX(0f).scaleY(0f).setInterpolator(new AnticipateInterpolator()).start();
        }
    }
}
