/*
 * Wraps TutorialActivity3 with view binding, presenter lookup, broadcast handling and main-thread
 * dispatch. In onCreate it installs its own OnViewChangedNotifier, gets the presenter from
 * TutorialPresenterProvider, reads the moveTo extra and registers receivers for the logout and
 * close-tutorial broadcasts, then inflates tutorial_activity after super.onCreate. Inflation fires
 * onViewChanged, which binds the view fields, attaches click handlers for alreadyRegistered and
 * start, and then calls attachPresenter. The presenter-facing setters and the navigation overrides
 * run directly on the main thread and otherwise post to a main-looper Handler, so they can be
 * called from any thread. Both receivers are unregistered in onDestroy.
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
import com.ixravex.melvora.activity.presenter.impl.TutorialPresenterProvider;
import com.ixravex.melvora.view.ProgressView;
import com.ixravex.melvora.view.TutorialProgressBar;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TutorialActivity3_ extends TutorialActivity3 implements HasViews, OnViewChangedListener {

    /**
     * Becomes the global notifier only while init runs; it keeps this activity as its listener and
     * is fired by every setContentView overload.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private final IntentFilter logoutFilter = new IntentFilter();
    /**
     * Sends the logout broadcast to onLogout, which moves to the main thread itself when needed.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onLogout();
        }
    };
    private final IntentFilter closeTutorialFilter = new IntentFilter();
    /**
     * Calls onTutorialClosed directly instead of through the handler; the superclass passes the
     * event to the presenter.
     */
    private final BroadcastReceiver closeTutorialReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onTutorialClosed();
        }
    };
    /**
     * Main-looper handler behind every Runnable posted below.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    private void init(Bundle bundle) {
        // The static registration lands on viewNotifier because onCreate made it current before
        // calling init.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // The presenter exists before super.onCreate and before any view is bound; attachPresenter
        // connects it to this view later.
        presenter = TutorialPresenterProvider.getInstance(this);
        injectExtras();
        // Each filter holds one action and feeds one receiver; both receivers are registered here
        // and unregistered in onDestroy.
        logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(logoutReceiver, logoutFilter);
        closeTutorialFilter.addAction("com.ixravex.melvora.activity.MainActivity3.CLOSE_TUTORIAL");
        registerReceiver(closeTutorialReceiver, closeTutorialFilter);
    }

    private void injectExtras() {
        // Only moveTo is read; with no extras or no such key, moveToIntent keeps its current
        // value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("moveTo")) {
                moveToIntent = ((Intent) extras_.getParcelable("moveTo"));
            }
        }
    }

    @Override
    public void setProgress(final float resId) {
        // Lets the presenter report progress from a worker thread: off the UI thread the call is
        // queued and this returns before the bar changes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setProgress(resId);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    TutorialActivity3_.super.setProgress(resId);
                }
            });
        }
    }

    @Override
    public void setTitleText(final int titleResId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setTitleText(titleResId);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    TutorialActivity3_.super.setTitleText(titleResId);
                }
            });
        }
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Unchecked cast to the expected type; null when the layout has no such id.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews view) {
        // All fields are bound before attachPresenter runs, so any setter the presenter calls from
        // initialize finds them set; none of these lookups is null-checked.
        toolbarTitle = ((TextView) view.internalFindViewById(R.id.toolbarTitle));
        toolbarBg = ((LinearLayout) view.internalFindViewById(R.id.toolbarBg));
        actionLayout = ((LinearLayout) view.internalFindViewById(R.id.actionLayout));
        // No explicit cast: the generic return type is inferred from the field's declared type.
        toolbarIcon = (view.internalFindViewById(R.id.toolbarIcon));
        titleView = ((TextView) view.internalFindViewById(R.id.title));
        loadingView = ((ProgressView) view.internalFindViewById(R.id.pbar));
        descriptionView = ((TextView) view.internalFindViewById(R.id.des));
        alreadyRegisteredView = ((TextView) view.internalFindViewById(R.id.alreadyRegistered));
        imageView = ((ImageView) view.internalFindViewById(R.id.image));
        progressBar = ((TutorialProgressBar) view.internalFindViewById(R.id.progress));
        {
            // alreadyRegistered is both stored as a field and given a click listener; the listener
            // is attached only if the view exists.
            View view_ = view.internalFindViewById(R.id.alreadyRegistered);
            if (view_ != null) {
                view_.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TutorialActivity3_.this.alreadyRegistered();
                    }
                });
            }
        }
        {
            View view_ = view.internalFindViewById(R.id.start);
            if (view_ != null) {
                view_.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TutorialActivity3_.this.start();
                    }
                });
            }
        }
        // Runs last, after fields and listeners are in place.
        attachPresenter();
    }

    @Override
    public void addActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(view);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    TutorialActivity3_.super.addActionItem(view);
                }
            });
        }
    }

    @Override
    public void showImage(final int rawId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showImage(rawId);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    TutorialActivity3_.super.showImage(rawId);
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
                    TutorialActivity3_.super.onLogout();
                }
            });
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
                    TutorialActivity3_.super.finish();
                }
            });
        }
    }

    @Override
    public void setLoadingVisibility(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setLoadingVisibility(visibility);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    TutorialActivity3_.super.setLoadingVisibility(visibility);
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
                    TutorialActivity3_.super.onBackPressed();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap, init, super.onCreate, restore: init has to run while viewNotifier is current for
        // its registration to reach it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore, but it notifies viewNotifier directly, which fires onViewChanged
        // and then attachPresenter.
        setContentView(R.layout.tutorial_activity);
    }

    @Override
    public void onDestroy() {
        // Both receivers from init are removed before the base teardown, which then notifies the
        // presenter.
        unregisterReceiver(logoutReceiver);
        unregisterReceiver(closeTutorialReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key handling for platforms older than API level 5
        if (android.os.Build.VERSION.SDK_INT < 5) {
            // Key code 4 is the back key, handled once per press and ignored for auto-repeats.
            if (keyCode == 4) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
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
                    TutorialActivity3_.super.removeActionItem(view);
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload fires onViewChanged once the content is set, so a second setContentView
        // binds again and calls attachPresenter again.
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setIntent(final Intent newIntent) {
        super.setIntent(newIntent);
        // Reads moveTo again from the replaced intent.
        injectExtras();
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    TutorialActivity3_.super.startActivity(intent);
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
                    TutorialActivity3_.super.startActivityForResult(intent, requestCode);
                }
            });
        }
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, TutorialActivity3_.class);
        }

        /**
         * Picks the launcher in the order support fragment, framework fragment, Activity context,
         * other context; the options overloads are used only from API 16.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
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
                        // A context that is not an Activity gets a plain start, and requestCode
                        // goes unused.
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Gives the caller a handle on the same context for follow-up actions after the start.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
    }

}
