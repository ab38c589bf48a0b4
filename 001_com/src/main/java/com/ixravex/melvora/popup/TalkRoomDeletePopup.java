/*
 * Asks for confirmation before deleting a chat room. Confirming removes the room and every stored
 * TalkMessage whose room_id equals the room's id, then closes without setting a result.
 */
package com.ixravex.melvora.popup;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.data.TalkMessage;
import com.ixravex.melvora.data.TalkRoom;
import com.ixravex.melvora.util.DisplayUtil;

public class TalkRoomDeletePopup extends BasePopupActivity implements View.OnClickListener {

  private TalkRoom room;

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.confirm:
        room.delete();
        // The where clause is built by concatenating the room's id; no bound arguments are passed.
        TalkMessage.deleteAll(TalkMessage.class, "room_id=" + room.getId(), null);
        finish();
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The "room" extra is required, since its name is read a few lines below.
    room = getIntent().getExtras().getParcelable("room");
    setTitle(R.string.talkroom_delete_title);
    setConfirmButton(R.string.confirm);
    setButtonClickListener(this);

    int padding = DisplayUtil.dpToPx(getResources(), 15);
    TextView tw = new TextView(getApplicationContext());
    tw.setText(String.format(getString(R.string.talkroom_delete_des), room.getIdolName()));
    tw.setTextColor(getResources().getColor(R.color.config_text2));
    tw.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
    tw.setGravity(Gravity.CENTER);
    // The same padding goes on all four sides of the centred description text.
    tw.setPadding(padding, padding, padding, padding);

    addCustomView(tw);
  }
}
