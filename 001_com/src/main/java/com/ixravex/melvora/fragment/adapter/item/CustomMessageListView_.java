/*
 * Concrete CustomMessageListView that inflates custom_message_list_item into itself and then wires
 * its fields and clicks. The constructor registers the view with its own OnViewChangedNotifier.
 * build then calls onFinishInflate, which inflates once and notifies. That runs onViewChanged,
 * which finds the message text and attaches the delete click handler.
 */
package com.ixravex.melvora.fragment.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomMessageListView_
    extends CustomMessageListView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops the layout from being inflated twice if onFinishInflate runs from build and again
     * later from the framework.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CustomMessageListView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns a view that is ready to bind. Without this onFinishInflate call, message stays null
     * and bind throws a NullPointerException.
     */
    public static CustomMessageListView build(Context context) {
        CustomMessageListView_ instance = new CustomMessageListView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.custom_message_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier current only long enough to register this view as its
        // listener, then restores the previous notifier. This keeps the registration from reaching
        // views built around the same time.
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
        message = ((TextView) hasViews.internalFindViewById(R.id.message));
        View view_delete = hasViews.internalFindViewById(R.id.delete);
        // If the layout has no delete view, no handler is attached and delete() is never reached
        // by a tap.
        if (view_delete!= null) {
            view_delete.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CustomMessageListView_.this.delete();
                }

            });
        }
    }

}
