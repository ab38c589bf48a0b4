/*
 * A settings row showing a title, a right-aligned current value and an arrow. setEntries ties the
 * row to an integer preference and a string array: the value shown is the array entry at the
 * stored index, or the first entry if that lookup fails. The row listens for broadcasts whose
 * action equals the key, through a SelectChangeReceiver given this view. receiverRegistered tracks
 * the registration so attach and detach neither register twice nor unregister a receiver that is
 * not registered.
 */
package com.ixravex.melvora.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.icon.ConfigArrowIcon;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.IntPrefs;

public class BasicSelectView extends RelativeLayout {

    private Context context;
    private TextView titleView;
    /**
     * Package-visible, like key and entriesResId.
     */
    TextView valueView;
    private ConfigArrowIcon arrowIcon;
    String key;
    int entriesResId;
    /**
     * One receiver per row, created with the row and reused across attach and detach.
     */
    private BroadcastReceiver receiver = new SelectChangeReceiver(this);
    private boolean receiverRegistered;

    public BasicSelectView(Context context) {
        this(context, null);
    }

    public BasicSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasicSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        titleView = new TextView(context);
        valueView = new TextView(context);
        arrowIcon = new ConfigArrowIcon(context);

        LayoutParams params;
        int widthHeight = DisplayUtil.dpToPx(getResources(), 15);
        int titleHeight = DisplayUtil.dpToPx(getResources(), 60);

        params = new LayoutParams(LayoutParams.WRAP_CONTENT, titleHeight);
        titleView.setLayoutParams(params);
        titleView.setId(1);
        titleView.setTextColor(getResources().getColor(R.color.config_text2));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setPadding(widthHeight, 0, 0, 0);
        addView(titleView);

        params = new LayoutParams(widthHeight, widthHeight);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(CENTER_VERTICAL);
        params.rightMargin = widthHeight;
        arrowIcon.setLayoutParams(params);
        arrowIcon.setId(2);
        addView(arrowIcon);

        params = new LayoutParams(LayoutParams.MATCH_PARENT, titleHeight);
        // The value fills the space between the title and the arrow and is right-aligned within
        // it.
        params.addRule(RelativeLayout.RIGHT_OF, 1);
        params.addRule(LEFT_OF, 2);
        valueView.setLayoutParams(params);
        valueView.setId(3);
        valueView.setTextColor(getResources().getColor(R.color.main_color2));
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        valueView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        valueView.setPadding(0, 0, widthHeight, 0);
        addView(valueView);

        setBackgroundResource(R.drawable.button_pressed_dark);
    }

    private void bindEntries(String key, int entriesResId) {
        this.key = key;
        this.entriesResId = entriesResId;
        // The right padding is dropped once entries are bound.
        valueView.setPadding(0, 0, 0, 0);
        try {
            // An index outside the array, or any other failure in the lookup, falls back to entry
            // 0. For example, a stored 5 with three entries shows the first one.
            valueView.setText(getResources().getStringArray(entriesResId)[IntPrefs.get(context, key)]);
        } catch (Exception e) {
            valueView.setText(getResources().getStringArray(entriesResId)[0]);
        }
        // The preference key doubles as the broadcast action announcing a changed value
        context.registerReceiver(receiver, new IntentFilter(key));
        receiverRegistered = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The receiver is registered again after a reattach, but only for a row that has a key
        // bound.
        if (key != null && !receiverRegistered) {
            context.registerReceiver(receiver, new IntentFilter(key));
            receiverRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (receiverRegistered) {
            // Unregistering on detach ties the receiver's lifetime to the window attachment.
            context.unregisterReceiver(receiver);
            receiverRegistered = false;
        }
        super.onDetachedFromWindow();
    }

    /**
     * For a read-only row: shows a title and value and hides the arrow.
     */
    public void showFixedText(String title, String value) {
        titleView.setText(title);
        valueView.setText(value);

        arrowIcon.setVisibility(GONE);
    }

    /**
     * Shows a title and value; the arrow stays as it is.
     */
    public void setTitleAndValue(String title, String value) {
        titleView.setText(title);
        valueView.setText(value);
    }

    public void setEntries(String title, String key, int entries) {
        // Binding comes before the title is set, and it registers the receiver at once.
        bindEntries(key, entries);
        titleView.setText(title);
    }

    public String getKey() {
        return key;
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setArrowVisibility(int visibility) {
        arrowIcon.setVisibility(visibility);
    }
}
