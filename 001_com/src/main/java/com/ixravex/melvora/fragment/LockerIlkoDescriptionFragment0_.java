/*
 * Subclass of LockerIlkoDescriptionFragment0 that sets up its services and view and guards UI
 * calls by view state. In onCreate, init_ fills the input method service and the app instance
 * while this class's own notifier is installed. onCreateView uses the layout from super or else
 * inflates locker_ilko_description_fragment_0. The UI helpers read the volatile viewDestroyed_
 * flag, which is true from construction until a view is created and again after it is destroyed;
 * each helper runs on the main thread or posts itself there, and does nothing while no view
 * exists. The static builder creates instances with their arguments attached.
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

public final class LockerIlkoDescriptionFragment0_
    extends LockerIlkoDescriptionFragment0
    implements BeanHolder, HasViews
{

    /**
     * Current root view; internalFindViewById returns null whenever this is null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean is stored per class key; putting another bean under the same class overwrites the
     * first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Read from worker threads before posting and again on the main thread, hence volatile.
     */
    private volatile boolean viewDestroyed_;

    public LockerIlkoDescriptionFragment0_() {
        // No view exists yet, so UI helpers called before onCreateView are ignored.
        viewDestroyed_ = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance's notifier is made current during setup and the previous one is put back
        // afterwards, so other components do not register with this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Fills inputMethodManager and app before the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before the view exists and after it is destroyed; the unchecked cast means a
        // wrong type parameter fails only at the caller.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it supplies one; otherwise the layout resource is inflated
        // without attaching it, since the framework adds it to the container.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.locker_ilko_description_fragment_0, container, false);
        }
        // UI helpers, and tasks already posted but not yet run, take effect from this point.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view keeps no reference to the torn-down hierarchy; the flag then makes
        // queued tasks skip their work.
        contentView_ = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        // Needs an attached activity, which the fragment has by onCreate.
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE) );
        app = BaseApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls any listeners registered with this instance's notifier once super.onViewCreated
        // has finished.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LockerIlkoDescriptionFragment0_ .FragmentBuilder_ builder() {
        return new LockerIlkoDescriptionFragment0_ .FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        // Returns null when nothing was stored under this class.
        return ((T) beans_.get(beanClass));
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public void toast(final CharSequence msg) {
        // Compares with the main looper's thread: on it the call runs now, elsewhere it is queued
        // with zero delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(msg);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // Checked again when the task runs, since the view may have been destroyed
                    // after the task was queued.
                    if (!viewDestroyed_) {
                        LockerIlkoDescriptionFragment0_.super.toast(msg);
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
                        LockerIlkoDescriptionFragment0_.super.toast(resId);
                    }
                }

            }, 0);
        }
    }

    /**
     * From a worker thread the activity starts later, and only if the view still exists then; the
     * caller gets no result either way.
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
                        LockerIlkoDescriptionFragment0_.super.startActivity(intent);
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
                        LockerIlkoDescriptionFragment0_.super.finish();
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
                        LockerIlkoDescriptionFragment0_.super.setResult(resId);
                    }
                }

            }, 0);
        }
    }

    /**
     * Both finishWithResult forms follow the same rule: nothing happens while no view exists.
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
                        LockerIlkoDescriptionFragment0_.super.finishWithResult(resultCode);
                    }
                }

            }, 0);
        }
    }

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
                        LockerIlkoDescriptionFragment0_.super.finishWithResult(resultCode, __data);
                    }
                }

            }, 0);
        }
    }

    /**
     * Title updates from any thread end up on the main thread, where the toolbar is changed.
     */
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
                        LockerIlkoDescriptionFragment0_.super.setToolbarTitle(title);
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
                        LockerIlkoDescriptionFragment0_.super.setToolbarTitle(redId);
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
                        LockerIlkoDescriptionFragment0_.super.setToolbarTitleColor(color);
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
                        LockerIlkoDescriptionFragment0_.super.setToolbarIcon(icon);
                    }
                }

            }, 0);
        }
    }

    /**
     * The passed view is held by the queued task until it runs.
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
                        LockerIlkoDescriptionFragment0_.super.addActionItem(view);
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
                        LockerIlkoDescriptionFragment0_.super.removeActionItem(view);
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
                        LockerIlkoDescriptionFragment0_.super.clearActionItem();
                    }
                }

            }, 0);
        }
    }

    /**
     * Once the view is destroyed this is ignored, even if it was queued earlier.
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
                        LockerIlkoDescriptionFragment0_.super.hideKeyboard();
                    }
                }

            }, 0);
        }
    }

    /**
     * Builder whose build creates this subclass, so the setup above runs, and returns it as the
     * parent type.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder <LockerIlkoDescriptionFragment0_ .FragmentBuilder_, LockerIlkoDescriptionFragment0>
    {


        @Override
        public LockerIlkoDescriptionFragment0 build() {
            LockerIlkoDescriptionFragment0_ fragment_ = new LockerIlkoDescriptionFragment0_();
            // The arguments go on before the fragment is added, so the framework keeps them when
            // it recreates the fragment.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
