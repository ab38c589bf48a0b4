/*
 * Builds the fan-letter writing screen on top of FanLetterWriteActivity using the
 * AndroidAnnotations runtime. onCreate installs a private view notifier, then looks up system
 * services, the presenter and the "moveTo" extra, and registers a logout broadcast receiver. It
 * then calls the parent onCreate, puts back the previous notifier and sets the layout.
 * setContentView fires onViewChanged, which binds view fields and listeners and finally calls
 * initialize(). Most UI-facing overrides check the current thread: on the main thread they call
 * the parent at once, and from any other thread they post the call to a main-looper Handler and
 * return before it has run.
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
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.impl.FanLetterWritePresenterImpl_;
import com.ixravex.melvora.model.IdolMember;
import com.ixravex.melvora.view.ProgressView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Acts as both the view source (HasViews) and the listener (OnViewChangedListener), so
 * onViewChanged is handed this same activity as its finder.
 */
public final class FanLetterWriteActivity_ extends FanLetterWriteActivity implements HasViews, OnViewChangedListener {

    /**
     * This notifier belongs to this instance. onCreate swaps it in as the current one so the
     * registration in initServices lands here, and every setContentView overload fires it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Gets its single action in initServices, just before the receiver is registered with it.
     */
    private final IntentFilter logoutFilter = new IntentFilter();
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast that passes logoutFilter ends up in onLogout(). Registration and
            // removal happen in initServices and onDestroy.
            onLogout();
        }
    }
    ;
    /**
     * Bound to the main looper, so each Runnable posted by the thread-checking overrides runs on
     * the UI thread in posting order.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The builder targets this class, so the started activity gets the binding and threading
     * behaviour defined here.
     */
    public static FanLetterWriteActivity_.IntentBuilder createBuilder(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * Runs from onCreate before super.onCreate, so the services, presenter and moveToIntent are
     * already set when the parent's onCreate runs. The views are not bound yet, because binding
     * waits for setContentView.
     */
    private void initServices(Bundle savedInstanceState) {
        // The static call registers with whichever notifier is current. onCreate has just made
        // viewNotifier current, which is why this call must stay between the two replaceNotifier
        // calls.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        layoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        presenter = FanLetterWritePresenterImpl_.getInstance_(this);
        // Filled in before the parent's onCreate, so parent code can already read moveToIntent
        // there.
        readMoveToIntent();
        logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        // Registered once per onCreate. The matching unregisterReceiver in onDestroy keeps the
        // receiver from outliving the activity.
        registerReceiver(logoutReceiver, logoutFilter);
    }

    /**
     * Leaves moveToIntent untouched when the intent has no extras or no "moveTo" key. After
     * setIntent, an earlier value therefore stays unless the new intent brings its own.
     */
    private void readMoveToIntent() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("moveTo")) {
                moveToIntent = extras_.getParcelable("moveTo");
            }
        }
    }

    @Override
    public void setDimAlpha(float alpha) {
        // On the main thread the parent method runs synchronously. Any other thread only queues
        // it, so the caller returns before the dim alpha has changed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setDimAlpha(alpha);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the parent's implementation straight from
                    // inside the anonymous Runnable, skipping this override's thread check.
                    FanLetterWriteActivity_.super.setDimAlpha(alpha);
                }
            });
        }
    }

    @Override
    public void loadBackground(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadBackground(resId);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterWriteActivity_.super.loadBackground(resId);
                }
            });
        }
    }

    @Override
    public void loadImage(final String path) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadImage(path);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterWriteActivity_.super.loadImage(path);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String message, final boolean flag, final int first, final int second) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(message, flag, first, second);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterWriteActivity_.super.showConfirmDialog(message, flag, first, second);
                }
            });
        }
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Needs no cast because T is inferred from the type of the toolbarIcon field.
        toolbarIcon = finder.internalFindViewById(R.id.toolbarIcon);
        toolbarTitle = ((TextView) finder.internalFindViewById(R.id.toolbarTitle));
        toolbarBg = ((LinearLayout) finder.internalFindViewById(R.id.toolbarBg));
        actionLayout = ((LinearLayout) finder.internalFindViewById(R.id.actionLayout));
        pointLayout = ((RelativeLayout) finder.internalFindViewById(R.id.idolSelectLayout));
        stampView = ((ImageView) finder.internalFindViewById(R.id.bg));
        logoView = ((ImageView) finder.internalFindViewById(R.id.idolSelectIcon));
        backgroundView = ((ImageView) finder.internalFindViewById(R.id.background));
        overlayView = ((ImageView) finder.internalFindViewById(R.id.send));
        messageEdit = ((EditText) finder.internalFindViewById(R.id.messageEdit));
        bottomLayout = ((ProgressView) finder.internalFindViewById(R.id.pbar));
        titleView = ((TextView) finder.internalFindViewById(R.id.to));
        pointView = ((TextView) finder.internalFindViewById(R.id.lengthLimit));
        iconView = ((ImageView) finder.internalFindViewById(R.id.close));
        nameView = ((TextView) finder.internalFindViewById(R.id.postCount));
        recipientView = ((TextView) finder.internalFindViewById(R.id.toText));
        imageView = ((ImageView) finder.internalFindViewById(R.id.toIcon));
        idolLayout = ((RelativeLayout) finder.internalFindViewById(R.id.toLayout));
        // Clicks on the view with id bg go to onIdolClicked().
        if (stampView!= null) {
            stampView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FanLetterWriteActivity_.this.onIdolClicked();
                }
            });
        }
        // The views with ids toLayout and idolSelectLayout both go to onStampClicked(), so either
        // one opens the same handler.
        if (idolLayout!= null) {
            idolLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FanLetterWriteActivity_.this.onStampClicked();
                }
            });
        }
        if (pointLayout!= null) {
            pointLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FanLetterWriteActivity_.this.onStampClicked();
                }
            });
        }
        // Clicks on the view with id close call onSendClicked(), and clicks on the view with id
        // send (below) call onTextSaved().
        if (iconView!= null) {
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FanLetterWriteActivity_.this.onSendClicked();
                }
            });
        }
        if (overlayView!= null) {
            overlayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FanLetterWriteActivity_.this.onTextSaved();
                }
            });
        }
        // This view is kept only as a local for its listener. A tap on it calls onTextCleared(),
        // and it is never stored in a field.
        View view = finder.internalFindViewById(R.id.bottomLayout);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FanLetterWriteActivity_.this.onTextCleared();
                }
            });
        }
        // The messageEdit id is looked up a second time, as a TextView, only to attach the
        // watcher. The field and this local point to the same widget.
        TextView view1 = ((TextView) finder.internalFindViewById(R.id.messageEdit));
        if (view1!= null) {
            // Only afterTextChanged forwards, and it passes the live Editable. Every change,
            // including setText from code, reaches onMessageChanged once the text is final.
            view1 .addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    FanLetterWriteActivity_.this.onMessageChanged(s);
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }
            });
        }
        // Called last, so initialize() sees every bound field and attached listener. A second
        // setContentView would run the binding and initialize() again.
        initialize();
    }

    @Override
    public void setInputFilters(final InputFilter[] filters) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setInputFilters(filters);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterWriteActivity_.super.setInputFilters(filters);
                }
            });
        }
    }

    @Override
    public void addActionItem(final View item) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(item);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterWriteActivity_.super.addActionItem(item);
                }
            });
        }
    }

    @Override
    public void loadStamp(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadStamp(resId);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterWriteActivity_.super.loadStamp(resId);
                }
            });
        }
    }

    @Override
    public void showBackgroundFragment(final IdolMember member) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showBackgroundFragment(member);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterWriteActivity_.super.showBackgroundFragment(member);
                }
            });
        }
    }

    @Override
    public void loadOverlay(final String url) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadOverlay(url);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterWriteActivity_.super.loadOverlay(url);
                }
            });
        }
    }

    @Override
    public void loadOverlayImage(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadOverlayImage(resId);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterWriteActivity_.super.loadOverlayImage(resId);
                }
            });
        }
    }

    @Override
    public void setRecipientName(final CharSequence name) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setRecipientName(name);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterWriteActivity_.super.setRecipientName(name);
                }
            });
        }
    }

    @Override
    public void setPoint(final CharSequence point) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setPoint(point);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterWriteActivity_.super.setPoint(point);
                }
            });
        }
    }

    @Override
    public void setMessageHint(final CharSequence hint) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setMessageHint(hint);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterWriteActivity_.super.setMessageHint(hint);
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
                    FanLetterWriteActivity_.super.finish();
                }
            });
        }
    }

    @Override
    public void setIdolLayoutVisibility(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setIdolLayoutVisibility(visibility);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterWriteActivity_.super.setIdolLayoutVisibility(visibility);
                }
            });
        }
    }

    @Override
    public void showIdolFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showIdolFragment();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterWriteActivity_.super.showIdolFragment();
                }
            });
        }
    }

    @Override
    public void setPointLayoutVisibility(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setPointLayoutVisibility(visibility);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterWriteActivity_.super.setPointLayoutVisibility(visibility);
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterWriteActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void loadLogo(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadLogo(resId);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterWriteActivity_.super.loadLogo(resId);
                }
            });
        }
    }

    @Override
    public void showExitDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showExitDialog();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterWriteActivity_.super.showExitDialog();
                }
            });
        }
    }

    @Override
    public void setBottomLayoutVisibility(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setBottomLayoutVisibility(visibility);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterWriteActivity_.super.setBottomLayoutVisibility(visibility);
                }
            });
        }
    }

    @Override
    public void showInsufficientPointDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showInsufficientPointDialog();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterWriteActivity_.super.showInsufficientPointDialog();
                }
            });
        }
    }

    @Override
    public void setPointStyle(final int style) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setPointStyle(style);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterWriteActivity_.super.setPointStyle(style);
                }
            });
        }
    }

    @Override
    public void setPointColor(final int color) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setPointColor(color);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterWriteActivity_.super.setPointColor(color);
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
                    FanLetterWriteActivity_.super.onBackPressed();
                }
            });
        }
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
        setContentView(R.layout.fanletter_write_activity);
    }

    @Override
    public void onDestroy() {
        // The receiver is removed before the parent tears down, pairing the registration made in
        // initServices.
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the framework does not route the back key to onBackPressed()
        if (android.os.Build.VERSION.SDK_INT < 5) {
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
        // Returns the parent's result in every case, so the key still reaches default handling
        // after the early onBackPressed call.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void removeActionItem(final View item) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeActionItem(item);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterWriteActivity_.super.removeActionItem(item);
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(android.content.Intent newIntent) {
        super.setIntent(newIntent);
        readMoveToIntent();
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterWriteActivity_.super.startActivity(intent);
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
                    FanLetterWriteActivity_.super.startActivityForResult(intent, requestCode);
                }
            });
        }
    }

    /**
     * Produces intents for this class. startForResult picks how to launch based on which fragment
     * field is set and what kind of context was given.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<FanLetterWriteActivity_.IntentBuilder>
    {

        /**
         * When both fields are set, supportFragment wins. Neither is assigned in this file.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, FanLetterWriteActivity_.class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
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
            // Wraps the builder's context whichever path launched the activity.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
    }

}
