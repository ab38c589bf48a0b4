/*
 * Drives the talk screens: the hub (TalkConfigActivity_), the description, rooms, sending and
 * answers, reporting, orders, media, teaching, room settings and the SeonTalk notification. Before
 * each test, frames are paused and the preferences and the in-memory Realm are emptied, and hub()
 * then prepares an onboarded user named Jin whose description is done. open builds an activity
 * from an intent and idles, and next reads and checks the intent a screen started. click and
 * toggle press views, layout measures RecyclerViews so their rows exist, and waitFor polls Realm,
 * toasts or views while background threads and the main looper run.
 */
package com.ixravex.melvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evernote.android.job.JobManager;
import com.ixravex.melvora.activity.InitIdolSelectActivity_;
import com.ixravex.melvora.activity.TalkActivity_;
import com.ixravex.melvora.activity.TalkConfigActivity_;
import com.ixravex.melvora.activity.TalkDescriptionActivity_;
import com.ixravex.melvora.activity.TalkRoomConfigActivity_;
import com.ixravex.melvora.activity.TalkRoomCreateActivity_;
import com.ixravex.melvora.activity.TalkTeachActivity_;
import com.ixravex.melvora.activity.TalkTeachListActivity_;
import com.ixravex.melvora.internal.job.SeonTalkJob;
import com.ixravex.melvora.model.talk.TalkMessage;
import com.ixravex.melvora.model.talk.TalkRoom;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

/** The talk screens, entered as Main's talk item enters them (TalkConfigActivity_.intent(app)). */
@RunWith(RobolectricTestRunner.class)
public class TalkTest {

    /**
     * memberId of the main room; a created room's id is this value plus "_" and its name, as the
     * "_Sora" checks show.
     */
    private static final String MAIN = "2a42b3e2848647dea4274ab20bff1559";

