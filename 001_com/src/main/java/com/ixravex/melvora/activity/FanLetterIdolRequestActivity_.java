/*
 * Sets up the idol name request screen over FanLetterIdolRequestActivity. onCreate makes this
 * instance's view notifier current, obtains the presenter, reads the optional moveTo extra and
 * listens for the logout broadcast. It then inflates the layout, so onViewChanged binds the
 * fields, wires confirm to submitName and calls initPresenter. UI overrides, including
 * finishWithResult and showConfirmDialog, run at once on the main thread and otherwise post to
 * mainHandler, so presenter callbacks from other threads return immediately. The nested builder
 * launches the screen from a fragment, an activity or a plain context.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.impl.FanLetterIdolRequestPresenterProvider;
import com.ixravex.melvora.view.ProgressView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FanLetterIdolRequestActivity_
        extends FanLetterIdolRequestActivity
        implements HasViews, OnViewChangedListener {

    /**
     * One notifier per instance; it collects the listener added in init_ and is fired by every
     * setContentView overload.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private final IntentFilter logoutFilter = new IntentFilter();
    /**
     * Active between init_ and onDestroy; forwards the logout broadcast to onLogout, which handles
     * the thread switch.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            onLogout();
        }
    };
    /**
     * Main-looper handler for every deferred call; calls posted from one thread run in the order
     * they were posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns a new builder aimed at this class; configure it, then start or startForResult.
     */
    public static FanLetterIdolRequestActivity_.FanLetterIdolRequestIntentBuilder intentBuilder(Context context) {
        return new FanLetterIdolRequestActivity_.FanLetterIdolRequestIntentBuilder(context);
    }

    /**
     * Relies on onCreate having made viewNotifier current, since the static registration goes to
     * the current notifier. The presenter is only created here; it is attached and started later
     * in initPresenter, once the views exist.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        presenter = FanLetterIdolRequestPresenterProvider.provide(this);
        readMoveTo();
        // Must stay paired with the unregister in onDestroy: an unpaired unregister throws, and a
        // missing one leaks the receiver.
        logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(logoutReceiver, logoutFilter);
    }

    /**
     * Stores the moveTo parcelable when it is present. Missing extras or a missing key leave
     * moveToIntent as it was, so an earlier value survives a new intent without the key.
     */
    private void readMoveTo() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("moveTo")) {
                this.moveToIntent = extras.getParcelable("moveTo");
            }
        }
    }

    /**
     * On the main thread, the inherited method runs now; otherwise it is posted and runs later, so
     * presenter code on a worker thread does not wait for the change.
     */
    @Override
    public void setProgressVisibility(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setProgressVisibility(visibility);
        } else {
            this.mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    FanLetterIdolRequestActivity_.super.setProgressVisibility(visibility);
                }
            });
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarTitle(title);
        } else {
            this.mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    FanLetterIdolRequestActivity_.super.setToolbarTitle(title);
                }
            });
        }
    }

    /**
     * The final name is captured, so the dialog shown later carries the value from this call, and
     * confirming it calls presenter.confirmName with that same string.
     */
    @Override
    public void showConfirmDialog(final String name) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(name);
        } else {
            this.mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    FanLetterIdolRequestActivity_.super.showConfirmDialog(name);
                }
            });
        }
    }

    /**
     * Returns null for an id absent from the layout; the unchecked cast fails with
     * ClassCastException only when the result is assigned to the wrong type.
     */
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Fields are bound first and initPresenter comes last, so when the presenter is attached and
     * started, nameEdit and progressBar already point at views. Setting content again repeats all
     * of this, including another attach and start.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbarIcon = hasViews.internalFindViewById(R.id.toolbarIcon);
        this.toolbarBg = (LinearLayout) hasViews.internalFindViewById(R.id.toolbarBg);
        this.toolbarTitle = (TextView) hasViews.internalFindViewById(R.id.toolbarTitle);
        this.actionLayout = (LinearLayout) hasViews.internalFindViewById(R.id.actionLayout);
        this.nameEdit = (EditText) hasViews.internalFindViewById(R.id.nameEdit);
        this.progressBar = (ProgressView) hasViews.internalFindViewById(R.id.pbar);

        // Null-checked, so a layout without a confirm view gets no click handler rather than
        // throwing.
        View view = hasViews.internalFindViewById(R.id.confirm);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FanLetterIdolRequestActivity_.this.submitName();
                }
            });
        }

        initPresenter();

    }

    @Override
    public void addActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(view);
        } else {
            this.mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    FanLetterIdolRequestActivity_.super.addActionItem(view);
                }
            });
        }
    }

    /**
     * Keeps setResult and finish together on the main thread; when posted, the screen stays open
     * until the Runnable runs.
     */
    @Override
    public void finishWithResult(final int resultCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finishWithResult(resultCode);
        } else {
            this.mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    FanLetterIdolRequestActivity_.super.finishWithResult(resultCode);
                }
            });
        }
    }

    /**
     * Logout handling ends up on the main thread whichever thread the call came from.
     */
    @Override
    public void onLogout() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLogout();
        } else {
            this.mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    FanLetterIdolRequestActivity_.super.onLogout();
                }
            });
        }
    }

    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finish();
        } else {
            this.mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    FanLetterIdolRequestActivity_.super.finish();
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
                    FanLetterIdolRequestActivity_.super.onBackPressed();
                }
            });
        }
    }

    /**
     * The notifier swap brackets init_ and super.onCreate, so the registration lands on
     * viewNotifier, and the previous notifier is then restored. setContentView runs last, and its
     * notification triggers onViewChanged and with it initPresenter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.fanletter_idol_request_activity);
    }

    /**
     * Unregisters first; the parent's onDestroy then detaches the presenter.
     */
    @Override
    public void onDestroy() {
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platforms before API 5 do not route the back key to onBackPressed themselves
        if ((android.os.Build.VERSION.SDK_INT < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // Only the first key-down of a press, with repeat count zero, calls it; the event
            // still goes on to super.onKeyDown.
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void removeActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeActionItem(view);
        } else {
            this.mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    FanLetterIdolRequestActivity_.super.removeActionItem(view);
                }
            });
        }
    }

    /**
     * Notifies viewNotifier after inflating, so onViewChanged re-binds the fields; the two other
     * overloads do the same.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewNotifier.notifyViewChanged((HasViews) this);
    }

    /**
     * Keeps moveToIntent in step with a replaced intent whenever that intent carries moveTo.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readMoveTo();
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            this.mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    FanLetterIdolRequestActivity_.super.startActivity(intent);
                }
            });
        }
    }

    /**
     * intent and requestCode are captured, so the deferred launch uses exactly the values
     * requested.
     */
    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivityForResult(intent, requestCode);
        } else {
            this.mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    FanLetterIdolRequestActivity_.super.startActivityForResult(intent, requestCode);
                }
            });
        }
    }

    /**
     * The target class given here makes the built intent open this subclass rather than the base
     * activity.
     */
    public static class FanLetterIdolRequestIntentBuilder
            extends ActivityIntentBuilder<FanLetterIdolRequestActivity_.FanLetterIdolRequestIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public FanLetterIdolRequestIntentBuilder(Context context) {
            super(context, FanLetterIdolRequestActivity_.class);
        }

        /**
         * Launcher priority: support fragment, then platform fragment, then an Activity context,
         * then any other context. lastOptions is used only from JELLY_BEAN (API 16) on and never
         * with the support fragment. A non-Activity context falls back to startActivity, so the
         * request code is lost; for example, a service context with code 3 opens the screen but no
         * result returns.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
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
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }
}
