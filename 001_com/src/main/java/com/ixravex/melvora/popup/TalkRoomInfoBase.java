package com.ixravex.melvora.popup;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravex.melvora.TalkRoomConfigActivity_;
import com.ixravex.melvora.TalkUserRankingActivity;
import com.ixravex.melvora.data.TalkRoom;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Base of TalkRoomInfoPopup_: the room of the "room" extra with its picture, name and status
 * message. These open the room's settings (request 1), whose saved room replaces this one and is
 * handed on to the caller; the ranking button opens the room's user ranking.
 */
public class TalkRoomInfoBase extends Activity {

    protected ImageView cancelButton;
    protected TextView nameView;
    protected Button rankingButton;
    protected TextView statusMessageView;
    protected ImageView thumbnailView;

    protected TalkRoom room;

    /**
     * Shows the room in the bound views.
     */
    protected void updateView() {
        nameView.setText(room.getIdolName());
        statusMessageView.setText(room.getStatusMessage());
        ImageLoader.getInstance().displayImage(room.getThumbnail(), thumbnailView);
    }

    void openConfig() {
        Intent intent = new Intent(this, TalkRoomConfigActivity_.class);
        intent.putExtra("room", room);
        startActivityForResult(intent, 1);
    }

    void openRanking() {
        Intent intent = new Intent(this, TalkUserRankingActivity.class);
        intent.putExtra("room", room);
        startActivity(intent);
    }

    /**
     * The result of the settings screen: a saved room replaces this one and goes on to the caller.
     */
    protected void handleResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            room = data.getExtras().getParcelable("room");
            updateView();
            setResult(RESULT_OK, data);
        }
    }
}
