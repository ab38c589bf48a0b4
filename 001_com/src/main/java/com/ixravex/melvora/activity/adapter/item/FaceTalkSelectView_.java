/*
 * Builds a selectable list item view by inflating the facetalk_select_list_item layout into
 * itself, then binding the child views into the parent class's fields through the
 * AndroidAnnotations view-change callback. build creates the instance, whose constructor registers
 * it with its own notifier, and then calls onFinishInflate. That call inflates once and notifies,
 * so onViewChanged assigns image, duration, check and checkBg and finally calls init.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FaceTalkSelectView_
        extends FaceTalkSelectView
        implements HasViews, OnViewChangedListener
{

    /**
     * Makes sure the layout is inflated only once, even if onFinishInflate runs again later.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FaceTalkSelectView_(Context context) {
        super(context);
        init_();
    }

    public static FaceTalkSelectView build(Context context) {
        FaceTalkSelectView_ instance = new FaceTalkSelectView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.facetalk_select_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's own notifier so the registration below lands on it, then puts the
        // previous one back so that other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's own cast sets the real type, and a mismatch fails there
        // with a ClassCastException.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        image = (ImageView) hasViews.internalFindViewById(R.id.image);
        duration = (TextView) hasViews.internalFindViewById(R.id.duration);
        check = (SimpleDraweeView) hasViews.internalFindViewById(R.id.check);
        checkBg = hasViews.internalFindViewById(R.id.checkBg);
        // init runs only after all four fields are assigned, so it sees the found views.
        init();
    }

}
