/*
 * Inflates main_list_item into a MainItemView and assigns its itemLayout, icon and name fields.
 * The constructor registers this view with its own notifier. build then calls onFinishInflate,
 * which inflates once and notifies, ending in onViewChanged. Unlike the header view, no init hook
 * follows the field lookup.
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

public final class MainItemView_
    extends MainItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first inflation so a repeated onFinishInflate does not add the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MainItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns a view that is already inflated, so bind can be called on it straight away.
     */
    public static MainItemView build(Context context) {
        MainItemView_ instance = new MainItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.main_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this view's notifier in as the static current one just long enough to register,
        // then restores the old one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        itemLayout = ((View) hasViews.internalFindViewById(R.id.itemLayout));
        icon = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.icon));
        name = ((TextView) hasViews.internalFindViewById(R.id.name));
    }

}
