/*
 * Turns ItemShopView into a ready-to-bind row. build constructs it, and the constructor registers
 * the view as a listener on its own notifier. build then calls onFinishInflate, which inflates
 * item_shop_list_item into the view once and notifies that notifier. onViewChanged then looks up
 * title, des, point and icon by id and stores them in the parent's fields.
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

public final class ItemShopView_
        extends ItemShopView
        implements HasViews, OnViewChangedListener
{

    /**
     * Stops a second onFinishInflate call from inflating the layout again and duplicating the
     * children.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ItemShopView_(Context context) {
        super(context);
        init_();
    }

    public static ItemShopView build(Context context) {
        ItemShopView_ instance = new ItemShopView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_shop_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily makes this view's notifier the current one so the registration targets it,
        // then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller expects; a wrong view type fails at the
        // caller's explicit cast.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null, because findViewById returns null when nothing
        // matches.
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        des = (TextView) hasViews.internalFindViewById(R.id.des);
        point = (TextView) hasViews.internalFindViewById(R.id.point);
        icon = (SimpleDraweeView) hasViews.internalFindViewById(R.id.icon);
    }

}
