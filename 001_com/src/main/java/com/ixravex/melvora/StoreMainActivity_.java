/*
 * Subclass of StoreMainActivity that binds its views and the tabId and itemId string extras.
 * onCreate makes bindingHelper current, registers this instance and reads both extras before the
 * parent's onCreate, so they are set by the time the parent's setContentView triggers
 * onViewChanged. onViewChanged looks up the progress bar, tab strip, retry button, bar and main
 * pager, attaches the retry listener and calls afterViews; setIntent re-reads the extras for a new
 * intent.
 */
package com.ixravex.melvora;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoreMainActivity_
        extends StoreMainActivity
        implements HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();

    public static StoreMainActivityIntentBuilder intentFor(Context context)
    {
        // Returns a new launch-intent builder for the given context.
        return new StoreMainActivityIntentBuilder(context);
    }


    private void injectAndRestore(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    private void readIntentExtras()
    {
        Bundle extras_ = getIntent().getExtras();
        // A null bundle or an absent key leaves tabId and itemId as they were, null on first
        // launch.
        if (extras_!= null) {
            if (extras_.containsKey("tabId")) {
                 tabId = extras_.getString("tabId");
            }
            if (extras_.containsKey("itemId")) {
                 itemId = extras_.getString("itemId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        // super first so readIntentExtras reads the intent just set.
        readIntentExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Registration must happen while bindingHelper is current; the old notifier is restored
        // once the parent onCreate returns.
        OnViewChangedNotifier token_ = OnViewChangedNotifier.replaceNotifier(bindingHelper);
        injectAndRestore(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(token_);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Notifies bindingHelper so onViewChanged binds the new layout.
        bindingHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        bindingHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        bindingHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews source) {
        this.progressBar = (android.widget.ProgressBar) source.internalFindViewById(R.id.pbar);
        this.pagerIndicator = (com.astuetz.PagerSlidingTabStrip) source.internalFindViewById(R.id.pager_indicator);
        this.retryButton = (android.widget.TextView) source.internalFindViewById(R.id.retry);
        // Untyped lookup; the field's own declared type decides the view type.
        this.bar = source.internalFindViewById(R.id.bar);
        this.mainViewPager = (android.support.v4.view.ViewPager) source.internalFindViewById(R.id.main_view_pager);
        {
            // A layout without R.id.retry leaves retryButton null and no listener is set.
            android.widget.TextView view = this.retryButton;
            if (view!= null) {
                view.setOnClickListener(new RetryClickListener(this));
            }
        }
        // Called after the retry listener is attached, so afterViews sees every field already
        // bound.
        afterViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (android.os.Build.VERSION.SDK_INT<5) {
            // Below API level 5 the back key is sent to onBackPressed here on its first press;
            // later repeats are ignored.
            if ((keyCode == android.view.KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