    /** The LoadingView spinners turn for ever (even while gone); a paused Choreographer lets the looper go idle. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
        // PrefUtil_ and the in-memory Realm outlive a test: each test starts from empty ones.
        TestEnv.prefs().getPreference().edit().clear().commit();
        Realm realm = Realm.getDefaultInstance();
        // deleteAll inside one transaction removes every stored object, rooms and messages
        // included, so each test must create its own main room through TestEnv.
        realm.executeTransaction(Realm::deleteAll);
        realm.close();
    }

    @Test
    public void hubRunsTheDescriptionFirstAndStartsTheTutorial() throws Exception {
        TestEnv.onboarded();
        TalkConfigActivity_ hub = open(TalkConfigActivity_.intent(RuntimeEnvironment.getApplication()).get());
        // Without completeTalkDescription set, the hub finishes at once and has already started
        // the description screen.
        assertTrue(hub.isFinishing());
        TalkDescriptionActivity_ description = open(next(hub, TalkDescriptionActivity_.class));

        ((EditText) description.findViewById(R.id.nameEdit)).setText("Jin");
        // Four presses of complete, with the male choice after the first, take the description
        // through to its end. The name typed beforehand and the male choice are what the
        // preferences must hold afterwards, as userName "Jin" and customMessageGender "m".
        click(description, R.id.complete);
        click(description, R.id.maleLayout);
        click(description, R.id.complete);
        click(description, R.id.complete);
        // The end of the description is reached asynchronously, so the test waits for a queued
        // intent; peek leaves that intent in place for getNextStartedActivity.
        waitFor(() -> shadowOf(description).peekNextStartedActivity() != null);
        Intent started = shadowOf(description).getNextStartedActivity();
        assertEquals("Jin", TestEnv.prefs().getString("userName"));
        assertEquals("m", TestEnv.prefs().getString("customMessageGender"));

        // The hub passes on to the room in tutorial mode with the server's instructions.
        hub = open(started);
        Intent talk = next(hub, TalkActivity_.class);
        assertTrue(talk.getBooleanExtra("isTutorial", false));
        List<TalkMessage> instructions = Parcels.unwrap(talk.getParcelableExtra("instructions"));
        // The test server returns three instructions for the tutorial.
        assertEquals(3, instructions.size());
    }

    @Test
    public void customIdolNamedInOnboardingIsNamedInTheFirstInstructions() throws Exception {
        TestEnv.loggedIn();
        TestEnv.prefs().setString("userName", "Jin");
        TestEnv.prefs().setString("customMessageGender", "m");
        InitIdolSelectActivity_ select = open(new Intent(RuntimeEnvironment.getApplication(), InitIdolSelectActivity_.class));
        // A "$" in the name is plain text, not a group reference of a regex replacement.
        ((EditText) select.findViewById(R.id.nameEdit)).setText("Ke$ha");
        click(select, R.id.femaleLayout);
        click(select, R.id.complete);
        // This only checks that the selection moved on to InitDescriptionActivity_; the intent is
        // consumed but not opened.
        next(select, com.ixravex.melvora.activity.InitDescriptionActivity_.class);

        TalkConfigActivity_ hub = open(TalkConfigActivity_.intent(RuntimeEnvironment.getApplication()).get());
        TalkDescriptionActivity_ description = open(next(hub, TalkDescriptionActivity_.class));
        // Here a single press of complete ends the description, against four in the first test.
        click(description, R.id.complete);
        waitFor(() -> shadowOf(description).peekNextStartedActivity() != null);
        open(next(open(shadowOf(description).getNextStartedActivity()), TalkActivity_.class));
        // The app's greeting, then the server's three instructions.
        waitFor(() -> messages().size() == 4);
        // The greeting at index 1 must hold userName and the typed idol name unchanged, "$"
        // included, followed by the heart.
        assertEquals("Hi Jin! It's Ke$ha\u2665.", messages().get(1).getMessage());
    }

    @Test
    public void hubListsRoomsAndKeepsSettings() throws Exception {
        TalkConfigActivity_ hub = hub();
        // Room list: the main room opens, cannot be deleted; "+" opens the create screen.
        RecyclerView rooms = hub.findViewById(R.id.roomList);
        // Rows exist only after layout, so each check lays the list out again before counting; one
        // row means only the main room is listed.
        waitFor(() -> layout(rooms).getAdapter().getItemCount() == 1);
        rooms.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(MAIN, next(hub, TalkActivity_.class).getStringExtra("memberId"));
        // A long press on the main room shows the cannot-delete dialog instead of a confirmation.
        rooms.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertEquals(hub.getString(R.string.talk_room_cannot_delete_dialog), dialogMessage());
        click(hub, R.id.add);
        TalkRoomCreateActivity_ create = open(next(hub, TalkRoomCreateActivity_.class));
        ((EditText) create.findViewById(R.id.nameEdit)).setText("Yuna");
        click(create, R.id.complete);
        // The created room is added as a second row; the intent that the create screen started is
        // left unread.
        waitFor(() -> layout(rooms).getAdapter().getItemCount() == 2);
        // A long press on the new room asks for confirmation, and its positive button deletes the
        // room, leaving one row again.
        rooms.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> layout(rooms).getAdapter().getItemCount() == 1);

        // Settings tab: SeonTalk on schedules the job, off cancels it; the frequency is kept.
        ((ViewPager) hub.findViewById(R.id.talkPager)).setCurrentItem(1);
        // Page 1 of the pager is the settings tab; idling lets the page attach before its views
        // are looked up.
        idle();
        // The starting value is read instead of assumed, so the checks hold whichever way the
        // switch starts.
        boolean on = TestEnv.prefs().getBoolean("seontalkOn");
        toggle(hub.findViewById(R.id.seontalkOnOff));
        assertEquals(!on, TestEnv.prefs().getBoolean("seontalkOn"));
        // A SeonTalk job request exists exactly when the switch ends on, so !isEmpty must equal
        // !on.
        assertEquals(!on, !JobManager.instance().getAllJobRequestsForTag(SeonTalkJob.TAG).isEmpty());
        toggle(hub.findViewById(R.id.vibrateOnOff));
        hub.findViewById(R.id.seontalkFrequency).performClick();
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.items_list);
        // Choosing item 3 stores seontalkPeriod 3, and the row then shows the entry at index 3 of
        // seontalk_frequency.
        shadowOf(items).performItemClick(3);
        assertEquals(3, TestEnv.prefs().getInt("seontalkPeriod"));
        assertEquals(hub.getResources().getStringArray(R.array.seontalk_frequency)[3],
                ((TextView) hub.findViewById(R.id.seontalkFrequency).findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void newRoomIsStoredAndOpened() throws Exception {
        TalkConfigActivity_ hub = hub();
        click(hub, R.id.add);
        TalkRoomCreateActivity_ create = open(next(hub, TalkRoomCreateActivity_.class));
        ((EditText) create.findViewById(R.id.nameEdit)).setText("Sora");
        click(create, R.id.complete);

        Intent talk = next(create, TalkActivity_.class);
        // A new room's id joins the main room's id, an underscore and the typed name: MAIN +
        // "_Sora".
        assertEquals(MAIN + "_Sora", talk.getStringExtra("memberId"));
        Realm realm = Realm.getDefaultInstance();
        TalkRoom room = realm.where(TalkRoom.class).equalTo("memberId", MAIN + "_Sora").findFirst();
        // The stored name gets the heart appended, and the callname is the userName "Jin" that
        // hub() set.
        assertEquals("Sora\u2665", room.getName());
        assertEquals("Jin", room.getCallname());
        realm.close();
        TalkActivity_ screen = open(talk);
        assertEquals("Sora\u2665", ((TextView) screen.findViewById(R.id.toolbarTitle)).getText().toString());
    }

    /**
     * Native graphics let TestEnv.picture draw the talk room to target/talk/room.png.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void talkSendsAndShowsTheAnswerReportsAndLeadsToSettings() throws Exception {
        TalkConfigActivity_ hub = hub();
        RecyclerView rooms = hub.findViewById(R.id.roomList);
        waitFor(() -> layout(rooms).getAdapter().getItemCount() == 1);
        rooms.findViewHolderForAdapterPosition(0).itemView.performClick();
        TalkActivity_ talk = open(next(hub, TalkActivity_.class));

        ((EditText) talk.findViewById(R.id.messageEdit)).setText("Hello");
        click(talk, R.id.send);
        RecyclerView list = talk.findViewById(R.id.talkList);
        // The answer is the second message, and status 1 marks it as arrived; both must be in
        // Realm before the list is checked.
        waitFor(() -> messages().size() == 2 && messages().get(1).getStatus() == 1);
        assertEquals("Hello", messages().get(0).getMessage());
        // The test server answers the unknown phrase with a sentence that starts with the user's
        // callname.
        assertTrue(messages().get(1).getMessage().startsWith("Jin, I don't know that one yet."));
        // Forces another layout pass, so row 1 is bound to the answer before the picture and the
        // text check.
        layout(list).requestLayout();
        idle();
        TestEnv.picture(talk, new java.io.File("target/talk/room.png"));
        assertEquals(messages().get(1).getMessage(),
                ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.message)).getText().toString());

        // Reporting the answer (long press, "Report").
        layout(list).findViewHolderForAdapterPosition(1).itemView.performLongClick();
        // Row 2 of the long-press menu is the report entry; its confirmation arrives as a toast
        // once the request completes.
        menu(talk).findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> talk.getString(R.string.talk_message_turnin_complete).equals(ShadowToast.getTextOfLatestToast()));

        // The room icon opens the info sheet; its name leads to the room settings.
        layout(list).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.icon).performClick();
        idle();
        // The info sheet is a fragment added under the tag TalkInfoFragment.
        View sheet = talk.getSupportFragmentManager().findFragmentByTag("TalkInfoFragment").getView();
        assertEquals("Mina\u2665", ((TextView) sheet.findViewById(R.id.name)).getText().toString());
        sheet.findViewById(R.id.name).performClick();
        assertEquals(MAIN, next(talk, TalkRoomConfigActivity_.class).getStringExtra("memberId"));
    }

    @Test
    public void ordersMenuSendsTheChosenOrder() throws Exception {
        TalkConfigActivity_ hub = hub();
        click(hub, R.id.add);
        TalkRoomCreateActivity_ create = open(next(hub, TalkRoomCreateActivity_.class));
        ((EditText) create.findViewById(R.id.nameEdit)).setText("Sora");
        click(create, R.id.complete);
        TalkActivity_ talk = open(next(create, TalkActivity_.class));

        // The main room loads no orders; another room shows the button once the server's list came.
        waitFor(() -> talk.findViewById(R.id.order).getVisibility() == View.VISIBLE);
        click(talk, R.id.order);
        // Each row of the order menu is itself a TextView; the first row's label is kept so it can
        // be compared with the sent message.
        String order = ((TextView) menu(talk).findViewHolderForAdapterPosition(0).itemView).getText().toString();
        menu(talk).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Sending the order adds the sent message and the answer, giving two messages in that
        // room.
        waitFor(() -> messages(MAIN + "_Sora").size() == 2);
        assertEquals(order, messages(MAIN + "_Sora").get(0).getMessage());
    }

    @Test
    public void mediaPagesThroughTheRoomsImages() throws Exception {
        hub();
        Realm realm = Realm.getDefaultInstance();
        // Adds two image messages with talk ids p1 and p2 to the main room. Each uses one Media as
        // both thumbnail and full picture, with type 1 and status 1.
        realm.executeTransaction(r -> {
            TalkRoom room = r.where(TalkRoom.class).equalTo("memberId", MAIN).findFirst();
            for (String id : new String[]{"p1", "p2"}) {
                com.ixravex.melvora.model.Media picture = new com.ixravex.melvora.model.Media();
                picture.setPath("http://localhost/" + id + ".jpg");
                com.ixravex.melvora.model.talk.TalkImage image = new com.ixravex.melvora.model.talk.TalkImage();
                image.setThumbnail(picture);
                image.setReal(picture);
                TalkMessage message = r.createObject(TalkMessage.class);
                message.setTalkId(id);
                message.setType(1);
                message.setStatus(1);
                message.setImage(image);
                room.getMessages().add(message);
            }
        });
        realm.close();

        // As a tap on the second picture opens it (TalkPresenterImpl.onImageClick).
        com.ixravex.melvora.activity.TalkMediaActivity_ media = open(com.ixravex.melvora.activity.TalkMediaActivity_
                .intent(RuntimeEnvironment.getApplication()).memberId(MAIN).talkId("p2").get());
        // Opening at p2, the second of the two images, gives the counter "2/2" and pager position
        // 1.
        assertEquals("2/2", ((TextView) media.findViewById(R.id.count)).getText().toString());
        assertEquals(1, ((ViewPager) media.findViewById(R.id.mediaPager)).getCurrentItem());
    }

    @Test
    public void askingForAPhotoAnswersWithAPictureThatOpensInTheViewer() throws Exception {
        TalkConfigActivity_ hub = hub();
        // Hana of Aurora Nine (the stand-in's group 1) as the chosen idol.
        TestEnv.prefs().setString("idolId", "1");
        TestEnv.prefs().setString("memberId", "101");
        // After idolId and memberId change, updateOrCreateMainRoom makes the room "101" that the
        // talk screen and messages("101") then find.
        TalkRoom.updateOrCreateMainRoom(RuntimeEnvironment.getApplication());
        TalkActivity_ talk = open(TalkActivity_.intent(hub).memberId("101").get());

        ((EditText) talk.findViewById(R.id.messageEdit)).setText("Send me a photo");
        click(talk, R.id.send);
        // The wait holds until the answer also carries an image, not just until the answer exists.
        waitFor(() -> messages("101").size() == 2 && messages("101").get(1).getImage() != null);
        View picture = layout(talk.findViewById(R.id.talkList)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image);
        assertEquals(View.VISIBLE, picture.getVisibility());
        picture.performClick();

        com.ixravex.melvora.activity.TalkMediaActivity_ media = open(next(talk, com.ixravex.melvora.activity.TalkMediaActivity_.class));
        assertEquals("1/1", ((TextView) media.findViewById(R.id.count)).getText().toString());
        // The viewer's first fragment holds the full picture as a Parceler-wrapped argument named
        // "real", and its path must match the answer's real image.
        com.ixravex.melvora.model.Media shown = Parcels.unwrap(media.getSupportFragmentManager().getFragments().get(0).getArguments().getParcelable("real"));
        assertEquals(messages("101").get(1).getImage().getReal().getPath(), shown.getPath());
    }

    @Test
    public void teachingIsSavedListedAndDeleted() throws Exception {
        TalkConfigActivity_ hub = hub();
        TestEnv.prefs().setBoolean("completeTalkTeachNotice", true);
        TalkActivity_ talk = open(TalkActivity_.intent(hub).memberId(MAIN).get());
        click(talk, R.id.action);
        // Row 0 of the action menu opens the teach screen.
        menu(talk).findViewHolderForAdapterPosition(0).itemView.performClick();
        TalkTeachActivity_ teach = open(next(talk, TalkTeachActivity_.class));

        EditText request = teach.findViewById(R.id.requestEdit);
        // The server suggests a request: the last unanswered talk (other tests' talks share the server), or a default.
        waitFor(() -> !request.getText().toString().isEmpty());
        request.setText("Favourite colour?");
        ((EditText) teach.findViewById(R.id.responseEdit)).setText("Pink, of course");
        click(teach, R.id.include_name);
        ((ViewGroup) teach.findViewById(R.id.actionLayout)).getChildAt(0).performClick();
        // The first child of actionLayout saves the teaching, and the saved toast confirms that it
        // was stored.
        waitFor(() -> teach.getString(R.string.talk_teach_saved).equals(ShadowToast.getTextOfLatestToast()));

        click(teach, R.id.show_teach_list);
        TalkTeachListActivity_ taught = open(next(teach, TalkTeachListActivity_.class));
        RecyclerView list = taught.findViewById(R.id.teachList);
        waitFor(() -> layout(list).getAdapter().getItemCount() == 1);
        assertEquals("Favourite colour?", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.request)).getText().toString());
        ViewGroup actions = taught.findViewById(R.id.actionLayout);
        // Pressing the first action, then the row, then the first action again removes the only
        // entry, after which the empty layout shows.
        actions.getChildAt(0).performClick();
        layout(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        actions.getChildAt(0).performClick();
        waitFor(() -> taught.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void roomSettingsChangeTheRoom() throws Exception {
        hub();
        TalkRoomConfigActivity_ config = open(TalkRoomConfigActivity_.intent(RuntimeEnvironment.getApplication()).memberId(MAIN).get());
        click(config, R.id.name);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit)).setText("Mina");
        // The rename dialog's positive button stores "Mina" as the room name.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        click(config, R.id.theme);
        // Theme item 2 is chosen, and the row must then show index 2 of talk_room_theme.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.items_list)).performItemClick(2);
        toggle(config.findViewById(R.id.seonTalk));
        // The name and the SeonTalk flag are polled on fresh Realm copies instead of being
        // asserted at once.
        waitFor(() -> "Mina".equals(room().getName()));
        // A single toggle must leave SeonTalk off for the main room.
        waitFor(() -> !room().isSeontalk());
        assertEquals(config.getResources().getStringArray(R.array.talk_room_theme)[2],
                ((TextView) config.findViewById(R.id.theme).findViewById(R.id.text)).getText().toString());

        click(config, R.id.restore_messages);
        // With no backup, restore answers with a toast right away, without any wait beyond the
        // idle that click runs.
        assertEquals(config.getString(R.string.talkroom_config_restore_messages_no_backup), ShadowToast.getTextOfLatestToast());
        click(config, R.id.facetalk);
        assertEquals(MAIN, next(config, com.ixravex.melvora.activity.FaceTalkSelectActivity_.class).getStringExtra("memberId"));
    }

    @Test
    public void seonTalkNotificationAddsTheMessageAndOpensTheTalk() throws Exception {
        hub();
        TestEnv.prefs().setBoolean("seontalkOn", true);
        Realm realm = Realm.getDefaultInstance();
        // A custom message with id 1 is allowed on each weekday from 0 to 6 and each hour from 0
        // to 23.
        realm.executeTransaction(r -> {
            com.ixravex.melvora.model.message.CustomMessage custom = r.createObject(com.ixravex.melvora.model.message.CustomMessage.class, 1L);
            custom.setMessage("Did you eat yet?");
            custom.setOptionWeek("0,1,2,3,4,5,6");
            custom.setOptionHour("0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23");
        });
        realm.close();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The job's showNotification is called directly with a detached copy of the main room.
        com.ixravex.melvora.internal.job.SeonTalkJob_.getInstance_(app).showNotification(room());

        android.app.NotificationManager notifications = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        android.app.Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Mina\u2665", shadowOf(notification).getContentTitle().toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // The content intent is either a broadcast, which the receiver handles here before it
        // starts the hub, or a direct intent to the hub. Both paths end at the same checks.
        if (shadowOf(notification.contentIntent).isBroadcastIntent()) {
            // SEONTALK_CLICKED: the message joins the room and the talk opens through the hub.
            new com.ixravex.melvora.receiver.MelvoraReceiver_().onReceive(app, tap);
            assertEquals(shadowOf(notification).getContentText().toString(), messages().get(messages().size() - 1).getMessage());
            tap = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(TalkConfigActivity_.class.getName(), tap.getComponent().getClassName());
        // The hub learns where to go next from a moveTo intent that names TalkActivity_ and the
        // main room.
        Intent moveTo = tap.getParcelableExtra("moveTo");
        assertEquals(TalkActivity_.class.getName(), moveTo.getComponent().getClassName());
        assertEquals(MAIN, moveTo.getStringExtra("memberId"));
    }

    /** An onboarded user who has been through the talk description once. */
    private static TalkConfigActivity_ hub() throws Exception {
        TestEnv.onboarded();
        TestEnv.prefs().setString("userName", "Jin");
        TestEnv.prefs().setString("customMessageGender", "m");
        TestEnv.prefs().setBoolean("completeTalkDescription", true);
        Realm realm = Realm.getDefaultInstance();
        // Sets the main room's callname to "Jin" in a transaction; if no main room exists,
        // findFirst gives null and this throws.
        realm.executeTransaction(r -> realm.where(TalkRoom.class).equalTo("isMain", true).findFirst().setCallname("Jin"));
        realm.close();
        // With completeTalkDescription true, the hub stays open instead of passing straight to the
        // description.
        return open(TalkConfigActivity_.intent(RuntimeEnvironment.getApplication()).get());
    }

