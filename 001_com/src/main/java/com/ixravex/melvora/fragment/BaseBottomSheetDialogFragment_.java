/*
 * Concrete subclass of BaseBottomSheetDialogFragment that fills its injected fields, keeps track
 * of the content view, and wraps every BaseView method so the work runs on the main thread and
 * only while the view exists. onCreate sets the application and InputMethodManager fields before
 * the superclass code runs. onCreateView and onDestroyView open and close the span in which
 * wrapped calls take effect, through the viewDestroyed_ flag. Calls made off the main thread are
 * posted through UiThreadExecutor and checked again when they run. builder() creates this subclass
 * with its arguments set, and a class-keyed map serves the BeanHolder interface.
 */
package com.ixravex.melvora.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.ixravex.melvora.BaseApp_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseBottomSheetDialogFragment_
        extends BaseBottomSheetDialogFragment
        implements BeanHolder, HasViews
{

    /**
     * Root view returned by onCreateView; it is null before that and after onDestroyView, so
     * internalFindViewById returns null outside that span.
     */
    private View contentView_;
    /**
     * Notifier owned by this fragment. It is the current notifier only during onCreate, so
     * registrations made then land on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved here and restored at the end, so whichever one was
        // current before is current again. init_ runs before super.onCreate, so app and
        // inputMethodManager are already set when the superclass code runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a wrong T only fails where the caller assigns the result.
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // From here on, the wrapped BaseView calls are allowed to run.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The base class teardown runs first. Only then are the view reference and the flag
        // cleared, after which wrapped calls are ignored.
        super.onDestroyView();
        contentView_ = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        // Needs an attached activity, which is the case during onCreate; the result is cast to
        // InputMethodManager.
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Activity.INPUT_METHOD_SERVICE));
        app =BaseApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners on this fragment's notifier are told that the view now exists;
        // internalFindViewById works from this point because contentView_ was set in onCreateView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BaseBottomSheetDialogFragment_.FragmentBuilder_ builder() {
        return new BaseBottomSheetDialogFragment_.FragmentBuilder_();
    }

    /**
     * Class-keyed store for BeanHolder: getBean returns null for a class that was never put,
     * putBean replaces any earlier object for the same class, and the map is not synchronized.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    @SuppressWarnings(value = "unchecked")
    public <T extends Object> T getBean(Class<T> beanClass) {
        // Unchecked cast; only putBean's signature ties each stored object to its key class.
        return ((T) beans_ .get(beanClass));
    }

    @Override
    public <T extends Object> void putBean(Class<T> beanClass, T bean) {
        beans_ .put(beanClass, bean);
    }

    /**
     * Starts true, so any wrapped call made before onCreateView, such as a toast from onCreate, is
     * dropped without notice.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void toast(final CharSequence message) {
        // Pattern shared by every wrapper below. On the main thread the call runs at once if the
        // view exists. From any other thread it is posted with an empty id and zero delay, and the
        // flag is checked again when the task runs, because the view may be destroyed in between.
        // Either way, a call made while the view is gone does nothing and reports nothing.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                BaseBottomSheetDialogFragment_.super.toast(message);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        BaseBottomSheetDialogFragment_.super.toast(message);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void toast(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                // The base toast(int) resolves the string and calls toast(CharSequence), which
                // dispatches back to the wrapper above; on the main thread with a live view it
                // passes straight through.
                BaseBottomSheetDialogFragment_.super.toast(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        BaseBottomSheetDialogFragment_.super.toast(resId);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                // If no activity matches the intent, the base method calls toast, which goes
                // through its wrapper with the same checks.
                BaseBottomSheetDialogFragment_.super.startActivity(intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        BaseBottomSheetDialogFragment_.super.startActivity(intent);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                // After onDestroyView this call leaves the host activity running.
                BaseBottomSheetDialogFragment_.super.finish();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        BaseBottomSheetDialogFragment_.super.finish();
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void setResult(final int result) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                BaseBottomSheetDialogFragment_.super.setResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        BaseBottomSheetDialogFragment_.super.setResult(result);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void finishWithResult(final int result) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                // The base one-argument form calls finishWithResult(result, null), which passes
                // through the wrapper below as well.
                BaseBottomSheetDialogFragment_.super.finishWithResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        BaseBottomSheetDialogFragment_.super.finishWithResult(result);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void finishWithResult(final int result, final Intent data) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                BaseBottomSheetDialogFragment_.super.finishWithResult(result, data);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        BaseBottomSheetDialogFragment_.super.finishWithResult(result, data);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                BaseBottomSheetDialogFragment_.super.setToolbarTitle(text);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        BaseBottomSheetDialogFragment_.super.setToolbarTitle(text);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void setToolbarTitle(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                // The base method resolves the text and re-enters setToolbarTitle(CharSequence)
                // through its wrapper.
                BaseBottomSheetDialogFragment_.super.setToolbarTitle(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        BaseBottomSheetDialogFragment_.super.setToolbarTitle(resId);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void setToolbarTitleColor(final int color) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                BaseBottomSheetDialogFragment_.super.setToolbarTitleColor(color);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        BaseBottomSheetDialogFragment_.super.setToolbarTitleColor(color);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void setToolbarIcon(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                BaseBottomSheetDialogFragment_.super.setToolbarIcon(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        BaseBottomSheetDialogFragment_.super.setToolbarIcon(resId);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void addActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                BaseBottomSheetDialogFragment_.super.addActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        BaseBottomSheetDialogFragment_.super.addActionItem(view);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void removeActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                BaseBottomSheetDialogFragment_.super.removeActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        BaseBottomSheetDialogFragment_.super.removeActionItem(view);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void clearActionItem() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                BaseBottomSheetDialogFragment_.super.clearActionItem();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        BaseBottomSheetDialogFragment_.super.clearActionItem();
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                // Hiding the keyboard is also skipped once the view is gone, even if the activity
                // still has a focused view.
                BaseBottomSheetDialogFragment_.super.hideKeyboard();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        BaseBottomSheetDialogFragment_.super.hideKeyboard();
                    }
                }

            }, 0L);
        }
    }

    /**
     * Builder whose build() returns BaseBottomSheetDialogFragment_ rather than the base class, so
     * callers get the injected fields and the wrapped methods.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<BaseBottomSheetDialogFragment_.FragmentBuilder_ , BaseBottomSheetDialogFragment>
    {


        @Override
        public BaseBottomSheetDialogFragment build() {
            BaseBottomSheetDialogFragment_ fragment_ = new BaseBottomSheetDialogFragment_();
            // args is the Bundle gathered by the argument setters that FragmentBuilder provides.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
