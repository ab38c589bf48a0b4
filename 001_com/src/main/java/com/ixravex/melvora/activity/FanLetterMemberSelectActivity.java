/*
 * Shows the members of one idol group in a grid and returns the user's choice to the calling
 * screen. setUp unwraps the group and the current selection from parcels, titles the toolbar with
 * the group name, and passes both and the adapter to the presenter, which then handles item clicks
 * and the complete action. finishWithResult returns RESULT_OK with the data it is given.
 */
package com.ixravex.melvora.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.ItemClickListener;
import com.ixravex.melvora.activity.adapter.MemberSelectAdapter;
import com.ixravex.melvora.activity.presenter.FanLetterMemberSelectPresenter;
import com.ixravex.melvora.activity.view.FanLetterMemberSelectView;
import android.support.v7.widget.GridLayoutManager;
import com.ixravex.melvora.internal.widget.ActionItemFactory;
import com.ixravex.melvora.model.IdolGroup;
import com.ixravex.melvora.view.ProgressView;

import org.parceler.Parcels;

import java.util.List;

public class FanLetterMemberSelectActivity extends BaseActivity implements FanLetterMemberSelectView {

    /**
     * setUp calls getName on the unwrapped value, so this must hold a wrapped IdolGroup before
     * setUp runs.
     */
    Parcelable idolGroupParcel;

    Parcelable selectedMembersParcel;

    RecyclerView memberList;

    ProgressView progressBar;

    MemberSelectAdapter adapter;

    FanLetterMemberSelectPresenter presenter;

    /**
     * The presenter gets its data and adapter before the list, click listener and action item are
     * wired, and start is called last, once all of them are in place; the grid width comes from an
     * integer resource.
     */
    void setUp() {
        IdolGroup idolGroup = Parcels.unwrap(idolGroupParcel);
        // Unwrapped as a raw List, so the element type is not checked here.
        List members = Parcels.unwrap(selectedMembersParcel);
        setToolbarTitle(idolGroup.getName());
        presenter.init(this, idolGroup, members);
        presenter.setAdapter(adapter, adapter);
        memberList.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.fanletter_member_select_grid_count)));
        memberList.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickListener<MemberSelectAdapter.ViewHolder>() {
            @Override
            public void onItemClick(MemberSelectAdapter.ViewHolder member) {
                presenter.onItemClick(member);
            }
        });
        addActionItem(ActionItemFactory.create(getApplicationContext(), getString(R.string.complete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onCompleteClick();
            }
        }));
        presenter.start();
    }

    /**
     * setResult comes before finish so that the result is in place when the activity closes.
     */
    @Override
    public void finishWithResult(Intent data) {
        setResult(RESULT_OK, data);
        finish();
    }
}