    /**
     * Returns a detached copy of the main room, readable after close; each call makes a new copy,
     * so polls see current values.
     */
    private static TalkRoom room() {
        Realm realm = Realm.getDefaultInstance();
        TalkRoom room = realm.copyFromRealm(realm.where(TalkRoom.class).equalTo("memberId", MAIN).findFirst());
        realm.close();
        return room;
    }

    private static List<TalkMessage> messages() {
        return messages(MAIN);
    }

    /**
     * Returns a detached copy of the room's messages in stored order, and throws if no room has
     * that memberId.
     */
    private static List<TalkMessage> messages(String memberId) {
        Realm realm = Realm.getDefaultInstance();
        List<TalkMessage> list = realm.copyFromRealm(realm.where(TalkRoom.class).equalTo("memberId", memberId).findFirst().getMessages());
        realm.close();
        return list;
    }

    /**
     * Loads the class named in the intent, builds the activity with that intent through setup and
     * idles for 100 ms. The unchecked cast leaves the type to the caller.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Consumes the next started intent and fails unless it exists and names the given class; a
     * second call sees the intent after it.
     */
    private static Intent next(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Idles after the click so that work the click posted runs.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Idles so the menu's fragment attaches, then finds its menuList and lays it out so rows can
     * be fetched by position.
     */
    private static RecyclerView menu(TalkActivity_ talk) {
        idle();
        RecyclerView menu = sheet(talk);
        assertNotNull(menu);
        return layout(menu);
    }

    /**
     * Scans each attached fragment and keeps the last one whose view holds a menuList; it returns
     * null if there is none.
     */
    private static RecyclerView sheet(TalkActivity_ talk) {
        RecyclerView menu = null;
        for (androidx.fragment.app.Fragment f : talk.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.menuList) != null) {
                menu = f.getView().findViewById(R.id.menuList);
            }
        }
        return menu;
    }

    /**
     * Dispatches an ACTION_DOWN at (0, 0) with the current uptime before performClick, so the
     * onoff view gets a touch start as well as the click.
     */
    private static void toggle(View configOnOff) {
        View onoff = configOnOff.findViewById(R.id.onoff);
        onoff.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        onoff.performClick();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }

    /**
     * Measures and places the list at exactly 1080 by 4000 pixels so RecyclerView creates holders
     * for its rows. findViewHolderForAdapterPosition gives null for a row that was never laid out.
     */
    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Runs the main looper for 100 ms of its clock, so animation frames and delayed posts come due. */
    private static void idle() {
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Checks the condition up to 300 times; each round sleeps 20 ms of real time for background
     * threads and runs 100 ms of looper time, about 6 s of wall time at most. The final assert
     * fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
