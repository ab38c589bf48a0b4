/*
 * Prepares a LockerAppSelectView row. build constructs the view, and the constructor registers it
 * with a notifier owned by this instance. build then runs onFinishInflate, which inflates
 * locker_app_add_list_item into the view once and fires that notifier. onViewChanged then fills
 * icon, check and name so that bind can use them.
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

public final class LockerAppSelectView_
        extends LockerAppSelectView
        implements HasViews, OnViewChangedListener
{

    /**
     * Guard that keeps the layout from being inflated twice if onFinishInflate is called more than
     * once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LockerAppSelectView_(Context context) {
        super(context);
        init_();
    }

    public static LockerAppSelectView build(Context context) {
        LockerAppSelectView_ instance = new LockerAppSelectView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.locker_app_add_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this view's notifier is swapped
        // in first and the previous one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked generic cast; the declared type of the receiving field decides whether it
        // succeeds.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        icon = (ImageView) hasViews.internalFindViewById(R.id.icon);
        // check stays a plain View, so no cast is needed.
        check = hasViews.internalFindViewById(R.id.check);
        name = (TextView) hasViews.internalFindViewById(R.id.name);
    }

}
