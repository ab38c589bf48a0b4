/*
 * Inflates the footer layout into a TalkFooterView and assigns its two child views. The
 * constructor registers the view with its own notifier. build then triggers onFinishInflate, which
 * inflates once and fires onViewChanged to fill rootLayout and loadingLayout. bind and
 * setVisibility need both of those fields.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.view.View;

import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TalkFooterView_
        extends TalkFooterView
        implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TalkFooterView_(Context context) {
        super(context);
        init_();
    }

    public static TalkFooterView build(Context context) {
        TalkFooterView_ instance = new TalkFooterView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops repeat calls from inflating a second copy of the layout.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.talk_list_item_footer, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration happens while this view's notifier is current; the previous notifier is
        // restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rootLayout = hasViews.internalFindViewById(R.id.rootLayout);
        loadingLayout = hasViews.internalFindViewById(R.id.loadingLayout);
    }

}
