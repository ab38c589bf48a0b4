/*
 * Gives the base chat-idol fragment its dependencies, view lookups and listeners, and makes its UI
 * calls run on the main thread. `onCreate` installs `viewNotifier` as the current notifier while
 * `initDependencies` fills the service, app, adapter and data-factory fields and registers this
 * fragment as a view listener. `onCreateView` keeps the root view, and `onViewCreated` fires
 * `viewNotifier`, which calls `onViewChanged` to bind views and click/editor listeners and then
 * `afterViews`. Each show/hide/refresh/start call runs at once on the main thread and is posted to
 * it from any other thread.
 */
package com.ixravex.melvora.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravex.melvora.MelvoraApp_;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.IdolAdapterFactory;
import com.ixravex.melvora.fragment.chat.data.ChatIdolDataFactory;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatIdolFragment_
    extends BaseChatIdolFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-fragment notifier: it collects the listener registered during `onCreate` and is fired
     * once from `onViewCreated`.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread in queue order.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set in `onCreateView` and cleared in `onDestroyView`; while it is null,
     * `internalFindViewById` returns null for every id.
     */
    private View rootView;

    /**
     * Must run while `viewNotifier` is the current notifier, as `onCreate` arranges, so that the
     * static registration call adds this fragment to `viewNotifier` and not to some other
     * notifier.
     */
    private void initDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        inputMethodManager = ((InputMethodManager) getActivity().getSystemService("input_method"));
        app = MelvoraApp_.getInstance();
        idolAdapter = IdolAdapterFactory.getInstance(getActivity());
        chatIdolDataFactory = ChatIdolDataFactory.getInstance(getActivity());
        chatAdapter = IdolAdapterFactory.getInstance(getActivity());
        listAdapter = IdolAdapterFactory.getInstance(getActivity());
    }

    @Override
    public void showMessage(final CharSequence message) {
        // On the main thread the base method runs synchronously. From any other thread it is
        // posted, so this call returns before the base method runs, and the base method then runs
        // after any work already queued on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessage(message);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    ChatIdolFragment_.super.showMessage(message);
                }
            });
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view is null if the layout lacks the id or `rootView` is null. Casting null succeeds,
        // so the null checks below are what keep listener setup from failing.
        progressBar = ((View) hasViews.internalFindViewById(R.id.pbar));
        emptyLayout = ((View) hasViews.internalFindViewById(R.id.emptyLayout));
        idolList = ((RecyclerView) hasViews.internalFindViewById(R.id.idolList));
        searchEdit = ((EditText) hasViews.internalFindViewById(R.id.searchEdit));
        emptyIcon = ((ImageView) hasViews.internalFindViewById(R.id.emptyIcon));
        searchIcon = ((ImageView) hasViews.internalFindViewById(R.id.searchIcon));
        {
            // The retry view is not kept in a field; it only gets a click listener.
            View view = hasViews.internalFindViewById(R.id.emptyRetry);
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ChatIdolFragment_.this.onEmptyRetryClick();
                    }

                });
            }
        }
        if (emptyLayout!= null) {
            emptyLayout.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChatIdolFragment_.this.onEmptyLayoutClick();
                }

            });
        }
        if (searchEdit!= null) {
            searchEdit.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
                    // Returning true marks every editor action as handled, whatever its action id
                    // or key event, so `onSearchAction` runs for each of them.
                    boolean returnValue = true;
                    ChatIdolFragment_.this.onSearchAction();
                    return returnValue;
                }

            });
        }
        // Runs only after every field and listener above is set, so `afterViews` can rely on them.
        afterViews();
    }

    @Override
    public void showError(final CharSequence message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    ChatIdolFragment_.super.showError(message);
                }
            });
        }
    }

    @Override
    public void showMessageRes(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessageRes(resId);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    ChatIdolFragment_.super.showMessageRes(resId);
                }
            });
        }
    }

    @Override
    public void showErrorRes(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showErrorRes(resId);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    ChatIdolFragment_.super.showErrorRes(resId);
                }
            });
        }
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    ChatIdolFragment_.super.showLoading();
                }
            });
        }
    }

    /**
     * Returns null before `onCreateView` and after `onDestroyView`. The cast is unchecked, so
     * asking for the wrong view type fails with a `ClassCastException` where the caller assigns
     * the result.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public void hideLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    ChatIdolFragment_.super.hideLoading();
                }
            });
        }
    }

    @Override
    public void showEmpty() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showEmpty();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    ChatIdolFragment_.super.showEmpty();
                }
            });
        }
    }

    @Override
    public void hideEmpty() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideEmpty();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    ChatIdolFragment_.super.hideEmpty();
                }
            });
        }
    }

    @Override
    public void refreshList() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshList();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    ChatIdolFragment_.super.refreshList();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs `viewNotifier` for the duration of `onCreate` and restores the previous
        // notifier afterwards, so registrations made here go only to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initDependencies(savedInstanceState);
        // Dependencies are set before `super.onCreate`, so the base class's `onCreate` already
        // sees them.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Used only when the base class supplies no view; `attachToRoot` is false because the
            // fragment manager attaches the returned view itself.
            rootView = inflater.inflate(R.layout.chat_idol_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown, so lookups made from then on get null instead of views
        // that are being destroyed.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the base `onViewCreated`, which leads to `onViewChanged` and then
        // `afterViews`.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void startActivity(final Intent intent) {
        // Starting an activity follows the same rule: it runs directly on the main thread and is
        // posted from any other thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    ChatIdolFragment_.super.startActivity(intent);
                }
            });
        }
    }

}
