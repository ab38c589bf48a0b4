/*
 * Adds lifecycle wiring and main-thread gating to the second talk description fragment, without
 * binding any views. onCreate makes a per-instance notifier current while init_ fills the input
 * method manager and app fields, then restores the previous notifier. onCreateView inflates this
 * fragment's layout only when the parent returns no view. The volatile viewDestroyed_ flag is
 * false only between onCreateView and onDestroyView, and it gates every forwarded toast,
 * navigation, result, toolbar and keyboard call. Calls from other threads are posted to the main
 * thread and checked again there, and the nested builder creates this subclass with its arguments
 * bundle.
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

public final class TalkDescriptionFragment2_ extends TalkDescriptionFragment2 implements BeanHolder, HasViews {

    /**
     * Root view from onCreateView. It is null before that and after onDestroyView, and
     * internalFindViewById returns null while it is null.
     */
    private View contentView_;

    /**
     * Notifier made current only during onCreate and fired from onViewCreated. This class does not
     * register itself on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Objects stored by class. Putting the same class twice keeps the last one, and an unknown
     * class gives null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Starts true, so forwarded calls made before a view exists are dropped.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 初始化期间临时换成本Fragment的通知器，onCreate结束后恢复原来的通知器
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the input method manager and app fields are set
        // when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before this fragment's onCreate.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    //在contentView_中按id查找视图，视图未创建时返回null
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast lets the caller pick the view type, and a mismatch fails at the
        // caller.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins if it returns one, and inflation is only the fallback.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false, because the fragment framework attaches the returned view to
            // the container.
            contentView_ = inflater.inflate(R.layout.talk_description_fragment_2, container, false);
        }
        // Forwarded UI calls are carried out from here until onDestroyView.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The flag is set after super.onDestroyView, so calls made during the parent's teardown
        // still run.
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        inputMethodManager = (InputMethodManager) getLifecycleActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // No listener is registered here, unlike in a fragment that binds views on notify.
        app = BaseApp_.getInstance();
    }

	/**
     * 视图创建后通知监听者绑定视图
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, when contentView_ is already set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Starts a builder whose build() creates this subclass.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * On the main thread this runs immediately while a view exists, and otherwise it is silently
     * dropped.
     */
    @Override
    public void toast(final CharSequence toast) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(toast);
            }
        } else {
            // Off the main thread the call is posted with an empty id and zero delay. The flag is
            // rechecked when the task runs, since the view may be gone by then.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkDescriptionFragment2_.super.toast(toast);
                    }
                }
            }, 0L);
        }
    }

    /**
     * Same gating for an int argument.
     */
    @Override
    public void toast(final int toast) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(toast);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkDescriptionFragment2_.super.toast(toast);
                    }
                }
            }, 0L);
        }
    }

    /**
     * Activity starts are ignored once the view is destroyed.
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
                        TalkDescriptionFragment2_.super.startActivity(intent);
                    }
                }
            }, 0L);
        }
    }

    /**
     * A finish requested without a live view does nothing, even when posted from another thread.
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
                        TalkDescriptionFragment2_.super.finish();
                    }
                }
            }, 0L);
        }
    }

    /**
     * A result set after onDestroyView is lost.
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
                        TalkDescriptionFragment2_.super.setResult(result);
                    }
                }
            }, 0L);
        }
    }

    /**
     * The result is captured by the posted task and applied only if the view still exists.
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
                        TalkDescriptionFragment2_.super.finishWithResult(result);
                    }
                }
            }, 0L);
        }
    }

    /**
     * Both arguments are held by the posted task until it runs.
     */
    @Override
    public void finishWithResult(final int result, final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result, intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkDescriptionFragment2_.super.finishWithResult(result, intent);
                    }
                }
            }, 0L);
        }
    }

    /**
     * Toolbar text changes always reach the main thread and are skipped without a view.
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
                        TalkDescriptionFragment2_.super.setToolbarTitle(text);
                    }
                }
            }, 0L);
        }
    }

    /**
     * Same gating for a title given as an int.
     */
    @Override
    public void setToolbarTitle(final int res) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(res);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkDescriptionFragment2_.super.setToolbarTitle(res);
                    }
                }
            }, 0L);
        }
    }

    /**
     * The colour is passed through unchanged under the same gate.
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
                        TalkDescriptionFragment2_.super.setToolbarTitleColor(color);
                    }
                }
            }, 0L);
        }
    }

    /**
     * The icon update runs directly or is posted, depending on the calling thread.
     */
    @Override
    public void setToolbarIcon(final int res) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarIcon(res);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkDescriptionFragment2_.super.setToolbarIcon(res);
                    }
                }
            }, 0L);
        }
    }

    /**
     * The view argument stays referenced by the posted task until it runs.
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
                        TalkDescriptionFragment2_.super.addActionItem(view);
                    }
                }
            }, 0L);
        }
    }

    /**
     * A removal arriving after onDestroyView is dropped, not queued.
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
                        TalkDescriptionFragment2_.super.removeActionItem(view);
                    }
                }
            }, 0L);
        }
    }

    /**
     * Clearing the action items is skipped while no view exists.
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
                        TalkDescriptionFragment2_.super.clearActionItem();
                    }
                }
            }, 0L);
        }
    }

    /**
     * Hiding the keyboard is ignored before onCreateView and after onDestroyView.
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
                        TalkDescriptionFragment2_.super.hideKeyboard();
                    }
                }
            }, 0L);
        }
    }

    /**
     * This builder always constructs this subclass, even though build() is declared to return the
     * parent type.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, TalkDescriptionFragment2> {

        @Override
        public TalkDescriptionFragment2 build() {
            TalkDescriptionFragment2_ fragment_ = new TalkDescriptionFragment2_();
            // args is the bundle collected by the FragmentBuilder base class and becomes the
            // fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
