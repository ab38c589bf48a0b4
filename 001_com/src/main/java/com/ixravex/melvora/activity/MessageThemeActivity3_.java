/*
 * Adds view binding, a logout listener and main-thread dispatch on top of MessageThemeActivity3.
 * onCreate makes viewHelper the current notifier and runs initialize, which registers the
 * listener, takes preferences from SessionManager, reads the moveTo extra and registers the logout
 * receiver. It then calls the parent onCreate, restores the old notifier and sets
 * message_theme_activity as content. That setContentView makes viewHelper call onViewChanged,
 * which binds the toolbar, tab and pager views and then calls setupTabs, so preferences is already
 * set when the stored page is read. The action-item, navigation and logout overrides re-post
 * themselves to the main thread when called from another thread.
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

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.SessionManager;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageThemeActivity3_ extends MessageThemeActivity3 implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    private final IntentFilter receiverFilter = new IntentFilter();
    /**
     * Turns the logout broadcast into an onLogout call, which does its own main-thread hop.
     * Registration happens in initialize and removal in onDestroy.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MessageThemeActivity3_.this.onLogout();
        }
    };
    /**
     * Main-looper handler used by each thread-checking override below. A posted call runs later,
     * so the caller does not wait for it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns a builder whose Intent targets MessageThemeActivity3_ rather than the parent class.
     */
    public static MessageThemeActivity3_.MessageThemeIntentBuilder intentBuilder(Context context)
    {
        return new MessageThemeActivity3_.MessageThemeIntentBuilder(context);
    }

    /**
     * Must run while viewHelper is the current notifier, so the listener registration lands on
     * viewHelper. preferences is set here, before any layout exists, because setupTabs reads it
     * during onViewChanged.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.preferences = SessionManager.getInstance(this);
        this.showSplash();
        this.receiverFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        this.registerReceiver(this.logoutReceiver, this.receiverFilter);
    }

    /**
     * Stores the moveTo Parcelable extra in moveToIntent only if the Intent carries that key.
     * Otherwise the field is left unchanged.
     */
    private void showSplash() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null && extras_.containsKey("moveTo")) {
            this.moveToIntent = (Intent)extras_.getParcelable("moveTo");
        }

    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // The caller's expected type picks T without a check, so a mismatched view fails with a
        // ClassCastException at the caller.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields are re-bound after every content change; an id missing from the layout
        // leaves its field null.
        this.toolbarTitle = (TextView)hasViews.internalFindViewById(R.id.toolbarTitle);
        this.toolbarIcon = hasViews.internalFindViewById(R.id.toolbarIcon);
        this.actionLayout = (LinearLayout)hasViews.internalFindViewById(R.id.actionLayout);
        this.toolbarBg = (LinearLayout)hasViews.internalFindViewById(R.id.toolbarBg);
        this.tabLayout = (TabLayout)hasViews.internalFindViewById(R.id.themeTab);
        this.viewPager = (ViewPager)hasViews.internalFindViewById(R.id.themePager);
        // Runs only after tabLayout, viewPager and toolbarIcon are bound, since setupTabs uses all
        // three.
        this.setupTabs();
    }

    @Override
    public void addActionItem(final View customView) {
        // onPageSelected in the parent calls addActionItem and removeActionItem, which land here.
        // On the main thread they run immediately, and from elsewhere they are posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(customView);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MessageThemeActivity3_.super.addActionItem(customView);
                }
            });
        }
    }

    @Override
    public void onLogout() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLogout();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MessageThemeActivity3_.super.onLogout();
                }
            });
        }
    }

    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The confirm click's finish passes through here. Off the main thread it is only
            // scheduled.
            super.finish();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MessageThemeActivity3_.super.finish();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onBackPressed();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MessageThemeActivity3_.super.onBackPressed();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The displaced notifier is restored after super.onCreate, so viewHelper stays current
        // only while initialize and the parent onCreate run.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        this.initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Setting content after the notifier is restored still reaches onViewChanged, because the
        // override notifies viewHelper directly.
        this.setContentView(R.layout.message_theme_activity);
    }

    @Override
    public void onDestroy() {
        // Removes the receiver added in initialize before the parent teardown.
        this.unregisterReceiver(this.logoutReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Very old platforms do not route the back key to onBackPressed themselves
        if (android.os.Build.VERSION.SDK_INT < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        // The parent still receives every key event.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void removeActionItem(final View customView) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeActionItem(customView);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MessageThemeActivity3_.super.removeActionItem(customView);
                }
            });
        }
    }

    /**
     * Each overload notifies viewHelper once the new content is in place, so views are re-bound
     * and setupTabs runs again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The new Intent may hold a different moveTo extra, so it is read again.
        super.setIntent(newIntent);
        this.showSplash();
    }

    @Override
    public void startActivity(final Intent intent) {
        // Launch calls made off the main thread are posted; startActivityForResult keeps its
        // request code in the posted call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MessageThemeActivity3_.super.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivityForResult(intent, requestCode);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MessageThemeActivity3_.super.startActivityForResult(intent, requestCode);
                }
            });
        }
    }

    /**
     * Builds a launch Intent for MessageThemeActivity3_, and startForResult picks the launcher.
     */
    public static class MessageThemeIntentBuilder extends ActivityIntentBuilder<MessageThemeActivity3_.MessageThemeIntentBuilder> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public MessageThemeIntentBuilder(Context context) {
            super(context, MessageThemeActivity3_.class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // A support fragment wins, then a platform fragment, then an Activity context, then
            // any other context. All but the support fragment path pass lastOptions, and only on
            // SDK 16 and later.
            if (this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment != null) {
                if (Build.VERSION.SDK_INT >= 16) {
                    this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
                } else {
                    this.fragment.startActivityForResult(this.intent, requestCode);
                }
            } else if (this.context instanceof Activity) {
                Activity activity = (Activity)this.context;
                if (Build.VERSION.SDK_INT >= 16) {
                    activity.startActivityForResult(this.intent, requestCode, this.lastOptions);
                } else {
                    activity.startActivityForResult(this.intent, requestCode);
                }
            } else if (Build.VERSION.SDK_INT >= 16) {
                this.context.startActivity(this.intent, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
    }
}
