/*
 * Extends MainBannerAdFragment to wire its lifecycle and to route its UI calls through the main
 * thread. onCreate does three things in order: it installs this fragment's notifier, registers the
 * fragment as a listener and sets the input-method manager and app fields. onCreateView then
 * inflates the layout, and onViewCreated fires the notifier, which calls onViewChanged to bind
 * rootLayout and run init(). The viewDestroyed_ flag is shared by every wrapped UI method: it is
 * false only between onCreateView and onDestroyView. Each UI call made outside that window is
 * dropped, and a call from a background thread is posted to the main thread first.
 * FragmentBuilder_ creates instances with their argument Bundle attached.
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
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainBannerAdFragment_ extends MainBannerAdFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered during onCreate; it is fired once per view creation from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-fragment object registry backing getBean/putBean; nothing in this class fills it except
     * callers of putBean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    private View contentView_;
    /**
     * Starts true, so UI calls made before onCreateView are ignored; it is volatile because the UI
     * wrappers can be called from background threads.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this fragment's notifier the current one and returns the previous
        // one. The registration in init_ therefore lands here, and the previous notifier is put
        // back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so inputMethodManager and app are already set when the base
        // class's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Copies the field to a local so that a concurrent onDestroyView cannot null it between
        // the check and the lookup.
        View view = contentView_;
        // Before onCreateView or after onDestroyView there is no view to search, so every lookup
        // returns null.
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass takes precedence; the layout is inflated only when
        // super returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.main_banner_ad_fragment, container, false);
        }
        // From this point the wrapped UI methods pass their alive check.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // super runs first, so the base class still sees the views while it tears down.
        super.onDestroyView();
        contentView_ = null;
        rootLayout = null;
        // Set last, so any runnable already queued by a UI wrapper skips its call once the view is
        // gone.
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // This needs the host activity to be available at onCreate time, because getSystemService
        // is called on the result with no null check.
        inputMethodManager = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        app = BaseApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on each listener registered in init_, after the base class has
        // handled onViewCreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MainBannerAdFragment_.FragmentBuilder_ builder() {
        return new MainBannerAdFragment_.FragmentBuilder_();
    }

    /**
     * The cast is unchecked and returns null when no bean was stored for the class.
     */
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The result is null if the layout has no view with this id; init() runs only after the
        // binding, so it can use rootLayout.
        rootLayout = (ViewGroup) hasViews.internalFindViewById(R.id.rootLayout);
        init();
    }

    @Override
    public void toast(final CharSequence message) {
        // Off the main thread the call is posted to run immediately on the main thread, and the
        // alive check happens when it runs, not when it is posted. For example, a toast sent from
        // a worker just before onDestroyView is silently dropped. On the main thread the call runs
        // at once if the view exists.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerAdFragment_.super.toast(message);
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        }
    }

    @Override
    public void toast(final int messageResId) {
        // Same main-thread routing and view-alive check as the CharSequence toast, for a string
        // resource id.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerAdFragment_.super.toast(messageResId);
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.toast(messageResId);
            }
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        // Launching is skipped entirely while no view exists, including calls made before
        // onCreateView.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerAdFragment_.super.startActivity(intent);
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
        }
    }

    @Override
    public void finish() {
        // finish is routed and guarded the same way, so a late background call after the view is
        // destroyed has no effect.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerAdFragment_.super.finish();
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.finish();
            }
        }
    }

    @Override
    public void setResult(final int resultCode) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerAdFragment_.super.setResult(resultCode);
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.setResult(resultCode);
            }
        }
    }

    @Override
    public void finishWithResult(final int resultCode) {
        // Both finishWithResult overloads and setResult route and guard the same way; the
        // arguments are captured as finals for the posted runnable.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerAdFragment_.super.finishWithResult(resultCode);
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.finishWithResult(resultCode);
            }
        }
    }

    @Override
    public void finishWithResult(final int resultCode, final Intent intent) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerAdFragment_.super.finishWithResult(resultCode, intent);
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.finishWithResult(resultCode, intent);
            }
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        // The toolbar setters below route and guard the same way, so toolbar changes only apply
        // while this fragment's view exists.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerAdFragment_.super.setToolbarTitle(title);
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.setToolbarTitle(title);
            }
        }
    }

    @Override
    public void setToolbarTitle(final int titleResId) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerAdFragment_.super.setToolbarTitle(titleResId);
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.setToolbarTitle(titleResId);
            }
        }
    }

    @Override
    public void setToolbarTitleColor(final int colorResId) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerAdFragment_.super.setToolbarTitleColor(colorResId);
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.setToolbarTitleColor(colorResId);
            }
        }
    }

    @Override
    public void setToolbarIcon(final int iconResId) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerAdFragment_.super.setToolbarIcon(iconResId);
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.setToolbarIcon(iconResId);
            }
        }
    }

    @Override
    public void addActionItem(final View view) {
        // The action-item add, remove and clear methods use the same routing; the passed View is
        // captured as is and used later on the main thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerAdFragment_.super.addActionItem(view);
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.addActionItem(view);
            }
        }
    }

    @Override
    public void removeActionItem(final View view) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerAdFragment_.super.removeActionItem(view);
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.removeActionItem(view);
            }
        }
    }

    @Override
    public void clearActionItem() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerAdFragment_.super.clearActionItem();
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.clearActionItem();
            }
        }
    }

    @Override
    public void hideKeyboard() {
        // hideKeyboard is routed and guarded like the others; the manager it can use is the one
        // set in init_.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MainBannerAdFragment_.super.hideKeyboard();
                    }
                }
            }, 0);
        } else {
            if (!viewDestroyed_) {
                super.hideKeyboard();
            }
        }
    }

    /**
     * Builder that creates a new fragment instance and hands it the argument Bundle collected by
     * the base FragmentBuilder.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<MainBannerAdFragment_.FragmentBuilder_, MainBannerAdFragment> {

        @Override
        public MainBannerAdFragment build() {
            MainBannerAdFragment_ fragment_ = new MainBannerAdFragment_();
            // Arguments are attached before the fragment is returned, so they are present by the
            // time onCreate runs.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
