/*
 * Wraps InitDescriptionFragment3 with lifecycle plumbing. onCreate fills inputMethodManager and
 * app, and onCreateView supplies the view, either the parent's or the init_description_fragment_3
 * layout. onViewCreated then tells the registered view listeners that the view exists. The
 * volatile viewDestroyed_ flag is false only between onCreateView and onDestroyView, and it gates
 * every UI helper: each one runs at once on the main thread or is posted there from other threads,
 * and is dropped while the view is gone. Instances come from builder(), whose build() attaches the
 * argument bundle; a class-keyed map holds beans for getBean and putBean.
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

public final class InitDescriptionFragment3_
    extends InitDescriptionFragment3
    implements HasViews, BeanHolder
{

    /**
     * The view returned by onCreateView; null before it and again after onDestroyView, which is
     * what makes internalFindViewById return null at those times.
     */
    private View contentView_;
    /**
     * Notifier for this fragment's view listeners; it is made current during onCreate and fired
     * from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by their class, at most one per class.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Starts true, so UI helpers called before onCreateView do nothing; volatile so a write from a
     * lifecycle callback is seen by whichever thread reads it next.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier the current one while init_ and the parent's onCreate run,
        // keeping the old one to put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Fill inputMethodManager and app before super.onCreate, so both are already set when the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restore the previous notifier so the swap does not outlive this call.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no view, every lookup returns null; otherwise the search covers only this
        // fragment's own view tree.
        if (contentView_ == null) {
            return null;
        }
        // Unchecked cast: if the caller's T does not match the found view, the ClassCastException
        // surfaces at the caller's assignment.
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent takes precedence; the layout below is inflated only when the
        // parent returns null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view!= null) {
            contentView_ = view;
        } else {
            // attachToRoot is false because the fragment framework adds the returned view to
            // container itself; attaching it here too would make that later add fail.
            contentView_ = inflater.inflate(R.layout.init_description_fragment_3, container, false);
        }
        // From here on the UI helpers are allowed to run.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drop the view reference so lookups return null and the old view tree is no longer held
        // here.
        contentView_ = null;
        // Set after super.onDestroyView, so helpers called during the parent's teardown still run;
        // a task already posted from another thread reads this flag when it runs and is skipped.
        viewDestroyed_ = true;
    }

    /**
     * Runs once per onCreate, before the parent's, so a recreated fragment looks up both fields
     * again.
     */
    private void init_(Bundle savedInstanceState) {
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after the parent's onViewCreated, when contentView_ is already set, so listeners
        // that look up views through internalFindViewById find them.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a fresh builder; calling build() on it yields the configured fragment.
     */
    public static InitDescriptionFragment3_.FragmentBuilder_ builder() {
        return new InitDescriptionFragment3_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        // Returns null when nothing was stored for beanClass; putBean's signature pairs each key
        // with an instance of that class, which keeps this cast consistent.
        return ((T) beans_.get(beanClass));
    }

    @SuppressWarnings("unchecked")
    public<T >void putBean(Class<T> beanClass, T bean) {
        // Overwrites any bean already stored under beanClass.
        beans_.put(beanClass, bean);
    }

    @Override
    public void toast(final CharSequence message) {
        // Same gating in every UI helper below: on the main thread call the parent directly, but
        // only while the view exists; from another thread, post to the main thread and check
        // viewDestroyed_ when the task runs. For example, a toast requested from a worker just
        // before onDestroyView is posted, then skipped because the flag is true by then. Calls
        // made while the view is gone are dropped, not queued.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        } else {
            // Zero delay: the task runs as soon as the main loop reaches it, after whatever is
            // already queued.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        // Qualified super call, so the task reaches the parent's toast rather than
                        // re-entering this override.
                        InitDescriptionFragment3_.super.toast(message);
                    }
                }

            }, 0);
        }
    }

    /**
     * Same gating for a toast given as a string resource id.
     */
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
                        InitDescriptionFragment3_.super.toast(resId);
                    }
                }

            }, 0);
        }
    }

    /**
     * Once the view is destroyed the intent is never started, even if it was requested earlier
     * from another thread.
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
                        InitDescriptionFragment3_.super.startActivity(intent);
                    }
                }

            }, 0);
        }
    }

    /**
     * A finish requested after the view is gone is ignored.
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
                        InitDescriptionFragment3_.super.finish();
                    }
                }

            }, 0);
        }
    }

    /**
     * The result is recorded only while the view exists.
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
                        InitDescriptionFragment3_.super.setResult(result);
                    }
                }

            }, 0);
        }
    }

    /**
     * Result and finish together, under the same view check.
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
                        InitDescriptionFragment3_.super.finishWithResult(result);
                    }
                }

            }, 0);
        }
    }

    /**
     * The data intent is captured by the posted task and held until it runs.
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
                        InitDescriptionFragment3_.super.finishWithResult(result, data);
                    }
                }

            }, 0);
        }
    }

    /**
     * Toolbar title changes are dropped when no view exists.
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
                        InitDescriptionFragment3_.super.setToolbarTitle(text);
                    }
                }

            }, 0);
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
                        InitDescriptionFragment3_.super.setToolbarTitle(resId);
                    }
                }

            }, 0);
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
                        InitDescriptionFragment3_.super.setToolbarTitleColor(color);
                    }
                }

            }, 0);
        }
    }

    /**
     * The icon resource id is applied only while the view exists.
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
                        InitDescriptionFragment3_.super.setToolbarIcon(resId);
                    }
                }

            }, 0);
        }
    }

    /**
     * The view passed in is captured by the posted task and held until it runs, even when the task
     * is then skipped.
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
                        InitDescriptionFragment3_.super.addActionItem(view);
                    }
                }

            }, 0);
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
                        InitDescriptionFragment3_.super.removeActionItem(view);
                    }
                }

            }, 0);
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
                        InitDescriptionFragment3_.super.clearActionItem();
                    }
                }

            }, 0);
        }
    }

    /**
     * Hiding the keyboard is skipped once the view is gone.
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
                        InitDescriptionFragment3_.super.hideKeyboard();
                    }
                }

            }, 0);
        }
    }

    /**
     * Builder whose build() creates this subclass rather than InitDescriptionFragment3 itself, so
     * the lifecycle handling and thread gating above take effect.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<InitDescriptionFragment3_.FragmentBuilder_, InitDescriptionFragment3>
    {


        @Override
        public InitDescriptionFragment3 build() {
            InitDescriptionFragment3_ fragment_ = new InitDescriptionFragment3_();
            // args is the bundle held by the inherited FragmentBuilder; passing it through
            // setArguments keeps it with the fragment across recreation.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
