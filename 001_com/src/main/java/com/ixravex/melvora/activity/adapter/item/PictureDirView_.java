/*
 * Inflates picture_dir_list_item into a PictureDirView, assigns image, name and count, then calls
 * init. The constructor registers this view with its own notifier, and build calls
 * onFinishInflate, which inflates once and notifies, leading to onViewChanged. A view made with
 * only the constructor has null fields and no Glide options until onFinishInflate runs.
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

public final class PictureDirView_
    extends PictureDirView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PictureDirView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns a view that is already inflated, so bind can be called straight away.
     */
    public static PictureDirView build(Context context) {
        PictureDirView_ instance = new PictureDirView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.picture_dir_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Briefly makes this view's notifier the static current one so the registration lands on
        // it, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        image = ((ImageView) hasViews.internalFindViewById(R.id.image));
        name = ((TextView) hasViews.internalFindViewById(R.id.name));
        count = ((TextView) hasViews.internalFindViewById(R.id.count));
        // Runs after the fields are set. init itself only needs resources, but bind depends on the
        // options it builds.
        init();
    }

}
