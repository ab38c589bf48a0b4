/*
 * Wires TalkTeachActivity3 up with its extras, views, presenter, a logout receiver and main-thread
 * dispatch. In onCreate it installs its own OnViewChangedNotifier, reads the launch extras, gets
 * the presenter and registers the receiver, then inflates talk_teach_activity after
 * super.onCreate. Inflation fires onViewChanged, which binds the view fields and three click
 * handlers and then calls setupConfirmButton. finish, onBackPressed, startActivity and the
 * action-item methods run at once on the main thread; from any other thread they post to a
 * main-looper Handler. IntentBuilder builds the launch intent with its string extras.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.impl.TalkTeachPresenterImpl_;
import com.ixravex.melvora.view.ProgressView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TalkTeachActivity3_
        extends TalkTeachActivity3
        implements HasViews, OnViewChangedListener {

    /**
     * Registered with this activity as listener in init and fired by each setContentView overload;
     * it is the global notifier only while init runs inside onCreate.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private final IntentFilter intentFilter = new IntentFilter();
    /**
     * Any broadcast with the logout action finishes this screen; registered in init and
     * unregistered in onDestroy.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    /**
     * Bound to the main looper, so every Runnable posted by the dispatching overrides below runs
     * on the UI thread, whatever thread the caller is on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Entry point for callers: returns a builder aimed at this class, whose extra setters chain
     * before the activity is started.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    private void init(Bundle bundle) {
        // Static call that registers this with whichever notifier is current, which onCreate has
        // just set to viewNotifier; run at any other time it would attach to a different notifier.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Same service name as Context.LAYOUT_INFLATER_SERVICE.
        layoutInflater = (LayoutInflater) getSystemService("layout_inflater");
        presenter = TalkTeachPresenterImpl_.getInstance_(this);
        // Extras are read before super.onCreate, so the fields are already set when the
        // superclass's onCreate runs.
        injectExtras();
        intentFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(logoutReceiver, intentFilter);
    }

    private void injectExtras() {
        // A key overwrites a field only when it is present; an absent key or a null bundle leaves
        // the current value, which matters when setIntent runs this again for a new intent.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("moveTo")) {
                // The stored Parcelable is cast to Intent; a value of another type throws
                // ClassCastException here.
                moveTo = ((Intent) extras_.getParcelable("moveTo"));
            }
            if (extras_.containsKey("memberId")) {
                callName = ((String) extras_.getString("memberId"));
            }
            if (extras_.containsKey("request")) {
                memberId = ((String) extras_.getString("request"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews view) {
        // Fields are assigned straight from the lookups and stay null if the layout lacks an id;
        // only the click targets below are null-checked.
        toolbarTitle = ((TextView) view.internalFindViewById(R.id.toolbarTitle));
        actionLayout = ((LinearLayout) view.internalFindViewById(R.id.actionLayout));
        toolbarIcon = ((SimpleDraweeView) view.internalFindViewById(R.id.toolbarIcon));
        titleEdit = ((EditText) view.internalFindViewById(R.id.requestEdit));
        contentContainer = ((ProgressView) view.internalFindViewById(R.id.pbar));
        bodyEdit = ((EditText) view.internalFindViewById(R.id.responseEdit));
        statusIcon = ((ImageView) view.internalFindViewById(R.id.excludeNameCheck));
        iconView = ((ImageView) view.internalFindViewById(R.id.includeNameCheck));
        subtitleText = ((TextView) view.internalFindViewById(R.id.excludeNameText));
        titleText = ((TextView) view.internalFindViewById(R.id.includeNameText));
        {
            // Each click target is looked up again instead of being stored; if the view is missing
            // it simply gets no listener.
            View view_ = view.internalFindViewById(R.id.showTeachList);
            if (view_ != null) {
                view_.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TalkTeachActivity3_.this.pickStatus();
                    }
                });
            }
        }
        {
            View view_ = view.internalFindViewById(R.id.excludeName);
            if (view_ != null) {
                view_.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TalkTeachActivity3_.this.pickBackground();
                    }
                });
            }
        }
        {
            View view_ = view.internalFindViewById(R.id.includeName);
            if (view_ != null) {
                view_.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TalkTeachActivity3_.this.pickIcon();
                    }
                });
            }
        }
        // Runs last, after every field above is bound.
        setupConfirmButton();
    }

    @Override
    public void addActionItem(final View view) {
        // The thread is compared by identity. On the UI thread the call runs synchronously;
        // otherwise it is queued and this method returns before the item is added.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(view);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call makes the posted Runnable run the base method
                    // instead of re-entering this override.
                    TalkTeachActivity3_.super.addActionItem(view);
                }
            });
        }
    }

    @Override
    public void finish() {
        // Also reached from logoutReceiver; off the main thread the finish is deferred through the
        // handler.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finish();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    TalkTeachActivity3_.super.finish();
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
                    TalkTeachActivity3_.super.onBackPressed();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewNotifier current so that the registration in init targets it; the earlier
        // notifier is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the earlier notifier is restored, but setContentView notifies viewNotifier
        // directly, so onViewChanged still fires here.
        setContentView(R.layout.talk_teach_activity);
    }

    @Override
    public void onDestroy() {
        // Balances the registration made in init.
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key handling for platforms older than API level 5
        if (Build.VERSION.SDK_INT < 5) {
            // Key code 4 is the back key; a repeat count of 0 limits this to the first press and
            // skips auto-repeats.
            if (keyCode == 4) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        // The event still goes to super whether or not onBackPressed ran.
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
                    TalkTeachActivity3_.super.removeActionItem(view);
                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the type the caller expects; a wrong type fails at the caller's
        // assignment, and a missing id yields null.
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the content is set, so the views exist when
        // onViewChanged looks them up; a second setContentView binds all fields and listeners
        // again.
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
        // Keeps the injected fields in step with getIntent once the intent is replaced.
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
                    TalkTeachActivity3_.super.startActivity(intent);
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
                    TalkTeachActivity3_.super.startActivityForResult(intent, requestCode);
                }
            });
        }
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, TalkTeachActivity3_.class);
        }

        public IntentBuilder memberId(String memberId) {
            // Stores the value under the memberId key; extra returns this builder so calls chain.
            return super.extra("memberId", memberId);
        }

        public IntentBuilder request(String request) {
            return super.extra("request", request);
        }

        /**
         * Uses the most specific launcher available: support fragment, then framework fragment,
         * then an Activity context. The overloads taking the options Bundle are used only on API
         * 16 and up, where they exist.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
                        // A context that is not an Activity cannot receive results, so this is a
                        // plain start and requestCode is dropped.
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Lets callers chain follow-up actions on the same context.
            return new PostActivityStarter(context);
        }
    }

}
