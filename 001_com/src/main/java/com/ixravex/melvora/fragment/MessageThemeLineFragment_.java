/*
 * Generated subclass of MessageThemeLineFragment that injects the input method manager, app and
 * preference helper, binds the layout's views and listeners, listens for an icon-changed
 * broadcast, and routes activity results and UI helper calls. In onCreate, init_ sets the injected
 * fields and registers the fragment on the notifier; onViewCreated later fires that notifier,
 * which calls onViewChanged to bind views and then init(). onDestroyView nulls the view fields and
 * raises viewDestroyed_, which every UI wrapper checks before acting. The broadcast receiver is
 * registered on the host activity in onCreate and unregistered in onDestroy.
 */
package com.ixravex.melvora.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.PrefUtil_;
import com.ixravex.melvora.widget.message.LineMessageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageThemeLineFragment_
    extends MessageThemeLineFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Key of the string list read from the result extras for request code 1 in onActivityResult.
     */
    public final static String DATA_EXTRA = "data";
    /**
     * Holds the listeners registered while this notifier is current during onCreate; onViewCreated
     * asks it to call their onViewChanged once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store for getBean and putBean, keyed by class, so it holds at most one bean per class
     * and a second putBean for the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    /**
     * Gets its action in init_, which runs before registerReceiver in onCreate, so the receiver is
     * registered with the action already in the filter.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Reads the "path" extra and passes it to onIconChanged; a broadcast with no extras gets an
     * empty Bundle, so onIconChanged receives null instead of the lookup throwing.
     */
    private final BroadcastReceiver onIconChangedReceiver_ = new BroadcastReceiver() {

        public final static String PATH_EXTRA = "path";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                extras = new Bundle();
            }
            String path = ((extras.getString(PATH_EXTRA)));
            onIconChanged(path);
        }

    }
    ;
    private View contentView_;
    /**
     * Starts true, so UI wrappers drop calls made before onCreateView; volatile makes each write
     * visible to any thread that reads the flag.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so the registerOnViewChangedListener call
        // in init_ lands on it; the previous notifier is put back after registration.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the injected fields are already set when the base
        // class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        getLifecycleActivity().registerReceiver(onIconChangedReceiver_, intentFilter1_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null when no content view exists (before onCreateView or after onDestroyView); the
     * unchecked cast means a wrong T only fails with ClassCastException where the caller uses the
     * result.
     */
    @SuppressWarnings({
        "unchecked"
    })
    public<T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own view; only if it returns null is the fixed layout
        // inflated, with attachToRoot false because the framework adds the returned view to the
        // container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.message_theme_line_fragment, container, false);
        }
        // Cleared only once a content view exists, so wrapper calls start taking effect from here
        // on.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Drops every view reference so the fragment does not hold the old hierarchy after it is
        // torn down; onViewChanged rebinds them if a new view is created.
        super.onDestroyView();
        contentView_ = null;
        time = null;
        date = null;
        nameEdit = null;
        timeEdit = null;
        line = null;
        viewDestroyed_ = true;
    }

    /**
     * Sets the injected fields from the host activity and the app singleton; it needs an attached
     * activity because getLifecycleActivity is used for both the system service and the preference
     * helper.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(getLifecycleActivity());
        // The only action in the filter, so the receiver handles just this broadcast.
        intentFilter1_.addAction("com.ixravex.melvora.fragment.MessageThemeFragment.ICON_CHANGED");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on each registered listener, here this fragment, with the fragment
        // itself as the view source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MessageThemeLineFragment_.FragmentBuilder_ builder() {
        return new MessageThemeLineFragment_.FragmentBuilder_();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the registration in onCreate.
        getLifecycleActivity().unregisterReceiver(onIconChangedReceiver_);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; a null result intent or missing extras becomes an empty
        // Bundle, so onIconResult is still called with the result code and a null list, for
        // example on a cancelled pick.
        switch (requestCode) {
            case  1 :
                {
                    Bundle extras = null;
                    if (data!= null) {
                        extras = data.getExtras();
                    }
                    if (extras == null) {
                        extras = new Bundle();
                    }
                    ArrayList<String> pathes = extras.getStringArrayList(DATA_EXTRA);
                    onIconResult(resultCode, pathes);
                    break;
                }
        }
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Unchecked cast of the stored bean; returns null for a class that was never put.
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is missing from the current content view, leaving the
        // matching field null.
        time = ((TextView) hasViews.internalFindViewById(R.id.time));
        date = ((TextView) hasViews.internalFindViewById(R.id.date));
        nameEdit = ((EditText) hasViews.internalFindViewById(R.id.nameEdit));
        timeEdit = ((EditText) hasViews.internalFindViewById(R.id.timeEdit));
        line = ((LineMessageView) hasViews.internalFindViewById(R.id.line));
        {
            // The click handler is attached only when the view exists, and forwards every click to
            // iconEdit.
            View view = hasViews.internalFindViewById(R.id.iconEdit);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MessageThemeLineFragment_.this.iconEdit();
                    }

                }
                );
            }
        }
        {
            // Looks up the same nameEdit view as a TextView for the watcher; only afterTextChanged
            // forwards, passing the edited text, so the other two callbacks do nothing.
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.nameEdit));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void afterTextChanged(Editable s) {
                        MessageThemeLineFragment_.this.nameEditAfterTextChange(s);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                }
                );
            }
        }
        // Runs last, after all fields and listeners are bound, and again each time a new view is
        // created and onViewCreated fires.
        init();
    }

    /**
     * On the main thread the call runs at once if the view is alive; from any other thread it is
     * posted to the UI thread with no delay and the flag is checked again when it runs, so a call
     * queued just before onDestroyView is dropped. The wrappers below follow the same pattern.
     */
    @Override
    public void toast(final CharSequence message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                MessageThemeLineFragment_.super.toast(message);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeLineFragment_.super.toast(message);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void toast(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                MessageThemeLineFragment_.super.toast(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeLineFragment_.super.toast(resId);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * A launch requested while no view exists is dropped without any error reported to the caller.
     */
    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                MessageThemeLineFragment_.super.startActivity(intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeLineFragment_.super.startActivity(intent);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Ignored after onDestroyView like the other wrappers, so closing cannot be requested from a
     * fragment whose view is gone.
     */
    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                MessageThemeLineFragment_.super.finish();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeLineFragment_.super.finish();
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setResult(final int result) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                MessageThemeLineFragment_.super.setResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeLineFragment_.super.setResult(result);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void finishWithResult(final int result) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                MessageThemeLineFragment_.super.finishWithResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeLineFragment_.super.finishWithResult(result);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Both arguments are captured as finals so the posted task uses the values from the moment of
     * the call.
     */
    @Override
    public void finishWithResult(final int result, final Intent data) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                MessageThemeLineFragment_.super.finishWithResult(result, data);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeLineFragment_.super.finishWithResult(result, data);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                MessageThemeLineFragment_.super.setToolbarTitle(text);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeLineFragment_.super.setToolbarTitle(text);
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
                MessageThemeLineFragment_.super.setToolbarTitle(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeLineFragment_.super.setToolbarTitle(resId);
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
                MessageThemeLineFragment_.super.setToolbarTitleColor(color);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeLineFragment_.super.setToolbarTitleColor(color);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void setToolbarIcon(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                MessageThemeLineFragment_.super.setToolbarIcon(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeLineFragment_.super.setToolbarIcon(resId);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * The view passed in is captured and handed to the base method only if the fragment view still
     * exists when the call runs.
     */
    @Override
    public void addActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                MessageThemeLineFragment_.super.addActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeLineFragment_.super.addActionItem(view);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void removeActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                MessageThemeLineFragment_.super.removeActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeLineFragment_.super.removeActionItem(view);
                    }
                }

            }
            , 0);
        }
    }

    @Override
    public void clearActionItem() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                MessageThemeLineFragment_.super.clearActionItem();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeLineFragment_.super.clearActionItem();
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Hiding the keyboard is skipped entirely when the view is destroyed, including calls queued
     * from other threads.
     */
    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                MessageThemeLineFragment_.super.hideKeyboard();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeLineFragment_.super.hideKeyboard();
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Builder whose build creates this subclass instead of the base class, so the wiring above
     * applies, and attaches the arguments gathered by the base builder before returning it as the
     * base type.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<MessageThemeLineFragment_.FragmentBuilder_, MessageThemeLineFragment>
    {


        @Override
        public MessageThemeLineFragment build() {
            MessageThemeLineFragment_ fragment_ = new MessageThemeLineFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
