/*
 * Adds wiring and thread handling to the picture download screen. onCreate installs this
 * instance's notifier and runs init, which registers this activity as a view listener, gets the
 * presenter and adapter from factories, reads the optional moveTo extra and registers a logout
 * broadcast receiver. After the parent onCreate, setContentView triggers onViewChanged, which
 * looks up the views and then calls setup. Most UI-facing overrides check whether they are on the
 * main thread: they run at once if so, and otherwise post the call to the main looper. The
 * receiver registered in init is unregistered in onDestroy.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.PictureDownloadAdapterFactory;
import com.ixravex.melvora.activity.presenter.impl.PictureDownloadPresenterFactory;
import com.ixravex.melvora.view.ProgressView;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PictureDownloadActivity3_ extends PictureDownloadActivity3
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier holds the listener that init registers; setContentView fires it.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();
    private final IntentFilter intentFilter = new IntentFilter();
    /**
     * Calls onLogout for any broadcast matching the filter; the intent's contents are ignored.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {


        public void onReceive(Context context, Intent intent) {
            onLogout();
        }

    }
    ;
    // Calls made off the main thread are posted back to it
    private Handler handler = new Handler(Looper.getMainLooper());

    public PictureDownloadActivity3_() {
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    private void init(Bundle savedInstanceState) {
        // The static registration goes to whichever notifier is current, which is helper because
        // onCreate swaps it in before calling init.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        presenter = PictureDownloadPresenterFactory.getInstance(this);
        adapter = PictureDownloadAdapterFactory.getInstance(this);
        readIntentExtras();
        // Matches the logout action string; the receiver stays registered from here until
        // onDestroy.
        intentFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Leaves moveTo unchanged when the extra is missing; the value is read as a Parcelable.
     */
    private void readIntentExtras() {
        Object extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (((Bundle) extras_).containsKey("moveTo")) {
                moveTo = ((Bundle) extras_).getParcelable("moveTo");
            }
        }
    }

    public void setProgressVisibility(final int visibility) {
        // The caller's thread is compared with the main looper's thread. Off the main thread, the
        // call is posted and runs later, so this method returns before the parent method has run.
        Thread executeOnUiThread_ = Looper.getMainLooper().getThread();
        if (Thread.currentThread()== executeOnUiThread_) {
            super.setProgressVisibility(visibility);
        } else {
            handler.post(new Runnable() {


                public void run() {
                    PictureDownloadActivity3_.super.setProgressVisibility(visibility);
                }

            }
            );
        }
    }

    public void setToolbarTitle(final CharSequence text) {
        Thread executeOnUiThread_ = Looper.getMainLooper().getThread();
        if (Thread.currentThread()== executeOnUiThread_) {
            super.setToolbarTitle(text);
        } else {
            handler.post(new Runnable() {


                public void run() {
                    PictureDownloadActivity3_.super.setToolbarTitle(text);
                }

            }
            );
        }
    }

    /**
     * Each lookup returns null if the layout lacks that id. setup runs last because it uses these
     * views.
     */
    public void onViewChanged(HasViews hasViews) {
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
        actionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.actionLayout));
        toolbarBg = ((LinearLayout) hasViews.internalFindViewById(R.id.toolbarBg));
        toolbarIcon = (hasViews.internalFindViewById(R.id.toolbarIcon));
        progressBar = ((ProgressView) hasViews.internalFindViewById(R.id.pbar));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.pictureList));
        setup();
    }

    public void addActionItem(final View view) {
        Thread executeOnUiThread_ = Looper.getMainLooper().getThread();
        if (Thread.currentThread()== executeOnUiThread_) {
            super.addActionItem(view);
        } else {
            handler.post(new Runnable() {


                public void run() {
                    PictureDownloadActivity3_.super.addActionItem(view);
                }

            }
            );
        }
    }

    /**
     * A logout broadcast can reach this method, so it is routed through the same main-thread
     * check.
     */
    public void onLogout() {
        Thread executeOnUiThread_ = Looper.getMainLooper().getThread();
        if (Thread.currentThread()== executeOnUiThread_) {
            super.onLogout();
        } else {
            handler.post(new Runnable() {


                public void run() {
                    PictureDownloadActivity3_.super.onLogout();
                }

            }
            );
        }
    }

    public void setToolbarIcon(final int value) {
        Thread executeOnUiThread_ = Looper.getMainLooper().getThread();
        if (Thread.currentThread()== executeOnUiThread_) {
            super.setToolbarIcon(value);
        } else {
            handler.post(new Runnable() {


                public void run() {
                    PictureDownloadActivity3_.super.setToolbarIcon(value);
                }

            }
            );
        }
    }

    /**
     * When called off the main thread, finish happens after the post runs, not before this call
     * returns.
     */
    public void finish() {
        Thread executeOnUiThread_ = Looper.getMainLooper().getThread();
        if (Thread.currentThread()== executeOnUiThread_) {
            super.finish();
        } else {
            handler.post(new Runnable() {


                public void run() {
                    PictureDownloadActivity3_.super.finish();
                }

            }
            );
        }
    }

    public void onBackPressed() {
        Thread executeOnUiThread_ = Looper.getMainLooper().getThread();
        if (Thread.currentThread()== executeOnUiThread_) {
            super.onBackPressed();
        } else {
            handler.post(new Runnable() {


                public void run() {
                    PictureDownloadActivity3_.super.onBackPressed();
                }

            }
            );
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper_ = OnViewChangedNotifier.replaceNotifier(helper);
        init(savedInstanceState);
        // Runs after init, so the presenter, adapter, extras and receiver are all ready before the
        // parent's creation logic.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper_);
        // Placed after the previous notifier is restored. This still works because setContentView
        // notifies helper directly, and the listener was registered there in init.
        setContentView(R.layout.picture_download_activity);
    }

    public void onDestroy() {
        // Unregistered first; the parent onDestroy then releases the presenter.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // True only below API 5, for a first (non-repeated) back press. On later versions the
        // event just goes to the parent.
        if (((android.os.Build.VERSION.SDK_INT < 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void removeActionItem(final View view) {
        Thread executeOnUiThread_ = Looper.getMainLooper().getThread();
        if (Thread.currentThread()== executeOnUiThread_) {
            super.removeActionItem(view);
        } else {
            handler.post(new Runnable() {


                public void run() {
                    PictureDownloadActivity3_.super.removeActionItem(view);
                }

            }
            );
        }
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Calls onViewChanged and with it setup, so setting content again would repeat all of
        // setup's wiring.
        helper.notifyViewChanged(((HasViews) this));
    }

    public void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged(((HasViews) this));
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged(((HasViews) this));
    }

    /**
     * Keeps moveTo in step with a replacement intent.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    public void startActivity(final Intent intent) {
        Thread executeOnUiThread_ = Looper.getMainLooper().getThread();
        if (Thread.currentThread()== executeOnUiThread_) {
            super.startActivity(intent);
        } else {
            handler.post(new Runnable() {


                public void run() {
                    PictureDownloadActivity3_.super.startActivity(intent);
                }

            }
            );
        }
    }

    /**
     * Posted launches keep the same requestCode, so the result still reaches onActivityResult.
     */
    public void startActivityForResult(final Intent intent, final int requestCode) {
        Thread executeOnUiThread_ = Looper.getMainLooper().getThread();
        if (Thread.currentThread()== executeOnUiThread_) {
            super.startActivityForResult(intent, requestCode);
        } else {
            handler.post(new Runnable() {


                public void run() {
                    PictureDownloadActivity3_.super.startActivityForResult(intent, requestCode);
                }

            }
            );
        }
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<PictureDownloadActivity3_ .IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, PictureDownloadActivity3_.class);
        }

        /**
         * Uses the same precedence as the other builders: support fragment, framework fragment,
         * Activity, then a plain context. The plain-context branch discards requestCode.
         */
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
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
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Unchecked cast, so a mismatched T fails where the caller uses the view.
        return ((T) findViewById(id));
    }

}
