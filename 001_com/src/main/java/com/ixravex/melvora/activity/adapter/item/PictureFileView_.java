/*
 * Inflates picture_file_list_item into a PictureFileView, assigns image, check and gif, then calls
 * init. The constructor registers this view with its own notifier, and build calls
 * onFinishInflate, which inflates once and notifies, leading to onViewChanged. Using only the
 * constructor leaves the fields null and the Glide options unset until onFinishInflate runs.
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

public final class PictureFileView_
    extends PictureFileView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation when onFinishInflate is called again after build.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PictureFileView_(Context context) {
        super(context);
        init_();
    }

    public static PictureFileView build(Context context) {
        PictureFileView_ instance = new PictureFileView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.picture_file_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is statically current, so this view's own
        // notifier is swapped in and the old one put back.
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
        check = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.check));
        gif = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.gif));
        // Builds the Glide options only after the fields exist, so they are ready for the first
        // bind.
        init();
    }

}
