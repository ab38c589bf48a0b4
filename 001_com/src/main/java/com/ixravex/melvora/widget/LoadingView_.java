/*
 * Inflates the loading layout into the LoadingView, binds the four dots by id and then calls
 * init(), which places them and may start the animation. Registration with its own notifier
 * happens at construction. The first onFinishInflate() inflates the layout and triggers
 * onViewChanged().
 */
package com.ixravex.melvora.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoadingView_ extends LoadingView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a second onFinishInflate() from inflating the dots twice.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LoadingView_(Context context) {
        super(context);
        init_();
    }

    public LoadingView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Views created in code are never inflated by an inflater, so onFinishInflate() is called here
     * before returning.
     */
    public static LoadingView build(Context context) {
        LoadingView_ instance = new LoadingView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.loading, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapped in only for the registration, then the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static LoadingView build(Context context, AttributeSet attrs) {
        LoadingView_ instance = new LoadingView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        view1 = hasViews.internalFindViewById(R.id.view1);
        view2 = hasViews.internalFindViewById(R.id.view2);
        view3 = hasViews.internalFindViewById(R.id.view3);
        view4 = hasViews.internalFindViewById(R.id.view4);
        // Must follow the four lookups, since init() sets the dots' positions.
        init();
    }

}
