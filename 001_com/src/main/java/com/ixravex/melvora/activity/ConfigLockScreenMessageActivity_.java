/*
 * Extends ConfigLockScreenMessageActivity with the wiring for its screen: view binding, click
 * routing, a logout broadcast receiver and main-thread dispatch of UI calls. onCreate makes
 * viewInjector the current notifier while init(Bundle) registers this activity as its listener,
 * gets the presenter, reads the moveTo extra and registers the logout receiver. The previous
 * notifier is restored after super.onCreate. Each setContentView overload then notifies
 * viewInjector, which calls onViewChanged to bind views and attach click handlers. UI-facing
 * overrides run directly on the main thread and otherwise post the superclass call to mainHandler,
 * and onDestroy unregisters the receiver registered in init(Bundle).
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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.impl.ConfigLockScreenMessagePresenter;
import com.ixravex.melvora.internal.AlertDialogBuilder;
import com.ixravex.melvora.view.ClockSettingView;
import com.ixravex.melvora.view.ConfigOnOffBase;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

    public final class ConfigLockScreenMessageActivity_ extends ConfigLockScreenMessageActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this activity. It is the current notifier only between the two replaceNotifier
     * calls in onCreate; afterwards setContentView calls it directly.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Gets its single action in init(Bundle), so it is empty until onCreate runs.
     */
    private final IntentFilter logoutFilter = new IntentFilter();
    /**
     * Registered without a handler, so onReceive runs on the main thread and onLogout takes its
     * direct branch rather than posting.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConfigLockScreenMessageActivity_.this.onLogout();
        }
    };
    // Calls made off the main thread are re-posted through this handler.
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns a builder whose intent targets this subclass rather than
     * ConfigLockScreenMessageActivity, so the wiring here applies when the screen is started that
     * way.
     */
    public static ConfigLockScreenMessageActivity_.IntentBuilder intentBuilder(Context context) {
        return new ConfigLockScreenMessageActivity_.IntentBuilder(context);
    }

    /**
     * Runs before super.onCreate, so the presenter, moveToIntent and the logout receiver already
     * exist when the superclass's onCreate runs. The listener registration reaches viewInjector
     * only because onCreate has already made it the current notifier.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.presenter = ConfigLockScreenMessagePresenter.getInstance((Context) this);
        this.readMoveTo();
        this.logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        // Must stay paired with unregisterReceiver in onDestroy. Removing the registration makes
        // that call throw IllegalArgumentException, and removing the unregister leaves the
        // receiver registered after destruction.
        this.registerReceiver(this.logoutReceiver, this.logoutFilter);
    }

    /**
     * Copies the moveTo extra into moveToIntent when present; a value that is not an Intent fails
     * the cast with ClassCastException. With no extras or no such key, moveToIntent keeps its
     * earlier value, including after setIntent with an intent lacking moveTo.
     */
    private void readMoveTo() {
        Bundle extras = this.getIntent().getExtras();

        if(extras != null && extras.containsKey("moveTo")) {
            this.moveToIntent = (Intent) extras.getParcelable("moveTo");
        }

    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        // Every UI override below has this shape. On the main thread the superclass method runs
        // before returning. On any other thread the call is queued on mainHandler and runs later,
        // so the caller cannot rely on its effect having happened yet. Parameters are final so the
        // Runnable can capture them.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarTitle(title);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenMessageActivity_.super.setToolbarTitle(title);
                }
            });
        }

    }

    @Override
    public void setCallName(final String callName) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setCallName(callName);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenMessageActivity_.super.setCallName(callName);
                }
            });
        }

    }

    @Override
    public void showLanguageDialog(final AlertDialogBuilder.DialogItem[] items) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLanguageDialog(items);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenMessageActivity_.super.showLanguageDialog(items);
                }
            });
        }

    }

    @Override
    public void addActionItem(final View view) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(view);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenMessageActivity_.super.addActionItem(view);
                }
            });
        }

    }

    @Override
    public void setMessage(final String message) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setMessage(message);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenMessageActivity_.super.setMessage(message);
                }
            });
        }

    }

    @Override
    public void setTitleText(final CharSequence titleText) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setTitleText(titleText);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenMessageActivity_.super.setTitleText(titleText);
                }
            });
        }

    }

    @Override
    public void setToolbarIcon(final int iconRes) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarIcon(iconRes);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenMessageActivity_.super.setToolbarIcon(iconRes);
                }
            });
        }

    }

    @Override
    public void setSubtitleText(final CharSequence subtitle) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setSubtitleText(subtitle);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenMessageActivity_.super.setSubtitleText(subtitle);
                }
            });
        }

    }

    @Override
    public void onLogout() {
        // Reached directly from logoutReceiver on the main thread, and through the post branch
        // when called from other threads.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLogout();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenMessageActivity_.super.onLogout();
                }
            });
        }

    }

    @Override
    public void setDescriptionText(final CharSequence descriptionText) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setDescriptionText(descriptionText);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenMessageActivity_.super.setDescriptionText(descriptionText);
                }
            });
        }

    }

    @Override
    public void showCallNameDialog(final CharSequence callName) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCallNameDialog(callName);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenMessageActivity_.super.showCallNameDialog(callName);
                }
            });
        }

    }

    @Override
    public void finish() {
        // From a background thread, finish is only queued, and isFinishing stays false until the
        // posted Runnable runs.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finish();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenMessageActivity_.super.finish();
                }
            });
        }

    }

    @Override
    public void onBackPressed() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onBackPressed();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenMessageActivity_.super.onBackPressed();
                }
            });
        }

    }

    /**
     * The cast is unchecked and the type is inferred from the assignment. A view of another class
     * therefore fails with ClassCastException where the result is stored, and an id absent from
     * the layout yields null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Binds the views of R.layout.config_lockscreen_message_activity and their clicks, then runs
     * init.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup needs the id to exist in R.layout.config_lockscreen_message_activity. A
        // missing clickable id leaves its field null, and the matching setOnClickListener call
        // below throws NullPointerException.
        toolbarBg = ((LinearLayout) hasViews.internalFindViewById(R.id.toolbarBg));
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
        toolbarIcon = hasViews.internalFindViewById(R.id.toolbarIcon);
        actionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.actionLayout));
        // Field names and ids differ here: titleText is the language row, subtitleText the
        // callName row and descriptionText the messageTheme row. The click handlers follow the
        // ids, not the field names.
        titleText = ((ClockSettingView) hasViews.internalFindViewById(R.id.language));
        subtitleText = ((ClockSettingView) hasViews.internalFindViewById(R.id.callName));
        descriptionText = ((ClockSettingView) hasViews.internalFindViewById(R.id.messageTheme));
        callNamePref = ((ConfigOnOffBase) hasViews.internalFindViewById(R.id.messageOnOff));
        messageNamePref = ((ConfigOnOffBase) hasViews.internalFindViewById(R.id.basicMessageOnOff));
        titleText.setOnClickListener(view -> languageClicked());
        subtitleText.setOnClickListener(view -> callName());
        descriptionText.setOnClickListener(view -> message());
        // This no-argument init() is inherited, not init(Bundle) above. It runs after every view
        // is bound and runs again on each later setContentView.
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be restored. Listener
        // registration between here and the restore goes to viewInjector.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        this.init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Runs after the previous notifier is restored but still triggers onViewChanged, because
        // the setContentView overrides notify viewInjector directly.
        this.setContentView(R.layout.config_lockscreen_message_activity);
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in onCreate, before the superclass tears the
        // activity down.
        this.unregisterReceiver(this.logoutReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API 5 the back key is not routed to onBackPressed by the system.
        if(android.os.Build.VERSION.SDK_INT < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        // super.onKeyDown still runs after the manual call, so on those old versions the key
        // reaches both onBackPressed and the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void removeActionItem(final View view) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeActionItem(view);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenMessageActivity_.super.removeActionItem(view);
                }
            });
        }

    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies only after the superclass has installed the view, so lookups in
        // onViewChanged see the new hierarchy. Calling setContentView again rebinds every field
        // and runs init() once more.
        super.setContentView(layoutResID);
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads moveTo from the replacement intent; when the key is absent, moveToIntent keeps
        // its previous value.
        super.setIntent(newIntent);
        this.readMoveTo();
    }

    @Override
    public void startActivity(final Intent intent) {
        // Launches requested from a worker thread are deferred to the main thread in the same way
        // as the UI calls above.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenMessageActivity_.super.startActivity(intent);
                }
            });
        }

    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivityForResult(intent, requestCode);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenMessageActivity_.super.startActivityForResult(intent, requestCode);
                }
            });
        }

    }

    /**
     * Carries an intent naming this subclass, so the wiring here runs when the activity starts.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<ConfigLockScreenMessageActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ConfigLockScreenMessageActivity_.class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }
}
