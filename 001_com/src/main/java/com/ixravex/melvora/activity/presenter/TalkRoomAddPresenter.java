/*
 * Declares the presenter of an add-talk-room screen with three lists: init takes the view and an
 * androidx LinearLayoutManager, and other calls load, page on scroll, handle item and search
 * clicks, search text, a teach click, back presses and onDestroy.
 */
package com.ixravex.melvora.activity.presenter;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravex.melvora.activity.adapter.IdolListAdapter;
import com.ixravex.melvora.activity.view.TalkRoomAddView;

/**
 * Presenter of the older add-talk-room screen.
 */
public interface TalkRoomAddPresenter {

    void init(TalkRoomAddView view, LinearLayoutManager layoutManager);

    /**
     * The message, member and search lists each get their own IdolListAdapter pair, always model
     * role first.
     */
    void setMessageAdapter(IdolListAdapter adapterModel, IdolListAdapter adapterView);

    void setMemberAdapter(IdolListAdapter adapterModel, IdolListAdapter adapterView);

    void setSearchAdapter(IdolListAdapter adapterModel, IdolListAdapter adapterView);

    void load();

    void onListScrolled();

    void onItemClick(IdolListAdapter.IdolItem item);

    void onSearchItemClick(IdolListAdapter.IdolItem item);

    void search(CharSequence text);

    void onTeachClick();

    void onBackPressed();

    void onDestroy();
}
