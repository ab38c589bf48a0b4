/*
 * Creates a ChargeFreeItemView that inflates charge_free_item_list_item into itself and then fills
 * the parent's view fields. The constructor subscribes the instance to its own notifier. build
 * then calls onFinishInflate, which inflates the layout once and fires that notifier. The notifier
 * calls back onViewChanged, which looks up each child by id. Create rows through build: the bare
 * constructor leaves every view field null until onFinishInflate runs.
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

public final class ChargeFreeItemView_
    extends ChargeFreeItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Becomes true on the first onFinishInflate, so a later call skips inflation and does not add
     * a second copy of the layout.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChargeFreeItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * The view is created in code rather than from XML, so nothing else would trigger
     * onFinishInflate; build calls it itself to inflate and bind the children before returning.
     */
    public static ChargeFreeItemView build(Context context) {
        ChargeFreeItemView_ instance = new ChargeFreeItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.charge_free_item_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped to this instance's notifier so that
        // registerOnViewChangedListener attaches to it. The previous notifier is then restored, so
        // the swap does not leak into other views.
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
        // Each id is looked up in the just-inflated layout; an id the layout lacks leaves its
        // field null.
        title = hasViews.internalFindViewById(R.id.title);
        des = hasViews.internalFindViewById(R.id.des);
        point = hasViews.internalFindViewById(R.id.point);
        addPoint = hasViews.internalFindViewById(R.id.addPoint);
        icon = hasViews.internalFindViewById(R.id.icon);
    }

}
