/*
 * Binds this row through the androidannotations view API. init makes a fresh notifier current,
 * registers the row with it, fetches the SessionManager and then restores the previous notifier.
 * On the first onFinishInflate the row inflates config_onoff_view into itself and fires the
 * notifier, which calls onViewChanged. onViewChanged looks up the four views, routes switch
 * changes to onSwitchChanged and finally calls onViewsBound.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.widget.OnOffSwitch;
import com.ixravex.melvora.util.SessionManager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates R.layout.config_onoff_view into the row, binds its title, description, text and switch
 * and the preferences, then calls onViewsBound.
 */
public final class ConfigOnOffBase_
    extends ConfigOnOffBase
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops the layout from being inflated into the row a second time if onFinishInflate runs
     * again.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ConfigOnOffBase_(Context context) {
        super(context);
        init();
    }

    public ConfigOnOffBase_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The notifier is swapped in only around the registration, so this row registers with its
        // own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The SessionManager fills the PreferenceStore field that setPref and onSwitchChanged use.
        sessionManager = SessionManager.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.config_onoff_view, this);
            // The children exist now, so this triggers onViewChanged for this row.
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.title));
        desView = ((TextView) hasViews.internalFindViewById(R.id.des));
        textView = ((TextView) hasViews.internalFindViewById(R.id.text));
        onOffSwitch = ((OnOffSwitch) hasViews.internalFindViewById(R.id.onoff));
        // If the layout has no switch, changes are simply not routed.
        if (onOffSwitch != null) {
            onOffSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                    onSwitchChanged(isChecked);
                }
            });
        }
        // Runs last, once all four fields are set, so the attribute texts have views to go into.
        onViewsBound();
    }
}
