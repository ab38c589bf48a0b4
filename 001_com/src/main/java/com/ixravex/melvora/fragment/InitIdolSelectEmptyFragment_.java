/*
 * Hosts the empty-state screen of the idol selection flow as a subclass of
 * InitIdolSelectEmptyFragment. onCreate installs this fragment's notifier and registers it as a
 * view listener. onCreateView keeps the content view and onViewCreated fires the notifier, which
 * calls onViewChanged to bind the click handlers. Every UI-facing override is routed onto the main
 * thread and dropped once viewDestroyed_ is set. That flag is shared by the lifecycle callbacks
 * and the posted runnables.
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

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InitIdolSelectEmptyFragment_
    extends InitIdolSelectEmptyFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered in init_ during onCreate and fires them from
     * onViewCreated, so binding waits until the views exist.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds beans keyed by their class; getBean returns null for a class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object> ();
    /**
     * Non-null only between onCreateView and onDestroyView, which bounds when internalFindViewById
     * can find anything.
     */
    private View contentView_;
    /**
     * Volatile because other threads read it when deciding whether to post; it starts true, so UI
     * calls made before onCreateView are ignored.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration inside init_ lands on it, then
        // restores the previous one after super.onCreate so other fragments are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the input method manager and app fields are set before the
        // base class sees them.
        init_(savedInstanceState);
        super.onCreate (savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        // Returns null before the view is created or after it is destroyed, so onViewChanged then
        // skips every binding.
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses a view from the superclass if it supplies one; otherwise it inflates the layout
        // without attaching it, because the fragment manager attaches the returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.init_idol_select_empty_fragment, container, false);
        }
        // Re-enables the guarded UI calls once a view exists again.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view and raising the flag makes any runnable still queued from another
        // thread a no-op instead of touching a dead view.
        contentView_ = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Relies on the activity already being attached when onCreate runs.
        inputMethodManager = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.app = BaseApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after super.onViewCreated, so the base class has finished with the view
        // before the click listeners are bound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T_ extends Object> T_ getBean(Class<T_> clazz) {
        // The unchecked cast holds as long as beans go in through putBean, whose signature ties
        // each bean's type to its class key.
        return ((T_) beans_.get(clazz));
    }

    public <T_ extends Object> void putBean(Class<T_> clazz, T_ bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id gives null and that view is simply left without a listener.
        View retry = hasViews.internalFindViewById(R.id.retry);
        View title = hasViews.internalFindViewById(R.id.title);
        View icon = hasViews.internalFindViewById(R.id.icon);
        View register = hasViews.internalFindViewById(R.id.register);
        // The retry, title and icon views all trigger retry(); only the register view triggers
        // register().
        if (retry!= null) {
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InitIdolSelectEmptyFragment_.this.retry();
                }
            });
        }
        if (title!= null) {
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InitIdolSelectEmptyFragment_.this.retry();
                }
            });
        }
        if (icon!= null) {
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InitIdolSelectEmptyFragment_.this.retry();
                }
            });
        }
        if (register!= null) {
            register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InitIdolSelectEmptyFragment_.this.register();
                }
            });
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, InitIdolSelectEmptyFragment>
    {


        @Override
        public InitIdolSelectEmptyFragment build() {
            // Builds the subclass, not the base type, so the lifecycle hooks and click binding
            // above run; args are the arguments collected by the builder.
            InitIdolSelectEmptyFragment_ fragment_ = new InitIdolSelectEmptyFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    public void toast(final CharSequence message) {
        // On the main thread the call runs at once if the view is alive. From any other thread it
        // is posted with zero delay and the flag is checked again at run time, so a view destroyed
        // in between drops the toast.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        InitIdolSelectEmptyFragment_.super.toast(message);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void toast(final int resId) {
        // Same guard as the CharSequence toast, for a string resource id.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!viewDestroyed_) {
                super.toast(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        InitIdolSelectEmptyFragment_.super.toast(resId);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        // If the view is already destroyed the intent is silently not started, on either thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        InitIdolSelectEmptyFragment_.super.startActivity(intent);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void finish() {
        // The finish request is lost if it runs after onDestroyView.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!viewDestroyed_) {
                super.finish();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        InitIdolSelectEmptyFragment_.super.finish();
                    }
                }
            }, 0);
        }
    }

    @Override
    public void setResult(final int result) {
        // The result is only set while the view is alive. A call from a background thread lands
        // after any main-thread work already queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!viewDestroyed_) {
                super.setResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        InitIdolSelectEmptyFragment_.super.setResult(result);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void finishWithResult(final int result) {
        // Same main-thread guard; when dropped, neither the result nor the finish happens.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        InitIdolSelectEmptyFragment_.super.finishWithResult(result);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void finishWithResult(final int result, final Intent data) {
        // As above, carrying the data intent through to the superclass unchanged.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result, data);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        InitIdolSelectEmptyFragment_.super.finishWithResult(result, data);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence text) {
        // Toolbar updates follow the same rule: they run on the main thread and only while this
        // fragment's view exists.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(text);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        InitIdolSelectEmptyFragment_.super.setToolbarTitle(text);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void setToolbarTitle(final int resId) {
        // Resource-id variant of the toolbar title update, with the same guard.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        InitIdolSelectEmptyFragment_.super.setToolbarTitle(resId);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void setToolbarTitleColor(final int color) {
        // The color is passed through as given; no conversion happens here.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!viewDestroyed_) {
                super.setToolbarTitleColor(color);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        InitIdolSelectEmptyFragment_.super.setToolbarTitleColor(color);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void setToolbarIcon(final int resId) {
        // The icon is set only while the view exists, with the same posting rule for background
        // callers.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!viewDestroyed_) {
                super.setToolbarIcon(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        InitIdolSelectEmptyFragment_.super.setToolbarIcon(resId);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void addActionItem(final View view) {
        // A view added from a background thread is handed to the superclass only when the posted
        // task runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!viewDestroyed_) {
                super.addActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        InitIdolSelectEmptyFragment_.super.addActionItem(view);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void removeActionItem(final View view) {
        // Removal is skipped entirely once the view is destroyed, even if a matching add already
        // happened.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!viewDestroyed_) {
                super.removeActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        InitIdolSelectEmptyFragment_.super.removeActionItem(view);
                    }
                }
            }, 0);
        }
    }

    @Override
    public void clearActionItem() {
        // Clears all action items under the same guard.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!viewDestroyed_) {
                super.clearActionItem();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        InitIdolSelectEmptyFragment_.super.clearActionItem();
                    }
                }
            }, 0);
        }
    }

    @Override
    public void hideKeyboard() {
        // Hiding the keyboard after the view is gone is skipped rather than attempted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!viewDestroyed_) {
                super.hideKeyboard();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        InitIdolSelectEmptyFragment_.super.hideKeyboard();
                    }
                }
            }, 0);
        }
    }

}
