/*
 * Adds view binding, dependency setup, broadcast handling and main-thread dispatch to
 * MessageThemeBetweenFragment. onCreate installs this fragment's own OnViewChangedNotifier, then
 * init_ sets the input method manager, app and prefUtil, and gives the intent filter its action
 * before the icon receiver is registered. onCreateView marks the view as alive, and onViewCreated
 * fires the notifier into onViewChanged, which binds the view fields, attaches the name watcher
 * and only then calls init(). Toast, navigation, result, toolbar and keyboard calls are routed
 * onto the main thread and dropped once viewDestroyed_ is true. The receiver stays registered from
 * onCreate until onDestroy.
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
import com.ixravex.melvora.widget.message.BetweenMessageView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageThemeBetweenFragment_ extends MessageThemeBetweenFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Extras key for the string list passed to onIconResult when a request-code-1 result arrives.
     */
    public static final String DATA_EXTRA = "data";
    /**
     * Collects the listeners registered during init_ and notifies them from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Backing store for BeanHolder: one object per class key, so a second putBean for the same
     * class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    /**
     * Starts empty and gets its single action in init_, which runs before registerReceiver in
     * onCreate uses it.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    // Receives the new icon path broadcast when the message icon changes
    private final BroadcastReceiver onIconChangedReceiver_ = new BroadcastReceiver() {

        // Extras key holding the new icon file path.
        public static final String PATH_EXTRA = "path";

        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without extras falls back to an empty Bundle, so path is null and
            // onIconChanged is called with null.
            Bundle extras = (intent.getExtras() != null) ? intent.getExtras() : new Bundle();
            String path = extras.getString(PATH_EXTRA);
            MessageThemeBetweenFragment_.this.onIconChanged(path);
        }
    };
    /**
     * Starts true, so wrapped calls made before onCreateView are dropped. It becomes false in
     * onCreateView and true again in onDestroyView. It is volatile because background threads read
     * it before posting work.
     */
    private volatile boolean viewDestroyed_ = true;

    /**
     * Entry point for creating instances; build() returns this subclass with the builder's
     * arguments set.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that registerOnViewChangedListener inside init_ registers
        // on this fragment's notifier; the previous one is restored on the last line.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so inputMethodManager, app and prefUtil are already set when
        // the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Registered on the activity, not the view, so icon broadcasts keep arriving while the
        // view is torn down; the matching unregister is in onDestroy.
        getLifecycleActivity().registerReceiver(onIconChangedReceiver_, intentFilter1_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups made outside that
        // window bind null fields.
        return (contentView_ == null)?null:(T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view if it supplies one; the layout is inflated only when it returns
        // null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.message_theme_between_fragment, container, false);
        }
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops view references so the destroyed hierarchy is not kept alive; they are rebound on
        // the next onViewChanged.
        contentView_ = null;
        time = null;
        date = null;
        nameEdit = null;
        timeEdit = null;
        between = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(getLifecycleActivity());
        // This action string must equal the one the sender broadcasts, or onIconChanged never
        // fires.
        intentFilter1_.addAction("com.ixravex.melvora.fragment.MessageThemeFragment.ICON_CHANGED");
    }

    @Override
    public void onViewCreated(View view,Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the fields and calls init(), so init() always sees
        // the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast from the map; returns null when nothing was put for that class.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the layout lacks that id, and the field is then null.
        time = ((TextView) hasViews.internalFindViewById(R.id.time));
        date = ((TextView) hasViews.internalFindViewById(R.id.date));
        nameEdit = ((EditText) hasViews.internalFindViewById(R.id.nameEdit));
        timeEdit = ((EditText) hasViews.internalFindViewById(R.id.timeEdit));
        between = ((BetweenMessageView) hasViews.internalFindViewById(R.id.between));
        // This local shadows the field just assigned; the watcher is attached only when the view
        // exists.
        View nameEdit = hasViews.internalFindViewById(R.id.nameEdit);
        if (nameEdit != null) {
            ((TextView) nameEdit).addTextChangedListener(new TextWatcher() {


                @Override
                public void afterTextChanged(Editable editable) {
                    // Forwards only the final text; the before and on-change callbacks do nothing.
                    nameEditAfterTextChange(editable);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
        // Called last, after all five fields are bound.
        init();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; skipping it would leak the receiver on the
        // activity.
        getLifecycleActivity().unregisterReceiver(onIconChangedReceiver_);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // For request code 1, a null intent or missing extras yields an empty Bundle, so
            // onIconResult receives a null list along with the result code.
            case 1:
                Bundle extras = ((data != null)&&(data.getExtras() != null))?data.getExtras():new Bundle();
                onIconResult(resultCode, extras.getStringArrayList(DATA_EXTRA));
                break;
            // Results for other request codes are ignored here.
            default:
        }
    }

    @Override
    public void toast(final CharSequence message) {
        // On the main thread the call runs at once if the view is alive. From any other thread it
        // is posted with id "" and delay 0, and viewDestroyed_ is checked again when it runs,
        // because the view may have been destroyed in between.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeBetweenFragment_.super.toast(message);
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
                super.toast(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeBetweenFragment_.super.toast(resId);
                    }
                }
            }
            , 0);
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeBetweenFragment_.super.startActivity(intent);
                    }
                }
            }
            , 0);
        }
    }

    @Override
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
                        MessageThemeBetweenFragment_.super.finish();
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
                super.setResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeBetweenFragment_.super.setResult(result);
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
                super.finishWithResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeBetweenFragment_.super.finishWithResult(result);
                    }
                }
            }
            , 0);
        }
    }

    @Override
    public void finishWithResult(final int result, final Intent data) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result, data);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeBetweenFragment_.super.finishWithResult(result, data);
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
                super.setToolbarTitle(text);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeBetweenFragment_.super.setToolbarTitle(text);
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
                        MessageThemeBetweenFragment_.super.setToolbarTitle(resId);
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
                        MessageThemeBetweenFragment_.super.setToolbarTitleColor(color);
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
                super.setToolbarIcon(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeBetweenFragment_.super.setToolbarIcon(resId);
                    }
                }
            }
            , 0);
        }
    }

    @Override
    public void addActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.addActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeBetweenFragment_.super.addActionItem(view);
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
                super.removeActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeBetweenFragment_.super.removeActionItem(view);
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
                super.clearActionItem();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MessageThemeBetweenFragment_.super.clearActionItem();
                    }
                }
            }
            , 0);
        }
    }

    @Override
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
                        MessageThemeBetweenFragment_.super.hideKeyboard();
                    }
                }
            }
            , 0);
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MessageThemeBetweenFragment_.FragmentBuilder_, MessageThemeBetweenFragment>
    {


        @Override
        public MessageThemeBetweenFragment build() {
            // Builds this subclass rather than the parent, so the lifecycle wiring above applies
            // to builder-made fragments.
            MessageThemeBetweenFragment_ fragment_ = new MessageThemeBetweenFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }

    }

}
