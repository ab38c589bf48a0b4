/*
 * Wires the fields and views of WhiteListDescriptionFragment and guards its UI calls. In onCreate,
 * init_ registers this fragment with its own notifier and fills the resources, input method
 * manager, app and presenter before the parent's onCreate runs. onCreateView keeps the parent's
 * view or inflates the layout, and onViewCreated fires the notifier, which calls onViewChanged to
 * bind des1, loading and the set click handler and then call init(). The toast, navigation,
 * result, toolbar and keyboard overrides run the parent call on the main thread, and drop it while
 * viewDestroyed_ is true.
 */
package com.ixravex.melvora.fragment;

import android.content.Context;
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
import com.ixravex.melvora.fragment.presenter.impl.WhiteListDescriptionPresenterImpl_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WhiteListDescriptionFragment_
    extends WhiteListDescriptionFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; onCreate makes it the current one, so the listener
     * registered in init_ lands here and nowhere else.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store for getBean and putBean, keyed by Class; putting a second bean for the same class
     * replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Layout root, set in onCreateView and cleared in onDestroyView; internalFindViewById searches
     * only inside it.
     */
    private View contentView_;
    /**
     * Starts true, so wrapped UI calls made before onCreateView are dropped. It is volatile
     * because background threads read it before posting, and the posted task reads it again on the
     * main thread.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier that was current. It is restored after
        // super.onCreate, so only the registration in init_ goes to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the parent's onCreate already sees des1Text,
        // inputMethodManager, app and presenter filled in.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        // contentView_ is null before the first onCreateView and after onDestroyView, so every
        // lookup returns null then.
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent wins; the layout is inflated only when the parent returns
        // null. attachToRoot is false because the returned view is added by the fragment
        // machinery, not here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.white_list_description_fragment, container, false);
        }
        // Cleared only once a view exists, which enables the guarded UI calls below.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view references are dropped so the old hierarchy is not held. Setting viewDestroyed_
        // makes any queued UI task a no-op when it runs.
        contentView_ = null;
        des1 = null;
        loading = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        // Needs the fragment's activity at this point, because it supplies the resources, the
        // input method service and the presenter's context.
        Resources resources_ = getLifecycleActivity().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Parsed once at creation, so the styled text is reused across view recreations without
        // reading the resource again.
        des1Text = Html.fromHtml(resources_.getString(R.string.white_list_description_des1));
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
        // The presenter gets both the activity and this fragment, which lets it call back into the
        // guarded methods below.
        presenter = WhiteListDescriptionPresenterImpl_.getInstance_(getLifecycleActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated and calls onViewChanged on this fragment, so the view
        // bindings are redone each time the view is recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        // The cast is unchecked. It returns null when no bean has been put for that class.
        return ((T) beans_.get(clazz));
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every lookup goes through internalFindViewById, so the views come from contentView_.
        des1 = ((TextView) hasViews.internalFindViewById(R.id.des1));
        loading = hasViews.internalFindViewById(R.id.loading);
        View view_set = hasViews.internalFindViewById(R.id.set);
        // A layout without a set view gets no click handler; a click on that view calls set().
        if (view_set!= null) {
            view_set.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    set();
                }

            }
            );
        }
        // Called last, so init() can rely on des1 and loading being bound.
        init();
    }

    @Override
    public void toast(final CharSequence text) {
        // On the main thread the call runs at once, but only while the view is alive. From any
        // other thread it is posted through UiThreadExecutor with an empty id and zero delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(text);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // Checked again at run time, because the view may be destroyed between posting
                    // and running. A toast requested in that window is lost.
                    if (!viewDestroyed_) {
                        WhiteListDescriptionFragment_.super.toast(text);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void toast(final int resId) {
        // Same guard as the text toast, for a string resource id.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        WhiteListDescriptionFragment_.super.toast(resId);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        // An intent sent while the view is destroyed is never started, on either thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        WhiteListDescriptionFragment_.super.startActivity(intent);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void finish() {
        // Like the other wrappers: after onDestroyView, a finish requested from a background
        // thread is silently skipped.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finish();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        WhiteListDescriptionFragment_.super.finish();
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setResult(final int result) {
        // A result set after the view is gone is dropped, so callers cannot rely on it once
        // onDestroyView has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        WhiteListDescriptionFragment_.super.setResult(result);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void finishWithResult(final int resultCode) {
        // Follows the same main-thread check and alive-view guard as setResult.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(resultCode);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        WhiteListDescriptionFragment_.super.finishWithResult(resultCode);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void finishWithResult(final int resultCode, final Intent intent) {
        // Passes both the code and the intent through unchanged once the guard allows the call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(resultCode, intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        WhiteListDescriptionFragment_.super.finishWithResult(resultCode, intent);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        // Toolbar updates from background threads are marshalled to the main thread, since the
        // view hierarchy may only be touched there.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(title);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        WhiteListDescriptionFragment_.super.setToolbarTitle(title);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setToolbarTitle(final int resId) {
        // Resource id variant of the title update, under the same guard.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        WhiteListDescriptionFragment_.super.setToolbarTitle(resId);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setToolbarTitleColor(final int color) {
        // The color int is passed through untouched; only the thread and the view state are
        // checked.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitleColor(color);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        WhiteListDescriptionFragment_.super.setToolbarTitleColor(color);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setToolbarIcon(final int resId) {
        // Uses the same check, then post, then re-check pattern as the toolbar title.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarIcon(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        WhiteListDescriptionFragment_.super.setToolbarIcon(resId);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void addActionItem(final View view) {
        // The view is captured final, so the posted task adds the same instance that the caller
        // passed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.addActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        WhiteListDescriptionFragment_.super.addActionItem(view);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void removeActionItem(final View view) {
        // Removal posted from a background thread runs only if the view still exists when the task
        // executes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.removeActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        WhiteListDescriptionFragment_.super.removeActionItem(view);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void clearActionItem() {
        // With no argument, only the main-thread check and the liveness flag apply.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.clearActionItem();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        WhiteListDescriptionFragment_.super.clearActionItem();
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void hideKeyboard() {
        // Hiding the keyboard is skipped once the view is destroyed, so no call reaches a detached
        // window.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.hideKeyboard();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        WhiteListDescriptionFragment_.super.hideKeyboard();
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Builds this wiring subclass in place of the plain parent class.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, WhiteListDescriptionFragment >
    {


        @Override
        public WhiteListDescriptionFragment build() {
            // The concrete subclass is created so that the injection and view wiring above take
            // place; it is returned as the parent type.
            WhiteListDescriptionFragment_ fragment_ = new WhiteListDescriptionFragment_();
            // args is the Bundle gathered by the builder base class and becomes the fragment's
            // arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
