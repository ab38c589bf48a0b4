/*
 * Wraps InitDescriptionFragment1 so that its injected fields are set before creation, its layout
 * is inflated when the parent supplies no view, and its UI actions run only on the main thread.
 * onCreate fills the input method manager and app fields, onCreateView marks the view as alive,
 * and onDestroyView marks it as gone. The volatile viewDestroyed_ flag is shared by all the UI
 * wrappers and decides whether a call runs or is dropped. Calls from other threads are posted to
 * the main thread and check the flag again when they run. Instances come from builder(), which
 * hands the builder's arguments bundle to the new fragment.
 */
package com.ixravex.melvora.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InitDescriptionFragment1_
    extends InitDescriptionFragment1
    implements HasViews, BeanHolder
{

    /**
     * onViewCreated fires this notifier with the fragment once the view exists; onCreate makes it
     * the current notifier only while init_ and super.onCreate run.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by class, so a second putBean with the same class replaces the first; the
     * map is an unsynchronized HashMap.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Holds the root view from onCreateView. It is null before that call and after onDestroyView,
     * and in those windows internalFindViewById returns null.
     */
    private View contentView_;
    /**
     * Starts true, so UI wrappers called before onCreateView do nothing. It is volatile so that
     * writes from the lifecycle callbacks are seen by whichever thread reads it next.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saves the current notifier so it can be restored after super.onCreate; listeners
        // registered in between go to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that inputMethodManager and app are already set if the
        // parent's onCreate uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches only this fragment's own root view, and returns null instead of throwing when
        // there is no view.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view takes priority; the layout resource is inflated only when super
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the returned view is added to the container by the
            // fragment machinery, not here.
            contentView_ = inflater.inflate(R.layout.init_description_fragment_1, container, false);
        }
        // From this point the UI wrappers run their calls instead of dropping them.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference releases the destroyed hierarchy. Setting the flag next makes
        // both later calls and already posted wrapper tasks skip their work.
        contentView_ = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        // Needs an attached activity; if getLifecycleActivity returned null, the getSystemService
        // call would throw a NullPointerException.
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after super.onViewCreated, so listeners see the view after the parent has
        // finished with it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * For example, builder().build() returns a new InitDescriptionFragment1_ carrying whatever
     * arguments were set on the builder.
     */
    public static InitDescriptionFragment1_ .FragmentBuilder_ builder() {
        return new InitDescriptionFragment1_ .FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Returns null when no bean was stored for that class. The unchecked cast trusts that
        // putBean stored a value of the key's type.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void toast(final CharSequence toastText) {
        // On the main thread the call runs at once, but only while the view is alive. From any
        // other thread it is posted with zero delay, and the flag is checked again on run because
        // the view may be destroyed in between. Calls made while the view is gone are dropped
        // silently.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(toastText);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        InitDescriptionFragment1_.super.toast(toastText);
                    }
                }

            }
            , 0L);
        }
    }

    @Override
    public void toast(final int toastResId) {
        // Same dispatch as the text overload, with a string resource id in place of the text.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(toastResId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        InitDescriptionFragment1_.super.toast(toastResId);
                    }
                }

            }
            , 0L);
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        // An intent sent while the view is destroyed is dropped, not queued for later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        InitDescriptionFragment1_.super.startActivity(intent);
                    }
                }

            }
            , 0L);
        }
    }

    @Override
    public void finish() {
        // Same main-thread and view-alive gate; a finish requested after onDestroyView has no
        // effect.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finish();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        InitDescriptionFragment1_.super.finish();
                    }
                }

            }
            , 0L);
        }
    }

    @Override
    public void setResult(final int resultCode) {
        // The result code is applied only if the view is still alive when the call runs on the
        // main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setResult(resultCode);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        InitDescriptionFragment1_.super.setResult(resultCode);
                    }
                }

            }
            , 0L);
        }
    }

    @Override
    public void finishWithResult(final int resultCode) {
        // Posted calls capture resultCode as a final value, so the code in effect when the call
        // was made is the one used.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(resultCode);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        InitDescriptionFragment1_.super.finishWithResult(resultCode);
                    }
                }

            }
            , 0L);
        }
    }

    @Override
    public void finishWithResult(final int resultCode, final Intent intent) {
        // Both the code and the intent are captured for the posted task; the intent is held until
        // that task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(resultCode, intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        InitDescriptionFragment1_.super.finishWithResult(resultCode, intent);
                    }
                }

            }
            , 0L);
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        // Title updates follow the same gate, so a title set from a background thread appears only
        // after the main thread runs the task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(title);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        InitDescriptionFragment1_.super.setToolbarTitle(title);
                    }
                }

            }
            , 0L);
        }
    }

    @Override
    public void setToolbarTitle(final int title) {
        // Overload taking a resource id for the title, with the same dispatch.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(title);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        InitDescriptionFragment1_.super.setToolbarTitle(title);
                    }
                }

            }
            , 0L);
        }
    }

    @Override
    public void setToolbarTitleColor(final int color) {
        // Colour changes are dropped rather than queued while the view is destroyed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitleColor(color);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        InitDescriptionFragment1_.super.setToolbarTitleColor(color);
                    }
                }

            }
            , 0L);
        }
    }

    @Override
    public void setToolbarIcon(final int resId) {
        // The icon resource id is applied on the main thread only.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarIcon(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        InitDescriptionFragment1_.super.setToolbarIcon(resId);
                    }
                }

            }
            , 0L);
        }
    }

    @Override
    public void addActionItem(final View item) {
        // The posted Runnable keeps a reference to item until it runs, even if the view is
        // destroyed first.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.addActionItem(item);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        InitDescriptionFragment1_.super.addActionItem(item);
                    }
                }

            }
            , 0L);
        }
    }

    @Override
    public void removeActionItem(final View item) {
        // Removal follows the same rule; an item removed while the view is gone stays as it was.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.removeActionItem(item);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        InitDescriptionFragment1_.super.removeActionItem(item);
                    }
                }

            }
            , 0L);
        }
    }

    @Override
    public void clearActionItem() {
        // Clearing runs only on the main thread while the view exists.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.clearActionItem();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        InitDescriptionFragment1_.super.clearActionItem();
                    }
                }

            }
            , 0L);
        }
    }

    @Override
    public void hideKeyboard() {
        // Uses the same gate, so keyboard hiding requested after onDestroyView is skipped.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.hideKeyboard();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        InitDescriptionFragment1_.super.hideKeyboard();
                    }
                }

            }
            , 0L);
        }
    }

    /**
     * Builds InitDescriptionFragment1_ instances so that callers get the wrapper type rather than
     * the plain parent class.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<InitDescriptionFragment1_.FragmentBuilder_ , InitDescriptionFragment1 >
    {


        @Override
        public InitDescriptionFragment1 build() {
            InitDescriptionFragment1_ fragment_ = new InitDescriptionFragment1_();
            // Attaches the builder's arguments bundle before the fragment is returned, so they are
            // present from its first lifecycle callback.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
