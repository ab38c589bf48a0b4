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
import com.ixravex.melvora.store.PreferenceStore_;
import com.ixravex.melvora.view.TutorialProgressBar;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds views, preferences and intent extras for the activity above. It also sends UI calls made
 * off the main thread back to it.
 */
public final class ConfigLockScreenDescriptionActivity_
        extends ConfigLockScreenDescriptionActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs after the swap, so the listener it registers attaches to this activity's
        // notifier. The previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This triggers notifyViewChanged, which binds the views and shows the first step. Until
        // then every view field is null.
        setContentView(R.layout.config_lockscreen_description_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // This must be set before the views are bound, because showStep reads it.
        preferences = PreferenceStore_.getInstance_(this);
        parseMoveToIntent();
        intentFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        // The receiver is registered here and unregistered in onDestroy. Keep them paired, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        registerReceiver(logoutReceiver, intentFilter);
    }

    private void parseMoveToIntent() {
        // If there are no extras or no "moveTo" key, moveTo keeps its current value.
        Bundle moveToExtras_ = getIntent().getExtras();
        if (moveToExtras_!= null) {
            if (moveToExtras_.containsKey("moveTo")) {
                moveTo = ((Intent) moveToExtras_.getParcelable("moveTo"));
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so the views are rebound whichever form is used.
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

    @Override
    public void onDestroy() {
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConfigLockScreenDescriptionActivity_.this.showToolbar();
        }
    };

    private final IntentFilter intentFilter = new IntentFilter();

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        actionLayout = (LinearLayout) hasViews.internalFindViewById(R.id.actionLayout);
        toolbarTitle = (TextView) hasViews.internalFindViewById(R.id.toolbarTitle);
        toolbarBg = (LinearLayout) hasViews.internalFindViewById(R.id.toolbarBg);
        toolbarIcon = hasViews.internalFindViewById(R.id.toolbarIcon);
        progress = (TutorialProgressBar) hasViews.internalFindViewById(R.id.progress);
        start = (TextView) hasViews.internalFindViewById(R.id.start);

        // findViewById returns null if the layout has no such view. In that case no click handler
        // is set.
        if (start!= null) {
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConfigLockScreenDescriptionActivity_.this.start();
                }
            });
        }
        // This must come after binding, because showStep uses progress and start.
        showStep();
    }

    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void addActionItem(final View actionView) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(actionView);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenDescriptionActivity_.super.addActionItem(actionView);
                }
            }
            );
        }
    }

    @Override
    public void startActivityForResult(final Intent intent, final int _requestCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivityForResult(intent, _requestCode);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenDescriptionActivity_.super.startActivityForResult(intent, _requestCode);
                }
            }
            );
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras are re-read whenever the intent is replaced. A new intent without "moveTo" keeps
        // the old value.
        parseMoveToIntent();
    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarTitle(title);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenDescriptionActivity_.super.setToolbarTitle(title);
                }
            }
            );
        }
    }

    @Override
    public void setToolbarIcon(final int icon) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarIcon(icon);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenDescriptionActivity_.super.setToolbarIcon(icon);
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
                    ConfigLockScreenDescriptionActivity_.super.finish();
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
                    ConfigLockScreenDescriptionActivity_.super.onBackPressed();
                }
            }
            );
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platforms before API 5 do not call onBackPressed themselves
        if (android.os.Build.VERSION.SDK_INT < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void removeActionItem(final View actionView) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeActionItem(actionView);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenDescriptionActivity_.super.removeActionItem(actionView);
                }
            }
            );
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigLockScreenDescriptionActivity_.super.startActivity(intent);
                }
            }
            );
        }
    }

    /**
     * Builds the intent for this activity. startForResult starts it from the most specific caller
     * that was given.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<ConfigLockScreenDescriptionActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ConfigLockScreenDescriptionActivity_.class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // The order is support fragment, then framework fragment, then context. The result is
            // delivered to whichever of these started the activity.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The overload that takes an options Bundle exists only from API 16. Earlier
                    // versions drop lastOptions.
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
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is ignored here.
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
