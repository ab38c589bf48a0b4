/*
 * Adds the injection and view wiring to the parent theme fragment. It sets up the injected
 * services, inflates and binds views, and forwards icon clicks, name edits, icon-change broadcasts
 * and picker results to the parent's handlers. It also routes UI calls onto the main thread.
 * onCreate registers this instance as a view listener and registers the broadcast receiver.
 * onViewCreated then fires the notifier, which calls onViewChanged to look up views and finally
 * init(). The volatile viewDestroyed_ flag is false only between onCreateView and onDestroyView,
 * and every wrapped UI call checks it, so nothing reaches the parent once the view is gone.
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
import com.ixravex.melvora.widget.message.KakaoMessageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements BeanHolder for a per-fragment bean map, HasViews so bound views are looked up under
 * contentView_, and OnViewChangedListener so onViewChanged runs once the view exists.
 */
public final class MessageThemeKakaoFragment_ extends com.ixravex.melvora.fragment.MessageThemeKakaoFragment implements BeanHolder, HasViews, OnViewChangedListener {

    public static final String DATA_EXTRA = "data";
    /**
     * Beans are keyed by class. getBean returns null for a class that was never put, and putBean
     * overwrites an earlier value for the same class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    /**
     * Gets its single action in init_, which runs before the receiver is registered in onCreate,
     * so the receiver only gets intents carrying that action.
     */
    private final IntentFilter intentFilter_ = new IntentFilter();
    /**
     * Reads the path extra from each matching broadcast and hands it to onIconChanged. An intent
     * with no extras is read through an empty Bundle, so path arrives as null instead of the call
     * throwing.
     */
    private final BroadcastReceiver onIconChangedReceiver_ = new BroadcastReceiver() {

        public static final String PATH_EXTRA = "path";

        @Override()
        public void onReceive(final Context context, final Intent intent) {
            String path = null;
            Bundle bundle = (intent.getExtras() == null) ? new Bundle() : intent.getExtras();
            path = bundle.getString(PATH_EXTRA);
            MessageThemeKakaoFragment_.this.onIconChanged(path);
        }

    };
    private View contentView_;
    /**
     * Starts true so wrapped UI calls made before onCreateView are dropped. It is volatile because
     * worker threads read it as well as tasks posted to the main thread.
     */
    private volatile boolean viewDestroyed_ = (true);
    /**
     * Per-instance notifier; onViewCreated fires it to bind views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static MessageThemeKakaoFragment_.FragmentBuilder_ builder() {
        return new MessageThemeKakaoFragment_.FragmentBuilder_();
    }

    @Override()
    public void onCreate(final Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the listener registration inside init_ attaches to
        // it, then restores the earlier notifier at the end. init_ runs before super.onCreate, so
        // inputMethodManager, app and prefUtil are already set when the parent's onCreate runs.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the receiver outlives the view, and
        // icon broadcasts can arrive while the bound view fields are null.
        getLifecycleActivity().registerReceiver(onIconChangedReceiver_, intentFilter_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override()
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The parent may supply its own view. Only when it returns null is the default layout
        // inflated, without attaching to container, which leaves attachment to the fragment
        // manager.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.message_theme_kakao_fragment, container, false);
        }
        // From here until onDestroyView, wrapped UI calls reach the parent.
        viewDestroyed_  = false;
        return contentView_;
    }

    @Override()
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the root and the bound view fields so lookups return null and the old view tree
        // is not kept after destruction.
        contentView_ = null;

        time = null;
        date = null;
        nameEdit = null;
        timeEdit = null;
        kakao = null;

        viewDestroyed_= true;
    }

    /**
     * Registers on whatever notifier is current, which onCreate has set to this fragment's own.
     * Calling this outside that window would attach the listener to another notifier.
     */
    private void init_(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(getLifecycleActivity());
        // The action must equal the one the sender broadcasts; if either side changes alone, icon
        // updates stop arriving without any error.
        intentFilter_.addAction("com.ixravex.melvora.fragment.MessageThemeFragment.ICON_CHANGED");
    }

