/*
 * Declares a story presenter: init takes the view and a room, setAdapter the adapter in two roles,
 * then start, script clicks and release.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.adapter.StoryAdapter;
import com.ixravex.melvora.activity.view.StoryView;
import com.ixravex.melvora.model.StoryRoom;
import com.ixravex.melvora.model.StoryScript;

public interface StoryPresenter {

    void init(StoryView view, StoryRoom room);

    void setAdapter(StoryAdapter adapterModel, StoryAdapter adapterView);

    void start();

    void onScriptClick(StoryScript script);

    void release();
}
