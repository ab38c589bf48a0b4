/*
 * Inflates a message layout into this view and binds its message text, icon image and count text.
 * The constructors register the view on its own notifier. onFinishInflate inflates the layout a
 * single time and notifies, and the notifier runs onViewChanged to look up the children.
 */
package com.ixravex.melvora.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FacebookMessageView_
    extends FacebookMessageView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set before inflating so that a second onFinishInflate call, such as one from the framework
     * after build, skips inflation.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FacebookMessageView_(Context context) {
        super(context);
        init_();
    }

    public FacebookMessageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static FacebookMessageView build(Context context) {
        FacebookMessageView_ instance = new FacebookMessageView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this view's own notifier is
        // swapped in and the previous one is restored afterwards.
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
        // Each cast throws ClassCastException if the id names a view of another type in the
        // layout.
        messageView = ((TextView) hasViews.internalFindViewById(R.id.message));
        iconView = ((ImageView) hasViews.internalFindViewById(R.id.icon));
        countView = ((TextView) hasViews.internalFindViewById(R.id.count));
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.message_facebook, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
