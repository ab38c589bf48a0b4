/*
 * Concrete TalkMemberRankingView that inflates talk_member_ranking_list_item into itself and
 * resolves icon, ranking, name, group and point. The constructor ties the view to its own
 * OnViewChangedNotifier. build calls onFinishInflate, which inflates once and notifies, so
 * onViewChanged assigns all five fields. bind must come after build, or the fields are still null.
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

public final class TalkMemberRankingView_
    extends TalkMemberRankingView
    implements HasViews, OnViewChangedListener
{

    /**
     * Tracks whether inflation has happened, so the layout's children are added only on the first
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TalkMemberRankingView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns the base type but an instance of this subclass, already inflated and with its fields
     * set.
     */
    public static TalkMemberRankingView build(Context context) {
        TalkMemberRankingView_ instance = new TalkMemberRankingView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.talk_member_ranking_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The listener registry is static, so this view's notifier is made current for the
     * registration and the earlier one is restored straight after.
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
        // Every field bind touches is assigned here, including group, which the group ranking row
        // lacks.
        icon = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.icon));
        ranking = ((TextView) hasViews.internalFindViewById(R.id.ranking));
        name = ((TextView) hasViews.internalFindViewById(R.id.name));
        group = ((TextView) hasViews.internalFindViewById(R.id.group));
        point = ((TextView) hasViews.internalFindViewById(R.id.point));
    }

}
