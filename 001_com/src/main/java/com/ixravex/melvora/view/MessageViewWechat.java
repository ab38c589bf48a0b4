/*
 * Shows one chat-style message balloon: a square icon on the left, with a single-line name and the
 * message text stacked to its right over a background drawable. buildLayout creates the three
 * child views and the rounded icon loader, then fills in the name and icon. It must therefore run
 * before setNameText, getName or setIcon touch those views. animateVisibility fades the balloon in
 * and, when auto-hide is on, posts a runnable that fades it out again after a delay read from
 * preferences. The icon comes from a stored image path, a storage URI or a bundled drawable, with
 * one cache-clearing retry if decoding runs out of memory.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.AppIconLoader;
import com.ixravex.melvora.util.AppPreferences;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.ImagePathUtil;
import com.ixravex.melvora.util.ImageShape;
import com.ixravex.melvora.util.IntPrefs;
import com.ixravex.melvora.util.StorageUtil;
import com.ixravex.melvora.util.StringUtil;

public class MessageViewWechat extends BaseMessageView {
    private TextView nameView;
    private ImageView iconView;

    public MessageViewWechat(Context context) {
        this(context, null, 0);
    }

    public MessageViewWechat(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageViewWechat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void resetView() {
        super.resetView();
    }

    @Override
    public void buildLayout(boolean overlayMode) {
        // The icon side is 40dp and the shared spacing unit is 3dp, both converted to pixels; at
        // density 2 that is 80px and 6px.
        int size = DisplayUtil.dpToPx(getResources(), 40);
        int p = DisplayUtil.dpToPx(getResources(), 3);

        // 아이콘 뷰
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(size, size);
        iconParams.setMargins(p, p, p, p);
        iconView = new ImageView(context);
        iconView.setLayoutParams(iconParams);
        // Fixed ids let the RelativeLayout rules below place the name and the message relative to
        // the icon and to the name.
        iconView.setId(11);
        addView(iconView);

        // 닉네임 뷰
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(-1, -2);
        nameParams.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
        nameView = new TextView(context);
        nameView.setLayoutParams(nameParams);
        nameView.setTextColor(0xFFFFFFFF);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        nameView.setPadding(p*2, p, 0, p);
        nameView.setSingleLine();
        nameView.setId(12);
        addView(nameView);

        // 메세지 뷰
        RelativeLayout.LayoutParams msgParams = new RelativeLayout.LayoutParams(-1, -2);
        msgParams.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
        msgParams.addRule(RelativeLayout.BELOW, nameView.getId());
        messageView = new TextView(context);
        messageView.setLayoutParams(msgParams);
        messageView.setTextColor(0xFFFFFFFF);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        messageView.setPadding(p*2, 0, 0, p);
        messageView.setId(13);
        addView(messageView);

        setBackgroundResource(R.drawable.wechat_bg);
        // In overlay mode the balloon starts hidden and only appears through animateVisibility.
        setVisibility(overlayMode ? GONE : VISIBLE);

        iconLoader = new AppIconLoader(context);
        iconLoader.setShape(ImageShape.Rounded);
        iconLoader.setCornerRadius(DisplayUtil.dpToPixelSize(context.getResources(), 2));

        // Fills the name from preferences and loads the icon at the same pixel size as the icon
        // view.
        setNameText(false, null);
        setIcon(size);
    }

    @Override
    public void setNameText(boolean helloMode, String dolName) {
        // In hello mode the given name is shown; otherwise the stored balloon name is used, so
        // passing false ignores dolName.
        if (helloMode) {
            nameView.setText(dolName);
        } else {
            nameView.setText(AppPreferences.getString(context, "wordBalloonName"));
        }
    }

    @Override
    public void animateVisibility(boolean on) {
        AlphaAnimation animationIn = new AlphaAnimation(0, 1);
        animationIn.setDuration(400);
        // Fill-after keeps the final alpha, so the view stays opaque after fading in and
        // transparent after fading out.
        animationIn.setFillAfter(true);

        AlphaAnimation animationOut = new AlphaAnimation(1, 0);
        animationOut.setDuration(500);
        animationOut.setFillAfter(true);
        animationOut.setAnimationListener(new FadeOutListener(this));

        if (on) {
            // Cancels any pending hide from an earlier show, so each new show restarts the timer
            // instead of being cut short.
            removeCallbacks(hideRun);
            hideRun = new HideRunnable(this, animationOut);
            setVisibility(VISIBLE);
            startAnimation(animationIn);

            // The preference holds seconds: a value of 5 posts the fade-out 5000 ms later.
            int duration = IntPrefs.getInt(context, "messageFadeDurtaion");
            if (autoHide) {
                postDelayed(hideRun, duration * 1000);
            }
        } else {
            // The hiding flag stops a second hide request from restarting a fade-out that is
            // already running; with auto-hide off, the balloon is not faded out here.
            if (!hiding && autoHide) {
                hiding = true;
                startAnimation(animationOut);
            }
        }
    }

    @Override
    public String getName() {
        return nameView.getText().toString();
    }

    @Override
    public void setIcon(int size) {
        try {
            String absPath = AppPreferences.getString(context, "wordBalloonImage");

            Bitmap bm;
            // A non-empty stored image path wins; otherwise the icon falls back to the image path
            // from ImagePathUtil.
            if (!StringUtil.isEmpty(absPath)) {
                bm = iconLoader.loadBitmap(absPath, new ImageSize(size, size));
                iconView.setImageBitmap(bm);
            } else {
                String uri = StorageUtil.getUri(ImagePathUtil.getImagePath(context));

                // The "noImage" result selects the bundled drawable, requested at one and a half
                // times the icon size: 80px gives 80*3>>1 = 120px.
                if ("noImage".equals(uri)) {
                    bm = ImageLoader.getInstance().loadImageSync("drawable://2130837568", new ImageSize(size * 3 >> 1, size * 3 >> 1));
                    iconView.setImageBitmap(bm);
                } else {
                    bm = iconLoader.loadBitmap(uri, new ImageSize(size, size));
                    iconView.setImageBitmap(bm);
                }
            }
        } catch (OutOfMemoryError ex) {
            // While memoryCleared is set, a further out-of-memory error shows the bundled drawable
            // at the plain icon size instead of retrying.
            if (memoryCleared) {
                Bitmap defaultIcon = ImageLoader.getInstance().loadImageSync("drawable://2130837568", new ImageSize(size, size));
                iconView.setImageBitmap(defaultIcon);
            } else {
                // Free the image cache once and try again
                memoryCleared = true;
                ImageLoader.getInstance().clearMemoryCache();
                // The retry runs with memoryCleared already true, so a second failure lands in the
                // fallback branch rather than recursing again.
                setIcon(size);
            }
        }
    }
}
