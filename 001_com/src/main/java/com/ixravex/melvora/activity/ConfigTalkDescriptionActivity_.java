/*
 * Wraps ConfigTalkDescriptionActivity with its wiring. onCreate swaps in its own view notifier,
 * fills the store, API client and session fields, reads the "moveTo" extra and registers a
 * receiver that closes the screen on the logout broadcast. It then calls the base onCreate,
 * restores the previous notifier and sets the layout, which fires onViewChanged to bind views and
 * click handlers and show the current step. Overrides that touch the UI run at once on the main
 * thread and are otherwise posted to a main-looper Handler. loadInstruction runs on
 * BackgroundExecutor.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.api.ApiClient;
import com.ixravex.melvora.util.SessionManager;
import com.ixravex.melvora.util.Preferences;
import com.ixravex.melvora.view.ProgressView;
import com.ixravex.melvora.view.TutorialProgressBar;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfigTalkDescriptionActivity_
extends ConfigTalkDescriptionActivity
implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered while onCreate has it installed, in practice only this
     * activity. It fires them each time setContentView runs.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private final IntentFilter logoutFilter = new IntentFilter();
    /**
     * Finishes this screen as soon as the logout action arrives. It is registered in initialize
     * and unregistered in onDestroy, so those two calls must stay paired or the second one throws.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            ConfigTalkDescriptionActivity_.this.finish();
        }

    }
    ;
    /**
     * Bound to the main looper. The thread-hopping overrides post their work here when they are
     * called from any other thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Callers start the screen through this builder. It targets this subclass, so the injection in
     * onCreate always runs.
     */
    public static ConfigTalkDescriptionActivity_.ConfigTalkDescriptionIntentBuilder intentBuilder(Context context) {
        return new ConfigTalkDescriptionActivity_.ConfigTalkDescriptionIntentBuilder(context);
    }

    /**
     * Runs before the base onCreate so every injected field is already set when base code reads
     * it. The listener registration lands in viewNotifier because onCreate has just swapped it in.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        talkRoomStore = new Preferences();
        apiClient = new ApiClient(this);
        preferences = SessionManager.getInstance(this);
        readMoveToIntent();
        // The filter matches only this one action string. A broadcast with any other action does
        // not reach the receiver.
        logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(logoutReceiver, logoutFilter);
    }

    /**
     * Copies the Parcelable stored under "moveTo" into moveTo. When there are no extras or the key
     * is absent, the field keeps its current value. It runs at creation and again from setIntent.
     */
    private void readMoveToIntent() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("moveTo")) {
                moveTo = extras_.getParcelable("moveTo");
            }
        }
    }

    @Override
    public void setBottomBarVisibility(final int visibility) {
        // On the main thread the base method runs synchronously. From any other thread it is
        // posted and runs later, so a background caller cannot assume the bar has changed when the
        // call returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setBottomBarVisibility(visibility);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigTalkDescriptionActivity_.super.setBottomBarVisibility(visibility);
                }

            }
            );
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        // The same main-thread check applies here. A title set from a worker thread appears only
        // after the handler runs the posted task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarTitle(title);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigTalkDescriptionActivity_.super.setToolbarTitle(title);
                }

            }
            );
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        actionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.actionLayout));
        toolbarIcon = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.toolbarIcon));
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
        bottomBar = ((ProgressView) hasViews.internalFindViewById(R.id.pbar));
        startButton = ((TextView) hasViews.internalFindViewById(R.id.doLater));
        startLabel = ((TextView) hasViews.internalFindViewById(R.id.start));
        progressBar = ((TutorialProgressBar) hasViews.internalFindViewById(R.id.progress));
        // The null checks let a layout without these ids still inflate. In that case no click
        // handler is attached, and the tap actions (reloadInstruction for doLater, advanceIfReady
        // for start) are simply unavailable.
        if (startButton!= null) {
            startButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfigTalkDescriptionActivity_.this.reloadInstruction();
                }

            }
            );
        }
        if (startLabel!= null) {
            startLabel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfigTalkDescriptionActivity_.this.advanceIfReady();
                }

            }
            );
        }
        // Called last, so showCurrentStep sees every view field already bound. It repeats on each
        // setContentView call.
        showCurrentStep();
    }

    @Override
    public void addActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(view);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigTalkDescriptionActivity_.super.addActionItem(view);
                }

            }
            );
        }
    }

    @Override
    public void loadInstruction(final boolean fromStart) {
        // Returns to the caller at once. The base implementation runs on a BackgroundExecutor
        // thread as a task with an empty id, zero delay and an empty serial. Any UI change it
        // makes has to go through the main-thread overrides.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ConfigTalkDescriptionActivity_.super.loadInstruction(fromStart);
                } catch (Throwable e) {
                    // Any Throwable from the background body is passed to the default uncaught
                    // handler instead of being lost on the worker thread.
                    java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onLogout() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLogout();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigTalkDescriptionActivity_.super.onLogout();
                }

            }
            );
        }
    }

    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finish();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigTalkDescriptionActivity_.super.finish();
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
            handler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigTalkDescriptionActivity_.super.onBackPressed();
                }

            }
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. The swap makes initialize register into viewNotifier, and restoring
        // the previous notifier afterwards keeps later registrations elsewhere out of this one.
        // setContentView comes last so that onViewChanged fires with the fields and the listener
        // ready.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.config_talk_description_activity);
    }

    @Override
    public void onDestroy() {
        // Unregisters before base teardown, matching the registration made in initialize.
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only API levels below 5 route the back key by hand. Requiring repeat count 0 makes a
        // held key trigger once. The key event still goes to the base handler afterwards.
        if ((Build.VERSION.SDK_INT< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            this.onBackPressed();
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
                    ConfigTalkDescriptionActivity_.super.removeActionItem(view);
                }

            }
            );
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the base call has inflated the views, so the lookups in
        // onViewChanged can find them.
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

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so moveTo follows the newest intent instead of the one from
        // creation.
        readMoveToIntent();
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigTalkDescriptionActivity_.super.startActivity(intent);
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
                    ConfigTalkDescriptionActivity_.super.startActivityForResult(intent, requestCode);
                }

            }
            );
        }
    }

    /**
     * Builds the intent for this screen. startForResult launches it through the support fragment
     * first, then the platform fragment, then an Activity context. From any other context it falls
     * back to startActivity, where the request code is dropped and no result comes back.
     */
    public static class ConfigTalkDescriptionIntentBuilder
    extends ActivityIntentBuilder<ConfigTalkDescriptionActivity_.ConfigTalkDescriptionIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ConfigTalkDescriptionIntentBuilder(Context context) {
            super(context, ConfigTalkDescriptionActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Launch options are passed only on Jelly Bean and later. On older levels
                        // lastOptions is ignored.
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
            // Returns a starter bound to the same context so the caller can chain follow-up steps
            // such as transitions.
            return new PostActivityStarter(context);
        }

    }

}
