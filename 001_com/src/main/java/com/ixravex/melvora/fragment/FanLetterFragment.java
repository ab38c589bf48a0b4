/*
 * Loads one tab's fan letters from the "fanletter/list" API call into a RecyclerView, and shows a
 * separate empty view when nothing is listed. The arguments supply the tab id and whether
 * onCreateView loads at once. refresh sends the request, and its callback replaces the adapter's
 * whole list. The adapter lives as long as the fragment, not its view, so letters loaded earlier
 * stay in it across view recreation, and a failed reload keeps them.
 */
package com.ixravex.melvora.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.api.ApiCallback;
import com.ixravex.melvora.internal.api.ApiClient;
import com.ixravex.melvora.internal.api.RequestParamsBuilder;
import com.ixravex.melvora.internal.billing.BillingClientHelper_;
import com.ixravex.melvora.model.fanletter.FanLetter;
import com.ixravex.melvora.model.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The letters of one tab of the fan letter hub ("fanletter/list"). On its first showing the
 * list loads at once; otherwise it loads when refresh is called.
 */
public class FanLetterFragment extends Fragment {

    /**
     * Bundle keys written by FanLetterFragmentBuilder and FanLetterBoxFragment and read back by
     * onCreateView and refresh.
     */
    static final String ARG_TAB_ID = "tabId";
    static final String ARG_FIRST_LOAD = "firstLoad";

    private final LetterAdapter adapter = new LetterAdapter();
    /**
     * Set in onCreateView; until then refresh returns without a request, so calling it on a
     * fragment whose view was never created does nothing.
     */
    private ApiClient apiClient;
    private TextView emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fanletter_fragment, container, false);
        RecyclerView list = root.findViewById(R.id.letterList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        emptyView = root.findViewById(R.id.empty);
        apiClient = BillingClientHelper_.getInstance_(getContext());
        // getBoolean yields false when the key is absent, so a fragment built without firstLoad
        // waits for an explicit refresh.
        if (getArguments() != null && getArguments().getBoolean(ARG_FIRST_LOAD)) {
            refresh();
        }
        return root;
    }

    public void refresh() {
        if (apiClient == null || getArguments() == null) {
            return;
        }
        String tabId = getArguments().getString(ARG_TAB_ID);
        // The callback key joins "list" and the tab id, e.g. "listinbox" for the inbox box; a null
        // tab id makes it "listnull" and sends a null tab parameter.
        apiClient.request("fanletter", "list", new RequestParamsBuilder(getContext()).put("tab", tabId).build(),
                new ApiCallback<List<FanLetter>>(getContext(), "list" + tabId, new TypeReference<ApiResponse<List<FanLetter>>>() {
                }) {
                    @Override
                    protected void onSuccess(ApiResponse<List<FanLetter>> response) {
                        // A null data payload becomes an empty list, so getItemCount and the
                        // empty-view check never touch null.
                        adapter.items = response.getData() == null ? new ArrayList<FanLetter>() : response.getData();
                        adapter.notifyDataSetChanged();
                        showEmpty(adapter.items.isEmpty());
                    }

                    @Override
                    protected void onError(Throwable error) {
                        // On failure the current items stay, and the empty view reflects only
                        // whether earlier loads left anything to show.
                        showEmpty(adapter.items.isEmpty());
                    }
                });
    }

    private void showEmpty(boolean empty) {
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Holds items as a plain field that the request callback replaces wholesale before calling
     * notifyDataSetChanged; nothing else writes it.
     */
    static class LetterAdapter extends RecyclerView.Adapter<LetterAdapter.LetterHolder> {

        List<FanLetter> items = new ArrayList<>();

        @Override
        public LetterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LetterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fanletter_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(LetterHolder holder, int position) {
            FanLetter letter = items.get(position);
            holder.message.setText(letter.getMessage());
            holder.created.setText(letter.getCreated());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class LetterHolder extends RecyclerView.ViewHolder {

            final TextView message;
            final TextView created;

            LetterHolder(View itemView) {
                super(itemView);
                message = itemView.findViewById(R.id.message);
                created = itemView.findViewById(R.id.created);
            }
        }
    }
}
