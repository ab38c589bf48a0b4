/*
 * Shows a vertical list backed by ChatMemberBuyAdapter and hands its behaviour to
 * ChatMemberBuyPresenter. The activity wires the adapter and item clicks to the presenter, and the
 * presenter drives the loading indicator and the daily-check dialog through the view methods.
 */
package com.ixravex.melvora.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.ChatMemberBuyAdapter;
import com.ixravex.melvora.activity.presenter.ChatMemberBuyPresenter;
import com.ixravex.melvora.activity.view.ChatMemberBuyView;
import com.ixravex.melvora.internal.dialog.MelvoraDialog;
import com.ixravex.melvora.internal.rv.NpaLinearLayoutManager;

public class ChatMemberBuyActivity extends BaseActivity implements ChatMemberBuyView {

    View loading;
    RecyclerView buyList;

    ChatMemberBuyPresenter presenter;
    ChatMemberBuyAdapter adapter;

    void init() {
        presenter.setView(this);
        // One adapter object fills both roles the presenter's setAdapter takes.
        presenter.setAdapter(adapter, adapter);
        adapter.setOnItemClickListener(presenter::onItemClick);

        buyList.setLayoutManager(new NpaLinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        buyList.setAdapter(adapter);

        // onInit runs only after the list has its layout manager and adapter, so anything the
        // presenter loads can be shown.
        presenter.onInit();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    @Override
    public void showDailyCheckCompleteDialog() {
        // The confirm button gets a null listener, so tapping it triggers no extra action here.
        new MelvoraDialog(this)
                .setMessage(R.string.chat_member_buy_act_daily_complete)
                .setPositiveButton(getString(R.string.confirm), null)
                .show();
    }
}
