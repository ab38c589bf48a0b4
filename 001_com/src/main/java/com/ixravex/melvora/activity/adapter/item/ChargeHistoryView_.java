/*
 * Creates a ChargeHistoryView whose children come from charge_history_list_item. The steps run in
 * a fixed order: the constructor registers the instance with its own notifier, build runs
 * onFinishInflate, inflation happens, and the notifier calls onViewChanged to assign date, type,
 * point and title. If the listener were not registered before notifyViewChanged, the fields would
 * stay null and bind would fail.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChargeHistoryView_
    extends ChargeHistoryView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards inflation so repeated onFinishInflate calls attach the layout only once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChargeHistoryView_(Context context) {
        super(context);
        init_();
    }

    public static ChargeHistoryView build(Context context) {
        ChargeHistoryView_ instance = new ChargeHistoryView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates and notifies; super.onFinishInflate still runs every time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.charge_history_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily installs this instance's notifier as the static current one so registration
        // targets it, then puts the earlier notifier back.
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
        date = hasViews.internalFindViewById(R.id.date);
        type = hasViews.internalFindViewById(R.id.type);
        point = hasViews.internalFindViewById(R.id.point);
        title = hasViews.internalFindViewById(R.id.title);
    }

}
