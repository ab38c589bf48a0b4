/*
 * Inflates the teach list layout into a TalkTeachListView and fills its five child fields. The
 * constructor registers the view with a private notifier. build calls onFinishInflate, which
 * inflates only once and triggers onViewChanged to look up request, response, name, check and
 * icon. No click handlers are attached here.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TalkTeachListView_
        extends TalkTeachListView
        implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TalkTeachListView_(Context context) {
        super(context);
        init_();
    }

    public static TalkTeachListView build(Context context) {
        TalkTeachListView_ instance = new TalkTeachListView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Repeat calls skip inflation and go straight to the parent hook.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.talk_teach_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The previous notifier is restored, so only this view's registration goes to its own
        // notifier.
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
        request = (TextView) hasViews.internalFindViewById(R.id.request);
        response = (TextView) hasViews.internalFindViewById(R.id.response);
        name = (TextView) hasViews.internalFindViewById(R.id.name);
        check = (SimpleDraweeView) hasViews.internalFindViewById(R.id.check);
        icon = (SimpleDraweeView) hasViews.internalFindViewById(R.id.icon);
    }

}
