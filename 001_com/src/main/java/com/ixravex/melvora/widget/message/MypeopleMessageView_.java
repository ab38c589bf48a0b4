/*
 * Subclass of MypeopleMessageView that inflates the message_mypeople layout into itself and binds
 * the child views to the inherited fields through AndroidAnnotations. Each constructor registers
 * the view with its own notifier. The first onFinishInflate inflates the layout and fires that
 * notifier, whose onViewChanged looks up icon, messageLayout, message, name and count by id. The
 * build factories call onFinishInflate themselves, since only XML inflation makes the framework
 * call it.
 */
package com.ixravex.melvora.widget.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MypeopleMessageView_
    extends MypeopleMessageView
    implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so the layout is inflated and the views bound only once,
     * even if the method runs again.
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

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.message_mypeople, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Briefly makes this view's notifier the static current one so the registration lands in
        // it, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static MypeopleMessageView build(Context context, AttributeSet attrs) {
        MypeopleMessageView_ instance = new MypeopleMessageView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields stay null until this runs, and an id missing from the layout leaves its
        // field null.
        icon = (SimpleDraweeView) hasViews.internalFindViewById(R.id.icon);
        messageLayout = hasViews.internalFindViewById(R.id.messageLayout);
        message = (TextView) hasViews.internalFindViewById(R.id.message);
        name = (TextView) hasViews.internalFindViewById(R.id.name);
        count = (TextView) hasViews.internalFindViewById(R.id.count);
    }

}
