/*
 * Subclass that carries out the wiring declared by the annotations on CustomMessageListFragment.
 * onCreate injects the app, input method manager, presenter and adapter, and onCreateView inflates
 * the layout. onViewCreated then fires onViewChanged, which binds messageList and emptyLayout,
 * hooks up the empty-layout click and finally calls init. The volatile flag viewDestroyed_ is set
 * in onCreateView and onDestroyView and checked by every overridden UI helper, which runs only
 * while a view exists and moves to the main thread when called from another thread. Instances come
 * from builder(), so this subclass is the one created.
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
import com.ixravex.melvora.fragment.adapter.CustomMessageListAdapter_;
import com.ixravex.melvora.fragment.presenter.impl.CustomMessageListPresenterImpl_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomMessageListFragment_ extends CustomMessageListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view; null before onCreateView and after onDestroyView, and internalFindViewById
     * returns null in both states.
     */
    private View contentView_;
    /**
     * Collects the listeners registered during onCreate; here that is this fragment itself.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans stored through putBean, keyed by class; getBean returns null for a class never stored.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();
    /**
     * Volatile because helper methods read it from background threads. It starts true, so helper
     * calls made before onCreateView are dropped.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so that the registration in init_ lands
        // in it. The previous notifier is restored afterwards so later components do not register
        // here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection happens before super.onCreate, so the fields are already set when the base
        // class runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a wrong target type fails only where the caller assigns the
        // result.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the base class view if it returns one, otherwise inflates the annotated layout
        // without attaching it, which leaves attaching to the fragment manager.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.custom_message_list_fragment, container, false);
        }
        // From here on, helper calls are carried out.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Runs the presenter teardown while the view fields are still set, then drops the view
        // references so the old hierarchy is not retained, and blocks further helper calls.
        super.onDestroyView();
        contentView_ = null;
        messageList = null;
        emptyLayout = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Needs the hosting activity at onCreate time; getLifecycleActivity is dereferenced
        // directly.
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
        // Both beans get the activity as context and this fragment as the holder passed to
        // getInstance_.
        presenter = CustomMessageListPresenterImpl_.getInstance_(getLifecycleActivity(), this);
        adapter = CustomMessageListAdapter_.getInstance_(getLifecycleActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on the registered listener, this fragment, with itself as the view
        // source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CustomMessageListFragment_.FragmentBuilder_ builder() {
        return new CustomMessageListFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T > T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T > void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either field is null if its id is missing from the inflated layout.
        messageList = ((RecyclerView) hasViews.internalFindViewById(R.id.messageList));
        emptyLayout = ((View) hasViews.internalFindViewById(R.id.emptyLayout));
        {
            // The click listener is attached only when the view exists; each tap calls
            // emptyLayout().
            View view = hasViews.internalFindViewById(R.id.emptyLayout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CustomMessageListFragment_.this.emptyLayout();
                    }

                }
                )
                ;
            }
        }
        // Runs after both fields are bound, because init uses messageList directly.
        init();
    }

    @Override
    public void toast(final CharSequence message) {
        // On the main thread it runs at once if the view is alive. From any other thread it is
        // posted with no delay, and viewDestroyed_ is checked again when the task runs. For
        // example, a background toast posted just before onDestroyView is skipped.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        CustomMessageListFragment_.super.toast(message);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void toast(final int resId) {
        // The resource id is captured as final so the posted Runnable can use it, with the same
        // recheck before it shows.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        CustomMessageListFragment_.super.toast(resId);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        // If the view is gone, the intent is not started and the caller is not told.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        CustomMessageListFragment_.super.startActivity(intent);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void finish() {
        // A finish requested after the view is destroyed is ignored, including one queued from a
        // background thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finish();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        CustomMessageListFragment_.super.finish();
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setResult(final int result) {
        // A result set while no view exists is dropped as well.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        CustomMessageListFragment_.super.setResult(result);
                    }
                }

            }
            , 0);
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
                        CustomMessageListFragment_.super.finishWithResult(result);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void finishWithResult(final int result, final Intent data) {
        // The result and the data intent are captured together, so the posted task delivers the
        // pair unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result, data);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        CustomMessageListFragment_.super.finishWithResult(result, data);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence text) {
        // Same dispatch rule as the other helpers: the title is applied on the main thread and
        // only while the view exists.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(text);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        CustomMessageListFragment_.super.setToolbarTitle(text);
                    }
                }

            }
            , 0);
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
                        CustomMessageListFragment_.super.setToolbarTitle(resId);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setToolbarTitleColor(final int color) {
        // The colour int is passed through unchanged once the call reaches the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitleColor(color);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        CustomMessageListFragment_.super.setToolbarTitleColor(color);
                    }
                }

            }
            , 0);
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
                        CustomMessageListFragment_.super.setToolbarIcon(resId);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void addActionItem(final View view) {
        // When the call is posted, the Runnable holds the passed view until it runs, even if it is
        // then skipped.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.addActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        CustomMessageListFragment_.super.addActionItem(view);
                    }
                }

            }
            , 0);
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
                        CustomMessageListFragment_.super.removeActionItem(view);
                    }
                }

            }
            , 0);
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
                        CustomMessageListFragment_.super.clearActionItem();
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void hideKeyboard() {
        // A call from a background thread is moved to the main thread first; it is skipped if the
        // view is destroyed meanwhile.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.hideKeyboard();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        CustomMessageListFragment_.super.hideKeyboard();
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Builds the fragment with the arguments collected by FragmentBuilder.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<CustomMessageListFragment_.FragmentBuilder_, CustomMessageListFragment>
    {


        @Override
        public CustomMessageListFragment build() {
            // Creates this subclass rather than the base class, so the injection and binding above
            // take place.
            CustomMessageListFragment_ fragment_ = new CustomMessageListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
