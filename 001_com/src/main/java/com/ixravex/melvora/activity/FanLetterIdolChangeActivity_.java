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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.IdolChangeAdapterImpl_;
import com.ixravex.melvora.activity.presenter.impl.FanLetterIdolChangePresenterImpl_;
import com.ixravex.melvora.view.ProgressView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds to FanLetterIdolChangeActivity. It binds views and then runs setUpList, supplies the
 * inflater, presenter and adapter, reads "moveTo", and re-posts off-main-thread view calls to the
 * main looper.
 */
public final class FanLetterIdolChangeActivity_ extends FanLetterIdolChangeActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private final IntentFilter logoutFilter = new IntentFilter();
    /**
     * This receiver is registered in init and removed in onDestroy. The logout action only
     * triggers hideProgress.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideProgress();
        }
    };
    private Handler handler = new Handler(Looper.getMainLooper());

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * layoutInflater, presenter and adapter must be set here, before setContentView. setUpList
     * uses all three as soon as the views are found.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        layoutInflater = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));
        presenter = FanLetterIdolChangePresenterImpl_.getInstance_((Context) this);
        adapter = IdolChangeAdapterImpl_.getInstance_(this);
        loadMoveToIntent();
        logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(logoutReceiver, logoutFilter);
    }

    /**
     * No extras or no "moveTo" key leaves moveToIntent as it was.
     */
    private void loadMoveToIntent() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("moveTo")) {
                moveToIntent = ((Intent) extras_.getParcelable("moveTo"));
            }
        }
    }

    /**
     * From a background thread the visibility change is queued. A caller cannot read the new state
     * right after returning.
     */
    @Override
    public void setListVisibility(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setListVisibility(visibility);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolChangeActivity_.super.setListVisibility(visibility);
                }

            });
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarTitle(title);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolChangeActivity_.super.setToolbarTitle(title);
                }

            });
        }
    }

    /**
     * setUpList runs only after every field is found, listView and progressBar included. Another
     * setContentView runs setUpList again, which adds a second footer and action item and restarts
     * the presenter.
     */
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
        toolbarIcon = hasViews.internalFindViewById(R.id.toolbarIcon);
        toolbarBg = ((LinearLayout) hasViews.internalFindViewById(R.id.toolbarBg));
        actionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.actionLayout));
        listView = ((RecyclerView) hasViews.internalFindViewById(R.id.idolList));
        progressBar = ((ProgressView) hasViews.internalFindViewById(R.id.pbar));
        setUpList();
    }

    @Override
    public void addActionItem(final View item) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(item);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolChangeActivity_.super.addActionItem(item);
                }

            });
        }
    }

    /**
     * When posted, the isFinishing check in the base method runs at execution time, not at call
     * time.
     */
    @Override
    public void showFirstPopup() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFirstPopup();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolChangeActivity_.super.showFirstPopup();
                }

            });
        }
    }

    @Override
    public void setProgressVisibility(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setProgressVisibility(visibility);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolChangeActivity_.super.setProgressVisibility(visibility);
                }

            });
        }
    }

    /**
     * A finish posted from a background thread lets the caller keep running against a live
     * activity.
     */
    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finish();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolChangeActivity_.super.finish();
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
                    FanLetterIdolChangeActivity_.super.onBackPressed();
                }

            });
        }
    }

    /**
     * super.onCreate runs while viewInjector is current, so registrations made during it go to
     * this activity. The previous notifier is restored before setContentView fires onViewChanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        setContentView(R.layout.fanletter_idol_change_activity);
    }

    @Override
    public void onDestroy() {
        // Unregistering first keeps the receiver from firing during teardown. super.onDestroy then
        // releases the presenter.
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API 5 the framework does not dispatch the back key to onBackPressed()
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ECLAIR) {
            // Only the first key-down of a press triggers onBackPressed. super.onKeyDown still
            // receives the event.
            if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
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
                    FanLetterIdolChangeActivity_.super.removeActionItem(item);
                }

            });
        }
    }

    /**
     * Each overload notifies viewInjector and so re-runs onViewChanged and setUpList.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(((HasViews) this));
    }

    /**
     * The stored intent and moveToIntent are kept in step.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadMoveToIntent();
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolChangeActivity_.super.startActivity(intent);
                }

            });
        }
    }

    /**
     * A posted start runs after the caller returns. requestCode and intent are captured as they
     * were at call time.
     */
    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivityForResult(intent, requestCode);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolChangeActivity_.super.startActivityForResult(intent, requestCode);
                }

            });
        }
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, FanLetterIdolChangeActivity_.class);
        }

        /**
         * Result routing goes to the support fragment first, then the framework fragment, then an
         * Activity. A non-Activity context just starts the activity and gets no result.
         * lastOptions applies only from API 16 and never on the support fragment path.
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