    @Override()
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the parent's setup has finished, then triggers onViewChanged, which
        // binds views and calls init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MessageThemeKakaoFragment_.FragmentBuilder_, MessageThemeKakaoFragment>
    {


        /**
         * Returns this subclass rather than the parent so the wiring here takes effect, with the
         * builder's accumulated args as its arguments.
         */
        @Override()
        public MessageThemeKakaoFragment build() {
            MessageThemeKakaoFragment_ fragment_ = new MessageThemeKakaoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @SuppressWarnings({"unchecked", "TypeParameterHidesVisibleType"})
    @Override()
    public <T extends View> T internalFindViewById(final int id) {
        // Returns null before onCreateView or after onDestroyView. Because the cast is unchecked,
        // a wrong view type only fails where the caller uses the result.
        View view = (contentView_ == null) ? null : contentView_.findViewById(id);
        return ((T) view);
    }

    @SuppressWarnings("unchecked")
    @Override()
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override()
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override()
    public void onViewChanged(final HasViews hasViews) {
        // Each lookup may yield null if the layout lacks that id. The click handler and text
        // watcher are attached only when their views exist, while the other fields are stored as
        // found.
        time = ((TextView) hasViews.internalFindViewById(R.id.time));
        date = ((TextView) hasViews.internalFindViewById(R.id.date));
        nameEdit = ((EditText) hasViews.internalFindViewById(R.id.nameEdit));
        timeEdit = ((EditText) hasViews.internalFindViewById(R.id.timeEdit));
        kakao = ((KakaoMessageView) hasViews.internalFindViewById(R.id.kakao));
        View view_iconEdit = hasViews.internalFindViewById(R.id.iconEdit);
        if (view_iconEdit!= null) {
            view_iconEdit.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    iconEdit();
                }

            });
        }
        if (nameEdit!= null) {
            // Only afterTextChanged forwards, passing the live Editable; the other two callbacks
            // are empty.
            nameEdit.addTextChangedListener(new TextWatcher() {


                public void afterTextChanged(final Editable s) {
                    nameEditAfterTextChange(s);
                }

                public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                }

                public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                }

            });
        }
        // Called last so init() sees every field already bound.
        init();
    }

    @Override()
    public void onDestroy() {
        // Pairs with the registration in onCreate. Dropping it would leave the receiver held by
        // the activity, and unregistering a receiver that is not registered throws.
        getLifecycleActivity().unregisterReceiver(onIconChangedReceiver_);
        super.onDestroy();
    }

    @Override()
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. The data extra is read as a string list, which is null
        // when the intent, its extras or the key is missing. It is passed on with resultCode, so
        // the parent also sees cancelled results.
        if (requestCode == 1) {
            ArrayList<String> _data = null;
            Bundle bundle = ((data == null)||(data.getExtras() == null))?new Bundle():data.getExtras();
            _data = bundle.getStringArrayList("data");
            MessageThemeKakaoFragment_.this.onIconResult(resultCode, _data);
        }
    }

    @Override()
    public void toast(final CharSequence message) {
        // Every UI wrapper below follows this pattern. On the main thread the parent runs at once
        // if the view exists. From another thread the call is posted with zero delay, and
        // viewDestroyed_ is checked again when the task runs, so a view destroyed in between drops
        // the call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                MessageThemeKakaoFragment_.super.toast(message);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeKakaoFragment_.super.toast(message);
                    }
                }

            }
            , 0);
        }
    }

    @Override()
    public void toast(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                MessageThemeKakaoFragment_.super.toast(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeKakaoFragment_.super.toast(resId);
                    }
                }

            }
            , 0);
        }
    }

    @Override()
    public void startActivity(final Intent intent) {
        // Unlike a plain fragment call, a startActivity made while no view exists is dropped
        // silently, not deferred.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                MessageThemeKakaoFragment_.super.startActivity(intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeKakaoFragment_.super.startActivity(intent);
                    }
                }

            }
            , 0);
        }
    }

    @Override()
    public void finish() {
        // A finish requested before onCreateView or after onDestroyView is discarded, so callers
        // cannot rely on it closing the screen in those windows.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                MessageThemeKakaoFragment_.super.finish();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeKakaoFragment_.super.finish();
                    }
                }

            }
            , 0);
        }
    }

    @Override()
    public void setResult(final int result) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                MessageThemeKakaoFragment_.super.setResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeKakaoFragment_.super.setResult(result);
                    }
                }

            }
            , 0);
        }
    }

    @Override()
    public void finishWithResult(final int result) {
        // Both finishWithResult overloads use the same gate, and the posted task captures result
        // and data at the time of the call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                MessageThemeKakaoFragment_.super.finishWithResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeKakaoFragment_.super.finishWithResult(result);
                    }
                }

            }
            , 0);
        }
    }

    @Override()
    public void finishWithResult(final int result, final Intent data) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                MessageThemeKakaoFragment_.super.finishWithResult(result, data);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeKakaoFragment_.super.finishWithResult(result, data);
                    }
                }

            }
            , 0);
        }
    }

    @Override()
    public void setToolbarTitle(final CharSequence text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                MessageThemeKakaoFragment_.super.setToolbarTitle(text);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeKakaoFragment_.super.setToolbarTitle(text);
                    }
                }

            }
            , 0);
        }
    }

    @Override()
    public void setToolbarTitle(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                MessageThemeKakaoFragment_.super.setToolbarTitle(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeKakaoFragment_.super.setToolbarTitle(resId);
                    }
                }

            }
            , 0);
        }
    }

    @Override()
    public void setToolbarTitleColor(final int color) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                MessageThemeKakaoFragment_.super.setToolbarTitleColor(color);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeKakaoFragment_.super.setToolbarTitleColor(color);
                    }
                }

            }
            , 0);
        }
    }

    @Override()
    public void setToolbarIcon(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                MessageThemeKakaoFragment_.super.setToolbarIcon(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeKakaoFragment_.super.setToolbarIcon(resId);
                    }
                }

            }
            , 0);
        }
    }

    @Override()
    public void addActionItem(final View view) {
        // Action items are added and removed under the same gate. An add or remove requested while
        // no view exists is lost and is not replayed when a new view is created.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                MessageThemeKakaoFragment_.super.addActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeKakaoFragment_.super.addActionItem(view);
                    }
                }

            }
            , 0);
        }
    }

    @Override()
    public void removeActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                MessageThemeKakaoFragment_.super.removeActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeKakaoFragment_.super.removeActionItem(view);
                    }
                }

            }
            , 0);
        }
    }

    @Override()
    public void clearActionItem() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                MessageThemeKakaoFragment_.super.clearActionItem();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeKakaoFragment_.super.clearActionItem();
                    }
                }

            }
            , 0);
        }
    }

    @Override()
    public void hideKeyboard() {
        // When posted from a background thread, the keyboard is hidden only if the view still
        // exists when the task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                MessageThemeKakaoFragment_.super.hideKeyboard();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeKakaoFragment_.super.hideKeyboard();
                    }
                }

            }
            , 0);
        }
    }

}
