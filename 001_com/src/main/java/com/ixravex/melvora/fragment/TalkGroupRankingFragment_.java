/*
 * Subclasses the ranking fragment to do the wiring its annotations declare. onCreate swaps in this
 * fragment's notifier, registers the fragment as a view-change listener and resolves the app,
 * input manager, presenter and adapter. onCreateView inflates the layout if the superclass returns
 * none. onViewCreated then fires the notifier, so onViewChanged binds groupList and loading and
 * calls init. The viewDestroyed_ flag is shared by the UI-forwarding overrides, which run inline
 * on the main thread or post to it, and drop the call once the view is gone.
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
import com.ixravex.melvora.fragment.adapter.TalkGroupRankingAdapter_;
import com.ixravex.melvora.fragment.presenter.impl.TalkGroupRankingPresenterImpl_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TalkGroupRankingFragment_
    extends TalkGroupRankingFragment
    implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Root view returned by onCreateView; view lookups resolve against it, and it is cleared in
     * onDestroyView.
     */
    private View contentView_;
    /**
     * Holds this fragment's view-change listeners; filled during onCreate and fired from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store backing getBean and putBean, keyed by class, so each class maps to at most one
     * instance.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Starts true so that UI calls made before onCreateView are dropped; volatile because posted
     * runnables read it when they run on the main thread.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previously installed notifier, so registrations made inside
        // init_ land in this fragment's notifier, and the old one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null instead of throwing when asked for a view before creation or after
        // destruction.
        return ((this.contentView_ == null)?null:((T) this.contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout from the superclass takes precedence; the annotated layout is inflated only
        // when it returns null.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.talk_group_ranking_fragment, container, false);
        }
        // From here on the forwarding overrides let UI calls through.
        viewDestroyed_ = false;
        return this.contentView_;
    }

    @Override
    public void onDestroyView() {
        // The superclass runs first, so presenter.onDestroy still sees the bound views; after
        // that, the references are cleared so the destroyed hierarchy is not held.
        super.onDestroyView();
        this.contentView_ = null;
        this.groupList = null;
        this.loading = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        // Must run before onViewCreated fires the notifier, otherwise onViewChanged would never be
        // called.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        this.app = BaseApp_.getInstance();
        // Presenter and adapter are resolved with the host activity as context and this fragment
        // passed as the second argument.
        this.presenter = TalkGroupRankingPresenterImpl_.getInstance_(getLifecycleActivity(), this);
        this.adapter = TalkGroupRankingAdapter_.getInstance_(getLifecycleActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the superclass has handled the new view, and drives onViewChanged below.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never stored.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are bound from the fresh content view before init uses them; a missing id leaves
        // the field null.
        groupList = hasViews.internalFindViewById(R.id.groupList);
        loading = hasViews.internalFindViewById(R.id.loading);

        init();
    }

    @Override
    public void toast(final CharSequence message) {
        // On the main thread the call runs at once, but only while the view exists. From any other
        // thread it is posted with zero delay and the flag is checked again when the runnable
        // runs, because the view may be destroyed in between.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        } else {
            // The empty string is the task id passed to the executor; the final argument is a 0 ms
            // delay.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkGroupRankingFragment_.super.toast(message);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void toast(final int resId) {
        // Same pattern as the CharSequence toast, keyed by a string resource id.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.toast(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkGroupRankingFragment_.super.toast(resId);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        // Starting an activity is also skipped when the view is gone, including when the view goes
        // away while the posted task waits.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkGroupRankingFragment_.super.startActivity(intent);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void finish() {
        // Posted finish requests are silently dropped if the view has been destroyed by the time
        // they run.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.finish();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkGroupRankingFragment_.super.finish();
                    }
                }

            }, 0);
        }
    }

    @Override
    public void setResult(final int result) {
        // The result code is captured by the runnable, so the value at call time is the one
        // applied later.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.setResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkGroupRankingFragment_.super.setResult(result);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void finishWithResult(final int result) {
        // Same main-thread check and destroyed-view guard as finish.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkGroupRankingFragment_.super.finishWithResult(result);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void finishWithResult(final int result, final Intent data) {
        // The result code and the intent are both captured for the posted path.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result, data);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkGroupRankingFragment_.super.finishWithResult(result, data);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence text) {
        // Toolbar title updates follow the same run-now-or-post rule and are dropped once the view
        // is destroyed.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(text);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkGroupRankingFragment_.super.setToolbarTitle(text);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void setToolbarTitle(final int resId) {
        // Resource-id overload of the title setter, guarded the same way.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkGroupRankingFragment_.super.setToolbarTitle(resId);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void setToolbarTitleColor(final int color) {
        // Color argument is passed through unchanged on both paths.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitleColor(color);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkGroupRankingFragment_.super.setToolbarTitleColor(color);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void setToolbarIcon(final int resId) {
        // Icon resource id is forwarded only while the view exists.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.setToolbarIcon(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkGroupRankingFragment_.super.setToolbarIcon(resId);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void addActionItem(final View view) {
        // Adding an action view is skipped after destruction, so a view handed in late is never
        // attached.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.addActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkGroupRankingFragment_.super.addActionItem(view);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void removeActionItem(final View view) {
        // Removal is guarded the same way, so a removal posted after destruction does nothing.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.removeActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkGroupRankingFragment_.super.removeActionItem(view);
                    }
                }

            }, 0);
        }
    }

    @Override
    public void clearActionItem() {
        // Clearing all action items follows the same guard.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.clearActionItem();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkGroupRankingFragment_.super.clearActionItem();
                    }
                }

            }, 0);
        }
    }

    @Override
    public void hideKeyboard() {
        // Hiding the keyboard is skipped once the view is gone, on both the direct and the posted
        // path.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.hideKeyboard();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkGroupRankingFragment_.super.hideKeyboard();
                    }
                }

            }, 0);
        }
    }

    /**
     * Builder that collects arguments and creates this subclass, so the wiring above always runs.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<TalkGroupRankingFragment_.FragmentBuilder_, TalkGroupRankingFragment> {


        @Override
        public TalkGroupRankingFragment build() {
            TalkGroupRankingFragment_ fragment_ = new TalkGroupRankingFragment_();
            // args holds whatever the builder collected; it is attached before the fragment is
            // handed out.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
