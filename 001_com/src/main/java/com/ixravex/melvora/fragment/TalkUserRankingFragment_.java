/*
 * Subclass of TalkUserRankingFragment, built on AndroidAnnotations, that wires its dependencies
 * and views into the lifecycle. onCreate registers it on its own view notifier and fills in the
 * presenter and app fields. onCreateView inflates the layout and marks the view live, and
 * onViewCreated fires the notifier so onViewChanged binds every view field and then calls init().
 * onDestroyView nulls every binding and marks the view destroyed. The overridden UI helpers use
 * that flag to drop calls made while no view exists, and post off-main-thread calls to the UI
 * thread.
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.presenter.impl.TalkUserRankingPresenterImpl_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TalkUserRankingFragment_
    extends TalkUserRankingFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. It is made current only during onCreate, so listeners
     * registered there attach to it and not to another component's notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Starts true, so UI helper calls made before onCreateView are dropped. It is flipped to false
     * in onCreateView and back to true at the end of onDestroyView.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this instance's notifier and returns the one it displaced.
        // init_ must run between the two swaps so its registration lands here, and the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups go through the content view kept from onCreateView. Before creation or after
        // onDestroyView, they return null instead of throwing.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view .findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the superclass produces no view, so a view built higher
        // in the chain takes precedence.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.talk_user_ranking_fragment, container, false);
        }
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // super runs first, so presenter.onDestroy in the base class still sees bound views. Only
        // then are the references released and the flag set.
        super.onDestroyView();
        contentView_ = null;
        rank1Layout = null;
        rank2Layout = null;
        rank3Layout = null;
        preLayout = null;
        myLayout = null;
        nextLayout = null;
        loading = null;
        icon1 = null;
        icon2 = null;
        icon3 = null;
        preIcon = null;
        myIcon = null;
        nextIcon = null;
        nick1 = null;
        nick2 = null;
        nick3 = null;
        point1 = null;
        point2 = null;
        point3 = null;
        prePoint = null;
        myPoint = null;
        nextPoint = null;
        preRank = null;
        myRank = null;
        nextRank = null;
        preNick = null;
        myNick = null;
        nextNick = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just made
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
        // Needs an attached activity, which is why this runs from onCreate and not from the
        // constructor.
        presenter = TalkUserRankingPresenterImpl_.getInstance_(getLifecycleActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on this fragment once the view exists, so the bindings see the
        // freshly inflated hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TalkUserRankingFragment_.FragmentBuilder_ builder() {
        return new TalkUserRankingFragment_.FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never stored, and the cast is unchecked.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // A second put for the same class replaces the earlier bean.
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field is looked up through internalFindViewById. An id missing from the layout
        // leaves that field null without failing here.
        rank1Layout = hasViews.internalFindViewById(R.id.rank1Layout);
        rank2Layout = hasViews.internalFindViewById(R.id.rank2Layout);
        rank3Layout = hasViews.internalFindViewById(R.id.rank3Layout);
        preLayout = hasViews.internalFindViewById(R.id.preLayout);
        myLayout = hasViews.internalFindViewById(R.id.myLayout);
        nextLayout = hasViews.internalFindViewById(R.id.nextLayout);
        loading = hasViews.internalFindViewById(R.id.loading);
        icon1 = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.icon1));
        icon2 = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.icon2));
        icon3 = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.icon3));
        preIcon = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.preIcon));
        myIcon = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.myIcon));
        nextIcon = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.nextIcon));
        nick1 = ((TextView) hasViews.internalFindViewById(R.id.nick1));
        nick2 = ((TextView) hasViews.internalFindViewById(R.id.nick2));
        nick3 = ((TextView) hasViews.internalFindViewById(R.id.nick3));
        point1 = ((TextView) hasViews.internalFindViewById(R.id.point1));
        point2 = ((TextView) hasViews.internalFindViewById(R.id.point2));
        point3 = ((TextView) hasViews.internalFindViewById(R.id.point3));
        prePoint = ((TextView) hasViews.internalFindViewById(R.id.prePoint));
        myPoint = ((TextView) hasViews.internalFindViewById(R.id.myPoint));
        nextPoint = ((TextView) hasViews.internalFindViewById(R.id.nextPoint));
        preRank = ((TextView) hasViews.internalFindViewById(R.id.preRank));
        myRank = ((TextView) hasViews.internalFindViewById(R.id.myRank));
        nextRank = ((TextView) hasViews.internalFindViewById(R.id.nextRank));
        preNick = ((TextView) hasViews.internalFindViewById(R.id.preNick));
        myNick = ((TextView) hasViews.internalFindViewById(R.id.myNick));
        nextNick = ((TextView) hasViews.internalFindViewById(R.id.nextNick));
        // Runs last because init starts the presenter, which may immediately use any of the views
        // bound above.
        init();
    }

    @Override
    public void toast(final CharSequence message) {
        // On the main thread the call runs at once, but only while a view exists. From any other
        // thread it is posted with an empty id and zero delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The flag is checked again when the task runs, because the view may have been
                // destroyed between posting and execution.
                if (!viewDestroyed_) {
                    TalkUserRankingFragment_.super.toast(message);
                }
            }
        }, 0L);
    }

    @Override
    public void toast(final int textRes) {
        // The resource-id variant follows the same main-thread and destroyed-view rules as the
        // CharSequence variant.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(textRes);
            }
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    TalkUserRankingFragment_.super.toast(textRes);
                }
            }
        }, 0L);
    }

    @Override
    public void startActivity(final Intent intent) {
        // A startActivity call made after onDestroyView is dropped, not deferred, so callers get
        // no signal that navigation did not happen.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    TalkUserRankingFragment_.super.startActivity(intent);
                }
            }
        }, 0L);
    }

    @Override
    public void finish() {
        // finish follows the same dispatch: immediate on the main thread, otherwise queued, and
        // skipped if the view is gone by then.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finish();
            }
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    TalkUserRankingFragment_.super.finish();
                }
            }
        }, 0L);
    }

    @Override
    public void setResult(final int result) {
        // The result code is captured as a final so the posted Runnable can pass it on unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setResult(result);
            }
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    TalkUserRankingFragment_.super.setResult(result);
                }
            }
        }, 0L);
    }

    @Override
    public void finishWithResult(final int result) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result);
            }
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    TalkUserRankingFragment_.super.finishWithResult(result);
                }
            }
        }, 0L);
    }

    @Override
    public void finishWithResult(final int result, final Intent data) {
        // Both the code and the Intent are captured for the posted task. The Intent is passed by
        // reference, so later changes by the caller before the task runs are seen.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result, data);
            }
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    TalkUserRankingFragment_.super.finishWithResult(result, data);
                }
            }
        }, 0L);
    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        // Toolbar title updates are skipped entirely while no view is present.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(title);
            }
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    TalkUserRankingFragment_.super.setToolbarTitle(title);
                }
            }
        }, 0L);
    }

    @Override
    public void setToolbarTitle(final int resId) {
        // The resource-id title follows the same guarded, main-thread-only path.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(resId);
            }
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    TalkUserRankingFragment_.super.setToolbarTitle(resId);
                }
            }
        }, 0L);
    }

    @Override
    public void setToolbarTitleColor(final int color) {
        // The colour value is forwarded unchanged when the guard passes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitleColor(color);
            }
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    TalkUserRankingFragment_.super.setToolbarTitleColor(color);
                }
            }
        }, 0L);
    }

    @Override
    public void setToolbarIcon(final int resId) {
        // Icon changes use the same thread check and destroyed-view guard as the other toolbar
        // setters.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarIcon(resId);
            }
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    TalkUserRankingFragment_.super.setToolbarIcon(resId);
                }
            }
        }, 0L);
    }

    @Override
    public void addActionItem(final View view) {
        // The View is captured for the Runnable, so the queued task adds the very instance passed
        // here.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.addActionItem(view);
            }
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    TalkUserRankingFragment_.super.addActionItem(view);
                }
            }
        }, 0L);
    }

    @Override
    public void removeActionItem(final View view) {
        // A removal posted from a background thread runs after any earlier posted action-item
        // changes, in queue order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.removeActionItem(view);
            }
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    TalkUserRankingFragment_.super.removeActionItem(view);
                }
            }
        }, 0L);
    }

    @Override
    public void clearActionItem() {
        // Clearing is guarded like the other action-item calls, so it does nothing while the view
        // is destroyed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.clearActionItem();
            }
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    TalkUserRankingFragment_.super.clearActionItem();
                }
            }
        }, 0L);
    }

    @Override
    public void hideKeyboard() {
        // Keyboard hiding needs a live view, hence the same viewDestroyed_ guard.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.hideKeyboard();
            }
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    TalkUserRankingFragment_.super.hideKeyboard();
                }
            }
        }, 0L);
    }

    /**
     * Builds fragments through FragmentBuilder, carrying arguments collected on the builder into
     * the new instance.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<TalkUserRankingFragment_.FragmentBuilder_, TalkUserRankingFragment>
    {


        @Override
        public TalkUserRankingFragment build() {
            // Always instantiates this subclass, because the wiring above exists only here, but
            // returns it as the base type.
            TalkUserRankingFragment_ fragment_ = new TalkUserRankingFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
