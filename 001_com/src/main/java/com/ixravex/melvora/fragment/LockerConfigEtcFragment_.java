/*
 * Completes LockerConfigEtcFragment by supplying its services, binding its views and click
 * handlers, and routing UI calls onto the main thread. onCreate installs this fragment's notifier,
 * runs init_ to register itself as a listener and fill the dependency fields, then restores the
 * previous notifier. onCreateView provides the root view and clears viewDestroyed_. onViewCreated
 * then fires onViewChanged, which looks up views, attaches click listeners and finally calls
 * init(). The UI overrides run immediately on the main thread or are posted there, and are skipped
 * whenever viewDestroyed_ is set.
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
import com.ixravex.melvora.fragment.presenter.impl.LockerConfigEtcPresenterImpl_;
import com.ixravex.melvora.util.PrefUtil_;
import com.ixravex.melvora.widget.ConfigView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LockerConfigEtcFragment_
    extends LockerConfigEtcFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during onCreate; onViewCreated fires it, so onViewChanged
     * only runs once the view hierarchy exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class, so it holds at most one bean per type, and putBean with an existing key
     * replaces the earlier bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Null before onCreateView and after onDestroyView, which makes internalFindViewById return
     * null in those windows.
     */
    private View contentView_;
    /**
     * Volatile because posted runnables read it on the main thread after it may have been written
     * elsewhere; it starts true so UI calls made before a view exists are dropped.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the shared current notifier makes the registerOnViewChangedListener call in
        // init_ land in this fragment's own notifier; the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the dependency fields are already set when the superclass
        // code executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Entry point for creating the fragment with arguments; build() yields this subclass, not the
     * bare LockerConfigEtcFragment.
     */
    public static LockerConfigEtcFragment_.FragmentBuilder_ builder() {
        return new LockerConfigEtcFragment_.FragmentBuilder_();
    }

    @SuppressWarnings({
        "unchecked"
    })
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // at the caller's assignment rather than here.
        return ((T) contentView_ ==null? null :(T) contentView_ .findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins; only when it returns null is the layout inflated, with
        // attachToRoot false because the fragment manager attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.locker_config_etc_fragment, container, false);
        }
        // From here on the UI-forwarding overrides stop discarding calls.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and the bound views prevents use of a dead hierarchy; setting the flag
        // last makes any still-queued runnables skip their work.
        contentView_ = null;
        lockerApp = null;
        messageUpdated = null;
        loading = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Uses the host activity from getLifecycleActivity, so the fragment must be attached when
        // onCreate runs.
        inputMethodManager = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(getLifecycleActivity());
        // The presenter receives this fragment along with the activity, presumably so it can call
        // back into it.
        presenter = LockerConfigEtcPresenterImpl_.getInstance_(getLifecycleActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Invokes onViewChanged on every listener registered in init_, which here is this
        // fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public<T> T getBean(Class<T> clazz) {
        // Returns null when no bean of that class was stored; the cast is unchecked.
        return ((T) beans_.get(clazz));
    }

    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these lookups yields null if the id is absent from the layout, and the null
        // checks below then skip attaching that listener.
        lockerApp = ((ConfigView) hasViews.internalFindViewById(R.id.lockerApp));
        messageUpdated = ((ConfigView) hasViews.internalFindViewById(R.id.messageUpdated));
        loading = hasViews.internalFindViewById(R.id.loading);
        // These two views are needed only for their click handlers, so they are kept as locals
        // rather than fields.
        View view_systemLock = hasViews.internalFindViewById(R.id.systemLock);
        View view_whiteList = hasViews.internalFindViewById(R.id.whiteList);
        if (view_systemLock!= null) {
            view_systemLock.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    systemLock();
                }

            }
            );
        }
        if (view_whiteList!= null) {
            view_whiteList.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    whiteList();
                }

            }
            );
        }
        if (lockerApp!= null) {
            lockerApp.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    lockerApp();
                }

            }
            );
        }
        if (messageUpdated!= null) {
            messageUpdated.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    messageUpdated();
                }

            }
            );
        }
        // Called last so init() sees every bound field and attached listener.
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // The superclass handles the result first; afterwards only request code 820 is routed to
        // onAppResult, and other codes end here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  820:
                onAppResult(resultCode);
                break;
        }
    }

    @Override
    public void toast(final CharSequence message) {
        // On the main thread the toast shows at once; from another thread it is posted with zero
        // delay, and if the view is destroyed before the runnable runs, the toast is silently
        // dropped.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        // Qualified super call reaches the superclass toast from inside the
                        // anonymous Runnable instead of re-entering this override.
                        LockerConfigEtcFragment_.super.toast(message);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void toast(final int resId) {
        // Same main-thread check and destroyed-view guard as the text toast, applied to a string
        // resource id.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerConfigEtcFragment_.super.toast(resId);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        // Launching is suppressed entirely while no view exists, so a start requested after
        // onDestroyView never happens.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerConfigEtcFragment_.super.startActivity(intent);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void finish() {
        // Posted calls re-check viewDestroyed_ at run time, not at call time, so a finish queued
        // just before destruction is dropped.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finish();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerConfigEtcFragment_.super.finish();
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setResult(final int result) {
        // The result is applied only while the view is alive; a late call from a worker thread has
        // no effect.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerConfigEtcFragment_.super.setResult(result);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void finishWithResult(final int result) {
        // Each finishWithResult overload keeps the same two-path pattern so callers on any thread
        // get identical guarding.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerConfigEtcFragment_.super.finishWithResult(result);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void finishWithResult(final int result, final Intent data) {
        // The Intent is captured as a final reference, so changes a caller makes to it before the
        // posted runnable runs are seen by the superclass.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result, data);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerConfigEtcFragment_.super.finishWithResult(result, data);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence text) {
        // Toolbar updates follow the same rule: applied directly on the main thread, otherwise
        // queued and discarded if the view has been destroyed meanwhile.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(text);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerConfigEtcFragment_.super.setToolbarTitle(text);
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
                        LockerConfigEtcFragment_.super.setToolbarTitle(resId);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setToolbarTitleColor(final int color) {
        // The color value is passed through unchanged to the superclass.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitleColor(color);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerConfigEtcFragment_.super.setToolbarTitleColor(color);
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
                        LockerConfigEtcFragment_.super.setToolbarIcon(resId);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void addActionItem(final View view) {
        // The passed view is captured by the runnable, so it stays referenced until the posted
        // task executes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.addActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerConfigEtcFragment_.super.addActionItem(view);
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
                        LockerConfigEtcFragment_.super.removeActionItem(view);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void clearActionItem() {
        // Clearing action items is also skipped once the view is destroyed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.clearActionItem();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerConfigEtcFragment_.super.clearActionItem();
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void hideKeyboard() {
        // Guarded like the other UI calls, which means hiding the keyboard after onDestroyView
        // does nothing.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.hideKeyboard();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerConfigEtcFragment_.super.hideKeyboard();
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Typed on LockerConfigEtcFragment so callers depend only on the base type while still getting
     * this subclass.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<LockerConfigEtcFragment_.FragmentBuilder_, LockerConfigEtcFragment>
    {


        @Override
        public LockerConfigEtcFragment build() {
            LockerConfigEtcFragment_ fragment_ = new LockerConfigEtcFragment_();
            // Arguments collected by the builder become the fragment's arguments before it is
            // returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
