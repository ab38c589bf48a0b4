/*
 * Wraps TalkActivity3 so that its UI methods run on the main thread, its views are bound by id
 * once a layout is set, and eight broadcast actions reach its handlers. onCreate installs this
 * activity's own view-change notifier, reads the launch extras, creates the input manager, adapter
 * and presenter, and registers the receivers, all before the superclass onCreate runs. The
 * setContentView that follows fires the notifier, and onViewChanged then binds view fields and
 * click listeners. Each overridden UI method calls straight through when already on the main
 * thread and otherwise posts the call to a main-looper Handler. onDestroy unregisters every
 * receiver, and IntentBuilder creates launch intents carrying the extras that loadAds reads.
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
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mopub.mobileads.MoPubView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.TalkMessageAdapter_;
import com.ixravex.melvora.activity.presenter.impl.TalkPresenterImpl3_;
import com.ixravex.melvora.model.talk.TalkMessage;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so the notifier can look up views through internalFindViewById, and
 * OnViewChangedListener so onViewChanged runs each time content is set.
 */
public final class TalkActivity3_ extends TalkActivity3 implements HasViews, OnViewChangedListener {
    /**
     * Owned by this activity: onCreate makes it the current notifier while initialize registers
     * this activity, and every setContentView overload fires it.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    private final IntentFilter logoutFilter = new IntentFilter();
    /**
     * Each receiver is held in a field rather than a local so that onDestroy can unregister the
     * same instance that initialize registered. Except for the SEND_FAIL receiver, each one
     * ignores the intent and calls a single superclass handler.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TalkActivity3_.this.onLogout();
        }
    };

    private final IntentFilter addStartFilter = new IntentFilter();
    private final BroadcastReceiver addStartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TalkActivity3_.this.onGiftClick();
        }
    };
    private final IntentFilter sendFinishFilter = new IntentFilter();
    private final BroadcastReceiver sendFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TalkActivity3_.this.onCameraClick();
        }
    };
    private final IntentFilter addFinishFilter = new IntentFilter();
    private final BroadcastReceiver addFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TalkActivity3_.this.onVoiceClick();
        }
    };
    private final IntentFilter addWillFilter = new IntentFilter();
    private final BroadcastReceiver addWillReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TalkActivity3_.this.onMoreClick();
        }
    };
    private final IntentFilter addDidFilter = new IntentFilter();
    private final BroadcastReceiver addDidReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TalkActivity3_.this.onShareClick();
        }
    };

    /**
     * The only receiver that reads its intent; it needs a Throwable from the sender.
     */
    private final IntentFilter sendFailFilter = new IntentFilter();
    private final BroadcastReceiver sendFailReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With no extras an empty Bundle takes their place, so getSerializable returns null
            // and handleError is called with null.
            Bundle extras = intent.getExtras();
            if (extras == null) {
                extras = new Bundle();
            }
            // A value under "e" that is not a Throwable makes this cast throw ClassCastException
            // inside onReceive.
            Throwable e = (Throwable) extras.getSerializable("e");
            TalkActivity3_.this.handleError(e);
        }
    };

    private final IntentFilter sendStartFilter = new IntentFilter();
    private final BroadcastReceiver sendStartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TalkActivity3_.this.onPhotoClick();
        }
    };
    /**
     * Bound to the main looper, so posted Runnables run on the UI thread one after another in the
     * order they were posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Passed as the flags argument of the three-argument registerReceiver; it matches
     * Context.RECEIVER_NOT_EXPORTED, so other apps cannot deliver broadcasts to these receivers.
     */
    private static final int RECEIVER_NOT_EXPORTED_FLAG = 0x4;

    public static IntentBuilder builder(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * From API 33 a runtime-registered receiver takes an explicit export flag; older levels use
     * the two-argument form, which has no flag.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED_FLAG);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Runs from onCreate before super.onCreate, so superclass code in onCreate already sees the
     * extras, input manager, adapter and presenter. registerOnViewChangedListener adds this
     * activity to whichever notifier is current, and onCreate has just made that annotationHelper.
     * Each filter gets one action and is registered right away; the nested blocks only group
     * statements and do not change the order.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        // These three fields are set before the layout exists, so they are ready when
        // onViewChanged and the superclass use them.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        adapter = TalkMessageAdapter_.getInstance_(this);
        presenter = TalkPresenterImpl3_.getInstance_((Context) this);

        {
            // The extras are read first, before any receiver can deliver a broadcast that depends
            // on talkId or the other fields.
            this.loadAds();
            logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
            registerAppReceiver(logoutReceiver, logoutFilter);
            {
                addStartFilter.addAction("com.ixravex.melvora.service.TalkService.ADD_START");
                registerAppReceiver(addStartReceiver, addStartFilter);
                {
                    sendFinishFilter.addAction("com.ixravex.melvora.service.TalkService.SEND_FINISH");
                    registerAppReceiver(sendFinishReceiver, sendFinishFilter);
                    {
                        addFinishFilter.addAction("com.ixravex.melvora.service.TalkService.ADD_FINISH");
                        registerAppReceiver(addFinishReceiver, addFinishFilter);
                        {
                            addWillFilter.addAction("com.ixravex.melvora.service.TalkService.ADD_WILL_TARNSACTION");
                            registerAppReceiver(addWillReceiver, addWillFilter);
                            {
                                addDidFilter.addAction("com.ixravex.melvora.service.TalkService.ADD_DID_TRANSACTION");
                                registerAppReceiver(addDidReceiver, addDidFilter);
                                {
                                    sendFailFilter.addAction("com.ixravex.melvora.service.TalkService.SEND_FAIL");
                                    registerAppReceiver(sendFailReceiver, sendFailFilter);
                                    {
                                        sendStartFilter.addAction("com.ixravex.melvora.service.TalkService.SEND_START");
                                        registerAppReceiver(sendStartReceiver, sendStartFilter);

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies up to four intent extras into superclass fields: "moveTo" to moveToIntent,
     * "isTutorial" to isReadOnly, "instructionParcel" to savedList and "memberId" to talkId. Each
     * is read only when its key is present, so an absent key keeps the field's current value, and
     * null extras change nothing. For example, an intent carrying only memberId "42" sets talkId
     * to "42" and leaves isReadOnly as it was. Called at creation and again from setIntent.
     */
    private void loadAds() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("moveTo")) {
                moveToIntent = bundle.getParcelable("moveTo");
            }
            if (bundle.containsKey("isTutorial")) {
                isReadOnly = bundle.getBoolean("isTutorial");
            }
            if (bundle.containsKey("instructionParcel")) {
                savedList = bundle.getParcelable("instructionParcel");
            }
            if (bundle.containsKey("memberId")) {
                talkId = bundle.getString("memberId");
            }
        }
    }

    /**
     * Same pattern as the other wrapped UI methods: on the main thread the superclass runs
     * synchronously before this returns. From any other thread the call is queued on mainHandler
     * and this returns at once, so the caller cannot assume the change is visible yet. Parameters
     * are final so that the Runnable can capture them.
     */
    @Override
    public void setListBackgroundColor(final int set) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setListBackgroundColor(set);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    TalkActivity3_.super.setListBackgroundColor(set);
                }
            });
        }
    }

    @Override
    public void showPhoto(final int position, final int id) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPhoto(position, id);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    TalkActivity3_.super.showPhoto(position, id);
                }
            });
        }
    }

    @Override
    public void showCommentMenu(final TalkMessage menuMessage) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCommentMenu(menuMessage);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    TalkActivity3_.super.showCommentMenu(menuMessage);
                }
            });
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarTitle(title);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    TalkActivity3_.super.setToolbarTitle(title);
                }
            });
        }
    }

    @Override
    public void loadBackground(final String image) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadBackground(image);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    TalkActivity3_.super.loadBackground(image);
                }
            });
        }
    }

    @Override
    public void showChoiceDialog(final ArrayList<String> itemList) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(itemList);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    TalkActivity3_.super.showChoiceDialog(itemList);
                }
            });
        }
    }

    /**
     * Called through annotationHelper after each setContentView. Each lookup returns null when the
     * current layout has no view with that id, so any of these fields can stay null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        actionLayout = (LinearLayout) hasViews.internalFindViewById(R.id.actionLayout);
        toolbarTitle = (TextView) hasViews.internalFindViewById(R.id.toolbarTitle);
        toolbarBg = (LinearLayout) hasViews.internalFindViewById(R.id.toolbarBg);
        toolbarIcon = (SimpleDraweeView) hasViews.internalFindViewById(R.id.toolbarIcon);
        photoImage = (ImageView) hasViews.internalFindViewById(R.id.order);
        bannerAd = (MoPubView) hasViews.internalFindViewById(R.id.adView);
        rootView = (ViewGroup) hasViews.internalFindViewById(R.id.rootLayout);
        secondaryImage = (ImageView) hasViews.internalFindViewById(R.id.teach);
        messageList = (RecyclerView) hasViews.internalFindViewById(R.id.messageList);
        thumbnailImage = (ImageView) hasViews.internalFindViewById(R.id.send);
        messageInput = (EditText) hasViews.internalFindViewById(R.id.messageEdit);
        backgroundImage = (ImageView) hasViews.internalFindViewById(R.id.background);

        // Listeners go only on views that exist; rebinding after a later setContentView replaces a
        // view's listener rather than adding one, because setOnClickListener keeps a single
        // listener.
        if (photoImage != null) {
            photoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TalkActivity3_.this.onAttachClick();
                }
            });
        }
        if (thumbnailImage != null) {
            thumbnailImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TalkActivity3_.this.sendMessage();
                }
            });
        }
        if (secondaryImage != null) {
            secondaryImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TalkActivity3_.this.refresh();
                }
            });
        }

        // Runs the superclass's no-argument initialize only after every view field and click
        // listener above has been set.
        this.initialize();
    }

    @Override
    public void addActionItem(final View v) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(v);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    TalkActivity3_.super.addActionItem(v);
                }
            });
        }
    }

    @Override
    public void setListBackgroundResource(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setListBackgroundResource(resId);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    TalkActivity3_.super.setListBackgroundResource(resId);
                }
            });
        }
    }

    @Override
    public void showMyMessageMenu(final TalkMessage menuMessage) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMyMessageMenu(menuMessage);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    TalkActivity3_.super.showMyMessageMenu(menuMessage);
                }
            });
        }
    }

    @Override
    public void showImageViewer(final String url) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showImageViewer(url);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    TalkActivity3_.super.showImageViewer(url);
                }
            });
        }
    }

    @Override
    public void showActionButton(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showActionButton(visibility);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    TalkActivity3_.super.showActionButton(visibility);
                }
            });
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
                    TalkActivity3_.super.setInputText(text);
                }
            });
        }
    }

    /**
     * The thread is checked again inside each branch. On the main thread the inner check passes
     * and the call happens directly, and a posted Runnable always runs on the main looper, so
     * either way the superclass runs exactly once.
     */
    @Override
    public void updateToolbarPadding(final int paddingTop) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                super.updateToolbarPadding(paddingTop);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        TalkActivity3_.super.updateToolbarPadding(paddingTop);
                    }
                });
            }
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        TalkActivity3_.super.updateToolbarPadding(paddingTop);
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                TalkActivity3_.super.updateToolbarPadding(paddingTop);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Reached from logoutReceiver; receivers registered without a Handler run on the main thread,
     * so this normally calls through directly.
     */
    @Override
    public void onLogout() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLogout();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    TalkActivity3_.super.onLogout();
                }
            });
        }
    }

    /**
     * From a background thread the finish is deferred, so the activity is still running when this
     * returns.
     */
    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finish();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    TalkActivity3_.super.finish();
                }
            });
        }
    }

    @Override
    public void setWallpaperColor(final int rgb) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setWallpaperColor(rgb);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    TalkActivity3_.super.setWallpaperColor(rgb);
                }
            });
        }
    }

    @Override
    public void showThumbnail(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showThumbnail(visibility);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    TalkActivity3_.super.showThumbnail(visibility);
                }
            });
        }
    }

    @Override
    public void showProfileImage(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showProfileImage(visibility);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    TalkActivity3_.super.showProfileImage(visibility);
                }
            });
        }
    }

    @Override
    public void showList() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showList();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    TalkActivity3_.super.showList();
                }
            });
        }
    }

    /**
     * Always posts, even from the main thread, so the scroll runs after the current main-thread
     * task ends, for example after a caller in that task has finished adding messages to the
     * adapter.
     */
    @Override
    public void scrollToLatest() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TalkActivity3_.super.scrollToLatest();
            }
        });
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    TalkActivity3_.super.hideKeyboard();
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
                    TalkActivity3_.super.onBackPressed();
                }
            });
        }
    }

    /**
     * The order matters. annotationHelper becomes current so that initialize's registration lands
     * on it, and super.onCreate runs with the fields ready. The previous notifier is then
     * restored, so objects created later do not register here. setContentView comes last, so
     * onViewChanged binds views after the superclass onCreate has finished.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.talk_activity3);
    }

    /**
     * Unregisters all eight receivers that initialize registered, before super.onDestroy, so no
     * handler can run once superclass teardown begins. Unregistering an instance that was never
     * registered would throw IllegalArgumentException.
     */
    @Override
    public void onDestroy() {
        unregisterReceiver(logoutReceiver);
        unregisterReceiver(addStartReceiver);
        unregisterReceiver(sendFinishReceiver);
        unregisterReceiver(addFinishReceiver);
        unregisterReceiver(addWillReceiver);
        unregisterReceiver(addDidReceiver);
        unregisterReceiver(sendFailReceiver);
        unregisterReceiver(sendStartReceiver);
        super.onDestroy();
    }

    /**
     * Only on API levels below 5, where the framework does not dispatch onBackPressed, is the
     * first back press (repeat count 0) routed here. The event is still passed to super in every
     * case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (Build.VERSION.SDK_INT < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showFinishDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFinishDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    TalkActivity3_.super.showFinishDialog();
                }
            });
        }
    }

    @Override
    public void showInterstitialAndFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showInterstitialAndFinish();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    TalkActivity3_.super.showInterstitialAndFinish();
                }
            });
        }
    }

    @Override
    public void removeActionItem(final View v) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeActionItem(v);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    TalkActivity3_.super.removeActionItem(v);
                }
            });
        }
    }

    /**
     * The cast to the caller's type is unchecked: a view of another class fails with
     * ClassCastException at the assignment in onViewChanged. A missing id gives null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Every setContentView overload fires annotationHelper after the content is in place, so
     * onViewChanged runs again and rebinds every view field to the new content.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    /**
     * Keeps the extra-backed fields in step with getIntent after the intent is replaced.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.loadAds();
    }

    /**
     * From a background thread the launch is queued, and this returns before the new activity is
     * started.
     */
    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    TalkActivity3_.super.startActivity(intent);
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
                    TalkActivity3_.super.startActivityForResult(intent, requestCode);
                }
            });
        }
    }

    /**
     * Builds an explicit intent for this activity. Each setter stores one extra under the key that
     * loadAds reads and returns the builder for chaining.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, TalkActivity3_.class);
        }

        public IntentBuilder instructionParcel(Parcelable instructionParcel) {
            return super.extra("instructionParcel", instructionParcel);
        }

        /**
         * Becomes talkId when the activity reads its extras.
         */
        public IntentBuilder memberId(String memberId) {
            return super.extra("memberId", memberId);
        }

        /**
         * Read back into isReadOnly, not into a field named after tutorials.
         */
        public IntentBuilder tutorial(boolean isTutorial) {
            return super.extra("isTutorial", isTutorial);
        }

        /**
         * Chooses a launcher in priority order: support fragment, framework fragment, then an
         * Activity context. From JELLY_BEAN on, the stored lastOptions bundle is passed along.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    activity.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    activity.startActivityForResult(intent, requestCode);
                }
            } else {
                // A context that is not an Activity cannot receive results, so requestCode is
                // dropped and a plain start is made; Android refuses such a start unless the
                // intent has FLAG_ACTIVITY_NEW_TASK.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
