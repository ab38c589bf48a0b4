/*
 * Adds view binding, listener wiring, service lookup, broadcast handling and result routing to
 * MessageThemeWechatFragment, and makes its UI helper calls run on the main thread only while a
 * view exists. In onCreate, init_ fills inputMethodManager, app and prefUtil and adds the
 * icon-changed action to the filter, and then the receiver is registered. After onCreateView
 * inflates the root, onViewCreated fires the notifier, and onViewChanged binds the views, attaches
 * the click and text listeners, and calls init(). onDestroyView drops every view reference and
 * raises viewDestroyed_, which the overridden helpers check so that late calls do nothing;
 * onDestroy unregisters the receiver.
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
import com.ixravex.melvora.widget.message.WechatMessageView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageThemeWechatFragment_ extends MessageThemeWechatFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Key under which onActivityResult reads the string list that it passes to onIconResult.
     */
    public static final String DATA_EXTRA = "data";
    /**
     * Root view searched by internalFindViewById; it is null before onCreateView and again after
     * onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the registerOnViewChangedListener call inside
        // init_ attach to it; the previous notifier is put back at the end of onCreate, so other
        // components are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the service fields and the filter action are
        // already set when the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The filter holds its action only after init_ has run. The receiver lives from onCreate
        // to onDestroy, not just while the view exists, so onIconChanged can be called while no
        // view is present.
        getLifecycleActivity().registerReceiver(onIconChangedReceiver_, intentFilter1_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when there is no view or the id is absent, which is why onViewChanged
        // null-checks the views it attaches listeners to.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class is used; the layout is inflated only when the base
        // returns null, with attachToRoot false because the fragment manager attaches the view
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.message_theme_wechat_fragment, container, false);
        }
        // Clearing the flag enables the guarded helpers below for the lifetime of this view.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Nulling the view fields lets the destroyed hierarchy be released while the fragment
        // instance lives on; the flag then makes helper tasks that are already queued skip their
        // work.
        super.onDestroyView();
        contentView_ = null;
        time = null;
        date = null;
        nameEdit = null;
        timeEdit = null;
        wechat = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Called from onCreate, so the activity is attached and getLifecycleActivity returns it
        // here.
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(getLifecycleActivity());
        // Only broadcasts whose action equals this string reach onIconChangedReceiver_, so the
        // sender must use exactly the same text.
        intentFilter1_.addAction("com.ixravex.melvora.fragment.MessageThemeFragment.ICON_CHANGED");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super.onViewCreated: this call starts onViewChanged, which binds the fields
        // from contentView_ and then runs init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the layout has no view with that id.
        time = ((TextView) hasViews.internalFindViewById(R.id.time));
        date = ((TextView) hasViews.internalFindViewById(R.id.date));
        nameEdit = ((EditText) hasViews.internalFindViewById(R.id.nameEdit));
        timeEdit = ((EditText) hasViews.internalFindViewById(R.id.timeEdit));
        wechat = ((WechatMessageView) hasViews.internalFindViewById(R.id.wechat));
        View view_iconEdit = hasViews.internalFindViewById(R.id.iconEdit);
        if (view_iconEdit!= null) {
            // A tap on the icon view calls iconEdit() on the fragment.
            view_iconEdit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MessageThemeWechatFragment_.this.iconEdit();
                }

            });
        }
        // The same nameEdit view is looked up again to attach a watcher; only afterTextChanged is
        // forwarded, and the other two callbacks do nothing.
        TextView view_nameEdit = ((TextView) hasViews.internalFindViewById(R.id.nameEdit));
        if (view_nameEdit!= null) {
            view_nameEdit.addTextChangedListener(new TextWatcher() {


                @Override
                public void afterTextChanged(Editable charSequence) {
                    MessageThemeWechatFragment_.this.nameEditAfterTextChange(charSequence);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

            });
        }
        // init() runs last, after every field is bound and both listeners are attached, so it can
        // use the views; any text it sets in nameEdit already reaches nameEditAfterTextChange.
        init();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate and happens before super.onDestroy, while
        // getLifecycleActivity still returns the activity.
        getLifecycleActivity().unregisterReceiver(onIconChangedReceiver_);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1 is routed; results for any other code are ignored here.
        switch (requestCode) {
            case  1:
                Bundle bundle;
                // A missing intent or missing extras becomes an empty Bundle, so for example a
                // cancelled pick with a null intent passes null as the list to onIconResult
                // instead of throwing.
                if (((intent == null)||(intent.getExtras() == null))) {
                    bundle = new Bundle();
                } else {
                    bundle = intent.getExtras();
                }
                onIconResult(resultCode, bundle.getStringArrayList("data"));
                break;
        }
    }

    /**
     * Starts true, so the guarded helpers do nothing until onCreateView has run. It is volatile,
     * so a value written on one thread is seen by reads on other threads.
     */
    private volatile boolean viewDestroyed_ = true;
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Reads the "path" extra and hands it to onIconChanged; a broadcast without extras gives an
     * empty Bundle, so null is passed as the path.
     */
    private final BroadcastReceiver onIconChangedReceiver_ = new BroadcastReceiver() {

        public static final String PATH_EXTRA = "path";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle;
            if (intent.getExtras()!= null) {
                bundle = intent.getExtras();
            } else {
                bundle = new Bundle();
            }
            String path = bundle.getString("path");
            MessageThemeWechatFragment_.this.onIconChanged(path);
        }
    };

    /**
     * Collects fragment arguments through FragmentBuilder; build() creates this subclass rather
     * than the base class, so the wiring above applies, and then attaches the collected args.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MessageThemeWechatFragment>
    {


        @Override
        public MessageThemeWechatFragment build() {
            MessageThemeWechatFragment_ fragment_ = new MessageThemeWechatFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    /**
     * Objects stored by class; getBean returns null for a class that was never put, and putting
     * the same class again replaces the earlier object.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * On the main thread the toast is shown at once unless the view is destroyed. From any other
     * thread it is posted through UiThreadExecutor with an empty id and no delay, and the flag is
     * checked again when the task runs, because the view may be destroyed in between.
     */
    @Override
    public void toast(final CharSequence sequence) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (viewDestroyed_) {
                return ;
            }
            super.toast(sequence);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    MessageThemeWechatFragment_.super.toast(sequence);
                }

            }, 0);
        }
    }

    /**
     * Same main-thread rule and view check as the CharSequence toast, applied to a string resource
     * id.
     */
    @Override
    public void toast(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (viewDestroyed_) {
                return ;
            }
            super.toast(resId);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    MessageThemeWechatFragment_.super.toast(resId);
                }

            }, 0);
        }
    }

    /**
     * A start requested from a worker thread is dropped if the view is destroyed before the posted
     * task runs.
     */
    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (viewDestroyed_) {
                return ;
            }
            super.startActivity(intent);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    MessageThemeWechatFragment_.super.startActivity(intent);
                }

            }, 0);
        }
    }

    /**
     * With no view, finish does nothing, whichever thread calls it.
     */
    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (viewDestroyed_) {
                return ;
            }
            super.finish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    MessageThemeWechatFragment_.super.finish();
                }

            }, 0);
        }
    }

    /**
     * The result code is applied only while the view exists; posting keeps the base call on the
     * main thread.
     */
    @Override
    public void setResult(final int resultCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (viewDestroyed_) {
                return ;
            }
            super.setResult(resultCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    MessageThemeWechatFragment_.super.setResult(resultCode);
                }

            }, 0);
        }
    }

    /**
     * Same guard; the finish and its result are skipped together when the view is gone.
     */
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
                    MessageThemeWechatFragment_.super.finishWithResult(resultCode);
                }

            }, 0);
        }
    }

    /**
     * The intent is captured as final, so the posted task passes the same object to the base call.
     */
    @Override
    public void finishWithResult(final int resultCode, final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (viewDestroyed_) {
                return ;
            }
            super.finishWithResult(resultCode, intent);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    MessageThemeWechatFragment_.super.finishWithResult(resultCode, intent);
                }

            }, 0);
        }
    }

    /**
     * The title update reaches the base class only while the view is alive and only on the main
     * thread.
     */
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
                    MessageThemeWechatFragment_.super.setToolbarTitle(title);
                }

            }, 0);
        }
    }

    /**
     * Same as the CharSequence variant, applied to a string resource id.
     */
    @Override
    public void setToolbarTitle(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (viewDestroyed_) {
                return ;
            }
            super.setToolbarTitle(resId);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    MessageThemeWechatFragment_.super.setToolbarTitle(resId);
                }

            }, 0);
        }
    }

    /**
     * The colour value is passed to the base unchanged, under the same thread and view checks.
     */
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
                    MessageThemeWechatFragment_.super.setToolbarTitleColor(color);
                }

            }, 0);
        }
    }

    /**
     * The drawable id is passed on only while a view exists.
     */
    @Override
    public void setToolbarIcon(final int drawable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (viewDestroyed_) {
                return ;
            }
            super.setToolbarIcon(drawable);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    MessageThemeWechatFragment_.super.setToolbarIcon(drawable);
                }

            }, 0);
        }
    }

    /**
     * An action view added from a worker thread is attached later on the main thread, or dropped
     * if the view is destroyed by then.
     */
    @Override
    public void addActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (viewDestroyed_) {
                return ;
            }
            super.addActionItem(view);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (viewDestroyed_) {
                        return ;
                    }
                    MessageThemeWechatFragment_.super.addActionItem(view);
                }

            }, 0);
        }
    }

    /**
     * Removal follows the same posting and view check as addActionItem, so a removal requested
     * from a worker thread runs after tasks posted before it.
     */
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
                    MessageThemeWechatFragment_.super.removeActionItem(view);
                }

            }, 0);
        }
    }

    /**
     * Clears all action items through the base, under the same main-thread and live-view checks.
     */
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
                    MessageThemeWechatFragment_.super.clearActionItem();
                }

            }, 0);
        }
    }

    /**
     * Dismissing the keyboard is skipped when the view is gone, because there is no window to act
     * on.
     */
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
                    MessageThemeWechatFragment_.super.hideKeyboard();
                }

            }, 0);
        }
    }

}
