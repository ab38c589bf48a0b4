/*
 * Finishes LockerPictureDownloadView as a list row. build constructs the view, and the constructor
 * registers it with its own notifier. build then calls onFinishInflate, which inflates
 * locker_picture_download_list_item into the view once and notifies. onViewChanged stores image
 * and source in the parent and attaches click handlers to the save and move views. Those handlers
 * call the parent's save and move, which forward the bound item.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LockerPictureDownloadView_
        extends LockerPictureDownloadView
        implements HasViews, OnViewChangedListener
{

    /**
     * Ensures that only the first onFinishInflate inflates the layout.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LockerPictureDownloadView_(Context context) {
        super(context);
        init_();
    }

    public static LockerPictureDownloadView build(Context context) {
        LockerPictureDownloadView_ instance = new LockerPictureDownloadView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.locker_picture_download_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration targets the current notifier, so this view's notifier is swapped in and the
        // previous one restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; its type is checked where the caller casts the result.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        image = (SimpleDraweeView) hasViews.internalFindViewById(R.id.image);
        source = (TextView) hasViews.internalFindViewById(R.id.source);
        // Kept as locals only; these views need a click handler but no field.
        View view_save = hasViews.internalFindViewById(R.id.save);
        View view_move = hasViews.internalFindViewById(R.id.move);
        // A layout without a save or move view gets no handler instead of failing.
        if (view_save!= null) {
            view_save.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delegates to the parent, which forwards the bound item to the save listener
                    // if one is set.
                    LockerPictureDownloadView_.this.save();
                }
            });
        }
        if (view_move!= null) {
            view_move.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LockerPictureDownloadView_.this.move();
                }
            });
        }
    }

}
