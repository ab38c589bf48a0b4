/*
 * Adds view wiring and main-thread dispatch on top of IdolChangeEmptyFragment. onCreate makes this
 * fragment's OnViewChangedNotifier current while init_ registers the fragment as a listener and
 * fills inputMethodManager and app. onCreateView keeps the root view so internalFindViewById can
 * search it, and onViewCreated then fires onViewChanged, which binds the click handlers. The UI
 * wrappers share the viewDestroyed_ flag, which is false only between onCreateView and
 * onDestroyView. Calls made outside that window are dropped, whatever thread they come from.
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

public final class IdolChangeEmptyFragment_
    extends IdolChangeEmptyFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view kept between onCreateView and onDestroyView; null outside that span, so view
     * lookups return null.
     */
    private View contentView_;
    /**
     * Notifier owned by this fragment; it reaches onViewChanged only through the registration made
     * in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must run while this notifier is current so its listener registration lands here;
        // the previous notifier is put back afterwards so other components keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view exists or after it is destroyed, and onViewChanged skips
        // any view that comes back null.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins; the idol_change_empty_fragment layout is inflated only
        // when the superclass returns null.
        View contentView__ = super.onCreateView(inflater,  container, savedInstanceState);
        if (contentView__ == null) {
            contentView__ = inflater.inflate(R.layout.idol_change_empty_fragment, container, false);
        }
        contentView_ = contentView__;
        // Opens the window in which the wrappers below forward their calls to the superclass.
        viewDestroyed_ = false;
        return contentView__;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Set after super.onDestroyView, so calls made during the superclass teardown are still
        // forwarded, and later or still-queued calls are dropped.
        viewDestroyed_ = true;
    }

    /**
     * Runs before super.onCreate, so the superclass can already use inputMethodManager and app.
     * The service lookup goes through getLifecycleActivity(), so the fragment must be attached to
     * an activity by then.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the new view to every listener registered on this notifier, which includes
        // onViewChanged below.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment. Arguments set on the builder become the fragment's
     * arguments.
     */
    public final static IdolChangeEmptyFragment_.FragmentBuilder_ builder() {
        return new IdolChangeEmptyFragment_.FragmentBuilder_();
    }

    /**
     * Per-fragment bean cache keyed by class. It holds at most one object per class, and a second
     * putBean for the same class replaces the first.
     */
    private final Map<Class<?>,Object> beans_ = new HashMap<Class<?>,Object>();

    @Override
    public<T> T getBean(Class<T> beanClass) {
        // Unchecked cast; returns null when nothing was stored for beanClass.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Binds clicks on the retry, title and icon views to retry(), and on the register view to
     * register(). Any of these ids that is missing from the layout is silently left unbound.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_retry = hasViews.internalFindViewById(R.id.retry);
        View view_title = hasViews.internalFindViewById(R.id.title);
        View view_icon = hasViews.internalFindViewById(R.id.icon);
        View view_register = hasViews.internalFindViewById(R.id.register);
        if (view_retry!= null) {
            view_retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IdolChangeEmptyFragment_.this.retry();
                }
            });
        }
        if (view_title!= null) {
            view_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IdolChangeEmptyFragment_.this.retry();
                }
            });
        }
        if (view_icon!= null) {
            view_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IdolChangeEmptyFragment_.this.retry();
                }
            });
        }
        if (view_register!= null) {
            view_register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IdolChangeEmptyFragment_.this.register();
                }
            });
        }
    }

    /**
     * Starts true, so any wrapper call made before onCreateView is discarded, not queued.
     */
    private volatile boolean viewDestroyed_ = true;

    /**
     * Same pattern in every wrapper below. On the main thread the call runs at once if the view is
     * alive. From another thread it is posted to the main thread with zero delay, and the flag is
     * read again when it runs, so a view destroyed in between drops it.
     */
    public void toast(final CharSequence message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast((message));
            }
        } else {
            // The empty id tells UiThreadExecutor that this task is not part of any cancellable
            // group.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolChangeEmptyFragment_.super.toast((message));
                    }
                }

            }, 0);
        }
    }

    public void toast(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast((resId));
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolChangeEmptyFragment_.super.toast((resId));
                    }
                }

            }, 0);
        }
    }

    /**
     * Navigation is tied to the view's lifetime as well: an Intent sent after onDestroyView never
     * starts its activity.
     */
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.startActivity((intent));
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolChangeEmptyFragment_.super.startActivity((intent));
                    }
                }

            }, 0);
        }
    }

    /**
     * finish, setResult and both finishWithResult forms follow the same rule, so a result set
     * after the view is gone is lost.
     */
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
                        IdolChangeEmptyFragment_.super.finish();
                    }
                }

            }, 0);
        }
    }

    public void setResult(final int resultCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setResult((resultCode));
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolChangeEmptyFragment_.super.setResult((resultCode));
                    }
                }

            }, 0);
        }
    }

    public void finishWithResult(final int resultCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult((resultCode));
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolChangeEmptyFragment_.super.finishWithResult((resultCode));
                    }
                }

            }, 0);
        }
    }

    /**
     * Both arguments are captured as finals, so a posted call uses the values from the moment of
     * the call, not later changes.
     */
    public void finishWithResult(final int resultCode, final Intent data) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult((resultCode), (data));
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolChangeEmptyFragment_.super.finishWithResult((resultCode), (data));
                    }
                }

            }, 0);
        }
    }

    /**
     * Toolbar changes go through the same guard, which keeps them on the main thread without the
     * caller switching threads.
     */
    public void setToolbarTitle(final CharSequence text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle((text));
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolChangeEmptyFragment_.super.setToolbarTitle((text));
                    }
                }

            }, 0);
        }
    }

    public void setToolbarTitle(final int text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle((text));
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolChangeEmptyFragment_.super.setToolbarTitle((text));
                    }
                }

            }, 0);
        }
    }

    public void setToolbarTitleColor(final int textColor) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitleColor((textColor));
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolChangeEmptyFragment_.super.setToolbarTitleColor((textColor));
                    }
                }

            }, 0);
        }
    }

    public void setToolbarIcon(final int drawableResId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarIcon((drawableResId));
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolChangeEmptyFragment_.super.setToolbarIcon((drawableResId));
                    }
                }

            }, 0);
        }
    }

    /**
     * addActionItem, removeActionItem and clearActionItem run on the main thread in the order they
     * were posted, so an add followed by a clear from a worker thread keeps that order.
     */
    public void addActionItem(final View actionItem) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.addActionItem((actionItem));
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolChangeEmptyFragment_.super.addActionItem((actionItem));
                    }
                }

            }, 0);
        }
    }

    public void removeActionItem(final View actionItem) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.removeActionItem((actionItem));
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolChangeEmptyFragment_.super.removeActionItem((actionItem));
                    }
                }

            }, 0);
        }
    }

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
                        IdolChangeEmptyFragment_.super.clearActionItem();
                    }
                }

            }, 0);
        }
    }

    /**
     * Relies on inputMethodManager, which init_ sets during onCreate.
     */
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
                        IdolChangeEmptyFragment_.super.hideKeyboard();
                    }
                }

            }, 0);
        }
    }

    /**
     * Fluent builder whose type parameters let inherited argument setters return FragmentBuilder_
     * for chaining.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, IdolChangeEmptyFragment>
    {


        @Override
        public IdolChangeEmptyFragment build() {
            // Creates this subclass rather than IdolChangeEmptyFragment itself, so the view wiring
            // and guarded wrappers above are always present.
            IdolChangeEmptyFragment_ fragment_ = new IdolChangeEmptyFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
