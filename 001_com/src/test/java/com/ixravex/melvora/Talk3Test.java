/*
 * Opens the version-3 talk activity on the main room, checks its message list and toolbar title,
 * types and sends "Hello", and polls until Realm holds the sent message and an answer with status
 * 1. Frame callbacks are paused so that idling the looper can finish, and TestEnv.onboarded
 * prepares the user and the main room. Messages are read as detached copies from the default Realm
 * on every check.
 */
package com.ixravex.melvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.ixravex.melvora.activity.TalkActivity3_;
import com.ixravex.melvora.model.talk.TalkMessage;
import com.ixravex.melvora.model.talk.TalkRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;

/** The older (version-3) talk screen opens the main room with its layout, and sending gets the answer. */
@RunWith(RobolectricTestRunner.class)
public class Talk3Test {

    /**
     * memberId of the main room, used both to open the talk screen and to query Realm.
     */
    private static final String MAIN = "2a42b3e2848647dea4274ab20bff1559";

    @Test
    public void olderTalkShowsTheRoomAndSends() throws Exception {
        // While paused, the Choreographer delivers no frames, so running animations do not keep
        // the main looper busy.
        ShadowChoreographer.setPaused(true);
        TestEnv.onboarded();
        TalkActivity3_ talk = Robolectric.buildActivity(TalkActivity3_.class,
                TalkActivity3_.builder(RuntimeEnvironment.getApplication()).memberId(MAIN).get()).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertNotNull(talk.findViewById(R.id.messageList));
        assertEquals("Mina\u2665", ((TextView) talk.findViewById(R.id.toolbarTitle)).getText().toString());

        ((EditText) talk.findViewById(R.id.messageEdit)).setText("Hello");
        talk.findViewById(R.id.send).performClick();
        // Polls up to 300 times, sleeping 20 ms of real time so background work can finish and
        // running 100 ms of looper time so main-thread posts run, which gives about 6 s before the
        // assertions decide. The answer is the second message, and status 1 marks it as arrived.
        for (int i = 0; i < 300 && !(messages().size() == 2 && messages().get(1).getStatus() == 1); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("Hello", messages().get(0).getMessage());
        assertEquals(2, messages().size());
        // Sending also empties the input field.
        assertTrue(((EditText) talk.findViewById(R.id.messageEdit)).getText().toString().isEmpty());
    }

    private static List<TalkMessage> messages() {
        Realm realm = Realm.getDefaultInstance();
        // copyFromRealm detaches the list so that it stays readable after close. If no room has
        // this memberId, findFirst gives null and getMessages throws.
        List<TalkMessage> list = realm.copyFromRealm(realm.where(TalkRoom.class).equalTo("memberId", MAIN).findFirst().getMessages());
        realm.close();
        return list;
    }
}
