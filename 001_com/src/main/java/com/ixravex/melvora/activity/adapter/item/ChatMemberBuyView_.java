/*
 * Creates a ChatMemberBuyView that inflates chat_member_buy_list_item. The constructor registers
 * the instance with its own notifier. build then runs onFinishInflate, which inflates once and
 * notifies, so onViewChanged assigns progress, goal, title and des. Those four fields must be set
 * before bind, which is why build should be used instead of the bare constructor.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMemberBuyView_
    extends ChatMemberBuyView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second onFinishInflate from inflating the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatMemberBuyView_(Context context) {
        super(context);
        init_();
    }

    public static ChatMemberBuyView build(Context context) {
        ChatMemberBuyView_ instance = new ChatMemberBuyView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates and notifies; super.onFinishInflate runs on every call.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.chat_member_buy_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Points the static notifier at this instance just long enough to register, then restores
        // the earlier one.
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
        progress = hasViews.internalFindViewById(R.id.progress);
        goal = hasViews.internalFindViewById(R.id.goal);
        title = hasViews.internalFindViewById(R.id.title);
        des = hasViews.internalFindViewById(R.id.des);
    }

}
