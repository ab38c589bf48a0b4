/*
 * Shows a list of strings in a bottom sheet and, when a row is tapped, passes its position to an
 * optional listener and then dismisses the sheet. The items come from the array argument if it is
 * present, otherwise from the string-array resource arrayResId. If neither is given, the sheet
 * dismisses itself as soon as its views are set up.
 */
package com.ixravex.melvora.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.adapter.BottomSheetMenuAdapter;
import com.ixravex.melvora.internal.rv.NpaLinearLayoutManager;
import com.ixravex.melvora.internal.rv.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.bottom_sheet_menu_fragment)
public class BottomSheetMenuFragment extends BaseBottomSheetDialogFragment{

    @Bean
    BottomSheetMenuAdapter adapter;

    @FragmentArg
    int arrayResId = -1;

    @FragmentArg
    List<String> array;

    @ViewById
    RecyclerView menuList;

    private OnItemClickListener<Integer> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<Integer> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @AfterViews
    void init() {
        // Example: no array and arrayResId left at -1 gives dismiss with no adapter setup.
        if (array == null && arrayResId < 0) {
            dismiss();
            return;
        }

        // When both arguments are supplied, the list wins and the resource is ignored.
        if (array == null) {
            array = new ArrayList<>();

            Collections.addAll(array, getResources().getStringArray(arrayResId));
        }

        adapter.setOnItemClickListener(item -> {
            // With no listener set, the tap still dismisses the sheet. indexOf returns the first
            // match, so for ["A","B","A"] tapping the third row reports 0.
            Optional.ofNullable(onItemClickListener).ifPresent(listener -> {
                listener.onItemClick(array.indexOf(item));
            });

            dismiss();
        });
        adapter.setItems(array);

        menuList.setLayoutManager(new NpaLinearLayoutManager(app, RecyclerView.VERTICAL, false));
        menuList.setAdapter(adapter);
    }
}
