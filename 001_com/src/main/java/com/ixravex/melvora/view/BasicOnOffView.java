/*
 * A settings row with a title and an on/off toggle image, whose state can be tied to a boolean
 * preference through FlagPrefs. bindPreference or updateState sets the title, key, state and
 * image. Touches on the toggle image are handled in onTouch: a tap flips the state and a
 * horizontal swipe sets it by direction. Moving outside the image cancels the change. After a
 * change the image is swapped, the preference is written if a key is set, and the listener is
 * told.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixravex.melvora.Melvora;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.FlagPrefs;

public class BasicOnOffView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {

    /**
     * Stays null until updateState runs; while null, toggles are not persisted.
     */
    private String preferenceKey;
    private Context context;
    private TextView titleView;
    private TextView descView;
    private ImageView toggleImage;
    /**
     * Image loader options are built once in the constructor and reused for every toggle image
     * load.
     */
    private DisplayImageOptions imageOptions;

    private boolean on;

    /**
     * Touch-down X in the toggle image's own coordinates, compared on release.
     */
    private float touchDownX = 0;
    /**
     * Becomes true once the finger leaves the toggle's bounds, which cancels the change on
     * release.
     */
    private boolean moved = false;

    private OnOffListener listener = null;

    public BasicOnOffView(Context context) {
        this(context, null);
    }

    public BasicOnOffView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasicOnOffView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.imageOptions = Melvora.createDefaultOptions().build();
        initViews();
    }

    private void initViews() {
        titleView = new TextView(context);
        toggleImage = new ImageView(context);

        LayoutParams params;
        int widthHeight = DisplayUtil.dpToPx(getResources(), 15);
        int titleHeight = DisplayUtil.dpToPx(getResources(), 60);

        // The toggle is 1.5 times the row height wide, since * binds before >>: 60dp × 3 / 2 =
        // 90dp.
        params = new LayoutParams(titleHeight * 3 >> 1, titleHeight);
        params.addRule(ALIGN_PARENT_RIGHT);
        toggleImage.setLayoutParams(params);
        toggleImage.setId(2);
        toggleImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        toggleImage.setPadding(0, 0, widthHeight, 0);
        toggleImage.setOnTouchListener(this);
        toggleImage.setOnClickListener(this);
        addView(toggleImage);

        params = new LayoutParams(LayoutParams.MATCH_PARENT, titleHeight);
        params.addRule(LEFT_OF, 2);
        titleView.setLayoutParams(params);
        titleView.setId(1);
        titleView.setTextColor(getResources().getColor(R.color.config_text2));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setPadding(widthHeight, 0, 0, 0);
        addView(titleView);
    }

    public void bindPreference(String title, String preferenceKey) {
        // Reads the stored flag so the initial image matches the saved value.
        updateState(title, preferenceKey, FlagPrefs.get(context, preferenceKey));
    }

    public void updateState(String title, String preferenceKey, boolean on) {
        titleView.setText(title);
        this.preferenceKey = preferenceKey;
        this.on = on;
        toggleImage.setImageBitmap(
                ImageLoader.getInstance().loadImageSync("drawable://" + (on ? R.drawable.on_bt2 : R.drawable.off_bt2), imageOptions)
        );
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Keeps ancestors from intercepting the rest of the gesture, so a swipe on the toggle is
        // not taken by a parent.
        requestDisallowInterceptTouchEvent(true);
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moved) {
                    if (x < 0 || x > v.getWidth() || y < 0 || y > v.getHeight()) {
                        moved = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // A tap toggles; a horizontal swipe sets the state by its direction
                    if (Math.abs(x - touchDownX) < 10) {
                        on = !on;
                    } else if (x > touchDownX) {
                        on = true;
                    } else {
                        on = false;
                    }

                    toggleImage.setImageBitmap(
                            ImageLoader.getInstance().loadImageSync("drawable://" + (on ? R.drawable.on_bt2 : R.drawable.off_bt2), imageOptions)
                    );
                    if (preferenceKey != null) {
                        FlagPrefs.put(getContext(), preferenceKey, on);
                    }
                    if (listener != null) {
                        listener.onToggle(on);
                    }
                }
                break;
        }
        // Returning true makes the image receive MOVE and UP for this gesture.
        return true;
    }

    /**
     * Adds a description under the title and shrinks the title from 60dp to 50dp. Each call adds
     * another TextView.
     */
    public void setDes(String des) {
        int padding = DisplayUtil.dpToPx(getResources(), 15);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, 1);
        params.addRule(RelativeLayout.LEFT_OF, 2);
        descView = new TextView(context);
        descView.setLayoutParams(params);
        descView.setId(3);
        descView.setText(des);
        descView.setTextColor(getResources().getColor(R.color.config_text));
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        descView.setPadding(padding, 0, padding, padding);
        addView(descView);

        titleView.getLayoutParams().height = DisplayUtil.dpToPx(getResources(), 50);
        titleView.requestLayout();
    }

    public void setOnOffListener(OnOffListener listener) {
        this.listener = listener;
    }
}
