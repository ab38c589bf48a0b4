/*
 * Concrete ButtonSelectActivity3 wired through the AndroidAnnotations API. onCreate installs its
 * own OnViewChangedNotifier and runs initialize, which creates the inflater, presenter and
 * adapter, reads the "moveTo" extra and registers a logout broadcast receiver. setContentView then
 * fires onViewChanged, which binds the views and calls setupViews. Most UI-facing overrides run
 * directly on the main thread and, when called from any other thread, post the same call to
 * mainHandler instead. The static IntentBuilder starts this activity from a support fragment, a
 * platform fragment, an Activity or a plain Context.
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
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.ButtonSelectAdapterFactory2;
import com.ixravex.melvora.activity.presenter.impl.PresenterFactory;
import com.ixravex.melvora.view.ProgressView;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ButtonSelectActivity3_
        extends ButtonSelectActivity3
        implements HasViews, OnViewChangedListener {

    /**
     * Collects the listener registered during initialize and notifies it after each setContentView
     * overload.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void addActionItem(final View item) {
        // On the main thread the call runs synchronously. From any other thread it is queued on
        // the main looper and the caller returns at once. The runnable uses
        // ButtonSelectActivity3_.super so that it reaches the parent implementation and does not
        // re-enter this override.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(item);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ButtonSelectActivity3_.super.addActionItem(item);
                }
            });
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Notification comes after super, so the layout exists when onViewChanged looks views up.
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // The cast is unchecked; a mismatched target type fails with ClassCastException where the
        // result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fills both the inherited toolbar fields and this screen's fields from the inflated
        // layout.
        actionLayout = (LinearLayout) hasViews.internalFindViewById(R.id.actionLayout);
        toolbarTitle = (TextView) hasViews.internalFindViewById(R.id.toolbarTitle);
        toolbarBg = (LinearLayout) hasViews.internalFindViewById(R.id.toolbarBg);
        toolbarIcon = hasViews.internalFindViewById(R.id.toolbarIcon);
        pbar = (ProgressView) hasViews.internalFindViewById(R.id.pbar);
        emptyIcon = (ImageView) hasViews.internalFindViewById(R.id.emptyIcon);
        emptyLayout = (LinearLayout) hasViews.internalFindViewById(R.id.emptyLayout);
        buttonList = (RecyclerView) hasViews.internalFindViewById(R.id.buttonList);
        // Runs only after every field is bound, because setupViews and onRequestPermissionGranted
        // use toolbarIcon, buttonList and the other views.
        setupViews();
    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarTitle(title);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ButtonSelectActivity3_.super.setToolbarTitle(title);
                }
            });
        }
    }

    @Override
    public void showDeleteDialog() {
        // When posted, the isFinishing check inside the parent method runs at execution time, not
        // at posting time.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDeleteDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ButtonSelectActivity3_.super.showDeleteDialog();
                }
            });
        }
    }

    @Override
    public void setEmptyVisibility(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setEmptyVisibility(visibility);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ButtonSelectActivity3_.super.setEmptyVisibility(visibility);
                }
            });
        }
    }

    @Override
    public void showDeleteButton() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDeleteButton();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ButtonSelectActivity3_.super.showDeleteButton();
                }
            });
        }
    }

    @Override
    public void setProgressVisibility(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setProgressVisibility(visibility);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ButtonSelectActivity3_.super.setProgressVisibility(visibility);
                }
            });
        }
    }

    @Override
    public void loadEmptyIcon(final int iconResId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadEmptyIcon(iconResId);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ButtonSelectActivity3_.super.loadEmptyIcon(iconResId);
                }
            });
        }
    }

    @Override
    public void setHidePref(final String pref) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setHidePref(pref);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ButtonSelectActivity3_.super.setHidePref(pref);
                }
            });
        }
    }

    @Override
    public void setToolbarIcon(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarIcon(resId);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ButtonSelectActivity3_.super.setToolbarIcon(resId);
                }
            });
        }
    }

    @Override
    public void onLogout() {
        // Also reached from logoutReceiver. Its onReceive normally runs on the main thread, so the
        // direct branch is the usual path.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLogout();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ButtonSelectActivity3_.super.onLogout();
                }
            });
        }
    }

    @Override
    public void finish() {
        // From a background thread, finish takes effect only when the main queue reaches the
        // posted runnable.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finish();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ButtonSelectActivity3_.super.finish();
                }
            });
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extra so moveToIntent follows the newest intent. If the new intent has no
        // "moveTo" key, the previous value stays.
        super.setIntent(newIntent);
        readMoveToIntent();
    }

    @Override
    public void removeActionItem(final View item) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeActionItem(item);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ButtonSelectActivity3_.super.removeActionItem(item);
                }
            });
        }
    }

    @Override
    public void showConfirmButtons() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmButtons();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ButtonSelectActivity3_.super.showConfirmButtons();
                }
            });
        }
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivityForResult(intent, requestCode);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ButtonSelectActivity3_.super.startActivityForResult(intent, requestCode);
                }
            });
        }
    }

    @Override
    public void hideConfirmButtons() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmButtons();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ButtonSelectActivity3_.super.hideConfirmButtons();
                }
            });
        }
    }

    @Override
    public void showAddButton() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAddButton();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ButtonSelectActivity3_.super.showAddButton();
                }
            });
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ButtonSelectActivity3_.super.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The parent forwards back presses to the presenter without calling super.
            super.onBackPressed();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ButtonSelectActivity3_.super.onBackPressed();
                }
            });
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void showSelectAllButton() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showSelectAllButton();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ButtonSelectActivity3_.super.showSelectAllButton();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initialize registers this activity while viewInjector is the current notifier, and the
        // previous notifier is put back right after super.onCreate. initialize runs before
        // super.onCreate, so the presenter and adapter exist during it. The setContentView that
        // follows, through viewInjector, leads to onViewChanged and then setupViews.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.button_select_activity);
    }

    /**
     * Bound to the main looper when the object is constructed, before onCreate, so background
     * calls can always be posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private final IntentFilter logoutFilter = new IntentFilter();
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ButtonSelectActivity3_.this.onLogout();
        }
    };

    private void initialize(Bundle savedInstanceState) {
        // The listener ends up in viewInjector because onCreate made it the current notifier just
        // before this call.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        presenter = PresenterFactory.getInstance(this);
        adapter = ButtonSelectAdapterFactory2.getInstance(this);
        readMoveToIntent();
        // Only broadcasts with exactly this action reach logoutReceiver, which then calls
        // onLogout.
        logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(logoutReceiver, logoutFilter);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver call in initialize and runs before super.onDestroy.
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    private void readMoveToIntent() {
        // If there are no extras, or no "moveTo" key, moveToIntent is left unchanged.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("moveTo")) {
                this.moveToIntent = ((Intent) extras_.getParcelable("moveTo"));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key is dispatched by hand only below ECLAIR, and only for the first
                // event (repeat count 0) of a held key. On later versions super.onKeyDown handles
                // back, which ends in the overridden onBackPressed.
                if ((android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR)&&(event.getRepeatCount() == 0)) {
                    onBackPressed();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static ButtonSelectActivity3_.IntentBuilder intent(Context context) {
        return new ButtonSelectActivity3_.IntentBuilder(context);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<ButtonSelectActivity3_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ButtonSelectActivity3_.class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // The caller is chosen in this order: support fragment, then platform fragment, then
            // an Activity context, then a plain Context. The last route uses startActivity, so no
            // result is delivered. lastOptions is passed only from JELLY_BEAN on, because the
            // overloads that take an options Bundle start at that API level.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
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
            // Wraps the same context the builder was created with.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
