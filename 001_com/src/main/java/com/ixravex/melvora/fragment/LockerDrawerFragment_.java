/*
 * Subclass of LockerDrawerFragment that fills its injected fields and binds its view. onCreate
 * runs init_, which registers this object as a view-change listener and sets app,
 * inputMethodManager and adapter. onCreateView inflates the layout, and onViewCreated fires the
 * notifier, whose callback binds appList and calls init. The UI overrides run the superclass call
 * at once on the main thread, otherwise post it there. Either way it is skipped while
 * viewDestroyed_ is true. The nested builder creates instances of this subclass with arguments
 * attached.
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

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.adapter.LockerDrawerAdapter_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LockerDrawerFragment_
        extends LockerDrawerFragment
        implements
        BeanHolder,
        HasViews,
        OnViewChangedListener {


    /**
     * This fragment's own notifier. onCreate makes it current only while init_ registers this
     * object, so registration lands on it and not on another component's notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean map for BeanHolder; entries exist only for classes passed to putBean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Root view of the current view lifecycle, or null before onCreateView and after
     * onDestroyView; internalFindViewById searches it.
     */
    private View contentView_;
    /**
     * Starts true, so guarded UI calls made before the first onCreateView are dropped. It is
     * volatile so a write on one thread is seen by reads on another.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back afterwards so the swap does not outlast this call.
        // init_ runs before super.onCreate, so the injected fields are set by the time the
        // superclass runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, so onViewChanged would then set appList to null.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the superclass's view if it gives one. Otherwise it inflates the layout with
        // attachToRoot false, because the fragment manager adds the returned view to the
        // container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.locker_drawer_fragment, container, false);
        }
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Drops the reference to the destroyed RecyclerView. The adapter is kept, since it is set
        // once per onCreate in init_.
        appList = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getLifecycleActivity must return an activity during onCreate or this line throws
        // NullPointerException.
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
        adapter = LockerDrawerAdapter_.getInstance_(getLifecycleActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so the listener registered in init_ can look up views in
        // contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        // Gives null for a class that was never stored. The cast is unchecked, so a wrong class
        // fails only at the caller's use.
        return (T) beans_.get(clazz);
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // appList is bound here and init follows. Both run on every view creation, so init sets
        // the click listener and layout manager again each time.
        appList = ((RecyclerView) hasViews.internalFindViewById(R.id.appList));
        init();
    }

    @Override
    public void toast(final CharSequence message) {
        // On the main thread the toast shows at once if the view is alive. From another thread it
        // is posted with zero delay and the flag is checked again when it runs, because the view
        // may be destroyed in between.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDrawerFragment_.super.toast(message);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void toast(final int resId) {
        // Same guard as the CharSequence overload, for a string resource id.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDrawerFragment_.super.toast(resId);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        // While the view is destroyed the launch is silently skipped and nothing is thrown. In
        // that case the click listener's fallback chain does not advance, and it still calls
        // moveTaskToBack.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDrawerFragment_.super.startActivity(intent);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void finish() {
        // A call made after onDestroyView does nothing; a posted call checks the flag again when
        // it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finish();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDrawerFragment_.super.finish();
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void setResult(final int result) {
        // Posted calls capture result in the runnable, so the value at call time is the one
        // applied.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDrawerFragment_.super.setResult(result);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void finishWithResult(final int result) {
        // Goes to the superclass only while a view exists; otherwise the call is dropped without
        // error.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDrawerFragment_.super.finishWithResult(result);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void finishWithResult(final int result, final Intent data) {
        // Same guard as the single-argument overload; data is captured as given at call time.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result, data);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDrawerFragment_.super.finishWithResult(result, data);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence text) {
        // Toolbar title changes follow the same main-thread guard as toast.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(text);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDrawerFragment_.super.setToolbarTitle(text);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void setToolbarTitle(final int resId) {
        // Resource-id variant of the title setter, using the same guard.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDrawerFragment_.super.setToolbarTitle(resId);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void setToolbarTitleColor(final int color) {
        // The color int goes to the superclass unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitleColor(color);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDrawerFragment_.super.setToolbarTitleColor(color);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void setToolbarIcon(final int resId) {
        // Posted from other threads; dropped once the view is gone.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarIcon(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDrawerFragment_.super.setToolbarIcon(resId);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void addActionItem(final View view) {
        // The view is passed through as given; nothing here checks for null.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.addActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDrawerFragment_.super.addActionItem(view);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void removeActionItem(final View view) {
        // Same guard as addActionItem, so a removal after onDestroyView never reaches the
        // superclass.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.removeActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDrawerFragment_.super.removeActionItem(view);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void clearActionItem() {
        // Skipped entirely while viewDestroyed_ is true.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.clearActionItem();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDrawerFragment_.super.clearActionItem();
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void hideKeyboard() {
        // Hides the keyboard through the superclass only while a view exists.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.hideKeyboard();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDrawerFragment_.super.hideKeyboard();
                    }
                }
            }, 0L);
        }
    }

    /**
     * Builds LockerDrawerFragment_ rather than the base class, so instances it makes get the
     * injection above.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, LockerDrawerFragment> {


        @Override
        public LockerDrawerFragment build() {
            LockerDrawerFragment_ fragment_ = new LockerDrawerFragment_();
            // Arguments collected by the FragmentBuilder base become the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
