/*
 * Adds view binding, injection and main-thread dispatch on top of the password change screen.
 * onCreate temporarily installs this fragment's own notifier, so init_ can register the fragment
 * as a view listener and fill the input method manager, app and presenter before the superclass
 * onCreate runs. onCreateView uses the superclass view or inflates the layout, and then
 * onViewCreated fires onViewChanged, which finds the child views, attaches the confirm and cancel
 * clicks, and calls init(). Each UI override runs on the main thread and does nothing while
 * viewDestroyed_ is set, which holds outside the onCreateView to onDestroyView window.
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
import com.ixravex.melvora.fragment.presenter.impl.PasswordChangePresenterImpl_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PasswordChangeFragment_ extends PasswordChangeFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while this notifier is the current one during onCreate. It is
     * fired once per created view in onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Class-keyed bean store behind getBean and putBean. A later putBean with the same class
     * replaces the earlier bean, and an absent class yields null.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();
    private View contentView_;
    /**
     * Starts true and is false only from onCreateView until onDestroyView, so UI calls made before
     * the view exists or after it is gone are dropped. Being volatile, a write is seen by the
     * thread that later reads it.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and put back after super.onCreate, so registrations made
        // by other objects outside this window don't land in this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ must precede super.onCreate so that the injected fields are already set if the
        // superclass uses them there.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before onCreateView and after onDestroyView, since contentView_ is only set
        // in between.
        return contentView_ == null?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins, and the layout is inflated only when it returns
        // null. attachToRoot is false because the returned view is attached by the fragment
        // machinery.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.password_change_fragment, container, false);
        }
        viewDestroyed_ = false;
        return contentView_ = view;
    }

    @Override
    public void onDestroyView() {
        // The superclass runs first, while the bound fields still point at live views. The fields
        // are then cleared so they don't keep the destroyed hierarchy reachable.
        super.onDestroyView();
        contentView_ = null;
        scrollView = null;
        emailEdit = null;
        passwordEdit = null;
        passwordConfirmEdit = null;
        loading = null;
        // From here on, every UI override ignores calls until the next onCreateView.
        this.viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Relies on the fragment being attached to an activity by the time onCreate runs.
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
        // The presenter is built with both the host activity and this fragment, and the fragment
        // is what it calls back into.
        presenter = PasswordChangePresenterImpl_.getInstance_(getLifecycleActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged on every listener that init_ registered, which here is this fragment,
        // binding the fields against the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Callers get a FragmentBuilder_ whose build() creates this subclass, so the injection and
     * binding above take place.
     */
    public static PasswordChangeFragment_.FragmentBuilder_ builder() {
        return new PasswordChangeFragment_.FragmentBuilder_();
    }

    @Override
    public <T >T getBean(Class<T> clazz) {
        // The cast is unchecked, so a bean stored under a mismatched class would fail only where
        // the result is used.
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T > void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these lookups yields null if the id is missing from the inflated view. The
        // buttons below get listeners only when found.
        scrollView = hasViews.internalFindViewById(R.id.scrollView);
        emailEdit = hasViews.internalFindViewById(R.id.emailEdit);
        passwordEdit = hasViews.internalFindViewById(R.id.passwordEdit);
        passwordConfirmEdit = hasViews.internalFindViewById(R.id.passwordConfirmEdit);
        loading = hasViews.internalFindViewById(R.id.loading);
        View view_confirm = hasViews.internalFindViewById(R.id.confirm);
        View view_cancel = hasViews.internalFindViewById(R.id.cancel);
        if (view_confirm!= null) {
            view_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PasswordChangeFragment_.this.confirm();
                }

            }
            );
        }
        if (view_cancel!= null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PasswordChangeFragment_.this.cancel();
                }

            }
            );
        }
        // init() is called only after every field above is assigned, and it runs again each time
        // the view is recreated.
        init();
    }

    @Override
    public void toast(final CharSequence text) {
        // On the main thread the call runs at once if the view is alive. From any other thread it
        // is posted with an empty id and zero delay. The view check then happens when the task
        // actually runs, so a call queued before onDestroyView is dropped.
        Thread currentThread = Thread.currentThread();
        if (Looper.getMainLooper().getThread() == currentThread) {
            if (!viewDestroyed_) {
                super.toast(text);
            }
        } else {
            // PasswordChangeFragment_.super inside the Runnable reaches the superclass method; a
            // plain call would re-enter this override.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        PasswordChangeFragment_.super.toast(text);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void toast(final int resId) {
        Thread currentThread = Thread.currentThread();
        if (Looper.getMainLooper().getThread() == currentThread) {
            if (!viewDestroyed_) {
                super.toast(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        PasswordChangeFragment_.super.toast(resId);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        Thread currentThread = Thread.currentThread();
        if (Looper.getMainLooper().getThread() == currentThread) {
            if (!viewDestroyed_) {
                // As with toast, an activity launch requested while the view is destroyed is
                // silently skipped.
                super.startActivity(intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        PasswordChangeFragment_.super.startActivity(intent);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void finish() {
        Thread currentThread = Thread.currentThread();
        if (Looper.getMainLooper().getThread() == currentThread) {
            if (!viewDestroyed_) {
                // The call goes through only while the view exists, so a background task finishing
                // late cannot close the screen after its view is torn down.
                super.finish();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        PasswordChangeFragment_.super.finish();
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void setResult(final int resultCode) {
        Thread currentThread = Thread.currentThread();
        if (Looper.getMainLooper().getThread() == currentThread) {
            if (!viewDestroyed_) {
                super.setResult(resultCode);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        PasswordChangeFragment_.super.setResult(resultCode);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void finishWithResult(final int resultCode) {
        Thread currentThread = Thread.currentThread();
        if (Looper.getMainLooper().getThread() == currentThread) {
            if (!viewDestroyed_) {
                // The single-argument form follows the same gating as the two-argument form below.
                // Each one forwards to its own superclass overload.
                super.finishWithResult(resultCode);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        PasswordChangeFragment_.super.finishWithResult(resultCode);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void finishWithResult(final int resultCode, final Intent result) {
        Thread currentThread = Thread.currentThread();
        if (Looper.getMainLooper().getThread() == currentThread) {
            if (!viewDestroyed_) {
                super.finishWithResult(resultCode, result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        PasswordChangeFragment_.super.finishWithResult(resultCode, result);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        Thread currentThread = Thread.currentThread();
        if (Looper.getMainLooper().getThread() == currentThread) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(title);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        PasswordChangeFragment_.super.setToolbarTitle(title);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void setToolbarTitle(final int titleResId) {
        Thread currentThread = Thread.currentThread();
        if (Looper.getMainLooper().getThread() == currentThread) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(titleResId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        PasswordChangeFragment_.super.setToolbarTitle(titleResId);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void setToolbarTitleColor(final int color) {
        Thread currentThread = Thread.currentThread();
        if (Looper.getMainLooper().getThread() == currentThread) {
            if (!viewDestroyed_) {
                super.setToolbarTitleColor(color);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        PasswordChangeFragment_.super.setToolbarTitleColor(color);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void setToolbarIcon(final int iconResId) {
        Thread currentThread = Thread.currentThread();
        if (Looper.getMainLooper().getThread() == currentThread) {
            if (!viewDestroyed_) {
                super.setToolbarIcon(iconResId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        PasswordChangeFragment_.super.setToolbarIcon(iconResId);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void addActionItem(final View actionItemView) {
        Thread currentThread = Thread.currentThread();
        if (Looper.getMainLooper().getThread() == currentThread) {
            if (!viewDestroyed_) {
                // The passed view is captured by the posted Runnable, so it stays referenced until
                // the task has run.
                super.addActionItem(actionItemView);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        PasswordChangeFragment_.super.addActionItem(actionItemView);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void removeActionItem(final View view) {
        Thread currentThread = Thread.currentThread();
        if (Looper.getMainLooper().getThread() == currentThread) {
            if (!viewDestroyed_) {
                super.removeActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        PasswordChangeFragment_.super.removeActionItem(view);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void clearActionItem() {
        Thread currentThread = Thread.currentThread();
        if (Looper.getMainLooper().getThread() == currentThread) {
            if (!viewDestroyed_) {
                super.clearActionItem();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        PasswordChangeFragment_.super.clearActionItem();
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void hideKeyboard() {
        Thread currentThread = Thread.currentThread();
        if (Looper.getMainLooper().getThread() == currentThread) {
            if (!viewDestroyed_) {
                // Uses the superclass implementation, which has access to the inputMethodManager
                // injected in init_.
                super.hideKeyboard();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        PasswordChangeFragment_.super.hideKeyboard();
                    }
                }
            }, 0L);
        }
    }

    /**
     * Arguments gathered through the inherited FragmentBuilder API end up in args.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<PasswordChangeFragment_.FragmentBuilder_, PasswordChangeFragment>
    {


        @Override
        public PasswordChangeFragment build() {
            PasswordChangeFragment_ fragment_ = new PasswordChangeFragment_();
            // Arguments are attached before the fragment is returned, so they are available from
            // onCreate onward.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
