/*
 * Makes LockerAppView usable as a list row. build constructs it, and the constructor registers the
 * view with its own notifier. build then calls onFinishInflate, which inflates
 * locker_app_list_item into the view once and notifies, so onViewChanged fills icon and name.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LockerAppView_
        extends LockerAppView
        implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that later calls skip the inflation.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LockerAppView_(Context context) {
        super(context);
        init_();
    }

    public static LockerAppView build(Context context) {
        LockerAppView_ instance = new LockerAppView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.locker_app_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration follows the current notifier, so this view's notifier is installed first
        // and the previous one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast whose real type check happens at the caller's explicit cast.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        icon = (ImageView) hasViews.internalFindViewById(R.id.icon);
        name = (TextView) hasViews.internalFindViewById(R.id.name);
    }

}
