/*
 * Sets up a search screen for adding talk rooms on top of BaseTalkRoomAddActivity. Before the base
 * onCreate runs, it gets the input method manager. a(...) binds the search field and icon, result
 * list, empty and not-found views, and two progress bars. It gives listeners to the search icon
 * and the back-to-search view, then calls afterViews. Each setContentView overload passes the
 * activity to the presenter.
 */
package com.ixravex.melvora;

import a.a.a.b.a_2;
import a.a.a.b.b;
import a.a.a.b.c;
import a.a.a.e;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public final class TalkRoomAddActivity_ extends BaseTalkRoomAddActivity
    implements a_2, b
{
    private final c presenter = new c();

    public static TalkRoomAddActivityIntentBuilder intentBuilder(Context context) {
        return new TalkRoomAddActivityIntentBuilder(context);
    }

    /**
     * "input_method" is the value of Context.INPUT_METHOD_SERVICE. It is fetched before
     * super.onCreate, so inputMethodManager is set when the base class's onCreate runs.
     */
    private void initialize(Bundle savedInstanceState) {
        c.a((b) this);
        inputMethodManager = ((InputMethodManager) getSystemService("input_method"));
    }

    /**
     * emptyView is kept as a plain View with no cast. backToSearch is not stored in a field and
     * only gets a listener when the layout contains it.
     */
    public void a(a_2 provider) {
        searchIcon = ((ImageView) provider.findViewById(R.id.searchIcon));
        notFoundImage = ((ImageView) provider.findViewById(R.id.notFoundImage));
        searchLayout = ((RelativeLayout) provider.findViewById(R.id.searchLayout));
        pbar = ((ProgressBar) provider.findViewById(R.id.pbar));
        resultList = ((RecyclerView) provider.findViewById(R.id.list));
        emptyView = provider.findViewById(R.id.emptyView);
        searchText = ((EditText) provider.findViewById(R.id.searchText));
        bottomProgressBar = ((ProgressBar) provider.findViewById(R.id.bottomPbar));
        if (searchIcon!= null) {
            searchIcon.setOnClickListener(new SearchIconClickListener(this));
        }
        View backToSearch = provider.findViewById(R.id.backToSearch);
        if (backToSearch!= null) {
            backToSearch.setOnClickListener(new BackToSearchClickListener(this));
        }
        afterViews();
    }

    public void onCreate(Bundle savedInstanceState) {
        // The value returned by c.a(presenter) is held across initialize and super.onCreate and
        // then passed back to c.a.
        c container = c.a(presenter);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(container);
    }

    /**
     * onBackPressed runs only for a first, unrepeated back press while e.a() is below 5;
     * super.onKeyDown handles every event regardless.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((e.a()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&& event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * All three overloads follow the same rule: the content view is set first, then the presenter
     * is given this activity.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        presenter.a((a_2) this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        presenter.a((a_2) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        presenter.a((a_2) this);
    }

}
