/*
 * Adds view binding, a click handler, lifecycle bookkeeping and main-thread dispatch on top of
 * LockerIlkoEmptyFragment. In onCreate this fragment's notifier is made current while init_
 * registers the fragment as its listener, loads des2Text and des3Text from HTML string resources,
 * and sets inputMethodManager and app. onCreateView keeps the superclass view or inflates
 * locker_ilko_empty_fragment. onViewCreated fires the notifier, and onViewChanged binds des2 and
 * des3, wires the des2 click to des2(), then calls init to show the texts. UI-related overrides
 * run on the main thread and are dropped while viewDestroyed_ is true.
 */
package com.ixravex.melvora.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LockerIlkoEmptyFragment_
    extends LockerIlkoEmptyFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Made current during onCreate so that init_'s registration targets it. It is fired from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class. Storing again under the same class overwrites, and an absent class
     * yields null.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * True until onCreateView and again after onDestroyView. While it is true, every guarded
     * override below does nothing.
     */
    private volatile boolean viewDestroyed_ = true;
    /**
     * Root of the inflated layout, and the only place internalFindViewById looks.
     */
    private View contentView_;

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before the view exists or after it is destroyed, every lookup returns null. A wrong type
        // for T fails only where the result is stored.
        View view = ((contentView_) == null)?null:contentView_.findViewById(id);
        return ((T) view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so it can be restored once init_ and super.onCreate are
        // done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so des2Text, des3Text, inputMethodManager and app are ready
        // for the superclass.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier keeps later registrations by other objects out of this
        // fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when the superclass returns no view. Inflating with attachToRoot false
            // leaves adding the view to the container to the framework.
            contentView_ = inflater.inflate(R.layout.locker_ilko_empty_fragment, container, false);
        }
        // Guarded calls start reaching the superclass from this point.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.contentView_ = null;
        // Both text view fields are cleared with the root, so no destroyed view stays reachable.
        // The flag is raised afterwards to stop guarded calls.
        this.des2 = null;
        this.des3 = null;
        this.viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        Resources resources_ = this.getLifecycleActivity().getResources();
        // Adds this listener to the notifier that onCreate has just made current.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each string resource is parsed as HTML once and stored as styled text. init later copies
        // these texts into the views.
        des2Text = Html.fromHtml(resources_.getString(R.string.lockscreen_ilko_empty_des2));
        des3Text = Html.fromHtml(resources_.getString(R.string.lockscreen_ilko_empty_des3));
        inputMethodManager = ((InputMethodManager) this.getLifecycleActivity().getSystemService(Activity.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentView_ is already set at this point, so onViewChanged can find des2 and des3
        // through internalFindViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a new builder on every call.
     */
    public static LockerIlkoEmptyFragment_.FragmentBuilder_ builder() {
        return new LockerIlkoEmptyFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Yields null for a class that was never stored.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is null if the layout lacks the matching id.
        des2 = ((TextView) hasViews.internalFindViewById(R.id.des2));
        des3 = ((TextView) hasViews.internalFindViewById(R.id.des3));
        {
            // Looked up again as a plain View. If the layout has no R.id.des2, no listener is
            // attached and no error is raised.
            View view = ((View) hasViews.internalFindViewById(R.id.des2));
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // des2() calls startActivity and then finish, and both go through the
                        // guarded overrides in this class. Clicks arrive on the main thread while
                        // the view exists, so both calls take the direct path.
                        des2();
                    }

                }
                );
            }
        }
        // Runs last, after des2 and des3 are bound. It writes des2Text and des3Text, filled by
        // init_ during onCreate, into the views.
        init();
    }

    @Override
    public void toast(final CharSequence message) {
        // On the main thread the call is forwarded directly when the view exists. From another
        // thread it is posted with zero delay and rechecked when it runs, so a toast sent from a
        // worker after onDestroyView shows nothing.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        } else {
            // The flag is rechecked inside the task because the view may be destroyed between
            // posting and running.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoEmptyFragment_.this.viewDestroyed_) {
                        LockerIlkoEmptyFragment_.super.toast(message);
                    }
                }


            }
            , 0);
        }
    }

    @Override
    public void toast(final int resId) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.toast(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoEmptyFragment_.this.viewDestroyed_) {
                        LockerIlkoEmptyFragment_.super.toast(resId);
                    }
                }


            }
            , 0);
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoEmptyFragment_.this.viewDestroyed_) {
                        LockerIlkoEmptyFragment_.super.startActivity(intent);
                    }
                }


            }
            , 0);
        }
    }

    @Override
    public void finish() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.finish();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoEmptyFragment_.this.viewDestroyed_) {
                        LockerIlkoEmptyFragment_.super.finish();
                    }
                }


            }
            , 0);
        }
    }

    @Override
    public void setResult(final int result) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.setResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoEmptyFragment_.this.viewDestroyed_) {
                        LockerIlkoEmptyFragment_.super.setResult(result);
                    }
                }


            }
            , 0);
        }
    }

    @Override
    public void finishWithResult(final int result) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoEmptyFragment_.this.viewDestroyed_) {
                        LockerIlkoEmptyFragment_.super.finishWithResult(result);
                    }
                }


            }
            , 0);
        }
    }

    @Override
    public void finishWithResult(final int result, final Intent data) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result, data);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoEmptyFragment_.this.viewDestroyed_) {
                        LockerIlkoEmptyFragment_.super.finishWithResult(result, data);
                    }
                }


            }
            , 0);
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence text) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(text);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoEmptyFragment_.this.viewDestroyed_) {
                        LockerIlkoEmptyFragment_.super.setToolbarTitle(text);
                    }
                }


            }
            , 0);
        }
    }

    @Override
    public void setToolbarTitle(final int resId) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoEmptyFragment_.this.viewDestroyed_) {
                        LockerIlkoEmptyFragment_.super.setToolbarTitle(resId);
                    }
                }


            }
            , 0);
        }
    }

    @Override
    public void setToolbarTitleColor(final int color) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitleColor(color);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoEmptyFragment_.this.viewDestroyed_) {
                        LockerIlkoEmptyFragment_.super.setToolbarTitleColor(color);
                    }
                }


            }
            , 0);
        }
    }

    @Override
    public void setToolbarIcon(final int resId) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.setToolbarIcon(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoEmptyFragment_.this.viewDestroyed_) {
                        LockerIlkoEmptyFragment_.super.setToolbarIcon(resId);
                    }
                }


            }
            , 0);
        }
    }

    @Override
    public void addActionItem(final View view) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.addActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoEmptyFragment_.this.viewDestroyed_) {
                        LockerIlkoEmptyFragment_.super.addActionItem(view);
                    }
                }


            }
            , 0);
        }
    }

    @Override
    public void removeActionItem(final View view) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.removeActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoEmptyFragment_.this.viewDestroyed_) {
                        LockerIlkoEmptyFragment_.super.removeActionItem(view);
                    }
                }


            }
            , 0);
        }
    }

    @Override
    public void clearActionItem() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.clearActionItem();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoEmptyFragment_.this.viewDestroyed_) {
                        LockerIlkoEmptyFragment_.super.clearActionItem();
                    }
                }


            }
            , 0);
        }
    }

    @Override
    public void hideKeyboard() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.hideKeyboard();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoEmptyFragment_.this.viewDestroyed_) {
                        LockerIlkoEmptyFragment_.super.hideKeyboard();
                    }
                }


            }
            , 0);
        }
    }

    /**
     * build makes a new LockerIlkoEmptyFragment_ on each call and returns it typed as
     * LockerIlkoEmptyFragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<LockerIlkoEmptyFragment_.FragmentBuilder_, LockerIlkoEmptyFragment>
    {


        @Override
        public LockerIlkoEmptyFragment build() {
            LockerIlkoEmptyFragment_ fragment_ = new LockerIlkoEmptyFragment_();
            // args is the bundle gathered by the FragmentBuilder base, set while the fragment is
            // still new, when Android permits setting arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
