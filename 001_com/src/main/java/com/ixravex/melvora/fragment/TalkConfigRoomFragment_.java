/*
 * Extends TalkConfigRoomFragment to wire its dependencies, inflate and bind its views, and send a
 * set of UI calls through the main thread. onCreate makes this fragment's notifier current, then
 * init_ registers the fragment with it and fills inputMethodManager, app, presenter and adapter
 * before the superclass onCreate runs. onCreateView supplies the view and clears viewDestroyed_,
 * and onViewCreated fires the notifier so onViewChanged binds roomList and the add button, then
 * calls init(). onDestroyView drops the view references and sets viewDestroyed_ again. Every
 * forwarded UI call checks that flag, so none reaches the superclass while no view exists.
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
import com.ixravex.melvora.fragment.adapter.TalkConfigRoomAdapter_;
import com.ixravex.melvora.fragment.presenter.impl.TalkConfigRoomPresenterImpl_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TalkConfigRoomFragment_
    extends TalkConfigRoomFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during init_; notified once from onViewCreated so view
     * binding happens after the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Starts true, so UI calls made before onCreateView are dropped; volatile so a write on one
     * thread is visible when the flag is read on another.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so the registration in init_ attaches to
        // it; the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the injected fields are already set when the superclass
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        View view = this.contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply its own view; the layout is inflated only when it returns
        // null, with attachToRoot false so the container is not attached here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.talk_config_room_fragment, container, false);
        }
        // From here on the guarded UI methods forward their calls instead of dropping them.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing contentView_ and roomList releases the destroyed view hierarchy and makes
        // internalFindViewById return null again.
        contentView_ = null;
        roomList = null;
        // Any runnable already queued by a guarded method checks this flag when it runs, so it is
        // skipped after the view is gone.
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Needs the host activity here, since init_ runs from onCreate; the same activity is also
        // passed to the presenter and adapter factories below.
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
        presenter = TalkConfigRoomPresenterImpl_.getInstance_(getLifecycleActivity(), this);
        adapter = TalkConfigRoomAdapter_.getInstance_(getLifecycleActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on the listeners registered in init_, which includes this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * builder().build() returns a new instance of this class carrying the builder's argument
     * bundle.
     */
    public static TalkConfigRoomFragment_.FragmentBuilder_ builder() {
        return new TalkConfigRoomFragment_.FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T_T extends Object> T_T getBean(Class<T_T> clazz) {
        // Returns null when nothing was stored for that exact Class key; a bean stored under a
        // supertype is not found for a subtype.
        return ((T_T) beans_.get(clazz));
    }

    @Override
    public <T_T extends Object> void putBean(Class<T_T> clazz, T_T bean) {
        // A second put for the same class replaces the earlier bean.
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Stays null if the layout has no view with this id.
        roomList = ((RecyclerView) hasViews.internalFindViewById(R.id.roomList));
        View view_add = hasViews.internalFindViewById(R.id.add);
        // The click listener is attached only when the layout contains the add view.
        if (view_add!= null) {
            view_add.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TalkConfigRoomFragment_.this.add();
                }

            }
            );
        }
        // Runs last so the superclass init can rely on roomList and the click handler already
        // being set.
        init();
    }

    @Override
    public void toast(final CharSequence message) {
        // Off the main thread the call is posted with delay 0 under an empty id; the
        // viewDestroyed_ check happens when the runnable runs, not when it is posted, so a view
        // destroyed in between still drops the call. On the main thread it runs at once, subject
        // to the same flag.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigRoomFragment_.super.toast(message);
                    }
                }

            }
            , 0);
        } else {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        }
    }

    @Override
    public void toast(final int resId) {
        // Same main-thread routing and viewDestroyed_ gate as the CharSequence overload.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigRoomFragment_.super.toast(resId);
                    }
                }

            }
            , 0);
        } else {
            if (!viewDestroyed_) {
                super.toast(resId);
            }
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        // Starting an activity is also skipped while no view exists, whichever thread calls it.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigRoomFragment_.super.startActivity(intent);
                    }
                }

            }
            , 0);
        } else {
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
        }
    }

    @Override
    public void finish() {
        // While viewDestroyed_ is true, finishing is dropped silently rather than deferred.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigRoomFragment_.super.finish();
                    }
                }

            }
            , 0);
        } else {
            if (!viewDestroyed_) {
                super.finish();
            }
        }
    }

    @Override
    public void setResult(final int result) {
        // Setting the result goes through the same gate; a call made before onCreateView has no
        // effect.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigRoomFragment_.super.setResult(result);
                    }
                }

            }
            , 0);
        } else {
            if (!viewDestroyed_) {
                super.setResult(result);
            }
        }
    }

    @Override
    public void finishWithResult(final int result) {
        // Posted calls keep the captured result value, so the value used is the one passed at call
        // time.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigRoomFragment_.super.finishWithResult(result);
                    }
                }

            }
            , 0);
        } else {
            if (!viewDestroyed_) {
                super.finishWithResult(result);
            }
        }
    }

    @Override
    public void finishWithResult(final int result, final Intent data) {
        // The intent is captured by reference in the posted runnable and delivered as-is when it
        // runs on the main thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigRoomFragment_.super.finishWithResult(result, data);
                    }
                }

            }
            , 0);
        } else {
            if (!viewDestroyed_) {
                super.finishWithResult(result, data);
            }
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence text) {
        // Posted calls run in posting order on the main thread, so repeated title updates from a
        // background thread apply in sequence.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigRoomFragment_.super.setToolbarTitle(text);
                    }
                }

            }
            , 0);
        } else {
            if (!viewDestroyed_) {
                super.setToolbarTitle(text);
            }
        }
    }

    @Override
    public void setToolbarTitle(final int resId) {
        // Resource-id variant of the title update, with the same routing and gate.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigRoomFragment_.super.setToolbarTitle(resId);
                    }
                }

            }
            , 0);
        } else {
            if (!viewDestroyed_) {
                super.setToolbarTitle(resId);
            }
        }
    }

    @Override
    public void setToolbarTitleColor(final int color) {
        // The colour value is passed through unchanged once the call reaches the main thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigRoomFragment_.super.setToolbarTitleColor(color);
                    }
                }

            }
            , 0);
        } else {
            if (!viewDestroyed_) {
                super.setToolbarTitleColor(color);
            }
        }
    }

    @Override
    public void setToolbarIcon(final int resId) {
        // Same routing; the icon is set only while the view exists.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigRoomFragment_.super.setToolbarIcon(resId);
                    }
                }

            }
            , 0);
        } else {
            if (!viewDestroyed_) {
                super.setToolbarIcon(resId);
            }
        }
    }

    @Override
    public void addActionItem(final View view) {
        // The view is captured and added on the main thread only if viewDestroyed_ is still false
        // by then.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigRoomFragment_.super.addActionItem(view);
                    }
                }

            }
            , 0);
        } else {
            if (!viewDestroyed_) {
                super.addActionItem(view);
            }
        }
    }

    @Override
    public void removeActionItem(final View view) {
        // A removal posted before onDestroyView and run after it is skipped.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigRoomFragment_.super.removeActionItem(view);
                    }
                }

            }
            , 0);
        } else {
            if (!viewDestroyed_) {
                super.removeActionItem(view);
            }
        }
    }

    @Override
    public void clearActionItem() {
        // Same gate; clearing items has no effect while no view exists.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigRoomFragment_.super.clearActionItem();
                    }
                }

            }
            , 0);
        } else {
            if (!viewDestroyed_) {
                super.clearActionItem();
            }
        }
    }

    @Override
    public void hideKeyboard() {
        // Hiding the keyboard is also skipped once the view is destroyed.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigRoomFragment_.super.hideKeyboard();
                    }
                }

            }
            , 0);
        } else {
            if (!viewDestroyed_) {
                super.hideKeyboard();
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<TalkConfigRoomFragment_.FragmentBuilder_, TalkConfigRoomFragment>
    {


        /**
         * Builds this subclass rather than the plain fragment, so injection and view binding take
         * place; args is the bundle the builder collected.
         */
        @Override
        public TalkConfigRoomFragment build() {
            TalkConfigRoomFragment_ fragment_ = new TalkConfigRoomFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
