/*
 * Gives TalkInfoFragment its views, its arguments and a main-thread gate on its UI helpers. In
 * onCreate, init_ registers this fragment with its own notifier and fills memberId,
 * inputMethodManager and app before super.onCreate runs. onCreateView keeps the root view and
 * opens the gate. onViewCreated then fires onViewChanged, which looks up the view fields, attaches
 * click handlers and calls init(). onDestroyView clears those fields and closes the gate, so each
 * UI helper call from then on is dropped. The nested builder creates an instance with memberId
 * stored in its arguments.
 */
package com.ixravex.melvora.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class TalkInfoFragment_
    extends TalkInfoFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle key that the builder writes and injectFragmentArguments_ reads in onCreate.
     */
    public final static String MEMBER_ID_ARG = "memberId";
    /**
     * Holds the listeners registered during onCreate and fires them in onViewCreated, once for
     * each view this fragment creates.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean/putBean with one entry per class; putting a second bean under the same class
     * replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;
    /**
     * Volatile because background threads read it in the dispatch methods below. It starts true,
     * so helper calls made before onCreateView are dropped.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this fragment's notifier the current one and returns the previous
        // one, so the registration inside init_ lands in onViewChangedNotifier_. Putting the
        // previous notifier back afterwards leaves any outer notifier as it was. init_ runs first,
        // so its fields are set before the base onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView. In those states every lookup in
        // onViewChanged returns null and the null checks there skip the click handlers.
        View view = contentView_;
        if (view == null) {
            return null;
        } else {
            return ((T) view.findViewById(id));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the base class wins. Otherwise the layout is inflated with
        // attachToRoot false, because the fragment framework adds the returned view to the
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.talk_info_fragment, container, false);
        }
        // Opens the gate, so the UI helper overrides below forward their calls again.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every view reference, so this fragment holds nothing from the destroyed view tree
        // and internalFindViewById returns null until the next onCreateView.
        contentView_ = null;
        rootLayout = null;
        icon = null;
        name = null;
        status = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Runs during onCreate, so getLifecycleActivity must already return the host here; a null
        // result throws at this line.
        inputMethodManager = ((android.view.inputmethod.InputMethodManager) getLifecycleActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated, so onViewChanged (and with it init) sees a fully
        // created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Example: builder().memberId("42").build() returns a fragment whose arguments hold "42" under
     * "memberId", and onCreate copies that value into memberId.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put. The cast is unchecked, so a bean stored
        // under a mismatched class fails only where the caller uses it.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the id is absent from the layout. The matching null check
        // below then skips that view's click handler.
        rootLayout = hasViews.internalFindViewById(R.id.rootLayout);
        icon = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.icon));
        name = ((TextView) hasViews.internalFindViewById(R.id.name));
        status = ((TextView) hasViews.internalFindViewById(R.id.status));
        View closeView = ((View) hasViews.internalFindViewById(R.id.close));
        // Clicks on icon, name and status all call config(). The close view is kept only in a
        // local and calls close().
        if (icon!= null) {
            icon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    config();
                }

            }
            );
        }
        if (name!= null) {
            name.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    config();
                }

            }
            );
        }
        if (status!= null) {
            status.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    config();
                }

            }
            );
        }
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    close();
                }

            }
            );
        }
        // Called last, after every field and listener is in place. It runs again each time the
        // view is recreated, because onViewCreated fires per view.
        init();
    }

    /**
     * Null arguments or a missing key leave memberId as it was. A key present with a null value
     * sets memberId to null.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(MEMBER_ID_ARG)) {
                memberId = args.getString(MEMBER_ID_ARG);
            }
        }
    }

    @Override
    public void toast(final CharSequence message) {
        // On the main thread the call goes straight to the base class. Any other thread posts a
        // Runnable through UiThreadExecutor with an empty id and no delay. The gate is checked
        // when the work actually runs, so a call made from a background thread is still dropped if
        // the view is destroyed before the posted task executes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        // The qualified super reaches the base implementation directly from the
                        // inner class, skipping this override's thread check.
                        TalkInfoFragment_.super.toast(message);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void toast(final int message) {
        // Same gate and thread hop as the CharSequence overload, for a string resource id.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkInfoFragment_.super.toast(message);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        // A start request made while no view exists is discarded, not queued, so the intent is
        // lost.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkInfoFragment_.super.startActivity(intent);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void finish() {
        // A finish requested after onDestroyView is ignored in the same way.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finish();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkInfoFragment_.super.finish();
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setResult(final int result) {
        // The result is set only while the view exists; otherwise the call does nothing.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkInfoFragment_.super.setResult(result);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void finishWithResult(final int result) {
        // Uses the same gate, so both the result and the finish are skipped together when the view
        // is gone.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkInfoFragment_.super.finishWithResult(result);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void finishWithResult(final int result, final Intent intent) {
        // Passes the result and the intent through unchanged, on the main thread and only while
        // the view exists.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result, intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkInfoFragment_.super.finishWithResult(result, intent);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        // Toolbar changes from background threads are posted to the main thread; they are dropped
        // when the view is gone.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(title);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkInfoFragment_.super.setToolbarTitle(title);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setToolbarTitle(final int titleResId) {
        // Takes a string resource id and applies the same gate and thread handling.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(titleResId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkInfoFragment_.super.setToolbarTitle(titleResId);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setToolbarTitleColor(final int textColor) {
        // The colour value is handed to the base class unchanged, under the same gate.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitleColor(textColor);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkInfoFragment_.super.setToolbarTitleColor(textColor);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setToolbarIcon(final int imgBgResId) {
        // Takes a drawable resource id and applies the same gate and thread handling.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarIcon(imgBgResId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkInfoFragment_.super.setToolbarIcon(imgBgResId);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void addActionItem(final View v) {
        // The passed view is held by the posted Runnable until it runs, then added only if the
        // view still exists.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.addActionItem(v);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkInfoFragment_.super.addActionItem(v);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void removeActionItem(final View view) {
        // Removal is skipped while no view exists, just like addition.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.removeActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkInfoFragment_.super.removeActionItem(view);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void clearActionItem() {
        // Clearing the action items is dropped while no view exists.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.clearActionItem();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkInfoFragment_.super.clearActionItem();
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void hideKeyboard() {
        // Hiding the keyboard is skipped while no view exists.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.hideKeyboard();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkInfoFragment_.super.hideKeyboard();
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Fills the args bundle from the base FragmentBuilder; build always produces
     * TalkInfoFragment_, the type that reads those arguments.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, TalkInfoFragment>
    {


        @Override
        public TalkInfoFragment build() {
            TalkInfoFragment_ fragment_ = new TalkInfoFragment_();
            // Arguments are attached before the fragment is added anywhere, because
            // injectFragmentArguments_ reads them in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ memberId(String memberId) {
            // A repeated call overwrites the earlier id; a null id is stored and later injected as
            // null.
            args.putString(MEMBER_ID_ARG, memberId);
            return this;
        }

    }

}
