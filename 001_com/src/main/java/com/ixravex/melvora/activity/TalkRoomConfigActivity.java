/*
 * Settings screen for one talk room, identified by memberId, built as a passive view. Every click
 * and activity result is forwarded to TalkRoomConfigPresenter. The presenter calls back through
 * the TalkRoomConfigView setters to fill the rows and through the show methods to open dialogs.
 * Each dialog's confirm or item tap returns the edited text, the chosen list index or a bare event
 * to the presenter, which decides what happens next. init has to give the presenter this view and
 * the member id before onInit, because the presenter's first callbacks land on these views.
 */
package com.ixravex.melvora.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.TalkRoomConfigPresenter;
import com.ixravex.melvora.activity.view.TalkRoomConfigView;
import com.ixravex.melvora.internal.dialog.MelvoraDialog;
import com.ixravex.melvora.widget.ConfigOnOffView;
import com.ixravex.melvora.widget.ConfigView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Locale;

/** {@link R.layout#activity_talk_room_config} */
@EActivity(R.layout.activity_talk_room_config)
public class TalkRoomConfigActivity extends BaseActivity implements TalkRoomConfigView {

  /**
   * Character cap shared by the name and call-name dialogs; a LengthFilter enforces it and the
   * counter displays it.
   */
  private static final int NAME_LENGTH_LIMIT = 20;

  /**
   * Character cap for the status dialog, shown in its counter as e.g. 0/120.
   */
  private static final int STATUS_LENGTH_LIMIT = 120;

  /**
   * Request codes that route picker results to onIconResult and onBackgroundResult; they must stay
   * different from each other and from any other request code this activity handles.
   */
  public static final int REQUEST_ICON = 636;

  public static final int REQUEST_BACKGROUND = 710;

  /**
   * Handed to the presenter in init to pick the room.
   */
  @Extra
  String memberId;

  @ViewById
  SimpleDraweeView icon;

  @ViewById
  ConfigView name;

  @ViewById
  ConfigView status;

  @ViewById
  ConfigView callname;

  @ViewById
  ConfigView theme;

  @ViewById
  ConfigView language;

  @ViewById
  ConfigView background;

  @ViewById
  ConfigOnOffView seonTalk;

  @Bean
  TalkRoomConfigPresenter presenter;

  /**
   * Order matters: the view and extra are set first so the callbacks made during onInit have a
   * target and know the room.
   */
  @AfterViews
  void init() {
    presenter.setView(this);
    presenter.setExtra(memberId);
    presenter.onInit();
  }

  /**
   * Lets the presenter release what it holds before the activity goes away.
   */
  @Override
  public void onDestroy() {
    presenter.onDestroy();

    super.onDestroy();
  }

  /**
   * pathArr is read from the result intent's extras; the result code and list are handed to the
   * presenter as received, and it interprets them.
   */
  @OnActivityResult(REQUEST_ICON)
  void onIconResult(int resultCode, @OnActivityResult.Extra ArrayList<String> pathArr) {
    presenter.onIconResult(resultCode, pathArr);
  }

  @OnActivityResult(REQUEST_BACKGROUND)
  void onBackgroundResult(int resultCode, @OnActivityResult.Extra ArrayList<String> pathArr) {
    presenter.onBackgroundResult(resultCode, pathArr);
  }

  @Click
  void iconEdit() {
    presenter.onIconEditClick();
  }

  /**
   * The row click handlers from here on only forward to the presenter; any dialog that follows
   * comes from its calls to the show methods further down.
   */
  @Click(R.id.name)
  void name() {
    presenter.onNameClick();
  }

  @Click(R.id.status)
  void status() {
    presenter.onStatusClick();
  }

  @Click(R.id.callname)
  void callname() {
    presenter.onCallNameClick();
  }

  @Click(R.id.theme)
  void theme() {
    presenter.onThemeClick();
  }

