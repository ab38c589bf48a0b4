/*
 * Wires VideoShowActivityV16 into its layout and lifecycle. onCreate copies the "moveTo" extra and
 * registers a logout receiver, then sets the layout, which through onViewChanged binds the toolbar
 * title, icon and action layout. Toolbar, navigation and finish calls run directly on the main
 * thread, or are posted there through a main-looper Handler when made from another thread. The
 * receiver registered in onCreate is unregistered in onDestroy.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoShowActivityV16_
    extends VideoShowActivityV16
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private final IntentFilter logoutFilter = new IntentFilter();
    /**
     * A logout broadcast closes this screen through the thread-aware finish override.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }

    };
    /**
     * Main-looper handler shared by every override that must run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reads only "moveTo"; absent extras leave moveTo unchanged. It runs in initialize and again
     * from setIntent.
     */
    private void readMoveToExtra() {
        Bundle _extras_ = getIntent().getExtras();
        if (_extras_!= null) {
            if (_extras_.containsKey("moveTo")) {
                moveTo = _extras_.getParcelable("moveTo");
            }
        }
    }

    /**
     * Runs before super.onCreate while viewNotifier is the active notifier, so the listener
     * registration reaches this activity's notifier.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readMoveToExtra();
        logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(logoutReceiver, logoutFilter);
    }

    /**
     * On the UI thread it runs at once; from elsewhere the superclass call is posted and the
     * method returns first.
     */
    @Override
    public void setToolbarTitle(final CharSequence title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarTitle(title);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    VideoShowActivityV16_.super.setToolbarTitle(title);
                }
            });
        }
    }

    /**
     * Fired after each setContentView; until then these fields are null.
     */
    @Override
    public void onViewChanged(HasViews container) {
        actionLayout = ((LinearLayout) container.internalFindViewById(R.id.actionLayout));
        // The icon is cast to Fresco's SimpleDraweeView, so the layout must declare that view
        // type.
        toolbarIcon = ((SimpleDraweeView) container.internalFindViewById(R.id.toolbarIcon));
        toolbarTitle = ((TextView) container.internalFindViewById(R.id.toolbarTitle));
    }

    @Override
    public void addActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(view);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    VideoShowActivityV16_.super.addActionItem(view);
                }
            });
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
                    VideoShowActivityV16_.super.finish();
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
                    VideoShowActivityV16_.super.onBackPressed();
                }
            });
        }
    }

    /**
     * The notifier swap brackets only initialize and super.onCreate. setContentView comes after
     * it, so views are bound once the superclass has been created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.video_show_activity_v16);
    }

    /**
     * Pairs with the registerReceiver call in initialize.
     */
    @Override
    public void onDestroy() {
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    /**
     * Below API level 5 the back key's first press is routed to onBackPressed by hand; the event
     * still goes on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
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
            handler.post(new Runnable() {


                @Override
                public void run() {
                    VideoShowActivityV16_.super.removeActionItem(view);
                }
            });
        }
    }


    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
    /**
     * Every setContentView overload notifies after setting content, so a replaced layout rebinds
     * the views.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Re-reads "moveTo" so that a replacement intent updates moveTo.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readMoveToExtra();
    }

    /**
     * Posting lets a worker thread start an activity; the start then happens later on the UI
     * thread.
     */
    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    VideoShowActivityV16_.super.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivityForResult(intent, requestCode);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    VideoShowActivityV16_.super.startActivityForResult(intent, requestCode);
                }
            });
        }
    }

}
