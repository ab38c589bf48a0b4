/*
 * Builds a VideoDirView by inflating R.layout.video_dir_list_item into itself, finding the image,
 * name and count views, and then calling init. The constructor registers the view with its own
 * notifier. The first onFinishInflate inflates the layout and fires that notifier, which leads to
 * onViewChanged.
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

public final class VideoDirView_
    extends VideoDirView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VideoDirView_(Context context) {
        super(context);
        init_();
    }

    public static VideoDirView build(Context context) {
        VideoDirView_ instance = new VideoDirView_(context);
        // Calling onFinishInflate here means a view made in code is already inflated and ready for
        // bind when it is returned.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.video_dir_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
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
        name = ((TextView) hasViews.internalFindViewById(R.id.name));
        count = ((TextView) hasViews.internalFindViewById(R.id.count));
        // init runs after the views are assigned, so the Glide options exist before any bind call.
        init();
    }

}
