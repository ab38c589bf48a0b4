/*
 * Binds the ChatDescriptionFragment2 screen to its layout, its name argument and its
 * collaborators, and moves UI calls onto the main thread. During onCreate, init_ registers this
 * object with its own OnViewChangedNotifier, copies the name argument, and fills
 * inputMethodManager, app and presenter. Once the view exists, onViewCreated fires the notifier,
 * and onViewChanged looks up the views, attaches the two click handlers and then calls init().
 * viewDestroyed_ is the shared state: it is false from onCreateView until onDestroyView, and every
 * toast, navigation, result, toolbar and keyboard call checks it, so none reaches the superclass
 * while there is no view.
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
import com.ixravex.melvora.fragment.presenter.impl.ChatDescriptionPresenter2Impl_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatDescriptionFragment2_
    extends ChatDescriptionFragment2
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra key read from the result Intent of request code 1; the string list stored under it is
     * passed to onImageResult.
     */
    public final static String DATA_EXTRA = "data";
    /**
     * Argument key written by FragmentBuilder_.name and read back into name by
     * injectFragmentArguments_.
     */
    public final static String NAME_ARG = "name";
    /**
     * Holds this fragment as its listener; it is made current only for the length of onCreate, so
     * the registration in init_ lands here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store for BeanHolder, keyed by class: a second putBean for the same class replaces the
     * first, and getBean on a class never stored returns null.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Root view, set in onCreateView and cleared in onDestroyView; internalFindViewById searches
     * only under it.
     */
    private View contentView_;
    /**
     * Starts true, so UI calls made before onCreateView are dropped; volatile because other
     * threads read it and posted runnables check it later on the main thread.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current and keeps the old one; without the swap,
        // registerOnViewChangedListener in init_ would attach to whichever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so name, presenter and the other injected fields are already
        // set when the superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the previous notifier back so registrations made later elsewhere do not land on
        // this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        // The field is read once into a local, so it cannot change between the null check and the
        // lookup.
        View view = contentView_;
        if (view == null) {
            // Before onCreateView or after onDestroyView there is no root, so every lookup yields
            // null.
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins; the layout is inflated only when super returns
        // null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.chat_description_fragment_2, container, false);
        }
        // Cleared before onViewCreated runs, so the wrapped calls below go through as soon as the
        // view is built.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the root and every bound view so the fragment keeps no reference to the destroyed
        // hierarchy; the next onViewChanged binds them again.
        contentView_ = null;
        title = null;
        image = null;
        nickEdit = null;
        loading = null;
        // Set after super.onDestroyView, so wrapped calls made during the superclass's teardown on
        // the main thread still pass the check.
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier made current in onCreate, so its later notifyViewChanged
        // reaches onViewChanged on this fragment.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // getLifecycleActivity is used without a null check, so init_ relies on running while the
        // fragment has a host activity.
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
        // The presenter is obtained with both the host activity and this fragment as its view.
        presenter = ChatDescriptionPresenter2Impl_.getInstance_(getLifecycleActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on the registered listener, this fragment, now that contentView_ is
        // set and lookups can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Creates instances; the name passed to the builder arrives as a fragment argument.
     */
    public static ChatDescriptionFragment2_.FragmentBuilder_ builder() {
        return new ChatDescriptionFragment2_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        // The unchecked cast holds because putBean stores each bean under its own class.
        return ((T) beans_.get(beanClass));
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups search the root set by onCreateView; an id missing from the layout leaves the
        // field null instead of failing.
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        image = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.image));
        nickEdit = ((EditText) hasViews.internalFindViewById(R.id.nickEdit));
        loading = ((View) hasViews.internalFindViewById(R.id.loading));
        // These two views are only needed to attach click handlers, so they stay in locals, not
        // fields.
        View view_complete_imageEdit = (View) hasViews.internalFindViewById(R.id.imageEdit);
        View view_complete_complete = (View) hasViews.internalFindViewById(R.id.complete);
        {
            View view = view_complete_imageEdit;
            // The listener is attached only when the layout has this view; a missing view is
            // skipped without error.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // A tap on imageEdit calls the fragment's imageEdit handler.
                        imageEdit();
                    }

                }
                );
            }
        }
        {
            View view = view_complete_complete;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // A tap on complete calls the fragment's complete handler.
                        complete();
                    }

                }
                );
            }
        }
        // Called last so init() sees every view field and click handler in place; it runs again
        // each time the view is recreated.
        init();
    }

    private void injectFragmentArguments_() {
        // Reads the arguments bundle that FragmentBuilder_.build attached.
        Bundle args = getArguments();
        if (args!= null) {
            // The key check leaves name untouched when no name argument was given, instead of
            // overwriting it with null.
            if (args.containsKey(NAME_ARG)) {
                name = args.getString(NAME_ARG);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is routed here; any other code goes to the superclass alone.
        switch (requestCode) {
            case  1 :
                // An empty Bundle is used when there is no Intent or no extras, so
                // getStringArrayList yields null instead of throwing; a result with a null Intent
                // thus calls onImageResult(resultCode, null).
                Bundle dataExtras = ((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle();
                onImageResult(resultCode,dataExtras.getStringArrayList(DATA_EXTRA));
                break;
            default:
                break;
        }
    }

    /**
     * Collects arguments in the inherited args bundle; each build call creates a new fragment
     * carrying them.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ChatDescriptionFragment2_.FragmentBuilder_, ChatDescriptionFragment2>
    {


        @Override
        public ChatDescriptionFragment2 build() {
            ChatDescriptionFragment2_ fragment_ = new ChatDescriptionFragment2_();
            // The bundle is attached before the fragment is returned, so injectFragmentArguments_
            // finds it in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public ChatDescriptionFragment2_.FragmentBuilder_ name(String name) {
            // Stores the name under NAME_ARG and returns the builder so calls can be chained.
            args.putString(NAME_ARG, name);
            return this;
        }

    }

    @Override
    public void toast(final CharSequence message) {
        // On the main thread the call goes straight through, but only while the view exists.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        } else {
            // From any other thread the call is posted to the main thread with no delay, and
            // viewDestroyed_ is checked only when it runs, so a view destroyed in between cancels
            // it.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatDescriptionFragment2_.super.toast(message);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void toast(final int resId) {
        // Same check as the CharSequence overload: immediate on the main thread, posted from other
        // threads.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatDescriptionFragment2_.super.toast(resId);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        // Starting an activity is dropped, not queued, once the view is gone.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatDescriptionFragment2_.super.startActivity(intent);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void finish() {
        // Each call from a background thread posts its own task, and each task checks the view
        // again when it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finish();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatDescriptionFragment2_.super.finish();
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setResult(final int result) {
        // A result set after the view is gone is discarded without notice.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatDescriptionFragment2_.super.setResult(result);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void finishWithResult(final int result) {
        // The whole finishWithResult call is checked as one step and posted at most once from a
        // background thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatDescriptionFragment2_.super.finishWithResult(result);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void finishWithResult(final int result, final Intent data) {
        // result and data are final so the posted runnable can capture them.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result, data);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatDescriptionFragment2_.super.finishWithResult(result, data);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence text) {
        // Toolbar changes are made only on the main thread, which Android requires for view
        // updates.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(text);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatDescriptionFragment2_.super.setToolbarTitle(text);
                    }
                }

            }
            , 0);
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
                        ChatDescriptionFragment2_.super.setToolbarTitle(resId);
                    }
                }

            }
            , 0);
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
                        ChatDescriptionFragment2_.super.setToolbarTitleColor(color);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setToolbarIcon(final int resId) {
        // The icon resource id is captured by the runnable and applied on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarIcon(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatDescriptionFragment2_.super.setToolbarIcon(resId);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void addActionItem(final View view) {
        // The view to add is captured and passed to the superclass on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.addActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatDescriptionFragment2_.super.addActionItem(view);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void removeActionItem(final View view) {
        // Removal goes through the same check, so it does nothing once the view has been
        // destroyed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.removeActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatDescriptionFragment2_.super.removeActionItem(view);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void clearActionItem() {
        // Clearing is skipped as well when there is no view.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.clearActionItem();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatDescriptionFragment2_.super.clearActionItem();
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void hideKeyboard() {
        // Hiding the keyboard is gated too, so a request arriving after onDestroyView has no
        // effect.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.hideKeyboard();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        ChatDescriptionFragment2_.super.hideKeyboard();
                    }
                }

            }
            , 0);
        }
    }

}
