/*
 * Extends MainEventFragment to fill in its fields and to send its UI actions to the main thread.
 * During onCreate it reads the event argument, fetches the input method service and the app
 * instance, and registers itself for view notifications. After onViewCreated it looks up webView
 * and calls init(). The toast, activity, result, toolbar, action item and keyboard overrides all
 * run their base version on the main thread, and only while viewDestroyed_ is false; onCreateView
 * clears that flag and onDestroyView sets it. FragmentBuilder_ creates instances that carry the
 * event argument.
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
import android.webkit.WebView;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.R;
import com.ixravex.melvora.model.MainEvent;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class MainEventFragment_
    extends MainEventFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Key under which the builder stores the wrapped MainEvent and under which
     * injectFragmentArguments_ looks it up, so both sides must use this same constant.
     */
    public final static String EVENT_ARG = "event";
    /**
     * Root view from onCreateView. It is null before that call and after onDestroyView, which
     * makes internalFindViewById return null at those times.
     */
    private View contentView_;
    /**
     * Notifier owned by this fragment. init_ registers this fragment on it and onViewCreated fires
     * it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-instance store for getBean and putBean, keyed by class. It holds one value per class, so
     * a second put for the same class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * True until onCreateView and again after onDestroyView, and the guarded UI methods drop their
     * call while it is true. It is volatile so that a value written on the main thread is seen by
     * checks made from other threads.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this fragment's notifier as the current one and returns the
        // previous one, so the registration inside init_ lands on onViewChangedNotifier_.
        // Restoring the previous notifier afterwards leaves it in place for other objects.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so event, inputMethodManager and app are already set when
        // the base class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null instead of throwing when there is no view yet or it has been destroyed. The
        // cast is unchecked, so a wrong T fails at the caller's assignment.
        return ((contentView_ == null)?null:(T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the base class is used as is. Only when it returns null is the
        // main_event_fragment layout inflated, without attaching it to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.main_event_fragment, container, false);
        }
        // From here on the guarded UI methods run instead of being dropped.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to the old view tree once it is gone. onViewChanged binds webView again
        // when a new view is created.
        contentView_ = null;
        webView = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Asks the object returned by getLifecycleActivity() for the input method service.
        // Class.cast throws if the service is of another type and lets null pass through.
        inputMethodManager = InputMethodManager.class.cast(getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on this fragment after the base onViewCreated has run, so init()
        // finds webView already bound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Typical use: builder().event(e).build() returns a fragment whose arguments hold e wrapped by
     * Parcels.
     */
    public static MainEventFragment_.FragmentBuilder_ builder() {
        return new MainEventFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("TypeParameterUnusedInFormals")
    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put. The cast is unchecked.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Bound again for each new view, and null if the layout has no R.id.webView.
        webView = ((WebView) hasViews.internalFindViewById(R.id.webView));
        // Runs after every view creation, not once per fragment, so init() runs again each time
        // the view is recreated.
        init();
    }

    private void injectFragmentArguments_() {
        // With no arguments, or no event key, event keeps whatever value it already had.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(EVENT_ARG)) {
                // Parcels.unwrap reverses the Parcels.wrap done in FragmentBuilder_.event.
                event = Parcels.unwrap(args_.getParcelable(EVENT_ARG));
            }
        }
    }

    @Override
    public void toast(final CharSequence message) {
        // Compares thread ids to tell whether the caller is on the main thread. If it is, the call
        // runs at once; otherwise it is posted.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            // A call that arrives before onCreateView or after onDestroyView is dropped without
            // notice.
            if (viewDestroyed_) {
                return ;
            }
            super.toast(message);
        } else {
            // Posts with an empty id and zero delay. MainEventFragment_.super inside the Runnable
            // reaches the base toast, because calling toast would route through this override
            // again.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // Checked again when the task runs, because the view may have been destroyed
                    // between posting and running.
                    if (viewDestroyed_) {
                        return ;
                    }
                    MainEventFragment_.super.toast(message);
                }

            }, 0L);
        }
    }

    @Override
    public void toast(final int message) {
        // Same main-thread routing and destroyed-view guard as the CharSequence overload.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            if (viewDestroyed_) {
                return ;
            }
            super.toast(message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    MainEventFragment_.super.toast(message);
                }

            }, 0L);
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        // Starting another activity is skipped as well once the view is destroyed, and a posted
        // call is checked again when it runs.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            if (viewDestroyed_) {
                return ;
            }
            super.startActivity(intent);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    MainEventFragment_.super.startActivity(intent);
                }

            }, 0L);
        }
    }

    @Override
    public void finish() {
        // finish, setResult and both finishWithResult overloads use this same guard, so a result
        // set after onDestroyView is lost.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            if (viewDestroyed_) {
                return ;
            }
            super.finish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    MainEventFragment_.super.finish();
                }

            }, 0L);
        }
    }

    @Override
    public void setResult(final int resultCode) {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            if (viewDestroyed_) {
                return ;
            }
            super.setResult(resultCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    MainEventFragment_.super.setResult(resultCode);
                }

            }, 0L);
        }
    }

    @Override
    public void finishWithResult(final int resultCode) {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            if (viewDestroyed_) {
                return ;
            }
            super.finishWithResult(resultCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    MainEventFragment_.super.finishWithResult(resultCode);
                }

            }, 0L);
        }
    }

    @Override
    public void finishWithResult(final int resultCode, final Intent data) {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            if (viewDestroyed_) {
                return ;
            }
            super.finishWithResult(resultCode, data);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    MainEventFragment_.super.finishWithResult(resultCode, data);
                }

            }, 0L);
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        // The toolbar title, color and icon setters share the guard. An update called from a
        // background thread is applied later, on the main thread.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            if (viewDestroyed_) {
                return ;
            }
            super.setToolbarTitle(title);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    MainEventFragment_.super.setToolbarTitle(title);
                }

            }, 0L);
        }
    }

    @Override
    public void setToolbarTitle(final int resId) {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            if (viewDestroyed_) {
                return ;
            }
            super.setToolbarTitle(resId);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    MainEventFragment_.super.setToolbarTitle(resId);
                }

            }, 0L);
        }
    }

    @Override
    public void setToolbarTitleColor(final int color) {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            if (viewDestroyed_) {
                return ;
            }
            super.setToolbarTitleColor(color);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    MainEventFragment_.super.setToolbarTitleColor(color);
                }

            }, 0L);
        }
    }

    @Override
    public void setToolbarIcon(final int drawableId) {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            if (viewDestroyed_) {
                return ;
            }
            super.setToolbarIcon(drawableId);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    MainEventFragment_.super.setToolbarIcon(drawableId);
                }

            }, 0L);
        }
    }

    @Override
    public void addActionItem(final View actionItem) {
        // Adding, removing and clearing action items also run only on the main thread and only
        // while a view exists.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            if (viewDestroyed_) {
                return ;
            }
            super.addActionItem(actionItem);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    MainEventFragment_.super.addActionItem(actionItem);
                }

            }, 0L);
        }
    }

    @Override
    public void removeActionItem(final View actionItem) {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            if (viewDestroyed_) {
                return ;
            }
            super.removeActionItem(actionItem);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    MainEventFragment_.super.removeActionItem(actionItem);
                }

            }, 0L);
        }
    }

    @Override
    public void clearActionItem() {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            if (viewDestroyed_) {
                return ;
            }
            super.clearActionItem();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    MainEventFragment_.super.clearActionItem();
                }

            }, 0L);
        }
    }

    @Override
    public void hideKeyboard() {
        // Hiding the keyboard is dropped when there is no view.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            if (viewDestroyed_) {
                return ;
            }
            super.hideKeyboard();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    MainEventFragment_.super.hideKeyboard();
                }

            }, 0L);
        }
    }

    /**
     * Each builder holds the args Bundle inherited from FragmentBuilder, and build hands that
     * Bundle to a new fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<MainEventFragment_ .FragmentBuilder_, MainEventFragment>
    {


        @Override
        public MainEventFragment build() {
            MainEventFragment_ fragment_ = new MainEventFragment_();
            // These arguments are what injectFragmentArguments_ reads during onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public MainEventFragment_ .FragmentBuilder_ event(MainEvent event) {
            // Calling event twice keeps only the second value, since the same key is overwritten.
            args.putParcelable(EVENT_ARG, Parcels.wrap(event));
            return this;
        }

    }

}
