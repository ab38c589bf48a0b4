/*
 * Subclass of SettingActivity2 that binds its views and its scroll and position intent extras
 * around the parent's onCreate. onCreate makes bindingHelper the current notifier, registers this
 * instance on it and reads the extras, then runs the parent onCreate. Any setContentView call made
 * there notifies bindingHelper, which calls onViewChanged to look up the tab strip and pager and
 * attach the three tab click listeners. The previous notifier is then put back, and setIntent
 * re-reads the extras whenever a new intent is set.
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

public final class SettingActivity2_
        extends SettingActivity2
        implements HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();
    /**
     * Both stay 0 unless the intent carries the matching key; readIntentExtras only overwrites a
     * field whose key is present.
     */
    int scroll;
    int position;

    public static SettingActivity2IntentBuilder intentFor(Context context)
    {
        // Returns a fresh builder on each call, bound to the given context, for callers that
        // launch this screen.
        return new SettingActivity2IntentBuilder(context);
    }


    private void injectAndRestore(Bundle savedInstanceState)
    {
        // Registers on whichever notifier is current, which onCreate has just made bindingHelper,
        // so this must run between the two replaceNotifier calls.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    private void readIntentExtras()
    {
        // getExtras returns null for an intent with no extras at all, hence the guard; each key is
        // then checked on its own.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("scroll")) {
                 scroll = extras_.getInt("scroll");
            }
            if (extras_.containsKey("position")) {
                 position = extras_.getInt("position");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        // super runs first so getIntent inside readIntentExtras sees the new intent; a key missing
        // from it leaves the earlier value.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Order matters: swap in bindingHelper, register and read extras, run the parent onCreate,
        // then restore the old notifier held in token_.
        OnViewChangedNotifier token_ = OnViewChangedNotifier.replaceNotifier(bindingHelper);
        injectAndRestore(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(token_);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Fires onViewChanged after every content change, so the view fields are looked up again
        // whenever the layout is replaced.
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
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked generic cast, so a wrong view type surfaces as ClassCastException at the
        // caller's cast in onViewChanged.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews source) {
        // If the layout lacks an id, the field is null and that tab gets no click listener.
        this.tabLayout = (com.ixravex.melvora.view.PagerTitleLayout) source.internalFindViewById(R.id.tab);
        this.pager = (android.support.v4.view.ViewPager) source.internalFindViewById(R.id.pager);
        {
            View view = source.internalFindViewById(R.id.tab_message);
            if (view!= null) {
                view.setOnClickListener(new MessageTabClickListener(this));
            }
        }
        {
            View view = source.internalFindViewById(R.id.tab_others);
            if (view!= null) {
                view.setOnClickListener(new ConfigTabClickListener(this));
            }
        }
        {
            View view = source.internalFindViewById(R.id.tab_lockscreen);
            if (view!= null) {
                view.setOnClickListener(new LockscreenTabClickListener(this));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (android.os.Build.VERSION.SDK_INT<5) {
            // On API levels below 5 the framework does not route the back key to onBackPressed, so
            // it is done here for the first press only; repeats are skipped and super.onKeyDown
            // still runs.
            if ((keyCode == android.view.KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
