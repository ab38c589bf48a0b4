/*
 * Lists the letter backgrounds from the "fanletter"/"backgrounds" request, labelled by id. A tap
 * hands the chosen background to the hosting FanLetterWriteActivity and pops this fragment off the
 * back stack. The backgrounds list and the adapter are filled together in the same order, so a row
 * position indexes both. The list starts empty and fills when the answer arrives.
 */
package com.ixravex.melvora.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.FanLetterWriteActivity;
import com.ixravex.melvora.internal.api.ApiCallback;
import com.ixravex.melvora.internal.billing.BillingClientHelper_;
import com.ixravex.melvora.model.fanletter.FanLetterBackground;
import com.ixravex.melvora.model.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the background of a letter ("fanletter/backgrounds"), over the write screen.
 */
public class FanLetterBackgroundFragment extends Fragment {

    /**
     * Kept parallel to the adapter's labels: the background at index i is the one shown on row i.
     */
    private final List<FanLetterBackground> backgrounds = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.fanletter_write_pick_fragment, container, false);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((FanLetterWriteActivity) getActivity()).onBackgroundSelected(backgrounds.get(position));
                // Popping removes this picker and returns to the screen beneath it.
                getParentFragmentManager().popBackStack();
            }
        });
        // ApiCallback decodes the answer. A non-200 status or a failed request goes to its
        // onError, which is not overridden here, so the list simply stays empty.
        BillingClientHelper_.getInstance_(getContext()).request("fanletter", "backgrounds", null,
                new ApiCallback<List<FanLetterBackground>>(getContext(), "backgrounds", new TypeReference<ApiResponse<List<FanLetterBackground>>>() {
                }) {
                    @Override
                    protected void onSuccess(ApiResponse<List<FanLetterBackground>> response) {
                        // A successful answer with no data leaves both the list and the adapter
                        // empty.
                        if (response.getData() == null) {
                            return;
                        }
                        // The models are added before their labels and in the same order, which
                        // keeps row positions aligned with the backgrounds list.
                        backgrounds.addAll(response.getData());
                        for (FanLetterBackground background : response.getData()) {
                            adapter.add(background.getId());
                        }
                    }
                });
        return list;
    }
}
