/*
 * Shows thirteen message background drawables in a three-column grid and stores the one the user
 * taps as the chosen word balloon. Tapping saves messageForm 0 and the balloon index in
 * preferences, then finishes with RESULT_OK.
 */
package com.ixravex.melvora.fragment;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.adapter.MessageThemeMelvoraAdapter;
import com.ixravex.melvora.internal.rv.NpaGridLayoutManager;
import com.ixravex.melvora.util.PrefUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.ViewById;

import java.util.Arrays;

public class MessageThemeMelvoraFragment extends BaseFragment {

    @Bean MessageThemeMelvoraAdapter adapter;
    @Bean PrefUtil prefUtil;
    @ViewById RecyclerView balloonList;

    @AfterViews
    void init() {
        adapter.setOnItemClickListener(item -> {
            // The stored index is the item's position in the list; indexOf gives -1 for an item
            // not found, which is saved as 0.
            int index = adapter.getItems().indexOf(item);
            prefUtil.setInt("messageForm", 0);
            prefUtil.setInt("wordBalloon", index < 0 ? 0 : index);
            finishWithResult(Activity.RESULT_OK);
        });
        adapter.setItems(Arrays.asList(
                R.drawable.message_bg_0
                , R.drawable.message_bg_1
                , R.drawable.message_bg_2
                , R.drawable.message_bg_3
                , R.drawable.message_bg_4
                , R.drawable.message_bg_5
                , R.drawable.message_bg_6
                , R.drawable.message_bg_7
                , R.drawable.message_bg_8
                , R.drawable.message_bg_9
                , R.drawable.message_bg_10
                , R.drawable.message_bg_11
                , R.drawable.message_bg_12
        ));
        // Three columns, so the thirteen items fill four full rows plus a fifth holding one.
        balloonList.setLayoutManager(new NpaGridLayoutManager(app, 3));
        balloonList.setAdapter(adapter);
    }

}
