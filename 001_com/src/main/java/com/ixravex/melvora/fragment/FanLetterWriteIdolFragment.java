/*
 * Requests the user's idol members on each view creation and appends them, in the same order, to a
 * member list and, by name, to a plain list adapter. A tap maps its row position back into that
 * member list, hands the member to the host activity and pops the back stack to close the picker.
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
import com.ixravex.melvora.model.IdolMember;
import com.ixravex.melvora.model.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the member a letter is written to from the members of the user's idol
 * ("fanletter/mymembers"), over the write screen.
 */
public class FanLetterWriteIdolFragment extends Fragment {

    /**
     * Kept beside the adapter so that a row position indexes the matching IdolMember; it is never
     * cleared, only appended to.
     */
    private final List<IdolMember> members = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.fanletter_write_pick_fragment, container, false);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // The host must be a FanLetterWriteActivity or the cast in the click handler fails; after
        // the choice is passed on, handleBackPressed removes this fragment.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((FanLetterWriteActivity) getActivity()).onIdolSelected(members.get(position));
                handleBackPressed();
            }
        });
        // No request parameters are sent. The list stays empty when the response carries no data,
        // and no error handler is overridden here.
        BillingClientHelper_.getInstance_(getContext()).request("fanletter", "mymembers", null,
                new ApiCallback<List<IdolMember>>(getContext(), "mymembers", new TypeReference<ApiResponse<List<IdolMember>>>() {
                }) {
                    @Override
                    protected void onSuccess(ApiResponse<List<IdolMember>> response) {
                        if (response.getData() == null) {
                            return;
                        }
                        members.addAll(response.getData());
                        for (IdolMember member : response.getData()) {
                            adapter.add(member.getName());
                        }
                    }
                });
        return list;
    }

    /**
     * Pops the parent fragment manager's back stack, the same step a tap on a member takes after
     * reporting it.
     */
    public void handleBackPressed() {
        getParentFragmentManager().popBackStack();
    }
}
