/*
 * Extends TalkDescriptionFragment0 with AndroidAnnotations wiring: it supplies the fragment's
 * dependencies, binds its views, and moves UI calls onto the main thread. During onCreate its own
 * OnViewChangedNotifier is made current, so init_ can register this fragment and fill
 * inputMethodManager, app and prefUtil before the superclass onCreate runs. onCreateView keeps the
 * root view and onViewCreated fires the notifier. That makes onViewChanged bind each view field,
 * hook the name field's text watcher and call init(). The viewDestroyed_ flag is cleared when the
 * view is created and set when it is destroyed, and every forwarded UI call checks it so nothing
 * runs without a live view.
 */
package com.ixravex.melvora.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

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

public final class TalkDescriptionFragment0_ extends TalkDescriptionFragment0
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this fragment. It is current only during onCreate, so the registration
     * made in init_ lands here, and it is fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean/putBean, keyed by class. A second put for the same class replaces
     * the earlier bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap();
    /**
     * Root view returned from onCreateView. It is null before creation and after onDestroyView,
     * which makes internalFindViewById return null in those windows.
     */
    private View contentView_;
    /**
     * Volatile because runnables posted from other threads read it on the main thread. It starts
     * true, so UI calls made before onCreateView are dropped.
     */
    private volatile boolean viewDestroyed_ = true;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns whichever notifier was current before. It is put back after
        // super.onCreate, so this fragment's notifier is current only while init_ registers
        // against it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // init_ runs first so the injected fields are already set when the superclass onCreate
        // executes.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // The superclass may supply its own view. When it returns null, the fallback layout is
        // inflated with attachToRoot false, leaving the framework to attach it to the container.
        if (contentView == null) {
            contentView_ = inflater.inflate(R.layout.talk_description_fragment_0, container, false);
        } else {
            contentView_ = contentView;
        }

        // Cleared only once a root view exists, which re-enables the main-thread-gated calls
        // below.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and every bound view lets the fragment outlive its view without
        // holding the old hierarchy. Later lookups and view fields then read null until the next
        // onViewChanged.
        contentView_ = null;
        scrollView = null;
        title = null;
        comMessage = null;
        comDate = null;
        comName = null;
        myDate = null;
        nameEdit = null;
        // Set last so that tasks already posted to the main thread see it when they run and skip
        // their work.
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The activity is already attached when onCreate runs, so the system service and PrefUtil_
        // instance are resolved from it here.
        inputMethodManager = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(getLifecycleActivity());

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated and calls back onViewChanged with this fragment as the
        // HasViews source, so the view fields are bound against contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast of whatever was stored. An unregistered class yields null.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Lookups before onCreateView or after onDestroyView return null rather than throwing.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is absent from the inflated layout, so these fields
        // may be null when init() runs.
        scrollView = (ScrollView) hasViews.internalFindViewById(R.id.scrollView);
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        comMessage = (TextView) hasViews.internalFindViewById(R.id.comMessage);
        comDate = (TextView) hasViews.internalFindViewById(R.id.comDate);
        comName = (TextView) hasViews.internalFindViewById(R.id.comName);
        myDate = (TextView) hasViews.internalFindViewById(R.id.myDate);
        nameEdit = (EditText) hasViews.internalFindViewById(R.id.nameEdit);
        // The same id is fetched again as a TextView only to attach the watcher. The null check
        // skips the listener when the layout lacks that view.
        TextView view_nameEdit = (TextView) hasViews.internalFindViewById(R.id.nameEdit);
        if (view_nameEdit != null) {
            view_nameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Only the after-change callback is forwarded. The other two callbacks are
                    // left empty.
                    nameEditAfterTextChanged(editable);
                }
            });
        }
        // Called last, after every view field is assigned and the watcher attached, so init() can
        // rely on the bound views.
        init();
    }

    @Override
    public void toast(CharSequence message) {
        // On the main thread the call runs at once unless the view is gone. From any other thread
        // it is posted with zero delay, and the flag is checked again when the task runs. For
        // example, if a worker thread calls toast and onDestroyView runs before the posted task,
        // the toast is dropped.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (!viewDestroyed_) {
                    // The qualified super call reaches the superclass implementation from inside
                    // the anonymous Runnable. A plain toast(message) would re-enter this override.
                    TalkDescriptionFragment0_.super.toast(message);
                }
            }
        }, 0);
    }

    @Override
    public void toast(int messageRes) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(messageRes);
            }
            return;
        }
        // Same routing for the resource-id overload. The id is captured by the runnable and
        // resolved by the superclass only when it runs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (!viewDestroyed_) {
                    TalkDescriptionFragment0_.super.toast(messageRes);
                }
            }
        }, 0);
    }

    @Override
    public void startActivity(Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.startActivity(intent);
            }
            return;
        }
        // Starting an activity is also skipped once the view is destroyed, so a late request from
        // a background thread launches nothing.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (!viewDestroyed_) {
                    TalkDescriptionFragment0_.super.startActivity(intent);
                }
            }
        }, 0);
    }

    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finish();
            }
            return;
        }
        // finish goes through the same gate, so a finish posted after onDestroyView never reaches
        // the superclass.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (!viewDestroyed_) {
                    TalkDescriptionFragment0_.super.finish();
                }
            }
        }, 0);
    }

    @Override
    public void setResult(int resultCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setResult(resultCode);
            }
            return;
        }
        // The result code is applied only while the view is alive. A result set from another
        // thread just before destruction can be lost.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (!viewDestroyed_) {
                    TalkDescriptionFragment0_.super.setResult(resultCode);
                }
            }
        }, 0);
    }

    @Override
    public void finishWithResult(int resultCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(resultCode);
            }
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (!viewDestroyed_) {
                    TalkDescriptionFragment0_.super.finishWithResult(resultCode);
                }
            }
        }, 0);
    }

    @Override
    public void finishWithResult(int resultCode, Intent data) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.finishWithResult(resultCode, data);
            }
            return;
        }
        // Both the code and the data Intent are captured by the runnable and handed over unchanged
        // when it runs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (!viewDestroyed_) {
                    TalkDescriptionFragment0_.super.finishWithResult(resultCode, data);
                }
            }
        }, 0);
    }

    @Override
    public void setToolbarTitle(CharSequence title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(title);
            }
            return;
        }
        // The parameter shadows the bound title field here. The value passed on is the
        // CharSequence argument, not the view.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (!viewDestroyed_) {
                    TalkDescriptionFragment0_.super.setToolbarTitle(title);
                }
            }
        }, 0);
    }

    @Override
    public void setToolbarTitle(int titleRes) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(titleRes);
            }
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (!viewDestroyed_) {
                    TalkDescriptionFragment0_.super.setToolbarTitle(titleRes);
                }
            }
        }, 0);
    }

    @Override
    public void setToolbarTitleColor(int colorRes) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitleColor(colorRes);
            }
            return;
        }
        // colorRes is passed through as given. Any resource lookup happens inside the superclass.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (!viewDestroyed_) {
                    TalkDescriptionFragment0_.super.setToolbarTitleColor(colorRes);
                }
            }
        }, 0);
    }

    @Override
    public void setToolbarIcon(int drawableId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarIcon(drawableId);
            }
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (!viewDestroyed_) {
                    TalkDescriptionFragment0_.super.setToolbarIcon(drawableId);
                }
            }
        }, 0);
    }

    @Override
    public void addActionItem(View item) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.addActionItem(item);
            }
            return;
        }
        // The same View instance is handed to the superclass when the posted task runs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (!viewDestroyed_) {
                    TalkDescriptionFragment0_.super.addActionItem(item);
                }
            }
        }, 0);
    }

    @Override
    public void removeActionItem(View item) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.removeActionItem(item);
            }
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (!viewDestroyed_) {
                    TalkDescriptionFragment0_.super.removeActionItem(item);
                }
            }
        }, 0);
    }

    @Override
    public void clearActionItem() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.clearActionItem();
            }
            return;
        }
        // With no arguments, only the viewDestroyed_ check at run time decides whether clearing
        // happens.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (!viewDestroyed_) {
                    TalkDescriptionFragment0_.super.clearActionItem();
                }
            }
        }, 0);
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.hideKeyboard();
            }
            return;
        }
        // Posted from a background thread, keyboard hiding runs on the main thread and only while
        // the view exists.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (!viewDestroyed_) {
                    TalkDescriptionFragment0_.super.hideKeyboard();
                }
            }
        }, 0);
    }

    /**
     * Collects arguments in the inherited args Bundle. build always creates this subclass, so the
     * wiring above applies even though the declared return type is the base fragment.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, TalkDescriptionFragment0> {

        @Override
        public TalkDescriptionFragment0 build() {
            TalkDescriptionFragment0_ fragment_ = new TalkDescriptionFragment0_();
            // The arguments are attached before the fragment is returned, so they are in place
            // ahead of any lifecycle callback.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
