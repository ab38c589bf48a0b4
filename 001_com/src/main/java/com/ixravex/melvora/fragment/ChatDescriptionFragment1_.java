/*
 * Extends ChatDescriptionFragment1 with view setup and thread handling: onCreateView inflates
 * chat_description_fragment_1 unless the superclass returned a view, and onViewCreated fires this
 * fragment's notifier, whose onViewChanged callback looks up title, subtitle, nameTitle and
 * nameEdit, wires the complete button and then calls init. The flag viewDestroyed_ is the shared
 * state: false from onCreateView until onDestroyView, true otherwise. Each toast, finish, result,
 * toolbar, action item and keyboard override reads it, running the parent method directly on the
 * main thread or posting it there from other threads, and skipping it once the view is gone.
 * Instances come from builder(), which attaches the argument bundle.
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
import android.widget.EditText;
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

public final class ChatDescriptionFragment1_
    extends ChatDescriptionFragment1
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered in init_ and is fired from onViewCreated; each fragment
     * instance has its own.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class; putBean replaces any earlier bean of the same class and getBean
     * returns null for a class never stored.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Null before onCreateView and after onDestroyView, which makes internalFindViewById return
     * null in those windows.
     */
    private View contentView_;
    /**
     * Volatile because lifecycle callbacks write it on the main thread while the wrappers below
     * may read it from any thread; it starts true, so calls made before a view exists are dropped.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the listener registration inside init_ lands on it,
        // then restores the previous one after super.onCreate so surrounding code keeps its own
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so inputMethodManager and app are already set when the base
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply its own view; the layout is inflated only when it returns
        // null, with attachToRoot false since the fragment framework adds the view to the
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.chat_description_fragment_1, container, false);
        }
        // From here on the wrapped UI calls below are carried out instead of skipped.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the root and the four bound widgets so nothing points at the destroyed hierarchy;
        // onViewChanged assigns them again when a new view is created.
        contentView_ = null;
        title = null;
        subtitle = null;
        nameTitle = null;
        nameEdit = null;
        // Set after super.onDestroyView, so later wrapper calls, and queued tasks that have not
        // yet run, are ignored.
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on this fragment after the base class has handled the new view, so
        // binding and init happen once per created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ChatDescriptionFragment1_.FragmentBuilder_ builder() {
        return new ChatDescriptionFragment1_.FragmentBuilder_();
    }

    @Override
    public <T >T getBean(Class<T> clazz) {
        // Returns null for a class that was never stored; the cast is unchecked.
        return ((T)(beans_.get(clazz)));
    }

    @Override
    public <T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves the matching field null.
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        subtitle = ((TextView) hasViews.internalFindViewById(R.id.subtitle));
        nameTitle = ((TextView) hasViews.internalFindViewById(R.id.nameTitle));
        nameEdit = ((EditText) hasViews.internalFindViewById(R.id.nameEdit));
        View view_complete = hasViews.internalFindViewById(R.id.complete);
        // The complete button is optional; without it no click handler is set and complete is
        // never triggered from here.
        if (view_complete!= null) {
            view_complete.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChatDescriptionFragment1_.this.complete();
                }

            }
            );
        }
        // init runs last, after the widgets are bound, and again each time a view is recreated.
        init();
    }

    /**
     * Returned by builder(); the args bundle filled through the FragmentBuilder base is handed to
     * the new fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ChatDescriptionFragment1_.FragmentBuilder_, ChatDescriptionFragment1 >
    {


        @Override
        public ChatDescriptionFragment1 build() {
            // Creates this subclass rather than ChatDescriptionFragment1, so the lifecycle wiring
            // above applies to the returned fragment.
            ChatDescriptionFragment1_ fragment_ = new ChatDescriptionFragment1_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    public void toast(final CharSequence resId) {
        // On the main thread the call runs at once if the view is alive; from any other thread it
        // is posted to the main thread with zero delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(resId);
            }
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Checked again when the task runs, since the view may be destroyed between
                // posting and running; a toast posted from a worker just before onDestroyView is
                // then dropped.
                if (!viewDestroyed_) {
                    ChatDescriptionFragment1_.super.toast(resId);
                }
            }

        }, 0);
    }

    @Override
    public void toast(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(resId);
            }
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment1_.super.toast(resId);
                }
            }

        }, 0);
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Starting an activity is skipped, not queued, while viewDestroyed_ is true, including
            // before onCreateView.
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment1_.super.startActivity(intent);
                }
            }

        }, 0);
    }

    @Override
    public void finish() {
        // From a background thread finish is posted, and if the view is gone by the time it runs
        // nothing happens.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finish();
            }
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment1_.super.finish();
                }
            }

        }, 0);
    }

    @Override
    public void setResult(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setResult(resId);
            }
            return ;
        }
        // The int is a final parameter so the posted runnable can still read it when it runs.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment1_.super.setResult(resId);
                }
            }

        }, 0);
    }

    @Override
    public void finishWithResult(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(resId);
            }
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment1_.super.finishWithResult(resId);
                }
            }

        }, 0);
    }

    /**
     * Both arguments are final so the runnable can use them; it captures the Intent reference and
     * passes it on when the task runs.
     */
    @Override
    public void finishWithResult(final int resId, final Intent data) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(resId, data);
            }
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment1_.super.finishWithResult(resId, data);
                }
            }

        }, 0);
    }

    @Override
    public void setToolbarTitle(final CharSequence text) {
        // Toolbar updates from other threads are routed through the main thread, where Android
        // allows views to be touched.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(text);
            }
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment1_.super.setToolbarTitle(text);
                }
            }

        }, 0);
    }

    @Override
    public void setToolbarTitle(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(resId);
            }
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment1_.super.setToolbarTitle(resId);
                }
            }

        }, 0);
    }

    @Override
    public void setToolbarTitleColor(final int color) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitleColor(color);
            }
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment1_.super.setToolbarTitleColor(color);
                }
            }

        }, 0);
    }

    @Override
    public void setToolbarIcon(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarIcon(resId);
            }
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment1_.super.setToolbarIcon(resId);
                }
            }

        }, 0);
    }

    @Override
    public void addActionItem(final View view) {
        // The View argument is captured as well, so a view passed from a worker thread is only
        // added if the fragment's view still exists when the task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.addActionItem(view);
            }
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment1_.super.addActionItem(view);
                }
            }

        }, 0);
    }

    @Override
    public void removeActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.removeActionItem(view);
            }
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment1_.super.removeActionItem(view);
                }
            }

        }, 0);
    }

    @Override
    public void clearActionItem() {
        // Clearing action items after the view is destroyed is skipped rather than deferred.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.clearActionItem();
            }
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment1_.super.clearActionItem();
                }
            }

        }, 0);
    }

    @Override
    public void hideKeyboard() {
        // Hiding the keyboard is likewise dropped once viewDestroyed_ is true, on whichever thread
        // the call arrives.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.hideKeyboard();
            }
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    ChatDescriptionFragment1_.super.hideKeyboard();
                }
            }

        }, 0);
    }

}
