/*
 * Extends the event popup with the wiring it relies on: reading the launch extras, finding the
 * layout's views, attaching click handlers and keeping framework calls on the main thread. In
 * onCreate a notifier is installed, this object is registered with it, and the extras are read.
 * setContentView then fires onViewChanged, which binds every view and ends with setupPager, so the
 * pager is built only after both eventsParcels and the views are in place. Calls such as finish
 * and startActivity run at once on the main thread and are posted to a main-looper handler from
 * other threads. A broadcast receiver is registered at creation and unregistered in onDestroy.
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
import android.os.Parcelable;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.widget.ViewPagerIndicator;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EventPopupActivity_
    extends EventPopupActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as its view listener and is told each time content is set.
     */
    private final OnViewChangedNotifier bindingState = new OnViewChangedNotifier();

    private final IntentFilter actionFilter = new IntentFilter();
    // Reacts to the logout broadcast registered in initialize()
    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
        }

    };
    /**
     * Bound to the main looper so that posted calls run on the UI thread, whichever thread posts
     * them.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Entry point for launching this screen; callers add the events through setEventsParcels on
     * the returned builder.
     */
    public static IntentBuilder_ builder(Context context) {
        return new IntentBuilder_(context);
    }

    private void initialize(Bundle bundle) {
        // Registers with whichever notifier is current, which onCreate has set to bindingState
        // just before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        actionFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        // The receiver stays registered for the life of the screen, and onDestroy removes it.
        registerReceiver(actionReceiver, actionFilter);
    }

    private void readIntentExtras() {
        Intent intent_ = getIntent();
        Bundle fragmentArguments_ = intent_.getExtras();
        // A launch without extras leaves both moveTo and eventsParcels as they were.
        if (fragmentArguments_!= null) {
            if (fragmentArguments_.containsKey("moveTo")) {
                moveTo = ((Intent) fragmentArguments_.getParcelable("moveTo"));
            }
            if (fragmentArguments_.containsKey("eventsParcels")) {
                eventsParcels = ((Parcelable) fragmentArguments_.getParcelable("eventsParcels"));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews view) {
        // Each view is looked up by id in the layout just set; an id the layout lacks gives null.
        actionLayout = ((LinearLayout) view.internalFindViewById(R.id.actionLayout));
        toolbarIcon = ((SimpleDraweeView) view.internalFindViewById(R.id.toolbarIcon));
        toolbarTitle = ((TextView) view.internalFindViewById(R.id.toolbarTitle));
        eventPager = ((ViewPager) view.internalFindViewById(R.id.eventPager));
        moveButton = ((TextView) view.internalFindViewById(R.id.move));
        pagerIndicator = ((ViewPagerIndicator) view.internalFindViewById(R.id.pagerIndicator));
        checkIcon = ((ImageView) view.internalFindViewById(R.id.checkIcon));
        titleView = ((TextView) view.internalFindViewById(R.id.title));
        checkText = ((TextView) view.internalFindViewById(R.id.checkText));
        View view_ = view.internalFindViewById(R.id.close);
        // Handlers are attached only to views the layout actually contains.
        if (view_!= null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    markHiddenAndClose();
                }

            });
        }
        if (moveButton!= null) {
            moveButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openEvent();
                }

            });
        }
        View view_0 = view.internalFindViewById(R.id.dontShowAgain);
        if (view_0 != null) {
            view_0 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    toggleDontShowAgain();
                }

            });
        }
        // Runs last, so the pager, indicator, title, button and check icon are all bound before
        // setupPager touches them.
        setupPager();
    }

    @Override
    public void addActionItem(final View actionView) {
        // On the main thread the call runs directly. From any other thread it is queued on
        // uiHandler, so this method returns before the change takes effect; the same pattern
        // repeats in the overrides below.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(actionView);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    EventPopupActivity_.super.addActionItem(actionView);
                }

            });
        }
    }

    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finish();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    EventPopupActivity_.super.finish();
                }

            });
        }
    }

    @Override
    public void onBackPressed() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onBackPressed();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    EventPopupActivity_.super.onBackPressed();
                }

            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: bindingState must be current while initialize registers this
        // listener, and the earlier notifier is put back before the layout is set, because
        // setContentView notifies bindingState directly.
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(bindingState);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
        // Setting the layout triggers onViewChanged through the overridden setContentView, which
        // binds the views and builds the pager.
        setContentView(R.layout.event_popup_activity);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initialize, so the receiver is not left registered after
        // the activity is gone.
        unregisterReceiver(actionReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key handling for platforms older than API level 5
        switch (keyCode) {
            case  4 :
                if (Build.VERSION.SDK_INT < 5) {
                    if (keyCode == 4 && event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void removeActionItem(final View actionView) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeActionItem(actionView);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    EventPopupActivity_.super.removeActionItem(actionView);
                }

            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every form of setContentView notifies bindingState, so views are looked up again and
        // setupPager runs again each time content is set.
        bindingState.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindingState.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindingState.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Only the extra fields are refreshed here; nothing rebuilds the pager, so the events
        // already shown stay until content is set again.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    EventPopupActivity_.super.startActivity(intent);
                }

            });
        }
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivityForResult(intent, requestCode);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    EventPopupActivity_.super.startActivityForResult(intent, requestCode);
                }

            });
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, EventPopupActivity_.class);
        }

        public IntentBuilder_ setEventsParcels(Parcelable eventsParcels) {
            return super.extra("eventsParcels", eventsParcels);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The builder picks who starts the activity: a support fragment first, then a
            // framework fragment, then an Activity context. Any other context can only start it
            // without a result, so requestCode is dropped in that branch.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // API 16 and later accept the options bundle held in lastOptions; older
                    // versions start without it.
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
            return new PostActivityStarter(context);
        }

    }

}
