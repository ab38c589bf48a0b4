/*
 * Wraps MessageThemeFacebookFragment with the lifecycle wiring that AndroidAnnotations expects. In
 * onCreate it swaps in its own OnViewChangedNotifier, then init_ injects services and prepares the
 * icon-changed broadcast filter, and the broadcast receiver is registered on the activity.
 * onCreateView supplies the root view, and onViewCreated fires the notifier, so onViewChanged
 * binds the widgets and then calls init(). onDestroyView drops those references and sets
 * viewDestroyed_, which each UI wrapper checks so a call never touches a view that is gone. The
 * receiver stays registered from onCreate until onDestroy, so it outlives any single view.
 */
package com.ixravex.melvora.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.PrefUtil_;
import com.ixravex.melvora.widget.message.FacebookMessageView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageThemeFacebookFragment_ 
    extends MessageThemeFacebookFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Its value matches the extra key that onActivityResult reads from a picker result.
     */
    public final static String DATA_EXTRA = "data";
    /**
     * Holds the listeners that init_ registers; it fires only once, from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView; it is null before that and after onDestroyView, and
     * internalFindViewById then finds nothing.
     */
    private View contentView_;
    /**
     * Gets its single action in init_, which runs before the filter is used in registerReceiver.
     */
    private IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Beans keyed by class; putBean replaces any earlier bean of that class, and getBean returns
     * null for a class never put.
     */
    private final Map<Class<?>, Object> beans_ = (new HashMap());
    /**
     * Forwards each matching broadcast's "path" extra to onIconChanged on the thread the activity
     * delivers broadcasts on.
     */
    private BroadcastReceiver onIconChangedReceiver_ = new BroadcastReceiver() {


        public static final String PATH_EXTRA = "path";

        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent with no extras gets an empty Bundle, so path comes out null instead of
            // getString failing on a null bundle.
            Bundle extras_ = ((intent.getExtras() == null) ? new Bundle() : intent.getExtras());
            String path = extras_.getString("path");
            onIconChanged(path);
        }

    }
    ;
    /**
     * Starts true, so UI wrapper calls made before a view exists are dropped. Volatile makes a
     * write visible to reads on other threads.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. While ours is installed,
        // init_ registers this fragment into it. Restoring the previous one below keeps later
        // registrations out of ours.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the injected fields are already set when the parent's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Paired with unregisterReceiver in onDestroy. Broadcasts can therefore arrive while no
        // view is bound.
        getLifecycleActivity().registerReceiver(onIconChangedReceiver_, intentFilter1_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The unchecked cast means a wrong type T fails only at the caller's assignment.
        return ((contentView_ == null)?null:((T)contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // A view from the parent class wins. The layout is inflated only when the parent returns
        // null, and attachToRoot is false because the fragment manager adds the view itself.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.message_theme_facebook_fragment, container, false);
        }
        // Cleared only once a view exists, which turns the UI wrappers on.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference so the destroyed view tree is not held. Setting the flag
        // afterwards turns any queued UI call into a no-op.
        contentView_ = null;
        time = null;
        date = null;
        timeEdit = null;
        facebook = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(getLifecycleActivity());
        // Same string as MessageThemeFragment.ICON_CHANGED, so broadcasts sent from onIconResult
        // reach this receiver.
        intentFilter1_.addAction("com.ixravex.melvora.fragment.MessageThemeFragment.ICON_CHANGED");
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged with this fragment as HasViews, so the lookups search contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the layout lacks that id; nothing here checks these four
        // fields.
        time = ((TextView) hasViews.internalFindViewById(R.id.time));
        date = ((TextView) hasViews.internalFindViewById(R.id.date));
        timeEdit = ((EditText) hasViews.internalFindViewById(R.id.timeEdit));
        facebook = ((FacebookMessageView) hasViews.internalFindViewById(R.id.facebook));
        // The icon button is the only view given a listener, and only when it exists.
        View view_iconEdit = hasViews.internalFindViewById(R.id.iconEdit);
        if (view_iconEdit!= null) {
            view_iconEdit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    iconEdit();
                }

            }
            );
        }
        // Runs last, after every field above is bound.
        init();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, matching the registration in onCreate.
        getLifecycleActivity().unregisterReceiver(onIconChangedReceiver_);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1 is REQUEST_ICON. A missing intent or missing extras becomes an empty Bundle, so
        // pathArr is null and onIconResult ignores it.
        if (requestCode == 1) {
            onIconResult(resultCode, ((data == null || data.getExtras() == null)? new Bundle() :data.getExtras()).getStringArrayList("data"));
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MessageThemeFacebookFragment>
    {


        @Override
        public MessageThemeFacebookFragment build() {
            // Builds this wrapping subclass rather than the plain parent, with the arguments
            // collected by the builder.
            MessageThemeFacebookFragment_ fragment_ = new MessageThemeFacebookFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    public void toast(final CharSequence text) {
        // Pattern shared by every wrapper below. On the main thread the call runs at once, but
        // only while a view exists. From any other thread it is posted to the UI thread with no
        // delay, and the flag is checked again there because the view may be destroyed in between.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(text);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        // Qualified super reaches the parent's method from inside the anonymous
                        // Runnable.
                        MessageThemeFacebookFragment_.super.toast(text);
                    }
                }

            }
            , 0L);
        }
    }

    /**
     * Same thread and view check as the CharSequence toast, applied to a string resource id.
     */
    @Override
    public void toast(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeFacebookFragment_.super.toast(resId);
                    }
                }

            }
            , 0L);
        }
    }

    /**
     * An activity launch is dropped entirely when no view is bound.
     */
    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeFacebookFragment_.super.startActivity(intent);
                    }
                }

            }
            , 0L);
        }
    }

    /**
     * Even finishing is skipped while the view is destroyed.
     */
    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finish();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeFacebookFragment_.super.finish();
                    }
                }

            }
            , 0L);
        }
    }

    /**
     * Same guard; a result set while no view exists is lost.
     */
    @Override
    public void setResult(final int result) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeFacebookFragment_.super.setResult(result);
                    }
                }

            }
            , 0L);
        }
    }

    /**
     * Same guard as finish, combined with setting the result.
     */
    @Override
    public void finishWithResult(final int result) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeFacebookFragment_.super.finishWithResult(result);
                    }
                }

            }
            , 0L);
        }
    }

    /**
     * Same as the one-argument form, but it also passes data along.
     */
    @Override
    public void finishWithResult(final int result, final Intent data) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result, data);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeFacebookFragment_.super.finishWithResult(result, data);
                    }
                }

            }
            , 0L);
        }
    }

    /**
     * Toolbar updates follow the same main-thread and view-alive rule.
     */
    @Override
    public void setToolbarTitle(final CharSequence text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(text);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeFacebookFragment_.super.setToolbarTitle(text);
                    }
                }

            }
            , 0L);
        }
    }

    @Override
    public void setToolbarTitle(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeFacebookFragment_.super.setToolbarTitle(resId);
                    }
                }

            }
            , 0L);
        }
    }

    /**
     * A colour change is guarded like the title setters.
     */
    @Override
    public void setToolbarTitleColor(final int color) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitleColor(color);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeFacebookFragment_.super.setToolbarTitleColor(color);
                    }
                }

            }
            , 0L);
        }
    }

    /**
     * Same guard for the toolbar icon resource.
     */
    @Override
    public void setToolbarIcon(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarIcon(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeFacebookFragment_.super.setToolbarIcon(resId);
                    }
                }

            }
            , 0L);
        }
    }

    /**
     * Action items are added only while the view exists.
     */
    @Override
    public void addActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.addActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeFacebookFragment_.super.addActionItem(view);
                    }
                }

            }
            , 0L);
        }
    }

    /**
     * Removal follows the same rule, so a queued removal after onDestroyView does nothing.
     */
    @Override
    public void removeActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.removeActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeFacebookFragment_.super.removeActionItem(view);
                    }
                }

            }
            , 0L);
        }
    }

    /**
     * Clearing follows the same guard.
     */
    @Override
    public void clearActionItem() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.clearActionItem();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeFacebookFragment_.super.clearActionItem();
                    }
                }

            }
            , 0L);
        }
    }

    /**
     * Keyboard hiding runs on the UI thread and only while the view is alive.
     */
    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.hideKeyboard();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeFacebookFragment_.super.hideKeyboard();
                    }
                }

            }
            , 0L);
        }
    }

}
