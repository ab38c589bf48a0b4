/*
 * Wires the lifecycle of ConfigFanLetterActivity. onCreate installs its own view-change notifier
 * while init_ injects preferences and presenter, reads intent extras and registers a logout
 * receiver, and then it inflates the layout. Each setContentView overload notifies onViewChanged,
 * which looks up the toolbar, action layout, floating button, progress view, tabs and pager, hooks
 * the button to the presenter's write action and calls initialize. UI and navigation overrides run
 * at once on the main thread and are otherwise posted to a main-looper Handler. IntentBuilder_
 * launches this screen from a fragment, support fragment, activity or plain context.
 */
package com.ixravex.melvora.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.impl.ConfigFanLetterPresenterImpl_;
import com.ixravex.melvora.model.fanletter.FanLetterTab;
import com.ixravex.melvora.util.SessionManager_;
import com.ixravex.melvora.view.ProgressView;

import java.util.List;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfigFanLetterActivity_
    extends ConfigFanLetterActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners that register while it is the current notifier in onCreate;
     * notifyViewChanged on it is what reaches onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Gets its single logout action in init_, which runs once per onCreate.
     */
    private final IntentFilter receiverFilter = new IntentFilter();
    /**
     * Calls onLogout when the logout broadcast arrives; it is registered in init_ and unregistered
     * in onDestroy, so both calls must stay paired.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            onLogout();
        }

    }
    ;
    /**
     * Bound to the main looper, so Runnables posted from worker threads run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns a builder that targets this subclass, so the extras that readExtras looks for must
     * be put on that builder's intent.
     */
    public static ConfigFanLetterActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new ConfigFanLetterActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that the registration in init_ lands on it; the
        // previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so preferences, presenter and extras are already set
        // when the base class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The overridden setContentView triggers onViewChanged here, so views are bound and
        // initialize is called only after the base onCreate has returned.
        setContentView(R.layout.config_fanletter_activity);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Every layout change re-binds the views, so calling setContentView again also runs
        // initialize again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        preferences = SessionManager_.getInstance_(this);
        presenter = ConfigFanLetterPresenterImpl_.getInstance_((Context) this);
        readExtras();
        // Only broadcasts carrying this exact action string reach logoutReceiver.
        receiverFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(logoutReceiver, receiverFilter);
    }

    /**
     * Copies the optional moveTo intent and the letterId and tab strings into the base-class
     * fields. A null bundle or an absent key leaves the field unchanged. A key that is present
     * with a null value stores null.
     */
    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("moveTo")) {
                moveToIntent = (Intent) extras.getParcelable("moveTo");
            }
            if (extras.containsKey("letterId")) {
                fanLetterId = extras.getString("letterId");
            }
            if (extras.containsKey("tab")) {
                fanLetterName = extras.getString("tab");
            }
        }
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // The cast is unchecked: T is taken from the caller, so a view of the wrong type fails
        // with ClassCastException where the result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id that is missing from the current layout yields null; in this method only fab is
        // checked for null before use.
        toolbarBg = (LinearLayout) hasViews.internalFindViewById(R.id.toolbarBg);
        toolbarTitle = (TextView) hasViews.internalFindViewById(R.id.toolbarTitle);
        toolbarIcon = hasViews.internalFindViewById(R.id.toolbarIcon);
        actionLayout = (LinearLayout) hasViews.internalFindViewById(R.id.actionLayout);
        fab = (FloatingActionButton) hasViews.internalFindViewById(R.id.writeAction);
        progressView = (ProgressView) hasViews.internalFindViewById(R.id.pbar);
        tabLayout = (TabLayout) hasViews.internalFindViewById(R.id.fanLetterTab);
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.fanLetterPager);
        // The write listener is attached only when the layout contains writeAction.
        if (fab != null) {
            fab.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    presenter.onWriteClick();
                }

            });
        }
        // Called last, so all the fields above are bound before the base class's initialize runs.
        initialize();
    }

    @Override
    public void onDestroy() {
        // Matches registerReceiver in init_; without it the receiver would outlive the destroyed
        // activity.
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // On the UI thread the call runs at once. From any other thread it is posted and runs
        // later, so the caller returns before the back action happens.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.onBackPressed();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigFanLetterActivity_.super.onBackPressed();
                }

            });
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before ECLAIR the framework does not route BACK to onBackPressed, so the first
        // non-repeated BACK press is forwarded by hand; super.onKeyDown still runs in every case.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Uses the same thread check as onBackPressed; from a worker thread the activity finishes
        // only when the main looper reaches the posted Runnable.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.finish();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigFanLetterActivity_.super.finish();
                }

            });
        }

    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        // The parameters are final so the posted Runnable can capture intent and requestCode
        // unchanged.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.startActivityForResult(intent, requestCode);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigFanLetterActivity_.super.startActivityForResult(intent, requestCode);
                }

            });
        }

    }

    @Override
    public void startActivity(final Intent intent) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.startActivity(intent);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigFanLetterActivity_.super.startActivity(intent);
                }

            });
        }

    }

    /**
     * Builds the launch intent for this screen; fragment and supportFragment, when set, decide
     * which component receives the result in startForResult.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ConfigFanLetterActivity_.IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, ConfigFanLetterActivity_.class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Picks the starter in this order: support fragment, then framework fragment, then an
            // Activity context, then a plain context. The JELLY_BEAN checks select the overloads
            // that also pass lastOptions.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            activity.startActivityForResult(intent, requestCode, lastOptions);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped and the intent is started plainly.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Returned with the builder's context, whichever path launched the intent.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so the fields follow the new intent; keys missing from it keep their
        // old values.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void refreshCurrentFragment() {
        // Same main-thread dispatch as onBackPressed; off the UI thread the refresh is deferred.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.refreshCurrentFragment();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigFanLetterActivity_.super.refreshCurrentFragment();
                }

            });
        }

    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.setToolbarTitle(title);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigFanLetterActivity_.super.setToolbarTitle(title);
                }

            });
        }

    }

    @Override
    public void addActionItem(final View view) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.addActionItem(view);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigFanLetterActivity_.super.addActionItem(view);
                }

            });
        }

    }

    @Override
    public void removeActionItem(final View view) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.removeActionItem(view);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigFanLetterActivity_.super.removeActionItem(view);
                }

            });
        }

    }

}
