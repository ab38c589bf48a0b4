/*
 * Lists the room theme options with no cancel button, and returns the tapped row's zero-based
 * index as the "position" extra with RESULT_OK.
 */
package com.ixravex.melvora.popup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixravex.melvora.R;

public class TalkRoomThemePopup extends BaseListPopupActivity implements AdapterView.OnItemClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.talkroom_config_theme);
		setCancelVisibility(View.GONE);
		setItemsArray(R.array.talk_room_theme);
		setItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The index follows the order of R.array.talk_room_theme.
		intent.putExtra("position", position);
		setResult(RESULT_OK, intent);
		finish();
	}
}
