/*
 * Screen for teaching the room given by memberId a request text and its response, optionally
 * prefilled with a request. It follows the presenter pattern: clicks go to TalkTeachPresenter, and
 * the presenter fills the two boxes, shows the loading view and notice dialog, and sets the
 * include/exclude name indicators through the setters. The toolbar confirm action reads both boxes
 * when tapped and hands the texts to the presenter.
 */
package com.ixravex.melvora.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.TalkTeachPresenter;
import com.ixravex.melvora.activity.view.TalkTeachView;
import com.ixravex.melvora.internal.dialog.MelvoraDialog;
import com.ixravex.melvora.internal.widget.ActionItem;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/** {@link R.layout#activity_talk_teach} */
@EActivity(R.layout.activity_talk_teach)
public class TalkTeachActivity extends BaseActivity implements TalkTeachView {

  @Extra
  String memberId;

  /**
   * Passed to the presenter together with memberId before onInit.
   */
  @Extra
  String request;

  @ViewById
  View loading;

  @ViewById
  EditText requestEdit;

  @ViewById
  EditText responseEdit;

  @ViewById
  SimpleDraweeView includeNameCheck;

  @ViewById
  SimpleDraweeView excludeNameCheck;

  @ViewById
  TextView includeNameText;

  @ViewById
  TextView excludeNameText;

  @Bean
  TalkTeachPresenter presenter;

  /**
   * State of the notice dialog's "don't show again" toggle; it belongs to the activity, so it
   * persists across repeated showNoticeDialog calls on this instance.
   */
  private boolean isNoticeDialogChecked = false;

  @AfterViews
  void init() {
    presenter.setView(this);
    presenter.setExtra(memberId, request);
    // The confirm action is registered before onInit but reads the boxes only when tapped, so any
    // text the presenter sets during onInit is what gets sent.
    addActionItem(ActionItem.Text(getApplicationContext(), getString(R.string.talk_teach_confirm),
        view -> presenter.onConfirmClick(requestEdit.getText().toString(), responseEdit.getText().toString())));
    presenter.onInit();
  }

  @Override
  public void onDestroy() {
    presenter.onDestroy();

    super.onDestroy();
  }

  @Click(R.id.include_name)
  void includeName() {
    presenter.onIncludeNameClick();
  }

  @Click(R.id.exclude_name)
  void excludeName() {
    presenter.onExcludeNameClick();
  }

  @Click(R.id.show_teach_list)
  void showTeachList() {
    presenter.onShowTeachListClick();
  }

  @Override
  public void setRequestEditText(CharSequence text) {
    requestEdit.setText(text);
  }

  @Override
  public void setResponseEditText(CharSequence text) {
    responseEdit.setText(text);
  }

  @Override
  public void showNoticeDialog() {
    View view = LayoutInflater.from(this).inflate(R.layout.talk_teach_notice_dialog, null);
    SimpleDraweeView view1 = view.findViewById(R.id.checkIcon);
    TextView view2 = view.findViewById(R.id.checkText);
    // Each tap flips the flag and switches the check icon and text color to match, checked or
    // unchecked; the flag is read only when confirm is tapped.
    view.findViewById(R.id.dontShowAgain).setOnClickListener(v -> {
      isNoticeDialogChecked = !isNoticeDialogChecked;
      view1.setActualImageResource(isNoticeDialogChecked? R.drawable.checkbox_p : R.drawable.checkbox_n);
      view2.setTextColor(ContextCompat.getColor(getApplicationContext(), isNoticeDialogChecked ? R.color.main_color : R.color.discrip_color));
    });
    // Confirm passes the flag's value at tap time; there is no cancel button.
    new MelvoraDialog(this)
        .setTitle1(R.string.talk_teach_notice_dialog_title)
        .setCustomView(view)
        .setPositiveButton(R.string.confirm, (dialog, which) -> presenter.onNoticeDialogConfirmClick(isNoticeDialogChecked))
        .show();
  }

  @Override
  public void setLoadingVisibility(int visibility) {
    loading.setVisibility(visibility);
  }

  /**
   * The include/exclude setters let the presenter show which option is selected; the activity
   * keeps no selection state of its own.
   */
  @Override
  public void setIncludeNameCheckImage(int resId) {
    includeNameCheck.setActualImageResource(resId);
  }

  @Override
  public void setExcludeNameCheckImage(int resId) {
    excludeNameCheck.setActualImageResource(resId);
  }

  @Override
  public void setIncludeNameTextColor(int color) {
    includeNameText.setTextColor(color);
  }

  @Override
  public void setExcludeNameTextColor(int color) {
    excludeNameText.setTextColor(color);
  }
}
