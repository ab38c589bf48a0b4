/*
 * Wires up IlkoButtonSelectActivity3 at runtime. Before the base onCreate it fills inflater,
 * adapter and presenter from factories, reads an optional moveTo intent extra, and registers a
 * logout broadcast receiver that onDestroy unregisters. Setting the content view fires
 * viewNotifier, whose onViewChanged callback binds the views by id and then calls initView. UI
 * calls made from another thread, and finish, back and activity starts, are posted to the main
 * looper and run later. The nested builder makes launch intents aimed at this class.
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
import com.ixravex.melvora.activity.adapter.ButtonSelectAdapterFactory;
import com.ixravex.melvora.activity.presenter.impl.ButtonSelectPresenterFactory;
import com.ixravex.melvora.view.ProgressView;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IlkoButtonSelectActivity3_
        extends IlkoButtonSelectActivity3
        implements HasViews, OnViewChangedListener
{

    /**
     * This notifier is the current one only during init inside onCreate, so the registration in
     * init lands on it; each setContentView later fires it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private final IntentFilter logoutFilter = new IntentFilter();
    /**
     * Any broadcast with the action added in init calls onLogout, from whichever activity sent it.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context,Intent intent) {
            IlkoButtonSelectActivity3_ .this.onLogout();
        }
    };
    /**
     * Work posted here runs on the UI thread in the order it was posted, after the calling method
     * has already returned.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public static IlkoButtonSelectIntentBuilder createIntentBuilder(Context context) {
        return new IlkoButtonSelectIntentBuilder(context);
    }

    /**
     * The listener has to be registered while viewNotifier is the current notifier. The fields
     * assigned here must be set before setContentView, because initView uses presenter and
     * adapter.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        inflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        adapter = ButtonSelectAdapterFactory.getInstance(this);
        presenter = ButtonSelectPresenterFactory.getInstance((Context) this);
        loadMoveToIntent();
        logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        // The receiver is registered on every create and paired with unregisterReceiver in
        // onDestroy; without that pairing it would stay registered after the activity is gone.
        registerReceiver(logoutReceiver, logoutFilter);
    }

    private void loadMoveToIntent() {
        // getExtras returns null when the intent carries no extras, so the null check covers
        // launches without a moveTo entry.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("moveTo")) {
                // When the key is absent, moveToIntent keeps whatever value it already had.
                moveToIntent = ((Intent) extras_.getParcelable("moveTo"));
            }
        }
    }

    @Override
    public void setProgressVisibility(final int visibility) {
        // On the main thread the call runs at once. From any other thread it is posted, so the
        // change happens later, and the super method still checks isFinishing when it finally
        // runs. The overrides below use the same pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setProgressVisibility(visibility);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IlkoButtonSelectActivity3_ .super.setProgressVisibility(visibility);
                }
            });
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarTitle(title);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IlkoButtonSelectActivity3_ .super.setToolbarTitle(title);
                }
            });
        }
    }

    @Override
    public void setPreference(final String preference) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setPreference(preference);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IlkoButtonSelectActivity3_ .super.setPreference(preference);
                }
            });
        }
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // The cast is unchecked, so a caller asking for the wrong view type gets a
        // ClassCastException when it assigns the result, not here.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id must exist in the layout passed to setContentView; a missing one leaves its
        // field null until initView or a later callback touches it.
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
        toolbarBg = ((LinearLayout) hasViews.internalFindViewById(R.id.toolbarBg));
        toolbarIcon = (hasViews.internalFindViewById(R.id.toolbarIcon));
        actionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.actionLayout));
        emptyLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.emptyLayout));
        emptyIcon = ((ImageView) hasViews.internalFindViewById(R.id.emptyIcon));
        buttonList = ((RecyclerView) hasViews.internalFindViewById(R.id.buttonList));
        progressView = ((ProgressView) hasViews.internalFindViewById(R.id.pbar));
        // initView comes last because it uses toolbarIcon, buttonList and the other fields bound
        // just above.
        initView();
    }

    @Override
    public void addActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(view);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IlkoButtonSelectActivity3_ .super.addActionItem(view);
                }
            });
        }
    }

    @Override
    public void showDeleteDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDeleteDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IlkoButtonSelectActivity3_ .super.showDeleteDialog();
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
                    IlkoButtonSelectActivity3_ .super.setEmptyVisibility(visibility);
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
                    IlkoButtonSelectActivity3_ .super.showDeleteButton();
                }
            });
        }
    }

    @Override
    public void loadEmptyIcon(final int iconRes) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadEmptyIcon(iconRes);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IlkoButtonSelectActivity3_ .super.loadEmptyIcon(iconRes);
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
                    IlkoButtonSelectActivity3_ .super.showConfirmButtons();
                }
            });
        }
    }

    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finish();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IlkoButtonSelectActivity3_ .super.finish();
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
                    IlkoButtonSelectActivity3_ .super.hideConfirmButtons();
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
                    IlkoButtonSelectActivity3_ .super.showAddButton();
                }
            });
        }
    }

    @Override
    public void showSelectAllButton() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showSelectAllButton();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IlkoButtonSelectActivity3_ .super.showSelectAllButton();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onBackPressed();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IlkoButtonSelectActivity3_ .super.onBackPressed();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order: make viewNotifier current, register the listener in init, run the base onCreate,
        // restore the previous notifier, then set the layout. setContentView then calls
        // notifyViewChanged, which runs onViewChanged and so initView.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.ilko_button_select_activity);
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before the base teardown runs.
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (android.os.Build.VERSION.SDK_INT < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void removeActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeActionItem(view);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IlkoButtonSelectActivity3_ .super.removeActionItem(view);
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the content is set lets onViewChanged find the new views. All three
        // setContentView overloads do this.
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
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replaced intent is re-read for a moveTo extra.
        loadMoveToIntent();
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IlkoButtonSelectActivity3_ .super.startActivity(intent);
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
                    IlkoButtonSelectActivity3_ .super.startActivityForResult(intent, requestCode);
                }
            });
        }
    }

    /**
     * Builds the intent for IlkoButtonSelectActivity3_. startForResult launches it through the
     * first launcher that is set: the support fragment, then the framework fragment, then the
     * context if it is an Activity.
     */
    public static class IlkoButtonSelectIntentBuilder
            extends ActivityIntentBuilder<IlkoButtonSelectIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IlkoButtonSelectIntentBuilder(Context context) {
            super(context, IlkoButtonSelectActivity3_ .class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The overload that takes lastOptions is used only from JELLY_BEAN on; older
                    // releases drop the options.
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
                        // A context that is not an Activity cannot get a result back, so
                        // requestCode is not used here and the intent is simply started.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // The returned starter wraps the same context used to launch.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
