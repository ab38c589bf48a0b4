/*
 * Concrete WhiteListDetailView that inflates white_list_detail_list_item into itself and resolves
 * icon and name. The constructor registers the view with a private OnViewChangedNotifier. build
 * then calls onFinishInflate, and that first inflation notifies the notifier, so onViewChanged
 * assigns both fields before WhiteListDetailAdapter binds a TaskKiller.
 */
package com.ixravex.melvora.fragment.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WhiteListDetailView_
    extends WhiteListDetailView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation if onFinishInflate runs again after build.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WhiteListDetailView_(Context context) {
        super(context);
        init_();
    }

    /**
     * WhiteListDetailAdapter calls this from onCreateItemView and relies on the view being
     * inflated when it returns.
     */
    public static WhiteListDetailView build(Context context) {
        WhiteListDetailView_ instance = new WhiteListDetailView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.white_list_detail_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Makes this view's notifier current for the static registration, then restores the previous
     * one so other views are not affected.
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
        // icon is cast to a plain ImageView; bind sets a drawable on it directly.
        icon = ((ImageView) hasViews.internalFindViewById(R.id.icon));
        name = ((TextView) hasViews.internalFindViewById(R.id.name));
    }

}
