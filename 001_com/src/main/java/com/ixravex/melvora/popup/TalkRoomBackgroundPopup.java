/*
 * Lets the user pick a chat-room background. The first item returns an empty "background" extra at
 * once. The second opens an album picker and returns the picked URI as a string in the same extra.
 */
package com.ixravex.melvora.popup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixravex.melvora.AlbumDirActivity2_;
import com.ixravex.melvora.R;

public class TalkRoomBackgroundPopup extends BaseListPopupActivity implements AdapterView.OnItemClickListener {

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a successful result for request code 1, the album picker started below, is handled;
    // anything else leaves the popup open.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 1:
          // data and its URI are used without null checks.
          String uri = data.getData().toString();
          Intent intent = new Intent();
          intent.putExtra("background", uri);
          setResult(RESULT_OK, intent);
          finish();
          break;
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.talkroom_config_background);
    setCancelVisibility(View.GONE);
    setItemsArray(R.array.talk_room_background);
    setItemClickListener(this);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    Intent intent;
    switch (position) {
      case 0:
        intent = new Intent();
        intent.putExtra("background", "");
        setResult(RESULT_OK, intent);
        finish();
        break;

      case 1:
        AlbumDirActivity2_
            .with(this)
            .index(21)
            .startForResult(1);
        break;
    }
  }

}
