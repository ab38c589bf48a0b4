/*
 * Inflates list_footer_loading_view into the footer the first time onFinishInflate() runs. No
 * child views are bound and no listener is registered.
 */
package com.ixravex.melvora.widget;

import android.content.Context;
import android.view.View;

import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ListFooterLoadingView_ extends ListFooterLoadingView
    implements HasViews
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ListFooterLoadingView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate() itself, because a view created in code is not inflated otherwise.
     */
    public static ListFooterLoadingView build(Context context) {
        ListFooterLoadingView_ instance = new ListFooterLoadingView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.list_footer_loading_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Only swaps the notifier in and back out. With nothing registered, the notifyViewChanged()
     * call in onFinishInflate() reaches no listener of this view.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
