/*
 * Inflates a message layout into this view and binds its name text, message text and icon image.
 * The constructors register the view on its own notifier. onFinishInflate, reached through build
 * or through XML inflation, inflates once and notifies, and that runs onViewChanged to look up the
 * children.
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

public final class LineMessageView_
    extends LineMessageView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice when both build and the framework call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LineMessageView_(Context context) {
        super(context);
        init_();
    }

    public LineMessageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static LineMessageView build(Context context) {
        // A view made in code gets no framework onFinishInflate call, so this call performs the
        // inflation and binding.
        LineMessageView_ instance = new LineMessageView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // The cast is unchecked, so a type mismatch surfaces as ClassCastException at the caller's
        // own cast.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nameView = ((TextView) hasViews.internalFindViewById(R.id.name));
        messageView = ((TextView) hasViews.internalFindViewById(R.id.message));
        iconView = ((ImageView) hasViews.internalFindViewById(R.id.icon));
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.message_line, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
