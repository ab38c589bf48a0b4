/*
 * Concrete TalkGroupRankingView that inflates talk_group_ranking_list_item into itself and
 * resolves icon, ranking, name and point. The constructor registers the view with its own
 * OnViewChangedNotifier. build then runs onFinishInflate, whose one-time inflation notifies that
 * notifier and so triggers onViewChanged to fill the fields. Calling bind before this would throw,
 * because the fields are still null.
 */
package com.ixravex.melvora.fragment.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TalkGroupRankingView_
    extends TalkGroupRankingView
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated at most once per view, however often onFinishInflate is
     * called.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TalkGroupRankingView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Construct-then-inflate in one step; the returned view already has all four fields assigned.
     */
    public static TalkGroupRankingView build(Context context) {
        TalkGroupRankingView_ instance = new TalkGroupRankingView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.talk_group_ranking_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps this view's notifier in, registers the view as its listener, then restores the prior
     * notifier, so the listener is tied to this instance only.
     */
    private void init_() {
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
        // Field names match the layout IDs one to one; renaming either side breaks the lookup,
        // which then returns null.
        icon = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.icon));
        ranking = ((TextView) hasViews.internalFindViewById(R.id.ranking));
        name = ((TextView) hasViews.internalFindViewById(R.id.name));
        point = ((TextView) hasViews.internalFindViewById(R.id.point));
    }

}
