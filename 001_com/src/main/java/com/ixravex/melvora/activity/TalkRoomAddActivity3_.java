/*
 * Subclass of TalkRoomAddActivity3 that binds its views, dependencies and intent extra through
 * AndroidAnnotations helper types. onCreate installs this activity's notifier and runs init, which
 * registers for view-change callbacks, fetches the input manager, adapters and presenter, reads
 * the moveTo extra and listens for a logout broadcast. It then calls the superclass and sets the
 * layout. Setting any content view fires onViewChanged, which binds the views, attaches two click
 * listeners and finally calls setUp. Several UI calls are pushed onto the main thread, and the
 * nested Builder creates and starts intents for this screen.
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
import com.ixravex.melvora.activity.presenter.impl.TalkRoomManager;
import com.ixravex.melvora.view.ProgressView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TalkRoomAddActivity3_
    extends TalkRoomAddActivity3
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during init; setContentView fires it so onViewChanged runs
     * once the layout exists.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper so calls made on other threads can be re-posted to the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type decides the cast, so a wrong type only fails
        // where the result is used.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after setContentView, so these lookups see the inflated layout; a field stays null
        // if its id is absent from that layout.
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
        toolbarIcon = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.toolbarIcon));
        actionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.actionLayout));
        send_image = ((ImageView) hasViews.internalFindViewById(R.id.emptyIcon));
        default_bar = ((RelativeLayout) hasViews.internalFindViewById(R.id.listLayout));
        teach_image = ((ImageView) hasViews.internalFindViewById(R.id.searchIcon));
        loading_view = ((ProgressView) hasViews.internalFindViewById(R.id.pbar));
        message_edit = ((EditText) hasViews.internalFindViewById(R.id.searchEdit));
        message_list = ((RecyclerView) hasViews.internalFindViewById(R.id.idolList));
        edit_bar = ((RelativeLayout) hasViews.internalFindViewById(R.id.emptyLayout));
        {
            // The listener is attached only when the layout has this id; otherwise there is no
            // click handling for it.
            View view = hasViews.internalFindViewById(R.id.emptyRetry);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View paramAnonymousView) {
                        TalkRoomAddActivity3_.this.teach_image();
                    }

                });
            }
        }
        {
            // Reuses the edit_bar field bound just above, so this block must stay after that
            // assignment.
            View view = edit_bar;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View paramAnonymousView) {
                        TalkRoomAddActivity3_.this.send_image();
                    }

                });
            }
        }
        // Called last so setUp can rely on every field and listener above already being in place.
        setUp();
    }

    @Override
    public void addActionItem(final View view) {
        // On the main thread the call runs at once; from any other thread it is posted and runs
        // later, so the caller returns before the action happens. finish, onBackPressed,
        // startActivityForResult, removeActionItem and startActivity below follow the same
        // pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(view);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    TalkRoomAddActivity3_.super.addActionItem(view);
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
                    TalkRoomAddActivity3_.super.finish();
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
                    TalkRoomAddActivity3_.super.onBackPressed();
                }

            });
        }
    }

    /**
     * Filled with the logout action in init before the receiver is registered.
     */
    private final IntentFilter receiverFilter = new IntentFilter();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast matching the filter closes this screen.
            TalkRoomAddActivity3_.this.finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the listener registered in init attaches to
        // annotationHelper; the previous notifier is restored after super.onCreate so other
        // screens are unaffected.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Set after super.onCreate, so bound views are still null while the superclass's onCreate
        // runs; this call fires onViewChanged and thus setUp.
        setContentView(R.layout.talk_room_add_activity);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        inputManager = ((InputMethodManager) getSystemService("input_method"));
        searchAdapter = IdolAdapterFactory.getInstance(this);
        memberAdapter = IdolAdapterFactory.getInstance(this);
        presenter = TalkRoomManager.getInstance(this);
        messageAdapter = IdolAdapterFactory.getInstance(this);
        // Read before super.onCreate, so moveTo is already set when the superclass starts.
        readMoveToExtra();
        receiverFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        // Paired with unregisterReceiver in onDestroy; unregistering a receiver that was never
        // registered throws.
        registerReceiver(this.receiver, receiverFilter);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no logout broadcast reaches an activity being
        // torn down.
        unregisterReceiver(this.receiver);
        super.onDestroy();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads moveTo whenever the intent is replaced.
        readMoveToExtra();
    }

    private void readMoveToExtra() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras or no "moveTo" key, moveTo keeps its previous value instead of being
        // cleared.
        if (extras_ != null) {
            if (extras_.containsKey("moveTo")) {
                moveTo = ((Intent) extras_.getParcelable("moveTo"));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the back key to onBackPressed() on SDK levels below 5.
        if (Build.VERSION.SDK_INT < 5) {
            // A repeat count of 0 limits this to the first press, so auto-repeats of a held key do
            // not trigger it.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                this.onBackPressed();
            }
        }
        // The event is always passed on, whether or not the branch above ran.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivityForResult(intent, requestCode);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    TalkRoomAddActivity3_.super.startActivityForResult(intent, requestCode);
                }

            });
        }
    }

    @Override
    public void removeActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeActionItem(view);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    TalkRoomAddActivity3_.super.removeActionItem(view);
                }

            });
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    TalkRoomAddActivity3_.super.startActivity(intent);
                }

            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content is set, so onViewChanged and setUp run again on
        // every content change.
        annotationHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(((HasViews) this));
    }

    /**
     * Entry point for callers: it returns a Builder whose intent targets this class.
     */
    public static TalkRoomAddActivity3_.Builder intent(Context context) {
        return new TalkRoomAddActivity3_.Builder(context);
    }

    public static class Builder
        extends ActivityIntentBuilder<Builder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public Builder(Context context) {
            super(context, TalkRoomAddActivity3_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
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
                        // A non-Activity context cannot receive results, so requestCode is ignored
                        // and the intent is started plainly.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Returned whichever branch ran, wrapping the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
