/*
 * Loads a list of idols from ChatIdolDataFactory into a RecyclerView and reloads it with the
 * trimmed search text on a search or a retry. Each load cancels the previous subscription, hides
 * the empty layout and shows progress. A result replaces the adapter's items; an empty result or
 * an error shows the empty layout, and an error is also toasted. afterViews expects the views, the
 * adapter and the factory fields to be set already.
 */
package com.ixravex.melvora.fragment;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.MelvoraApp;
import com.ixravex.melvora.activity.adapter.IdolListAdapter;
import com.ixravex.melvora.fragment.chat.data.ChatIdolDataFactory;

import io.reactivex.disposables.Disposable;

/**
 * Older idol list for the chat: idol groups from the idol API, searched by the search field.
 */
public class BaseChatIdolFragment extends BaseFragment {

    InputMethodManager inputMethodManager;
    MelvoraApp app;
    IdolListAdapter idolAdapter;
    IdolListAdapter chatAdapter;
    IdolListAdapter listAdapter;
    ChatIdolDataFactory chatIdolDataFactory;

    View progressBar;
    View emptyLayout;
    RecyclerView idolList;
    EditText searchEdit;
    ImageView emptyIcon;
    ImageView searchIcon;

    private Disposable disposable;

    void afterViews() {
        idolList.setLayoutManager(new LinearLayoutManager(getContext()));
        idolList.setAdapter(idolAdapter);
        // The first load passes a null word, while searches and retries pass the trimmed text,
        // which may be empty.
        load(null);
    }

    private void load(String word) {
        // Disposing first stops an older, slower request from overwriting the newer result.
        if (disposable != null) disposable.dispose();
        hideEmpty();
        showLoading();
        disposable = chatIdolDataFactory.idols(word).subscribe(items -> {
            idolAdapter.setItems(items);
            refreshList();
            hideLoading();
            // A successful but empty result still shows the empty layout, so the retry path stays
            // reachable.
            if (items.isEmpty()) showEmpty();
        }, throwable -> {
            hideLoading();
            // String.valueOf turns a null message into the text "null" rather than passing null to
            // the toast.
            showError(String.valueOf(throwable.getMessage()));
            showEmpty();
        });
    }

    void onEmptyRetryClick() {
        load(searchEdit.getText().toString().trim());
    }

    /**
     * A tap on the empty area only dismisses the keyboard; it does not reload.
     */
    void onEmptyLayoutClick() {
        inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    void onSearchAction() {
        inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        load(searchEdit.getText().toString().trim());
    }

    public void showMessage(CharSequence message) {
        toast(message);
    }

    public void showError(CharSequence message) {
        toast(message);
    }

    public void showMessageRes(int resId) {
        toast(resId);
    }

    public void showErrorRes(int resId) {
        toast(resId);
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    public void showEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
    }

    public void hideEmpty() {
        emptyLayout.setVisibility(View.GONE);
    }

    public void refreshList() {
        idolAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops a late result from touching views that are being torn down.
        if (disposable != null) disposable.dispose();
        super.onDestroyView();
    }
}
