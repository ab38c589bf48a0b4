/*
 * Creates a ChargeItemView backed by charge_item_list_item. build constructs the instance, which
 * registers it with a private notifier, then calls onFinishInflate. That call inflates the layout
 * once and notifies, so onViewChanged assigns icon, title, des and cost. Only after build returns
 * are the fields ready for bind.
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

public final class ChargeItemView_
    extends ChargeItemView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChargeItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate explicitly because a view constructed in code would not otherwise get
     * that callback.
     */
    public static ChargeItemView build(Context context) {
        ChargeItemView_ instance = new ChargeItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second onFinishInflate from inflating and re-binding the layout again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.charge_item_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in the instance notifier only for the registration call, then restores the
        // previous static notifier.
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
        icon = hasViews.internalFindViewById(R.id.icon);
        title = hasViews.internalFindViewById(R.id.title);
        des = hasViews.internalFindViewById(R.id.des);
        cost = hasViews.internalFindViewById(R.id.cost);
    }

}
