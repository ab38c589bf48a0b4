/*
 * Extends the image viewer activity with view lookup, intent-extra reading, main-thread dispatch
 * and a logout listener. On create, a notifier is swapped in while init_ reads the extras and
 * registers a broadcast receiver, and then the layout is set. Each setContentView fires
 * onViewChanged, which finds the toolbar, action, download, counter and pager views, wires the
 * download click and calls loadMedia. Several UI methods check whether the caller is on the main
 * thread and, if it is not, post the base call through a shared main-looper Handler. A nested
 * builder stores extras under the same keys that readIntentExtras reads back.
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ImageShowActivity_
    extends ImageShowActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listener registered in init_; it is only the active notifier between the two
     * replaceNotifier calls in onCreate, and later fires onViewChanged from setContentView.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private final IntentFilter logoutFilter = new IntentFilter();
    /**
     * Closes this screen when the logout broadcast arrives; it is registered in init_ and
     * unregistered in onDestroy, so those two calls must stay paired.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            // Calls the overridden finish below, which routes to the main thread if needed.
            finish();
        }

    }
    ;
    /**
     * Bound to the main looper; every off-thread UI call in this class is posted here, so such
     * calls run in the order they were posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Returns a builder whose extras use the keys that readIntentExtras looks for.
     */
    public static ImageShowActivity_.ImageShowIntentBuilder intentBuilder(Context context) {
        return new ImageShowActivity_.ImageShowIntentBuilder(context);
    }

    /**
     * Must run while viewNotifier is current (see onCreate), so this activity registers as a
     * listener on it and not on whatever notifier was active before.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Extras are read before super.onCreate, so the fields are already set when the base class
        // runs.
        readIntentExtras();
        // The action must equal the action of the broadcast that is sent; otherwise a logout will
        // not close this screen.
        logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(logoutReceiver, logoutFilter);
    }

    /**
     * Copies each present extra into its field; an absent key leaves its field unchanged, and a
     * null bundle changes nothing. For example, an intent with only "position"=3 sets startIndex
     * to 3 and keeps all parcel fields. The key names differ from the field names:
     * "thumbnailParcel" fills savedMediaState, "realParcel" fills savedThumbnailState and
     * "videoParcel" fills savedSourceState.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("moveTo")) {
                // The cast expects the parcelable to be an Intent; any other type throws
                // ClassCastException.
                this.moveTo = ((Intent) extras_.getParcelable("moveTo"));
            }
            if (extras_.containsKey("thumbnailParcel")) {
                this.savedMediaState = extras_.getParcelable("thumbnailParcel");
            }
            if (extras_.containsKey("realParcel")) {
                this.savedThumbnailState = extras_.getParcelable("realParcel");
            }
            if (extras_.containsKey("videoParcel")) {
                this.savedSourceState = extras_.getParcelable("videoParcel");
            }
            if (extras_.containsKey("position")) {
                this.startIndex = extras_.getInt("position");
            }
        }
    }

    /**
     * On the main thread the base call runs at once; otherwise it is posted, so the caller returns
     * before the title changes.
     */
    @Override
    public void setToolbarTitle(final CharSequence title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarTitle(title);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    ImageShowActivity_
                        .super.setToolbarTitle(title);
                }

            }
            );
        }
    }

    /**
     * The unchecked cast lets the caller's expected type decide T, so a wrong type only fails at
     * the assignment.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Runs after each setContentView; views missing from the current layout leave their field
     * null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
        toolbarIcon = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.toolbarIcon));
        actionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.actionLayout));
        downloadButton = ((ImageView) hasViews.internalFindViewById(R.id.download));
        pageIndicator = ((TextView) hasViews.internalFindViewById(R.id.count));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.mediaPager));
        // Layouts without a download view skip the click wiring instead of crashing.
        if (downloadButton!= null) {
            downloadButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ImageShowActivity_.this.downloadCurrent();
                }

            }
            );
        }
        // Runs only after all fields are bound, and again on every later setContentView call.
        loadMedia();
    }

    @Override
    public void addActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(view);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    ImageShowActivity_
                        .super.addActionItem(view);
                }

            }
            );
        }
    }

    /**
     * Routing finish through the main thread lets the logout receiver or background code call it.
     */
    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finish();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    ImageShowActivity_
                        .super.finish();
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
            handler.post(new Runnable() {


                @Override
                public void run() {
                    ImageShowActivity_
                        .super.onBackPressed();
                }

            }
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so init_ registers with it, then restores the
        // previous notifier after super.onCreate so that later registrations go there.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView is called after the previous notifier is restored; its override fires
        // viewNotifier, which still holds this activity, so onViewChanged runs.
        setContentView(R.layout.image_show_activity);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, matching the registerReceiver call in init_.
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API level 5 is the back key mapped by hand to onBackPressed, and only on the
        // first press (repeat count 0). On later levels the base Activity handles back. In both
        // cases the event still goes to super.
        if (Build.VERSION.SDK_INT < 5) {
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
                    ImageShowActivity_
                        .super.removeActionItem(view);
                }

            }
            );
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    /**
     * Rereads the extras so a new intent updates the fields; only keys present in newIntent
     * overwrite them.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    ImageShowActivity_
                        .super.startActivity(intent);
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
            handler.post(new Runnable() {


                @Override
                public void run() {
                    ImageShowActivity_
                        .super.startActivityForResult(intent, requestCode);
                }

            }
            );
        }
    }

    /**
     * Each setter stores one extra under the key that readIntentExtras expects; for example,
     * setPosition(2) puts "position"=2, which is read back into startIndex.
     */
    public static class ImageShowIntentBuilder
        extends ActivityIntentBuilder<ImageShowActivity_.ImageShowIntentBuilder>
    {

        /**
         * Read only in startForResult, where it takes priority over fragment and context.
         */
        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public ImageShowIntentBuilder(Context context) {
            super(context, ImageShowActivity_.class);
        }

        public ImageShowActivity_.ImageShowIntentBuilder setThumbnailParcel(Parcelable thumbnailParcel) {
            return super.extra("thumbnailParcel", thumbnailParcel);
        }

        public ImageShowActivity_.ImageShowIntentBuilder setPosition(int position) {
            return super.extra("position", position);
        }

        public ImageShowActivity_.ImageShowIntentBuilder setRealParcel(Parcelable realParcel) {
            return super.extra("realParcel", realParcel);
        }

        public ImageShowActivity_.ImageShowIntentBuilder setVideoParcel(Parcelable videoParcel) {
            return super.extra("videoParcel", videoParcel);
        }

        /**
         * Chooses the launcher in this order: support fragment, then framework fragment, then
         * context. From JELLY_BEAN on, lastOptions is passed along. When context is not an
         * Activity, no request code can apply, so it falls back to startActivity and no result
         * comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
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
            // Returns a starter bound to context for calls that follow the launch.
            return new PostActivityStarter(context);
        }

    }

}
