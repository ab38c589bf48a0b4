/*
 * Charge history screen with type and date selectors, which leaves all data and paging decisions
 * to the presenter. After every scroll, onScrolled gives the presenter the last visible position
 * and the item count. Taps on the type and date labels go to the presenter. showTypeMenu and
 * showDateMenu open a bottom sheet built from a string array and report the chosen value back to
 * it, and the presenter updates the labels through setTypeText and setDateText.
 */
package com.ixravex.melvora.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.ChargeHistoryAdapter;
import com.ixravex.melvora.activity.presenter.ChargeHistoryPresenter;
import com.ixravex.melvora.activity.view.ChargeHistoryView;
import com.ixravex.melvora.fragment.BottomSheetMenuFragment;
import com.ixravex.melvora.fragment.BottomSheetMenuFragment_;
import com.ixravex.melvora.internal.rv.NpaLinearLayoutManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_charge_history)
public class ChargeHistoryActivity extends BaseActivity implements ChargeHistoryView {
    @Bean
    ChargeHistoryPresenter presenter;
    @Bean
    ChargeHistoryAdapter adapter;

    @ViewById
    TextView type;
    @ViewById
    TextView date;
    @ViewById
    View loading;
    @ViewById
    View emptyLayout;
    @ViewById
    RecyclerView historyList;

    @AfterViews
    void init() {
        presenter.setView(this);
        // The same adapter fills both adapter roles the presenter asks for.
        presenter.setAdapter(adapter, adapter);

        // Kept final so the scroll listener reads positions from the same manager the list uses.
        final LinearLayoutManager layoutManager = new NpaLinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        historyList.setLayoutManager(layoutManager);
        historyList.setAdapter(adapter);
        historyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Also called with a zero scroll when the visible range changes after a layout
                // pass, so the presenter can get the same values several times.
                presenter.onScrolled(layoutManager.findLastVisibleItemPosition(), layoutManager.getItemCount());
            }
        });

        // Called last, after the list and the scroll listener are wired, so the presenter's first
        // updates reach a ready view.
        presenter.onInit();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Click
    void type() {
        presenter.onTypeClick();
    }

    @Click
    void date() {
        presenter.onDateClick();
    }

    @Override
    public void setTypeText(CharSequence text) {
        type.setText(text);
    }

    @Override
    public void setDateText(CharSequence text) {
        date.setText(text);
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    @Override
    public void setEmptyLayoutVisibility(int visibility) {
        emptyLayout.setVisibility(visibility);
    }

    @Override
    public void showTypeMenu() {
        BottomSheetMenuFragment fragment = BottomSheetMenuFragment_.builder()
                .arrayResId(R.array.store_charge_history_type)
                .build();

        // The selected value is passed on unchanged; the presenter reads it against the same
        // array.
        fragment.setOnItemClickListener(which -> presenter.onTypeDialogItemClick(which));
        // A new sheet is built on each tap, and its own tag serves as the transaction tag.
        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }

    @Override
    public void showDateMenu() {
        BottomSheetMenuFragment fragment = BottomSheetMenuFragment_.builder()
                .arrayResId(R.array.store_charge_history_date)
                .build();

        fragment.setOnItemClickListener(which -> presenter.onDateDialogItemClick(which));
        // Same flow as the type menu, with the date array and the presenter's date handler.
        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }

}
