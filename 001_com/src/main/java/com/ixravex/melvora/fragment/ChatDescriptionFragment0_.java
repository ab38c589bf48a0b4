/*
 * Subclass that carries out the annotations of ChatDescriptionFragment0. onCreate installs this
 * fragment's notifier while init_ registers the listener and sets inputMethodManager and app;
 * onViewCreated fires the notifier, which hooks the start view's clicks to start(). Each UI helper
 * acts only while a view exists: it runs directly on the main thread, or is posted there from
 * other threads. The fragment reads no arguments, so FragmentBuilder_ has no setters of its own.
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

public final class ChatDescriptionFragment0_
    extends ChatDescriptionFragment0
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Own notifier, made current during onCreate so that the registration in init_ lands here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view between onCreateView and onDestroyView, and null otherwise.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back once onCreate finishes, so the swap lasts only for
        // this fragment's setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the fields it sets exist when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no root, lookups give null, and onViewChanged then attaches no listener.
        if (contentView_ == null) {
            return null;
        }
        return((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is kept if it returns one; otherwise chat_description_fragment_0 is
        // inflated without attaching it to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.chat_description_fragment_0, container, false);
        }
        // Marks the view live, so UI helper calls now reach the parent.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the root so later lookups return null, and sets the flag so queued UI tasks turn
        // into no-ops.
        contentView_ = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier that onCreate made current.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Depends on the fragment being attached, since the activity supplies the system service.
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged after the parent's handling of the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Beans keyed by class; an unknown class gives null, and a second put for a class overwrites
     * the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return(T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Kept local because the parent has no field for it; the view is used only to attach the
        // click listener.
        View view_start = hasViews.internalFindViewById(R.id.start);
        // If the layout lacks a start id, no listener is set and start() is never reached from the
        // view.
        if (view_start!= null) {
            view_start.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChatDescriptionFragment0_.this.start();
                }

            }
            );
        }
    }

    /**
     * True until the first onCreateView, so early helper calls are dropped.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void toast(final CharSequence message) {
        // Only a call on the main thread takes the direct path; any other thread posts a task.
        boolean _byPassCheck = (Thread.currentThread() == Looper.getMainLooper().getThread());
        if (_byPassCheck) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
            return;
        }

        // The task re-reads the flag when it runs, so a view destroyed after posting skips the
        // call.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment0_.super.toast(message);
                }
            }
        }
        , 0);
    }

    @Override
    public void toast(final int resId) {
        boolean _byPassCheck = (Thread.currentThread() == Looper.getMainLooper().getThread());
        if (_byPassCheck) {
            if (!viewDestroyed_) {
                super.toast(resId);
            }
            return;
        }

        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment0_.super.toast(resId);
                }
            }
        }
        , 0);
    }

    @Override
    public void startActivity(final Intent intent) {
        // Same guard: a destroyed view drops the intent rather than starting it.
        boolean _byPassCheck = (Thread.currentThread() == Looper.getMainLooper().getThread());
        if (_byPassCheck) {
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
            return;
        }

        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment0_.super.startActivity(intent);
                }
            }
        }
        , 0);
    }

    @Override
    public void finish() {
        // From the main thread with no view, finish is skipped and not retried.
        boolean _byPassCheck = (Thread.currentThread() == Looper.getMainLooper().getThread());
        if (_byPassCheck) {
            if (!viewDestroyed_) {
                super.finish();
            }
            return;
        }

        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment0_.super.finish();
                }
            }
        }
        , 0);
    }

    @Override
    public void setResult(final int result) {
        boolean _byPassCheck = (Thread.currentThread() == Looper.getMainLooper().getThread());
        if (_byPassCheck) {
            if (!viewDestroyed_) {
                super.setResult(result);
            }
            return;
        }

        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment0_.super.setResult(result);
                }
            }
        }
        , 0);
    }

    @Override
    public void finishWithResult(final int result) {
        boolean _byPassCheck = (Thread.currentThread() == Looper.getMainLooper().getThread());
        if (_byPassCheck) {
            if (!viewDestroyed_) {
                super.finishWithResult(result);
            }
            return;
        }

        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment0_.super.finishWithResult(result);
                }
            }
        }
        , 0);
    }

    @Override
    public void finishWithResult(final int result, final Intent data) {
        // Both result and data are captured by the posted task and used only if the view still
        // exists when it runs.
        boolean _byPassCheck = (Thread.currentThread() == Looper.getMainLooper().getThread());
        if (_byPassCheck) {
            if (!viewDestroyed_) {
                super.finishWithResult(result, data);
            }
            return;
        }

        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment0_.super.finishWithResult(result, data);
                }
            }
        }
        , 0);
    }

    @Override
    public void setToolbarTitle(final CharSequence text) {
        boolean _byPassCheck = (Thread.currentThread() == Looper.getMainLooper().getThread());
        if (_byPassCheck) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(text);
            }
            return;
        }

        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment0_.super.setToolbarTitle(text);
                }
            }
        }
        , 0);
    }

    @Override
    public void setToolbarTitle(final int resId) {
        boolean _byPassCheck = (Thread.currentThread() == Looper.getMainLooper().getThread());
        if (_byPassCheck) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(resId);
            }
            return;
        }

        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment0_.super.setToolbarTitle(resId);
                }
            }
        }
        , 0);
    }

    @Override
    public void setToolbarTitleColor(final int color) {
        boolean _byPassCheck = (Thread.currentThread() == Looper.getMainLooper().getThread());
        if (_byPassCheck) {
            if (!viewDestroyed_) {
                super.setToolbarTitleColor(color);
            }
            return;
        }

        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment0_.super.setToolbarTitleColor(color);
                }
            }
        }
        , 0);
    }

    @Override
    public void setToolbarIcon(final int resId) {
        boolean _byPassCheck = (Thread.currentThread() == Looper.getMainLooper().getThread());
        if (_byPassCheck) {
            if (!viewDestroyed_) {
                super.setToolbarIcon(resId);
            }
            return;
        }

        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment0_.super.setToolbarIcon(resId);
                }
            }
        }
        , 0);
    }

    @Override
    public void addActionItem(final View view) {
        // The posted task holds the passed view until it runs.
        boolean _byPassCheck = (Thread.currentThread() == Looper.getMainLooper().getThread());
        if (_byPassCheck) {
            if (!viewDestroyed_) {
                super.addActionItem(view);
            }
            return;
        }

        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment0_.super.addActionItem(view);
                }
            }
        }
        , 0);
    }

    @Override
    public void removeActionItem(final View view) {
        boolean _byPassCheck = (Thread.currentThread() == Looper.getMainLooper().getThread());
        if (_byPassCheck) {
            if (!viewDestroyed_) {
                super.removeActionItem(view);
            }
            return;
        }

        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment0_.super.removeActionItem(view);
                }
            }
        }
        , 0);
    }

    @Override
    public void clearActionItem() {
        boolean _byPassCheck = (Thread.currentThread() == Looper.getMainLooper().getThread());
        if (_byPassCheck) {
            if (!viewDestroyed_) {
                super.clearActionItem();
            }
            return;
        }

        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment0_.super.clearActionItem();
                }
            }
        }
        , 0);
    }

    @Override
    public void hideKeyboard() {
        boolean _byPassCheck = (Thread.currentThread() == Looper.getMainLooper().getThread());
        if (_byPassCheck) {
            if (!viewDestroyed_) {
                super.hideKeyboard();
            }
            return;
        }

        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment0_.super.hideKeyboard();
                }
            }
        }
        , 0);
    }

    /**
     * Builder for ChatDescriptionFragment0_; args comes from the FragmentBuilder base class.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ChatDescriptionFragment0>
    {


        @Override
        public ChatDescriptionFragment0 build() {
            // The subclass is created so its lifecycle wiring applies, and the arguments Bundle is
            // attached before the fragment is returned.
            ChatDescriptionFragment0_ fragment_ = new ChatDescriptionFragment0_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }


}
