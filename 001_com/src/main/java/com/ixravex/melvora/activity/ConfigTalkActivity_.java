/*
 * Extends ConfigTalkActivity to bind its views, read its launch extras and close it on logout. In
 * onCreate it sets prefs and reads the "moveTo" and "tab" extras before the parent's onCreate
 * runs. It then inflates config_talk_activity, and the overridden setContentView triggers
 * onViewChanged, which binds the toolbar, tab and pager views and calls setupViews. Navigation and
 * action-item calls made off the UI thread are posted to the main looper instead of running at
 * once. IntentBuilder writes the same two extras that readIntentExtras reads back.
 */
package com.ixravex.melvora.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.SessionManager_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfigTalkActivity_
        extends ConfigTalkActivity
        implements HasViews, OnViewChangedListener {


    /**
     * Listeners registered during init_ attach here; the setContentView overloads fire it, so view
     * fields are bound only once a layout exists.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    private final IntentFilter intentFilter = new IntentFilter();

    /**
     * Registered in init_ and unregistered in onDestroy, so each instance registers exactly once
     * and releases it when destroyed.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    /**
     * Bound to the main looper, so every runnable posted through it runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static ConfigTalkActivity_.IntentBuilder createIntentBuilder(Context context) {
        return new ConfigTalkActivity_.IntentBuilder(context);
    }

    /**
     * Must run while viewHelper is the current notifier (see onCreate), so that
     * registerOnViewChangedListener attaches this activity to viewHelper rather than to another
     * notifier.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        prefs = SessionManager_.getInstance_(this);
        readIntentExtras();
        intentFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(logoutReceiver, intentFilter);
    }

    /**
     * Absent extras leave moveTo and tabIndex at their current values; setIntent calls this again,
     * so a new Intent refreshes them.
     */
    private void readIntentExtras() {
        Bundle intent_ = getIntent().getExtras();
        if (intent_ != null) {
            if (intent_.containsKey("moveTo")) {
                // The extra holds a whole Intent, stored as a Parcelable by
                // IntentBuilder.setMoveTo.
                this.moveTo = ((Intent) intent_.getParcelable("moveTo"));
            }
            if (intent_.containsKey("tab")) {
                tabIndex = intent_.getInt("tab");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after a layout is set; a field is null if its id is not in that layout. setupViews
        // is called last so it sees every bound view.
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
        actionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.actionLayout));
        toolbarIcon = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.toolbarIcon));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.talkPager));
        rightMarker = hasViews.internalFindViewById(R.id.tabDivider2);
        tabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.talkTab));
        leftMarker = hasViews.internalFindViewById(R.id.tabDivider1);
        setupViews();
    }

    @Override
    public void addActionItem(final View item) {
        // The overrides below share this pattern: on the main thread the parent method runs at
        // once, otherwise it is posted and runs later, so the caller returns before it takes
        // effect.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(item);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigTalkActivity_.super.addActionItem(item);
                }
            });
        }
    }

    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finish();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigTalkActivity_.super.finish();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onBackPressed();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigTalkActivity_.super.onBackPressed();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewHelper stays current only for init_ and super.onCreate; the previous notifier is
        // then restored, so registrations made here do not leak into it.
        OnViewChangedNotifier parentHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(parentHelper);
        // Called after super.onCreate; the overridden setContentView then notifies viewHelper,
        // which calls onViewChanged.
        setContentView(R.layout.config_talk_activity);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver call in init_ and happens before the parent tears down.
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below ECLAIR is the back key routed to onBackPressed by hand; on every version the
        // event still goes on to super.onKeyDown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void removeActionItem(final View item) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeActionItem(item);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigTalkActivity_.super.removeActionItem(item);
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Triggers onViewChanged, re-binding fields against the new layout.
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps moveTo and tabIndex in step with the replaced Intent.
        readIntentExtras();
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigTalkActivity_.super.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivityForResult(intent, requestCode);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigTalkActivity_.super.startActivityForResult(intent, requestCode);
                }
            });
        }
    }


    /**
     * Stores extras under the "moveTo" and "tab" keys, the same keys readIntentExtras looks up.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<ConfigTalkActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ConfigTalkActivity_.class);
        }

        public ConfigTalkActivity_.IntentBuilder setMoveTo(Intent moveTo) {
            return super.extra("moveTo", moveTo);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is chosen in order: support fragment, then fragment, then an Activity
            // context, then a plain context. With a plain context startActivity is used, so
            // requestCode is dropped and no result comes back. lastOptions is passed only from API
            // 16.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        if (Build.VERSION.SDK_INT >= 16) {
                            activity.startActivityForResult(intent, requestCode, lastOptions);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Wraps the same context the builder was created with.
            return new PostActivityStarter(context);
        }

        /**
         * The value becomes tabIndex when the activity reads its extras.
         */
        public ConfigTalkActivity_.IntentBuilder setTab(int tab) {
            return super.extra("tab", tab);
        }

    }

}
