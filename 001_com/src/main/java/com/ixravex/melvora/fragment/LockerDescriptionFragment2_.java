/*
 * Subclass of LockerDescriptionFragment2 that supplies its dependencies and layout and routes UI
 * calls onto the main thread. onCreate makes this instance's notifier current around init_, which
 * fills inputMethodManager and app before the base onCreate runs. onCreateView inflates
 * locker_description_fragment_2 when the superclass supplies no view, and onViewCreated fires the
 * notifier. This class registers no view-change listener and binds no view fields of its own.
 * viewDestroyed_ is false only between onCreateView and onDestroyView and gates each forwarded UI
 * method, so calls made without a live view are dropped.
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

public final class LockerDescriptionFragment2_ extends LockerDescriptionFragment2
        implements BeanHolder, HasViews {

    /**
     * Made current during onCreate and fired in onViewCreated; this class adds no listener to it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView; null before creation and after onDestroyView.
     */
    private View contentView_;
    /**
     * Beans keyed by class: a missing class reads as null, and storing a class twice keeps only
     * the later bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * True until onCreateView and again after onDestroyView; volatile so a write on one thread is
     * visible to reads on another.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so the swap is confined to this
        // call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Dependencies are set before super.onCreate so the base onCreate can already use them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        // Before onCreateView or after onDestroyView there is nothing to search, so every id
        // resolves to null.
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the superclass is kept; otherwise the layout is inflated without
        // attaching it, because the framework adds the returned view to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.locker_description_fragment_2, container, false);
        }
        // Opens the window in which the forwarding methods pass their calls through.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the old hierarchy so it can be collected while the fragment instance survives.
        contentView_ = null;
        // Any task already posted to the main thread now skips its call.
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        // Requires an attached activity, which the framework guarantees before onCreate.
        inputMethodManager = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        app = BaseApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the notifier after the superclass has handled the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Builder entry point: build() returns this subclass, typed as LockerDescriptionFragment2.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void toast(final CharSequence message) {
        // On the main thread the call runs immediately when the view is live; from another thread
        // it is posted with zero delay and the flag is checked again when it runs, since the view
        // may be destroyed in between. A call with no live view is dropped without error.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDescriptionFragment2_.super.toast(message);
                    }
                }
            }, 0L);
        }
    }

    /**
     * Same routing as toast(CharSequence); every forwarding method that follows in this class uses
     * the same pattern.
     */
    @Override
    public void toast(final int messageId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(messageId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDescriptionFragment2_.super.toast(messageId);
                    }
                }
            }, 0L);
        }
    }

    /**
     * Skipped entirely without a live view, so a request after onDestroyView starts nothing.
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
                        LockerDescriptionFragment2_.super.startActivity(intent);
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
                        LockerDescriptionFragment2_.super.finish();
                    }
                }
            }, 0L);
        }
    }

    /**
     * When called off the main thread, the result is applied only on a later main-loop turn, after
     * this method has returned.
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
                        LockerDescriptionFragment2_.super.setResult(result);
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
                        LockerDescriptionFragment2_.super.finishWithResult(result);
                    }
                }
            }, 0L);
        }
    }

    /**
     * Both result and data are captured by the posted task and passed on together.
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
                        LockerDescriptionFragment2_.super.finishWithResult(result, data);
                    }
                }
            }, 0L);
        }
    }

    /**
     * Toolbar text is forwarded unchanged; nothing happens without a live view.
     */
    @Override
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
                        LockerDescriptionFragment2_.super.setToolbarTitle(title);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void setToolbarTitle(final int id) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(id);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDescriptionFragment2_.super.setToolbarTitle(id);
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
                        LockerDescriptionFragment2_.super.setToolbarTitleColor(color);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void setToolbarIcon(final int id) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarIcon(id);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDescriptionFragment2_.super.setToolbarIcon(id);
                    }
                }
            }, 0L);
        }
    }

    /**
     * The posted task holds view until it runs, whether or not the call then goes through.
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
                        LockerDescriptionFragment2_.super.addActionItem(view);
                    }
                }
            }, 0L);
        }
    }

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
                        LockerDescriptionFragment2_.super.removeActionItem(view);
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
                        LockerDescriptionFragment2_.super.clearActionItem();
                    }
                }
            }, 0L);
        }
    }

    /**
     * Like the others, a hideKeyboard request is ignored when no view is live.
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
                        LockerDescriptionFragment2_.super.hideKeyboard();
                    }
                }
            }, 0L);
        }
    }

    /**
     * Builder whose args bundle, filled through the FragmentBuilder setters, becomes the
     * fragment's arguments.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, LockerDescriptionFragment2> {

        @Override
        public LockerDescriptionFragment2 build() {
            // The subclass is created so that the injection and main-thread routing above apply.
            LockerDescriptionFragment2_ fragment_ = new LockerDescriptionFragment2_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
