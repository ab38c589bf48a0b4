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

import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

    /**
     * Generated subclass of ConfigLockScreenMessageActivity. Every UI-facing override below runs
     * the parent method at once on the main thread and posts it to the main looper from any other
     * thread.
     */
    public final class ConfigLockScreenMessageActivity_ extends ConfigLockScreenMessageActivity
        implements org.androidannotations.api.b.a_2, b {

    private final c viewInjector = new c();
    private final IntentFilter logoutFilter = new IntentFilter();
    /**
     * Registered in init and unregistered in onDestroy, so it is only live between those two
     * calls.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // onLogout does its own thread check, so this does not assume which thread delivers
            // the broadcast.
            ConfigLockScreenMessageActivity_.this.onLogout();
        }
    };
    // Calls made off the main thread are re-posted through this handler.
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ConfigLockScreenMessageActivity_.IntentBuilder intentBuilder(Context context) {
        return new ConfigLockScreenMessageActivity_.IntentBuilder(context);
    }

    /**
     * Runs before super.onCreate, so presenter and moveToIntent are set before the parent's
     * onCreate code sees them.
     */
    private void init(Bundle savedInstanceState) {
        c.a((b) this);
        this.presenter = ConfigLockScreenMessagePresenter.getInstance((Context) this);
        this.readMoveTo();
        this.logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        // Called once per onCreate; onDestroy must keep the matching unregister, or the receiver
        // outlives the activity.
        this.registerReceiver(this.logoutReceiver, this.logoutFilter);
    }

    /**
     * A missing extras bundle or a missing "moveTo" key leaves moveToIntent as it was, so a later
     * intent without the key keeps the earlier target.
     */
    private void readMoveTo() {
        Bundle extras = this.getIntent().getExtras();

        if(extras != null && extras.containsKey("moveTo")) {
            this.moveToIntent = (Intent) extras.getParcelable("moveTo");
        }

    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        // From a background thread the call is queued, not run, so the title has not changed when
        // this method returns.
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

    /**
     * Any id absent from the layout yields null; click listeners are bound only to views that were
     * found.
     */
    @Override
    public void a(org.androidannotations.api.b.a_2 root) {
        this.toolbarBg = (LinearLayout) root.findViewById(R.id.toolbarBg);
        this.toolbarTitle = (TextView) root.findViewById(R.id.toolbarTitle);
        this.actionLayout = (LinearLayout) root.findViewById(R.id.actionLayout);
        this.toolbarIcon = (ImageView) root.findViewById(R.id.toolbarIcon);
        this.titleText = (ClockSettingView) root.findViewById(R.id.messageLanguage);
        this.subtitleText = (ClockSettingView) root.findViewById(R.id.messageTheme);
        this.callNamePref = (ConfigOnOffBase) root.findViewById(R.id.messageOnOff);
        this.descriptionText = (ClockSettingView) root.findViewById(R.id.messageCallname);
        this.messageNamePref = (ConfigOnOffBase) root.findViewById(R.id.basicMessageOnOff);
        View view_customMessage = root.findViewById(R.id.customMessage);
        if(view_customMessage != null) {
            view_customMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConfigLockScreenMessageActivity_.this.onSaveClicked();
                }
            });
        }

        if(this.titleText != null) {
            this.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConfigLockScreenMessageActivity_.this.onLanguageClicked();
                }
            });
        }

        if(this.subtitleText != null) {
            this.subtitleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConfigLockScreenMessageActivity_.this.onMessageClicked();
                }
            });
        }

        if(this.descriptionText != null) {
            this.descriptionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConfigLockScreenMessageActivity_.this.onCallNameClicked();
                }
            });
        }

        // Comes last so every field and listener above is already assigned when it runs.
        this.init();
    }

    @Override
    public void setBackVisible(final boolean backVisible) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setBackVisible(backVisible);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenMessageActivity_.super.setBackVisible(backVisible);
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
    public void setSubtitle(final CharSequence subtitle) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setSubtitle(subtitle);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenMessageActivity_.super.setSubtitle(subtitle);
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
    public void updateView() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateView();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenMessageActivity_.super.updateView();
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
    public void setTitleRes(final int titleRes) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setTitleRes(titleRes);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenMessageActivity_.super.setTitleRes(titleRes);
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

    /**
     * Off the main thread the finish is deferred, so code after this call still runs against a
     * live activity.
     */
    @Override
    public void finish() {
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous value is kept here and restored after super.onCreate, so the swap covers
        // only init and the parent's onCreate.
        c previousViewInjector = c.a(this.viewInjector);
        this.init(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousViewInjector);
        // The layout is set after super.onCreate returns, so view fields are still unassigned
        // while the parent's onCreate runs.
        this.setContentView(R.layout.config_lockscreen_message_activity);
    }

    @Override
    public void onDestroy() {
        this.unregisterReceiver(this.logoutReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API 5 the back key is not routed to onBackPressed by the system.
        if(org.androidannotations.api.b_2.a() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        // The key event is still handed to the parent, so handling here does not consume it.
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

    /**
     * All three setContentView overloads make the same call after the content is set; a new
     * overload needs it too.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewInjector.a((org.androidannotations.api.b.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewInjector.a((org.androidannotations.api.b.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewInjector.a((org.androidannotations.api.b.a_2) this);
    }

    /**
     * Keeps moveToIntent in step with the current intent when the intent is replaced.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.readMoveTo();
    }

    /**
     * A start from a background thread is queued, so the new activity has not launched when this
     * returns.
     */
    @Override
    public void startActivity(final Intent intent) {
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
     * Builds the launch intent for this activity; the most specific launcher that is set is used
     * to start it.
     */
    public static class IntentBuilder extends org.androidannotations.api.a.a_2<ConfigLockScreenMessageActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ConfigLockScreenMessageActivity_.class);
        }

        /**
         * Order matters: support fragment, then framework fragment, then an Activity context, so
         * the result goes to the fragment that asked for it.
         */
        @Override
        public void a(int requestCode) {
            if(this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.c, requestCode);
            } else if(this.fragment != null) {
                // The three-argument startActivityForResult overload exists only from API 16, so
                // older devices fall back to the two-argument form.
                if(Build.VERSION.SDK_INT >= 16) {
                    this.fragment.startActivityForResult(this.c, requestCode, this.a);
                } else {
                    this.fragment.startActivityForResult(this.c, requestCode);
                }
            } else if(this.b instanceof Activity) {
                Activity activity = (Activity) this.b;
                if(Build.VERSION.SDK_INT >= 16) {
                    activity.startActivityForResult(this.c, requestCode, this.a);
                } else {
                    activity.startActivityForResult(this.c, requestCode);
                }
            } else if(Build.VERSION.SDK_INT >= 16) {
                this.b.startActivity(this.c, this.a);
            } else {
                this.b.startActivity(this.c);
            }

        }
    }
}
