/*
 * Builds the lock screen on top of LockerActivity. Before the parent's onCreate it fills in the
 * app, the input method manager, PrefUtil, the presenter and the moveTo extra, and registers two
 * receivers that forward screen-on and time-tick broadcasts to onScreenOn and onTimeTick.
 * Inflating locker_activity fires onViewChanged, which binds the drawer, locker, arrow, pager,
 * clock, status bar and loading views. It then hooks the toolbar icon and drawer handle clicks and
 * the icon's touch events, and calls init(). Both receivers stay registered until onDestroy
 * removes them.
 */
package com.ixravex.melvora.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.R;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.MotionEvent;
import com.ixravex.melvora.activity.presenter.impl.LockerPresenterImpl_;
import com.ixravex.melvora.util.PrefUtil_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LockerActivity_ extends LockerActivity implements HasViews, OnViewChangedListener {
    public static final String MOVE_TO_EXTRA = "moveTo";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener in init_ attach to this screen's notifier;
        // the old notifier is put back after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding and init() come from this inflation, after the injected fields and both
        // receivers are in place.
        setContentView(R.layout.locker_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        inputMethodManager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        prefUtil = PrefUtil_.getInstance_(this);
        presenter = LockerPresenterImpl_.getInstance_(this);
        // Screen-on and time-tick broadcasts reach only receivers registered in code, not ones
        // declared in a manifest, so this registration is what drives onScreenOn.
        intentFilter1_.addAction(Intent.ACTION_SCREEN_ON);
        this.registerReceiver(onScreenOnReceiver_, intentFilter1_);
        // The system sends this broadcast once a minute, so onTimeTick is called about every
        // minute until onDestroy unregisters it.
        intentFilter2_.addAction(Intent.ACTION_TIME_TICK);
        this.registerReceiver(onTimeTickReceiver_, intentFilter2_);
        injectExtras_();
        afterExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change re-binds the view fields and reattaches the listeners.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // An id of the wrong view type throws ClassCastException at the field assignment; an
        // absent id yields null.
        return ((T) findViewById(id));
    }

    /**
     * Instance initializers run during construction, so both filters and both receivers exist
     * before init_ uses them in onCreate.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScreenOnReceiver_ = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered receivers get onReceive on the main thread, so onScreenOn may touch views
            // directly.
            LockerActivity_.this.onScreenOn();
        }
    };
    private final IntentFilter intentFilter2_ = new IntentFilter();
    private final BroadcastReceiver onTimeTickReceiver_ = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LockerActivity_.this.onTimeTick();
        }
    };

    @Override
    public void onDestroy() {
        // Removes both receivers registered in init_; leaving them would keep this activity
        // referenced after it is destroyed.
        this.unregisterReceiver(onScreenOnReceiver_);
        this.unregisterReceiver(onTimeTickReceiver_);
        super.onDestroy();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbarTitle = hasViews.internalFindViewById(R.id.toolbarTitle);
        this.toolbarIcon = hasViews.internalFindViewById(R.id.toolbarIcon);
        this.actionLayout = hasViews.internalFindViewById(R.id.actionLayout);
        this.drawerLayout = hasViews.internalFindViewById(R.id.drawerLayout);
        this.lockerLayout = hasViews.internalFindViewById(R.id.lockerLayout);
        this.exit = hasViews.internalFindViewById(R.id.exit);
        this.icon = hasViews.internalFindViewById(R.id.icon);
        this.move = hasViews.internalFindViewById(R.id.move);
        this.moveArrow1 = hasViews.internalFindViewById(R.id.moveArrow1);
        this.moveArrow2 = hasViews.internalFindViewById(R.id.moveArrow2);
        this.exitArrow1 = hasViews.internalFindViewById(R.id.exitArrow1);
        this.exitArrow2 = hasViews.internalFindViewById(R.id.exitArrow2);
        this.imagePager = hasViews.internalFindViewById(R.id.imagePager);
        this.iconHandle = hasViews.internalFindViewById(R.id.iconHandle);
        this.drawerHandle = hasViews.internalFindViewById(R.id.drawerHandle);
        this.statusBarBg = hasViews.internalFindViewById(R.id.statusBarBg);
        this.time = hasViews.internalFindViewById(R.id.time);
        this.date = hasViews.internalFindViewById(R.id.date);
        this.induceTalkIcon = hasViews.internalFindViewById(R.id.induceTalkIcon);
        this.induceTalkText = hasViews.internalFindViewById(R.id.induceTalkText);
        this.loading = hasViews.internalFindViewById(R.id.loading);
        if (this.toolbarIcon != null) {
            this.toolbarIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LockerActivity_.this.toolbarIcon();
                }
            });
        }
        // The null guards let a layout omit the drawer handle or the icon without a crash.
        if (this.drawerHandle != null) {
            this.drawerHandle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LockerActivity_.this.drawerHandle();
                }
            });
        }
        if (this.icon != null) {
            this.icon.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // When icon(event) returns true the event is consumed and the icon's own
                    // onTouchEvent does not run for it.
                    return LockerActivity_.this.icon(event);
                }
            });
        }
        // Called after all twenty-one lookups so init() sees every field that the layout provides.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(MOVE_TO_EXTRA)) {
                // With no moveTo key the field keeps its previous value.
                this.moveTo = extras_.getParcelable(MOVE_TO_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent is re-read so moveTo tracks it; afterExtras does not run again.
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LockerActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LockerActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                // The fragment path sends the result to the fragment but drops lastOptions.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    activity.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // From a non-Activity context no result can come back, so requestCode is
                    // ignored.
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ moveTo(Intent moveTo) {
            return super.extra(MOVE_TO_EXTRA, moveTo);
        }
    }
}
