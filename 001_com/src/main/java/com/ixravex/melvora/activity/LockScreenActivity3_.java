/*
 * Binds the lock screen layout to the fields and callbacks of LockScreenActivity3 and lets its
 * view-updating methods be called from any thread. onCreate installs its own view-change notifier
 * and runs initialize, which gets the shared presenter, preferences and adapter instances, reads
 * the launch intent and registers broadcast receivers. It then sets the layout, and setContentView
 * fires onViewChanged, which looks up the views, attaches click and touch listeners and calls
 * setupViews. Most overridden methods check whether they run on the main thread: if so they call
 * the superclass at once, otherwise they post the same call to mainHandler to run later on the
 * main looper. Three receivers stay registered from initialize to onDestroy, the time-tick
 * receiver only from onStart to onStop, and IntentBuilder builds intents that target this class.
 */
package com.ixravex.melvora.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.SessionManager;
import com.ixravex.melvora.activity.adapter.ShortcutAdapter2;
import com.ixravex.melvora.activity.presenter.impl.WallpaperStore;
import com.ixravex.melvora.model.LockScreenBackground;

import java.util.List;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final, so the thread-dispatching overrides cannot be bypassed by a further subclass; HasViews
 * lets onViewChanged look views up through internalFindViewById.
 */
public final class LockScreenActivity3_ extends LockScreenActivity3
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects this instance's view-change listeners. onCreate makes it the current notifier while
     * initialize registers this activity, and each setContentView overload notifies it, so
     * onViewChanged runs after every layout change.
     */
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();
    private final IntentFilter logoutFilter = new IntentFilter();
    /**
     * Paired with logoutFilter. It is registered in initialize and unregistered in onDestroy, so
     * it receives the logout action for the whole time the activity exists.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {

        // A receiver registered without a Handler gets onReceive on the main thread, so onLogout
        // takes its direct, synchronous branch from here.
        @Override
        public void onReceive(Context context, Intent intent) {
            onLogout();
        }

    }
    ;
    private final IntentFilter finishFilter = new IntentFilter();
    /**
     * Answers the lock-screen finish action by calling showPresenterMenu. Like the logout
     * receiver, it is registered in initialize and removed in onDestroy.
     */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            showPresenterMenu();
        }

    }
    ;
    private final IntentFilter timeTickFilter = new IntentFilter();
    /**
     * The platform sends the time-tick broadcast once a minute. Unlike the others, this receiver
     * is registered in onStart and removed in onStop, so pausePresenter is only called on ticks
     * while the activity is started.
     */
    private final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            pausePresenter();
        }

    }
    ;
    private final IntentFilter screenOnFilter = new IntentFilter();
    /**
     * Calls refreshPresenter whenever the screen turns on. Because it stays registered until
     * onDestroy, it also fires while the activity is stopped.
     */
    private final BroadcastReceiver screenOnReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            refreshPresenter();
        }

    }
    ;
    /**
     * Bound to the main looper and created in the constructor, so it exists before onCreate. Every
     * dispatching override uses it to move a call off a worker thread.
     */
    private Handler mainHandler;

    public LockScreenActivity3_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Entry point for launching this class. Extras, flags and options are added through the
     * ActivityIntentBuilder chain before starting.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * Must run while viewChangeNotifier is the current notifier: the static register call adds
     * this activity to that notifier, which is the one setContentView later notifies. The
     * presenter, preferences and adapter are assigned before super.onCreate runs, so the
     * superclass can already use them there.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        presenter = WallpaperStore.getInstance(this);
        preferences = SessionManager.getInstance(this);
        shortcutAdapter = ShortcutAdapter2.getInstance(this);
        // Reads the optional moveTo extra from the launch intent before the superclass onCreate
        // runs.
        requestSystemKeyEvents();
        logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(logoutReceiver, logoutFilter);
        finishFilter.addAction("com.ixravex.melvora.fragment.ConfigLockScreenBasicFragment.LOCKSCREEN_FINISH");
        registerReceiver(finishReceiver, finishFilter);
        // Only the filter is filled here. The matching receiver is registered in onStart, so that
        // it can be removed again in onStop.
        timeTickFilter.addAction("android.intent.action.TIME_TICK");
        screenOnFilter.addAction("android.intent.action.SCREEN_ON");
        registerReceiver(screenOnReceiver, screenOnFilter);
    }

    /**
     * Copies the moveTo Parcelable extra into the inherited moveTo field. If there are no extras
     * or no such key, the field keeps its old value, so an intent without the key does not clear
     * it. The cast throws ClassCastException if the extra holds a Parcelable that is not an
     * Intent.
     */
    private void requestSystemKeyEvents() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("moveTo")) {
                moveTo = (Intent) extras_.getParcelable("moveTo");
            }
        }
    }

    /**
     * This is the dispatch used by the UI overrides below. On the main thread the superclass runs
     * synchronously before return. On any other thread the call is queued on mainHandler and runs
     * later, so the caller returns before the view changes. Posts from one thread run in the order
     * they were made. The parameters are final so the Runnable can capture them.
     */
    @Override
    public void setCursorPosition(final float x, final float y) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setCursorPosition(x, y);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The qualified super is required: inside the anonymous Runnable a plain super
                    // would refer to Object, which has no setCursorPosition.
                    LockScreenActivity3_.super.setCursorPosition(x, y);
                }

            }
            );
        }
    }

    @Override
    public void setBadgeImage(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setBadgeImage(resId);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.setBadgeImage(resId);
                }

            }
            );
        }
    }

    @Override
    public void setBackdropImage(final int resId, final float alpha) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setBackdropImage(resId, alpha);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.setBackdropImage(resId, alpha);
                }

            }
            );
        }
    }

    @Override
    public void setSubtitleTypeface(final Typeface typeface) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setSubtitleTypeface(typeface);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.setSubtitleTypeface(typeface);
                }

            }
            );
        }
    }

    @Override
    public void setBackgroundImage(final String url) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setBackgroundImage(url);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.setBackgroundImage(url);
                }

            }
            );
        }
    }

    /**
     * Only the list reference is captured. Changes the caller makes to the list after posting are
     * therefore visible when the queued call finally runs.
     */
    @Override
    public void setBackgrounds(final List<LockScreenBackground> backgrounds, final boolean animate) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setBackgrounds(backgrounds, animate);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.setBackgrounds(backgrounds, animate);
                }

            }
            );
        }
    }

    /**
     * Unchecked generic cast: the caller's target type is not checked here. A view of another
     * class fails with ClassCastException only where the result is assigned, and an id absent from
     * the current layout yields null.
     */
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Called by the notifier after each setContentView. Each field is filled by id from the
     * current content view, so a layout without that id leaves the field null, and listeners are
     * attached only to non-null views. Calling setContentView again rebinds every field and
     * attaches fresh listeners.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbarBg = ((LinearLayout) hasViews.internalFindViewById(R.id.toolbarBg));
        // Assigned without a cast, so the field's own declared type decides the inferred view
        // type.
        toolbarIcon = (hasViews.internalFindViewById(R.id.toolbarIcon));
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
        actionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.actionLayout));
        // Field names and view ids often differ here; the id, not the field name, decides which
        // view is bound.
        secondFadeImage = ((ImageView) hasViews.internalFindViewById(R.id.exitArrow2));
        overlayImage = ((ImageView) hasViews.internalFindViewById(R.id.homeArrow2));
        badgeImage = ((ImageView) hasViews.internalFindViewById(R.id.handle));
        overlayView = ((View) hasViews.internalFindViewById(R.id.statusBarBg));
        characterImage = ((ImageView) hasViews.internalFindViewById(R.id.move));
        sideImage = ((ImageView) hasViews.internalFindViewById(R.id.exit));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.imagePager));
        fadeImage = ((ImageView) hasViews.internalFindViewById(R.id.exitArrow1));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.time));
        shortcutList = ((RecyclerView) hasViews.internalFindViewById(R.id.shortcutList));
        drawerLayout = ((DrawerLayout) hasViews.internalFindViewById(R.id.drawerLayout));
        subtitleText = ((TextView) hasViews.internalFindViewById(R.id.date));
        messageContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.lockscreenLayout));
        mainImage = ((ImageView) hasViews.internalFindViewById(R.id.icon));
        cursorImage = ((ImageView) hasViews.internalFindViewById(R.id.iconHandle));
        frameImage = ((ImageView) hasViews.internalFindViewById(R.id.moveBg));
        backdropImage = ((ImageView) hasViews.internalFindViewById(R.id.homeArrow1));
        glowImage = ((ImageView) hasViews.internalFindViewById(R.id.exitBg));
        if (badgeImage!= null) {
            // A tap on the view bound to the handle id opens or closes the drawer through
            // toggleDrawer.
            badgeImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    toggleDrawer();
                }

            }
            );
        }
        if (mainImage!= null) {
            // The result of handleTouchEvent is returned unchanged. True consumes the touch. False
            // on the first event of a gesture means this listener gets no further events of that
            // gesture.
            mainImage.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return handleTouchEvent(motionEvent);
                }

            }
            );
        }
        // Runs only after every field above is bound and both listeners are attached, so
        // setupViews sees the complete set of views.
        setupViews();
    }

    /**
     * Adding and removing action items goes through the same dispatch, so calls made from one
     * worker thread are applied in the order they were issued.
     */
    @Override
    public void addActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(view);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.addActionItem(view);
                }

            }
            );
        }
    }

    @Override
    public void setMainImageVisibility(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setMainImageVisibility(visibility);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.setMainImageVisibility(visibility);
                }

            }
            );
        }
    }

    @Override
    public void setOverlayImage(final int resId, final float alpha) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setOverlayImage(resId, alpha);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.setOverlayImage(resId, alpha);
                }

            }
            );
        }
    }

    @Override
    public void setTitleTypeface(final Typeface typeface) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setTitleTypeface(typeface);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.setTitleTypeface(typeface);
                }

            }
            );
        }
    }

    /**
     * The setters for message icon, text, background and name all follow this pattern. A mix of
     * direct and posted calls can apply out of call order if both the main thread and a worker
     * thread update the same view.
     */
    @Override
    public void setMessageIcon(final String url) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setMessageIcon(url);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.setMessageIcon(url);
                }

            }
            );
        }
    }

    @Override
    public void setDrawerEnabled(final boolean enabled) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setDrawerEnabled(enabled);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.setDrawerEnabled(enabled);
                }

            }
            );
        }
    }

    @Override
    public void setCharacterImage(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setCharacterImage(resId);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.setCharacterImage(resId);
                }

            }
            );
        }
    }

    @Override
    public void setFadeImage(final int resId, final float alpha) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setFadeImage(resId, alpha);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.setFadeImage(resId, alpha);
                }

            }
            );
        }
    }

    @Override
    public void setSubtitleText(final CharSequence text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setSubtitleText(text);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.setSubtitleText(text);
                }

            }
            );
        }
    }

    @Override
    public void setSecondFadeImage(final int resId, final float alpha) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setSecondFadeImage(resId, alpha);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.setSecondFadeImage(resId, alpha);
                }

            }
            );
        }
    }

    @Override
    public void setTitleText(final CharSequence title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setTitleText(title);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.setTitleText(title);
                }

            }
            );
        }
    }

    /**
     * Also reached from logoutReceiver. A call from a worker thread queues the logout behind any
     * UI updates posted earlier by that thread.
     */
    @Override
    public void onLogout() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLogout();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.onLogout();
                }

            }
            );
        }
    }

    @Override
    public void setMessageText(final CharSequence text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setMessageText(text);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.setMessageText(text);
                }

            }
            );
        }
    }

    @Override
    public void setNameText(final CharSequence name) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setNameText(name);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.setNameText(name);
                }

            }
            );
        }
    }

    /**
     * finish is routed like the UI setters, so a worker thread can end the activity. The close
     * then happens only after the main looper reaches the post.
     */
    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finish();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.finish();
                }

            }
            );
        }
    }

    @Override
    public void setLoadingMessage(final CharSequence message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setLoadingMessage(message);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.setLoadingMessage(message);
                }

            }
            );
        }
    }

    /**
     * sendToBackground, like finish, leaves the visible state only once the main thread runs the
     * call.
     */
    @Override
    public void sendToBackground() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.sendToBackground();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.sendToBackground();
                }

            }
            );
        }
    }

    @Override
    public void setSideImage(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setSideImage(resId);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.setSideImage(resId);
                }

            }
            );
        }
    }

    @Override
    public void removeMessageView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeMessageView();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.removeMessageView();
                }

            }
            );
        }
    }

    @Override
    public void setFrameBackground(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setFrameBackground(resId);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.setFrameBackground(resId);
                }

            }
            );
        }
    }

    @Override
    public void showMessageView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessageView();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.showMessageView();
                }

            }
            );
        }
    }

    @Override
    public void setGlowBackground(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setGlowBackground(resId);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.setGlowBackground(resId);
                }

            }
            );
        }
    }

    /**
     * When called from a worker thread, removeMessageView, showMessageView and dismissMessageView
     * take effect in the order they were posted.
     */
    @Override
    public void dismissMessageView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissMessageView();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.dismissMessageView();
                }

            }
            );
        }
    }

    /**
     * type is a primitive copied into the Runnable, so later changes by the caller cannot alter
     * the queued call; the same holds for the int, float and boolean parameters elsewhere.
     */
    @Override
    public void showMessageForType(final int type) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessageForType(type);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.showMessageForType(type);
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
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.showLoading();
                }

            }
            );
        }
    }

    @Override
    public void alignTitles(final int gravity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.alignTitles(gravity);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.alignTitles(gravity);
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
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.hideLoading();
                }

            }
            );
        }
    }

    @Override
    public void setMessageBackground(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setMessageBackground(resId);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.setMessageBackground(resId);
                }

            }
            );
        }
    }

    @Override
    public void setOverlayVisibility(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setOverlayVisibility(visibility);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.setOverlayVisibility(visibility);
                }

            }
            );
        }
    }

    /**
     * A worker-thread scroll request runs after any earlier posts, such as a setBackgrounds call
     * queued before it.
     */
    @Override
    public void scrollToPosition(final int position) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.scrollToPosition(position);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.scrollToPosition(position);
                }

            }
            );
        }
    }

    /**
     * Also reached from onKeyDown on very old SDKs, where that call already comes from the main
     * thread and takes the direct branch.
     */
    @Override
    public void onBackPressed() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onBackPressed();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.onBackPressed();
                }

            }
            );
        }
    }

    /**
     * Order matters here. Installing viewChangeNotifier before initialize makes the registration
     * there target this instance. Putting the previous notifier back after super.onCreate restores
     * the static slot for other activities. setContentView comes last, and its override notifies
     * viewChangeNotifier, which calls onViewChanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fields bound in onViewChanged are still null during super.onCreate, because the layout
        // is set only here.
        setContentView(R.layout.lockscreen_activity);
    }

    /**
     * Removes the three receivers registered in initialize before the superclass tears down. The
     * time-tick receiver is handled by onStart and onStop instead.
     */
    @Override
    public void onDestroy() {
        unregisterReceiver(logoutReceiver);
        unregisterReceiver(finishReceiver);
        unregisterReceiver(screenOnReceiver);
        super.onDestroy();
    }

    /**
     * Whether or not onBackPressed ran, the event is still passed to the superclass, and its
     * result is returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK versions below 5 the back key is routed to onBackPressed here
        if (android.os.Build.VERSION.SDK_INT < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Registering after super.onStart and unregistering before super.onStop keeps the calls
     * paired, so each start adds one registration and each stop removes it. An unregister without
     * a matching register would throw IllegalArgumentException.
     */
    @Override
    public void onStart() {
        super.onStart();
        registerReceiver(timeTickReceiver, timeTickFilter);
    }

    @Override
    public void onStop() {
        unregisterReceiver(timeTickReceiver);
        super.onStop();
    }

    @Override
    public void setCursorVisibility(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setCursorVisibility(visibility);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.setCursorVisibility(visibility);
                }

            }
            );
        }
    }

    @Override
    public void removeActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeActionItem(view);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.removeActionItem(view);
                }

            }
            );
        }
    }

    /**
     * All three overloads notify only after the superclass has installed the view, so
     * onViewChanged looks up views in the new layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangeNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangeNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangeNotifier.notifyViewChanged(((HasViews) this));
    }

    /**
     * The superclass call comes first, so getIntent inside the helper returns newIntent when
     * moveTo is re-read.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        requestSystemKeyEvents();
    }

    /**
     * When called from a worker thread, the start happens later on the main thread, so any
     * exception it throws surfaces there and not in the caller.
     */
    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.startActivity(intent);
                }

            }
            );
        }
    }

    /**
     * The request code is captured together with the intent, so the queued start uses the same
     * value the caller passed.
     */
    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivityForResult(intent, requestCode);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    LockScreenActivity3_.super.startActivityForResult(intent, requestCode);
                }

            }
            );
        }
    }

    /**
     * Holds an Intent aimed at this class; which launcher startForResult uses depends on the
     * fragment fields and the context type.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        /**
         * Launch sources that take precedence over the context in startForResult, with the support
         * fragment checked first.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, LockScreenActivity3_.class);
        }

        /**
         * Picks the launcher in order: support fragment, platform fragment, then the context.
         * lastOptions is passed only on API 16 (JELLY_BEAN) and above and is dropped below that.
         * For example, if the builder was made from a non-Activity context with request code 7 and
         * no fragment set, the last branch calls context.startActivity, and code 7 is discarded,
         * so no result comes back.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // The support fragment path never passes lastOptions, whatever the API level.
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
            // The starter is returned whichever branch ran, including the one that dropped the
            // request code.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
