/*
 * Extends ConfigSettingsActivity with view binding, click wiring, a logout receiver and
 * main-thread dispatch for UI calls. onCreate makes this instance's OnViewChangedNotifier current
 * while init_ runs. init_ registers this activity as a view-change listener, obtains the
 * presenter, reads the "moveTo" extra and registers the logout receiver; onDestroy unregisters
 * that receiver. Each setContentView overload fires the notifier, which calls onViewChanged to
 * bind fields, attach click handlers and finally call initPresenter. UI-facing overrides run the
 * parent method directly on the main thread and otherwise post it to mainHandler, and
 * IntentBuilder_ launches the activity from a fragment, an activity or a plain Context.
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
import com.ixravex.melvora.activity.presenter.config.ConfigSettingsPresenter;
import com.ixravex.melvora.view.ClockSettingView;
import com.ixravex.melvora.view.ConfigOnOffBase;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfigSettingsActivity_
    extends ConfigSettingsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects listeners registered while it is the current notifier; the setContentView overloads
     * fire it so onViewChanged runs only once a layout exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter receiverFilter = new IntentFilter();
    /**
     * Forwards the logout broadcast to onLogout; it is registered in init_ and unregistered in
     * onDestroy, so it is active from creation until destruction.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            ConfigSettingsActivity_.this.onLogout();
        }

    }
    ;
    /**
     * Bound to the main looper, so runnables posted from other threads run on the UI thread later,
     * not synchronously with the caller.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs before super.onCreate, so the presenter and moveTo are already set when the
        // parent's onCreate runs; the previous notifier is restored afterwards so later
        // registrations elsewhere do not attach to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This triggers notifyViewChanged and then onViewChanged, which ends in initPresenter, so
        // the presenter must already have been assigned in init_.
        setContentView(R.layout.config_settings_activity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5 the framework does not call onBackPressed itself, so the first
        // non-repeated back press is routed there by hand; the key event is still passed to super.
        if ((android.os.Build.VERSION.SDK_INT < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is onViewChangedNotifier_ because
        // onCreate swapped it in beforehand.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        presenter = ConfigSettingsPresenter.getInstance(this);
        readMoveTo();
        // The action must match the logout broadcast string exactly, or onLogout is never reached.
        receiverFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(logoutReceiver, receiverFilter);
    }

    /**
     * Leaves moveTo untouched when there are no extras or no "moveTo" key, so a value read from an
     * earlier intent survives.
     */
    private void readMoveTo() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("moveTo")) {
                // The parcelable is cast to Intent, so a non-Intent value stored under "moveTo"
                // throws ClassCastException here.
                moveTo = ((Intent) extras_.getParcelable("moveTo"));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy ends the registration made in init_; unregistering
        // a receiver that is not registered throws IllegalArgumentException.
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload notifies after the layout is set, so views are bound no matter which
        // variant the parent calls.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        // A new intent that carries "moveTo" replaces the stored target; one without the key keeps
        // the old one.
        super.setIntent(intent);
        readMoveTo();
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // The cast is unchecked, so requesting the wrong view type fails only at the caller's
        // assignment.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These lookups return null when the layout lacks an id; the casts pass null through, so
        // later use of a missing view fails with NullPointerException.
        actionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.actionLayout));
        toolbarIcon = (hasViews.internalFindViewById(R.id.toolbarIcon));
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
        toolbarBg = ((LinearLayout) hasViews.internalFindViewById(R.id.toolbarBg));
        secondPrefView = ((ConfigOnOffBase) hasViews.internalFindViewById(R.id.mobileData));
        firstPrefView = ((ConfigOnOffBase) hasViews.internalFindViewById(R.id.pushNoti));
        firstText = ((ClockSettingView) hasViews.internalFindViewById(R.id.diskCache));
        secondText = ((ClockSettingView) hasViews.internalFindViewById(R.id.appVersion));
        thirdPrefView = ((ConfigOnOffBase) hasViews.internalFindViewById(R.id.wifiContent));
        {
            // Field names and layout ids do not line up one-to-one (thanksTo calls thirdText), so
            // renaming either side means checking these mappings by hand.
            View view = hasViews.internalFindViewById(R.id.thanksTo);
            // A view missing from the layout is skipped silently and gets no handler.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ConfigSettingsActivity_.this.thirdText();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.newsAndTip);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ConfigSettingsActivity_.this.thirdPrefView();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.profile);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ConfigSettingsActivity_.this.firstPrefView();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.inquire);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ConfigSettingsActivity_.this.secondPrefView();
                    }

                }
                );
            }
        }
        // firstText and secondText are kept as fields and also act as click targets.
        if (firstText!= null) {
            firstText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfigSettingsActivity_.this.firstText();
                }

            }
            );
        }
        if (secondText!= null) {
            secondText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfigSettingsActivity_.this.secondText();
                }

            }
            );
        }
        // Called last so that every field and listener is in place before the presenter starts
        // pushing data.
        initPresenter();
    }

    @Override
    public void addActionItem(final View actionView) {
        // Off the main thread the parent call is posted, so it runs after the caller returns;
        // posts from a single thread keep their order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(actionView);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    // The qualified super call reaches the parent implementation; calling
                    // addActionItem on the outer instance would only repeat the thread check.
                    ConfigSettingsActivity_.super.addActionItem(actionView);
                }

            }
            );
        }
    }

    @Override
    public void setSecondText(final CharSequence second) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setSecondText(second);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigSettingsActivity_.super.setSecondText(second);
                }

            }
            );
        }
    }

    @Override
    public void onBackPressed() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onBackPressed();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigSettingsActivity_.super.onBackPressed();
                }

            }
            );
        }
    }

    @Override
    public void showCacheDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCacheDialog();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigSettingsActivity_.super.showCacheDialog();
                }

            }
            );
        }
    }

    @Override
    public void finish() {
        // A finish requested from a worker thread is deferred, so the activity stays alive until
        // the main looper processes the post.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finish();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigSettingsActivity_.super.finish();
                }

            }
            );
        }
    }

    @Override
    public void setFirstText(final CharSequence first) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setFirstText(first);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigSettingsActivity_.super.setFirstText(first);
                }

            }
            );
        }
    }

    @Override
    public void removeActionItem(final View actionView) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeActionItem(actionView);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigSettingsActivity_.super.removeActionItem(actionView);
                }

            }
            );
        }
    }

    @Override
    public void setSecondPref(final String second) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setSecondPref(second);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigSettingsActivity_.super.setSecondPref(second);
                }

            }
            );
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigSettingsActivity_.super.startActivity(intent);
                }

            }
            );
        }
    }

    @Override
    public void setThirdPref(final String third) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setThirdPref(third);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigSettingsActivity_.super.setThirdPref(third);
                }

            }
            );
        }
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivityForResult(intent, requestCode);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigSettingsActivity_.super.startActivityForResult(intent, requestCode);
                }

            }
            );
        }
    }

    /**
     * Static entry point that returns a builder bound to this activity class.
     */
    public static ConfigSettingsActivity_ .IntentBuilder_ intent(Context context) {
        return new ConfigSettingsActivity_ .IntentBuilder_(context);
    }

    /**
     * Builds the launch intent; fragment_ and supportFragment_ set the launch source and are
     * checked before the Context.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ConfigSettingsActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, ConfigSettingsActivity_.class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (fragment_!= null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment_.startActivityForResult(intent, requestCode);
                }
            } else if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    activity.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    activity.startActivityForResult(intent, requestCode);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                context.startActivity(intent, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
