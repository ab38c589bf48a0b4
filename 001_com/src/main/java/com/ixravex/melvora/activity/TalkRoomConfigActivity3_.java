/*
 * Wires a talk room settings screen onto its base activity: it binds layout views and click
 * handlers, reads the caller's intent extras, gets the presenter, and closes the screen when a
 * logout broadcast arrives. onCreate installs a private view-change notifier, runs init_, then
 * super.onCreate, restores the previous notifier and sets the layout. That setContentView fires
 * onViewChanged, which fills the view fields, attaches listeners and calls setupViews. UI methods
 * that may be called from any thread are rerouted to the main thread through one shared Handler.
 * IntentBuilder builds the launching intent with the same extra key that readIntentExtras reads
 * back.
 */
package com.ixravex.melvora.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.impl.TalkRoomConfigPresenterImpl_;
import com.ixravex.melvora.view.ClockSettingView;
import com.ixravex.melvora.view.ConfigOnOffBase;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TalkRoomConfigActivity3_
        extends TalkRoomConfigActivity3
        implements HasViews, OnViewChangedListener {

    /**
     * setContentView fires this notifier; it reaches this activity only because init_ registers
     * the listener while this notifier is the installed one during onCreate.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Holds only the logout action added in init_, so no other broadcast reaches logoutReceiver.
     */
    private final IntentFilter logoutFilter = new IntentFilter();
    /**
     * Closes the screen on logout by going through the overridden finish() below, which moves the
     * call to the main thread if needed.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }

    };
    private Handler mainHandler;

    public TalkRoomConfigActivity3_() {
        // Built in the constructor, before onCreate, so the rerouting overrides can post even if
        // called early; it always targets the main looper, whatever thread builds the activity.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Entry point for callers: chain memberId on the returned builder, then start or
     * startForResult.
     */
    public static TalkRoomConfigActivity3_.IntentBuilder createBuilder(Context context) {
        return new TalkRoomConfigActivity3_.IntentBuilder(context);
    }

    /**
     * Fragment variant: startForResult then launches through the fragment, so the fragment's
     * onActivityResult gets the result.
     */
    public static TalkRoomConfigActivity3_.IntentBuilder createBuilder(Fragment fragment) {
        return new TalkRoomConfigActivity3_.IntentBuilder(fragment);
    }

    /**
     * Runs before super.onCreate, so presenter, inflater and extras are set before the base
     * class's onCreate and before any view binding. The receiver registered here is removed in
     * onDestroy, and the two calls must stay paired because unregisterReceiver throws for a
     * receiver that was never registered.
     */
    private void init_(Bundle savedInstanceState) {
        // This static call attaches this activity to whichever notifier is currently installed,
        // which onCreate has just set to viewHelper.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        inflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        presenter = TalkRoomConfigPresenterImpl_.getInstance_(this);
        readIntentExtras();
        logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(logoutReceiver, logoutFilter);
    }

    /**
     * Absent keys leave the current field value untouched. For example, a later setIntent carrying
     * only memberId="abc" sets userId to "abc" and keeps the earlier moveTo.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("moveTo")) {
                moveTo = ((Intent) extras_.getParcelable("moveTo"));
            }
            // The extra key is memberId but the value lands in the userId field;
            // IntentBuilder.memberId writes this same key.
            if (extras_.containsKey("memberId")) {
                userId = extras_.getString("memberId");
            }
        }
    }

    @Override
    public void setProfileIcon(final int iconRes) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setProfileIcon(iconRes);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    TalkRoomConfigActivity3_.super.setProfileIcon(iconRes);
                }
            });
        }
    }


    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
        actionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.actionLayout));
        toolbarIcon = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.toolbarIcon));
        backgroundItem = ((ClockSettingView) hasViews.internalFindViewById(R.id.background));
        statusItem = ((ClockSettingView) hasViews.internalFindViewById(R.id.status));
        profileImage = ((ImageView) hasViews.internalFindViewById(R.id.icon));
        iconImage = ((ImageView) hasViews.internalFindViewById(R.id.iconEdit));
        callNameItem = ((ClockSettingView) hasViews.internalFindViewById(R.id.callname));
        themeItem = ((ClockSettingView) hasViews.internalFindViewById(R.id.theme));
        languageItem = ((ClockSettingView) hasViews.internalFindViewById(R.id.language));
        onOffSwitch = ((ConfigOnOffBase) hasViews.internalFindViewById(R.id.seontalk));
        titleItem = ((ClockSettingView) hasViews.internalFindViewById(R.id.name));
        {
            View view = hasViews.internalFindViewById(R.id.deleteMessages);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onDeleteClick();
                    }

                });
            }
        }
        // The profile image and its edit badge both lead to the same onProfileClick handler.
        if (profileImage!= null) {
            profileImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onProfileClick();
                }

            });
        }
        if (iconImage!= null) {
            iconImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onProfileClick();
                }

            });
        }
        // The call-name and title rows go straight to the presenter; the other rows go through the
        // activity's own handlers.
        if (callNameItem!= null) {
            callNameItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    presenter.onCallNameClick();
                }

            });
        }
        if (languageItem!= null) {
            languageItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onLanguageClick();
                }

            });
        }
        {
            View view = hasViews.internalFindViewById(R.id.backupMessages);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onBackupClick();
                    }

                });
            }
        }
        if (statusItem!= null) {
            statusItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onStatusClick();
                }

            });
        }
        {
            View view = hasViews.internalFindViewById(R.id.restoreMessages);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onRestoreClick();
                    }

                });
            }
        }
        if (themeItem!= null) {
            themeItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onThemeClick();
                }

            });
        }
        if (backgroundItem!= null) {
            backgroundItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackgroundClick();
                }

            });
        }
        if (titleItem!= null) {
            titleItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    presenter.onNameClick();
                }

            });
        }
        setupViews();
    }

    @Override
    public void addActionItem(final View actionItem) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(actionItem);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    TalkRoomConfigActivity3_.super.addActionItem(actionItem);
                }
            });
        }
    }

    @Override
    public void setThemeText(final CharSequence text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setThemeText(text);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    TalkRoomConfigActivity3_.super.setThemeText(text);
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
                    TalkRoomConfigActivity3_.super.finish();
                }
            });
        }
    }

    @Override
    public void setLanguageText(final CharSequence text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setLanguageText(text);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    TalkRoomConfigActivity3_.super.setLanguageText(text);
                }
            });
        }
    }

    @Override
    public void setBackgroundText(final CharSequence text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setBackgroundText(text);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    TalkRoomConfigActivity3_.super.setBackgroundText(text);
                }
            });
        }
    }

    @Override
    public void showThemeDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showThemeDialog();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    TalkRoomConfigActivity3_.super.showThemeDialog();
                }
            });
        }
    }

    @Override
    public void showLanguageDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLanguageDialog();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    TalkRoomConfigActivity3_.super.showLanguageDialog();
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
                    TalkRoomConfigActivity3_.super.onBackPressed();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        setContentView(R.layout.talk_room_config_activity);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (((Build.VERSION.SDK_INT< Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showBackgroundDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showBackgroundDialog();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    TalkRoomConfigActivity3_.super.showBackgroundDialog();
                }
            });
        }
    }

    @Override
    public void removeActionItem(final View actionItem) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeActionItem(actionItem);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    TalkRoomConfigActivity3_.super.removeActionItem(actionItem);
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readIntentExtras();
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    TalkRoomConfigActivity3_.super.startActivity(intent);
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
                    TalkRoomConfigActivity3_.super.startActivityForResult(intent, requestCode);
                }
            });
        }
    }

    /**
     * Builds an intent aimed at this activity; whether it was made from a Context or a support
     * Fragment decides who receives results.
     */
    public static class IntentBuilder
            extends org.androidannotations.api.builder.ActivityIntentBuilder<TalkRoomConfigActivity3_.IntentBuilder> {

        private android.app.Fragment nativeFragment;
        private Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, TalkRoomConfigActivity3_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), TalkRoomConfigActivity3_.class);
            supportFragment = fragment;
        }

        /**
         * Stores the value under the same memberId key that readIntentExtras copies into userId.
         */
        public TalkRoomConfigActivity3_.IntentBuilder memberId(String memberId) {
            return super.extra("memberId", memberId);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (nativeFragment!= null) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        nativeFragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        nativeFragment.startActivityForResult(intent, requestCode);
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
                        // For a context that is not an Activity this is a plain start, so
                        // requestCode is dropped and no result comes back.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Returned for chaining after the launch; it wraps the builder's context.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
