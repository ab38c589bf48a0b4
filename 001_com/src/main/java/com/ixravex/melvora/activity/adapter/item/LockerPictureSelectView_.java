/*
 * Prepares LockerPictureSelectView as a grid cell. build constructs the view, and the constructor
 * registers it with its own notifier. build then calls onFinishInflate, which inflates
 * locker_picture_select_list_item into the view once and notifies. onViewChanged then assigns
 * image, check, gif and checkBg and calls init, so the Glide options exist before bind.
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

public final class LockerPictureSelectView_
        extends LockerPictureSelectView
        implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LockerPictureSelectView_(Context context) {
        super(context);
        init_();
    }

    public static LockerPictureSelectView build(Context context) {
        LockerPictureSelectView_ instance = new LockerPictureSelectView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.locker_picture_select_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This view's notifier is made current only for the registration, and the previous one is
        // put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the caller's explicit cast is where a type mismatch surfaces.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        image = (ImageView) hasViews.internalFindViewById(R.id.image);
        check = (SimpleDraweeView) hasViews.internalFindViewById(R.id.check);
        gif = (SimpleDraweeView) hasViews.internalFindViewById(R.id.gif);
        checkBg = hasViews.internalFindViewById(R.id.checkBg);
        // Runs after every field is set, so init builds its options on a fully wired view.
        init();
    }

}
