/*
 * Builds the member slot by inflating chat_member_select_list_item into itself and then filling
 * the parent's view fields from that layout. The constructor registers this view as a listener on
 * its own notifier. onFinishInflate inflates once and fires that notifier, which calls
 * onViewChanged. build runs these steps in that order, so the view it returns is ready for bind.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.view.View;

import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMemberSelectView_
    extends ChatMemberSelectView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatMemberSelectView_(Context context) {
        super(context);
        init_();
    }

    public static ChatMemberSelectView build(Context context) {
        ChatMemberSelectView_ instance = new ChatMemberSelectView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second onFinishInflate call from inflating the layout again and adding
        // duplicate children.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.chat_member_select_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current just long enough to register on it, then puts the
        // previous notifier back so other views keep their own.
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
        nick = hasViews.internalFindViewById(R.id.nick);
        name = hasViews.internalFindViewById(R.id.name);
        lock = hasViews.internalFindViewById(R.id.lock);
    }

}
