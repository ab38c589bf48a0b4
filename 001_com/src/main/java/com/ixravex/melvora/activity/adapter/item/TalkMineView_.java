/*
 * Inflates the outgoing-message layout into a TalkMineView, assigns its five child views and wires
 * the status icon's click to status(). The constructor registers the view with its own notifier.
 * build then calls onFinishInflate, which inflates only on the first call and fires onViewChanged.
 * Rows should come from build, so the fields are set before bind.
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

public final class TalkMineView_
        extends TalkMineView
        implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TalkMineView_(Context context) {
        super(context);
        init_();
    }

    public static TalkMineView build(Context context) {
        TalkMineView_ instance = new TalkMineView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.talk_list_item_mine, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this view while its notifier is temporarily current, then puts the previous
        // notifier back.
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
        contentLayout = hasViews.internalFindViewById(R.id.contentLayout);
        message = (TextView) hasViews.internalFindViewById(R.id.message);
        time = (TextView) hasViews.internalFindViewById(R.id.time);
        status = (SimpleDraweeView) hasViews.internalFindViewById(R.id.status);
        faceTalkIcon = (SimpleDraweeView) hasViews.internalFindViewById(R.id.faceTalkIcon);
        {
            // The click handler is attached only if the layout contains a status view.
            View view = hasViews.internalFindViewById(R.id.status);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TalkMineView_.this.status();
                    }
                });
            }
        }
    }

}
