/*
 * Binds the ChatDescriptionFragment3 screen to its layout and routes its start button, and moves
 * UI calls onto the main thread. onCreate makes this fragment's OnViewChangedNotifier current
 * while init_ registers with it and fills inputMethodManager and app. After the view is created
 * the notifier calls onViewChanged, which attaches the start click handler. viewDestroyed_, false
 * only between onCreateView and onDestroyView, gates every toast, navigation, result, toolbar and
 * keyboard call, checked either at once on the main thread or when a posted task runs.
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

public final class ChatDescriptionFragment3_
    extends ChatDescriptionFragment3
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Made current only during onCreate so this fragment's registration goes to it and nowhere
     * else.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * BeanHolder store: one bean per class, the latest putBean wins, and an unknown class yields
     * null.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Root of the inflated view; null before onCreateView and after onDestroyView.
     */
    private View contentView_;
    /**
     * True until a view exists; volatile because background callers read it before posting work.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be put back once this fragment's setup is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Field setup precedes super.onCreate, so inputMethodManager and app are usable from the
        // superclass's onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the old notifier back keeps later registrations from reaching this fragment.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        // A single read of the field, so the null check and the lookup see the same root.
        View view = contentView_;
        if (view == null) {
            // No root means no views to find, so the lookup returns null.
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply the view; the layout is inflated only when it returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.chat_description_fragment_3, container, false);
        }
        // From here on the wrapped UI calls are allowed through.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the root is cleared, since this fragment binds no view fields.
        contentView_ = null;
        // Set after the superclass's teardown, so main-thread calls made during it still go
        // through.
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        // Registration goes to the notifier that onCreate made current.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getLifecycleActivity is dereferenced directly, so init_ needs a host activity at this
        // point.
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment now that lookups under the root can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Creates instances through the builder so any arguments are set before the fragment is used.
     */
    public static ChatDescriptionFragment3_.FragmentBuilder_ builder() {
        return new ChatDescriptionFragment3_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        // The cast is sound because putBean keys each bean by its own class.
        return ((T) beans_.get(beanClass));
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The start view is kept only long enough to attach its handler.
        View view_start = (View) hasViews.internalFindViewById(R.id.start);
        {
            View view = view_start;
            // A layout without the start view just leaves the button unwired.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // A tap calls start(), which hands off to the host activity.
                        start();
                    }

                }
                );
            }
        }
    }

    /**
     * Adds no setters, so build attaches only what the inherited builder put in args.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ChatDescriptionFragment3_.FragmentBuilder_, ChatDescriptionFragment3>
    {


        @Override
        public ChatDescriptionFragment3 build() {
            // Each build creates a new fragment, so one builder can produce several instances.
            ChatDescriptionFragment3_ fragment_ = new ChatDescriptionFragment3_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    public void toast(final CharSequence message) {
        // On the main thread the call runs at once if the view still exists.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        } else {
            // Other threads post the call with no delay; the view check is repeated when it runs,
            // so teardown in between cancels it.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatDescriptionFragment3_.super.toast(message);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void toast(final int resId) {
        // Same rule as the text overload, applied to a string resource id.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatDescriptionFragment3_.super.toast(resId);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        // An activity start requested after the view is destroyed is dropped, not deferred.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatDescriptionFragment3_.super.startActivity(intent);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void finish() {
        // Each background call posts its own task, which checks the view again when it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finish();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatDescriptionFragment3_.super.finish();
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setResult(final int result) {
        // A result set with no view is discarded without notice.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatDescriptionFragment3_.super.setResult(result);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void finishWithResult(final int result) {
        // The call is checked as a whole and posted at most once from a background thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatDescriptionFragment3_.super.finishWithResult(result);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void finishWithResult(final int result, final Intent data) {
        // Both arguments are final so the posted runnable can capture them.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result, data);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatDescriptionFragment3_.super.finishWithResult(result, data);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence text) {
        // Toolbar text is changed only on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(text);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatDescriptionFragment3_.super.setToolbarTitle(text);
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
                        ChatDescriptionFragment3_.super.setToolbarTitle(resId);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setToolbarTitleColor(final int color) {
        // The color value is passed unchanged once the check passes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitleColor(color);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatDescriptionFragment3_.super.setToolbarTitleColor(color);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setToolbarIcon(final int resId) {
        // The icon id is applied on the main thread, or not at all once the view is gone.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarIcon(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatDescriptionFragment3_.super.setToolbarIcon(resId);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void addActionItem(final View view) {
        // The view to add is captured by the runnable and handed to the superclass on the main
        // thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.addActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatDescriptionFragment3_.super.addActionItem(view);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void removeActionItem(final View view) {
        // Removal is skipped when no view exists.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.removeActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatDescriptionFragment3_.super.removeActionItem(view);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void clearActionItem() {
        // Clearing follows the same check, so after onDestroyView it has no effect.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.clearActionItem();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatDescriptionFragment3_.super.clearActionItem();
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void hideKeyboard() {
        // A keyboard hide requested after teardown does nothing.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.hideKeyboard();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatDescriptionFragment3_.super.hideKeyboard();
                    }
                }

            }
            , 0);
        }
    }

}
