/*
 * Shows the scripts of one StoryRoom as a vertical list and passes list clicks to StoryPresenter.
 * setupView reads the room from the intent, initialises the presenter with it, configures the
 * RecyclerView and click listener, and only then calls presenter.start. onDestroy releases the
 * presenter.
 */
package com.ixravex.melvora.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixravex.melvora.activity.adapter.ItemClickListener;
import com.ixravex.melvora.activity.adapter.StoryAdapter;
import com.ixravex.melvora.activity.presenter.StoryPresenter;
import com.ixravex.melvora.activity.view.StoryView;
import com.ixravex.melvora.model.StoryRoom;
import com.ixravex.melvora.model.StoryScript;

import org.parceler.Parcels;

public class StoryActivity extends BaseActivity implements StoryView {
    StoryPresenter presenter;
    StoryAdapter adapter;

    RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    /**
     * presenter, adapter and recyclerView are used here without being assigned, so they must
     * already be set. The room comes from a Parceler-wrapped extra named room.
     */
    void setupView() {
        StoryRoom room = Parcels.unwrap(getIntent().getParcelableExtra("room"));
        presenter.init(this, room);
        presenter.setAdapter(adapter, adapter);

        setToolbarTitle(room.getName());

        layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new ItemClickListener<StoryScript>() {
            @Override
            public void onItemClick(StoryScript storyScript) {
                presenter.onScriptClick(storyScript);
            }
        });

        presenter.start();
    }

    @Override
    public void scrollToBottom() {
        if (!isFinishing()) {
            int last = adapter.getItemCount() - 1;
            // Skips scrolling for an empty list (last is -1) and for a single item (last is 0).
            if (last > 0) {
                layoutManager.scrollToPosition(last);
            }
        }
    }

    /**
     * The presenter is released only after the superclass teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.release();
    }
}
