/*
 * Builds TalkRoomInfoPopup_ with a TalkRoom passed as the parcelable "room" extra and checks that
 * the name and status views show its fields. It then clicks the name and reads the start
 * Robolectric recorded, to see that TalkRoomConfigActivity_ is started for a result with the same
 * room.
 */
package com.ixravex.melvora;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixravex.melvora.data.TalkRoom;
import com.ixravex.melvora.popup.TalkRoomInfoPopup_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older talk room info popup opens with its layout, shows the room and opens its settings. */
@RunWith(RobolectricTestRunner.class)
public class OlderTalkRoomTest {

    @Test
    public void infoPopupShowsRoomAndOpensSettings() {
        TalkRoom room = new TalkRoom();
        room.setIdolName("Mina");
        room.setStatusMessage("On stage tonight");
        Intent intent = new Intent().putExtra("room", room);

        // setup() runs create, start and resume, so the views are inflated and bound before they
        // are read.
        TalkRoomInfoPopup_ popup = Robolectric.buildActivity(TalkRoomInfoPopup_.class, intent).setup().get();
        TextView name = popup.findViewById(R.id.name);
        assertEquals("Mina", name.getText().toString());
        assertEquals("On stage tonight", ((TextView) popup.findViewById(R.id.statusMessage)).getText().toString());

        name.performClick();
        Intent next = shadowOf(popup).getNextStartedActivityForResult().intent;
        assertEquals(TalkRoomConfigActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("Mina", ((TalkRoom) next.getParcelableExtra("room")).getIdolName());
    }
}
