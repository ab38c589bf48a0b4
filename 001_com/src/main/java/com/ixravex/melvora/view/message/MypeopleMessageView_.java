/*
 * Inflates a message layout into this view and binds five children: message, name and count texts,
 * an icon image and a RelativeLayout that wraps the message. The constructors register the view on
 * a notifier private to it. The first onFinishInflate inflates the layout and notifies, which
 * calls onViewChanged to fill all five fields. Any later call goes straight to the superclass.
 */
package com.ixravex.melvora.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MypeopleMessageView_
    extends MypeopleMessageView
    implements HasViews, OnViewChangedListener
{

    /**
     * Flipped before inflation so repeated onFinishInflate calls, such as from build followed by
     * the framework, inflate only once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MypeopleMessageView_(Context context) {
        super(context);
        init_();
    }

    public MypeopleMessageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static MypeopleMessageView build(Context context) {
        MypeopleMessageView_ instance = new MypeopleMessageView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The static registration targets the current notifier, so this view's notifier is current
        // only for that call and the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        messageView = ((TextView) hasViews.internalFindViewById(com.ixravex.melvora.R.id.message));
        iconView = ((ImageView) hasViews.internalFindViewById(com.ixravex.melvora.R.id.icon));
        // Unlike the text and image fields, this one is cast to RelativeLayout, so the layout must
        // declare that id with that type or the cast throws.
        messageLayoutView = ((RelativeLayout) hasViews.internalFindViewById(com.ixravex.melvora.R.id.messageLayout));
        nameView = ((TextView) hasViews.internalFindViewById(com.ixravex.melvora.R.id.name));
        countView = ((TextView) hasViews.internalFindViewById(com.ixravex.melvora.R.id.count));
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this view as the root attaches the inflated children directly under it.
            inflate(getContext(), com.ixravex.melvora.R.layout.message_mypeople, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Called after binding so superclass handling runs with the five fields already set.
        super.onFinishInflate();
    }

}
