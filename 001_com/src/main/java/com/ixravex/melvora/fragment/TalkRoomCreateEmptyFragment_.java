/*
 * Extends TalkRoomCreateEmptyFragment with setup, layout inflation, a retry click binding and
 * main-thread routing of its UI calls. onCreate makes this fragment's OnViewChangedNotifier
 * current while init_ sets inputMethodManager and app and registers for view callbacks, then
 * restores the earlier notifier. onCreateView inflates the layout when the superclass returns
 * none; onViewCreated then fires the notifier, so onViewChanged attaches a click listener to the
 * retry view that calls retry(), which reaches the listener set through setOnRetryClickListener.
 * The volatile viewDestroyed_ flag gates each toast, toolbar, action-item, keyboard, navigation
 * and result call. Instances come from builder().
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

public final class TalkRoomCreateEmptyFragment_
    extends TalkRoomCreateEmptyFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it is current during onCreate; onViewCreated fires it
     * once the root view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-class object store behind getBean and putBean; a class never put maps to null.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Root view kept between onCreateView and onDestroyView; internalFindViewById looks only
     * inside it.
     */
    private View contentView_;
    /**
     * Volatile because posted Runnables read it on the main thread after other threads scheduled
     * them; it starts true so calls made before onCreateView are dropped.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle bundle) {
        // The notifier returned here is restored after super.onCreate, so only the registration
        // made in init_ is tied to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Fields are injected before super.onCreate so the superclass onCreate already sees them.
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView, every id resolves to null.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Only when the superclass supplies no root is the empty-state layout inflated;
        // attachToRoot is false because the framework attaches the returned view.
        View localContentView_ = super.onCreateView(inflater, container, bundle);
        if (localContentView_ == null) {
            localContentView_ = inflater.inflate(R.layout.talk_room_create_empty_fragment, container, false);
        }
        contentView_ = localContentView_;
        // From here on, the wrapper methods forward calls instead of dropping them.
        viewDestroyed_ = false;
        return localContentView_;
    }

    @Override
    public void onDestroyView() {
        // Only the root is released here, as this class binds no view fields; setting the flag
        // makes Runnables still queued skip their call.
        super.onDestroyView();
        contentView_ = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getLifecycleActivity is used directly, so an activity must be attached when onCreate
        // runs.
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Called after super.onViewCreated, when contentView_ is already set, so the retry lookup
        // searches the new hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class with no stored bean; the cast is unchecked.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // A later put for the same class replaces the earlier bean.
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout has no retry view, nothing is bound; when it has one, a click calls
        // retry(), which does nothing unless a listener was set.
        View retry = hasViews.internalFindViewById(R.id.retry);
        if (retry!= null) {
            retry.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // retry() reads onRetryClickListener at click time, so a listener set after
                    // the view is bound still receives clicks.
                    retry();
                }

            });
        }
    }

    @Override
    public void toast(final CharSequence message) {
        // Shared by all the wrappers below: on the main thread the superclass call runs directly
        // while the view is alive; from another thread it is posted via UiThreadExecutor with an
        // empty id and zero delay, and the flag is checked again when the task runs. Example: a
        // worker thread calls toast, the view is destroyed before the task runs, and the task then
        // sees viewDestroyed_ true and shows nothing.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        // The outer-class super syntax calls the superclass method; calling
                        // toast(message) here would re-enter this override.
                        TalkRoomCreateEmptyFragment_.super.toast(message);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void toast(final int resId) {
        // The resource-id form is routed the same way and is dropped without error when the view
        // is gone.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkRoomCreateEmptyFragment_.super.toast(resId);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        // An activity start requested after onDestroyView is silently discarded, on any thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkRoomCreateEmptyFragment_.super.startActivity(intent);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void finish() {
        // finish, setResult and both finishWithResult forms are likewise ignored once the view is
        // destroyed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finish();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkRoomCreateEmptyFragment_.super.finish();
                    }
                }

            }, 0);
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
                        TalkRoomCreateEmptyFragment_.super.setResult(result);
                    }
                }

            }, 0);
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
                        TalkRoomCreateEmptyFragment_.super.finishWithResult(result);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void finishWithResult(final int result, final Intent data) {
        // result and data are captured together, so the posted task forwards the same pair.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result, data);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkRoomCreateEmptyFragment_.super.finishWithResult(result, data);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence text) {
        // Toolbar title, color and icon setters reach the superclass only on the main thread and
        // only while viewDestroyed_ is false.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(text);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkRoomCreateEmptyFragment_.super.setToolbarTitle(text);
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
                        TalkRoomCreateEmptyFragment_.super.setToolbarTitle(resId);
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
                        TalkRoomCreateEmptyFragment_.super.setToolbarTitleColor(color);
                    }
                }

            }, 0);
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
                        TalkRoomCreateEmptyFragment_.super.setToolbarIcon(resId);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void addActionItem(final View view) {
        // The view argument stays referenced by the Runnable until the posted task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.addActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkRoomCreateEmptyFragment_.super.addActionItem(view);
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
                        TalkRoomCreateEmptyFragment_.super.removeActionItem(view);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void clearActionItem() {
        // Clearing action items is also skipped when no live view exists.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.clearActionItem();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkRoomCreateEmptyFragment_.super.clearActionItem();
                    }
                }

            }, 0);
        }
    }

    @Override
    public void hideKeyboard() {
        // Hiding the keyboard is skipped once the view is destroyed, whether it is called directly
        // or posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.hideKeyboard();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkRoomCreateEmptyFragment_.super.hideKeyboard();
                    }
                }

            }, 0);
        }
    }

    /**
     * The args Bundle kept by FragmentBuilder is attached to a new instance of this subclass, so
     * callers get the setup and wrappers while holding it as the base type.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, TalkRoomCreateEmptyFragment>
    {


        @Override
        public TalkRoomCreateEmptyFragment build() {
            TalkRoomCreateEmptyFragment_ fragment_ = new TalkRoomCreateEmptyFragment_();
            // setArguments is applied to the fresh instance before it is attached, as Android
            // requires.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
