/*
 * Shows a paged, filterable charge history in a RecyclerView and hands all list logic to
 * HistoryPresenter. initViews connects the presenter to the layout manager and adapter, loads
 * another page on scroll and then loads the first page. The presenter calls back through the
 * HistoryView setters, and most of them ignore calls once the activity is finishing. The two
 * choice dialogs pass the index the user picks to the presenter's type or date filter, and
 * onDestroy releases the presenter.
 */
package com.ixravex.melvora.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.i_2;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.ItemClickListener;
import com.ixravex.melvora.activity.adapter.HistoryAdapter;
import com.ixravex.melvora.activity.presenter.HistoryPresenter;
import com.ixravex.melvora.activity.view.HistoryView;
import com.ixravex.melvora.fragment.ChoiceDialogBuilder;
import com.ixravex.melvora.fragment.ChoiceDialogFragment;
import com.ixravex.melvora.view.ProgressView;

public class FanLetterChargeHistoryActivity extends BaseActivity implements HistoryView {

    ImageView dateIcon;
    ImageView typeIcon;
    RecyclerView recyclerView;
    TextView titleText;
    TextView subtitleText;
    ImageView bannerIcon;
    ProgressView progressView;
    LinearLayout loadingLayout;

    HistoryPresenter presenter;
    HistoryAdapter adapter;

    /**
     * Must run after the views and presenter are assigned, because it uses recyclerView, adapter
     * and presenter directly.
     */
    void initViews() {
        setToolbarTitle(getString(R.string.fanletter_charge_history));

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        // The presenter gets the same layout manager that the RecyclerView uses, so both read one
        // scroll state.
        presenter.initList(this, layoutManager);
        presenter.bindAdapter(adapter, adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires on every scroll callback, including those with zero dx and dy, so the
                // presenter must decide whether another page is due.
                presenter.loadNextPage();
            }
        });
        recyclerView.setAdapter(adapter);
        // Runs last, once the adapter and layout manager are attached.
        presenter.loadFirstPage();
    }

    @Override
    public void setTypeIcon(int resId) {
        i_2.b(getApplicationContext())
                .i()
                .a(Integer.valueOf(resId))
                .a(typeIcon);
    }

    void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void setDateIcon(int resId) {
        i_2.b(getApplicationContext())
                .i()
                .a(Integer.valueOf(resId))
                .a(dateIcon);
    }

    void onRetry() {
        presenter.retry();
    }

    @Override
    public void setProgressBarVisibility(int visiblity) {
        // Ignores updates once the activity is finishing, which also covers presenter callbacks
        // that arrive late.
        if (isFinishing()) {
            return;
        }
        progressView.setVisibility(visiblity);
    }

    @Override
    public void setTitleText(CharSequence title) {
        if (isFinishing()) {
            return;
        }
        titleText.setText(title);
    }

    @Override
    public void setSubtitleText(CharSequence subtitle) {
        if (isFinishing()) {
            return;
        }
        subtitleText.setText(subtitle);
    }

    @Override
    public void showTypeDialog() {
        // The user's choice comes back as the index of the selected entry in the
        // store_charge_history_type array.
        final ChoiceDialogFragment dialog = ChoiceDialogBuilder.newBuilder()
                .setItems(R.array.store_charge_history_type)
                .build();
        dialog.setItemClickListener(new ItemClickListener<Integer>() {
            @Override
            public void onItemClick(Integer item) {
                // Unboxes the index before handing it to filterByType.
                presenter.filterByType(item.intValue());
            }
        });
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    @Override
    public void showDateDialog() {
        final ChoiceDialogFragment dialog = ChoiceDialogBuilder.newBuilder()
                .setItems(R.array.store_charge_history_date)
                .build();
        dialog.setItemClickListener(new ItemClickListener<Integer>() {
            @Override
            public void onItemClick(Integer item) {
                presenter.filterByDate(item.intValue());
            }
        });
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    @Override
    public void setLoadingLayoutVisibility(int visibility) {
        if (isFinishing()) {
            return;
        }
        loadingLayout.setVisibility(visibility);
    }

    @Override
    public void setBannerIcon(int resId) {
        if (isFinishing()) {
            return;
        }
        i_2.b(getApplicationContext())
                .i()
                .a(Integer.valueOf(resId))
                .a(bannerIcon);
    }

    @Override
    public void onDestroy() {
        // The presenter is released only after the base teardown has run.
        super.onDestroy();
        presenter.release();
    }
}
