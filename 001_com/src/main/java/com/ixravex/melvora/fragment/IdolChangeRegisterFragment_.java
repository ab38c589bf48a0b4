/*
 * Adds view binding, injection and lifecycle guards on top of IdolChangeRegisterFragment. onCreate
 * injects the input method manager and app instance, and onCreateView inflates
 * idol_change_register_fragment when the superclass supplies no view. onViewCreated fires a
 * notifier whose onViewChanged callback fills the superclass's view fields, attaches three click
 * listeners and then calls init(). A volatile viewDestroyed_ flag is set false in onCreateView and
 * true in onDestroyView, and it gates each overridden UI helper; calls from other threads are
 * posted to the main thread and checked again there. Instances come from builder(), which attaches
 * the arguments bundle.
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

public final class IdolChangeRegisterFragment_
    extends IdolChangeRegisterFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance. onCreate makes it the current notifier so that init_ registers this
     * fragment on it, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds the root returned by onCreateView. It is null before that call and after
     * onDestroyView, so view lookups outside that window return null.
     */
    private View contentView_;
    /**
     * Keyed by class, so it holds at most one bean per class; a second putBean for the same class
     * replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Starts true, so any UI helper called before onCreateView is dropped.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before the swap. It is restored
        // after super.onCreate so that registrations made by other components are not redirected
        // here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the superclass's onCreate already sees inputMethodManager
        // and app assigned.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches only this fragment's root. The cast is unchecked, so a view of the wrong type
        // at an id fails only where the result is assigned.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass gets the first chance to build the view; the layout is inflated only if
        // it returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment machinery adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.idol_change_register_fragment, container, false);
        }
        // From here on the UI helpers below run instead of being dropped.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and every bound view lets the destroyed hierarchy be collected while
        // the fragment instance lives on, for example on the back stack.
        contentView_ = null;
        title = null;
        femaleText = null;
        maleText = null;
        femaleImage = null;
        maleImage = null;
        femaleCheck = null;
        maleCheck = null;
        nameEdit = null;
        // Set last, after the references are cleared; any helper call or posted task after this
        // point is dropped.
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to this
        // fragment's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reads the host activity through getLifecycleActivity(), so an activity must be attached
        // by onCreate.
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, so the superclass's own onViewCreated runs before the
        // view fields are bound and init() is called.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Usage is builder().build(); the result is always an IdolChangeRegisterFragment_ carrying the
     * builder's arguments.
     */
    public static IdolChangeRegisterFragment_.FragmentBuilder_ builder() {
        return new IdolChangeRegisterFragment_.FragmentBuilder_();
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public<T extends Object> T getBean(Class<T> clazz) {
        // Returns null when no bean was stored for the class.
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T extends Object> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the layout has no view with that id, and the field is then
        // set to null.
        title = hasViews.internalFindViewById(R.id.title);
        femaleText = hasViews.internalFindViewById(R.id.femaleText);
        maleText = hasViews.internalFindViewById(R.id.maleText);
        femaleImage = hasViews.internalFindViewById(R.id.femaleImage);
        maleImage = hasViews.internalFindViewById(R.id.maleImage);
        femaleCheck = hasViews.internalFindViewById(R.id.femaleCheck);
        maleCheck = hasViews.internalFindViewById(R.id.maleCheck);
        nameEdit = hasViews.internalFindViewById(R.id.nameEdit);
        // These three views are kept only as locals, so after this method only their click
        // listeners refer to them.
        View view_femaleLayout = hasViews.internalFindViewById(R.id.femaleLayout);
        View view_maleLayout = hasViews.internalFindViewById(R.id.maleLayout);
        View view_complete = hasViews.internalFindViewById(R.id.complete);
        // A missing view skips its listener instead of throwing.
        if (view_femaleLayout!= null) {
            view_femaleLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The click is forwarded to femaleLayout(); the listeners on maleLayout and
                    // complete below forward the same way to maleLayout() and complete().
                    IdolChangeRegisterFragment_.this.femaleLayout();
                }

            });
        }
        if (view_maleLayout!= null) {
            view_maleLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    IdolChangeRegisterFragment_.this.maleLayout();
                }

            });
        }
        if (view_complete!= null) {
            view_complete.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    IdolChangeRegisterFragment_.this.complete();
                }

            });
        }
        // Called last, so init() sees every field and listener in place. It runs on each view
        // creation, including a return from the back stack.
        init();
    }

    @Override
    public void toast(final CharSequence text) {
        // On the main thread the call runs at once unless the view is gone. On any other thread a
        // Runnable is posted with zero delay, and the flag is read again when it runs, so a view
        // destroyed in the meantime drops the call. The helpers below follow the same pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(text);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // Checked inside the Runnable rather than before posting, because the view may
                    // be destroyed between the post and the run.
                    if (!viewDestroyed_) {
                        IdolChangeRegisterFragment_.super.toast(text);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void toast(final int resId) {
        // Same gate as the CharSequence overload; only the resource id is passed through.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolChangeRegisterFragment_.super.toast(resId);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        // Even navigation is dropped once the view is destroyed, so an activity start requested
        // late in the lifecycle never happens.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolChangeRegisterFragment_.super.startActivity(intent);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void finish() {
        // Calls made after onDestroyView are dropped silently; they are not queued for later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finish();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolChangeRegisterFragment_.super.finish();
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void setResult(final int resultCode) {
        // A result set from a background thread takes effect only when the posted task runs, after
        // the caller has already returned.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setResult(resultCode);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolChangeRegisterFragment_.super.setResult(resultCode);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void finishWithResult(final int resultCode) {
        // The one-argument and two-argument overloads are gated separately, but both read the same
        // flag.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(resultCode);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolChangeRegisterFragment_.super.finishWithResult(resultCode);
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
                        IdolChangeRegisterFragment_.super.finishWithResult(resultCode, intent);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        // The title parameter shadows the title field, which is why the field is not touched here.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(title);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolChangeRegisterFragment_.super.setToolbarTitle(title);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void setToolbarTitle(final int resId) {
        // Gated the same way as the CharSequence overload, passing the resource id through.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolChangeRegisterFragment_.super.setToolbarTitle(resId);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void setToolbarTitleColor(final int color) {
        // Color is passed through unchanged as an int.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitleColor(color);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolChangeRegisterFragment_.super.setToolbarTitleColor(color);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void setToolbarIcon(final int resId) {
        // Gated the same way as the other toolbar setters.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarIcon(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolChangeRegisterFragment_.super.setToolbarIcon(resId);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void addActionItem(final View view) {
        // The view argument is captured by the Runnable and kept until the posted task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.addActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolChangeRegisterFragment_.super.addActionItem(view);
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
                        IdolChangeRegisterFragment_.super.removeActionItem(view);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void clearActionItem() {
        // Takes no arguments, so a posted call can only run or be dropped.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.clearActionItem();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolChangeRegisterFragment_.super.clearActionItem();
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void hideKeyboard() {
        // Dropping this after the view is destroyed also skips the superclass's use of
        // inputMethodManager.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.hideKeyboard();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolChangeRegisterFragment_.super.hideKeyboard();
                    }
                }

            }, 0L);
        }
    }

    /**
     * Builds instances through the FragmentBuilder base class, which collects arguments into args.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<IdolChangeRegisterFragment_.FragmentBuilder_, IdolChangeRegisterFragment>
    {


        @Override
        public IdolChangeRegisterFragment build() {
            // Always creates the IdolChangeRegisterFragment_ type, so the bindings and guards
            // above apply to every built fragment.
            IdolChangeRegisterFragment_ fragment_ = new IdolChangeRegisterFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
