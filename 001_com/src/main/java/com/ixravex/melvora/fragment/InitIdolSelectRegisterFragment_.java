/*
 * Extends InitIdolSelectRegisterFragment to fill its injected fields, bind its views and click
 * handlers, and move UI calls onto the main thread. onCreate installs the instance's own
 * OnViewChangedNotifier while init_ registers this fragment and sets inputMethodManager and app;
 * onViewCreated then fires onViewChanged, which looks up each view, wires the three click targets
 * and finally calls init. viewDestroyed_ ties the UI overrides to the view's life, so each call
 * runs only between onCreateView and onDestroyView, directly on the main thread and as a
 * zero-delay posted task from other threads.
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

import com.facebook.drawee.view.SimpleDraweeView;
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

public final class InitIdolSelectRegisterFragment_
    extends InitIdolSelectRegisterFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier, so the registration in init_ and the later notifyViewChanged reach
     * only this fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view while it exists; internalFindViewById answers null before onCreateView and after
     * onDestroyView.
     */
    private View contentView_;
    /**
     * Class-keyed bean store behind getBean and putBean; it holds one bean per class, and a second
     * putBean for the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Starts true, so UI calls arriving before the view exists are dropped; volatile so a value
     * written on the main thread is visible to any thread that reads it.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier that was current, and it is restored after
        // super.onCreate, so registrations made elsewhere after this point do not land on this
        // fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so inputMethodManager and app are already set when the base
        // class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        // Unchecked cast: a caller asking for the wrong view type gets a ClassCastException at its
        // own assignment, not here.
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class wins. The layout is inflated only when
        // super.onCreateView gives null, with attachToRoot false because the fragment manager adds
        // the view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.init_idol_select_register_fragment, container, false);
        }
        // Cleared only once the view exists, which enables the UI overrides.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // super runs first, then each bound view field is nulled so the fragment holds no part of
        // the destroyed hierarchy; the flag is raised last, which turns still-queued UI tasks into
        // no-ops.
        super.onDestroyView();
        contentView_ = null;
        title = null;
        femaleText = null;
        maleText = null;
        femaleImage = null;
        maleImage = null;
        femaleCheck = null;
        maleCheck = null;
        nameEdit = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whatever notifier is current, which during onCreate is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // inputMethodManager comes from the activity that getLifecycleActivity returns, so that
        // activity must be non-null when onCreate runs.
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged with this fragment as the view source, after super.onViewCreated, so
        // the lookups go through internalFindViewById on contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static InitIdolSelectRegisterFragment_.FragmentBuilder_ builder() {
        return new InitIdolSelectRegisterFragment_.FragmentBuilder_();
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public<T extends Object> T getBean(Class<T> clazz) {
        // Returns null for a class with no stored bean; the cast is unchecked, so a wrong type
        // fails where the result is used.
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T extends Object> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigns the base class's view fields; an id missing from the layout leaves its field
        // null.
        title = hasViews.internalFindViewById(R.id.title);
        femaleText = hasViews.internalFindViewById(R.id.femaleText);
        maleText = hasViews.internalFindViewById(R.id.maleText);
        femaleImage = hasViews.internalFindViewById(R.id.femaleImage);
        maleImage = hasViews.internalFindViewById(R.id.maleImage);
        femaleCheck = hasViews.internalFindViewById(R.id.femaleCheck);
        maleCheck = hasViews.internalFindViewById(R.id.maleCheck);
        nameEdit = hasViews.internalFindViewById(R.id.nameEdit);
        // These three views are kept only as locals to attach click handlers; each is
        // null-checked, so a missing id skips its handler instead of throwing.
        View view_femaleLayout = hasViews.internalFindViewById(R.id.femaleLayout);
        View view_maleLayout = hasViews.internalFindViewById(R.id.maleLayout);
        View view_complete = hasViews.internalFindViewById(R.id.complete);
        // Each click delegates to the base-class method of the same name: femaleLayout, maleLayout
        // or complete.
        if (view_femaleLayout!= null) {
            view_femaleLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    InitIdolSelectRegisterFragment_.this.femaleLayout();
                }

            });
        }
        if (view_maleLayout!= null) {
            view_maleLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    InitIdolSelectRegisterFragment_.this.maleLayout();
                }

            });
        }
        if (view_complete!= null) {
            view_complete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    InitIdolSelectRegisterFragment_.this.complete();
                }

            });
        }
        // init runs last, once every field and click handler above is in place.
        init();
    }

    @Override
    public void toast(final CharSequence text) {
        // On the main thread the call runs at once if the view is alive. From another thread it is
        // posted with zero delay, and the flag is checked again when the task runs: a toast
        // requested from a worker just before onDestroyView is dropped when its task reaches the
        // main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(text);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    // Checked at run time rather than at posting time, because the view may be
                    // destroyed while the task waits.
                    if (!viewDestroyed_) {
                        InitIdolSelectRegisterFragment_.super.toast(text);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void toast(final int resId) {
        // Same routing as toast(CharSequence), for a string resource id.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        InitIdolSelectRegisterFragment_.super.toast(resId);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        // A start requested while the view is gone is dropped, not deferred, and the caller gets
        // no sign of it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
        } else {
            // The intent and the other parameters are final so that the posted task can capture
            // them.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        InitIdolSelectRegisterFragment_.super.startActivity(intent);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void finish() {
        // As with every override here, finish takes no effect once onDestroyView has run, even
        // though the fragment object is still alive.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finish();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        InitIdolSelectRegisterFragment_.super.finish();
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void setResult(final int resultCode) {
        // setResult follows the same gate; a result set from another thread is applied only when
        // its posted task reaches the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setResult(resultCode);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        InitIdolSelectRegisterFragment_.super.setResult(resultCode);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void finishWithResult(final int resultCode) {
        // Both finishWithResult overloads share this routing and pass the code, and the intent
        // where given, to the base class unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(resultCode);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        InitIdolSelectRegisterFragment_.super.finishWithResult(resultCode);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void finishWithResult(final int resultCode, final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(resultCode, intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        InitIdolSelectRegisterFragment_.super.finishWithResult(resultCode, intent);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        // The toolbar setters for text, resource id, color and icon are gated the same way, so
        // none of them touch the UI after the view is destroyed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(title);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        InitIdolSelectRegisterFragment_.super.setToolbarTitle(title);
                    }
                }

            }, 0L);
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
                        InitIdolSelectRegisterFragment_.super.setToolbarTitle(resId);
                    }
                }

            }, 0L);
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
                        InitIdolSelectRegisterFragment_.super.setToolbarTitleColor(color);
                    }
                }

            }, 0L);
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
                        InitIdolSelectRegisterFragment_.super.setToolbarIcon(resId);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void addActionItem(final View view) {
        // Adding, removing and clearing action items are dropped when no view exists; a view added
        // from another thread joins only when its task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.addActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        InitIdolSelectRegisterFragment_.super.addActionItem(view);
                    }
                }

            }, 0L);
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
                        InitIdolSelectRegisterFragment_.super.removeActionItem(view);
                    }
                }

            }, 0L);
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
                        InitIdolSelectRegisterFragment_.super.clearActionItem();
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void hideKeyboard() {
        // hideKeyboard goes through the same gate, so it does nothing before onCreateView or after
        // onDestroyView.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.hideKeyboard();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        InitIdolSelectRegisterFragment_.super.hideKeyboard();
                    }
                }

            }, 0L);
        }
    }

    /**
     * Inherits the argument Bundle and its setters from FragmentBuilder; build is its only
     * addition.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<InitIdolSelectRegisterFragment_.FragmentBuilder_, InitIdolSelectRegisterFragment>
    {

        @Override
        public InitIdolSelectRegisterFragment build() {
            // Builds this subclass rather than the base class, so the wiring above takes place,
            // while the return type stays the base class.
            InitIdolSelectRegisterFragment_ fragment_ = new InitIdolSelectRegisterFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
