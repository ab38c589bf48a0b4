/*
 * Screen subclass that binds layout views, looks up its presenter and adapter, reads the optional
 * "moveTo" intent extra and listens for a logout broadcast, all around the base class's own setup.
 * Inside onCreate, init_ runs before super.onCreate and the layout is set last, so view fields are
 * filled only when setContentView reports the new view tree and onViewChanged runs. Many UI
 * methods are overridden so that callers on any thread end up running the base method on the main
 * thread. A nested IntentBuilder_ builds intents for this screen and starts it from a context or a
 * support fragment, optionally for a result.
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
import android.support.v4.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.PictureListAdapter;
import com.ixravex.melvora.activity.presenter.impl.UserSession2;
import com.ixravex.melvora.view.ProgressView;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IlkoPictureSelectActivity3_
    extends IlkoPictureSelectActivity3
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during init_; each setContentView overload calls it, which in
     * turn calls onViewChanged on this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter = new IntentFilter();

    /**
     * Calls onLogout whenever a broadcast with the action added in init_ arrives; it stays
     * registered from init_ until onDestroy.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            onLogout();
        }

    }
    ;
    // Used to run UI calls made from background threads on the main thread
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Same pattern as the overrides below: on the main thread the base method runs at once,
     * otherwise it is posted to the main looper and runs later, so a background caller returns
     * before the call takes effect.
     */
    @Override
    public void setVisibility(final int visibility) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setVisibility(visibility);
        } else {
            handler.post(new Runnable() {


                public void run() {
                    IlkoPictureSelectActivity3_.super.setVisibility(visibility);
                }

            });
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setToolbarTitle(title);
        } else {
            handler.post(new Runnable() {


                public void run() {
                    IlkoPictureSelectActivity3_.super.setToolbarTitle(title);
                }

            });
        }
    }

    @Override
    public void setHideNotibarPref(final String value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setHideNotibarPref(value);
        } else {
            handler.post(new Runnable() {


                public void run() {
                    IlkoPictureSelectActivity3_.super.setHideNotibarPref(value);
                }

            });
        }
    }

    @Override
    public void loadThumbnail(final int value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.loadThumbnail(value);
        } else {
            handler.post(new Runnable() {


                public void run() {
                    IlkoPictureSelectActivity3_.super.loadThumbnail(value);
                }

            });
        }
    }

    @Override
    public void setContentVisibility(final int visibility) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setContentVisibility(visibility);
        } else {
            handler.post(new Runnable() {


                public void run() {
                    IlkoPictureSelectActivity3_.super.setContentVisibility(visibility);
                }

            });
        }
    }

    @Override
    public void setRandomOrderPref(final String value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setRandomOrderPref(value);
        } else {
            handler.post(new Runnable() {


                public void run() {
                    IlkoPictureSelectActivity3_.super.setRandomOrderPref(value);
                }

            });
        }
    }

    @Override
    public void addActionItem(final View view) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.addActionItem(view);
        } else {
            handler.post(new Runnable() {


                public void run() {
                    IlkoPictureSelectActivity3_.super.addActionItem(view);
                }

            });
        }
    }

    @Override
    public void removeActionItem(final View view) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.removeActionItem(view);
        } else {
            handler.post(new Runnable() {


                public void run() {
                    IlkoPictureSelectActivity3_.super.removeActionItem(view);
                }

            });
        }
    }

    @Override
    public void showDeleteButton() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.showDeleteButton();
        } else {
            handler.post(new Runnable() {


                public void run() {
                    IlkoPictureSelectActivity3_.super.showDeleteButton();
                }

            });
        }
    }

    @Override
    public void showDeleteDialog() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.showDeleteDialog();
        } else {
            handler.post(new Runnable() {


                public void run() {
                    IlkoPictureSelectActivity3_.super.showDeleteDialog();
                }

            });
        }
    }

    @Override
    public void showConfirmButtons() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.showConfirmButtons();
        } else {
            handler.post(new Runnable() {


                public void run() {
                    IlkoPictureSelectActivity3_.super.showConfirmButtons();
                }

            });
        }
    }

    @Override
    public void hideConfirmButtons() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.hideConfirmButtons();
        } else {
            handler.post(new Runnable() {


                public void run() {
                    IlkoPictureSelectActivity3_.super.hideConfirmButtons();
                }

            });
        }
    }

    @Override
    public void showAddButton() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.showAddButton();
        } else {
            handler.post(new Runnable() {


                public void run() {
                    IlkoPictureSelectActivity3_.super.showAddButton();
                }

            });
        }
    }

    @Override
    public void showSelectAllButton() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.showSelectAllButton();
        } else {
            handler.post(new Runnable() {


                public void run() {
                    IlkoPictureSelectActivity3_.super.showSelectAllButton();
                }

            });
        }
    }

    @Override
    public void finish() {
        // A finish requested from a worker thread is posted, so the activity stays alive until the
        // main thread reaches the queued call.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.finish();
        } else {
            handler.post(new Runnable() {


                public void run() {
                    IlkoPictureSelectActivity3_.super.finish();
                }

            });
        }
    }

    @Override
    public void onBackPressed() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onBackPressed();
        } else {
            handler.post(new Runnable() {


                public void run() {
                    IlkoPictureSelectActivity3_.super.onBackPressed();
                }

            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier as the current one so the
        // registerOnViewChangedListener call in init_ attaches to it; the previous notifier is put
        // back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so inflater, presenter, adapter and moveToIntent are already
        // set when the base onCreate runs, while the view fields are still null at that point.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, which binds every view field and then
        // calls setupViews.
        setContentView(R.layout.ilko_picture_select_activity);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whatever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        presenter = UserSession2.getInstance(this);
        adapter = PictureListAdapter.getInstance(this);
        readIntentExtras();
        // Any broadcast sent with this action, from any sender in the app, ends up calling
        // onLogout here.
        intentFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        // Paired with unregisterReceiver in onDestroy; registering again without that call would
        // leave two registrations.
        registerReceiver(logoutReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // Unregistered before the base teardown; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Very old platforms do not route the back key to onBackPressed() on their own
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Only the first key-down of a press counts, so holding the back key does not call
                // onBackPressed repeatedly.
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
            // Both branches still pass the event to the base class, so the key is handled by the
            // platform as well.
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Tells the registered listeners that the view tree changed, which rebinds all view fields
        // through onViewChanged.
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
        super.setIntent(newIntent);
        // Re-reads the extras so moveToIntent follows the new intent; if that intent has no
        // "moveTo" key the previous value is kept.
        readIntentExtras();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A missing key leaves moveToIntent untouched rather than clearing it.
            if (extras_.containsKey("moveTo")) {
                moveToIntent = ((Intent) extras_.getParcelable("moveTo"));
            }
        }
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong target type only fails with ClassCastException where
        // the caller assigns the result; an unknown id returns null.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by its layout id; an id missing from the current layout leaves
        // that field null.
        toolbarBg = ((LinearLayout) hasViews.internalFindViewById(R.id.toolbarBg));
        actionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.actionLayout));
        toolbarIcon = (hasViews.internalFindViewById(R.id.toolbarIcon));
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
        contentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.emptyLayout));
        pictureContainer = ((ProgressView) hasViews.internalFindViewById(R.id.pbar));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.pictureList));
        iconView = ((ImageView) hasViews.internalFindViewById(R.id.emptyIcon));
        // Called only after every field above has been assigned, so setupViews can use all of
        // them.
        setupViews();
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Starting from a background thread is posted, so the new activity starts only once
            // the main thread runs the queued call.
            super.startActivity(intent);
        } else {
            handler.post(new Runnable() {


                public void run() {
                    IlkoPictureSelectActivity3_.super.startActivity(intent);
                }

            });
        }
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.startActivityForResult(intent, requestCode);
        } else {
            handler.post(new Runnable() {


                public void run() {
                    IlkoPictureSelectActivity3_.super.startActivityForResult(intent, requestCode);
                }

            });
        }
    }

    /**
     * Entry point for callers holding a Context; the result is started through a Context, or an
     * Activity when startForResult is used.
     */
    public static IlkoPictureSelectActivity3_.IntentBuilder_ builder(Context context) {
        return new IlkoPictureSelectActivity3_.IntentBuilder_(context);
    }

    /**
     * Entry point for support fragments; the builder uses the fragment's activity as its context
     * and keeps the fragment so results go back to it.
     */
    public static IlkoPictureSelectActivity3_.IntentBuilder_ builder(Fragment fragment) {
        return new IlkoPictureSelectActivity3_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IlkoPictureSelectActivity3_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor and checked first in startForResult.
         */
        private Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, IlkoPictureSelectActivity3_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), IlkoPictureSelectActivity3_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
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
            // A new PostActivityStarter wrapping the same context is returned whichever branch
            // started the activity.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
