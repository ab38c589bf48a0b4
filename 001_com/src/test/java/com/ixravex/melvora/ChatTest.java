/*
 * Drives the role-play chat screens end to end under Robolectric. Each test builds real activities
 * from real intents, clicks their views, and passes activity results back by hand, because
 * Robolectric only records the activities a screen starts. The helpers build on one another: open
 * builds an activity and lets it settle, next polls for the intent a screen started, row and shows
 * search lists for a text, and waitFor and pause sleep and drain the main looper so the app
 * models' background answers get delivered. await subscribes to the models' Flowables directly,
 * which sets up accounts, characters and rooms without going through the UI.
 */
package com.ixravex.melvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.activity.ChatActivity_;
import com.ixravex.melvora.activity.ChatConfigActivity_;
import com.ixravex.melvora.activity.ChatCreateActivity_;
import com.ixravex.melvora.activity.ChatDescriptionActivity_;
import com.ixravex.melvora.activity.ChatInviteActivity_;
import com.ixravex.melvora.activity.ChatListActivity_;
import com.ixravex.melvora.activity.ChatMediaActivity_;
import com.ixravex.melvora.activity.ChatMemberAddActivity_;
import com.ixravex.melvora.activity.ChatMemberBuyActivity_;
import com.ixravex.melvora.activity.ChatMemberSelectActivity_;
import com.ixravex.melvora.activity.model.ChatCreateModel_;
import com.ixravex.melvora.activity.model.ChatListModel_;
import com.ixravex.melvora.activity.model.ChatMemberSelectModel_;
import com.ixravex.melvora.activity.model.ChatModel_;
import com.ixravex.melvora.activity.model.InitLoginModel_;
import com.ixravex.melvora.fragment.ChatProfileFragment;
import com.ixravex.melvora.fragment.model.ChatDescriptionModel2_;
import com.ixravex.melvora.model.chat.ChatMember;
import com.ixravex.melvora.model.chat.ChatMessage;
import com.ixravex.melvora.model.chat.ChatRoom;
import com.ixravex.melvora.widget.ConfigOnOffView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Role-play chat, from the screen Main's chat item opens, against the stand-in server (whose
 * Realtime Database tree the rooms and messages come from).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * The loading dots animate for as long as they show; frames then run only when the clock moves
     * (idle() moves it one frame), so waiting for the looper to empty ends.
     */
    @Before
    public void framesFollowTheClock() {
        // With frames paused, each idle() call advances the clock by 20 ms and runs only the
        // frames due in that window, so a looping animation cannot keep the looper busy without
        // end.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void framesRunFree() {
        // The Choreographer pause is global, so it is lifted after every test; otherwise later
        // test classes in the same JVM would inherit paused frames.
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void firstTimeTheDescriptionMakesTheProfileThenRoomsListOpenAndCreate() throws Exception {
        TestEnv.onboarded();
        // open asserts that the list immediately started the description screen, so on first use
        // the list has to hand over to it before any room is shown.
        ChatListActivity_ list = open(ChatListActivity_.class, ChatListActivity_.intent(app()).get());

        ChatDescriptionActivity_ description = open(ChatDescriptionActivity_.class, next(list));
        // The description is stepped through in order: start, then the name page, then the nick
        // page, each confirmed with the complete button.
        click(description.findViewById(R.id.start));
        ((EditText) description.findViewById(R.id.nameEdit)).setText("Hana");
        click(description.findViewById(R.id.complete));
        ((EditText) description.findViewById(R.id.nickEdit)).setText("Star");
        click(description.findViewById(R.id.complete));
        // The second start click must reach the view shown after the nick step, so the test waits
        // until nickEdit has left the layout before clicking.
        waitFor(() -> description.findViewById(R.id.nickEdit) == null);
        click(description.findViewById(R.id.start));

        // Finishing the description starts a new list activity, and only that instance is checked
        // from here on.
        list = open(ChatListActivity_.class, next(description));
        // The room is created through the model rather than the create screen, so it must appear
        // in the list through the list's own data loading.
        newRoom("Night talk");
        RecyclerView rooms = list.findViewById(R.id.roomList);
        waitFor(() -> row(rooms, "Night talk") != null);

        // Only the class of the started intent is checked here; the create screen itself is
        // covered by roomEditingSetsTitleImageCountDuplicatesAndMember.
        click(list.findViewById(R.id.add));
        assertEquals(ChatCreateActivity_.class.getName(), next(list).getComponent().getClassName());

        click(row(rooms, "Night talk"));
        // Tapping a room first asks for a character: the list starts the select screen and waits
        // for its result before opening the chat.
        Intent pick = next(list);
        ChatMemberSelectActivity_ select = open(ChatMemberSelectActivity_.class, pick);
        pickCharacter(select, "Star");
        // Robolectric does not route results between activities, so the select screen's result
        // code and intent are handed to the list, which then starts the chat for the picked
        // character.
        shadowOf(list).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        ChatActivity_ chat = open(ChatActivity_.class, next(list));
        assertEquals("Night talk", ((TextView) chat.findViewById(R.id.toolbarTitle)).getText().toString());
    }

    @Test
    public void roomEditingSetsTitleImageCountDuplicatesAndMember() throws Exception {
        TestEnv.loggedIn();
        // Creates the character through the model, so that the select screen later offers a slot
        // showing the nick Star.
        await(ChatDescriptionModel2_.getInstance_(app()).createChatMember("Star", "Hana", null));
        ChatCreateActivity_ create = open(ChatCreateActivity_.class, ChatCreateActivity_.intent(app()).get());

        // Title and count are typed into edit dialogs; dialogEdit fills the latest dialog and
        // presses its positive button.
        click(create.findViewById(R.id.titleEdit));
        dialogEdit("Morning talk");
        click(create.findViewById(R.id.countEdit));
        dialogEdit("6");
        // The switch reacts only to touch events, so tap sends a down and up pair. After this
        // single tap the room must report duplicates as unavailable, as asserted below.
        tap(create.findViewById(R.id.duplicateOnOff).findViewById(R.id.onoff));
        // The image picker is bypassed: its answer, the path of a freshly written PNG, is fed
        // straight into onActivityResult.
        create.onActivityResult(ChatCreateActivity_.REQUEST_IMAGE, Activity.RESULT_OK, picked(picture()));
        click(create.findViewById(R.id.profileEdit));
        Intent pick = next(create);
        ChatMemberSelectActivity_ select = open(ChatMemberSelectActivity_.class, pick);
        pickCharacter(select, "Star");
        // The character pick comes back the same way, under REQUEST_MEMBER, carrying the select
        // screen's own result.
        create.onActivityResult(ChatCreateActivity_.REQUEST_MEMBER, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("Morning talk", ((TextView) create.findViewById(R.id.title)).getText().toString());

        // The first child of the action layout is the button that creates the room and starts the
        // chat. The chat intent carries the new room as a parcel under ROOM_EXTRA.
        click(((ViewGroup) create.findViewById(R.id.actionLayout)).getChildAt(0));
        ChatActivity_ chat = open(ChatActivity_.class, next(create));
        ChatRoom room = Parcels.unwrap(chat.getIntent().getParcelableExtra(ChatActivity_.ROOM_EXTRA));
        assertEquals("Morning talk", room.getTitle());
        assertEquals(6, room.getMaxCount());
        assertFalse(room.isDuplicatedAvailable());
        // The picked file has been uploaded by this point, so the room stores an http URL instead
        // of the local path.
        assertTrue(room.getImage().startsWith("http"));
    }

    @Test
    public void chattingSendsShowsKeepsNoticeInviteKickProfileSettingsMediaAndLeave() throws Exception {
        // Two accounts are used. The first login creates the other member's character and records
        // its slot id. The second login makes this user the app's user for the rest of the test,
        // and each return value serves as the login id for that account later.
        String other = TestEnv.loggedIn();
        await(ChatDescriptionModel2_.getInstance_(app()).createChatMember("Bo", "Hana", null));
        String otherSlot = firstSlot().getId();
        String me = TestEnv.loggedIn();
        await(ChatDescriptionModel2_.getInstance_(app()).createChatMember("Star", "Mira", null));
        ChatRoom room = newRoom("Night talk");
        // The flag is written to prefs before the chat screen is built, so the screen starts with
        // it already true.
        TestEnv.prefs().setBoolean("chatTutorialComplete", true);
        ChatActivity_ chat = open(ChatActivity_.class, ChatActivity_.intent(app()).room(room).get());
        RecyclerView messages = chat.findViewById(R.id.chatList);

        ((EditText) chat.findViewById(R.id.messageEdit)).setText("Hello");
        click(chat.findViewById(R.id.send));
        // A picture is sent through the REQUEST_MEDIA path, so together with the text message two
        // messages are sent in all.
        chat.onActivityResult(ChatActivity_.REQUEST_MEDIA, Activity.RESULT_OK, picked(picture()));
        // The chat keeps its messages in an in-memory Realm named after the room id. Opening the
        // same configuration lets the test watch until both sent messages reach status 0.
        Realm store = Realm.getInstance(new RealmConfiguration.Builder().name("roleplay.chat." + room.getId()).inMemory().build());
        waitFor(() -> store.where(ChatMessage.class).equalTo("status", 0).findAll().size() == 2);
        waitFor(() -> row(messages, "Hello") != null);

        // Inviting takes two levels. Tapping the group row replaces the rows with members, and
        // picking a member finishes the invite screen.
        click(chat.findViewById(R.id.invite));
        Intent inviteIntent = next(chat);
        ChatInviteActivity_ invite = open(ChatInviteActivity_.class, inviteIntent);
        RecyclerView idols = invite.findViewById(R.id.idolList);
        waitFor(() -> row(idols, "Aurora Nine") != null);
        click(row(idols, "Aurora Nine"));
        waitFor(() -> row(idols, "Hana") != null);
        click(row(idols, "Hana"));
        waitFor(invite::isFinishing);
        // Only the result code is passed back, with null data.
        shadowOf(chat).receiveResult(inviteIntent, shadowOf(invite).getResultCode(), null);

        // The app's user is the other member for a while: the list binds no rows until it is me again.
        messages.suppressLayout(true);
        // While layout is suppressed, the other account logs in, enters the room with its recorded
        // slot and sends a message through the models; then this user logs back in with the same
        // password.
        await(InitLoginModel_.getInstance_(app()).login(other, "secret12"));
        await(ChatListModel_.getInstance_(app()).enterChatRoom(otherSlot, room.getId()));
        await(ChatModel_.getInstance_(app()).sendChat("Hi from Bo", room.getId(), "bo-1", null));
        await(InitLoginModel_.getInstance_(app()).login(me, "secret12"));
        messages.suppressLayout(false);
        // Shown as the other member's message, with the sender's icon.
        waitFor(() -> row(messages, "Hi from Bo") != null && row(messages, "Hi from Bo").findViewById(R.id.icon) != null);
        RecyclerView members = chat.findViewById(R.id.memberList);
        // After the other member joins, the member list holds two rows.
        waitFor(() -> members.getAdapter().getItemCount() == 2);

        // A long press on the message text opens a menu sheet, and its second row turns the
        // message into the notice.
        row(messages, "Hello").findViewById(R.id.message).performLongClick();
        idle();
        // With a null tag, dialogFragment returns the first DialogFragment the manager holds.
        RecyclerView menu = dialogFragment(chat, null).getView().findViewById(R.id.menuList);
        click(menu.getChildAt(1));
        waitFor(() -> chat.findViewById(R.id.noticeLayout).getVisibility() == View.VISIBLE);
        assertEquals("Hello", ((TextView) chat.findViewById(R.id.noticeText)).getText().toString());
        // The arrow is clicked before close; close then hides the whole notice layout.
        click(chat.findViewById(R.id.noticeArrow));
        click(chat.findViewById(R.id.noticeClose));
        assertEquals(View.GONE, chat.findViewById(R.id.noticeLayout).getVisibility());

        click(row(messages, "Hi from Bo").findViewById(R.id.icon));
        // The generated profile fragment is looked up by its class name, which is the tag it was
        // shown under, and must show the sender's nick.
        DialogFragment profile = dialogFragment(chat, com.ixravex.melvora.fragment.ChatProfileFragment_.class.getName());
        assertEquals("Bo", ((TextView) profile.getDialog().findViewById(R.id.nick)).getText().toString());
        profile.dismiss();

        // The member row is labelled with nick and character name. Its status button asks for
        // confirmation, and confirming removes the member, which leaves one row.
        click(row(members, "Bo (Hana)").findViewById(R.id.status));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> members.getAdapter().getItemCount() == 1);

        click(chat.findViewById(R.id.config));
        assertEquals(ChatCreateActivity_.class.getName(), next(chat).getComponent().getClassName());

        ChatMessage picture = store.where(ChatMessage.class).isNotNull("media").findFirst();
        // copyFromRealm gives an unmanaged copy of the stored picture message, so it can go into
        // the intent as a plain object. The screen then shows a single page and the sender's nick.
        ChatMediaActivity_ media = open(ChatMediaActivity_.class, ChatMediaActivity_.intent(app()).room(room).message(store.copyFromRealm(picture)).get());
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) media.findViewById(R.id.mediaPager)).getAdapter().getCount());
        assertEquals("Star", ((TextView) media.findViewById(R.id.nick)).getText().toString());
        click(media.findViewById(R.id.save));

        // Going back asks for confirmation, and confirming leaves the room and finishes the chat.
        chat.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(chat::isFinishing);
    }

    @Test
    public void charactersPickAddWithPictureBuySlotAndTooFewPoints() throws Exception {
        TestEnv.loggedIn();
        await(ChatDescriptionModel2_.getInstance_(app()).createChatMember("Star", "Hana", null));
        // The controller is kept so that the select screen can later be cycled through pause,
        // stop, restart, start and resume, the way returning from another screen reloads its list.
        ActivityController<ChatMemberSelectActivity_> controller = Robolectric.buildActivity(ChatMemberSelectActivity_.class,
                ChatMemberSelectActivity_.intent(app()).type(ChatProfileFragment.TYPE_SELECT).get()).setup();
        ChatMemberSelectActivity_ select = controller.get();
        RecyclerView slots = select.findViewById(R.id.memberList);
        // The add row is found by the app's own string resource, so the match follows the resource
        // if it changes.
        String add = select.getString(R.string.chat_member_select_act_add);
        waitFor(() -> row(slots, add) != null);

        // Tapping the add row opens the buy screen. Tapping its purchase row buys a slot, and the
        // buy screen finishes.
        click(row(slots, add));
        ChatMemberBuyActivity_ buy = open(ChatMemberBuyActivity_.class, next(select));
        String purchase = buy.getString(R.string.chat_member_buy_act_purchase_title);
        RecyclerView offers = buy.findViewById(R.id.buyList);
        waitFor(() -> row(offers, purchase) != null);
        click(row(offers, purchase));
        waitFor(buy::isFinishing);

        controller.pause().stop().restart().start().resume();
        // After the reload the list has three rows. The character is at position 0 and the new
        // empty slot at position 1, which is tapped to fill it.
        waitFor(() -> slots.getAdapter().getItemCount() == 3 && slots.findViewHolderForAdapterPosition(1) != null);
        click(slots.findViewHolderForAdapterPosition(1).itemView);
        ChatMemberAddActivity_ addActivity = open(ChatMemberAddActivity_.class, next(select));
        ((EditText) addActivity.findViewById(R.id.nameEdit)).setText("Yuna");
        ((EditText) addActivity.findViewById(R.id.nickEdit)).setText("Moon");
        // The character picture is delivered as a picker answer to REQUEST_IMAGE before complete
        // is pressed.
        addActivity.onActivityResult(ChatMemberAddActivity_.REQUEST_IMAGE, Activity.RESULT_OK, picked(picture()));
        click(addActivity.findViewById(R.id.complete));
        waitFor(addActivity::isFinishing);

        // A second cycle reloads the list so the new character Moon can be picked.
        controller.pause().stop().restart().start().resume();
        pickCharacter(select, "Moon");
        // The picked character comes back as a parcel under the "member" extra, with its picture
        // uploaded to an http URL.
        ChatMember picked = Parcels.unwrap(shadowOf(select).getResultIntent().getParcelableExtra("member"));
        assertEquals("Yuna", picked.getMemberName());
        assertTrue(picked.getIcon().startsWith("http"));

        // A fresh select screen is opened with type 0. Now that the bought slot is filled,
        // position 2 opens the buy screen again. Buying without enough points starts the
        // point-insufficient screen, whose class is compared by name.
        ChatMemberSelectActivity_ again = open(ChatMemberSelectActivity_.class, ChatMemberSelectActivity_.intent(app()).type(0).get());
        RecyclerView slots2 = again.findViewById(R.id.memberList);
        waitFor(() -> slots2.getAdapter().getItemCount() == 3 && slots2.findViewHolderForAdapterPosition(2) != null);
        click(slots2.findViewHolderForAdapterPosition(2).itemView);
        ChatMemberBuyActivity_ buy2 = open(ChatMemberBuyActivity_.class, next(again));
        RecyclerView offers2 = buy2.findViewById(R.id.buyList);
        waitFor(() -> row(offers2, purchase) != null);
        click(row(offers2, purchase));
        assertEquals("com.ixravex.melvora.activity.PointInsufficientActivity_", next(buy2).getComponent().getClassName());
    }

    @Test
    public void chatSettingsTurnInvitePushOffAndOpenTheSlots() throws Exception {
        TestEnv.loggedIn();
        await(ChatDescriptionModel2_.getInstance_(app()).createChatMember("Star", "Hana", null));
        ChatListActivity_ list = open(ChatListActivity_.class, ChatListActivity_.intent(app()).get());
        // The first child of the action layout opens the chat settings screen.
        click(((ViewGroup) list.findViewById(R.id.actionLayout)).getChildAt(0));
        ChatConfigActivity_ config = open(ChatConfigActivity_.class, next(list));

        ConfigOnOffView push = config.findViewById(R.id.alarmOnOff);
        // The switch writes chatAlarmOn at once. The test only requires the value to flip,
        // whatever it started as.
        boolean before = TestEnv.prefs().getBoolean("chatAlarmOn");
        tap(push.findViewById(R.id.onoff));
        assertEquals(!before, TestEnv.prefs().getBoolean("chatAlarmOn"));

        // The profile row opens the slot list. The screen must stay open, since nothing has been
        // picked.
        click(config.findViewById(R.id.profile));
        ChatMemberSelectActivity_ slots = open(ChatMemberSelectActivity_.class, next(config));
        RecyclerView list2 = slots.findViewById(R.id.memberList);
        waitFor(() -> row(list2, "Star") != null);
        assertFalse(slots.isFinishing());
    }

    /* helpers */

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A room of the signed-in user's first character, made through the app's own model. */
    private static ChatRoom newRoom(String title) {
        // createRoom gets the title, fixed values for the other arguments and the first slot's id;
        // get() unwraps the model's answer to the room.
        return await(ChatCreateModel_.getInstance_(app()).createRoom(title, 4, firstSlot().getId(), false, null)).get();
    }

    private static ChatMember firstSlot() {
        // The first entry of the character list is what the tests call the first slot. The list
        // must hold at least one character, or get(0) throws.
        return await(ChatMemberSelectModel_.getInstance_(app()).chatMembers()).get().getList().get(0);
    }

    /** The first answer of an app model call; the answer is delivered on the main looper, so it runs meanwhile. */
    private static <T> T await(io.reactivex.Flowable<T> call) {
        // One reference holds whichever arrives first, the value or the Throwable. firstOrError
        // turns a stream that completes with no item into an error, so an empty answer fails the
        // test instead of waiting.
        java.util.concurrent.atomic.AtomicReference<Object> result = new java.util.concurrent.atomic.AtomicReference<>();
        call.firstOrError().subscribe(result::set, result::set);
        // waitFor drains the main looper between checks, and that is where the model posts its
        // answer.
        waitFor(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            // An error is rethrown as an AssertionError that keeps the model's exception as its
            // cause.
            throw new AssertionError((Throwable) result.get());
        }
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }

    /** Taps the character in the slot list and confirms it on the profile sheet. */
    private static void pickCharacter(ChatMemberSelectActivity_ select, String nick) {
        RecyclerView slots = select.findViewById(R.id.memberList);
        // Waits until the slot row showing the nick is bound, then taps it, which opens the
        // profile sheet.
        waitFor(() -> row(slots, nick) != null);
        click(row(slots, nick));
        // The sheet is found under ChatProfileFragment's class name, and confirming it must finish
        // the select screen with its result set.
        DialogFragment sheet = dialogFragment(select, ChatProfileFragment.class.getName());
        click(sheet.getDialog().findViewById(R.id.confirm));
        assertTrue(select.isFinishing());
    }

    /** What the picture picker hands back: the paths under "data". */
    private static Intent picked(File file) {
        // A single path goes in an ArrayList under "data", the shape the chat, create and add
        // screens read from the picker.
        return new Intent().putStringArrayListExtra("data", new ArrayList<>(Collections.singletonList(file.getPath())));
    }

    private static File picture() throws Exception {
        // A System.nanoTime suffix gives each call a new file in the cache directory, so earlier
        // pictures are never overwritten.
        File file = new File(app().getCacheDir(), "pick" + System.nanoTime() + ".png");
        // A 16 by 16 ARGB bitmap compressed as PNG at quality 100 is a real, decodable image for
        // the upload path.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Types into the edit dialog that is showing and confirms it. */
    private static void dialogEdit(String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit)).setText(text);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
    }

    private static DialogFragment dialogFragment(FragmentActivity activity, String tag) {
        // Idling first lets pending fragment transactions commit, so the sheet that was just shown
        // can be found.
        idle();
        if (tag != null) {
            return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        }
        // Without a tag the fragments are scanned in manager order, and the test fails with "no
        // sheet" if none is a DialogFragment.
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                return (DialogFragment) fragment;
            }
        }
        throw new AssertionError("no sheet");
    }

    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        // Checking the component first means each open confirms that the previous step started the
        // screen the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, and idle then runs
        // whatever those steps posted.
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static Intent next(Activity activity) {
        // Polls up to 1500 times with pause, a 20 ms sleep plus a looper drain, and returns null
        // if the screen never starts anything.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        for (int i = 0; i < 1500 && intent == null; i++) {
            pause();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    /** The row of the list (an item the list shows now, for a RecyclerView) that shows the text. */
    private static View row(ViewGroup list, String text) {
        // Only bound view holders are searched, so an item scrolled out of view yields no row even
        // though the adapter has it.
        if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            for (int i = 0; recycler.getAdapter() != null && i < recycler.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(i);
                if (holder != null && shows(holder.itemView, text)) {
                    return holder.itemView;
                }
            }
            return null;
        }
        // Any other ViewGroup is searched through its direct children only.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares characters, so styled text matches as long as it reads the same;
        // children are searched depth first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void click(View view) {
        // A null view fails here with an assertion instead of a NullPointerException further on.
        assertTrue(view != null);
        view.performClick();
        idle();
    }

    /** A finger down and up on the view, as the on/off switches only follow touches. */
    private static void tap(View view) {
        // Both events share one down time and hit (1, 1) inside the view; the up event comes 50 ms
        // after the down.
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    private static void idle() {
        // The first call runs the tasks due now. The second advances the clock 20 ms, running
        // delayed tasks and the paused frames that fall in that window.
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private static void pause() {
        try {
            // A real sleep gives background threads time to finish, and idle then runs what they
            // posted to the main looper.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Up to 1500 rounds of pause, about 30 s of sleep in all. The final assert checks again,
        // so a condition met on the last round still passes.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            pause();
        }
        assertTrue(condition.getAsBoolean());
    }
}
