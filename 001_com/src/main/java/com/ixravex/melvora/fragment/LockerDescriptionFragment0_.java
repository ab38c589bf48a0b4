/*
 * Adds view binding, dependency setup and lifecycle guards to LockerDescriptionFragment0. onCreate
 * temporarily installs this fragment's own notifier so that init_ registers the fragment as a view
 * listener and sets inputMethodManager, app and prefUtil. onCreateView keeps the inflated root,
 * and onViewCreated fires the notifier, which calls onViewChanged. That method binds the views,
 * attaches the name text watcher and then calls init(). Each UI-forwarding override (toast,
 * startActivity, finish, toolbar and action-item calls, hideKeyboard) runs only while
 * viewDestroyed_ is false, and calls made off the main thread are posted to it first.
 */
package com.ixravex.melvora.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.PrefUtil_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LockerDescriptionFragment0_
        extends LockerDescriptionFragment0
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance: it is made current during onCreate so the registration in
     * init_ lands on it, and it is fired once per view creation from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    /**
     * Root view kept from onCreateView. It is null before inflation and after onDestroyView, and
     * internalFindViewById depends on it.
     */
    private View contentView_;
    /**
     * Backs getBean and putBean with one entry per class; putting the same class again replaces
     * the earlier bean, and getBean returns null for a class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Gate read by every forwarding override. It starts true, so calls made before onCreateView
     * are dropped. onCreateView clears it and onDestroyView sets it again.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current; it is restored after
        // super.onCreate so the swap lasts only for this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the injected fields are already set when the parent's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        // Without a root view every lookup yields null, so a notification at that time would store
        // null into all bound fields.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's onCreateView is asked first; the layout is inflated only when it returns
        // null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.locker_description_fragment_0, container, false);
        }
        // From here on, the forwarding overrides pass their calls through.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the root and every bound view so they are not held past the view's lifetime; the
        // gate is set last, after the parent's teardown.
        contentView_ = null;
        this.scrollView = null;
        this.title = null;
        this.time = null;
        this.date = null;
        this.messageText = null;
        this.nameEdit = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Needs a non-null lifecycle activity at onCreate time; the cast assumes the input method
        // service is returned.
        this.inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        this.app = BaseApp_.getInstance();
        this.prefUtil = PrefUtil_.getInstance_(getLifecycleActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on each listener registered with this notifier, which here is this
        // fragment itself.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for building the fragment with arguments; see FragmentBuilder_.build.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Unchecked cast: the stored value is returned as T, relying on putBean having stored a
        // matching type.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is missing from the current root view, and the field
        // is then left null.
        this.scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.scrollView));
        this.title = ((TextView) hasViews.internalFindViewById(R.id.title));
        this.time = ((TextView) hasViews.internalFindViewById(R.id.time));
        this.date = ((TextView) hasViews.internalFindViewById(R.id.date));
        this.messageText = ((TextView) hasViews.internalFindViewById(R.id.messageText));
        this.nameEdit = ((EditText) hasViews.internalFindViewById(R.id.nameEdit));
        {
            // Looks the name field up again as a TextView to attach the watcher. If it is absent,
            // no watcher is added. Only afterTextChanged forwards, so each edit calls
            // nameEditAfterTextChanged once with the full text.
            TextView textView = ((TextView) hasViews.internalFindViewById(R.id.nameEdit));
            if (textView!= null) {
                textView.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        nameEditAfterTextChanged(s);
                    }

                });
            }
        }
        // init() runs last, so it sees every bound view and the watcher already in place.
        init();
    }

    @Override
    public void toast(final CharSequence message) {
        // On the main thread the call runs immediately, but only while the view exists. From any
        // other thread it is posted with no delay, and the gate is checked again when it runs,
        // because the view may be destroyed between posting and running. A dropped call gives no
        // error.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        // Qualified super reaches the parent's toast; a plain super.toast is not
                        // allowed inside the anonymous Runnable.
                        LockerDescriptionFragment0_.super.toast(message);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void toast(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDescriptionFragment0_.super.toast(resId);
                    }
                }
            }, 0);
        }
    }

    /**
     * Same gating as toast, so an activity launch requested after the view is gone is silently
     * ignored.
     */
    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDescriptionFragment0_.super.startActivity(intent);
                    }
                }
            }, 0);
        }
    }

    /**
     * Same gating; finishing is skipped once the view has been destroyed.
     */
    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finish();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDescriptionFragment0_.super.finish();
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
                        LockerDescriptionFragment0_.super.setResult(result);
                    }
                }
            }, 0);
        }
    }

    /**
     * Same gating. The result code is final so the posted Runnable can capture it.
     */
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
                        LockerDescriptionFragment0_.super.finishWithResult(result);
                    }
                }
            }, 0);
        }
    }

    /**
     * Same gating. Both the result and the data Intent are captured for a deferred run.
     */
    @Override
    public void finishWithResult(final int result, final Intent data) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result, data);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDescriptionFragment0_.super.finishWithResult(result, data);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(text);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDescriptionFragment0_.super.setToolbarTitle(text);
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
                        LockerDescriptionFragment0_.super.setToolbarTitle(resId);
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
                        LockerDescriptionFragment0_.super.setToolbarTitleColor(color);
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
                        LockerDescriptionFragment0_.super.setToolbarIcon(resId);
                    }
                }
            }, 0);
        }
    }

    /**
     * Same gating. The passed view is captured and added only if the fragment's view still exists
     * when the call runs.
     */
    @Override
    public void addActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.addActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDescriptionFragment0_.super.addActionItem(view);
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
                        LockerDescriptionFragment0_.super.removeActionItem(view);
                    }
                }
            }, 0);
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
                        LockerDescriptionFragment0_.super.clearActionItem();
                    }
                }
            }, 0);
        }
    }

    /**
     * Same gating, so the keyboard is not hidden after the view has been torn down.
     */
    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.hideKeyboard();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDescriptionFragment0_.super.hideKeyboard();
                    }
                }
            }, 0);
        }
    }

    /**
     * Builder whose args bundle becomes the fragment's arguments.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, LockerDescriptionFragment0> {


        @Override
        public LockerDescriptionFragment0 build() {
            // Creates this subclass rather than the base class, so the injection and binding above
            // take effect.
            LockerDescriptionFragment0_ fragment_ = new LockerDescriptionFragment0_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
