/*
 * Adds the runtime wiring to MessageThemeMypeopleFragment: it fills the injected fields, binds the
 * layout's views and listeners, listens for icon-change broadcasts, and sends UI calls to the main
 * thread. onCreate runs init_ with this fragment's own notifier in place, so that notifier picks
 * this class up as a listener. onCreateView then inflates the layout, and onViewCreated fires that
 * notifier, which runs onViewChanged to bind views and finally init(). onDestroyView clears the
 * view fields and sets viewDestroyed_. Every wrapped UI method checks viewDestroyed_ and drops the
 * call while no view exists.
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
import com.ixravex.melvora.widget.message.MypeopleMessageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageThemeMypeopleFragment_
    extends MessageThemeMypeopleFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Same key that onActivityResult reads for the picked path list.
     */
    public static final String DATA_EXTRA = "data";
    /**
     * Root view, held only between onCreateView and onDestroyView; internalFindViewById returns
     * null outside that window.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class; a second put for the same class replaces the first, and getBean
     * returns null for a class never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Gets its one action in init_, which onCreate runs before registering the receiver, so the
     * filter is never empty when registered.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Passes the broadcast's "path" extra to onIconChanged; registered in onCreate and
     * unregistered in onDestroy.
     */
    private final BroadcastReceiver onIconChangedReceiver_ = new BroadcastReceiver() {

        public static final String PATH_EXTRA = "path";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras gets an empty Bundle, so the lookup below returns null
            // rather than failing, and onIconChanged may receive null.
            Bundle extras_ = ((intent.getExtras() == null)?new Bundle():intent.getExtras());
            String path = extras_.getString("path");
            onIconChanged(path);
        }

    }
    ;
    /**
     * Starts true so wrapped UI calls made before onCreateView are dropped; it turns false only
     * once a content view exists.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so init_ registers this fragment with it;
        // the previous one is restored at the end of onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the injected fields are already set when the base class's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Registered against the hosting activity, so onDestroy must unregister from that same
        // activity.
        getLifecycleActivity().registerReceiver(onIconChangedReceiver_, intentFilter1_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the base class wins; the layout is inflated only when super returns
        // null, with attachToRoot false because the container attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.message_theme_mypeople_fragment, container, false);
        }
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the view references lets the old view hierarchy be freed; setting
        // viewDestroyed_ makes later wrapped calls no-ops until a new view is created.
        super.onDestroyView();
        contentView_ = null;
        time = null;
        date = null;
        nameEdit = null;
        timeEdit = null;
        mypeople = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Needs an attached activity, which holds here because init_ runs only from onCreate.
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(getLifecycleActivity());
        // Must match the action string the icon-change sender broadcasts, or onIconChanged never
        // fires.
        intentFilter1_.addAction("com.ixravex.melvora.fragment.MessageThemeFragment.ICON_CHANGED");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on this fragment, which init_ registered, so views are bound right
        // after the view is created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MessageThemeMypeopleFragment_.FragmentBuilder_ builder() {
        return new MessageThemeMypeopleFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast; the caller's class must match the one used in putBean, or a
        // ClassCastException surfaces at the use site.
        return ((T) beans_.get(beanClass));
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks that id; the base class then sees null
        // fields.
        time = ((TextView) hasViews.internalFindViewById(R.id.time));
        date = ((TextView) hasViews.internalFindViewById(R.id.date));
        nameEdit = ((EditText) hasViews.internalFindViewById(R.id.nameEdit));
        timeEdit = ((EditText) hasViews.internalFindViewById(R.id.timeEdit));
        mypeople = ((MypeopleMessageView) hasViews.internalFindViewById(R.id.mypeople));
        {
            // The click handler is set only when the view exists, so a layout without iconEdit
            // just gets no handler.
            View view = hasViews.internalFindViewById(R.id.iconEdit);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MessageThemeMypeopleFragment_.this.iconEdit();
                    }

                }
                );
            }
        }
        {
            // Looks up the same id as nameEdit again, as a TextView, to attach the text watcher.
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.nameEdit));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Only the after-change callback is forwarded, so the handler sees the
                        // whole edited text after each change.
                        MessageThemeMypeopleFragment_.this.nameEditAfterTextChange(editable);
                    }

                }
                );
            }
        }
        // Runs last so init() can use every bound view field; init() in the sibling Wechat
        // fragment dereferences them directly.
        init();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, while the activity is still reachable; this pairs
        // with the registration in onCreate.
        getLifecycleActivity().unregisterReceiver(onIconChangedReceiver_);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled here; results for any other code reach only the
        // superclass.
        switch (requestCode) {
            case  1 :
                // A cancelled or empty result (null data or extras) becomes an empty Bundle, so
                // paths is null and onIconResult gets the result code with a null list.
                Bundle extras_ = ((((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle()));
                ArrayList<String> paths = extras_.getStringArrayList("data");
                onIconResult(resultCode, paths);
                break;
        }
    }

    @Override
    public void toast(final CharSequence message) {
        // On the main thread the call runs at once if the view exists. From another thread it is
        // posted with zero delay, and viewDestroyed_ is checked again inside the runnable because
        // the view may be gone by the time it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!MessageThemeMypeopleFragment_.this.viewDestroyed_) {
                        MessageThemeMypeopleFragment_.super.toast(message);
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
                    if (!MessageThemeMypeopleFragment_.this.viewDestroyed_) {
                        MessageThemeMypeopleFragment_.super.toast(resId);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Same main-thread routing; an activity start requested after onDestroyView is silently
     * dropped.
     */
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
                    if (!MessageThemeMypeopleFragment_.this.viewDestroyed_) {
                        MessageThemeMypeopleFragment_.super.startActivity(intent);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Dropped if the view is gone, so a finish requested after onDestroyView has no effect.
     */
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
                    if (!MessageThemeMypeopleFragment_.this.viewDestroyed_) {
                        MessageThemeMypeopleFragment_.super.finish();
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
                    if (!MessageThemeMypeopleFragment_.this.viewDestroyed_) {
                        MessageThemeMypeopleFragment_.super.setResult(result);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Same main-thread routing as toast.
     */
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
                    if (!MessageThemeMypeopleFragment_.this.viewDestroyed_) {
                        MessageThemeMypeopleFragment_.super.finishWithResult(result);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Result code and Intent travel together in one posted task.
     */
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
                    if (!MessageThemeMypeopleFragment_.this.viewDestroyed_) {
                        MessageThemeMypeopleFragment_.super.finishWithResult(result, data);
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
                    if (!MessageThemeMypeopleFragment_.this.viewDestroyed_) {
                        MessageThemeMypeopleFragment_.super.setToolbarTitle(text);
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
                    if (!MessageThemeMypeopleFragment_.this.viewDestroyed_) {
                        MessageThemeMypeopleFragment_.super.setToolbarTitle(resId);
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
                    if (!MessageThemeMypeopleFragment_.this.viewDestroyed_) {
                        MessageThemeMypeopleFragment_.super.setToolbarTitleColor(color);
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
                    if (!MessageThemeMypeopleFragment_.this.viewDestroyed_) {
                        MessageThemeMypeopleFragment_.super.setToolbarIcon(resId);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * The view is passed through unchanged; the add is skipped if the fragment's view is gone by
     * the time it runs.
     */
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
                    if (!MessageThemeMypeopleFragment_.this.viewDestroyed_) {
                        MessageThemeMypeopleFragment_.super.addActionItem(view);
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
                    if (!MessageThemeMypeopleFragment_.this.viewDestroyed_) {
                        MessageThemeMypeopleFragment_.super.removeActionItem(view);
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
                    if (!MessageThemeMypeopleFragment_.this.viewDestroyed_) {
                        MessageThemeMypeopleFragment_.super.clearActionItem();
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Posted from background threads like the others; the keyboard is left as is once the view has
     * been destroyed.
     */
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
                    if (!MessageThemeMypeopleFragment_.this.viewDestroyed_) {
                        MessageThemeMypeopleFragment_.super.hideKeyboard();
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Builds this wiring subclass but returns it as the base type, so callers get the bindings
     * without naming this class.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<MessageThemeMypeopleFragment_.FragmentBuilder_, MessageThemeMypeopleFragment>
    {


        @Override
        public MessageThemeMypeopleFragment build() {
            MessageThemeMypeopleFragment_ fragment_ = new MessageThemeMypeopleFragment_();
            // args are the arguments collected by the FragmentBuilder calls before build().
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
