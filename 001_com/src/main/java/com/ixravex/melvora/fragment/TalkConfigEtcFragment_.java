/*
 * Extends TalkConfigEtcFragment to fill its fields, bind its views and run its UI calls on the
 * main thread. During onCreate, init_ loads the title text, the input method service, the app and
 * the preference helper, and registers this fragment for view callbacks. onCreateView inflates the
 * layout, and onViewCreated fires the notifier so onViewChanged can bind the views, attach the
 * click handler and call init(). onDestroyView clears the views and sets viewDestroyed_, and from
 * then on every UI-wrapping override drops its call. builder() creates fragments through
 * FragmentBuilder_, so the wiring runs on every instance it builds.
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
import com.ixravex.melvora.util.PrefUtil_;
import com.ixravex.melvora.widget.ConfigOnOffView;
import com.ixravex.melvora.widget.ConfigView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TalkConfigEtcFragment_
    extends TalkConfigEtcFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the listener that init_ registers during onCreate and is fired once per view
     * creation from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class: putBean replaces any bean already stored for that class, and getBean
     * returns null for a class never put.
     */
    private Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;
    /**
     * Starts true, so a UI-wrapper call made before onCreateView is dropped; volatile so each
     * thread reads the latest value.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so registerOnViewChangedListener
        // in init_ lands on this fragment's notifier and the previous one is put back afterwards;
        // init_ runs before super.onCreate, so the base class already sees its fields set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so onViewChanged receives null views
        // in those phases.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class wins; the layout is inflated only when it returns
        // null, with attachToRoot false because the fragment manager attaches the view to the
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.talk_config_etc_fragment, container, false);
        }
        // From here the UI-wrapper overrides stop dropping calls.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields are nulled so the torn-down hierarchy is not kept alive, and the flag is
        // set last so later wrapper calls do nothing.
        contentView_ = null;
        title = null;
        seontalkOnOff = null;
        vibrateOnOff = null;
        seontalkFrequency = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        // getLifecycleActivity is used for resources and services, so this needs the fragment to
        // be attached, which holds while onCreate runs.
        Resources resources_ = getLifecycleActivity().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Html.fromHtml turns the markup in the string resource into styled text before the view
        // exists.
        titleText = Html.fromHtml(resources_.getString(R.string.talk_config_title));
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(getLifecycleActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after the base class has handled the new view, which leads to onViewChanged and
        // then init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TalkConfigEtcFragment_.FragmentBuilder_ builder() {
        return new TalkConfigEtcFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T_ extends Object> T_ getBean(Class<T_> beanClass) {
        return ((T_) beans_.get(beanClass));
    }

    public <T_ extends Object> void putBean(Class<T_> beanClass, T_ bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the id is absent from the layout; only seontalkFrequency
        // is null-checked before it is used.
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        seontalkOnOff = ((ConfigOnOffView) hasViews.internalFindViewById(R.id.seontalkOnOff));
        vibrateOnOff = ((ConfigOnOffView) hasViews.internalFindViewById(R.id.vibrateOnOff));
        seontalkFrequency = ((ConfigView) hasViews.internalFindViewById(R.id.seontalkFrequency));
        if (seontalkFrequency != null) {
            // A tap calls the seontalkFrequency() method of the base class, not the field of the
            // same name.
            seontalkFrequency.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TalkConfigEtcFragment_.this.seontalkFrequency();
                }

            });
        }
        // init() runs only after every view field is bound, and again on each view recreation.
        init();
    }

    @Override
    public void toast(final CharSequence message) {
        // On the main thread, the call runs at once unless the view is gone; from any other thread
        // it is posted with no delay and an empty id, and the flag is checked again when the task
        // runs, because the view may be destroyed between posting and running. For example, a
        // toast from a worker thread after the user leaves the screen is silently dropped.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigEtcFragment_.super.toast(message);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void toast(final int resId) {
        // Same thread and destroyed-view guard as the CharSequence overload; the resource id is
        // passed through unchanged.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.toast(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigEtcFragment_.super.toast(resId);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        // The intent is not started once the view is destroyed, even if the fragment is still
        // attached, so navigation requested late from a background task is lost.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigEtcFragment_.super.startActivity(intent);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void finish() {
        // A finish requested after onDestroyView has no effect.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.finish();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigEtcFragment_.super.finish();
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void setResult(final int result) {
        // The result code is captured in the posted task so the value passed by the caller is the
        // one applied later.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.setResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigEtcFragment_.super.setResult(result);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void finishWithResult(final int result) {
        // The result is set and the screen closed in one guarded call, so both are skipped
        // together once the view is gone.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigEtcFragment_.super.finishWithResult(result);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void finishWithResult(final int result, final Intent data) {
        // The data intent is captured along with the result code and passed on unchanged when the
        // task runs.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result, data);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigEtcFragment_.super.finishWithResult(result, data);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence text) {
        // Toolbar changes are applied only while this fragment's view is alive.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(text);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigEtcFragment_.super.setToolbarTitle(text);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void setToolbarTitle(final int resId) {
        // Same guard as the CharSequence overload, taking a string resource id.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigEtcFragment_.super.setToolbarTitle(resId);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void setToolbarTitleColor(final int color) {
        // The color value is passed through unchanged after the same guard.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitleColor(color);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigEtcFragment_.super.setToolbarTitleColor(color);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void setToolbarIcon(final int resId) {
        // The icon resource id is passed through unchanged after the same guard.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.setToolbarIcon(resId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigEtcFragment_.super.setToolbarIcon(resId);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void addActionItem(final View view) {
        // The view to add is captured by the posted task and added only if this fragment's view
        // still exists when the task runs.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.addActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigEtcFragment_.super.addActionItem(view);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void removeActionItem(final View view) {
        // Removal is skipped as well once the view is destroyed, so an item added earlier is left
        // as it was.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.removeActionItem(view);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigEtcFragment_.super.removeActionItem(view);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void clearActionItem() {
        // Clearing the action items is skipped once the view is destroyed.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.clearActionItem();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigEtcFragment_.super.clearActionItem();
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void hideKeyboard() {
        // Also runs on the main thread only, which is where input method calls belong.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (!viewDestroyed_) {
                super.hideKeyboard();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkConfigEtcFragment_.super.hideKeyboard();
                    }
                }

            }, 0L);
        }
    }

    /**
     * build() instantiates this subclass rather than the base class so the wiring above takes
     * effect, and hands it the arguments collected by the builder.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<TalkConfigEtcFragment_.FragmentBuilder_, TalkConfigEtcFragment>
    {


        @Override
        public TalkConfigEtcFragment build() {
            TalkConfigEtcFragment_ fragment_ = new TalkConfigEtcFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
