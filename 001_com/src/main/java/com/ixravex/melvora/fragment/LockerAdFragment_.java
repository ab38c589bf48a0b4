/*
 * Wraps LockerAdFragment with view wiring, dependency lookup and guarded UI calls. During onCreate
 * it installs its own view-change notifier, registers itself with it, and fills inputMethodManager
 * and app. onCreateView returns the parent's view, or inflates locker_ad_fragment if the parent
 * gives none. onViewCreated then fires the notifier, and onViewChanged looks up rootLayout and
 * calls init(). The toolbar, toast, result and navigation overrides run the parent method on the
 * main thread, post it with no delay when called from another thread, and drop it once the view is
 * destroyed. The volatile viewDestroyed_ flag, cleared in onCreateView and set in onDestroyView,
 * is the state all these guards share.
 */
package com.ixravex.melvora.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;

public final class LockerAdFragment_
    extends LockerAdFragment
    implements org.androidannotations.api.bean.BeanHolder, org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Root view returned from onCreateView; it is null before that call and after onDestroyView,
     * which makes internalFindViewById return null during those periods.
     */
    private android.view.View contentView_;
    /**
     * Notifier owned by this instance; onCreate makes it the current one so that the registration
     * in init_ lands here, and onViewCreated fires it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Per-instance store behind getBean and putBean, keyed by class; a second put for the same
     * class replaces the first, and an absent class yields null.
     */
    private java.util.Map<Class<?> , Object> beans_ = new java.util.HashMap<Class<?> , Object>();
    /**
     * Starts true so that guarded calls made before any view exists are dropped; volatile so a
     * write on one thread is visible to reads on another.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Swap in this fragment's notifier and keep the old one, so that the listener registration
        // done in init_ attaches to onViewChangedNotifier_ and not to whichever notifier was
        // current before.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so inputMethodManager and app are already set when the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restore the previous notifier so the swap does not carry over to components created
        // afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Unchecked cast: T is whatever type the caller expects, so a mismatched type fails only
        // when the result is used as T.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // The parent may build its own view; the locker_ad_fragment layout is inflated only when
        // it returns null, and it is not attached to the container because the fragment framework
        // adds the returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.locker_ad_fragment, container, false);
        }
        // From here on, guarded UI calls go through.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Release the destroyed hierarchy and the rootLayout found in it, and turn the guards back
        // on; rootLayout is looked up again on the next onViewChanged.
        contentView_ = null;
        rootLayout = null;
        viewDestroyed_ = true;
    }

    public static LockerAdFragment_.FragmentBuilder_ builder() {
        return new LockerAdFragment_.FragmentBuilder_();
    }

    private void init_(android.os.Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        // A null activity here would throw, because getSystemService is called on the result
        // directly.
        inputMethodManager = ((android.view.inputmethod.InputMethodManager) getLifecycleActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Delivers onViewChanged to the listeners registered in init_, this fragment included,
        // after the parent has handled the view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public<T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Looks up the view in the current contentView_, so rootLayout is null if the layout has
        // no R.id.rootLayout; init() runs only after the field is set.
        rootLayout = hasViews.internalFindViewById(R.id.rootLayout);
        init();
    }

    @Override
    public void toast(final CharSequence text) {
        // On the main thread with a live view, the parent toast runs at once; after onDestroyView
        // it is silently dropped. From a worker thread, the call is posted with delay 0L and
        // returns immediately. The flag is checked again when the task runs, so a view destroyed
        // in between also drops the call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (viewDestroyed_) {
                return ;
            }
            super.toast(text);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    // The qualified super call reaches the parent's toast directly instead of
                    // re-entering this override.
                    LockerAdFragment_.super.toast(text);
                }

            }
            , 0L);
        }
    }

    @Override
    public void toast(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (viewDestroyed_) {
                return ;
            }
            // Takes the same main-thread guard path as toast(CharSequence), but for a string
            // resource id.
            super.toast(resId);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    LockerAdFragment_.super.toast(resId);
                }

            }
            , 0L);
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (viewDestroyed_) {
                return ;
            }
            super.startActivity(intent);
        } else {
            // From a worker thread this returns before the activity starts, and nothing starts if
            // the view is gone by the time the task runs.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    LockerAdFragment_.super.startActivity(intent);
                }

            }
            , 0L);
        }
    }

    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (viewDestroyed_) {
                return ;
            }
            // finish is dropped, not deferred, when the view is already destroyed.
            super.finish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    LockerAdFragment_.super.finish();
                }

            }
            , 0L);
        }
    }

    @Override
    public void setResult(final int resultCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (viewDestroyed_) {
                return ;
            }
            super.setResult(resultCode);
        } else {
            // resultCode is final, so the posted task carries the value given at call time.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    LockerAdFragment_.super.setResult(resultCode);
                }

            }
            , 0L);
        }
    }

    @Override
    public void finishWithResult(final int resultCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (viewDestroyed_) {
                return ;
            }
            super.finishWithResult(resultCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    LockerAdFragment_.super.finishWithResult(resultCode);
                }

            }
            , 0L);
        }
    }

    @Override
    public void finishWithResult(final int resultCode, final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (viewDestroyed_) {
                return ;
            }
            super.finishWithResult(resultCode, intent);
        } else {
            // The same Intent object is handed to the posted task, so changes the caller makes to
            // it before the task runs are what the parent receives.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    LockerAdFragment_.super.finishWithResult(resultCode, intent);
                }

            }
            , 0L);
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (viewDestroyed_) {
                return ;
            }
            super.setToolbarTitle(title);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    LockerAdFragment_.super.setToolbarTitle(title);
                }

            }
            , 0L);
        }
    }

    @Override
    public void setToolbarTitle(final int title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (viewDestroyed_) {
                return ;
            }
            super.setToolbarTitle(title);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    LockerAdFragment_.super.setToolbarTitle(title);
                }

            }
            , 0L);
        }
    }

    @Override
    public void setToolbarTitleColor(final int color) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (viewDestroyed_) {
                return ;
            }
            super.setToolbarTitleColor(color);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    LockerAdFragment_.super.setToolbarTitleColor(color);
                }

            }
            , 0L);
        }
    }

    @Override
    public void setToolbarIcon(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (viewDestroyed_) {
                return ;
            }
            super.setToolbarIcon(resId);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    LockerAdFragment_.super.setToolbarIcon(resId);
                }

            }
            , 0L);
        }
    }

    @Override
    public void addActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (viewDestroyed_) {
                return ;
            }
            // From a worker thread the given View is added later, on the main thread, and only if
            // the fragment's view still exists then.
            super.addActionItem(view);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    LockerAdFragment_.super.addActionItem(view);
                }

            }
            , 0L);
        }
    }

    @Override
    public void removeActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (viewDestroyed_) {
                return ;
            }
            super.removeActionItem(view);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    LockerAdFragment_.super.removeActionItem(view);
                }

            }
            , 0L);
        }
    }

    @Override
    public void clearActionItem() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (viewDestroyed_) {
                return ;
            }
            super.clearActionItem();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    LockerAdFragment_.super.clearActionItem();
                }

            }
            , 0L);
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (viewDestroyed_) {
                return ;
            }
            super.hideKeyboard();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    LockerAdFragment_.super.hideKeyboard();
                }

            }
            , 0L);
        }
    }

    /**
     * Builder that collects arguments through FragmentBuilder; build returns this subclass, typed
     * as LockerAdFragment, so callers get the instance with this wiring.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<LockerAdFragment_.FragmentBuilder_, LockerAdFragment>
    {


        @Override
        public LockerAdFragment build() {
            LockerAdFragment_ fragment_ = new LockerAdFragment_();
            // args holds the Bundle gathered by the builder; setting it as the fragment arguments
            // before the fragment is added keeps it available when the fragment is recreated.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
