/*
 * Inflates facetalk_download_list_item into the download view, copies the image, size and duration
 * views into the parent's fields and attaches taps. The save view calls save(), while both the
 * play view and the image call play(). The constructor registers the view with its own notifier,
 * and onFinishInflate inflates once and fires it so onViewChanged runs; build calls both before
 * handing the view back.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.view.View;

import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FaceTalkDownloadView_
    extends FaceTalkDownloadView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FaceTalkDownloadView_(Context context) {
        super(context);
        init_();
    }

    /**
     * The returned view already has its fields set and its handlers attached.
     */
    public static FaceTalkDownloadView build(Context context) {
        FaceTalkDownloadView_ instance = new FaceTalkDownloadView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflating only once keeps a repeated onFinishInflate from adding a second copy of the
        // layout.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.facetalk_download_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers on this view's notifier by making it current briefly, then restores the
        // previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        image = hasViews.internalFindViewById(R.id.image);
        size = hasViews.internalFindViewById(R.id.size);
        duration = hasViews.internalFindViewById(R.id.duration);
        View view_save = hasViews.internalFindViewById(R.id.save);
        View view_play = hasViews.internalFindViewById(R.id.play);
        if (view_save!= null) {
            view_save.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FaceTalkDownloadView_.this.save();
                }

            }
            );
        }
        if (view_play!= null) {
            view_play.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FaceTalkDownloadView_.this.play();
                }

            }
            );
        }
        // The image uses the field assigned just above rather than a new lookup, and gets the same
        // play action as the play view.
        if (image!= null) {
            image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FaceTalkDownloadView_.this.play();
                }

            }
            );
        }
    }

}
