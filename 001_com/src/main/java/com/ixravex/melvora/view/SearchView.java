package com.ixravex.melvora.view;

import android.content.Context;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

/**
 * A one-line search field for the action bar: suggestions drop down from its adapter, and the
 * keyboard's search key hands the text to the query listener.
 */
public class SearchView extends AutoCompleteTextView implements TextView.OnEditorActionListener {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);
    }

    private OnQueryTextListener queryTextListener;

    public SearchView(Context context) {
        super(context);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_TEXT);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setThreshold(1);
        setOnEditorActionListener(this);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    /**
     * Hands the text to the query listener, as the search key does.
     */
    public boolean submit(String query) {
        return queryTextListener != null && queryTextListener.onQueryTextSubmit(query);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH && getText().length() > 0) {
            return submit(getText().toString());
        }
        return false;
    }
}
