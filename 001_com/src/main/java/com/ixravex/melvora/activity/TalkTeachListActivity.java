/*
 * Lists teach entries for the room given by memberId and lets the presenter switch the toolbar
 * between a single delete action and a single confirm action. The adapter is handed to the
 * presenter twice through setAdapter. The presenter also gets item clicks, the first visible row
 * on each scroll, and back presses. It reports back through loading and empty-layout visibility,
 * scrollToBottom and the two action methods.
 */
package com.ixravex.melvora.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.TalkTeachListAdapter;
import com.ixravex.melvora.activity.presenter.TalkTeachListPresenter;
import com.ixravex.melvora.activity.view.TalkTeachListView;
import com.ixravex.melvora.internal.rv.NpaLinearLayoutManager;
import com.ixravex.melvora.internal.widget.ActionItem;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/** {@link R.layout#activity_talk_teach_list} */
@EActivity(R.layout.activity_talk_teach_list)
public class TalkTeachListActivity extends BaseActivity implements TalkTeachListView {

  @ViewById
  RecyclerView teachList;

  @ViewById
  View loading;

  @ViewById
  View emptyLayout;

  @Extra
  String memberId;

  @Bean
  TalkTeachListAdapter adapter;

  @Bean
  TalkTeachListPresenter presenter;

  /**
   * Toolbar views built on first use and reused afterwards.
   */
  private View delete;

  private View confirm;

  private LinearLayoutManager layoutManager;

  @AfterViews
  void init() {
    presenter.setView(this);
    presenter.setExtra(memberId);
    presenter.setAdapter(adapter, adapter);
    adapter.setOnItemClickListener(presenter::onItemClick);
    layoutManager = new NpaLinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
    teachList.setLayoutManager(layoutManager);
    teachList.setAdapter(adapter);
    teachList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Reports the first visible row on every scroll event to the presenter.
        presenter.onScrolled(layoutManager.findFirstVisibleItemPosition());
      }
    });

    presenter.onInit();
  }

  @Override
  public void onDestroy() {
    presenter.onDestroy();

    super.onDestroy();
  }

  /**
   * super is not called, so back presses never close the screen by default; the presenter decides
   * what a back press does.
   */
  @Override
  public void onBackPressed() {
    presenter.onBackPressed();
  }

  @Override
  public void setLoadingVisibility(int visibility) {
    loading.setVisibility(visibility);
  }

  @Override
  public void scrollToBottom() {
    // A large negative offset pushes the last item up until the list stops at its end, so even a
    // last item taller than the screen shows its bottom.
    layoutManager.scrollToPositionWithOffset(layoutManager.getItemCount() - 1, -10_000);
  }

  @Override
  public void setEmptyLayoutVisibility(int visibility) {
    emptyLayout.setVisibility(visibility);
  }

  @Override
  public void addDeleteAction() {
    Optional.ofNullable(delete)
        .executeIfAbsent(() -> delete = ActionItem.Image(getApplicationContext(), R.drawable.icon_nav_delete, v -> presenter.onDeleteClick()));

    // Clearing first makes the delete and confirm actions replace each other instead of stacking.
    clearActionItem();
    addActionItem(delete);
  }

  @Override
  public void addConfirmAction() {
    Optional.ofNullable(confirm)
        .executeIfAbsent(() -> confirm = ActionItem.Text(getApplicationContext(), getString(R.string.confirm), v -> presenter.onConfirmClick()));

    clearActionItem();
    addActionItem(confirm);
  }
}
