/*
 * Extends TwiceActivity with the lifecycle wiring its body relies on. onCreate fetches system
 * services and session helpers, copies the "moveTo" extra and registers a logout broadcast
 * receiver, then sets the layout, which triggers onViewChanged to bind views and open the password
 * dialog. Most UI-facing overrides run the superclass call directly on the main thread, or post it
 * to a main-looper Handler when called from another thread. updateCampaign and sendCustomMessage
 * instead run their superclass bodies on BackgroundExecutor. The receiver registered in onCreate
 * is unregistered in onDestroy, and a nested builder starts this activity with or without a
 * request code.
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
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.PrefsManager;
import com.ixravex.melvora.util.SessionManager;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.json.JSONArray;

public final class TwiceActivity_
    extends TwiceActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private final IntentFilter logoutFilter = new IntentFilter();
    /**
     * Any broadcast matching logoutFilter is routed to onLogout, which itself moves to the main
     * thread when needed.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            onLogout();
        }

    };
    /**
     * Bound to the main looper, so posts from any thread run on the UI thread; every
     * thread-switching override below shares this one handler.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs inside onCreate before super.onCreate, so services, helpers and the extra are in place
     * when the superclass body runs. The listener registration only reaches viewNotifier because
     * onCreate swapped it in first.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        inflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        preferences = SessionManager.getInstance(this);
        deviceInfo = PrefsManager.getInstance(this);
        populateList();
        logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(logoutReceiver, logoutFilter);
    }

    /**
     * Reads only the "moveTo" parcelable; with no extras or no such key, moveToIntent keeps its
     * previous value rather than being cleared. setIntent runs it again.
     */
    private void populateList() {
        Bundle _extras_ = getIntent().getExtras();
        if (_extras_!= null) {
            if (_extras_.containsKey("moveTo")) {
                moveToIntent = _extras_.getParcelable("moveTo");
            }
        }
    }

    /**
     * On the UI thread the call runs at once; from any other thread it is posted to handler, so
     * the method returns before the title changes.
     */
    @Override
    public void setToolbarTitle(final CharSequence title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarTitle(title);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    TwiceActivity_.super.setToolbarTitle(title);
                }
            });
        }
    }

    /**
     * Lets the notifier look views up through this activity; the unchecked cast means a wrong
     * target type only fails at the assignment in onViewChanged, with a ClassCastException.
     */
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Called through viewNotifier after each setContentView, so these fields stay null until the
     * layout is set; showPasswordDialog runs last so it sees the bound views.
     */
    @Override
    public void onViewChanged(HasViews container) {
        toolbarTitle = ((TextView) container.internalFindViewById(R.id.toolbarTitle));
        actionLayout = ((LinearLayout) container.internalFindViewById(R.id.actionLayout));
        // No cast is written here because the generic internalFindViewById infers the field's
        // type.
        toolbarIcon = container.internalFindViewById(R.id.toolbarIcon);
        toolbarBg = ((LinearLayout) container.internalFindViewById(R.id.toolbarBg));
        listContainer = ((LinearLayout) container.internalFindViewById(R.id.container));
        showPasswordDialog();
    }

    @Override
    public void showCampaignRenderIdsDialog(final JSONArray campaigns) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCampaignRenderIdsDialog(campaigns);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    TwiceActivity_.super.showCampaignRenderIdsDialog(campaigns);
                }
            });
        }
    }

    @Override
    public void addActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(view);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    TwiceActivity_.super.addActionItem(view);
                }
            });
        }
    }

    @Override
    public void updateCampaign() {
        // The superclass body runs off the UI thread, so anything it shows has to go through the
        // main-thread overrides such as showMessage.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TwiceActivity_.super.updateCampaign();
                } catch (Throwable e) {
                    // Throwables go to the default uncaught handler instead of being lost inside
                    // the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void sendCustomMessage() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TwiceActivity_.super.sendCustomMessage();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * updateCampaign and sendCustomMessage report from their background thread, where no toast
     * can be made, so the toast is posted to the main thread.
     */
    @Override
    public void showMessage(final CharSequence message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessage(message);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    TwiceActivity_.super.showMessage(message);
                }
            });
        }
    }

    @Override
    public void onLogout() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLogout();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    TwiceActivity_.super.onLogout();
                }
            });
        }
    }

    @Override
    public void showMainEventDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMainEventDialog();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    TwiceActivity_.super.showMainEventDialog();
                }
            });
        }
    }

    /**
     * Posting lets a background task end the activity; the finish then happens later on the UI
     * thread.
     */
    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finish();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    TwiceActivity_.super.finish();
                }
            });
        }
    }

    @Override
    public void showPushDataDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPushDataDialog();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    TwiceActivity_.super.showPushDataDialog();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onBackPressed();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    TwiceActivity_.super.onBackPressed();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was active before, and the swap makes
        // initialize register this activity with viewNotifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier right after super.onCreate keeps other code from
        // registering with this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here fires notifyViewChanged and so onViewChanged; views are
        // therefore still unbound while super.onCreate runs.
        setContentView(R.layout.twice_activity);
    }

    /**
     * Unregistering matches the registration in initialize; without it the receiver would stay
     * registered after the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    /**
     * Below API level 5 (ECLAIR) the platform does not call onBackPressed, so a first back press
     * (repeat count 0) is routed there by hand; the key event still goes on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void removeActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeActionItem(view);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    TwiceActivity_.super.removeActionItem(view);
                }
            });
        }
    }

    /**
     * Each setContentView overload notifies after the content is set, so views are bound again
     * whenever the layout is replaced.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Re-reads "moveTo" so that a replacement intent updates moveToIntent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        populateList();
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    TwiceActivity_.super.startActivity(intent);
                }
            });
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
                    TwiceActivity_.super.startActivityForResult(intent, requestCode);
                }
            });
        }
    }

    /**
     * Entry point for starting this activity: returns a builder whose intent targets
     * TwiceActivity_.
     */
    public static TwiceActivity_ .IntentBuilder_ intent(Context context) {
        return new TwiceActivity_ .IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<TwiceActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, TwiceActivity_.class);
        }

        /**
         * Picks the starter by precedence: support fragment, then framework fragment, then an
         * Activity context, then any other context. From JELLY_BEAN (API 16) on, lastOptions is
         * passed as the options bundle.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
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
                        // A plain context cannot receive a result, so requestCode is dropped and
                        // an ordinary start is made.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Returned whichever path ran, so callers can chain post-start calls on the same
            // context.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
