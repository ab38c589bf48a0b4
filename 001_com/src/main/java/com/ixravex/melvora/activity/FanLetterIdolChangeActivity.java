/*
 * Shows the list of idols to choose for fan letters and acts as the view for IdolChangePresenter.
 * setUpList wires the adapter, a footer request link, item clicks and a confirm toolbar action to
 * presenter callbacks, then starts the presenter. The presenter answers through the IdolChangeView
 * methods to toggle the list and progress views and to show a first-use popup. Activity results
 * and destruction are forwarded to it. FanLetterIdolChangeActivity_ fills the fields before
 * setUpList runs.
 */
package com.ixravex.melvora.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.i_2;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.IdolChangeAdapter;
import com.ixravex.melvora.activity.adapter.ItemClickListener;
import com.ixravex.melvora.activity.presenter.IdolChangePresenter;
import com.ixravex.melvora.activity.view.IdolChangeView;
import com.ixravex.melvora.internal.AlertDialogBuilder;
import com.ixravex.melvora.internal.widget.ActionItemFactory;
import com.ixravex.melvora.view.ProgressView;

public class FanLetterIdolChangeActivity extends BaseActivity implements IdolChangeView {

    RecyclerView listView;

    ProgressView progressBar;

    IdolChangePresenter presenter;

    IdolChangeAdapter adapter;

    LayoutInflater layoutInflater;

    /**
     * attachView comes first so the presenter has its view before anything else. The footer is
     * added before listView.setAdapter, and start runs last, once every click path to the
     * presenter is wired. The same adapter object is passed as both setAdapter arguments.
     */
    void setUpList() {
        setToolbarTitle(getString(R.string.fanletter_idol_change));
        presenter.attachView(this);
        presenter.setAdapter(adapter, adapter);
        listView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // Inflated against listView without attaching, so it gets the list's layout params and the
        // adapter decides where it goes.
        View listFooter = layoutInflater.inflate(R.layout.fanletter_idol_change_list_footer, listView, false);
        TextView request = (TextView) listFooter.findViewById(R.id.request);
        request.setText(Html.fromHtml(getString(R.string.fanletter_idol_select_request)));
        request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onRequestClick();
            }
        });
        adapter.addFooterView(listFooter);
        adapter.setOnItemClickListener(new ItemClickListener<IdolChangeAdapter.IdolItem>() {
            @Override
            public void onItemClick(IdolChangeAdapter.IdolItem model) {
                presenter.onIdolClick(model);
            }
        });
        listView.setAdapter(adapter);
        addActionItem(ActionItemFactory.create(getApplicationContext(), getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onConfirmClick();
            }
        }));
        presenter.start();
    }

    @Override
    public void setListVisibility(int visibility) {
        // Skipped while finishing, so late presenter callbacks leave a closing screen alone.
        if (!isFinishing()) {
            listView.setVisibility(visibility);
        }
    }

    @Override
    public void showFirstPopup() {
        if (isFinishing()) {
            return;
        }
        // Inflated with no parent, so layout_ attributes on the root of this XML are not applied.
        View view = layoutInflater.inflate(R.layout.fanletter_idol_change_first_popup, null);
        final ImageView icon = (ImageView) view.findViewById(R.id.icon);
        i_2.b(this.getApplicationContext())
                .i()
                .a(Integer.valueOf(R.drawable.icon_servicesupport_starselect))
                .a(icon);
        AlertDialogBuilder dialog = new AlertDialogBuilder(this).title(R.string.fanletter_idol_change_first_popup)
                                                         .customView(view)
                                                         .positiveButton(getString(R.string.confirm), null);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void setProgressVisibility(int visibility) {
        if (!isFinishing()) {
            progressBar.setVisibility(visibility);
        }
    }

    /**
     * Results go to the presenter after the base class has seen them, whatever the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The presenter is torn down after the base onDestroy finishes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
