/*
 * Concrete IdolSelectLabelView that inflates idol_select_list_label into itself and fills the name
 * field. Construction registers the view with a private OnViewChangedNotifier. build triggers
 * onFinishInflate, and that single inflation fires onViewChanged, which assigns name.
 * setTextColor, setBackgroundResource and bind all depend on that order.
 */
package com.ixravex.melvora.fragment.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IdolSelectLabelView_
    extends IdolSelectLabelView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first inflation; later onFinishInflate calls go straight to the superclass.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IdolSelectLabelView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Inflates immediately, so the returned view can be styled and bound at once.
     */
    public static IdolSelectLabelView build(Context context) {
        IdolSelectLabelView_ instance = new IdolSelectLabelView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.idol_select_list_label, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Briefly makes this view's notifier current so the static register call attaches to it, then
     * puts the previous notifier back.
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
        // If the layout lacks R.id.name, the field stays null.
        name = ((TextView) hasViews.internalFindViewById(R.id.name));
    }

}
