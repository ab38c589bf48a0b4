/*
 * Extends WhiteListActivity3 to hook it into the lifecycle. onCreate registers a receiver that
 * calls onLogout on the logout broadcast and reads an optional follow-up intent from the extras.
 * Setting the layout triggers onViewChanged, which binds the toolbar views and calls initView. The
 * UI overrides run their superclass version directly on the main thread and otherwise post it to a
 * main-looper Handler. The nested builder creates intents naming this class and launches them
 * through a fragment, an activity or a plain context.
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
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WhiteListActivity3_ extends WhiteListActivity3
    implements HasViews, OnViewChangedListener
{

    /**
     * Current notifier only during onCreate, so that init_ registers this activity with it; each
     * setContentView overload notifies it afterwards.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter actionFilter_ = new IntentFilter();
    // Reacts to the logout broadcast.
    private final BroadcastReceiver logoutReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread, because the receiver is registered without a Handler; it
            // stays registered from init_ until onDestroy.
            onLogout();
        }

    }
    ;
    /**
     * Bound to the main looper so posted superclass calls always execute on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static WhiteListActivity3Builder builder(Context context) {
        return new WhiteListActivity3Builder(context);
    }

    /**
     * Must run before super.onCreate while this instance's notifier is current, otherwise the
     * listener would register with whichever notifier was current then.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
        actionFilter_.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        this.registerReceiver(logoutReceiver_, actionFilter_);
    }

    /**
     * Reads only the moveTo key; when it is absent, moveToIntent keeps its previous value, which
     * matters when setIntent replaces the intent.
     */
    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("moveTo")) {
                this.moveToIntent = (android.content.Intent) extras_.getParcelable("moveTo");
            }
        }
    }

    /**
     * On the main thread the title is set at once; from another thread it is posted and applied
     * later, after this method has returned. The overrides below use the same dispatch.
     */
    @Override
    public void setToolbarTitle(final CharSequence title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarTitle(title);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    WhiteListActivity3_.super.setToolbarTitle(title);
                }

            }
            );
        }
    }

    /**
     * Unchecked cast: T comes from the caller's expected type, so a wrong view class fails where
     * the result is assigned.
     */
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Binds the four toolbar views, then calls initView. initView dereferences toolbarIcon without
     * a check, so the layout must contain that id.
     */
    @Override
    public void onViewChanged(HasViews provider) {
        this.actionLayout = ((LinearLayout) provider.internalFindViewById(R.id.actionLayout));
        // No explicit cast is needed here; T is inferred from the declared type of toolbarIcon.
        this.toolbarIcon = (provider.internalFindViewById(R.id.toolbarIcon));
        this.toolbarBg = ((LinearLayout) provider.internalFindViewById(R.id.toolbarBg));
        this.toolbarTitle = ((TextView) provider.internalFindViewById(R.id.toolbarTitle));
        initView();
    }

    @Override
    public void addActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(view);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    WhiteListActivity3_.super.addActionItem(view);
                }

            }
            );
        }
    }

    /**
     * Off the main thread the finish is deferred, so code after the call continues until the
     * posted runnable executes.
     */
    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finish();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    WhiteListActivity3_.super.finish();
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
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    WhiteListActivity3_.super.onBackPressed();
                }

            }
            );
        }
    }

    /**
     * Installs this notifier, registers the listener and receiver, runs the superclass, and
     * restores the previous notifier before setting the layout, so initView runs only once views
     * exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.white_list_activity);
    }

    /**
     * Pairs with registerReceiver in init_; without it the receiver would outlive the activity.
     */
    @Override
    public void onDestroy() {
        this.unregisterReceiver(this.logoutReceiver_);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before Eclair the system does not call onBackPressed itself.
        if ((android.os.Build.VERSION.SDK_INT <(Build.VERSION_CODES.ECLAIR))&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void removeActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeActionItem(view);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    WhiteListActivity3_.super.removeActionItem(view);
                }

            }
            );
        }
    }

    /**
     * Each overload notifies only after the superclass has installed the hierarchy; setting the
     * content again reruns onViewChanged and therefore initView.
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
     * Re-reads moveTo so the field follows the replacement intent when that intent carries the
     * key.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.readExtras();
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    WhiteListActivity3_.super.startActivity(intent);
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
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    WhiteListActivity3_.super.startActivityForResult(intent, requestCode);
                }

            }
            );
        }
    }

    /**
     * Builds an intent naming WhiteListActivity3_; unlike the video builder it adds no extra
     * setters of its own.
     */
    public static class WhiteListActivity3Builder
        extends ActivityIntentBuilder<WhiteListActivity3Builder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public WhiteListActivity3Builder(Context context) {
            super(context, WhiteListActivity3_.class);
        }

        /**
         * Prefers the support fragment, then the platform fragment, then the context; from Jelly
         * Bean on, lastOptions is passed along. A non-Activity context falls back to
         * startActivity, so requestCode is ignored there.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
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
