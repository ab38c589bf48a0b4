/*
 * Manages a multi-select list of a group's members. `init_` sets the application context and the
 * API client. `init` takes the view, the group and any preselected members. `setAdapter` hands the
 * selection list to the adapter, and `start` fills the adapter from the server. Each tap toggles
 * one member in the shared `selected` list, and `onCompleteClick` returns that list to the view.
 * `init` replaces the `selected` object, so calling it after `setAdapter` would leave the adapter
 * holding a different list from the one taps change.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ixravex.melvora.activity.adapter.MemberSelectAdapter;
import com.ixravex.melvora.activity.presenter.FanLetterMemberSelectPresenter;
import com.ixravex.melvora.activity.view.FanLetterMemberSelectView;
import com.ixravex.melvora.internal.api.ApiCallback;
import com.ixravex.melvora.internal.api.ApiClient;
import com.ixravex.melvora.internal.api.RequestParamsBuilder;
import com.ixravex.melvora.internal.billing.BillingClientHelper_;
import com.ixravex.melvora.model.IdolGroup;
import com.ixravex.melvora.model.IdolMember;
import com.ixravex.melvora.model.response.ApiResponse;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the members of the group ("fanletter/memberlist"), toggles them on tap and returns the
 * chosen ones under "selectedMembers".
 */
public class FanLetterMemberSelectPresenterImpl implements FanLetterMemberSelectPresenter {

    private Context context;
    private ApiClient apiClient;
    private FanLetterMemberSelectView view;
    private IdolGroup idolGroup;
    /**
     * Starts empty, so when `init` gets null and nothing is tapped, the result carries an empty
     * list.
     */
    private List<IdolMember> selected = new ArrayList<>();
    private MemberSelectAdapter adapter;

    void init_(Context context) {
        this.context = context.getApplicationContext();
        // The client comes from the context as passed, while the stored `context` is the
        // application context.
        this.apiClient = BillingClientHelper_.getInstance_(context);
    }

    @Override
    public void init(FanLetterMemberSelectView view, IdolGroup idolGroup, List<IdolMember> selectedMembers) {
        this.view = view;
        this.idolGroup = idolGroup;
        if (selectedMembers != null) {
            // Copied into a new `ArrayList`, so toggling never changes the caller's list.
            selected = new ArrayList<>(selectedMembers);
        }
    }

    @Override
    public void setAdapter(MemberSelectAdapter adapterModel, MemberSelectAdapter adapterView) {
        this.adapter = adapterModel;
        adapter.setSelected(selected);
    }

    @Override
    public void start() {
        // Sends the group id as `id`; the callback's tag is "memberlist".
        apiClient.request("fanletter", "memberlist", new RequestParamsBuilder(context).put("id", idolGroup.getId()).build(),
                new ApiCallback<List<IdolMember>>(context, "memberlist", new TypeReference<ApiResponse<List<IdolMember>>>() {
                }) {
                    @Override
                    protected void onSuccess(ApiResponse<List<IdolMember>> response) {
                        // Null data becomes an empty list, so the adapter is never handed null.
                        adapter.setItems(response.getData() == null ? new ArrayList<IdolMember>() : response.getData());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(Throwable error) {
                        showError(view, error);
                    }
                });
    }

    @Override
    public void onItemClick(MemberSelectAdapter.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        // `getAdapterPosition` returns -1 (`RecyclerView.NO_POSITION`) for a holder no longer
        // bound to a row, so such taps are ignored.
        if (position < 0) {
            return;
        }
        IdolMember member = adapter.getItem(position);
        // `remove` returns false when the member is absent (by `equals`), and only then is it
        // added. Tapping A gives [A], and tapping A again gives [].
        if (!selected.remove(member)) {
            selected.add(member);
        }
        // Redraws only the tapped row so its checked state follows the list.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onCompleteClick() {
        // The list is wrapped with Parceler under the key "selectedMembers" so the caller can
        // unwrap it from the result intent.
        view.finishWithResult(new Intent().putExtra("selectedMembers", Parcels.wrap(selected)));
    }
}
