/*
 * Adds dependency injection and view binding to LockerConfigBasicFragment. onCreate installs its
 * own view-change notifier, injects the input method service, app instance and presenter, and
 * registers a broadcast receiver that calls onLockerAutoOn. onCreateView supplies the layout, and
 * onViewCreated fires the notifier, so onViewChanged looks up the child views, attaches click
 * handlers and finally calls init. onDestroyView clears every view field and marks the view
 * destroyed. The UI-facing overrides at the bottom then run their parent versions on the main
 * thread, and only while a view exists. Instances are meant to be made through builder().
 */
package com.ixravex.melvora.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.presenter.impl.LockerConfigBasicPresenterImpl_;
import com.ixravex.melvora.widget.ConfigOnOffView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LockerConfigBasicFragment_ extends LockerConfigBasicFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Collects listeners registered during init_. It is the globally current notifier only for the
     * span of onCreate, so registerOnViewChangedListener lands here and not in another component's
     * notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The view returned from onCreateView. It is null before creation and after onDestroyView, and
     * in those states internalFindViewById returns null for every id.
     */
    private View contentView_;

    /**
     * Per-instance registry behind getBean and putBean. Keys are classes, so putting a second bean
     * of the same class replaces the first, and getBean returns null for a class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Filled with the auto-on action in init_. That runs before onCreate registers the receiver
     * with this filter, so the filter is never empty when registered.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();

    /**
     * Hands each matching broadcast to onLockerAutoOn. It is registered on the hosting activity in
     * onCreate and unregistered in onDestroy, so it still fires between onDestroyView and
     * onDestroy.
     */
    private final BroadcastReceiver onLockerAutoOnReceiver_ = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            LockerConfigBasicFragment_.this.onLockerAutoOn();
        }

    };

    /**
     * Starts true so the UI-thread overrides drop calls made before onCreateView. It is set true
     * again in onDestroyView and false in onCreateView.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier and keeps the previous one, which is restored at the
        // end of onCreate so other components keep their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the injected fields and the intent filter are set before
        // the parent's onCreate and before the receiver is registered.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Registered on the activity, not the fragment; paired with unregisterReceiver in
        // onDestroy.
        getLifecycleActivity().registerReceiver(onLockerAutoOnReceiver_, intentFilter1_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Reads the field once into a local, so the null check and the lookup see the same view.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used when it returns one. Otherwise the layout is inflated without
        // attaching it to container, and the returned view is attached by the framework.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.locker_config_basic_fragment, container, false);
        }
        // From here the UI-thread overrides let calls through.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Parent teardown runs first. Then every injected view reference is dropped, so the old
        // hierarchy is not held, and onViewChanged refills them for the next view.
        super.onDestroyView();
        contentView_ = null;
        rootLayout = null;
        lockerOnOff = null;
        image = null;
        icon = null;
        time = null;
        date = null;
        messageEdit = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reads from the hosting activity, so the fragment must already be attached when onCreate
        // runs.
        inputMethodManager = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        app = BaseApp_.getInstance();
        // The presenter is bound to both the activity and this fragment.
        presenter = LockerConfigBasicPresenterImpl_.getInstance_(getLifecycleActivity(), this);
        // The only action the auto-on receiver listens for.
        intentFilter1_.addAction("com.ixravex.melvora.internal.BR_ACTION.LOCKSCREEN_AUTO_ON");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged after the parent's onViewCreated, so the lookups run against the
        // new contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The entry point for creating instances. build() returns this subclass, so the injection and
     * receiver wiring take effect.
     */
    public static LockerConfigBasicFragment_.FragmentBuilder_ builder() {
        return new LockerConfigBasicFragment_.FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is absent. The listener blocks below skip null views,
        // but the fields keep the null.
        rootLayout = (ConstraintLayout) hasViews.internalFindViewById(R.id.rootLayout);
        lockerOnOff = (ConfigOnOffView) hasViews.internalFindViewById(R.id.lockerOnOff);
        image = (SimpleDraweeView) hasViews.internalFindViewById(R.id.image);
        icon = (SimpleDraweeView) hasViews.internalFindViewById(R.id.icon);
        time = (TextView) hasViews.internalFindViewById(R.id.time);
        date = (TextView) hasViews.internalFindViewById(R.id.date);
        // Assigned without a cast: the generic return type is inferred from the field's declared
        // type.
        messageEdit = hasViews.internalFindViewById(R.id.messageEdit);
        // These three views are needed only for click wiring, so they stay local instead of
        // becoming fields.
        View view_timeEdit = hasViews.internalFindViewById(R.id.timeEdit);
        View view_iconEdit = hasViews.internalFindViewById(R.id.iconEdit);
        View view_imageEdit = hasViews.internalFindViewById(R.id.imageEdit);
        // The time text, the date text and the timeEdit view all open timeAndDate, so tapping any
        // of them behaves the same.
        if (time != null) {
            time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LockerConfigBasicFragment_.this.timeAndDate();
                }
            });
        }
        if (date != null) {
            date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LockerConfigBasicFragment_.this.timeAndDate();
                }
            });
        }
        if (view_timeEdit != null) {
            view_timeEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LockerConfigBasicFragment_.this.timeAndDate();
                }
            });
        }
        // Both the icon and the iconEdit view lead to iconEdit().
        if (icon != null) {
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LockerConfigBasicFragment_.this.iconEdit();
                }
            });
        }
        if (view_iconEdit != null) {
            view_iconEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LockerConfigBasicFragment_.this.iconEdit();
                }
            });
        }
        if (messageEdit != null) {
            messageEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LockerConfigBasicFragment_.this.messageEdit();
                }
            });
        }
        // Both imageEdit and the background image lead to backgroundEdit().
        if (view_imageEdit != null) {
            view_imageEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LockerConfigBasicFragment_.this.backgroundEdit();
                }
            });
        }
        if (image != null) {
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LockerConfigBasicFragment_.this.backgroundEdit();
                }
            });
        }
        // Runs last, once every view field and click listener is in place.
        init();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the parent's teardown, mirroring the registration made after
        // super.onCreate.
        getLifecycleActivity().unregisterReceiver(onLockerAutoOnReceiver_);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes by request code and passes only resultCode; the data intent is not forwarded. For
        // example, a result for 615 calls onMessageResult(resultCode). Any other code does nothing
        // beyond the parent's handling.
        switch (requestCode) {
            case 614:
                onClockResult(resultCode);
                break;
            case 615:
                onMessageResult(resultCode);
                break;
            case 616:
                onBackgroundResult(resultCode);
                break;
            case 617:
                onIconResult(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void toast(final CharSequence message) {
        // This override and each one after it follow one pattern. On the main thread the parent
        // method runs at once. From any other thread the call is posted through UiThreadExecutor
        // with an empty id and zero delay. Either way viewDestroyed_ is checked at the moment of
        // running, so a call made after onDestroyView, or posted and then overtaken by teardown,
        // is dropped.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        } else {
            // The argument is final so the runnable can still use it after this method returns.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerConfigBasicFragment_.super.toast(message);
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
                        LockerConfigBasicFragment_.super.toast(resId);
                    }
                }
            }, 0);
        }
    }

    /**
     * Starting an activity follows the same rule: while no view exists the request is dropped, not
     * queued.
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
                        LockerConfigBasicFragment_.super.startActivity(intent);
                    }
                }
            }, 0);
        }
    }

    /**
     * A finish requested from a background thread just before teardown never reaches the parent.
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
                        LockerConfigBasicFragment_.super.finish();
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
                        LockerConfigBasicFragment_.super.setResult(result);
                    }
                }
            }, 0);
        }
    }

    /**
     * Both finishWithResult overloads apply the same check, so neither the result nor the finish
     * is delivered without a live view.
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
                        LockerConfigBasicFragment_.super.finishWithResult(result);
                    }
                }
            }, 0);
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
                        LockerConfigBasicFragment_.super.finishWithResult(result, data);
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
                        LockerConfigBasicFragment_.super.setToolbarTitle(text);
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
                        LockerConfigBasicFragment_.super.setToolbarTitle(resId);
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
                        LockerConfigBasicFragment_.super.setToolbarTitleColor(color);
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
                        LockerConfigBasicFragment_.super.setToolbarIcon(resId);
                    }
                }
            }, 0);
        }
    }

    /**
     * The view to add is captured and passed unchanged to the parent on the main thread.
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
                        LockerConfigBasicFragment_.super.addActionItem(view);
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
                        LockerConfigBasicFragment_.super.removeActionItem(view);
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
                        LockerConfigBasicFragment_.super.clearActionItem();
                    }
                }
            }, 0);
        }
    }

    /**
     * The parent's hideKeyboard is reached only while the view exists, the same as every override
     * above.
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
                        LockerConfigBasicFragment_.super.hideKeyboard();
                    }
                }
            }, 0);
        }
    }

    /**
     * Builder whose args come from FragmentBuilder.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<LockerConfigBasicFragment_.FragmentBuilder_, LockerConfigBasicFragment> {

        @Override
        public LockerConfigBasicFragment build() {
            LockerConfigBasicFragment_ fragment_ = new LockerConfigBasicFragment_();
            // Arguments are attached before the new fragment is returned, so they are already set
            // when the fragment is added.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
