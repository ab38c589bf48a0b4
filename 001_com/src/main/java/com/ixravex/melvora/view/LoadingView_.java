/*
 * Inflates the loading layout into a ProgressView, binds its four children view1 to view4 to the
 * inherited fields, then calls onViewsBound. The constructors register this view on a private
 * OnViewChangedNotifier. onFinishInflate later inflates the layout and notifies, which triggers
 * onViewChanged.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoadingView_
    extends ProgressView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public LoadingView_(Context context) {
        super(context);
        init();
    }

    public LoadingView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The private notifier is current only during registration; the previous one is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        view4 = hasViews.internalFindViewById(R.id.view4);
        view1 = hasViews.internalFindViewById(R.id.view1);
        view3 = hasViews.internalFindViewById(R.id.view3);
        view2 = hasViews.internalFindViewById(R.id.view2);
        onViewsBound();
    }

    @Override
    public void onFinishInflate() {
        // Inflating only once stops a second onFinishInflate from adding the layout again; the
        // superclass call always runs.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.loading, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
