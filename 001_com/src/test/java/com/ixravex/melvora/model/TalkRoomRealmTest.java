package com.ixravex.melvora.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixravex.melvora.activity.model.TalkDescriptionModel_;
import com.ixravex.melvora.activity.model.TalkTeachListModel_;
import com.ixravex.melvora.model.talk.TalkMessage;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.util.PrefUtil;
import com.ixravex.melvora.util.PrefUtil_;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The talk setup stores the main room for the chosen member in Realm, the instructions go into
 * it, and a later look-up of that member finds the room with its messages.
 */
@RunWith(RobolectricTestRunner.class)
public class TalkRoomRealmTest {
    @Test
    public void mainRoomIsFoundWithItsMessages() {
        Application app = RuntimeEnvironment.getApplication();
        PrefUtil prefUtil = PrefUtil_.getInstance_(app);
        prefUtil.setString("memberId", "member-1");
        prefUtil.setString("idolId", "idol-1");
        prefUtil.setString("wordBalloonName", "Mina");
        prefUtil.setString("userName", "Jin");

        TalkRoom.updateOrCreateMainRoom(app);

        TalkMessage hello = new TalkMessage();
        hello.setMessage("hello");
        TalkDescriptionModel_ description = TalkDescriptionModel_.getInstance_(app);
        description.insertInstructions(Collections.singletonList(hello));
        description.onDestroy();

        TalkRoom room = TalkTeachListModel_.getInstance_(app).getTalkRoom("member-1");
        assertTrue(room.isMain());
        assertEquals("Mina", room.getName());
        assertEquals("Jin", room.getCallname());
        // The first message is the welcome line insertInstructions writes itself.
        assertEquals(2, room.getMessages().size());
        assertEquals("hello", room.getMessages().get(1).getMessage());
    }
}
