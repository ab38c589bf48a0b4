/*
 * Wires the clock settings activity to its layout, its presenter and the main thread. Before the
 * layout is set, onCreate obtains the presenter from ClockPresenterFactory, reads the "moveTo"
 * extra and subscribes to the logout broadcast. setContentView then fires onViewChanged, which
 * binds the toolbar and both ClockSettingView rows, attaches click listeners and calls the
 * no-argument initialize. Each presenter callback and UI method is overridden to run directly on
 * the main looper or be posted there, so the presenter may call them from any thread.
 * ClockIntentBuilder creates the intents that open this screen.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.impl.ClockPresenterFactory;
import com.ixravex.melvora.internal.AlertDialogBuilder.DialogItem;
import com.ixravex.melvora.view.ClockSettingView;

public final class ConfigLockScreenClockActivity_
    extends ConfigLockScreenClockActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Each of the three setContentView overloads notifies this after the content changes, so
     * onViewChanged rebinds the fields whenever the layout is replaced.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();
    private final IntentFilter logoutFilter = new IntentFilter();
    /**
     * Broadcasts carrying the logout action call onLogout, which is routed to the main thread
     * further down.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onLogout();
        }
    };
    /**
     * Runs posted Runnables on the main looper in the order they were posted; a call that posts
     * returns before its work is done.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Two initialize methods exist. This one, taking a Bundle, prepares state before
     * super.onCreate. The inherited one without arguments runs from onViewChanged once the views
     * exist.
     */
    private void initialize(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // The presenter must exist before the layout is set, because onViewChanged ends by calling
        // initialize, which attaches and loads through it.
        presenter = ClockPresenterFactory.getInstance(this);
        readIntentExtras();
        logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        // Paired with unregisterReceiver in onDestroy; removing either side leaks the receiver or
        // makes unregisterReceiver throw.
        registerReceiver(logoutReceiver, logoutFilter);
    }

    /**
     * Only "moveTo" is read here; this screen takes no tab extra.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("moveTo")) {
                moveTo = ((android.content.Intent) extras_.getParcelable("moveTo"));
            }
        }
    }

    public static ConfigLockScreenClockActivity_.ClockIntentBuilder createIntentBuilder(Context context) {
        return new ConfigLockScreenClockActivity_.ClockIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in viewInjector while initialize and super.onCreate run, so the listener
        // registration lands on it, then restores the previous notifier.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Set last, so view binding and initialize find the presenter and extras already in place.
        setContentView(R.layout.config_lockscreen_clock_activity);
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
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Runs after every setContentView; an id absent from the layout leaves its field null. The two
     * rows get click listeners only when found, and each click goes to the matching handler, which
     * forwards it to the presenter.
     */
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
        actionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.actionLayout));
        toolbarIcon = (hasViews.internalFindViewById(R.id.toolbarIcon));
        toolbarBg = ((LinearLayout) hasViews.internalFindViewById(R.id.toolbarBg));
        clockPosition = ((ClockSettingView) hasViews.internalFindViewById(R.id.clockPosition));
        clockForm = ((ClockSettingView) hasViews.internalFindViewById(R.id.clockForm));
        if (clockForm!= null) {
            clockForm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConfigLockScreenClockActivity_.this.onFormClicked();
                }
            });
        }
        if (clockPosition!= null) {
            clockPosition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConfigLockScreenClockActivity_.this.onPositionClicked();
                }
            });
        }
        // Called after the listeners are attached, so settings loaded by the presenter land in
        // rows that are already bound and clickable.
        initialize();
    }

    /**
     * Re-reads moveTo whenever the intent is replaced, so the stored value follows the newest
     * intent.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no logout broadcast is delivered to a destroyed
        // activity.
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onBackPressed();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenClockActivity_.super.onBackPressed();
                }
            });
        }
    }

    @Override
    public void showPositionDialog(final DialogItem[] dialogItems) {
        // Dialogs must be built on the main thread. Off it, the call is posted and the dialog
        // appears after the main thread's current work, still subject to the parent's isFinishing
        // check.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.showPositionDialog(dialogItems);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the parent implementation directly,
                    // bypassing the looper check in this override.
                    ConfigLockScreenClockActivity_.super.showPositionDialog(dialogItems);
                }
            });
        }
    }

    @Override
    public void showFormDialog(final DialogItem[] dialogItems) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.showFormDialog(dialogItems);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenClockActivity_.super.showFormDialog(dialogItems);
                }
            });
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.startActivity(intent);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenClockActivity_.super.startActivity(intent);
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
                    ConfigLockScreenClockActivity_.super.addActionItem(v);
                }
            });
        }
    }

    @Override
    public void onLogout() {
        // registerReceiver without a handler delivers on the main thread, so a logout from
        // logoutReceiver takes this direct branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onLogout();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenClockActivity_.super.onLogout();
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
                    ConfigLockScreenClockActivity_.super.startActivityForResult(intent, requestCode);
                }
            });
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence toolbarTitle) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setToolbarTitle(toolbarTitle);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenClockActivity_.super.setToolbarTitle(toolbarTitle);
                }
            });
        }
    }

    @Override
    public void setPositionText(final CharSequence position) {
        // Position text from a worker thread is posted; if the activity has started finishing by
        // the time it runs, the parent drops it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setPositionText(position);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenClockActivity_.super.setPositionText(position);
                }
            });
        }
    }

    @Override
    public void setFormText(final CharSequence form) {
        // Posted form-text updates apply in the order they were posted, so when several are queued
        // the last one is what the row shows.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setFormText(form);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenClockActivity_.super.setFormText(form);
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
                    ConfigLockScreenClockActivity_.super.setToolbarIcon(iconRes);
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
                    ConfigLockScreenClockActivity_.super.removeActionItem(v);
                }
            });
        }
    }

    @Override
    public void finish() {
        // Off the main thread, the activity closes only when the posted Runnable runs, not when
        // this call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.finish();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenClockActivity_.super.finish();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API level 5 and above this condition is false and the key event goes straight to the
        // parent handler; below it, a first Back press also calls onBackPressed.
        if ((android.os.Build.VERSION.SDK_INT <5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds intents that open this activity; it defines no extra setters of its own, unlike the
     * config screen's builder.
     */
    public static class ClockIntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<ConfigLockScreenClockActivity_.ClockIntentBuilder>
    {

        private android.app.Fragment nativeFragment;
        private android.support.v4.app.Fragment supportFragment;

        public ClockIntentBuilder(Context context) {
            super(context, ConfigLockScreenClockActivity_.class);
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
            // Returns a PostActivityStarter for the builder's context, whichever branch launched
            // the activity.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
