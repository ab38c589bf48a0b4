/*
 * Subclass that inflates config_view into the row, binds arrow, title, des and text by id, and
 * then calls init() to apply the layout attributes. Registration with its own notifier happens at
 * construction. The first onFinishInflate() inflates the layout and triggers onViewChanged().
 */
package com.ixravex.melvora.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfigView_ extends ConfigView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps a second onFinishInflate() call from inflating the layout again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ConfigView_(Context context) {
        super(context);
        init_();
    }

    public ConfigView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * A view built in code never gets onFinishInflate() from an inflater, so it is called here to
     * inflate and bind before returning.
     */
    public static ConfigView build(Context context) {
        ConfigView_ instance = new ConfigView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.config_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is swapped in only for the registration and restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static ConfigView build(Context context, AttributeSet attrs) {
        ConfigView_ instance = new ConfigView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        arrow = (ImageView) hasViews.internalFindViewById(R.id.arrow);
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        des = (TextView) hasViews.internalFindViewById(R.id.des);
        text = (TextView) hasViews.internalFindViewById(R.id.text);
        // Runs after binding, because init() writes to these views.
        init();
    }

}
