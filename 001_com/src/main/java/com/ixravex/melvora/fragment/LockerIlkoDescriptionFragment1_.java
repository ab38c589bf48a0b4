/*
 * Adds view binding, lifecycle bookkeeping and main-thread dispatch on top of
 * LockerIlkoDescriptionFragment1. During onCreate this fragment's own notifier is made current, so
 * init_ can register the fragment as its listener; init_ also loads desText from an HTML string
 * resource and sets inputMethodManager and app. onCreateView keeps the superclass view or inflates
 * locker_ilko_description_fragment_1. onViewCreated then fires the notifier, and onViewChanged
 * binds des1 and calls init. Each UI-related override runs on the main thread and is dropped while
 * viewDestroyed_ is true, and the flag is true before onCreateView and after onDestroyView.
 */
package com.ixravex.melvora.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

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

public final class LockerIlkoDescriptionFragment1_
    extends LockerIlkoDescriptionFragment1
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. onCreate makes it current so the registration in init_ lands here,
     * and onViewCreated fires it once the layout exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean registry keyed by class, holding one entry per class. A second putBean with the same
     * class replaces the first, and a lookup of a class never stored returns null.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Starts true, so UI calls made before onCreateView are dropped. It is read only on the main
     * thread: in the direct branches and inside posted runnables at the moment they run.
     */
    private volatile boolean viewDestroyed_ = true;
    /**
     * Root view set in onCreateView; it is null before that and after onDestroyView, and
     * internalFindViewById searches only below it.
     */
    private View contentView_;

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no content view every lookup returns null instead of throwing. The cast to T is
        // unchecked, so a type mismatch shows up only where the caller stores the result.
        View view = ((contentView_) == null)?null:contentView_.findViewById(id);
        return ((T) view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. Installing this fragment's
        // notifier first makes the static registration inside init_ attach this listener to
        // onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so resources-derived text, the input method service
        // and app are already set when the superclass onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the previous notifier back so that listeners registered after this point are not
        // collected by this fragment.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass gets the first chance to supply a view. Only a null result falls back to
        // inflating with attachToRoot false, which leaves attaching it to container to the
        // fragment machinery.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.locker_ilko_description_fragment_1, container, false);
        }
        // From here until onDestroyView, the guarded UI calls below pass through to the
        // superclass.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and des1 makes later lookups return null and keeps no destroyed view
        // reachable from the fragment. The flag is set last, which stops the guarded calls.
        this.contentView_ = null;
        this.des1 = null;
        this.viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        Resources resources_ = this.getLifecycleActivity().getResources();
        // Static registration: adds this fragment to whichever notifier is current, which onCreate
        // has just set to onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The resource text is parsed as HTML once here and kept as styled text in desText.
        desText = Html.fromHtml(resources_.getString(R.string.ilko_description_fragment1_des1));
        inputMethodManager = ((InputMethodManager) this.getLifecycleActivity().getSystemService(Activity.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has stored contentView_, so the notifier's call to onViewChanged
        // can resolve des1 through internalFindViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Each call returns a fresh builder, and the arguments set on it are given to the fragment it
     * builds.
     */
    public static LockerIlkoDescriptionFragment1_.FragmentBuilder_ builder() {
        return new LockerIlkoDescriptionFragment1_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Returns null when nothing was stored for the class. putBean's signature ties the stored
        // object to the same class, which is why the unchecked cast holds.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // des1 is null if the inflated layout has no view with R.id.des1.
        des1 = ((TextView) hasViews.internalFindViewById(R.id.des1));
        // init is called only after des1 is bound, so it sees the view of the current layout.
        init();
    }

    @Override
    public void toast(final CharSequence message) {
        // The same pattern holds for every override below. On the main thread the call goes
        // straight to the superclass if the view exists. From any other thread it is posted to the
        // main thread with zero delay, and the flag is checked again when the task runs. For
        // example, a background toast issued after onDestroyView posts a task that finds
        // viewDestroyed_ true and shows nothing.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        } else {
            // The flag is read when the runnable runs, not when it is posted. A view destroyed in
            // between therefore still cancels the call.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoDescriptionFragment1_.this.viewDestroyed_) {
                        LockerIlkoDescriptionFragment1_.super.toast(message);
                    }
                }


            }
            , 0);
        }
    }

    @Override
    public void toast(final int resId) {
        // The resource id is captured as a final local, and the superclass receives that same id
        // later on the main thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.toast(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoDescriptionFragment1_.this.viewDestroyed_) {
                        LockerIlkoDescriptionFragment1_.super.toast(resId);
                    }
                }


            }
            , 0);
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        // A start requested while no view exists is dropped, not queued, and nothing retries it
        // once a view is created again.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoDescriptionFragment1_.this.viewDestroyed_) {
                        LockerIlkoDescriptionFragment1_.super.startActivity(intent);
                    }
                }


            }
            , 0);
        }
    }

    @Override
    public void finish() {
        // From a worker thread this returns at once. The finish itself happens later on the main
        // thread, or never if the view is gone by then.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.finish();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoDescriptionFragment1_.this.viewDestroyed_) {
                        LockerIlkoDescriptionFragment1_.super.finish();
                    }
                }


            }
            , 0);
        }
    }

    @Override
    public void setResult(final int result) {
        // Like the other overrides, this does nothing at all while viewDestroyed_ is true, even
        // when called on the main thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.setResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoDescriptionFragment1_.this.viewDestroyed_) {
                        LockerIlkoDescriptionFragment1_.super.setResult(result);
                    }
                }


            }
            , 0);
        }
    }

    @Override
    public void finishWithResult(final int result) {
        // The single-argument form follows the same rule, with result captured as a final local
        // for the posted task.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoDescriptionFragment1_.this.viewDestroyed_) {
                        LockerIlkoDescriptionFragment1_.super.finishWithResult(result);
                    }
                }


            }
            , 0);
        }
    }

    @Override
    public void finishWithResult(final int result, final Intent data) {
        // Both arguments are captured by reference for the posted task. Any change made to data
        // before the task runs is what the superclass receives.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result, data);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoDescriptionFragment1_.this.viewDestroyed_) {
                        LockerIlkoDescriptionFragment1_.super.finishWithResult(result, data);
                    }
                }


            }
            , 0);
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence text) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(text);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoDescriptionFragment1_.this.viewDestroyed_) {
                        LockerIlkoDescriptionFragment1_.super.setToolbarTitle(text);
                    }
                }


            }
            , 0);
        }
    }

    @Override
    public void setToolbarTitle(final int resId) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoDescriptionFragment1_.this.viewDestroyed_) {
                        LockerIlkoDescriptionFragment1_.super.setToolbarTitle(resId);
                    }
                }


            }
            , 0);
        }
    }

    @Override
    public void setToolbarTitleColor(final int color) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitleColor(color);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoDescriptionFragment1_.this.viewDestroyed_) {
                        LockerIlkoDescriptionFragment1_.super.setToolbarTitleColor(color);
                    }
                }


            }
            , 0);
        }
    }

    @Override
    public void setToolbarIcon(final int resId) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.setToolbarIcon(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoDescriptionFragment1_.this.viewDestroyed_) {
                        LockerIlkoDescriptionFragment1_.super.setToolbarIcon(resId);
                    }
                }


            }
            , 0);
        }
    }

    @Override
    public void addActionItem(final View view) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.addActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoDescriptionFragment1_.this.viewDestroyed_) {
                        LockerIlkoDescriptionFragment1_.super.addActionItem(view);
                    }
                }


            }
            , 0);
        }
    }

    @Override
    public void removeActionItem(final View view) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.removeActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoDescriptionFragment1_.this.viewDestroyed_) {
                        LockerIlkoDescriptionFragment1_.super.removeActionItem(view);
                    }
                }


            }
            , 0);
        }
    }

    @Override
    public void clearActionItem() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.clearActionItem();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoDescriptionFragment1_.this.viewDestroyed_) {
                        LockerIlkoDescriptionFragment1_.super.clearActionItem();
                    }
                }


            }
            , 0);
        }
    }

    @Override
    public void hideKeyboard() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.hideKeyboard();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!LockerIlkoDescriptionFragment1_.this.viewDestroyed_) {
                        LockerIlkoDescriptionFragment1_.super.hideKeyboard();
                    }
                }


            }
            , 0);
        }
    }

    /**
     * build creates a new LockerIlkoDescriptionFragment1_ on every call but returns it typed as
     * LockerIlkoDescriptionFragment1, so callers get the extended behaviour through the base type.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<LockerIlkoDescriptionFragment1_.FragmentBuilder_, LockerIlkoDescriptionFragment1>
    {


        @Override
        public LockerIlkoDescriptionFragment1 build() {
            LockerIlkoDescriptionFragment1_ fragment_ = new LockerIlkoDescriptionFragment1_();
            // args holds the bundle collected by the FragmentBuilder base. It is set on the new
            // instance before anyone can add it, which is when Android allows fragment arguments
            // to be set.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
