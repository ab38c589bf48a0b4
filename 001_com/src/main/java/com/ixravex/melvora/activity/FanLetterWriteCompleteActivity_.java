/*
 * Wires FanLetterWriteCompleteActivity at runtime. onCreate reads the intent extras and registers
 * a logout broadcast receiver, then setContentView fires onViewChanged, which looks up the views,
 * attaches the confirm click and calls bindViews. Several UI-affecting methods check whether the
 * caller is on the main thread and otherwise post the call to handler_, so it runs later on the
 * main looper. IntentBuilder builds the launching intent, storing the parceled message under the
 * key that injectExtras_ reads.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FanLetterWriteCompleteActivity_
    extends FanLetterWriteCompleteActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The activity registers itself on this notifier during onCreate, and each setContentView
     * overload fires it so the view fields are bound again.
     */
    private final OnViewChangedNotifier viewHelper_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter_ = new IntentFilter();
    /**
     * Registered in init_ and unregistered in onDestroy; on the logout broadcast it calls
     * onLogout, which the override below moves to the main thread when needed.
     */
    private final BroadcastReceiver logoutReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            onLogout();
        }

    }
    ;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static FanLetterWriteCompleteActivity_.IntentBuilder builder(Context context) {
        return new FanLetterWriteCompleteActivity_.IntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        // The registration lands on viewHelper_ only because onCreate made it the current notifier
        // just before calling this.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate and setContentView, so afterMessage is already set when
        // bindViews reads it.
        injectExtras_();
        intentFilter_.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(logoutReceiver_, intentFilter_);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Missing extras or missing keys leave the fields as they were, so afterMessage stays null
        // if the launcher never set it.
        if (extras_!= null) {
            if (extras_.containsKey("moveTo")) {
                moveTo = ((Intent) extras_.getParcelable("moveTo"));
            }
            if (extras_.containsKey("afterMessageParcel")) {
                afterMessage = ((Parcelable) extras_.getParcelable("afterMessageParcel"));
            }
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        // Each override built this way calls super directly on the main thread and otherwise posts
        // the call, so an off-thread caller returns before the title changes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarTitle(title);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterWriteCompleteActivity_ .super.setToolbarTitle(title);
                }

            }
            );
        }
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // The cast is unchecked, so a mismatched type only fails where the caller casts or uses
        // the result.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Fields of the base screen, such as the toolbar and action layout, are bound here along
        // with this screen's views; an id missing from the layout leaves its field null.
        actionLayout = ((LinearLayout) finder.internalFindViewById(R.id.actionLayout));
        toolbarTitle = ((TextView) finder.internalFindViewById(R.id.toolbarTitle));
        toolbarBg = ((LinearLayout) finder.internalFindViewById(R.id.toolbarBg));
        toolbarIcon = finder.internalFindViewById(R.id.toolbarIcon);
        messageView = ((TextView) finder.internalFindViewById(R.id.message));
        toView = ((TextView) finder.internalFindViewById(R.id.toText));
        iconView = ((ImageView) finder.internalFindViewById(R.id.icon));
        backgroundView = ((ImageView) finder.internalFindViewById(R.id.background));
        {
            View view = finder.internalFindViewById(R.id.confirm);
            // The click listener is attached only when the layout contains the confirm id.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onConfirmClicked();
                    }

                }
                );
            }
        }
        // Runs last, after every field above is assigned, because bindViews writes into those
        // views.
        bindViews();
    }

    @Override
    public void addActionItem(final View item) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(item);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterWriteCompleteActivity_ .super.addActionItem(item);
                }

            }
            );
        }
    }

    @Override
    public void onLogout() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLogout();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterWriteCompleteActivity_ .super.onLogout();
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
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterWriteCompleteActivity_ .super.finish();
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
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterWriteCompleteActivity_ .super.onBackPressed();
                }

            }
            );
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes viewHelper_ the notifier that init_ registers with, and it has to happen
        // before the base onCreate runs.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations elsewhere off this activity's
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // The override notifies viewHelper_, which by now holds this activity as its listener, so
        // onViewChanged and bindViews run inside this call.
        setContentView(R.layout.fanletter_write_complete_activity);
    }

    @Override
    public void onDestroy() {
        // Unregisters before base teardown so no logout broadcast reaches a destroyed screen.
        unregisterReceiver(logoutReceiver_);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the platform does not dispatch onBackPressed, so the back key is routed by
        // hand and auto-repeats are ignored; the key still goes on to the super call.
        if (android.os.Build.VERSION.SDK_INT < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK: {
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void removeActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeActionItem(view);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterWriteCompleteActivity_ .super.removeActionItem(view);
                }

            }
            );
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras from the new intent, but the views are not rebound, so the displayed
        // message stays as it was.
        injectExtras_();
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterWriteCompleteActivity_ .super.startActivity(intent);
                }

            }
            );
        }
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivityForResult(intent, requestCode);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterWriteCompleteActivity_ .super.startActivityForResult(intent, requestCode);
                }

            }
            );
        }
    }

    /**
     * Builds the intent that starts this screen and chooses how to launch it.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<FanLetterWriteCompleteActivity_.IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, FanLetterWriteCompleteActivity_.class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Launch priority: support fragment, then platform fragment, then an Activity context,
            // so the result is delivered to the most specific caller that was set.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // From API 16 the launch also carries lastOptions; older versions take no
                    // options bundle.
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity= ((Activity) context);
                        if (Build.VERSION.SDK_INT >= 16) {
                            activity.startActivityForResult(intent, requestCode, lastOptions);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    } else {
                        // A non-Activity context cannot receive results, so it starts the screen
                        // without a request code.
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Returned for any follow-up on the same context after launch.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        public FanLetterWriteCompleteActivity_.IntentBuilder afterMessage(Parcelable afterMessage) {
            // The key must equal the one injectExtras_ reads, or afterMessage would stay null in
            // the started screen.
            return super.extra("afterMessageParcel", afterMessage);
        }

    }

}
