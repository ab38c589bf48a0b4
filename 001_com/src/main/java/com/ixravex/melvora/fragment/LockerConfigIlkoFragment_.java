/*
 * Wraps LockerConfigIlkoFragment to supply its dependencies, bind its views and click handlers,
 * and route its UI calls to the main thread. onCreate makes this class's own notifier current
 * while init_ registers the fragment and fills inputMethodManager, app and prefUtil. onCreateView
 * records the root view, and onViewCreated then fires the notifier. That calls onViewChanged,
 * which looks up views, attaches click handlers and finally calls init(). The UI-facing overrides
 * run on the main thread, posting there when called from another thread, and do nothing once the
 * view is destroyed.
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

public final class LockerConfigIlkoFragment_ extends LockerConfigIlkoFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Made current only for the span of onCreate, so the registration in init_ lands here; it is
     * fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Starts true, so every UI wrapper below is a no-op before onCreateView; it is false only
     * between onCreateView and onDestroyView.
     */
    private volatile boolean viewDestroyed_ = true;

    /**
     * Backing store for getBean/putBean; getBean returns null for any class that was never put.
     */
    private Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Root view from onCreateView; it is null before creation and after onDestroyView, which makes
     * internalFindViewById return null in those windows.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the previously current notifier, which is restored after
        // super.onCreate so later fragments register with their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the injected fields are already set when the parent's
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if the id names a view of another type, the ClassCastException surfaces
        // where the caller assigns the result.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent class takes priority; the layout below is inflated only
        // when super returns null, and attachToRoot is false because the fragment manager adds it
        // to the container.
        View result = super.onCreateView(inflater, container, savedInstanceState);
        if (result == null) {
            result = inflater.inflate(R.layout.locker_config_ilko_fragment, container, false);
        }
        contentView_ = result;
        // From here on the wrapped UI calls execute instead of being dropped.
        viewDestroyed_ = false;
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing the field keeps no reference to the discarded view; the picture and button
        // views are locals in onViewChanged, so they need no clearing.
        ilkoUsage = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Requires the activity to be available during onCreate, since the service and PrefUtil_
        // are both looked up through it.
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(getLifecycleActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged(this), whose lookups go through internalFindViewById and so
        // depend on contentView_ having been set in onCreateView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks that id; a click handler is attached only
        // to views that were found.
        ilkoUsage = hasViews.internalFindViewById(R.id.ilkoUsage);
        View ilkoPictureView = hasViews.internalFindViewById(R.id.ilkoPicture);
        View ilkoButtonView = hasViews.internalFindViewById(R.id.ilkoButton);
        if (ilkoUsage != null) {
            ilkoUsage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ilkoUsage();
                }
            });
        }
        if (ilkoPictureView != null) {
            ilkoPictureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ilkoPicture();
                }
            });
        }
        if (ilkoButtonView != null) {
            ilkoButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ilkoButton();
                }
            });
        }
        // Called last so init() can rely on ilkoUsage and every click handler already being in
        // place.
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 135 is routed, passing just the result code to onUsageResult; the data
        // intent is ignored, and other codes get only the parent's handling.
        switch (requestCode) {
            case 135:
                onUsageResult(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void toast(final CharSequence text) {
        // Pattern shared by every wrapper below: on the main thread the parent method runs at
        // once, and otherwise it is posted to the main thread with no delay. viewDestroyed_ is
        // checked again when the posted task runs. For example, if a background thread calls toast
        // and the view is destroyed before the task runs, no toast is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                LockerConfigIlkoFragment_.super.toast(text);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerConfigIlkoFragment_.super.toast(text);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void toast(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                LockerConfigIlkoFragment_.super.toast(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerConfigIlkoFragment_.super.toast(resId);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                LockerConfigIlkoFragment_.super.startActivity(intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerConfigIlkoFragment_.super.startActivity(intent);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void finish() {
        // As with the other wrappers, finish is dropped rather than deferred while the view is
        // destroyed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                LockerConfigIlkoFragment_.super.finish();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerConfigIlkoFragment_.super.finish();
                    }
                }
            }, 0);
        }
    }

    @Override
    public void setResult(final int result) {
        // A result set from a background thread is applied only if the view still exists when the
        // posted task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                LockerConfigIlkoFragment_.super.setResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerConfigIlkoFragment_.super.setResult(result);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void finishWithResult(final int result) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                LockerConfigIlkoFragment_.super.finishWithResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerConfigIlkoFragment_.super.finishWithResult(result);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void finishWithResult(final int result, final Intent data) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                LockerConfigIlkoFragment_.super.finishWithResult(result, data);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerConfigIlkoFragment_.super.finishWithResult(result, data);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                LockerConfigIlkoFragment_.super.setToolbarTitle(title);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerConfigIlkoFragment_.super.setToolbarTitle(title);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void setToolbarTitle(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                LockerConfigIlkoFragment_.super.setToolbarTitle(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerConfigIlkoFragment_.super.setToolbarTitle(resId);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void setToolbarTitleColor(final int color) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                LockerConfigIlkoFragment_.super.setToolbarTitleColor(color);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerConfigIlkoFragment_.super.setToolbarTitleColor(color);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void setToolbarIcon(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                LockerConfigIlkoFragment_.super.setToolbarIcon(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerConfigIlkoFragment_.super.setToolbarIcon(resId);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void addActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                LockerConfigIlkoFragment_.super.addActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerConfigIlkoFragment_.super.addActionItem(view);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void removeActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                LockerConfigIlkoFragment_.super.removeActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerConfigIlkoFragment_.super.removeActionItem(view);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void clearActionItem() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                LockerConfigIlkoFragment_.super.clearActionItem();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerConfigIlkoFragment_.super.clearActionItem();
                    }
                }
            }, 0);
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                LockerConfigIlkoFragment_.super.hideKeyboard();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        LockerConfigIlkoFragment_.super.hideKeyboard();
                    }
                }
            }, 0);
        }
    }

    /**
     * Collects arguments through FragmentBuilder and produces this subclass, typed as the parent,
     * so the wiring above is always present.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, LockerConfigIlkoFragment> {

        @Override
        public LockerConfigIlkoFragment build() {
            LockerConfigIlkoFragment_ fragment_ = new LockerConfigIlkoFragment_();
            // args is the Bundle filled by the builder's calls; it is set before the fragment is
            // returned, so it is readable from onCreate onward.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
