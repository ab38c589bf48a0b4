/*
 * Extends RegisterActivity to bind its views, click handlers and broadcast receivers, and to move
 * its UI calls onto the main thread. onCreate runs init_ before the superclass onCreate, so the
 * input method manager, the presenter and moveTo are set by then. setContentView then triggers
 * onViewChanged, which looks up the view fields, attaches click listeners and finally calls
 * attachPresenter. Most overrides either call the superclass directly on the main thread or post
 * the call to a main-looper Handler. Two receivers close the screen on a logout or close-tutorial
 * broadcast, and onDestroy unregisters both.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.impl.RegisterPresenter_;
import com.ixravex.melvora.view.ProgressView;
import com.ixravex.melvora.view.TutorialProgressBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Declared final, so this is the class that actually gets launched: intent(Context) targets
 * RegisterActivity_ rather than the base class, and that is what brings in the wiring below.
 */
public final class RegisterActivity_
    extends RegisterActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects this activity as a listener during init_, and each setContentView overload fires
     * it. onCreate installs it as the current static notifier only while init_ and the superclass
     * onCreate run.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Launch entry point for this screen. The returned builder is bound to
     * RegisterActivity_.class, so a screen started through it gets the view binding and receivers
     * set up in this class.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Runs before super.onCreate. The registration call adds this activity to whichever notifier
     * is current, which is onViewChangedNotifier_ because onCreate swapped it in just before.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // The presenter is only obtained here. attachPresenter is called later, at the end of
        // onViewChanged, once the views are bound.
        presenter = RegisterPresenter_.getInstance_(this);
        readIntentExtras();
        logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        // Registered without a Handler, so onReceive runs on the main thread and the finish
        // override takes its direct branch. Each registration here pairs with exactly one
        // unregisterReceiver in onDestroy.
        registerReceiver(logoutReceiver, logoutFilter);
        closeTutorialFilter.addAction("com.ixravex.melvora.activity.MainActivity3.CLOSE_TUTORIAL");
        registerReceiver(closeTutorialReceiver, closeTutorialFilter);
    }

    /**
     * Writes moveTo only when extras exist and contain that key. With null extras or a missing
     * key, moveTo keeps whatever value it already had.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("moveTo")) {
            moveTo = extras.getParcelable("moveTo");
        }
    }

    /**
     * Starts empty and gets its single action in init_, just before its receiver is registered.
     */
    private final IntentFilter logoutFilter = new IntentFilter();
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {


        // Any broadcast matching the logout action closes this screen; the intent's contents are
        // not examined.
        @Override
        public void onReceive(Context context, Intent intent) {
            RegisterActivity_
                .this
                .finish();
        }

    }
    ;
    private final IntentFilter closeTutorialFilter = new IntentFilter();
    private final BroadcastReceiver closeTutorialReceiver = new BroadcastReceiver() {


        // Handled the same way as the logout receiver, but for the close-tutorial action added in
        // init_.
        @Override
        public void onReceive(Context context, Intent intent) {
            RegisterActivity_
                .this
                .finish();
        }

    }
    ;
    // Runs UI work on the main thread when called from another thread
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Pattern shared by most overrides here. On the main thread the superclass runs at once. From
     * any other thread the call is queued on handler_ and this method returns before the UI
     * changes, so the caller cannot read the new state right after calling. The parameter is final
     * so the Runnable can capture it.
     */
    @Override
    public void setProgress(final float progress) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setProgress(progress);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    RegisterActivity_
                        .super
                        .setProgress(progress);
                }

            }
            );
        }
    }

    /**
     * loadIcon1 through loadIcon5 all use the same routing, with the resource id captured for the
     * posted call.
     */
    @Override
    public void loadIcon1(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadIcon1(resId);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    RegisterActivity_
                        .super
                        .loadIcon1(resId);
                }

            }
            );
        }
    }

    /**
     * hint is not declared final but is captured by the Runnable. This compiles only because hint
     * is never reassigned in the method.
     */
    @Override
    public void setToolbarTitle(CharSequence hint) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarTitle(hint);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    RegisterActivity_
                        .super
                        .setToolbarTitle(hint);
                }

            }
            );
        }
    }


    /**
     * Unchecked cast to whatever type the caller expects. findViewById returns null when the id is
     * absent from the current layout, and a wrong type fails with ClassCastException at the
     * explicit casts in onViewChanged.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
    /**
     * Called by onViewChangedNotifier_ after each setContentView. Fields receive null for ids
     * missing from the layout, while each listener block skips a missing view. Every call repeats
     * the lookups, replaces the listeners and calls attachPresenter again.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbarIcon = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.toolbarIcon));
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
        actionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.actionLayout));
        // R.id.register supplies both hintText and the first click listener below, so that one
        // TextView is stored as a field and also triggers submitStep.
        hintText = ((TextView) hasViews.internalFindViewById(R.id.register));
        loadingView = ((ProgressView) hasViews.internalFindViewById(R.id.pbar));
        nicknameInput = ((EditText) hasViews.internalFindViewById(R.id.nicknameEdit));
        icon5 = ((ImageView) hasViews.internalFindViewById(R.id.weibo));
        bottomLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.snsLayout));
        progressBar = ((TutorialProgressBar) hasViews.internalFindViewById(R.id.progress));
        passwordConfirmInput = ((EditText) hasViews.internalFindViewById(R.id.passwordConfirmEdit));
        emailInput = ((EditText) hasViews.internalFindViewById(R.id.emailEdit));
        icon4 = ((ImageView) hasViews.internalFindViewById(R.id.qq));
        subtitleLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.orLayout));
        messageText = ((TextView) hasViews.internalFindViewById(R.id.policy));
        scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.scrollView));
        icon3 = ((ImageView) hasViews.internalFindViewById(R.id.twitter));
        signupLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.titleLayout));
        titleLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.editLayout));
        icon1 = ((ImageView) hasViews.internalFindViewById(R.id.facebook));
        passwordInput = ((EditText) hasViews.internalFindViewById(R.id.passwordEdit));
        icon2 = ((ImageView) hasViews.internalFindViewById(R.id.google));
        messageLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.confirmLayout));
        {
            // Each block looks its view up again instead of reusing the fields above. A click
            // forwards to one RegisterActivity method: register to submitStep, twitter to
            // checkNickname, weibo to checkConfirm, confirm to submitForm, facebook to
            // startSignup, cancel to onRetry, policy to onTermsClick, qq to checkPassword and
            // google to verifyEmail.
            View view = hasViews.internalFindViewById(R.id.register);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RegisterActivity_
                            .this
                            .submitStep();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.twitter);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RegisterActivity_
                            .this
                            .checkNickname();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.weibo);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RegisterActivity_
                            .this
                            .checkConfirm();
                    }

                }
                );
            }
        }
        {
            // R.id.confirm and R.id.cancel get no field above; they are looked up here only to
            // receive listeners.
            View view = hasViews.internalFindViewById(R.id.confirm);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RegisterActivity_
                            .this
                            .submitForm();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.facebook);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RegisterActivity_
                            .this
                            .startSignup();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.cancel);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RegisterActivity_
                            .this
                            .onRetry();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.policy);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RegisterActivity_
                            .this
                            .onTermsClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.qq);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RegisterActivity_
                            .this
                            .checkPassword();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.google);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RegisterActivity_
                            .this
                            .verifyEmail();
                    }

                }
                );
            }
        }
        // Called last, so every view field and click listener is already assigned when the
        // presenter is attached.
        attachPresenter();
    }

    /**
     * addActionItem and removeActionItem capture the View reference itself, so a posted call acts
     * on that same object once it runs.
     */
    @Override
    public void addActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(view);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    RegisterActivity_
                        .super
                        .addActionItem(view);
                }

            }
            );
        }
    }

    @Override
    public void loadIcon2(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadIcon2(resId);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    RegisterActivity_
                        .super
                        .loadIcon2(resId);
                }

            }
            );
        }
    }

    @Override
    public void loadIcon3(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadIcon3(resId);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    RegisterActivity_
                        .super
                        .loadIcon3(resId);
                }

            }
            );
        }
    }

    /**
     * setMessage and setLoadingVisibility follow the same routing; from a worker thread, several
     * quick calls run later in the order they were posted.
     */
    @Override
    public void setMessage(final CharSequence message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setMessage(message);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    RegisterActivity_
                        .super
                        .setMessage(message);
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
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    RegisterActivity_
                        .super
                        .setLoadingVisibility(visibility);
                }

            }
            );
        }
    }

    /**
     * Lets the receivers or a background caller close the screen from any thread. An off-thread
     * call returns before the activity starts finishing.
     */
    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finish();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    RegisterActivity_
                        .super
                        .finish();
                }

            }
            );
        }
    }

    @Override
    public void loadIcon4(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadIcon4(resId);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    RegisterActivity_
                        .super
                        .loadIcon4(resId);
                }

            }
            );
        }
    }

    @Override
    public void loadIcon5(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadIcon5(resId);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    RegisterActivity_
                        .super
                        .loadIcon5(resId);
                }

            }
            );
        }
    }

    @Override
    public void setIcon1Visibility(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setIcon1Visibility(visibility);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    RegisterActivity_
                        .super
                        .setIcon1Visibility(visibility);
                }

            }
            );
        }
    }

    @Override
    public void setIcon2Visibility(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setIcon2Visibility(visibility);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    RegisterActivity_
                        .super
                        .setIcon2Visibility(visibility);
                }

            }
            );
        }
    }

    @Override
    public void setIcon3Visibility(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setIcon3Visibility(visibility);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    RegisterActivity_
                        .super
                        .setIcon3Visibility(visibility);
                }

            }
            );
        }
    }

    @Override
    public void setIcon4Visibility(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setIcon4Visibility(visibility);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    RegisterActivity_
                        .super
                        .setIcon4Visibility(visibility);
                }

            }
            );
        }
    }

    /**
     * showSignupLayout and showLoginLayout take no arguments, so the posted Runnable only
     * re-enters the superclass method on the main thread.
     */
    @Override
    public void showSignupLayout() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showSignupLayout();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    RegisterActivity_
                        .super
                        .showSignupLayout();
                }

            }
            );
        }
    }

    @Override
    public void setIcon5Visibility(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setIcon5Visibility(visibility);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    RegisterActivity_
                        .super
                        .setIcon5Visibility(visibility);
                }

            }
            );
        }
    }

    @Override
    public void showLoginLayout() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoginLayout();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    RegisterActivity_
                        .super
                        .showLoginLayout();
                }

            }
            );
        }
    }

    /**
     * Uses the same routing. onKeyDown also reaches this method on platforms below API level 5.
     */
    @Override
    public void onBackPressed() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onBackPressed();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    RegisterActivity_
                        .super
                        .onBackPressed();
                }

            }
            );
        }
    }

    /**
     * Order matters. The notifier swap must come before init_ so the registration lands on
     * onViewChangedNotifier_, and the previous notifier is restored after super.onCreate.
     * setContentView runs last, so onViewChanged fires only after the superclass has finished
     * onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.register_activity);
    }

    /**
     * Unregisters both receivers before the superclass teardown. Unregistering a receiver that is
     * not registered throws IllegalArgumentException, so each must be unregistered exactly once.
     */
    @Override
    public void onDestroy() {
        unregisterReceiver(logoutReceiver);
        unregisterReceiver(closeTutorialReceiver);
        super.onDestroy();
    }

    // Very old platforms do not route the back key to onBackPressed themselves
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a press (repeat count 0) calls onBackPressed, so holding the key
        // does not fire it again. The event still goes to the superclass in every case.
        if (Build.VERSION.SDK_INT<5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // Always deferred to the main loop, even when already on the main thread
    @Override
    public void scrollToInput() {
        // The Runnable is queued behind the current main-loop message, so the scroll runs after
        // the caller returns and after any UI work already queued ahead of it.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RegisterActivity_
                    .super
                    .scrollToInput();
            }

        }
        );
    }

    @Override
    public void removeActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeActionItem(view);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    RegisterActivity_
                        .super
                        .removeActionItem(view);
                }

            }
            );
        }
    }

    /**
     * Each setContentView overload notifies only after the superclass has installed the views, so
     * onViewChanged can find them. A second call rebinds every field and listener.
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

    @Override
    public void setIntent(Intent newIntent) {
        // getIntent now returns newIntent, so readIntentExtras reads the new extras.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * Starting another screen uses the same main-thread routing. The caller's Intent object itself
     * is captured, so any change the caller makes to it before the post runs is what gets
     * launched.
     */
    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    RegisterActivity_
                        .super
                        .startActivity(intent);
                }

            }
            );
        }
    }

    /**
     * The request code is captured together with the intent for the posted call.
     */
    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivityForResult(intent, requestCode);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    RegisterActivity_
                        .super
                        .startActivityForResult(intent, requestCode);
                }

            }
            );
        }
    }

    /**
     * Returned by intent(Context). startForResult decides which object launches the built intent.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * Launch targets consulted before the context in startForResult; when both are null, the
         * context launches the intent.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, RegisterActivity_.class);
        }

        /**
         * Precedence is supportFragment, then the platform fragment, then an Activity context,
         * else plain context.startActivity, which ignores requestCode and delivers no result. On
         * JELLY_BEAN (API 16) and above, lastOptions is passed along; below it, the options are
         * dropped. For example, from a non-Activity context with requestCode 7, the intent starts
         * with no result callback.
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
            // Whichever branch launched the intent, the returned starter wraps the builder's
            // context.
            return new PostActivityStarter(context);
        }

    }

}