  @Click(R.id.language)
  void language() {
    presenter.onLanguageClick();
  }

  @Click(R.id.background)
  void background() {
    presenter.onBackgroundClick();
  }

  @Click(R.id.delete_messages)
  void deleteMessages() {
    presenter.onDeleteMessagesClick();
  }

  @Click(R.id.backup_messages)
  void backupMessages() {
    presenter.onBackupMessagesClick();
  }

  @Click(R.id.restore_messages)
  void restoreMessages() {
    presenter.onRestoreMessagesClick();
  }

  @Click(R.id.facetalk)
  void faceTalk() {
    presenter.onFaceTalkClick();
  }

  @Override
  public void setIcon(String uri) {
    icon.setImageURI(uri);
  }

  /**
   * The name, status and call-name rows display their value with setTitle, while theme, language
   * and background use setText.
   */
  @Override
  public void setNameTitle(CharSequence text) {
    name.setTitle(text);
  }

  @Override
  public void setStatusTitle(CharSequence text) {
    status.setTitle(text);
  }

  @Override
  public void setCallNameTitle(CharSequence text) {
    callname.setTitle(text);
  }

  @Override
  public void setThemeText(CharSequence text) {
    theme.setText(text);
  }

  @Override
  public void setLanguageText(CharSequence text) {
    language.setText(text);
  }

  @Override
  public void setBackgroundText(CharSequence text) {
    background.setText(text);
  }

  /**
   * setOn runs before the listener is registered, so on the first call the initial state is set
   * while no listener from this method is attached yet; later calls register
   * presenter::onSeonTalkOnOff again.
   */
  @Override
  public void setSeonTalkOnOff(boolean isOn) {
    seonTalk.setOn(isOn);
    seonTalk.setOnOffListener(presenter::onSeonTalkOnOff);
  }

