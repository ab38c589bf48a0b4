/*
 * Hosts the story screen: it binds the toolbar and message list views, sets up the presenter and
 * adapter, reads an optional "moveTo" Intent extra, and closes itself when a logout broadcast
 * arrives. onCreate registers this class as a view listener on its own notifier. setContentView
 * then fires that notifier, which binds the views and calls setupView. UI-facing overrides check
 * the calling thread and, when it is not the main thread, post the superclass call to a
 * main-looper handler. The nested IntentBuilder launches the screen from a support fragment, a
 * framework fragment, an Activity or a plain Context.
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
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.StoryAdapter_;
import com.ixravex.melvora.activity.presenter.impl.StoryPresenterImpl_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoryActivity_ extends StoryActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this activity; the listener added in initialize lands here because
     * onCreate swaps it in as the current notifier first.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private final IntentFilter intentFilter = new IntentFilter();
    /**
     * Calls onLogout for any matching broadcast, whatever thread delivers it; onLogout handles
     * hopping to the main thread itself.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            onLogout();
        }

    };

    /**
     * Bound to the main looper, so every Runnable posted by the thread-guarded overrides below
     * runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static StoryActivity_.IntentBuilder intentBuilder(Context context) {
        return new StoryActivity_.IntentBuilder(context);
    }

    /**
     * Runs inside onCreate before super.onCreate, so presenter, adapter, moveTo and the logout
     * receiver are all in place before the base class's creation logic runs.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        presenter = StoryPresenterImpl_.getInstance_(this);
        adapter = StoryAdapter_.getInstance_(this);
        readMoveToExtra();
        // Only this action is added, so the receiver reacts to that one broadcast; it stays
        // registered until onDestroy.
        intentFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(logoutReceiver, intentFilter);
    }

    /**
     * Leaves moveTo unchanged when there are no extras or the key is absent, so an earlier value
     * survives a later setIntent without it.
     */
    private void readMoveToExtra() {
        Bundle args_ = getIntent().getExtras();
        if (args_!= null) {
            if (args_.containsKey("moveTo")) {
                this.moveTo = ((Intent) args_.getParcelable("moveTo"));
            }
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        // Compares against the main looper's thread: on the UI thread the call runs at once,
        // otherwise it is queued and runs later, so callers off the main thread return before the
        // title changes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarTitle(title);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    StoryActivity_.super.setToolbarTitle(title);
                }
            }
            );
        }
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong target type fails at the assignment site, not here.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs only after a setContentView call; on a layout missing one of these ids the field
        // becomes null.
        toolbarBg = ((LinearLayout) hasViews.internalFindViewById(R.id.toolbarBg));
        toolbarIcon = hasViews.internalFindViewById(R.id.toolbarIcon);
        actionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.actionLayout));
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.messageList));
        // Called last so setupView sees every view field already bound.
        setupView();
    }

    @Override
    public void addActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(view);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    StoryActivity_.super.addActionItem(view);
                }
            }
            );
        }
    }

    @Override
    public void scrollToBottom() {
        // Posts even when already on the main thread, so the scroll runs on a later pass of the
        // message loop, after the work queued before it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                StoryActivity_.super.scrollToBottom();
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
                    StoryActivity_.super.onLogout();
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
                    StoryActivity_.super.finish();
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
                    StoryActivity_.super.onBackPressed();
                }
            }
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the registration in initialize targets it, then
        // restores the previous one so other components are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers notifyViewChanged, which binds views and calls setupView;
        // this must come after initialize registered the listener.
        setContentView(R.layout.story_activity);
    }

    @Override
    public void onDestroy() {
        // Pairs with registerReceiver in initialize; both run once per instance.
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platform versions below 5 the first Back key press is routed to onBackPressed; key
        // repeats are ignored.
        if ((android.os.Build.VERSION.SDK_INT< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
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
                    StoryActivity_.super.removeActionItem(view);
                }
            }
            );
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies listeners, so views are rebound whenever the
        // content is replaced.
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps moveTo in step with the latest Intent, for example one delivered after the
        // activity already exists.
        readMoveToExtra();
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    StoryActivity_.super.startActivity(intent);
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
                    StoryActivity_.super.startActivityForResult(intent, requestCode);
                }
            }
            );
        }
    }

    /**
     * Builder whose startForResult picks the launcher in this order: support fragment, framework
     * fragment, Activity context, else a plain context start.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<StoryActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, StoryActivity_.class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Launch options are passed only on Jelly Bean and above; the plain Context path
            // cannot return a result, so requestCode is dropped there.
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
