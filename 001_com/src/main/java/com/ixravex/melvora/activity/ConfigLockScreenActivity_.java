/*
 * Binds the lock-screen configuration activity to its layout and keeps its UI calls on the main
 * thread. onCreate temporarily installs viewInjector and registers this activity as its listener.
 * It then loads preferences, reads the "moveTo" and "tab" extras and subscribes to the logout
 * broadcast. setContentView afterwards fires onViewChanged, which looks up every view and then
 * calls checkUserInfo. The overridden UI methods run directly on the main looper and otherwise
 * post to mainHandler, while IntentBuilder creates intents using the same extra keys this activity
 * reads.
 */
package com.ixravex.melvora.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.android.material.tabs.TabLayout;
import android.support.v4.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.SessionManager;

public final class ConfigLockScreenActivity_ extends ConfigLockScreenActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * During initialize this activity is registered as the notifier's listener; each
     * setContentView overload then calls notifyViewChanged, so the view fields are rebound
     * whenever the content changes.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();
    private final IntentFilter logoutFilter = new IntentFilter();
    /**
     * Any broadcast matching logoutFilter calls onLogout, which is itself routed to the main
     * thread further down.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onLogout();
        }
    };
    /**
     * Handler bound to the main looper; calls made from other threads are queued here and run
     * later, so the caller never waits for them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private void initialize(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // preferences is assigned before super.onCreate and before the layout is set, because
        // checkUserInfo reads it as soon as the views are bound.
        preferences = SessionManager.getInstance(this);
        readIntentExtras();
        // The receiver is registered here in onCreate and unregistered in onDestroy; the two must
        // stay paired, or the receiver leaks or unregisterReceiver throws.
        logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(logoutReceiver, logoutFilter);
    }

    /**
     * The keys "moveTo" and "tab" match IntentBuilder.setMoveTo and setTab; an absent key leaves
     * the current field value untouched.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("moveTo")) {
                moveTo = ((android.content.Intent) extras_.getParcelable("moveTo"));
            }
            if (extras_.containsKey("tab")) {
                tab = ((int) extras_.getInt("tab"));
            }
        }
    }

    /**
     * Re-reads the extras when the intent is replaced, so moveTo and tab follow the newest intent;
     * a new tab only shows once the pager is set up again.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * Builds an intent from any Context; the Fragment overload below also lets startForResult
     * deliver the result to that fragment.
     */
    public static ConfigLockScreenActivity_.IntentBuilder createIntentBuilder(Context context) {
        return new ConfigLockScreenActivity_.IntentBuilder(context);
    }

    public static ConfigLockScreenActivity_.IntentBuilder createIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new ConfigLockScreenActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is swapped out so the listener registration inside initialize
        // attaches to viewInjector. It is restored right after super.onCreate so other screens
        // keep their own notifier.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Called last, so onViewChanged, and with it checkUserInfo, runs only after preferences
        // and extras are ready.
        setContentView(R.layout.config_lockscreen_activity);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // The cast is unchecked here; a wrong view type fails with ClassCastException at the
        // explicit cast in onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Runs on every notifyViewChanged, so after each setContentView call; an id missing from the
     * layout leaves its field null. checkUserInfo comes last because it uses toolbarIcon and, on
     * the permission path, the pager, tab bar and dividers.
     */
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        actionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.actionLayout));
        toolbarIcon = (hasViews.internalFindViewById(R.id.toolbarIcon));
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
        toolbarBg = ((LinearLayout) hasViews.internalFindViewById(R.id.toolbarBg));
        tabDivider2 = hasViews.internalFindViewById(R.id.tabDivider2);
        configTab = ((TabLayout) hasViews.internalFindViewById(R.id.configTab));
        tabDivider1 = hasViews.internalFindViewById(R.id.tabDivider1);
        configPager = ((ViewPager) hasViews.internalFindViewById(R.id.configPager));
        checkUserInfo();
    }

    @Override
    public void setToolbarTitle(final CharSequence toolbarTitle) {
        // Every wrapper below follows this pattern: a direct call on the main thread, otherwise a
        // posted call that runs after the main thread's current work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setToolbarTitle(toolbarTitle);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call invokes the parent implementation directly, rather
                    // than re-entering this override and its looper check.
                    ConfigLockScreenActivity_.super.setToolbarTitle(toolbarTitle);
                }
            });
        }
    }

    @Override
    public void finish() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Reached from checkUserInfo after the redirect; off the main thread, the activity
            // closes only when the posted call runs.
            super.finish();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenActivity_.super.finish();
                }
            });
        }
    }

    @Override
    public void setToolbarIcon(final int iconRes) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setToolbarIcon(iconRes);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenActivity_.super.setToolbarIcon(iconRes);
                }
            });
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // When reached from the onCreate path through checkUserInfo, this is already on the
            // main thread and starts immediately.
            super.startActivity(intent);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenActivity_.super.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.startActivityForResult(intent, requestCode);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenActivity_.super.startActivityForResult(intent, requestCode);
                }
            });
        }
    }

    @Override
    public void removeActionItem(final View v) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.removeActionItem(v);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenActivity_.super.removeActionItem(v);
                }
            });
        }
    }

    @Override
    public void onLogout() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // registerReceiver without a handler delivers broadcasts on the main thread, so a call
            // from logoutReceiver takes this direct branch.
            super.onLogout();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenActivity_.super.onLogout();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Also reached from onKeyDown on old API levels, which runs on the main thread, so
            // that path calls the parent at once.
            super.onBackPressed();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenActivity_.super.onBackPressed();
                }
            });
        }
    }

    @Override
    public void addActionItem(final View v) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.addActionItem(v);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenActivity_.super.addActionItem(v);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, so no logout broadcast reaches a destroyed activity.
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API level 5 does a first, non-repeated Back press call onBackPressed here; on
        // later levels the event goes straight to the parent handler.
        if ((android.os.Build.VERSION.SDK_INT <5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds intents that open this activity; setTab and setMoveTo store the extras that
     * readIntentExtras looks for.
     */
    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<ConfigLockScreenActivity_.IntentBuilder>
    {

        private Fragment supportFragment;
        private android.app.Fragment nativeFragment;

        public IntentBuilder(Context context) {
            super(context, ConfigLockScreenActivity_.class);
        }

        /**
         * Uses the fragment's activity as the context and keeps the fragment, so startForResult
         * can route the result back to it.
         */
        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ConfigLockScreenActivity_.class);
            supportFragment = fragment;
        }

        public ConfigLockScreenActivity_.IntentBuilder setTab(int tab) {
            // For example, setTab(2) stores the int extra "tab"=2, which readIntentExtras copies
            // into tab, so the third page opens unless a link parameter overrides it.
            return super.extra("tab", tab);
        }

        public ConfigLockScreenActivity_.IntentBuilder setMoveTo(Intent moveTo) {
            // The stored intent is started later only if it resolves inside this app's package.
            return super.extra("moveTo", moveTo);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (nativeFragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        nativeFragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        nativeFragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            activity.startActivityForResult(intent, requestCode, lastOptions);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Returns a PostActivityStarter built on the builder's context, whichever branch
            // launched the activity.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
