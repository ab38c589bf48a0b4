/*
 * Wires the lifecycle of ConfigFanLetterDescriptionActivity. onCreate installs annotationHelper as
 * the current notifier while init_ injects the session manager into presenter, reads the moveTo
 * extra and registers a logout receiver, and then it inflates the description layout. Each
 * setContentView overload notifies onViewChanged, which binds the toolbar views and image, makes
 * confirmIdol open the idol selection, and calls loadImage. onActivityResult sends request code 1
 * to onSelectResult. UI and navigation overrides run directly on the main thread and are otherwise
 * posted to a main-looper Handler.
 */
package com.ixravex.melvora.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.ixravex.melvora.util.SessionManager_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfigFanLetterDescriptionActivity_
    extends ConfigFanLetterDescriptionActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects listeners registered while it is the current notifier during onCreate; notifying it
     * runs onViewChanged.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    private final IntentFilter receiverFilter = new IntentFilter();
    /**
     * Calls onLogout on the logout broadcast; registration in init_ and unregistration in
     * onDestroy must stay paired.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            onLogout();
        }

    }
    ;
    /**
     * Main-looper Handler used to move calls made off the UI thread onto it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns a builder for this subclass; a moveTo extra on its intent is what readExtras picks
     * up.
     */
    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes annotationHelper current so that init_'s listener registration lands on it; the
        // old notifier is put back after super.onCreate.
        OnViewChangedNotifier previousAnnotationHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        // Runs before super.onCreate, so presenter and moveTo are set before the base class's
        // onCreate code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousAnnotationHelper);
        // Inflation goes through the overridden setContentView, which binds the views and starts
        // loadImage after the base onCreate.
        setContentView(R.layout.config_fanletter_description_activity);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Each content-view change re-runs onViewChanged, including the image load.
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on the notifier that onCreate has just made current.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        presenter = SessionManager_.getInstance_(this);
        readExtras();
        // Only this exact action string triggers logoutReceiver.
        receiverFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(logoutReceiver, receiverFilter);
    }

    /**
     * Reads only moveTo; a null bundle or a missing key leaves the field unchanged, and a key
     * mapped to null stores null.
     */
    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("moveTo")) {
            moveTo = (Intent) extras.getParcelable("moveTo");
        }
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's type; a mismatched view fails with ClassCastException at
        // the assignment.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbarTitle = (TextView) hasViews.internalFindViewById(R.id.toolbarTitle);
        toolbarBg = (LinearLayout) hasViews.internalFindViewById(R.id.toolbarBg);
        toolbarIcon = hasViews.internalFindViewById(R.id.toolbarIcon);
        actionLayout = (LinearLayout) hasViews.internalFindViewById(R.id.actionLayout);
        image = (ImageView) hasViews.internalFindViewById(R.id.image);
        // Looked up only to attach the click listener; the view is not stored.
        View view = hasViews.internalFindViewById(R.id.confirmIdol);
        // A layout without confirmIdol gets no listener, so openIdolSelect is never reachable from
        // this screen.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConfigFanLetterDescriptionActivity_.this.openIdolSelect();
                }

            });
        }
        // Called after image is bound; if the layout lacks R.id.image, image is null when
        // loadImage passes it on.
        loadImage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 matches openIdolSelect's startForResult(1); every other code goes to the default
        // branch and gets nothing beyond the super call.
        switch (requestCode) {
            // request code used when opening the idol selection
            case 1:
                onSelectResult(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registration from init_ before the base class tears down.
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // On the UI thread the back action runs at once; otherwise it is posted and the caller
        // returns first.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.onBackPressed();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigFanLetterDescriptionActivity_.super.onBackPressed();
                }

            });
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before ECLAIR BACK is not routed to onBackPressed, so the first non-repeated press is
        // forwarded by hand; super.onKeyDown runs either way.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // From a worker thread finish is deferred until the main looper runs the posted Runnable.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.finish();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigFanLetterDescriptionActivity_.super.finish();
                }

            });
        }

    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        // Final parameters let the posted Runnable capture intent and requestCode for a later
        // start on the UI thread.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.startActivityForResult(intent, requestCode);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigFanLetterDescriptionActivity_.super.startActivityForResult(intent, requestCode);
                }

            });
        }

    }

    @Override
    public void startActivity(final Intent intent) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.startActivity(intent);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigFanLetterDescriptionActivity_.super.startActivity(intent);
                }

            });
        }

    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads moveTo from the new intent; if the new intent lacks it, the earlier value is
        // kept.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        // Deferred to the UI thread when called from elsewhere; title is final so the Runnable can
        // capture it.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.setToolbarTitle(title);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigFanLetterDescriptionActivity_.super.setToolbarTitle(title);
                }

            });
        }

    }

    @Override
    public void addActionItem(final View view) {
        // Action item changes made off the UI thread are posted, so they run in the order they
        // were posted.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.addActionItem(view);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigFanLetterDescriptionActivity_.super.addActionItem(view);
                }

            });
        }

    }

    @Override
    public void removeActionItem(final View view) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.removeActionItem(view);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    ConfigFanLetterDescriptionActivity_.super.removeActionItem(view);
                }

            });
        }

    }

    /**
     * Builds the launch intent for this screen; fragment or supportFragment, if set, receive the
     * result instead of the context.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ConfigFanLetterDescriptionActivity_.IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, ConfigFanLetterDescriptionActivity_.class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment, then the framework fragment, then an Activity context,
            // then a plain context; JELLY_BEAN and later also pass lastOptions.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            activity.startActivityForResult(intent, requestCode, lastOptions);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    } else {
                        // A plain context cannot take a result, so the request code is dropped
                        // here.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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
