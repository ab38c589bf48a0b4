/*
 * Extends IdolSelectFragment to supply its collaborators, look up its views and route UI calls to
 * the main thread. onCreate installs this fragment's own notifier, and init_ registers the
 * fragment with it and fills the injected fields (input method manager, app, three adapters,
 * presenter). onCreateView supplies the content view, and onViewCreated fires the notifier, which
 * calls back into onViewChanged. That callback binds idolList, loading and searchEdit, hooks the
 * search action, then calls init(). Each UI-facing override runs at once on the main thread or
 * posts itself there, and is skipped while viewDestroyed_ is true.
 */
package com.ixravex.melvora.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.adapter.IdolSelectAdapter_;
import com.ixravex.melvora.fragment.presenter.impl.IdolSelectPresenterImpl_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IdolSelectFragment_ extends IdolSelectFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate; it is fired once per view creation from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store behind getBean and putBean: a class never put yields null, and a second
     * put for the same class replaces the first bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Starts true, so UI calls made before onCreateView are dropped; onCreateView clears it and
     * onDestroyView sets it again. Volatile so a write on one thread is seen by a read on another.
     */
    private volatile boolean viewDestroyed_ = true;
    private View contentView_;

    public void onCreate(Bundle savedInstanceState) {
        // Swaps the static current notifier so the registration inside init_ lands on this
        // fragment's notifier; the previous one is restored after super.onCreate. init_ runs
        // first, so the injected fields are set before the superclass onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null whenever there is no content view, that is before onCreateView or after
        // onDestroyView, so lookups then yield null rather than failing.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins; the layout is inflated only when it returns
        // null, with attachToRoot false so the container is not attached to here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.idol_select_fragment, container, false);
        }
        viewDestroyed_ = false;
        return contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view and every bound widget lets the destroyed hierarchy be released;
        // onViewChanged binds fresh ones when a new view is created.
        contentView_ = null;
        idolList = null;
        loading = null;
        searchEdit = null;
        viewDestroyed_ = true;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Needs the hosting activity to be available already at onCreate time.
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
        // Each of the three adapters comes from its own getInstance_ call with the same activity
        // and fragment.
        groupAdapter = IdolSelectAdapter_.getInstance_(getLifecycleActivity(), this);
        searchAdapter = IdolSelectAdapter_.getInstance_(getLifecycleActivity(), this);
        memberAdapter = IdolSelectAdapter_.getInstance_(getLifecycleActivity(), this);
        presenter = IdolSelectPresenterImpl_.getInstance_(getLifecycleActivity(), this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on every listener registered in init_, here this fragment, after the
        // superclass has finished with the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IdolSelectFragment_ .FragmentBuilder_ builder() {
        return new IdolSelectFragment_ .FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById, so an id absent from the layout leaves
        // its field null.
        idolList = ((RecyclerView) hasViews.internalFindViewById(R.id.idolList));
        loading = hasViews.internalFindViewById(R.id.loading);
        searchEdit = ((EditText) hasViews.internalFindViewById(R.id.searchEdit));
        // The listener is attached only when the layout actually contains the search field.
        if (searchEdit!= null) {
            searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {


                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // Any editor action, whatever its action id or key event, starts a search;
                    // returning true consumes it so no default handling follows.
                    onSearchAction();
                    return true;
                }

            });
        }
        // Runs last, so init() sees the widget fields already bound, or null where the layout
        // lacked them.
        init();
    }

    public void toast(final CharSequence message) {
        // On the main thread the call goes straight through; from any other thread it is posted
        // with delay 0 and an empty id. viewDestroyed_ is checked again inside the runnable
        // because the view may be destroyed between posting and running.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolSelectFragment_.super.toast(message);
                    }
                }

            }, 0);
        }
    }

    /**
     * Same dispatch as the CharSequence overload, for a resource id message.
     */
    public void toast(final int message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.toast(message);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolSelectFragment_.super.toast(message);
                    }
                }

            }, 0);
        }
    }

    /**
     * Same thread dispatch; an intent sent after the view is destroyed is silently dropped.
     */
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
                        IdolSelectFragment_.super.startActivity(intent);
                    }
                }

            }, 0);
        }
    }

    /**
     * Same dispatch; no finish happens once the view is gone.
     */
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
                        IdolSelectFragment_.super.finish();
                    }
                }

            }, 0);
        }
    }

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
                        IdolSelectFragment_.super.setResult(result);
                    }
                }

            }, 0);
        }
    }

    /**
     * Same dispatch; the posted runnable captures the result code so it survives the thread
     * switch.
     */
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
                        IdolSelectFragment_.super.finishWithResult(result);
                    }
                }

            }, 0);
        }
    }

    /**
     * Captures both result and intent for the posted runnable.
     */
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
                        IdolSelectFragment_.super.finishWithResult(result, intent);
                    }
                }

            }, 0);
        }
    }

    /**
     * Toolbar title, colour and icon setters all follow the same main-thread and destroyed-view
     * guard.
     */
    public void setToolbarTitle(final CharSequence title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(title);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolSelectFragment_.super.setToolbarTitle(title);
                    }
                }

            }, 0);
        }
    }

    public void setToolbarTitle(final int titleId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarTitle(titleId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolSelectFragment_.super.setToolbarTitle(titleId);
                    }
                }

            }, 0);
        }
    }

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
                        IdolSelectFragment_.super.setToolbarTitleColor(color);
                    }
                }

            }, 0);
        }
    }

    public void setToolbarIcon(final int resourceId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.setToolbarIcon(resourceId);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        IdolSelectFragment_.super.setToolbarIcon(resourceId);
                    }
                }

            }, 0);
        }
    }

    /**
     * Action item add, remove and clear use the same guard, so changes requested from a background
     * thread apply in posting order on the main thread.
     */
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
                        IdolSelectFragment_.super.addActionItem(view);
                    }
                }

            }, 0);
        }
    }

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
                        IdolSelectFragment_.super.removeActionItem(view);
                    }
                }

            }, 0);
        }
    }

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
                        IdolSelectFragment_.super.clearActionItem();
                    }
                }

            }, 0);
        }
    }

    /**
     * Keyboard hiding is likewise deferred to the main thread and skipped when no view exists.
     */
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
                        IdolSelectFragment_.super.hideKeyboard();
                    }
                }

            }, 0);
        }
    }

    /**
     * Returned by builder(); arguments collected through the inherited FragmentBuilder methods are
     * handed to the fragment in build.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<IdolSelectFragment_ .FragmentBuilder_, IdolSelectFragment>
    {


        @Override
        public IdolSelectFragment build() {
            // Builds this subclass rather than the base class, so the wiring above is always in
            // place; the declared return type stays IdolSelectFragment.
            IdolSelectFragment_ fragment_ = new IdolSelectFragment_();
            // The arguments bundle must be set before the fragment is added so the fragment sees
            // it from creation.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
