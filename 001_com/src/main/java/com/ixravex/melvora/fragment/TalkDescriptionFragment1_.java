/*
 * Adds view binding and main-thread gating to the talk description fragment. onCreate makes a
 * per-instance OnViewChangedNotifier current while init_ registers this fragment as its listener
 * and fills the input method manager, app and pref fields. onViewCreated then fires that notifier,
 * and onViewChanged looks up the views, attaches the two layout click handlers and calls init().
 * The volatile viewDestroyed_ flag is cleared in onCreateView and set in onDestroyView, and it
 * gates every forwarded toast, navigation, result, toolbar and keyboard call. Instances come from
 * the nested builder, which passes its arguments bundle to the new fragment.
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.PrefUtil_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TalkDescriptionFragment1_ extends TalkDescriptionFragment1 implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Root view returned by onCreateView. It is null before that and after onDestroyView, so
     * internalFindViewById returns null then.
     */
    private View contentView_;

    /**
     * Per-instance notifier that is current only during onCreate. The listener registered then is
     * the one notified from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Objects stored by class through putBean. A second put for the same class replaces the first,
     * and getBean returns null for a class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Starts true, so forwarded calls made before onCreateView are dropped. It is false only
     * between onCreateView and onDestroyView.
     */
    private volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 初始化期间临时换成本Fragment的通知器，onCreate结束后恢复原来的通知器
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ must run while onViewChangedNotifier_ is current, so that its listener
        // registration lands on this instance's notifier. It also runs before super.onCreate, so
        // the injected fields are already set when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back means registrations made after onCreate do not land
        // on this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    //在contentView_中按id查找视图，视图未创建时返回null
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type fails with ClassCastException only
        // where the caller uses it.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent's onCreateView takes priority. The layout is inflated only
        // when the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.talk_description_fragment_1, container, false);
        }
        // From here until onDestroyView, forwarded UI calls are carried out.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and each bound view keeps them from being held or used after the view
        // is gone. onViewChanged binds them again the next time a view is created.
        contentView_ = null;
        title = null;
        maleText = null;
        femaleText = null;
        maleImage = null;
        femaleImage = null;
        maleCheck = null;
        femaleCheck = null;
        // The flag is set only after super.onDestroyView, so gated calls made during the parent's
        // teardown still run.
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        //添加实现OnViewChangedListener接口的类
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = (InputMethodManager) getLifecycleActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(getLifecycleActivity());
    }

	/**
     * 视图创建后通知监听者绑定视图
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super.onViewCreated, and contentView_ was already set in onCreateView,
        // so the listener's lookups find the inflated views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment. The builder collects arguments, and build() returns
     * this subclass.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById, so a field stays null when the layout has
        // no view with that id.
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        maleText = (TextView) hasViews.internalFindViewById(R.id.maleText);
        femaleText = (TextView) hasViews.internalFindViewById(R.id.femaleText);
        maleImage = (SimpleDraweeView) hasViews.internalFindViewById(R.id.maleImage);
        femaleImage = (SimpleDraweeView) hasViews.internalFindViewById(R.id.femaleImage);
        maleCheck = (SimpleDraweeView) hasViews.internalFindViewById(R.id.maleCheck);
        femaleCheck = (SimpleDraweeView) hasViews.internalFindViewById(R.id.femaleCheck);
        View view_femaleLayout = hasViews.internalFindViewById(R.id.femaleLayout);
        View view_maleLayout = hasViews.internalFindViewById(R.id.maleLayout);

        // A click handler is attached only when the layout contains that view. A missing id leaves
        // that choice without a handler instead of throwing.
        if (view_femaleLayout != null) {
            view_femaleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    femaleLayout();
                }
            });
        }
        if (view_maleLayout != null) {
            view_maleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    maleLayout();
                }
            });
        }
        // init() runs last, after all the fields above are bound.
        init();
    }

    @Override
    public void toast(final CharSequence toast) {
        // On the main thread the call runs at once, but only while the view exists; otherwise it
        // is dropped silently.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(toast);
            }
        } else {
            // From another thread, the call is posted to the main thread under an empty id with
            // zero delay. The flag is checked again when the task runs, because the view may be
            // destroyed after posting.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkDescriptionFragment1_.super.toast(toast);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void toast(final int toast) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(toast);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkDescriptionFragment1_.super.toast(toast);
                    }
                }
            }, 0L);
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
                        TalkDescriptionFragment1_.super.startActivity(intent);
                    }
                }
            }, 0L);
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
                        TalkDescriptionFragment1_.super.finish();
                    }
                }
            }, 0L);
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
                        TalkDescriptionFragment1_.super.setResult(result);
                    }
                }
            }, 0L);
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
                        TalkDescriptionFragment1_.super.finishWithResult(result);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void finishWithResult(final int result, final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(result, intent);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkDescriptionFragment1_.super.finishWithResult(result, intent);
                    }
                }
            }, 0L);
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
                        TalkDescriptionFragment1_.super.setToolbarTitle(text);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void setToolbarTitle(final int res) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(res);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkDescriptionFragment1_.super.setToolbarTitle(res);
                    }
                }
            }, 0L);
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
                        TalkDescriptionFragment1_.super.setToolbarTitleColor(color);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void setToolbarIcon(final int res) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarIcon(res);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        TalkDescriptionFragment1_.super.setToolbarIcon(res);
                    }
                }
            }, 0L);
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
                        TalkDescriptionFragment1_.super.addActionItem(view);
                    }
                }
            }, 0L);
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
                        TalkDescriptionFragment1_.super.removeActionItem(view);
                    }
                }
            }, 0L);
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
                        TalkDescriptionFragment1_.super.clearActionItem();
                    }
                }
            }, 0L);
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
                        TalkDescriptionFragment1_.super.hideKeyboard();
                    }
                }
            }, 0L);
        }
    }

    /**
     * The build() result is declared as the parent type, but this builder always constructs this
     * subclass, so the binding and gating above apply.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, TalkDescriptionFragment1> {

        @Override
        public TalkDescriptionFragment1 build() {
            TalkDescriptionFragment1_ fragment_ = new TalkDescriptionFragment1_();
            // args is the bundle collected by the FragmentBuilder base class, and it becomes the
            // fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
