/*
 * Builds a VideoFileView by inflating R.layout.video_file_list_item into itself, finding the
 * image, duration and check views, and then calling init. The constructor registers the view with
 * its own notifier. The first onFinishInflate inflates the layout and fires that notifier, so
 * onViewChanged runs.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoFileView_
    extends VideoFileView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VideoFileView_(Context context) {
        super(context);
        init_();
    }

    public static VideoFileView build(Context context) {
        VideoFileView_ instance = new VideoFileView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag is set before inflating, so a second onFinishInflate call from the framework
        // after build() only runs the superclass method.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.video_file_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier returns the notifier it displaces; registering while this view's
        // notifier is current and then restoring the old one keeps the registration local to this
        // view.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        image = ((ImageView) hasViews.internalFindViewById(R.id.image));
        duration = ((TextView) hasViews.internalFindViewById(R.id.duration));
        check = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.check));
        init();
    }

}
