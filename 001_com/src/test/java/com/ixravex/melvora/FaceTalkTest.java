/*
 * Runs the face-talk flow under Robolectric: from a talk room's settings through the description,
 * adding an album video, and opening the call screen. Before each test, frames are paused and the
 * shared prefs and default Realm are emptied, because both outlive a test. The saved video is
 * confirmed by reading the room back from Realm, and background work is awaited by sleeping and
 * running the looper in a bounded loop. open takes the activity class from the intent's component,
 * so it can build whichever screen the previous one started.
 */
package com.ixravex.melvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixravex.melvora.activity.FaceTalkActivity_;
import com.ixravex.melvora.activity.FaceTalkDescriptionActivity_;
import com.ixravex.melvora.activity.FaceTalkSelectActivity_;
import com.ixravex.melvora.activity.TalkRoomConfigActivity_;
import com.ixravex.melvora.activity.VideoDirActivity_;
import com.ixravex.melvora.model.talk.TalkRoom;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import io.realm.Realm;

/** Face talk: its description, adding a video to the room, and the call screen playing it. */
@RunWith(RobolectricTestRunner.class)
public class FaceTalkTest {

    /**
     * The member id opens both the settings and call screens, and it is also the key used to find
     * the room in Realm.
     */
    private static final String MAIN = "2a42b3e2848647dea4274ab20bff1559";

    /** The ready sign and the LoadingView spinners animate for ever; a paused Choreographer lets the looper go idle. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
        // PrefUtil_ and the in-memory Realm outlive a test: each test starts from empty ones.
        TestEnv.prefs().getPreference().edit().clear().commit();
        Realm realm = Realm.getDefaultInstance();
        // deleteAll has to run inside a transaction. Closing the instance afterwards releases this
        // reference to the default Realm.
        realm.executeTransaction(Realm::deleteAll);
        realm.close();
    }

    @Test
    public void descriptionFirstThenAVideoFromTheAlbumPlaysInTheCall() throws Exception {
        TestEnv.onboarded();
        // The user allows what the select and call screens ask for (album read, camera).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA);
        TalkRoomConfigActivity_ config = open(TalkRoomConfigActivity_.intent(RuntimeEnvironment.getApplication()).memberId(MAIN).get());
        // With the description not yet seen, the select screen finishes itself at once and starts
        // the description instead.
        config.findViewById(R.id.facetalk).performClick();
        FaceTalkSelectActivity_ select = open(shadowOf(config).getNextStartedActivity());
        assertTrue(select.isFinishing());
        FaceTalkDescriptionActivity_ description = open(shadowOf(select).getNextStartedActivity());
        description.findViewById(R.id.start).performClick();
        // Start in the description opens a new select screen, which is the one used from here on.
        select = open(shadowOf(description).getNextStartedActivity());

        // "Add" opens the album; its answer is stored as the room's video.
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "hello.mp4");
        // An empty file is enough, since only its path is handed back as the album's answer.
        new FileOutputStream(video).close();
        ((android.view.ViewGroup) select.findViewById(R.id.actionLayout)).getChildAt(0).performClick();
        Intent album = shadowOf(select).getNextStartedActivity();
        assertEquals(VideoDirActivity_.class.getName(), album.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(video.getPath());
        // The album's answer lists the picked paths under "pathArr", and the select screen stores
        // the first one on the room.
        shadowOf(select).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("pathArr", picked));
        // Waits up to 100 rounds of a 20 ms sleep plus 100 ms of looper time for the Realm write
        // to land.
        for (int i = 0; i < 100 && faceTalks() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertEquals(1, faceTalks());

        FaceTalkActivity_ call = open(FaceTalkActivity_.intent(RuntimeEnvironment.getApplication()).memberId(MAIN).get());
        TextView title = call.findViewById(R.id.title);
        // The title fills in once the room and its member have loaded, which is polled the same
        // way.
        for (int i = 0; i < 100 && title.length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertEquals("Mina\u2665", title.getText().toString());
        call.findViewById(R.id.end).performClick();
        // End closes the call screen straight away.
        assertTrue(call.isFinishing());
    }

    private static int faceTalks() {
        Realm realm = Realm.getDefaultInstance();
        // Counts the face talks of the room keyed by MAIN, which setup and the flow above are
        // expected to have stored.
        int count = realm.where(TalkRoom.class).equalTo("memberId", MAIN).findFirst().getFaceTalks().size();
        realm.close();
        return count;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        // The unchecked cast trusts the component name; a wrong expected type would fail only
        // where the caller uses the result.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // The looper is given 100 ms so the new screen's startup work can run.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        return activity;
    }
}
