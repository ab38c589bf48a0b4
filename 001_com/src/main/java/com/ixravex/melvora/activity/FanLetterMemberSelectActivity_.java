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
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.MemberSelectAdapter_;
import com.ixravex.melvora.activity.presenter.impl.FanLetterMemberSelectPresenterImpl_;
import com.ixravex.melvora.view.ProgressView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds view binding, adapter and presenter injection, extra reading and main-thread dispatch to
 * FanLetterMemberSelectActivity. Off-thread UI calls are posted to the main looper and keep their
 * order.
 */
public final class FanLetterMemberSelectActivity_ extends FanLetterMemberSelectActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter logoutFilter = new IntentFilter();
    /**
     * Paired with unregisterReceiver in onDestroy. A logout broadcast routes to onLogout on the
     * main thread.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            onLogout();
        }

    }
    ;
    /**
     * Always bound to the main looper, so posted Runnables run on the UI thread whichever thread
     * created them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static FanLetterMemberSelectActivity_.IntentBuilder builder(Context context) {
        return new FanLetterMemberSelectActivity_.IntentBuilder(context);
    }

    /**
     * Extras are read here, before the layout is set, so setUp finds idolGroupParcel and
     * selectedMembersParcel already filled.
     */
    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        adapter = MemberSelectAdapter_.getInstance_(this);
        presenter = FanLetterMemberSelectPresenterImpl_.getInstance_((Context) this);
        readExtras();
        logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(logoutReceiver, logoutFilter);
    }

    /**
     * An absent key leaves the field unchanged, so setIntent with fewer extras keeps the earlier
     * values.
     */
    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if ((extras_!= null) && extras_.containsKey("moveTo")) {
            this.moveToIntent = extras_.getParcelable("moveTo");
        }
        // This key must match the one written by IntentBuilder.selectedMembers character for
        // character, or the selection is never read.
        if ((extras_!= null) && extras_.containsKey("selectedMemebersParcel")) {
            this.selectedMembersParcel = extras_.getParcelable("selectedMemebersParcel");
        }
        if ((extras_!= null) && extras_.containsKey("idolGroupParcel")) {
            this.idolGroupParcel = extras_.getParcelable("idolGroupParcel");
        }
    }

    // Always deferred to the main looper, even when already on the main thread
    @Override
    public void finishWithResult(final Intent data) {
        // Code that runs after finishWithResult in the same call still runs before setResult and
        // finish.
        handler.post(new Runnable() {


            @Override
            public void run() {
                FanLetterMemberSelectActivity_.super.finishWithResult(data);
            }

        }
        );
    }

    /**
     * Binds the views before setUp, which uses memberList and the toolbar fields immediately.
     */
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews finder) {
        toolbarIcon = finder.internalFindViewById(R.id.toolbarIcon);
        toolbarBackground = ((LinearLayout) finder.internalFindViewById(R.id.toolbarBg));
        actionLayout = ((LinearLayout) finder.internalFindViewById(R.id.actionLayout));
        titleView = ((TextView) finder.internalFindViewById(R.id.toolbarTitle));
        memberList = ((RecyclerView) finder.internalFindViewById(R.id.memberList));
        progressBar = ((ProgressView) finder.internalFindViewById(R.id.pbar));
        setUp();
    }

    @Override
    public void addActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(view);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterMemberSelectActivity_.super.addActionItem(view);
                }

            }
            );
        }
    }

    @Override
    public void onLogout() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLogout();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterMemberSelectActivity_.super.onLogout();
                }

            }
            );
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
                    FanLetterMemberSelectActivity_.super.finish();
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
                    FanLetterMemberSelectActivity_.super.onBackPressed();
                }

            }
            );
        }
    }

    /**
     * Same order as the inbox screen. Swap notifiers, inject, run super.onCreate, restore, then
     * set the layout, whose notification triggers onViewChanged and setUp.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.fanletter_member_select_activity);
    }

    /**
     * Unregisters before super.onDestroy to mirror the registration done in injectFields.
     */
    @Override
    public void onDestroy() {
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Very old platform versions do not route the back key to onBackPressed themselves
        if (android.os.Build.VERSION.SDK_INT < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Only the first press counts, because auto-repeated key events have a nonzero repeat
            // count.
            onBackPressed();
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
                    FanLetterMemberSelectActivity_.super.removeActionItem(view);
                }

            }
            );
        }
    }

    /**
     * Each setContentView variant notifies, so setUp runs again after any content change.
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
     * Re-reads extras so the fields follow the replacing intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterMemberSelectActivity_.super.startActivity(intent);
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
                    FanLetterMemberSelectActivity_.super.startActivityForResult(intent, requestCode);
                }

            }
            );
        }
    }

    /**
     * Builds the launch intent. Callers supply idolGroup, since setUp needs it, and may supply the
     * current selection.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<FanLetterMemberSelectActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, FanLetterMemberSelectActivity_.class);
        }

        /**
         * The key written here is the one readExtras looks up.
         */
        public FanLetterMemberSelectActivity_.IntentBuilder selectedMembers(Parcelable selectedMembers) {
            return super.extra("selectedMemebersParcel", selectedMembers);
        }

        public FanLetterMemberSelectActivity_.IntentBuilder idolGroup(Parcelable idolGroup) {
            return super.extra("idolGroupParcel", idolGroup);
        }

        /**
         * Precedence is support fragment, then platform fragment, then an Activity context, then
         * any other Context, where requestCode is dropped. lastOptions is passed only on API 16
         * and later.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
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

}
