/*
 * Lets a new user pick one idol group, save it, and move on to a completion screen. start greys
 * out the next button and loads the groups through the static loadIdolGroups, which
 * FanLetterIdolChangePresenterImpl also uses. A tap stores the selection and updates the button's
 * colours; next sends the group's id, then opens the completion screen and closes on success. A
 * missing idol can be requested on another screen, and a RESULT_OK from it leads to the
 * request-complete screen.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.FanLetterIdolRequestActivity_;
import com.ixravex.melvora.activity.FanLetterIdolRequestCompleteActivity_;
import com.ixravex.melvora.activity.FanLetterIdolSelectCompleteActivity_;
import com.ixravex.melvora.activity.IdolSelectView;
import com.ixravex.melvora.activity.adapter.IdolSelectAdapter;
import com.ixravex.melvora.activity.presenter.IdolSelectPresenter;
import com.ixravex.melvora.activity.view.IdolListView;
import com.ixravex.melvora.internal.api.ApiCallback;
import com.ixravex.melvora.internal.api.ApiClient;
import com.ixravex.melvora.internal.api.RequestParamsBuilder;
import com.ixravex.melvora.internal.billing.BillingClientHelper_;
import com.ixravex.melvora.model.IdolGroup;
import com.ixravex.melvora.model.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the idol groups ("fanletter/idollist"), keeps one of them chosen, and saves the choice
 * ("fanletter/idolselect") before the completion screen. A missing idol can be requested; a sent
 * request leads to its completion screen.
 */
public class FanLetterIdolSelectPresenterImpl implements IdolSelectPresenter {

    /**
     * Request code that ties onActivityResult to the screen opened by onRequestClick.
     */
    private static final int REQUEST_IDOL = 100;

    private final Context context;
    private final ApiClient apiClient;
    private IdolSelectView view;
    private IdolSelectAdapter adapter;
    /**
     * Group chosen by the last tap; null means nothing is chosen yet, which drives both
     * updateNext's colours and the guard in onNextClick.
     */
    private IdolSelectAdapter.IdolItem selected;

    FanLetterIdolSelectPresenterImpl(Context context) {
        this.context = context.getApplicationContext();
        this.apiClient = BillingClientHelper_.getInstance_(context);
    }

    @Override
    public void attachView(IdolSelectView view) {
        this.view = view;
    }

    @Override
    public void setAdapter(IdolSelectAdapter adapterModel, IdolSelectAdapter adapterView) {
        this.adapter = adapterModel;
    }

    @Override
    public void start() {
        // Runs before loading so the button shows its unselected colours while the list is still
        // empty.
        updateNext();
        loadIdolGroups(context, apiClient, adapter, view);
    }

    /**
     * Fills the adapter with the idol groups ("fanletter/idollist") and shows the list.
     */
    static void loadIdolGroups(Context context, ApiClient apiClient, final IdolSelectAdapter adapter, final IdolListView view) {
        view.setProgressVisibility(View.VISIBLE);
        // Sends no parameters and uses "idollist" as the tag, which both presenters' onDestroy
        // cancel by name.
        apiClient.request("fanletter", "idollist", null, new ApiCallback<List<IdolGroup>>(context, "idollist",
                new TypeReference<ApiResponse<List<IdolGroup>>>() {
                }) {
            @Override
            protected void onSuccess(ApiResponse<List<IdolGroup>> response) {
                List<IdolSelectAdapter.IdolItem> items = new ArrayList<>();
                // A null data list leaves the adapter with an empty list but still shows the list
                // view.
                if (response.getData() != null) {
                    for (IdolGroup group : response.getData()) {
                        items.add(new IdolSelectAdapter.IdolItem(group));
                    }
                }
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                view.setListVisibility(View.VISIBLE);
            }

            @Override
            protected void onError(Throwable error) {
                showError(view, error);
            }

            @Override
            public void onFinish() {
                view.setProgressVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onIdolClick(IdolSelectAdapter.IdolItem item) {
        selected = item;
        adapter.select(item);
        updateNext();
    }

    @Override
    public void onNextClick() {
        // Without a chosen group, a toast asks for one and nothing is sent.
        if (selected == null) {
            view.toast(R.string.fanletter_idol_select_empty);
            return;
        }
        view.setProgressVisibility(View.VISIBLE);
        apiClient.request("fanletter", "idolselect",
                new RequestParamsBuilder(context).put("id", selected.getGroup().getId()).build(),
                new ApiCallback<Object>(context, "idolselect", new TypeReference<ApiResponse<Object>>() {
                }) {
                    @Override
                    protected void onSuccess(ApiResponse<Object> response) {
                        // The completion screen opens only while a view is attached; the selection
                        // screen then closes so back does not return to it.
                        if (view != null) {
                            view.startActivity(FanLetterIdolSelectCompleteActivity_.intent(context).get());
                            view.finish();
                        }
                    }

                    @Override
                    protected void onError(Throwable error) {
                        showError(view, error);
                    }

                    @Override
                    public void onFinish() {
                        if (view != null) {
                            view.setProgressVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onRequestClick() {
        view.startActivityForResult(FanLetterIdolRequestActivity_.intentBuilder(context).get(), REQUEST_IDOL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK from the request screen, opens the request-complete screen with the
        // complete message as its name and closes this one; other results are ignored.
        if (requestCode == REQUEST_IDOL && resultCode == Activity.RESULT_OK) {
            view.startActivity(FanLetterIdolRequestCompleteActivity_.intentBuilder(context)
                    .setName(context.getString(R.string.fanletter_idol_request_complete)).get());
            view.finish();
        }
    }

    /**
     * Cancels both requests this presenter starts, by their tags, and drops the view.
     */
    @Override
    public void onDestroy() {
        apiClient.cancel("idollist");
        apiClient.cancel("idolselect");
        view = null;
    }

    /**
     * With no group chosen the button uses the line background and inactive text colour; once one
     * is chosen it switches to the contents background and white text.
     */
    private void updateNext() {
        view.setNextText(context.getString(R.string.fanletter_idol_select_next));
        view.setNextBackground(selected == null ? R.color.ach_color_line : R.color.ach_color_contents);
        view.setNextTextColor(ContextCompat.getColor(context, selected == null ? R.color.ach_color_nonact : R.color.ach_color_white));
    }

}
