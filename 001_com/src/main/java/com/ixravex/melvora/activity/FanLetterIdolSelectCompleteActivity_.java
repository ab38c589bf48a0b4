/*
 * Activity that holds the finishing step of picking an idol for a fan letter: it gives the
 * inherited screen its services, its view references and its click handlers, and it closes when a
 * logout broadcast arrives. onCreate runs init_ with this class's notifier installed, so the
 * listener it registers is attached to onViewChangedNotifier_. Then setContentView fires that
 * notifier, which reaches onViewChanged, binds the views and ends with loadIconImage. Several UI
 * methods are overridden so that a call from a background thread is posted to the main looper
 * instead of running in place.
 */
package com.ixravex.melvora.activity;

import android.app.Activity;
import android.app.AlarmManager;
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
import com.ixravex.melvora.util.SessionManager_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FanLetterIdolSelectCompleteActivity_
    extends FanLetterIdolSelectCompleteActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; setContentView tells it the content changed, and it then calls back
     * onViewChanged on every listener registered while it was the installed notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter_ = new IntentFilter();
    /**
     * Registered in init_ and unregistered in onDestroy, so it only receives broadcasts while the
     * activity is alive; each one goes to onLogout, which moves itself to the main thread if
     * needed.
     */
    private final BroadcastReceiver logoutReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            onLogout();
        }

    }
    ;
    /**
     * Bound to the main looper so the posted Runnables in the thread-dispatch overrides below
     * always run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static FanLetterIdolSelectCompleteActivity_.IntentBuilder_ intent(Context context) {
        return new FanLetterIdolSelectCompleteActivity_.IntentBuilder_(context);
    }

    /**
     * Runs before super.onCreate, so the alarm service, the session instance and any forwarded
     * intent are already set when the parent class's onCreate uses them.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        alarmManager = ((AlarmManager) getSystemService(Context.ALARM_SERVICE));
        preferences = SessionManager_.getInstance_(this);
        scheduleReminderAlarms();
        // Only this one action is in the filter, so no other broadcast reaches logoutReceiver_.
        intentFilter_.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(logoutReceiver_, intentFilter_);
    }

    /**
     * Despite its name, this only copies the Parcelable "moveTo" extra into moveToIntent; with no
     * extras or no such key, moveToIntent keeps its earlier value, which may be null.
     */
    private void scheduleReminderAlarms() {
        final Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_ .containsKey("moveTo")) {
                this.moveToIntent = ((Intent) extras_ .getParcelable("moveTo"));
            }
        }
    }

    /**
     * On the main thread the call runs at once; from any other thread it is posted to handler_ and
     * runs later, so the caller returns before the title changes.
     */
    @Override
    public void setToolbarTitle(final CharSequence title) {
        if (Looper.getMainLooper().getThread().equals(Thread.currentThread())) {
            super.setToolbarTitle(title);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolSelectCompleteActivity_.super.setToolbarTitle(title);
                }

            }
            );
        }
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Runs after the layout is set; views missing from the layout are left null, and the two
     * buttons are wired only if they exist.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
        this.toolbarBg = ((LinearLayout) hasViews.internalFindViewById(R.id.toolbarBg));
        this.toolbarIcon = hasViews.internalFindViewById(R.id.toolbarIcon);
        this.actionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.actionLayout));
        this.iconView = ((ImageView) hasViews.internalFindViewById(R.id.image));
        this.subtitleView = ((TextView) hasViews.internalFindViewById(R.id.name));
        this.titleView = ((TextView) hasViews.internalFindViewById(R.id.des));
        {
            View view = hasViews.internalFindViewById(R.id.complete);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onConfirm();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.reselect);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        openIdolSelect();
                    }

                }
                );
            }
        }
        // Called last so that iconView and the text views are already bound when the image is
        // loaded.
        loadIconImage();
    }

    @Override
    public void addActionItem(final View view) {
        if (Looper.getMainLooper().getThread().equals(Thread.currentThread())) {
            super.addActionItem(view);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolSelectCompleteActivity_.super.addActionItem(view);
                }

            }
            );
        }
    }

    /**
     * Same main-thread dispatch as setToolbarTitle, since the broadcast that triggers this can be
     * handled off the UI thread.
     */
    @Override
    public void onLogout() {
        if (Looper.getMainLooper().getThread().equals(Thread.currentThread())) {
            super.onLogout();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolSelectCompleteActivity_.super.onLogout();
                }

            }
            );
        }
    }

    /**
     * From a background thread the finish is only queued, so isFinishing() stays false until the
     * posted Runnable runs.
     */
    @Override
    public void finish() {
        if (Looper.getMainLooper().getThread().equals(Thread.currentThread())) {
            super.finish();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolSelectCompleteActivity_.super.finish();
                }

            }
            );
        }
    }

    @Override
    public void onBackPressed() {
        if (Looper.getMainLooper().getThread().equals(Thread.currentThread())) {
            super.onBackPressed();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolSelectCompleteActivity_.super.onBackPressed();
                }

            }
            );
        }
    }

    /**
     * The order matters: installing this notifier before init_ ties the listener registration to
     * it, and restoring the previous one before setContentView stops listeners registered later
     * from attaching here. setContentView then calls notifyViewChanged, which triggers the view
     * binding.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.fanletter_idol_select_complete_activity);
    }

    /**
     * Unregisters the receiver before super.onDestroy; this relies on init_ having registered it
     * during onCreate.
     */
    @Override
    public void onDestroy() {
        unregisterReceiver(logoutReceiver_);
        super.onDestroy();
    }

    /**
     * Only on platform levels below 5, a back press that is not a key repeat is sent to
     * onBackPressed; super.onKeyDown still runs in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((android.os.Build.VERSION.SDK_INT < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void removeActionItem(final View view) {
        if (Looper.getMainLooper().getThread().equals(Thread.currentThread())) {
            super.removeActionItem(view);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolSelectCompleteActivity_.super.removeActionItem(view);
                }

            }
            );
        }
    }

    /**
     * Each setContentView variant notifies after the content is set, so onViewChanged always sees
     * the new view tree.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * Reads the extras again from the new intent; if it lacks "moveTo", the old moveToIntent is
     * kept.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        scheduleReminderAlarms();
    }

    /**
     * If called off the main thread, the launch is posted to handler_ and does not happen before
     * this method returns.
     */
    @Override
    public void startActivity(final Intent intent) {
        if (Looper.getMainLooper().getThread().equals(Thread.currentThread())) {
            super.startActivity(intent);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolSelectCompleteActivity_.super.startActivity(intent);
                }

            }
            );
        }
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        if (Looper.getMainLooper().getThread().equals(Thread.currentThread())) {
            super.startActivityForResult(intent, requestCode);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolSelectCompleteActivity_.super.startActivityForResult(intent, requestCode);
                }

            }
            );
        }
    }

    /**
     * Fluent builder for an Intent that targets this activity; startForResult chooses how to
     * launch it from the fragment fields and the context.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<FanLetterIdolSelectCompleteActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, FanLetterIdolSelectCompleteActivity_.class);
        }

        /**
         * Launchers are tried in order: support fragment, platform fragment, Activity context, and
         * last a plain context. The launch options are passed only on Jelly Bean and later. With a
         * non-Activity context no result can come back, so requestCode is dropped.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_ .startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= (Build.VERSION_CODES.JELLY_BEAN)) {
                        fragment_ .startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_ .startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        if (Build.VERSION.SDK_INT >= (Build.VERSION_CODES.JELLY_BEAN)) {
                            activity.startActivityForResult(intent, requestCode, lastOptions);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= (Build.VERSION_CODES.JELLY_BEAN)) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // The returned starter wraps only the context; it does not say which launch path was
            // taken.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
