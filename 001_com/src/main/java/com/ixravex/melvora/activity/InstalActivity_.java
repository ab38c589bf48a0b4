/*
 * Extends InstalActivity to bind its views, read the "moveTo" extra, react to a logout broadcast
 * and run a set of UI methods on the main thread. During onCreate this activity's own notifier is
 * made current, and initialize registers the activity as its listener. After that, every
 * setContentView call reaches onViewChanged, which looks up four views into inherited fields. Each
 * thread-bound override runs its superclass method directly on the main thread and otherwise posts
 * it to mainHandler. The receiver registered in initialize is released in onDestroy, so the two
 * calls must stay paired.
 */
package com.ixravex.melvora.activity;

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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InstalActivity_
    extends InstalActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; the listener registered while it is the current notifier gets
     * onViewChanged each time the content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Gets its single action in initialize, which runs once per instance from onCreate.
     */
    private final IntentFilter receiverFilter = new IntentFilter();
    // Reacts to the logout broadcast sent by the profile screen
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {


        public void onReceive(Context context, Intent intent) {
            onLogout();
        }

    }
    ;
    /**
     * Bound to the main looper in the constructor, so posting works even before onCreate or from
     * any background thread.
     */
    private Handler mainHandler;

    public InstalActivity_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Copies the Intent stored under "moveTo" into the inherited field; with no extras or no such
     * key, moveTo keeps whatever value it already had.
     */
    private void loadMoveTo() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("moveTo")) {
                // A parcelable under this key that is not an Intent makes the cast throw
                // ClassCastException.
                moveTo = ((Intent) extras_.getParcelable("moveTo"));
            }
        }
    }

    /**
     * Registration goes to whichever notifier is current, which onCreate has already swapped to
     * onViewChangedNotifier_ before calling this.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadMoveTo();
        // Must match the action string the logout sender broadcasts, or onLogout never fires.
        receiverFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(logoutReceiver, receiverFilter);
    }

    /**
     * On a background thread the call only queues the work and returns at once, so the text is not
     * yet shown when the caller continues; the argument is final so the Runnable can capture it.
     */
    public void showComment(final CharSequence cmt) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showComment(cmt);
        } else {
            mainHandler.post(new Runnable() {


                public void run() {
                    InstalActivity_.super.showComment(cmt);
                }

            }
            );
        }
    }

    public void updateVisibility(final boolean visible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateVisibility(visible);
        } else {
            mainHandler.post(new Runnable() {


                public void run() {
                    InstalActivity_.super.updateVisibility(visible);
                }

            }
            );
        }
    }

    public void addActionItem(final View actionView) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(actionView);
        } else {
            mainHandler.post(new Runnable() {


                public void run() {
                    InstalActivity_.super.addActionItem(actionView);
                }

            }
            );
        }
    }

    public void showButtonText(final CharSequence btnts) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showButtonText(btnts);
        } else {
            mainHandler.post(new Runnable() {


                public void run() {
                    InstalActivity_.super.showButtonText(btnts);
                }

            }
            );
        }
    }

    /**
     * A receiver registered without a Handler has onReceive called on the main thread, so the
     * broadcast path normally takes the direct branch.
     */
    public void onLogout() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLogout();
        } else {
            mainHandler.post(new Runnable() {


                public void run() {
                    InstalActivity_.super.onLogout();
                }

            }
            );
        }
    }

    public void showMessage(final int res) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessage(res);
        } else {
            mainHandler.post(new Runnable() {


                public void run() {
                    InstalActivity_.super.showMessage(res);
                }

            }
            );
        }
    }

    public void refreshViews() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshViews();
        } else {
            mainHandler.post(new Runnable() {


                public void run() {
                    InstalActivity_.super.refreshViews();
                }

            }
            );
        }
    }

    public void showNotice(final int res) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showNotice(res);
        } else {
            mainHandler.post(new Runnable() {


                public void run() {
                    InstalActivity_.super.showNotice(res);
                }

            }
            );
        }
    }

    /**
     * From a background thread, finishing is deferred to the main queue, and code after the
     * caller's finish() still runs.
     */
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finish();
        } else {
            mainHandler.post(new Runnable() {


                public void run() {
                    InstalActivity_.super.finish();
                }

            }
            );
        }
    }

    public void onBackPressed() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onBackPressed();
        } else {
            mainHandler.post(new Runnable() {


                public void run() {
                    InstalActivity_.super.onBackPressed();
                }

            }
            );
        }
    }

    /**
     * The order matters: swap in this notifier, register the listener and read extras, then run
     * the superclass setup. If that setup sets the content view, onViewChanged binds the fields.
     * Restoring the previous notifier afterwards keeps later objects from registering on this
     * activity's notifier.
     */
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onDestroy() {
        // Unregistering before the superclass teardown matches the registration done in onCreate;
        // a receiver that was never registered would make unregisterReceiver throw
        // IllegalArgumentException.
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    // Platforms before API 5 have no onBackPressed dispatch of their own
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (Build.VERSION.SDK_INT < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Only the first key-down event counts, so holding Back does not fire
                // onBackPressed repeatedly; the event is still passed to super afterwards.
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Like addActionItem, a background caller returns before the view is actually removed.
     */
    public void removeActionItem(final View actionView) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeActionItem(actionView);
        } else {
            mainHandler.post(new Runnable() {


                public void run() {
                    InstalActivity_.super.removeActionItem(actionView);
                }

            }
            );
        }
    }

    /**
     * Each setContentView overload notifies listeners, so the view fields are re-bound whenever
     * the content is replaced.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extra so that moveTo follows the replacement intent rather than the launch
        // intent.
        loadMoveTo();
    }

    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            mainHandler.post(new Runnable() {


                public void run() {
                    InstalActivity_.super.startActivity(intent);
                }

            }
            );
        }
    }

    /**
     * Both the intent and the request code are captured for the posted Runnable; the result still
     * arrives through the activity's normal result callback.
     */
    public void startActivityForResult(final Intent intent, final int CurrentRequestCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivityForResult(intent, CurrentRequestCode);
        } else {
            mainHandler.post(new Runnable() {


                public void run() {
                    InstalActivity_.super.startActivityForResult(intent, CurrentRequestCode);
                }

            }
            );
        }
    }


    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type fails with ClassCastException where the result
        // is assigned, not here.
        return ((T) findViewById(id));
    }
    public void onViewChanged(HasViews hasViews) {
        // An id that is absent from the current layout leaves its field null, which later UI
        // methods would then dereference.
        labelText = ((TextView) hasViews.internalFindViewById(R.id.Label));
        labelImage = ((ImageView) hasViews.internalFindViewById(R.id.imageLabel));
        backButton = ((LinearLayout) hasViews.internalFindViewById(R.id.backButton));
        instalControls = ((LinearLayout) hasViews.internalFindViewById(R.id.instalControls));
    }

}
