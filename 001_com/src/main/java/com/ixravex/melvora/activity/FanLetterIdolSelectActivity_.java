/*
 * Wires the idol selection screen. onCreate runs init_, which gets the inflater, obtains the
 * presenter and adapter from their factories, reads the "moveTo" extra and registers for logout
 * broadcasts. setContentView then fires onViewChanged, which binds the views, hooks up the next
 * button and calls initViews. This order matters because initViews needs presenter, adapter,
 * inflater and every bound view. The presenter-facing setters and the navigation calls run at once
 * on the main thread and are otherwise posted to mainHandler, so the presenter may call them from
 * any thread.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.IdolSelectAdapterFactory;
import com.ixravex.melvora.activity.presenter.impl.IdolSelectPresenterFactory;
import com.ixravex.melvora.view.ProgressView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FanLetterIdolSelectActivity_ extends FanLetterIdolSelectActivity implements HasViews,
        OnViewChangedListener {
    private final IntentFilter logoutFilter = new IntentFilter();
    /**
     * Passes logout broadcasts to onLogout, whose override moves the call onto the main thread
     * when needed.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            FanLetterIdolSelectActivity_.this.onLogout();
        }

    };
    /**
     * Holds this activity's view listener; the setContentView overloads tell it to rebind the
     * views.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    private Handler mainHandler;

    public FanLetterIdolSelectActivity_() {
        // The handler targets the main looper, so posted calls run on the UI thread whichever
        // thread posts them.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes annotationHelper current while init_ and super.onCreate run so the registration in
        // init_ attaches to it, then puts the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after init_, so presenter and adapter exist by the time onViewChanged reaches
        // initViews.
        setContentView(R.layout.fanletter_idol_select_activity);
    }

    @Override
    public void onDestroy() {
        // Stops logout delivery before the superclass teardown, which also releases the presenter.
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        // Must be set before initViews, which inflates the list header with it.
        this.inflater = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));
        // The factories supply the presenter and adapter; initViews then hands the same adapter
        // object to both the presenter and the RecyclerView.
        presenter = IdolSelectPresenterFactory.getInstance(((Context) this));
        adapter = IdolSelectAdapterFactory.getInstance(this);
        readExtras();
        logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(logoutReceiver, logoutFilter);
    }

    private void readExtras() {
        // Only "moveTo" is read. Without extras or without that key, moveToIntent keeps its
        // earlier value, including when setIntent calls this again.
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("moveTo")) {
                moveToIntent = ((android.content.Intent) extras_.getParcelable("moveTo"));
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // The cast is unchecked; a type mismatch shows up as ClassCastException at the assignment.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id gives null. The next button is checked before it gets a listener, but
        // initViews uses idolList directly, so this layout has to contain it.
        actionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.actionLayout));
        toolbarBg = ((LinearLayout) hasViews.internalFindViewById(R.id.toolbarBg));
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
        toolbarIcon = hasViews.internalFindViewById(R.id.toolbarIcon);
        idolList = ((RecyclerView) hasViews.internalFindViewById(R.id.idolList));
        next = ((TextView) hasViews.internalFindViewById(R.id.next));
        pbar = ((ProgressView) hasViews.internalFindViewById(R.id.pbar));
        if (next!= null) {
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FanLetterIdolSelectActivity_.this.onNextClicked();
                }
            });
        }
        // Called last, so every field above is bound before the presenter starts.
        initViews();
    }

    @Override
    public void addActionItem(final android.view.View view) {
        // Runs directly on the main thread. Elsewhere the call is queued, and the caller returns
        // before it runs, so its effect arrives later, in the order it was posted.
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.addActionItem(view);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolSelectActivity_.super.addActionItem(view);
                }
            });
        }
    }

    @Override
    public void setNextBackground(final int resId) {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            // Presenter callbacks arrive through these overrides. When they come from another
            // thread they are posted, and the superclass body then applies its isFinishing check
            // at the moment the posted call runs.
            super.setNextBackground(resId);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolSelectActivity_.super.setNextBackground(resId);
                }
            });
        }
    }

    @Override
    public void setNextText(final java.lang.CharSequence text) {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.setNextText(text);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolSelectActivity_.super.setNextText(text);
                }
            });
        }
    }

    @Override
    public void onLogout() {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            // A broadcast handled on another thread is passed to the main thread before the
            // superclass logout handling runs.
            super.onLogout();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolSelectActivity_.super.onLogout();
                }
            });
        }
    }

    @Override
    public void finish() {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.finish();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolSelectActivity_.super.finish();
                }
            });
        }
    }

    @Override
    public void setNextTextColor(final int color) {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.setNextTextColor(color);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolSelectActivity_.super.setNextTextColor(color);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.onBackPressed();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolSelectActivity_.super.onBackPressed();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platforms older than API 5 do not call onBackPressed by themselves
        if ((android.os.Build.VERSION.SDK_INT <5)&&(keyCode == KeyEvent.KEYCODE_BACK)) {
            // Acts only on the first key-down, so holding back does not call onBackPressed
            // repeatedly.
            if (event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        // The superclass still receives every key event.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void removeActionItem(final android.view.View view) {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.removeActionItem(view);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolSelectActivity_.super.removeActionItem(view);
                }
            });
        }
    }

    @Override
    public void setListVisibility(final int visibility) {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.setListVisibility(visibility);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    // Uses the same marshalling as the other setters. Posted calls run in the
                    // order they were posted, so after a burst the last visibility requested wins.
                    FanLetterIdolSelectActivity_.super.setListVisibility(visibility);
                }
            });
        }
    }

    @Override
    public void setProgressVisibility(final int visibility) {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.setProgressVisibility(visibility);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolSelectActivity_.super.setProgressVisibility(visibility);
                }
            });
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolSelectActivity_.super.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.startActivityForResult(intent, requestCode);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolSelectActivity_.super.startActivityForResult(intent, requestCode);
                }
            });
        }
    }

    /**
     * Start this screen with intentBuilder(context).start(), as
     * FanLetterIdolSelectCompleteActivity does, or use startForResult to get a result back.
     */
    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<FanLetterIdolSelectActivity_ .IntentBuilder> {
        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, FanLetterIdolSelectActivity_.class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Launcher order is support fragment, platform fragment, Activity context, then any
            // other Context. Only the last cannot return a result, so requestCode is ignored
            // there.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // lastOptions is passed only on API 16 (Jelly Bean) and later, where the
                    // overloads that take an options bundle exist.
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
            // The returned starter wraps the same context as the builder.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
    }

}
