/*
 * Binds the request-complete screen to its layout and keeps several Activity calls on the main
 * thread. onCreate makes annotationHelper the current notifier so init_ can register this object
 * as a view listener, read the "moveTo" and "name" extras and register logoutReceiver. The
 * setContentView call that follows fires onViewChanged, which looks up the views, wires the
 * confirm button and calls showCompleteContent. The UI and navigation overrides run directly on
 * the main thread and otherwise post to mainHandler. IntentBuilder builds the launching Intent,
 * and setName supplies the extra that readExtras copies into message.
 */
package com.ixravex.melvora.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

import com.ixravex.melvora.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FanLetterIdolRequestCompleteActivity_
        extends com.ixravex.melvora.activity.FanLetterIdolRequestCompleteActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Receives this activity's listener registration in init_ and is told about each
     * setContentView, so the views are bound again after every content change.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    private final android.content.IntentFilter logoutFilter = new android.content.IntentFilter();
    /**
     * Forwards the logout broadcast to onLogout, which moves to the main thread if the broadcast
     * arrives on another one. It is registered in init_ and unregistered in onDestroy; the two
     * must stay paired, since unregisterReceiver throws IllegalArgumentException for a receiver
     * that was never registered.
     */
    private final android.content.BroadcastReceiver logoutReceiver = new android.content.BroadcastReceiver() {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            FanLetterIdolRequestCompleteActivity_.this.onLogout();
        }

    }
    ;
    /**
     * Handler on the main looper, created in the constructor so it exists before any override
     * below can post to it.
     */
    private android.os.Handler mainHandler;

    public FanLetterIdolRequestCompleteActivity_() {
        mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Swaps in this activity's notifier while init_ and super.onCreate run, then restores the
        // previous one, so listeners registered in that window attach here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so the extras are already in message and moveToIntent when
        // onViewChanged runs showCompleteContent.
        setContentView(R.layout.fanletter_idol_request_complete_activity);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    private void init_(android.os.Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just made
        // annotationHelper.
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        readExtras();
        // Each screen that registers this action receives the same logout broadcast.
        logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(logoutReceiver, logoutFilter);
    }

    private void readExtras() {
        // With no extras nothing changes, and a missing key leaves its field as it was, which
        // matters when setIntent calls this again. Example: a new Intent carrying only "name"
        // replaces message but keeps the earlier moveToIntent.
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("moveTo")) {
                moveToIntent = ((android.content.Intent) extras_.getParcelable("moveTo"));
            }
            if (extras_.containsKey("name")) {
                message = extras_.getString("name");
            }
        }
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type only fails with ClassCastException
        // where the caller assigns the result.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the layout lacks that id; only the confirm button is
        // null-checked before use.
        toolbarTitle = ((android.widget.TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
        toolbarIcon = hasViews.internalFindViewById(R.id.toolbarIcon);
        toolbarBg = ((android.widget.LinearLayout) hasViews.internalFindViewById(R.id.toolbarBg));
        actionLayout = ((android.widget.LinearLayout) hasViews.internalFindViewById(R.id.actionLayout));
        messageView = ((android.widget.TextView) hasViews.internalFindViewById(R.id.name));
        starImage = ((android.widget.ImageView) hasViews.internalFindViewById(R.id.icon));
        {
            android.view.View view = hasViews.internalFindViewById(R.id.confirmIdol);
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        FanLetterIdolRequestCompleteActivity_.this.goToIdolSelect();
                    }
                });
            }
        }
        // Runs after all the fields above are bound, so showCompleteContent can use them together
        // with message.
        showCompleteContent();
    }

    @Override
    public void addActionItem(final android.view.View view) {
        // Compares the calling thread with the main looper's thread. Off the main thread the call
        // is queued, and this method returns before the superclass method runs. The overrides
        // below follow the same pattern.
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.addActionItem(view);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolRequestCompleteActivity_.super.addActionItem(view);
                }
            });
        }
    }

    @Override
    public void onLogout() {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.onLogout();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolRequestCompleteActivity_.super.onLogout();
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
                    FanLetterIdolRequestCompleteActivity_.super.finish();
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
                    FanLetterIdolRequestCompleteActivity_.super.onBackPressed();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Platforms older than API 5 do not call onBackPressed by themselves
        if ((android.os.Build.VERSION.SDK_INT <5)&&(keyCode == android.view.KeyEvent.KEYCODE_BACK)) {
            if (event.getRepeatCount() == 0) {
                // A repeat count of 0 limits this to the first key-down, so holding back does not
                // call onBackPressed again and again.
                onBackPressed();
            }
        }
        // The event still reaches the superclass whichever branch was taken.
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
                    FanLetterIdolRequestCompleteActivity_.super.removeActionItem(view);
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies the listeners, so the views are rebound after any
        // content change.
        annotationHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setIntent(android.content.Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps moveToIntent and message in line with the Intent that getIntent now returns.
        readExtras();
    }

    @Override
    public void startActivity(final android.content.Intent intent) {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolRequestCompleteActivity_.super.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void startActivityForResult(final android.content.Intent intent, final int requestCode) {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.startActivityForResult(intent, requestCode);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterIdolRequestCompleteActivity_.super.startActivityForResult(intent, requestCode);
                }
            });
        }
    }

    /**
     * Launch point for this screen: chain setName or other extras, then call start or
     * startForResult.
     */
    public static FanLetterIdolRequestCompleteActivity_.IntentBuilder intentBuilder(Context context) {
        return new FanLetterIdolRequestCompleteActivity_.IntentBuilder(context);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<FanLetterIdolRequestCompleteActivity_ .IntentBuilder> {
        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, FanLetterIdolRequestCompleteActivity_.class);
        }

        public FanLetterIdolRequestCompleteActivity_.IntentBuilder setName(String name) {
            // Stored under "name", the key that readExtras copies into message.
            return super.extra("name", name);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Picks the launcher in this order: support fragment, platform fragment, an Activity
            // context, then any other Context. Only the first three can return a result; with a
            // plain Context the activity is simply started and requestCode is dropped.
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
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
    }

}
