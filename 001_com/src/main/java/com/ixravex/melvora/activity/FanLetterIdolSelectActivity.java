/*
 * Shows the idol list and serves as the view side of IdolSelectPresenter. User actions such as the
 * next button, the header request link and item taps go to the presenter, and the presenter drives
 * the progress bar, the list visibility and the next button through the setters. presenter,
 * adapter and inflater must be assigned and the views bound before initViews runs.
 */
package com.ixravex.melvora.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.IdolSelectAdapter;
import com.ixravex.melvora.activity.adapter.ItemClickListener;
import com.ixravex.melvora.activity.presenter.IdolSelectPresenter;
import com.ixravex.melvora.activity.IdolSelectView;
import com.ixravex.melvora.view.ProgressView;

public class FanLetterIdolSelectActivity extends BaseActivity implements IdolSelectView {

    IdolSelectPresenter presenter;

    TextView next;

    ProgressView pbar;

    RecyclerView idolList;

    IdolSelectAdapter adapter;

    LayoutInflater inflater;

    void onNextClicked() {
        presenter.onNextClick();
    }

    /**
     * Attaches the view before any other presenter call and starts the presenter last, after the
     * header, item listener and adapter are in place, so anything it pushes lands on a fully wired
     * list.
     */
    void initViews() {
        presenter.attachView(this);

        presenter.setAdapter(adapter, adapter);
        idolList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // Inflated with idolList as parent so it gets layout params, but not attached, because the
        // adapter shows it as its header.
        final View header = inflater.inflate(R.layout.fanletter_idol_select_list_header, idolList, false);
        TextView requestView = (TextView) header.findViewById(R.id.request);
        // fromHtml turns the markup in the string resource into styled text.
        requestView.setText(Html.fromHtml(getString(R.string.fanletter_idol_select_request)));
        requestView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onRequestClick();
            }
        });
        adapter.setHeaderView(header);
        adapter.setOnItemClickListener(new ItemClickListener<IdolSelectAdapter.IdolItem>() {
            @Override
            public void onItemClick(IdolSelectAdapter.IdolItem item) {
                presenter.onIdolClick(item);
            }
        });
        idolList.setAdapter(adapter);

        presenter.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void setProgressVisibility(int visibility) {
        // Skipped while finishing, so a late presenter callback does not touch a closing screen;
        // the other setters use the same guard.
        if (!isFinishing()) {
            pbar.setVisibility(visibility);
        }
    }

    @Override
    public void setListVisibility(int visibility){
        if(!isFinishing()){
            idolList.setVisibility(visibility);
        }
    }

    @Override
    public void setNextBackground(int resId) {
        if (!isFinishing()) {
            next.setBackgroundResource(resId);
        }
    }

    @Override
    public void setNextText(CharSequence text) {
        if (!isFinishing()) {
            next.setText(text);
        }
    }

    @Override
    public void setNextTextColor(int color) {
        if (!isFinishing()) {
            next.setTextColor(color);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the superclass teardown.
        presenter.onDestroy();
    }
}
