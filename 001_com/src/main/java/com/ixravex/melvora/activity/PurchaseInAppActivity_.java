/*
 * Extends PurchaseInAppActivity to wire up its fields, views and threading, and hands every real
 * action to the parent class. On create it looks up the shared singletons, reads the launch extras
 * and registers a logout broadcast receiver. Setting the content view then binds the views and
 * calls startBilling. Methods that touch the UI or start activities always run on the main thread:
 * directly when already there, otherwise by posting to a main-looper Handler. The billing calls
 * verifyPurchase, requestIssuePayload, cancelPurchase, fetchConfig and reportChargeCallback are
 * queued on BackgroundExecutor. The nested IntentBuilder creates launch intents that carry the
 * item parcel.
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
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.billing.BillingPurchase;
import com.ixravex.melvora.internal.billing.BillingClientHelper_;
import com.ixravex.melvora.model.fanletter.FanLetterChargeItem;
import com.ixravex.melvora.util.CacheStore_;
import com.ixravex.melvora.util.SessionManager_;
import com.ixravex.melvora.view.ProgressView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PurchaseInAppActivity_ extends PurchaseInAppActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives this activity as its listener during onCreate and fires onViewChanged each time a
     * content view is set.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    private final IntentFilter actionFilter = new IntentFilter();
    /**
     * Calls onLogout when the logout action held in actionFilter is broadcast. It is registered in
     * initialize and unregistered in onDestroy, so it is active between onCreate and onDestroy.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            PurchaseInAppActivity_.this.onLogout();
        }

    }
;
    /**
     * Bound to the main looper in the constructor. Calls made from other threads are posted
     * through it onto the UI thread.
     */
    private Handler mainHandler;

    public PurchaseInAppActivity_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * Runs inside onCreate before super.onCreate, so the parent already sees prefs, retryChecker,
     * pointStore, apiClient and the extras when it runs. The bundle argument is not read here.
     */
    private void initialize(Bundle bundle) {
        // Registers on whichever notifier onCreate has swapped in, which is viewHelper.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        prefs = SessionManager_.getInstance_(this);
        retryChecker = CacheStore_.getInstance_(this);
        pointStore = com.ixravex.melvora.util.Preferences_.getInstance_(this);
        apiClient = BillingClientHelper_.getInstance_(this);
        buildPaymentKey();
        actionFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(logoutReceiver, actionFilter);
    }

    /**
     * Copies the moveTo intent and the itemParcel extra into the parent's fields. If the extras
     * are absent or a key is missing, the previous value stays in place. It runs again from
     * setIntent, so a new intent refreshes both fields.
     */
    private void buildPaymentKey() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("moveTo")) {
                moveToIntent = (Intent)extras.getParcelable("moveTo");
            }
            if (extras.containsKey("itemParcel")) {
                chargeItemParcel = extras.getParcelable("itemParcel");
            }
        }
    }

    @Override
    public void setLoadingVisibility(final int visibility) {
        // On the main thread the parent runs immediately. From any other thread the call is posted
        // and returns before the parent's method has run; every main-thread wrapper below behaves
        // the same way.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setLoadingVisibility(visibility);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    PurchaseInAppActivity_.super.setLoadingVisibility(visibility);
                }

            }
);
        }
    }

    @Override
    public void verifyPurchase(final BillingPurchase purchase) {
        // Queued on BackgroundExecutor, so the caller returns at once. Any Throwable from the
        // parent's work is passed to the default uncaught-exception handler instead of being
        // swallowed by the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PurchaseInAppActivity_.super.verifyPurchase(purchase);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        }
);
    }

    /**
     * Same background pattern as verifyPurchase; only the call moves off-thread, and the item is
     * used as passed.
     */
    @Override
    public void requestIssuePayload(final FanLetterChargeItem item) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PurchaseInAppActivity_.super.requestIssuePayload(item);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        }
);
    }

    @Override
    public void launchPurchaseFlow(final FanLetterChargeItem item, final String p) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.launchPurchaseFlow(item, p);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    PurchaseInAppActivity_.super.launchPurchaseFlow(item, p);
                }

            }
);
        }
    }

    @Override
    public void cancelPurchase(final String paymentKey) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PurchaseInAppActivity_.super.cancelPurchase(paymentKey);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        }
);
    }

    /**
     * Unchecked cast: the type the caller expects decides T, so an id whose view has a different
     * type fails with ClassCastException at the assignment.
     */
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Reached through viewHelper after setContentView. It binds the views the parent uses and only
     * then calls startBilling, so billing starts with those views present.
     */
    @Override
    public void onViewChanged(HasViews hasviews) {
        actionLayout = (LinearLayout)hasviews.internalFindViewById(R.id.actionLayout);
        toolbarIcon = hasviews.internalFindViewById(R.id.toolbarIcon);
        toolbarTitle = (TextView)hasviews.internalFindViewById(R.id.toolbarTitle);
        toolbarBg = (LinearLayout)hasviews.internalFindViewById(R.id.toolbarBg);
        loadingView = (ProgressView)hasviews.internalFindViewById(R.id.pbar);
        startBilling();
    }

    @Override
    public void addActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(view);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    PurchaseInAppActivity_.super.addActionItem(view);
                }

            }
);
        }
    }

    @Override
    public void consumePurchase(final BillingPurchase purchase) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.consumePurchase(purchase);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    PurchaseInAppActivity_.super.consumePurchase(purchase);
                }

            }
);
        }
    }

    @Override
    public void fetchConfig() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PurchaseInAppActivity_.super.fetchConfig();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        }
);
    }

    @Override
    public void reportChargeCallback(final BillingPurchase purchase) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PurchaseInAppActivity_.super.reportChargeCallback(purchase);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        }
);
    }

    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finish();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    PurchaseInAppActivity_.super.finish();
                }

            }
);
        }
    }

    @Override
    public void onBackPressed() {
        // When called from a worker thread, back handling happens later, once the posted message
        // reaches the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onBackPressed();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    PurchaseInAppActivity_.super.onBackPressed();
                }

            }
);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Swaps in this activity's notifier so that initialize registers with it. The previous
        // notifier is restored after super.onCreate. setContentView runs last, so onViewChanged
        // and startBilling follow the parent's onCreate.
        OnViewChangedNotifier viewhelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initialize(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewhelper);
        setContentView(R.layout.purchase_inapp_activity);
    }

    @Override
    public void onDestroy() {
        // Pairs with registerReceiver in initialize.
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent) {
        // Very old platforms do not route the back key to onBackPressed themselves
        if (android.os.Build.VERSION.SDK_INT < 5 && i == 4 && keyevent.getRepeatCount() == 0) {
            onBackPressed();
        }
        // The key is still passed to the parent, so default handling runs as well after the
        // old-platform back call.
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void removeActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeActionItem(view);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    PurchaseInAppActivity_.super.removeActionItem(view);
                }

            }
);
        }
    }

    @Override
    public void setContentView(int i) {
        // Each setContentView variant notifies viewHelper, so the view fields are rebound and
        // startBilling runs again after any layout change.
        super.setContentView(i);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        // The new intent is stored first, so buildPaymentKey reads its extras rather than the old
        // ones.
        super.setIntent(intent);
        buildPaymentKey();
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    PurchaseInAppActivity_.super.startActivity(intent);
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
                    PurchaseInAppActivity_.super.startActivityForResult(intent, requestCode);
                }

            }
);
        }
    }

    /**
     * Builds intents that target this class. withItemParcel sets the extra that buildPaymentKey
     * later reads back into chargeItemParcel.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, com.ixravex.melvora.activity.PurchaseInAppActivity_.class);
        }

        public IntentBuilder withItemParcel(Parcelable parcelable) {
            return super.extra("itemParcel", parcelable);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Picks the starter in this order: support fragment, framework fragment, Activity
            // context. With a non-Activity context it falls back to startActivity, which drops
            // requestCode so no result comes back. From API 16 the stored options are passed
            // along.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else
            if (fragment != null) {
                if (android.os.Build.VERSION.SDK_INT >= 16) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else
            if (context instanceof Activity) {
                Activity activity = (Activity)context;
                if (android.os.Build.VERSION.SDK_INT >= 16) {
                    activity.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    activity.startActivityForResult(intent, requestCode);
                }
            } else
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                context.startActivity(intent, lastOptions);
            } else {
                context.startActivity(intent);
            }
            // The returned starter wraps the builder's context, even when a fragment launched the
            // intent.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
    }

}
