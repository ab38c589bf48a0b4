/*
 * Runs the idol selection screen as a concrete subclass of IdolSelectActivity3. It wires up that
 * screen's views, adapters, presenter, intent extra and broadcast receivers, and sends UI calls to
 * the main thread. In onCreate, initialize registers this activity with a temporary view notifier,
 * creates the three adapters and the presenter, reads the moveTo extra and registers two receivers
 * that close the screen. setContentView then notifies that notifier, which calls onViewChanged to
 * bind every view field, attach click handlers and run initViews. Most overridden view methods
 * check the calling thread and either run the superclass method at once or post it to mainHandler.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.IdolAdapterFactory;
import com.ixravex.melvora.activity.presenter.impl.IdolSelectPresenter;
import com.ixravex.melvora.view.ProgressView;
import com.ixravex.melvora.view.TutorialProgressBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so the notifier can look up views through this activity, and
 * OnViewChangedListener so it is called back once a layout has been set.
 */
public final class IdolSelectActivity3_
    extends IdolSelectActivity3
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it is the current notifier, which is only during
     * initialize. setContentView passes this activity to them through notifyViewChanged, and that
     * is the only path by which onViewChanged runs.
     */
    private final OnViewChangedNotifier viewWatcher = new OnViewChangedNotifier();
    /**
     * Empty until initialize adds the logout action, so the action must be added before
     * registerReceiver is called with this filter.
     */
    private final IntentFilter logoutFilter = new IntentFilter();
    /**
     * Closes this screen when the logout broadcast arrives. It is registered in initialize and
     * unregistered in onDestroy, so it only reacts while the activity exists.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            // A receiver registered without a Handler gets onReceive on the main thread, so the
            // finish override below takes its direct branch instead of posting.
            IdolSelectActivity3_.this.finish();
        }

    }
    ;
    /**
     * Matches only the close-tutorial action that initialize adds before registering.
     */
    private final IntentFilter tutorialFilter = new IntentFilter();
    /**
     * Behaves like logoutReceiver for a different action: either broadcast ends this screen.
     */
    private final BroadcastReceiver tutorialReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            IdolSelectActivity3_.this.finish();
        }

    }
    ;
    /**
     * Bound to the main Looper, so each Runnable posted by the wrappers below runs on the UI
     * thread. Runnables run in the order they were posted, whichever thread posted them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Creates a builder for the intent that starts this activity
     * 
     * @return the intent builder
     */
    public static IdolSelectActivity3_.IntentBuilder newIntentBuilder(Context context) {
        // Each call returns a fresh builder holding the given context, which startForResult later
        // uses for the launch when no fragment is set.
        return new IdolSelectActivity3_.IntentBuilder(context);
    }

    /**
     * The order matters here. Swapping in viewWatcher makes the registration inside initialize
     * land in it, and the previous notifier is restored after super.onCreate. The layout is set
     * last, so setContentView notifies a viewWatcher that already holds this activity. Calling
     * setContentView before initialize would notify viewWatcher before this activity was
     * registered, and onViewChanged would not run for that layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewWatcher);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        setContentView(R.layout.idol_select_activity);
    }

    @Override
    public void onDestroy() {
        // Each receiver was registered exactly once in initialize, and unregistering one that is
        // not registered throws IllegalArgumentException. These two calls must therefore stay
        // paired with the registrations.
        unregisterReceiver(logoutReceiver);
        unregisterReceiver(tutorialReceiver);
        super.onDestroy();
    }

    /**
     * Runs once from onCreate before super.onCreate, so the input method service, adapters,
     * presenter and moveTo are all set before the superclass lifecycle code runs.
     */
    private void initialize(Bundle savedInstanceState) {
        // Lands in viewWatcher only because onCreate swapped it in as the current notifier just
        // before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        inputMethodManager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        // The three adapter fields are filled by separate calls to the same factory with this
        // activity; whether they share one instance is up to IdolAdapterFactory.
        tertiaryAdapter = IdolAdapterFactory.getInstance(this);
        primaryAdapter = IdolAdapterFactory.getInstance(this);
        secondaryAdapter = IdolAdapterFactory.getInstance(this);
        // The presenter gets this activity as its Context; the click handlers attached in
        // onViewChanged call into it.
        presenter = IdolSelectPresenter.getInstance((Context) this);
        readIntentExtras();
        // The action string must match exactly what the sender broadcasts; a change on either side
        // stops the screen from closing on logout.
        logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(logoutReceiver, logoutFilter);
        tutorialFilter.addAction("com.ixravex.melvora.activity.MainActivity3.CLOSE_TUTORIAL");
        registerReceiver(tutorialReceiver, tutorialFilter);
    }

    /**
     * Sets moveTo only when the intent has extras containing a moveTo key. With no extras or no
     * key, the field keeps its previous value, which matters when setIntent calls this again. A
     * key mapped to null sets moveTo to null.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("moveTo")) {
                // Throws ClassCastException if the moveTo entry holds a Parcelable that is not an
                // Intent.
                moveTo = ((Intent) extras_.getParcelable("moveTo"));
            }
        }
    }

    /**
     * Most overrides below follow this pattern. On the main thread, the superclass method runs at
     * once and has finished when this returns. On any other thread, the call is posted to
     * mainHandler and this returns before the UI changes. For example, a worker thread calling
     * setProgress(0.5f) and then setProgress(1f) only queues two updates, and they run in that
     * order, so the bar ends at 1.
     */
    @Override
    public void setProgress(final float progress) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setProgress(progress);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    // The qualified IdolSelectActivity3_.super reaches the superclass method from
                    // inside the anonymous Runnable. A plain super there would refer to the
                    // Runnable's own superclass.
                    IdolSelectActivity3_.super.setProgress(progress);
                }

            }
            );
        }
    }

    /**
     * resId is a final parameter so the posted Runnable can read it after this method has
     * returned; every wrapper that takes an argument captures it the same way.
     */
    @Override
    public void setFirstImage(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setFirstImage(resId);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.setFirstImage(resId);
                }

            }
            );
        }
    }

    /**
     * Overrides the platform Activity.setTitle, so every caller goes through the thread check; a
     * call made on the main thread is never deferred.
     */
    @Override
    public void setTitle(final CharSequence title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setTitle(title);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.setTitle(title);
                }

            }
            );
        }
    }

    /**
     * Also reached from onKeyDown on very old platforms. Called off the main thread, the back
     * handling happens later on the UI thread, not before this returns.
     */
    @Override
    public void onBackPressed() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onBackPressed();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.onBackPressed();
                }

            }
            );
        }
    }

    /**
     * The cast is unchecked, so a wrong target type is not caught here; the ClassCastException
     * appears where the result is assigned, as in the casts in onViewChanged. The result is null
     * when the id is not in the current layout.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Called through viewWatcher each time setContentView runs, so a second layout rebinds every
     * field and attaches fresh listeners. A field becomes null if its id is absent from the new
     * layout. Click handlers are attached only to views that are found, and initViews runs last.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
        actionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.actionLayout));
        toolbarIcon = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.toolbarIcon));
        // Several field names differ from their ids, for example secondaryActionText is
        // R.id.maleText and searchLayout is R.id.emptyLayout; when editing the layout, go by the
        // id.
        secondaryActionText = ((TextView) hasViews.internalFindViewById(R.id.maleText));
        sixthImage = ((ImageView) hasViews.internalFindViewById(R.id.maleCheck));
        searchEditText = ((EditText) hasViews.internalFindViewById(R.id.searchEdit));
        headerText = ((TextView) hasViews.internalFindViewById(R.id.searchTitle));
        contentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.listLayout));
        headerLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.headerLayout));
        fourthImage = ((ImageView) hasViews.internalFindViewById(R.id.maleImage));
        fifthImage = ((ImageView) hasViews.internalFindViewById(R.id.femaleCheck));
        thirdImage = ((ImageView) hasViews.internalFindViewById(R.id.femaleImage));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.idolList));
        searchLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.emptyLayout));
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rootLayout));
        secondImage = ((ImageView) hasViews.internalFindViewById(R.id.emptyIcon));
        hintText = ((TextView) hasViews.internalFindViewById(R.id.registerTitle));
        progressBar = ((TutorialProgressBar) hasViews.internalFindViewById(R.id.progress));
        loadingView = ((ProgressView) hasViews.internalFindViewById(R.id.pbar));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.headerTitle));
        subtitleText = ((TextView) hasViews.internalFindViewById(R.id.headerDes));
        inputEditText = ((EditText) hasViews.internalFindViewById(R.id.registerNameEdit));
        actionText = ((TextView) hasViews.internalFindViewById(R.id.femaleText));
        firstImage = ((ImageView) hasViews.internalFindViewById(R.id.searchIcon));
        resultLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.registerLayout));
        // Tapping the subtitle calls load(true), while the retry view further down calls
        // load(false); what the flag changes is decided inside the presenter.
        if (subtitleText!= null) {
            subtitleText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    IdolSelectActivity3_.this.presenter.load(true);
                }

            }
            );
        }
        // view_ is reused for each click target that needs no field; emptyLayout and
        // registerLayout are also bound to fields above, so their listeners sit on those fields'
        // views.
        View view_ = hasViews.internalFindViewById(R.id.registerComplete);
        if (view_ != null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    IdolSelectActivity3_.this.onInputSubmitClick();
                }

            }
            );
        }
        // Same view as searchLayout, so setting another click listener on searchLayout elsewhere
        // would replace the call to onOverlayClick.
        view_ = hasViews.internalFindViewById(R.id.emptyLayout);
        if (view_ != null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    IdolSelectActivity3_.this.onOverlayClick();
                }

            }
            );
        }
        // maleLayout passes false and femaleLayout further down passes true; swapping either
        // argument changes which row the presenter treats as which.
        view_ = hasViews.internalFindViewById(R.id.maleLayout);
        if (view_ != null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    IdolSelectActivity3_.this.presenter.onGenderClick(false);
                }

            }
            );
        }
        view_ = hasViews.internalFindViewById(R.id.emptyRetry);
        if (view_ != null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    IdolSelectActivity3_.this.presenter.load(false);
                }

            }
            );
        }
        // Same view as resultLayout, so taps anywhere on that layout reach onInputLayoutClick.
        view_ = hasViews.internalFindViewById(R.id.registerLayout);
        if (view_ != null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    IdolSelectActivity3_.this.onInputLayoutClick();
                }

            }
            );
        }
        view_ = hasViews.internalFindViewById(R.id.emptyRegister);
        if (view_ != null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    IdolSelectActivity3_.this.onInputOpenClick();
                }

            }
            );
        }
        view_ = hasViews.internalFindViewById(R.id.femaleLayout);
        if (view_ != null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    IdolSelectActivity3_.this.presenter.onGenderClick(true);
                }

            }
            );
        }
        // Runs after every field and listener above is set, so initViews can use any bound view
        // that exists in the layout.
        initViews();
    }

    @Override
    public void addActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(view);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.addActionItem(view);
                }

            }
            );
        }
    }

    @Override
    public void setLoadingVisibility(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setLoadingVisibility(visibility);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.setLoadingVisibility(visibility);
                }

            }
            );
        }
    }

    @Override
    public void setSecondImage(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setSecondImage(resId);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.setSecondImage(resId);
                }

            }
            );
        }
    }

    @Override
    public void setTitleText(final CharSequence text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setTitleText(text);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.setTitleText(text);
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
                    IdolSelectActivity3_.super.setSubtitleText(text);
                }

            }
            );
        }
    }

    @Override
    public void setSearchText(final CharSequence text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setSearchText(text);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.setSearchText(text);
                }

            }
            );
        }
    }

    @Override
    public void setHintText(final CharSequence text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setHintText(text);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.setHintText(text);
                }

            }
            );
        }
    }

    /**
     * Both receivers call this on the main thread and close at once. A call from a worker thread
     * is posted, so the activity stays open until the main loop reaches it.
     */
    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finish();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.finish();
                }

            }
            );
        }
    }

    @Override
    public void setInputText(final CharSequence text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setInputText(text);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.setInputText(text);
                }

            }
            );
        }
    }

    @Override
    public void setThirdImage(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setThirdImage(resId);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.setThirdImage(resId);
                }

            }
            );
        }
    }

    @Override
    public void setFourthImage(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setFourthImage(resId);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.setFourthImage(resId);
                }

            }
            );
        }
    }

    @Override
    public void setFifthImage(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setFifthImage(resId);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.setFifthImage(resId);
                }

            }
            );
        }
    }

    @Override
    public void setSixthImage(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setSixthImage(resId);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.setSixthImage(resId);
                }

            }
            );
        }
    }

    @Override
    public void setActionTextColor(final int color) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setActionTextColor(color);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.setActionTextColor(color);
                }

            }
            );
        }
    }

    @Override
    public void showSearchResult() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showSearchResult();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.showSearchResult();
                }

            }
            );
        }
    }

    @Override
    public void setSecondaryActionTextColor(final int color) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setSecondaryActionTextColor(color);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.setSecondaryActionTextColor(color);
                }

            }
            );
        }
    }

    /**
     * None of these wrappers merges repeated calls. Ten calls from a worker thread post ten
     * Runnables, and each runs in posting order.
     */
    @Override
    public void showContent() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showContent();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.showContent();
                }

            }
            );
        }
    }

    @Override
    public void setContentVisibility(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setContentVisibility(visibility);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.setContentVisibility(visibility);
                }

            }
            );
        }
    }

    @Override
    public void showResult() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showResult();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.showResult();
                }

            }
            );
        }
    }

    @Override
    public void showHeader() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHeader();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.showHeader();
                }

            }
            );
        }
    }

    @Override
    public void setTitleVisibility(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setTitleVisibility(visibility);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.setTitleVisibility(visibility);
                }

            }
            );
        }
    }

    /**
     * Unlike the other wrappers, this always posts, even from the main thread. The scroll
     * therefore runs on a later turn of the main loop, after the current message and its caller
     * have finished.
     */
    @Override
    public void scrollToTop() {
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                IdolSelectActivity3_.super.scrollToTop();
            }

        }
        );
    }

    @Override
    public void setSubtitleVisibility(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setSubtitleVisibility(visibility);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.setSubtitleVisibility(visibility);
                }

            }
            );
        }
    }

    @Override
    public void resetHeaderPosition() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.resetHeaderPosition();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.resetHeaderPosition();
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
                    IdolSelectActivity3_.super.removeActionItem(view);
                }

            }
            );
        }
    }

    @Override
    public void showPrimaryList() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPrimaryList();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.showPrimaryList();
                }

            }
            );
        }
    }

    /**
     * Each setContentView variant notifies viewWatcher after the superclass has set the layout, so
     * onViewChanged always finds the new views; onCreate uses this int variant.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewWatcher.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewWatcher.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewWatcher.notifyViewChanged(((HasViews) this));
    }

    /**
     * Replacing the intent re-reads the extras. moveTo follows a new intent that carries the key
     * and keeps its old value otherwise.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * Starting an activity from a worker thread is deferred to the UI thread; the caller gets no
     * signal of when the start happens.
     */
    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.startActivity(intent);
                }

            }
            );
        }
    }

    /**
     * requestCode is captured together with the intent, so the result comes back to
     * onActivityResult with the same code even when the start was posted.
     */
    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivityForResult(intent, requestCode);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.startActivityForResult(intent, requestCode);
                }

            }
            );
        }
    }

    @Override
    public void showSecondaryList() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showSecondaryList();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.showSecondaryList();
                }

            }
            );
        }
    }

    @Override
    public void showTertiaryList() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTertiaryList();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.showTertiaryList();
                }

            }
            );
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.hideKeyboard();
                }

            }
            );
        }
    }

    @Override
    public void updateHeaderPosition() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateHeaderPosition();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    IdolSelectActivity3_.super.updateHeaderPosition();
                }

            }
            );
        }
    }

    /**
     * On API 5 and later this only delegates to super, which dispatches onBackPressed itself. On
     * older platforms, a back press with repeat count 0 calls onBackPressed here, so holding the
     * key does not trigger it once per auto-repeat. super.onKeyDown still runs afterwards in both
     * cases.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platforms before API 5 do not dispatch onBackPressed by themselves
        if (Build.VERSION.SDK_INT < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the intent that starts this activity
     * 
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<IdolSelectActivity3_.IntentBuilder>
    {

        /**
         * When set, these route startForResult through a fragment so that the fragment receives
         * the result; the support fragment is checked before the platform one.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * The base builder keeps the context and the intent targeting this activity; the context
         * is used for the launch when neither fragment is set.
         */
        public IntentBuilder(Context context) {
            super(context, IdolSelectActivity3_.class);
        }

        /**
         * Starts the activity for a result through the fragment if one is set, else through the context
         * 
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order of precedence is support fragment, platform fragment, Activity context,
            // then any other context. A non-Activity context, such as an application context, can
            // only call startActivity, so requestCode is dropped and no result comes back. From
            // API 16 (JELLY_BEAN), lastOptions is passed on the platform fragment and context
            // paths, and the support fragment path passes no options.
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
            // The returned starter wraps the same context whichever path performed the launch.
            return new PostActivityStarter(context);
        }

    }

}
