/*
 * Extends IlkoDescriptionActivity with view binding, intent-extra loading, a logout broadcast
 * receiver and main-thread dispatch of UI calls. In onCreate, init registers this object as a view
 * listener, gets the AccountManager2 presenter, reads the "moveTo" extra and registers the
 * receiver. After that, each setContentView call notifies viewHelper, which calls onViewChanged to
 * look up the toolbar, pager and toggle views and then run initView. The overridden toolbar,
 * action-item, navigation and finish methods run the superclass version directly on the main
 * thread and post it to a main-looper Handler from any other thread. IntentBuilder launches this
 * activity from a support fragment, fragment, activity or plain context.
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
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.impl.AccountManager2;
import com.ixravex.melvora.internal.widget.ViewPagerIndicator;
import com.ixravex.melvora.view.ConfigOnOffBase;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IlkoDescriptionActivity_
    extends IlkoDescriptionActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Listener registry for this instance. onCreate makes it the current notifier while init runs,
     * so the registration in init lands here, and every setContentView override notifies it.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    private final IntentFilter intentFilter = new IntentFilter();
    /**
     * Calls onLogout for the logout action added to intentFilter in init. It is registered in init
     * and unregistered in onDestroy, so those two calls must stay paired.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            IlkoDescriptionActivity_.this.onLogout();
        }

    }
    ;
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * posts them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Returns a builder whose intent targets this class; IntentBuilder.startForResult decides
     * which component actually launches it.
     */
    public static IlkoDescriptionActivity_.IntentBuilder intentBuilder(Context context) {
        return new IlkoDescriptionActivity_.IntentBuilder(context);
    }

    private void init(Bundle savedInstanceState) {
        // Adds this to whichever notifier is current. onCreate makes viewHelper current before
        // calling init, so onViewChanged fires when viewHelper notifies.
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        presenter = AccountManager2.getInstance(this);
        loadIntentExtras();
        intentFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(receiver, intentFilter);
    }

    private void loadIntentExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // moveToIntent is only overwritten when the key is present. With no extras or no
            // "moveTo" key it keeps its previous value, which matters when setIntent reloads
            // extras.
            if (extras_.containsKey("moveTo")) {
                this.moveToIntent = ((android.content.Intent) extras_.getParcelable("moveTo"));
            }
        }
    }

    @Override
    public void setPreference(final String pref) {
        // On the main thread the call runs inline. From any other thread it is posted, and this
        // method returns before the superclass method has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setPreference(pref);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    // The qualified super call makes the runnable invoke the parent implementation
                    // rather than this override, which would only check the thread again.
                    IlkoDescriptionActivity_.super.setPreference(pref);
                }

            }
            );
        }
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type T must match the real view, or a
        // ClassCastException surfaces where the result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbarBg = ((LinearLayout) hasViews.internalFindViewById(R.id.toolbarBg));
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
        actionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.actionLayout));
        toolbarIcon = (hasViews.internalFindViewById(R.id.toolbarIcon));
        pagerIndicator = ((ViewPagerIndicator) hasViews.internalFindViewById(R.id.pagerIndicator));
        pager = ((ViewPager) hasViews.internalFindViewById(R.id.desPager));
        settingToggleView = ((ConfigOnOffBase) hasViews.internalFindViewById(R.id.ilkoOnOff));
        // Runs after every field above is bound, so initView can use them. Each setContentView
        // call repeats both the lookups and initView.
        initView();
    }

    @Override
    public void addActionItem(final View item) {
        // Same dispatch as setPreference: off the main thread the item is added later, not before
        // this returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(item);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    IlkoDescriptionActivity_.super.addActionItem(item);
                }

            }
            );
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        // Same main-thread dispatch, so a title set from a worker thread appears only after the
        // posted runnable runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarTitle(title);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    IlkoDescriptionActivity_.super.setToolbarTitle(title);
                }

            }
            );
        }
    }

    @Override
    public void setToolbarIcon(final int resourceId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarIcon(resourceId);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    IlkoDescriptionActivity_.super.setToolbarIcon(resourceId);
                }

            }
            );
        }
    }

    @Override
    public void finish() {
        // When the call is posted, isFinishing stays false until the runnable actually calls
        // finish on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finish();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    IlkoDescriptionActivity_.super.finish();
                }

            }
            );
        }
    }

    @Override
    public void onBackPressed() {
        // Same dispatch; a posted back press runs after this method has returned.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onBackPressed();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    IlkoDescriptionActivity_.super.onBackPressed();
                }

            }
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration in init goes to viewHelper, then
        // restores the previous one below. The order of swap, init, super.onCreate and restore
        // must hold.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Runs after the old notifier is restored. The setContentView override notifies viewHelper
        // directly, so onViewChanged still fires and binds the views.
        setContentView(R.layout.ilko_description_activity);
    }

    @Override
    public void onDestroy() {
        // Matches the single registerReceiver call in init and runs before super.onDestroy.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK version 5, a first back-key press (repeat count 0) is routed to onBackPressed.
        // Repeats are ignored here, and the event still goes to super either way.
        if ((android.os.Build.VERSION.SDK_INT <(5))&&(keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void removeActionItem(final View item) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeActionItem(item);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    IlkoDescriptionActivity_.super.removeActionItem(item);
                }

            }
            );
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is in place, so the lookups in onViewChanged find the
        // views.
        viewHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloads extras so moveToIntent follows the new intent whenever that intent carries
        // "moveTo".
        loadIntentExtras();
    }

    @Override
    public void startActivity(final Intent intent) {
        // Same main-thread dispatch as the other overrides, so a launch from a worker thread
        // happens asynchronously.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    IlkoDescriptionActivity_.super.startActivity(intent);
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
            handler.post(new Runnable() {


                @Override
                public void run() {
                    IlkoDescriptionActivity_.super.startActivityForResult(intent, requestCode);
                }

            }
            );
        }
    }

    /**
     * Builds and fires the launch intent; fragment and supportFragment decide which component
     * starts it.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<IlkoDescriptionActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, IlkoDescriptionActivity_.class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // The support fragment wins, then the platform fragment, then an Activity context. A
            // non-Activity context falls back to startActivity, so the requestCode is dropped and
            // no result comes back.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The overloads taking lastOptions need SDK 16 or later, so older versions
                    // launch without the options bundle.
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        if (Build.VERSION.SDK_INT >= 16) {
                            activity.startActivityForResult(intent, requestCode, lastOptions);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Returned for every branch, built from the context rather than from whichever
            // fragment did the launch.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
