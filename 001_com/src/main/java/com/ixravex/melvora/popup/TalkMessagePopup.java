/*
 * Shows an action list for one chat message and carries out the chosen action. A message of type 0
 * gets a two-item menu (copy, delete). Any other type gets four items: copy, open
 * TalkTeachActivity_ with the room and message, send a "bad" feedback request, and delete. The
 * popup finishes after every tap.
 */
package com.ixravex.melvora.popup;

import android.content.ClipboardManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.ixravex.melvora.R;
import com.ixravex.melvora.TalkTeachActivity_;
import com.ixravex.melvora.data.TalkMessage;
import com.ixravex.melvora.data.TalkRoom;
import com.ixravex.melvora.util.ApiClient;

public class TalkMessagePopup extends BaseListPopupActivity
{
  private TalkRoom room;
  private TalkMessage message;

  private void copyMessage() {
    // HONEYCOMB (API 11) added android.content.ClipboardManager; older releases only offer the
    // android.text class, taken from the same system service.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
      clipboard.setText(message.getMessage());
    } else {
      android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
      clipboard.setText(message.getMessage());
    }
    Toast.makeText(getApplicationContext(), R.string.talk_message_copy_clipboard, Toast.LENGTH_SHORT).show();
  }

  private void deleteMessage() {
    // RESULT_OK tells the caller a deletion happened; copy and feedback leave the result unset.
    message.delete();
    setResult(RESULT_OK);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Both extras are required: getExtras() and message are dereferenced with no null check.
    room = getIntent().getExtras().getParcelable("room");
    message = getIntent().getExtras().getParcelable("message");
    setTitle(R.string.talk_message_popup_title);
    setCancelVisibility(View.GONE);
    if (message.getType() == 0) {
      setItemsArray(R.array.talk_message_popup_mine);
    } else {
      setItemsArray(R.array.talk_message_popup_other);
    }
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // Positions must stay in step with the string array chosen in onCreate; e.g. position 1
    // deletes for type 0 but opens the teaching screen for other types.
    if (message.getType() == 0) {
      switch (position) {
        case 0:
          copyMessage();
          break;
        case 1:
          deleteMessage();
          break;
      }
    } else {
      switch (position) {
        case 0:
          copyMessage();
          break;
        case 1:
          TalkTeachActivity_.intentBuilder(this)
                  .extra("room", room)
                  .extra("message", message)
                  .start();
          break;
        case 2:
          // A message with no server id (0 or less) cannot be reported, so the user gets the
          // completion toast and no request is sent.
          if (message.getMsgServerId() > 0) {
            RequestParams params = new RequestParams();
            params.put("msg_id", message.getMsgServerId());
            params.put("type", "bad");
            ApiClient.request(getApplicationContext(), "feedbacktalk", params, new TalkMessageFeedbackHandler(this, getApplicationContext(), "feedbacktalk"));
          } else {
            Toast.makeText(getApplicationContext(), R.string.talk_message_feedback_complete, Toast.LENGTH_SHORT).show();
          }
          break;
        case 3:
          deleteMessage();
          break;
      }
    }
    // Runs for every position, even after starting another activity, so this popup is never left
    // open.
    finish();
  }
}
