/*
 * Makes LockerButtonSelectView ready for use. build constructs the view, and the constructor
 * registers it with a notifier that only this instance owns. build then calls onFinishInflate,
 * which inflates locker_button_select_list_item into the view once and notifies. onViewChanged
 * then assigns image, check and checkBg and calls init, so the Glide options exist before any
 * bind.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LockerButtonSelectView_
        extends LockerButtonSelectView
        implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated again when onFinishInflate runs a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LockerButtonSelectView_(Context context) {
        super(context);
        init_();
    }

    public static LockerButtonSelectView build(Context context) {
        LockerButtonSelectView_ instance = new LockerButtonSelectView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.locker_button_select_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this view's notifier just for the registration, then restores the previous
        // global one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the explicit cast at each call site is where a wrong view type would
        // fail.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        image = (ImageView) hasViews.internalFindViewById(R.id.image);
        check = (SimpleDraweeView) hasViews.internalFindViewById(R.id.check);
        checkBg = hasViews.internalFindViewById(R.id.checkBg);
        // init must follow the field assignments, and bind must follow init.
        init();
    }

}
