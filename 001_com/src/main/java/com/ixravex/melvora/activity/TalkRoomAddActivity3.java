/*
 * Runs a screen in which a single RecyclerView shows one of three IdolListAdapter instances, and a
 * presenter decides which list is shown, what the bars and images show, and what clicks and
 * searches do. setUp gives the presenter the layout manager and adapters, forwards scroll,
 * item-click and search events to it, and then asks it to load. The presenter calls back through
 * the setter and show methods, and each of them does nothing once isFinishing is true. Back
 * presses and destruction are forwarded to the presenter.
 */
package com.ixravex.melvora.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.i_2;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.IdolListAdapter;
import com.ixravex.melvora.activity.adapter.ItemClickListener;
import com.ixravex.melvora.activity.presenter.TalkRoomAddPresenter;
import com.ixravex.melvora.activity.view.TalkRoomAddView;
import com.ixravex.melvora.internal.rv.NpaLinearLayoutManager;
import com.ixravex.melvora.view.ProgressView;

public class TalkRoomAddActivity3 extends BaseActivity implements TalkRoomAddView {

    RelativeLayout default_bar;
    RelativeLayout edit_bar;
    RecyclerView message_list;
    EditText message_edit;
    ImageView teach_image;
    ImageView send_image;
    ProgressView loading_view;

    IdolListAdapter messageAdapter;
    IdolListAdapter memberAdapter;
    IdolListAdapter searchAdapter;

    TalkRoomAddPresenter presenter;

    private LinearLayoutManager layoutManager;

    InputMethodManager inputManager;

    /**
     * presenter, the three adapters, the views and inputManager must all be assigned before this
     * runs, or it throws NullPointerException. presenter.init gets the same layoutManager the list
     * uses, so any scrolling the presenter does acts on the visible list. Each adapter is passed
     * twice to its presenter setter. load runs last, after every listener is in place.
     */
    void setUp() {

        setTitle(getString(R.string.talk_room_add));
        layoutManager = new NpaLinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        presenter.init(this, layoutManager);
        presenter.setMessageAdapter(messageAdapter, messageAdapter);
        presenter.setMemberAdapter(memberAdapter, memberAdapter);
        presenter.setSearchAdapter(searchAdapter, searchAdapter);
        message_list.setLayoutManager(layoutManager);
        message_list.setAdapter(messageAdapter);
        // Every scroll callback is forwarded without dx or dy, including the zero-distance call
        // that RecyclerView makes after a layout.
        message_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                presenter.onListScrolled();
            }
        });
        messageAdapter.setOnItemClickListener(new ItemClickListener<IdolListAdapter.IdolItem>() {
            @Override
            public void onItemClick(IdolListAdapter.IdolItem item) {
                presenter.onItemClick(item);
            }
        });
        // The first two adapters share presenter.onItemClick; only the search adapter goes to
        // onSearchItemClick.
        memberAdapter.setOnItemClickListener(new ItemClickListener<IdolListAdapter.IdolItem>() {
            @Override
            public void onItemClick(IdolListAdapter.IdolItem item) {
                presenter.onItemClick(item);
            }
        });
        searchAdapter.setOnItemClickListener(new ItemClickListener<IdolListAdapter.IdolItem>() {
            @Override
            public void onItemClick(IdolListAdapter.IdolItem item) {
                presenter.onSearchItemClick(item);
            }
        });
        // Only IME_ACTION_SEARCH is consumed: the current text goes to presenter.search and the
        // keyboard is hidden. Any other action returns false, so the editor's default handling
        // still runs.
        message_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                boolean handled = false;
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    presenter.search(textView.getText());
                    inputManager.hideSoftInputFromWindow(message_edit.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });
        presenter.load();
    }

    @Override
    public void setTeachImage(int imageRef) {
        if (!isFinishing()) {
            i_2.b(getApplicationContext()).i().a(Integer.valueOf(imageRef)).a(teach_image);
        }
    }

    void teach_image() {
        presenter.onTeachClick();
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        if (!isFinishing()) {
            loading_view.setVisibility(visibility);
        }
    }

    void send_image() {
    }

    @Override
    public void setSendImage(int imageRef) {
        if (!isFinishing()) {
            i_2.b(getApplicationContext()).i().a(Integer.valueOf(imageRef)).a(send_image);
        }
    }

    @Override
    public void setMessageText(CharSequence messageText) {
        if (!isFinishing()) {
            message_edit.setText(messageText);
        }
    }

    @Override
    public void showEditBar() {
        if (!isFinishing()) {
            message_edit.clearFocus();
            default_bar.setVisibility(View.GONE);
            edit_bar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDefaultBar() {
        if (!isFinishing()) {
            default_bar.setVisibility(View.VISIBLE);
            edit_bar.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideKeyboard() {
        if (!isFinishing()) {
            inputManager.hideSoftInputFromWindow(message_edit.getWindowToken(), 0);
        }
    }

    @Override
    public void setDefaultBarVisibility(int visibility) {
        if (!isFinishing()) {
            default_bar.setVisibility(visibility);
        }
    }

    /**
     * Acts on the shared layoutManager, so it scrolls whichever of the three adapters is currently
     * set.
     */
    @Override
    public void scrollToTop() {
        if (!isFinishing()) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * Swapping the adapter keeps the same layout manager, and the list rebinds its rows from the
     * new adapter's data.
     */
    @Override
    public void showMessageList() {
        if (!isFinishing()) {
            message_list.setAdapter(messageAdapter);
        }
    }

    @Override
    public void showMemberList() {
        if (!isFinishing()) {
            message_list.setAdapter(memberAdapter);
        }
    }

    @Override
    public void showSearchList() {
        if (!isFinishing()) {
            message_list.setAdapter(searchAdapter);
        }
    }

    /**
     * super is not called, so the activity closes only if the presenter closes it.
     */
    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    /**
     * The presenter is told only after the activity's own teardown has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