  /**
   * The three edit dialogs share one layout: an EditText capped by a LengthFilter and a visible
   * counter showing current length over the limit. The watcher is added before setText so the
   * prefilled value already updates the counter, e.g. a 5-character name shows 5/20. setText also
   * runs the filter, so a stored value longer than the limit is cut to the limit.
   */
  @Override
  public void showNameEditDialog(String name) {
    View view = LayoutInflater.from(this).inflate(R.layout.dialog_edittext, null);
    TextView lengthText = view.findViewById(R.id.length);
    lengthText.setVisibility(View.VISIBLE);
    EditText text = view.findViewById(R.id.edit);
    text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(NAME_LENGTH_LIMIT)});
    text.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        lengthText.setText(String.format(Locale.getDefault(), "%d/%d", s.length(), NAME_LENGTH_LIMIT));
      }
    });
    text.setText(name);

    // Confirm hands over the box's text as it is when tapped; cancel has no listener, so the
    // presenter hears nothing.
    new MelvoraDialog(this)
        .setTitle1(R.string.talkroom_config_name)
        .setCustomView(view)
        .setPositiveButton(R.string.confirm, (dialog, which) -> presenter.onNameDialogConfirmClick(text.getText().toString()))
        .setNegativeButton(R.string.cancel, null)
        .show();
  }

  /**
   * Works like the name dialog, with the same 20-character cap, but reports to
   * onCallNameDialogConfirmClick.
   */
  @Override
  public void showCallNameEditDialog(String callname) {
    View view = LayoutInflater.from(this).inflate(R.layout.dialog_edittext, null);
    TextView lengthText = view.findViewById(R.id.length);
    lengthText.setVisibility(View.VISIBLE);
    EditText text = view.findViewById(R.id.edit);
    text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(NAME_LENGTH_LIMIT)});
    text.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        lengthText.setText(String.format(Locale.getDefault(), "%d/%d", s.length(), NAME_LENGTH_LIMIT));
      }
    });
    text.setText(callname);

    new MelvoraDialog(this)
        .setTitle1(R.string.talkroom_config_callname)
        .setCustomView(view)
        .setPositiveButton(R.string.confirm, (dialog, which) -> presenter.onCallNameDialogConfirmClick(text.getText().toString()))
        .setNegativeButton(R.string.cancel, null)
        .show();
  }

  /**
   * Uses the longer 120-character cap and adds a hint that shows while the box is empty.
   */
  @Override
  public void showStatusEditDialog(String status) {
    View view = LayoutInflater.from(this).inflate(R.layout.dialog_edittext, null);
    TextView lengthText = view.findViewById(R.id.length);
    lengthText.setVisibility(View.VISIBLE);
    EditText text = view.findViewById(R.id.edit);
    text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(STATUS_LENGTH_LIMIT)});
    text.setHint(R.string.talkroom_config_status_popup_hint);
    text.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        lengthText.setText(String.format(Locale.getDefault(), "%d/%d", s.length(), STATUS_LENGTH_LIMIT));
      }
    });
    text.setText(status);

    new MelvoraDialog(this)
        .setTitle1(R.string.talkroom_config_status)
        .setCustomView(view)
        .setPositiveButton(R.string.confirm, (dialog, which) -> presenter.onStatusDialogConfirmClick(text.getText().toString()))
        .setNegativeButton(R.string.cancel, null)
        .show();
  }

  /**
   * which is the zero-based position of the tapped entry in the talk_room_theme array. The
   * presenter gets only this index, so reordering the array changes what each index means; the
   * language and background dialogs below work the same way with their own arrays.
   */
  @Override
  public void showThemeDialog() {
    new MelvoraDialog(this)
        .setTitle1(R.string.talkroom_config_theme)
        .setItems(R.array.talk_room_theme, (dialog, which) -> presenter.onThemeDialogItemClick(which))
        .show();
  }

  @Override
  public void showLanguageDialog() {
    new MelvoraDialog(this)
        .setTitle1(R.string.talkroom_config_language)
        .setItems(R.array.talk_room_laguage, (dialog, which) -> presenter.onLanguageDialogItemClick(which))
        .show();
  }

  @Override
  public void showBackgroundDialog() {
    new MelvoraDialog(this)
        .setTitle1(R.string.talkroom_config_background)
        .setItems(R.array.talk_room_background, (dialog, which) -> presenter.onBackgroundDialogItemClick(which))
        .show();
  }

  /**
   * Only the confirm button reaches the presenter; the backup dialog below follows the same
   * pattern.
   */
  @Override
  public void showDeleteMessagesDialog() {
    new MelvoraDialog(this)
        .setTitle1(R.string.talkroom_config_delete_messages)
        .setMessage(R.string.talkroom_config_delete_messages_dialog_message)
        .setPositiveButton(R.string.confirm, (dialog, which) -> presenter.onDeleteMessagesDialogConfirmClick())
        .setNegativeButton(R.string.cancel, null)
        .show();
  }

  @Override
  public void showBackupMessagesDialog() {
    new MelvoraDialog(this)
        .setTitle1(R.string.talkroom_config_backup_messages)
        .setMessage(R.string.talkroom_config_backup_messages_dialog_message)
        .setPositiveButton(R.string.confirm, (dialog, which) -> presenter.onBackupMessagesDialogConfirmClick())
        .setNegativeButton(R.string.cancel, null)
        .show();
  }

  /**
   * date is the format argument of the message string; unlike the other dialogs, the button labels
   * are resolved here with getString before being passed.
   */
  @Override
  public void showRestoreMessagesDialog(String date) {
    new MelvoraDialog(this)
        .setTitle1(R.string.talkroom_config_restore_messages)
        .setMessage(getString(R.string.talkroom_config_restore_messages_dialog_message, date))
        .setPositiveButton(getString(R.string.confirm), (dialog, which) -> presenter.onRestoreMessagesDialogConfirmClick())
        .setNegativeButton(getString(R.string.cancel), null)
        .show();
  }
}
