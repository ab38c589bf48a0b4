/*
 * Creates a ChatInfoView whose single info view comes from chat_list_item_info. The constructor
 * registers the instance with its own notifier. build then runs onFinishInflate, which inflates
 * once and triggers onViewChanged to assign info. bind needs that field, so instances should come
 * from build.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatInfoView_
    extends ChatInfoView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a repeated onFinishInflate from inflating the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatInfoView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Runs onFinishInflate directly because a view made in code gets no inflation callback of its
     * own.
     */
    public static ChatInfoView build(Context context) {
        ChatInfoView_ instance = new ChatInfoView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.chat_list_item_info, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The swap and restore keep the registration on this instance's notifier without changing
        // the notifier other code sees afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id) ;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        info = hasViews.internalFindViewById(R.id.info);
    }

}
