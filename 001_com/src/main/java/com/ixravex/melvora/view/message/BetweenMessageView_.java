/*
 * Inflates a message layout into this view and binds its name and message text views. Both
 * constructors register the view on its own notifier. onFinishInflate, called by build or by the
 * framework after XML inflation, inflates the layout once and then notifies, which runs
 * onViewChanged to look up the children.
 */
package com.ixravex.melvora.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BetweenMessageView_ extends BetweenMessageView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BetweenMessageView_(Context context) {
        super(context);
        init_();
    }

    public BetweenMessageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Building a view in code does not trigger onFinishInflate, so it is called here to inflate
     * and bind before the view is returned.
     */
    public static BetweenMessageView build(Context context) {
        BetweenMessageView_ instance = new BetweenMessageView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swaps in this view's notifier only for the registration below, then restores the
        // previous one.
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
        // findViewById yields null for an id absent from the inflated layout, which leaves that
        // field null.
        nameView = ((TextView) hasViews.internalFindViewById(R.id.name));
        messageView = ((TextView) hasViews.internalFindViewById(R.id.message));
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.message_between, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
