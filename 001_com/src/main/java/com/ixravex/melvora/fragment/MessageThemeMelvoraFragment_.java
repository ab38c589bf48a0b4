/*
 * Wraps the theme fragment with lifecycle wiring and a main-thread guard for UI calls. During
 * onCreate it injects the input method manager, application, adapter and preference helper, and
 * registers itself for a view-ready callback. After the layout is inflated and onViewCreated runs,
 * that callback binds balloonList and calls init(). Every overridden UI helper (toasts, activity
 * start and finish, results, toolbar, action items, keyboard) runs only while a view exists. Calls
 * from other threads are re-posted to the main thread, and the view check is made again when the
 * task runs.
 */
package com.ixravex.melvora.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.adapter.MessageThemeMelvoraAdapter_;
import com.ixravex.melvora.util.PrefUtil_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageThemeMelvoraFragment_ extends MessageThemeMelvoraFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that collects this fragment as a view-changed listener. It fires once
     * the view has been created.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean registry keyed by class, used through getBean/putBean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap();
    /**
     * Starts true, so every guarded UI call made before onCreateView is dropped. It is volatile so
     * a write made on one thread is visible to tasks that read it on another.
     */
    private volatile boolean viewDestroyed_ = true;
    /**
     * Root view from onCreateView, used for id lookups and cleared in onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one, so the registration inside init_ lands
        // here rather than in whatever notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Injection happens before the parent's onCreate, so the parent already sees the injected
        // fields.
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back, so nesting inside another component's setup does not
        // leak this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        // No view before onCreateView or after onDestroyView, so every lookup returns null in
        // those windows.
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply its own view; the default layout is inflated only when it returns
        // null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.message_theme_melvora_fragment, container, false);
        }
        // From here the guarded UI helpers are allowed to run.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // References are dropped and the flag raised after the parent's teardown, so queued UI
        // tasks that run later see the view as gone and skip.
        super.onDestroyView();
        contentView_ = null;
        balloonList = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        // Uses the notifier installed in onCreate, which is why init_ must run between the two
        // replaceNotifier calls.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Looks up the system input method service by its context name; this assumes an activity
        // is already attached.
        inputMethodManager = (InputMethodManager) getLifecycleActivity().getSystemService("input_method");
        app = BaseApp_.getInstance();
        // The adapter receives this fragment as well as the activity.
        adapter = MessageThemeMelvoraAdapter_.getInstance_(getLifecycleActivity(), this);
        prefUtil = PrefUtil_.getInstance_(getLifecycleActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds views and runs init(); this depends on init_ having
        // registered this fragment earlier.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Fragments are created through this builder so arguments are attached before the fragment is
     * added.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when no bean was stored for the class.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // A second put for the same class replaces the earlier bean.
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Null if the inflated layout has no view with this id.
        balloonList = (RecyclerView) hasViews.internalFindViewById(R.id.balloonList);
        // init() runs only after views are bound, once for each view creation.
        init();
    }

    @Override
    public void toast(final CharSequence message) {
        // On the main thread the call happens at once, but only while the view exists; otherwise
        // it is a no-op.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        } else {
            // From other threads the call is posted with zero delay, and the view is checked again
            // when it runs, because the view may be destroyed while the task waits.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeMelvoraFragment_.super.toast(message);
                    }
                }
            }, 0L);
        }
    }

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
                        MessageThemeMelvoraFragment_.super.toast(resId);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        // Starting an activity follows the same rule: it is skipped silently if the view is gone.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeMelvoraFragment_.super.startActivity(intent);
                    }
                }
            }, 0L);
        }
    }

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
                        MessageThemeMelvoraFragment_.super.finish();
                    }
                }
            }, 0L);
        }
    }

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
                        MessageThemeMelvoraFragment_.super.setResult(result);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void finishWithResult(final int result) {
        // Both finishWithResult overloads use the guarded dispatch, so a result sent from a
        // background thread after teardown is lost.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeMelvoraFragment_.super.finishWithResult(result);
                    }
                }
            }, 0L);
        }
    }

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
                        MessageThemeMelvoraFragment_.super.finishWithResult(result, data);
                    }
                }
            }, 0L);
        }
    }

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
                        MessageThemeMelvoraFragment_.super.setToolbarTitle(text);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void setToolbarTitle(final int resId) {
        // Toolbar updates keep the same order as the callers, because each posted task runs in
        // turn on the main looper.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeMelvoraFragment_.super.setToolbarTitle(resId);
                    }
                }
            }, 0L);
        }
    }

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
                        MessageThemeMelvoraFragment_.super.setToolbarTitleColor(color);
                    }
                }
            }, 0L);
        }
    }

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
                        MessageThemeMelvoraFragment_.super.setToolbarIcon(resId);
                    }
                }
            }, 0L);
        }
    }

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
                        MessageThemeMelvoraFragment_.super.addActionItem(view);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void removeActionItem(final View view) {
        // Removing action items is also skipped after teardown, so items added earlier stay until
        // the view is recreated.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.removeActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeMelvoraFragment_.super.removeActionItem(view);
                    }
                }
            }, 0L);
        }
    }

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
                        MessageThemeMelvoraFragment_.super.clearActionItem();
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void hideKeyboard() {
        // Hiding the keyboard is guarded too, so it does nothing while no view is attached.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.hideKeyboard();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeMelvoraFragment_.super.hideKeyboard();
                    }
                }
            }, 0L);
        }
    }

    /**
     * Builds the fragment type that adds the wiring above, typed as the parent fragment class.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MessageThemeMelvoraFragment> {

        public MessageThemeMelvoraFragment build() {
            MessageThemeMelvoraFragment_ fragment_ = new MessageThemeMelvoraFragment_();
            // Arguments collected by the builder are attached before the fragment is returned.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
