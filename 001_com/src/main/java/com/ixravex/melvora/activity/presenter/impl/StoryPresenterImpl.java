/*
 * Loads the StoryScript rows whose roomId matches the room given to init into the adapter, sorted
 * by ascending timestamp, then scrolls the view to the newest one. The calls go init, setAdapter,
 * start, then release, which closes the Realm that start opened.
 */
package com.ixravex.melvora.activity.presenter.impl;

import com.ixravex.melvora.activity.adapter.StoryAdapter;
import com.ixravex.melvora.activity.presenter.StoryPresenter;
import com.ixravex.melvora.activity.view.StoryView;
import com.ixravex.melvora.model.StoryRoom;
import com.ixravex.melvora.model.StoryScript;

import io.realm.Realm;
import io.realm.Sort;

/**
 * Shows the scripts of one story room that are kept on the device, oldest first.
 */
public class StoryPresenterImpl implements StoryPresenter {

    private StoryView view;
    private StoryRoom room;
    private StoryAdapter adapter;
    private Realm realm;

    @Override
    public void init(StoryView view, StoryRoom room) {
        this.view = view;
        this.room = room;
    }

    @Override
    public void setAdapter(StoryAdapter adapterModel, StoryAdapter adapterView) {
        // Only the first adapter is kept; the second argument is ignored.
        this.adapter = adapterModel;
    }

    @Override
    public void start() {
        realm = Realm.getDefaultInstance();
        // copyFromRealm hands the adapter unmanaged copies, so the items stay readable after
        // release closes the Realm.
        adapter.setItems(realm.copyFromRealm(realm.where(StoryScript.class)
                .equalTo("roomId", room.getId())
                .sort("timestamp", Sort.ASCENDING)
                .findAll()));
        adapter.notifyDataSetChanged();
        view.scrollToBottom();
    }

    @Override
    public void onScriptClick(StoryScript script) {
        // A script is only read here; it has nothing to open.
    }

    @Override
    public void release() {
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }
}
