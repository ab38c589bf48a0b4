/*
 * Inflates main_list_header into a MainHeaderView, fills its bannerPager, title and pagerIndicator
 * fields, then calls init. The constructor registers this view as a listener of its own notifier.
 * build then runs onFinishInflate, which inflates the layout once and notifies, which leads to
 * onViewChanged. A view made with only the constructor keeps null fields until onFinishInflate
 * runs.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainHeaderView_
    extends MainHeaderView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice when onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MainHeaderView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Creates the view and triggers inflation at once, so the returned view already has its fields
     * set.
     */
    public static MainHeaderView build(Context context) {
        MainHeaderView_ instance = new MainHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.main_list_header, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to the static current notifier, so this view's notifier is swapped in
        // briefly and the previous one restored, leaving other views' registration unaffected.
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
        bannerPager = ((ViewPager) hasViews.internalFindViewById(R.id.bannerPager));
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        pagerIndicator = ((TextView) hasViews.internalFindViewById(R.id.pagerIndicator));
        // Runs after all three fields are assigned, because init uses bannerPager.
        init();
    }

}
