/*
 * Subclass of LockerDescriptionFragment1 that supplies the fragment's dependencies, its layout and
 * its view bindings, and routes UI calls onto the main thread. onCreate makes this instance's
 * notifier the current one while init_ registers the fragment as a listener and fills
 * inputMethodManager, app and prefUtil. onCreateView provides the root view, and onViewCreated
 * fires the notifier. That calls onViewChanged, which binds the title, text, image and check
 * views, attaches click handlers to the two layouts and then calls init(). The viewDestroyed_ flag
 * is false only between onCreateView and onDestroyView and gates every forwarded UI method, so
 * calls made without a live view are dropped.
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
import com.ixravex.melvora.util.PrefUtil_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LockerDescriptionFragment1_ extends LockerDescriptionFragment1
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier: onCreate makes it current so the registration in init_ lands here,
     * and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView; null before creation and after onDestroyView, which makes
     * internalFindViewById return null.
     */
    private View contentView_;
    /**
     * Beans keyed by class: getBean returns null for a class never stored, and a second putBean
     * for the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Starts true, so UI calls made before onCreateView are dropped; volatile so a write on one
     * thread is visible to reads on another.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, and it is put back after
        // super.onCreate so the swap lasts only for this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the injected fields are already set when the base
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        // With no content view, every lookup yields null, and onViewChanged then leaves the fields
        // null and attaches no click handlers.
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the superclass wins; only when it returns null is the layout
        // inflated, with attachToRoot false because the framework adds the returned view to
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.locker_description_fragment_1, container, false);
        }
        // From here until onDestroyView, the forwarding methods below pass their calls through.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and bound view references lets the old hierarchy be collected while
        // the fragment instance lives on; the next onCreateView and onViewChanged bind them again.
        contentView_ = null;
        title = null;
        maleText = null;
        femaleText = null;
        maleImage = null;
        femaleImage = null;
        maleCheck = null;
        femaleCheck = null;
        // Set last, so a task already queued on the main thread sees the view as gone and skips
        // its call.
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getLifecycleActivity must be non-null here, which holds because the framework attaches a
        // fragment before calling onCreate.
        inputMethodManager = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(getLifecycleActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged on the listeners in this notifier, this fragment among them, so views
        // are rebound and init() runs on every view creation, after super.onViewCreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Builder entry point: build() returns this subclass, typed as LockerDescriptionFragment1.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through hasViews.internalFindViewById, so a field stays null if its id
        // is absent from the inflated layout.
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        maleText = (TextView) hasViews.internalFindViewById(R.id.maleText);
        femaleText = (TextView) hasViews.internalFindViewById(R.id.femaleText);
        maleImage = (SimpleDraweeView) hasViews.internalFindViewById(R.id.maleImage);
        femaleImage = (SimpleDraweeView) hasViews.internalFindViewById(R.id.femaleImage);
        maleCheck = (SimpleDraweeView) hasViews.internalFindViewById(R.id.maleCheck);
        femaleCheck = (SimpleDraweeView) hasViews.internalFindViewById(R.id.femaleCheck);
        View view_femaleLayout = hasViews.internalFindViewById(R.id.femaleLayout);
        View view_maleLayout = hasViews.internalFindViewById(R.id.maleLayout);
        {
            // A handler is attached only when the layout contains that view; a tap on femaleLayout
            // calls femaleLayout(), and a tap on maleLayout calls maleLayout().
            if (view_femaleLayout != null) {
                view_femaleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LockerDescriptionFragment1_.this.femaleLayout();
                    }
                });
            }
            if (view_maleLayout != null) {
                view_maleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LockerDescriptionFragment1_.this.maleLayout();
                    }
                });
            }
        }
        // init() is called last so it can rely on every field above having been assigned.
        init();
    }

    @Override
    public void toast(final CharSequence message) {
        // On the main thread the call runs at once; from any other thread it is posted with zero
        // delay, and viewDestroyed_ is read again when the task runs because the view may be
        // destroyed between posting and running. In both paths the call is silently dropped
        // without a live view, for example a toast requested before onCreateView.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDescriptionFragment1_.super.toast(message);
                    }
                }
            }, 0L);
        }
    }

    /**
     * Same main-thread routing and viewDestroyed_ check as toast(CharSequence); every forwarding
     * method below in this class follows that pattern.
     */
    @Override
    public void toast(final int messageId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(messageId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDescriptionFragment1_.super.toast(messageId);
                    }
                }
            }, 0L);
        }
    }

    /**
     * Starting an activity is also skipped without a live view, so a request made after
     * onDestroyView has no effect.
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
                        LockerDescriptionFragment1_.super.startActivity(intent);
                    }
                }
            }, 0L);
        }
    }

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
                        LockerDescriptionFragment1_.super.finish();
                    }
                }
            }, 0L);
        }
    }

    /**
     * From a background thread the result is set only on a later main-loop turn, so a caller
     * cannot assume it is in place when this returns.
     */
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
                        LockerDescriptionFragment1_.super.setResult(result);
                    }
                }
            }, 0L);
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
                        LockerDescriptionFragment1_.super.finishWithResult(result);
                    }
                }
            }, 0L);
        }
    }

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
                        LockerDescriptionFragment1_.super.finishWithResult(result, data);
                    }
                }
            }, 0L);
        }
    }

    /**
     * The parameter title shadows the bound TextView field title; here it is the toolbar text
     * passed on to the superclass.
     */
    @Override
    public void setToolbarTitle(final CharSequence title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(title);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDescriptionFragment1_.super.setToolbarTitle(title);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void setToolbarTitle(final int id) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(id);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDescriptionFragment1_.super.setToolbarTitle(id);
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
                        LockerDescriptionFragment1_.super.setToolbarTitleColor(color);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void setToolbarIcon(final int id) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarIcon(id);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerDescriptionFragment1_.super.setToolbarIcon(id);
                    }
                }
            }, 0L);
        }
    }

    /**
     * The posted task keeps a reference to view until it runs, even if the call is then dropped.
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
                        LockerDescriptionFragment1_.super.addActionItem(view);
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
                        LockerDescriptionFragment1_.super.removeActionItem(view);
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
                        LockerDescriptionFragment1_.super.clearActionItem();
                    }
                }
            }, 0L);
        }
    }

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
                        LockerDescriptionFragment1_.super.hideKeyboard();
                    }
                }
            }, 0L);
        }
    }

    /**
     * Builder whose args bundle, filled through the FragmentBuilder setters, becomes the new
     * fragment's arguments.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, LockerDescriptionFragment1> {

        @Override
        public LockerDescriptionFragment1 build() {
            // The subclass is instantiated so that the injection, view binding and main-thread
            // routing above take effect.
            LockerDescriptionFragment1_ fragment_ = new LockerDescriptionFragment1_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
