/*
 * Extends VideoShowActivity to hook it into Android's lifecycle and views. During onCreate it
 * registers a logout broadcast receiver and copies media parcels and a follow-up intent from the
 * launching intent's extras. Setting the layout then fires onViewChanged, which binds the views,
 * attaches click and touch handlers and calls setupViews. Several UI overrides check the current
 * thread: on the main thread they call the superclass at once, and from any other thread they post
 * that call to a main-looper Handler. The nested builder creates launch intents using the same
 * extra keys that readExtras reads.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.view.ProgressView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so the notifier can look up views through internalFindViewById, and
 * OnViewChangedListener so it is called back once a content view has been set.
 */
public final class VideoShowActivity_ extends VideoShowActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance and made the current notifier only while onCreate runs, so that init_
     * registers this activity with it; every setContentView overload notifies it afterwards.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Receives the logout action in init_ just before the receiver is registered with it.
     */
    private final IntentFilter actionFilter_ = new IntentFilter();
    // Reacts to the logout broadcast.
    private final BroadcastReceiver logoutReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
        }

    }
    ;
    /**
     * Bound to the main looper, so runnables posted by the thread-checking overrides run on the UI
     * thread whichever thread posted them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Returns a builder whose intent names this class rather than the parent VideoShowActivity, so
     * the lifecycle hooks defined here take part in the launch.
     */
    public static VideoShowActivityBuilder builder(Context context) {
        return new VideoShowActivityBuilder(context);
    }

    /**
     * Runs before super.onCreate while this instance's notifier is current, so the static
     * registration adds this activity to onViewChangedNotifier_; the receiver registered here
     * stays active until onDestroy unregisters it.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
        actionFilter_.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        this.registerReceiver(logoutReceiver_, actionFilter_);
    }

    /**
     * Copies each extra into its field only when its key is present; a missing key leaves the
     * previous value in place. For example, if setIntent supplies an intent without realParcel,
     * mainMediaParcel keeps the value from the earlier intent. The key strings must match the ones
     * VideoShowActivityBuilder writes.
     */
    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, and in that case no field is
        // touched.
        if (extras_!= null) {
            if (extras_.containsKey("moveTo")) {
                // The cast requires the stored extra to be an Intent; a different Parcelable
                // stored under moveTo fails here with ClassCastException.
                this.moveTo = (android.content.Intent) extras_.getParcelable("moveTo");
            }
            if (extras_.containsKey("real720Parcel")) {
                this.highMediaParcel = extras_.getParcelable("real720Parcel");
            }
            if (extras_.containsKey("real360Parcel")) {
                this.lowMediaParcel = extras_.getParcelable("real360Parcel");
            }
            if (extras_.containsKey("realParcel")) {
                this.mainMediaParcel = extras_.getParcelable("realParcel");
            }
            if (extras_.containsKey("thumbnailParcel")) {
                this.mediaParcel = extras_.getParcelable("thumbnailParcel");
            }
        }
    }

    /**
     * On the main thread the title changes immediately. From another thread the call is queued on
     * handler_ and runs later, so this method returns before the title has changed. The other
     * thread-checking overrides below follow the same pattern.
     */
    @Override
    public void setToolbarTitle(final CharSequence title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarTitle(title);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    VideoShowActivity_.super.setToolbarTitle(title);
                }

            }
            );
        }
    }

    /**
     * Called when setContentView notifies. findViewById returns null for any id the current layout
     * lacks, so each listener is attached only after a null check. setupViews runs last, after
     * every field is assigned and every listener attached.
     */
    @Override
    public void onViewChanged(HasViews provider) {
        // Each cast assumes the layout declares this id with a matching view class; a mismatch
        // throws ClassCastException inside onViewChanged.
        this.toolbarIcon = ((SimpleDraweeView) provider.internalFindViewById(R.id.toolbarIcon));
        this.actionLayout = ((LinearLayout) provider.internalFindViewById(R.id.actionLayout));
        this.toolbarTitle = ((TextView) provider.internalFindViewById(R.id.toolbarTitle));
        this.loadingView = ((ProgressView) provider.internalFindViewById(R.id.pbar));
        this.rotateButton = ((ImageView) provider.internalFindViewById(R.id.rotate));
        this.rootView = provider.internalFindViewById(R.id.rootLayout);
        this.videoView = ((VideoView) provider.internalFindViewById(R.id.video));
        this.thumbnailView = ((ImageView) provider.internalFindViewById(R.id.image));
        this.definitionButton = ((ImageView) provider.internalFindViewById(R.id.definition));
        this.volumeButton = ((ImageView) provider.internalFindViewById(R.id.mute));
        this.controlsView = provider.internalFindViewById(R.id.controlLayout);
        if (volumeButton!= null) {
            volumeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    toggleMute();
                }

            }
            );
        }
        if (rotateButton!= null) {
            rotateButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    toggleOrientation();
                }

            }
            );
        }
        if (definitionButton!= null) {
            definitionButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    showDefinitionDialog();
                }

            }
            );
        }
        if (rootView!= null) {
            rootView.setOnTouchListener(new View.OnTouchListener() {


                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // The result of handleTouch is returned unchanged: true consumes the event so
                    // the root view's own touch handling is skipped, and false lets it continue.
                    return handleTouch(view, event);
                }

            }
            );
        }
        setupViews();
    }

    @Override
    public void addActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(view);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    VideoShowActivity_.super.addActionItem(view);
                }

            }
            );
        }
    }

    /**
     * Off the main thread the finish is deferred, so code after this call keeps running until the
     * posted runnable executes on the UI thread.
     */
    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finish();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    VideoShowActivity_.super.finish();
                }

            }
            );
        }
    }

    /**
     * Playback is routed to the UI thread because VideoView, like other views, is driven from
     * there. When called from a worker thread, playback only starts once the posted runnable runs.
     */
    @Override
    public void playVideo() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.playVideo();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    VideoShowActivity_.super.playVideo();
                }

            }
            );
        }
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    VideoShowActivity_.super.showLoading();
                }

            }
            );
        }
    }

    @Override
    public void hideLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoading();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    VideoShowActivity_.super.hideLoading();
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
                    VideoShowActivity_.super.onBackPressed();
                }

            }
            );
        }
    }

    /**
     * The order matters. This instance's notifier must be current while init_ registers the
     * listener. The previous notifier is restored right after super.onCreate, so registrations
     * made later by other components do not land here. The layout is set last, after the
     * superclass has initialised.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the overridden setContentView, which binds the views and calls setupViews
        // by way of onViewChanged.
        setContentView(R.layout.video_show_activity);
    }

    /**
     * Pairs with the registerReceiver call in init_; a receiver left registered past destruction
     * leaks, and Android reports it.
     */
    @Override
    public void onDestroy() {
        this.unregisterReceiver(this.logoutReceiver_);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before Eclair the system does not call onBackPressed itself.
        if ((Build.VERSION.SDK_INT <(Build.VERSION_CODES.ECLAIR))&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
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
                    VideoShowActivity_.super.removeActionItem(view);
                }

            }
            );
        }
    }

    /**
     * Unchecked cast: T is decided by the caller's expected type, and a mismatch shows up as a
     * ClassCastException where the result is assigned.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Each overload notifies after super.setContentView, so the new hierarchy is already in place
     * when views are looked up. Calling any overload again runs onViewChanged and setupViews
     * again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Keeps the extras fields in step with a replacement intent, following the keep-if-absent rule
     * of readExtras.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.readExtras();
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    VideoShowActivity_.super.startActivity(intent);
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
                    VideoShowActivity_.super.startActivityForResult(intent, requestCode);
                }

            }
            );
        }
    }

    /**
     * Builds the launch intent for VideoShowActivity_. Each setter stores its value under the key
     * readExtras reads; for example, setReal720Parcel ends up in highMediaParcel.
     */
    public static class VideoShowActivityBuilder
        extends ActivityIntentBuilder<VideoShowActivityBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public VideoShowActivityBuilder(Context context) {
            super(context, VideoShowActivity_.class);
        }

        public VideoShowActivityBuilder setReal720Parcel(Parcelable real720Parcel) {
            return super.extra("real720Parcel", real720Parcel);
        }

        public VideoShowActivityBuilder setReal360Parcel(Parcelable real360Parcel) {
            return super.extra("real360Parcel", real360Parcel);
        }

        public VideoShowActivityBuilder setRealParcel(Parcelable realParcel) {
            return super.extra("realParcel", realParcel);
        }

        public VideoShowActivityBuilder setThumbnailParcel(Parcelable thumbnailParcel) {
            return super.extra("thumbnailParcel", thumbnailParcel);
        }

        /**
         * Picks the launcher in a fixed order: support fragment, then platform fragment, then the
         * context. From Jelly Bean on, the overloads that take lastOptions are used, since earlier
         * platforms lack them. When the context is not an Activity, plain startActivity is used,
         * so the requestCode is dropped and no result returns.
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
            // The starter wraps the same context the builder was created with.
            return new PostActivityStarter(context);
        }

    }

}
