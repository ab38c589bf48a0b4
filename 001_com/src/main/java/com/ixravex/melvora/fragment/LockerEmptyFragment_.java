/*
 * Subclass of LockerEmptyFragment that fills its fields, inflates its view and wires the
 * description text. In onCreate, init_ fills the resource text, the input method service and the
 * app instance while this class's own notifier is installed. onCreateView uses the layout from
 * super or else inflates locker_empty_fragment. onViewCreated fires the notifier, so onViewChanged
 * finds the des TextView, attaches its click handler and calls init. The UI helpers (toast,
 * startActivity, finish, toolbar and action-item calls, hideKeyboard) share the volatile
 * viewDestroyed_ flag: each runs on the main thread or is posted there, and is dropped while no
 * view exists.
 */
package com.ixravex.melvora.fragment;

import android.content.Context;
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

public final class LockerEmptyFragment_
    extends LockerEmptyFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view of the fragment; it is null before onCreateView and after onDestroyView, and
     * internalFindViewById relies on that to return null.
     */
    private View contentView_;
    /**
     * Notifier owned by this instance; listeners registered while it is the current notifier get
     * called from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by their class, so one bean is held per class and a second putBean for the same
     * class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Starts true so that UI helper calls made before any view exists are ignored; volatile
     * because worker threads read it before posting a task.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current means registerOnViewChangedListener inside init_ attaches
        // this fragment to its own notifier; the previous one is restored right after, so later
        // registrations go back to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the fields it fills are already set when the parent's
        // onCreate runs; getLifecycleActivity must return an attached activity here.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while there is no view. The cast is unchecked, so asking for the wrong view
        // type fails with a ClassCastException at the caller.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by super wins; the layout resource is inflated only when super returns
        // null.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.locker_empty_fragment, container, false);
        }
        // From here the UI helpers act again, including tasks that were posted earlier and have
        // not run yet.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view, and des below, keeps no reference to the torn-down hierarchy; setting
        // the flag afterwards makes tasks still queued on the main thread skip their work.
        contentView_ = null;
        des = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        Resources resources_ = getLifecycleActivity().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Html.fromHtml turns the markup in the string resource into a styled CharSequence, which
        // init later shows.
        desText = ((CharSequence) Html.fromHtml(resources_.getString(R.string.lockscreen_empty_des)));
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE) );
        app = BaseApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on every listener registered with this notifier, which includes this
        // fragment since init_ registered it; super.onViewCreated has already run.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LockerEmptyFragment_.FragmentBuilder_ builder() {
        return new LockerEmptyFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        // Returns null when no bean of that class was stored.
        return ((T) beans_.get(beanClass));
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // des stays null if the layout has no view with that id; then no click handler is set, but
        // init is still called.
        des = ((TextView) hasViews.internalFindViewById(R.id.des));
        if (des!= null) {
            des.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Clicks are passed on to des() of the parent class.
                    LockerEmptyFragment_.this.des();
                }

            }
            );
        }
        // init runs after des is found, and again each time the view is recreated, for example
        // after the fragment returns from the back stack.
        init();
    }

    public void toast(final CharSequence msg) {
        // A call made on the main thread runs at once; any other thread posts the call with no
        // delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(msg);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The flag is checked again here because the view may have been destroyed
                    // between posting and running.
                    if (!viewDestroyed_) {
                        LockerEmptyFragment_.super.toast(msg);
                    }
                }

            }, 0);
        }
    }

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
                        LockerEmptyFragment_.super.toast(resId);
                    }
                }

            }, 0);
        }
    }

    /**
     * A call from a worker thread starts the activity later on the main thread, or not at all if
     * the view is gone by then; the caller cannot tell which happened.
     */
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
                        LockerEmptyFragment_.super.startActivity(intent);
                    }
                }

            }, 0);
        }
    }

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
                        LockerEmptyFragment_.super.finish();
                    }
                }

            }, 0);
        }
    }

    public void setResult(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setResult(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerEmptyFragment_.super.setResult(resId);
                    }
                }

            }, 0);
        }
    }

    /**
     * The same dispatch applies here: the result is set and the activity finished only while a
     * view exists.
     */
    public void finishWithResult(final int resultCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(resultCode);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerEmptyFragment_.super.finishWithResult(resultCode);
                    }
                }

            }, 0);
        }
    }

    /**
     * __data is final so the posted Runnable can capture it.
     */
    public void finishWithResult(final int resultCode, final Intent __data) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(resultCode, __data);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerEmptyFragment_.super.finishWithResult(resultCode, __data);
                    }
                }

            }, 0);
        }
    }

    public void setToolbarTitle(final CharSequence title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(title);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerEmptyFragment_.super.setToolbarTitle(title);
                    }
                }

            }, 0);
        }
    }

    public void setToolbarTitle(final int redId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(redId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerEmptyFragment_.super.setToolbarTitle(redId);
                    }
                }

            }, 0);
        }
    }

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
                        LockerEmptyFragment_.super.setToolbarTitleColor(color);
                    }
                }

            }, 0);
        }
    }

    public void setToolbarIcon(final int icon) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarIcon(icon);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerEmptyFragment_.super.setToolbarIcon(icon);
                    }
                }

            }, 0);
        }
    }

    /**
     * The view is captured by the posted task, so it stays referenced until that task runs.
     */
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
                        LockerEmptyFragment_.super.addActionItem(view);
                    }
                }

            }, 0);
        }
    }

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
                        LockerEmptyFragment_.super.removeActionItem(view);
                    }
                }

            }, 0);
        }
    }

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
                        LockerEmptyFragment_.super.clearActionItem();
                    }
                }

            }, 0);
        }
    }

    /**
     * Hiding the keyboard goes through the same flag, so it does nothing once the view is
     * destroyed.
     */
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
                        LockerEmptyFragment_.super.hideKeyboard();
                    }
                }

            }, 0);
        }
    }

    /**
     * Builder that inherits argument setting from FragmentBuilder and creates this subclass, so
     * the setup above runs, while returning the parent type.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder <LockerEmptyFragment_.FragmentBuilder_, LockerEmptyFragment>
    {


        @Override
        public LockerEmptyFragment build() {
            LockerEmptyFragment_ fragment_ = new LockerEmptyFragment_();
            // The builder's arguments Bundle is attached before the fragment is added, so the
            // framework keeps it when it recreates the fragment.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
