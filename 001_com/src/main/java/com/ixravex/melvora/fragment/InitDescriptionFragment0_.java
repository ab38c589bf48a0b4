/*
 * Extends InitDescriptionFragment0 with its lifecycle wiring. onCreate registers this fragment for
 * view changes and sets the input method manager and app instance. onCreateView supplies the
 * init_description_fragment_0 layout, and onViewCreated triggers the lookup of the title view
 * followed by init(). No arguments or presenter are injected, so the builder only creates the
 * instance and attaches its bundle. The toolbar, toast, navigation and keyboard overrides forward
 * to the superclass only while the view exists, and they are posted to the main thread when called
 * from elsewhere.
 */
package com.ixravex.melvora.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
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

public final class InitDescriptionFragment0_ extends InitDescriptionFragment0
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * This fragment's own notifier, made current only for the duration of onCreate so that init_
     * registers this fragment with it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Set in onCreateView and cleared in onDestroyView; while it is null, view lookups return
     * null.
     */
    private View contentView_;
    /**
     * Map behind getBean and putBean; a lookup for an unknown class returns null, and a repeated
     * put overwrites the earlier bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * True until onCreateView and again after onDestroyView; every UI helper checks it before
     * acting.
     */
    private volatile boolean viewDestroyed_ = true;

    public InitDescriptionFragment0_() {
    }

    /**
     * The previous notifier is restored after super.onCreate, so the swap affects only listeners
     * registered during this call. init_ comes first, which makes app and inputMethodManager
     * available to the superclass's onCreate.
     */
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return this.contentView_ == null ? null : (T) this.contentView_.findViewById(id);
    }

    /**
     * Falls back to inflating this fragment's layout only when the superclass returns no view.
     * Clearing viewDestroyed_ here enables the UI helpers from this point on.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View retryView = super.onCreateView(inflater, container, savedInstanceState);
        if (retryView == null) {
            retryView = inflater.inflate(R.layout.init_description_fragment_0, container, false);
        }

        this.contentView_ = retryView;
        viewDestroyed_ = false;
        return retryView;
    }

    /**
     * Drops the references to the old hierarchy, including title, and re-arms the guard so that
     * tasks posted earlier do nothing.
     */
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        title = null;
        viewDestroyed_ = true;
    }

    /**
     * Unlike the image fragment, this one reads no arguments and creates no presenter; it needs an
     * activity at onCreate time for the system service lookup.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.inputMethodManager = (InputMethodManager) this.getLifecycleActivity().getSystemService("input_method");
        this.app = BaseApp_.getInstance();
    }

    /**
     * The notification comes after the superclass handles onViewCreated, which is when
     * onViewChanged binds title and runs init().
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * init() calls title.setText, so title is bound first, and the layout must contain R.id.title
     * for that call to find a view.
     */
    public void onViewChanged(HasViews hasViews) {
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        init();
    }

    /**
     * Returns the subclass so the wiring above takes effect; the bundle from the base builder is
     * attached even though this fragment reads no arguments.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, InitDescriptionFragment0> {
        @Override
        public InitDescriptionFragment0 build() {
            InitDescriptionFragment0_ fragment_ = new InitDescriptionFragment0_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    /**
     * On the main thread the toast is shown at once if the view exists. From any other thread a
     * task is posted with an empty id and zero delay, and the view is rechecked when the task
     * runs, so a view destroyed in between suppresses the toast.
     */
    @Override
    public void toast(final CharSequence message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        InitDescriptionFragment0_.super.toast(message);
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
                        InitDescriptionFragment0_.super.toast(resId);
                    }
                }
            }, 0L);
        }
    }

    /**
     * An activity start requested once the view is gone is discarded, not queued for later.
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
                        InitDescriptionFragment0_.super.startActivity(intent);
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
                        InitDescriptionFragment0_.super.finish();
                    }
                }
            }, 0L);
        }
    }

    /**
     * A result set from a worker thread is lost if the view is destroyed before the posted task
     * runs.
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
                        InitDescriptionFragment0_.super.setResult(result);
                    }
                }
            }, 0L);
        }
    }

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
                        InitDescriptionFragment0_.super.finishWithResult(result);
                    }
                }
            }, 0L);
        }

    }

    /**
     * The data intent stays referenced by the posted task until it runs or is skipped.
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
                        InitDescriptionFragment0_.super.finishWithResult(result, data);
                    }
                }
            }, 0L);
        }
    }

    /**
     * The text and resource-id overloads are guarded separately; each posts its own task when
     * called off the main thread.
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
                        InitDescriptionFragment0_.super.setToolbarTitle(text);
                    }
                }
            }, 0L);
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
                        InitDescriptionFragment0_.super.setToolbarTitle(resId);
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
                        InitDescriptionFragment0_.super.setToolbarTitleColor(color);
                    }
                }
            }, 0L);
        }
    }

    /**
     * Icon changes follow the same rule and do nothing once onDestroyView has run.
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
                        InitDescriptionFragment0_.super.setToolbarIcon(resId);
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
                        InitDescriptionFragment0_.super.addActionItem(view);
                    }
                }
            }, 0L);
        }
    }

    /**
     * Adding and removing action items are guarded independently, so a remove posted after the
     * view is destroyed is dropped even if the matching add had run.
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
                        InitDescriptionFragment0_.super.removeActionItem(view);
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
                        InitDescriptionFragment0_.super.clearActionItem();
                    }
                }
            }, 0L);
        }
    }

    /**
     * Keyboard hiding is ignored when there is no live view.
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
                        InitDescriptionFragment0_.super.hideKeyboard();
                    }
                }
            }, 0L);
        }
    }
}
