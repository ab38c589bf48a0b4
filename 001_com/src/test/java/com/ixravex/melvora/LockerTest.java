package com.ixravex.melvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.ixravex.melvora.activity.LockerActivity_;
import com.ixravex.melvora.activity.LockerButtonSelectActivity_;
import com.ixravex.melvora.activity.LockerConfigActivity_;
import com.ixravex.melvora.activity.LockerConfigClockActivity_;
import com.ixravex.melvora.activity.LockerConfigCustomMessageActivity_;
import com.ixravex.melvora.activity.LockerConfigMessageActivity_;
import com.ixravex.melvora.activity.LockerConfigMessageThemeActivity_;
import com.ixravex.melvora.activity.LockerDescriptionActivity_;
import com.ixravex.melvora.activity.MainActivity_;
import com.ixravex.melvora.activity.PictureDirActivity_;
import com.ixravex.melvora.internal.job.LockerAutoOnJob;
import com.ixravex.melvora.model.message.BasicMessage;
import com.ixravex.melvora.model.message.CustomMessage;
import com.ixravex.melvora.service.LockerMessageService_;
import com.ixravex.melvora.service.LockerService_;
import com.ixravex.melvora.util.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import io.realm.Realm;

/** The lock screen and its settings, for a user who has finished onboarding. */
@RunWith(RobolectricTestRunner.class)
public class LockerTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestEnv.onboarded();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void firstTurnOnAsksNameAndGenderThenScreenOffShowsTheLockScreen() throws Exception {
        TestEnv.prefs().setBoolean("lockScreenOn", false);
        // No call name yet (the app's preferences outlive a test).
        TestEnv.prefs().setString("userName", "");
        LockerConfigActivity_ first = Robolectric.buildActivity(LockerConfigActivity_.class).setup().get();
        Intent setup = shadowOf(first).getNextStartedActivity();
        assertEquals(LockerDescriptionActivity_.class.getName(), setup.getComponent().getClassName());

        LockerDescriptionActivity_ des = Robolectric.buildActivity(LockerDescriptionActivity_.class, setup).setup().get();
        ((EditText) des.findViewById(R.id.nameEdit)).setText("Sam");
        des.findViewById(R.id.complete).performClick();
        ShadowLooper.idleMainLooper();
        des.findViewById(R.id.femaleLayout).performClick();
        des.findViewById(R.id.complete).performClick();
        ShadowLooper.idleMainLooper();
        des.findViewById(R.id.complete).performClick();
        assertEquals("Sam", TestEnv.prefs().getString("userName"));
        assertEquals("f", TestEnv.prefs().getString("customMessageGender"));

        LockerConfigActivity_ config = Robolectric.buildActivity(LockerConfigActivity_.class,
                shadowOf(des).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        toggle(config.findViewById(R.id.lockerOnOff));
        assertTrue(TestEnv.prefs().getBoolean("lockScreenOn"));

        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(LockerService_.class.getName(), start.getComponent().getClassName());
        ServiceController<LockerService_> service = Robolectric.buildService(LockerService_.class, start).create().startCommand(0, 1);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertEquals(LockerActivity_.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lockScreenShowsClockPagerAndStoredMessageThenUnlocksHome() throws Exception {
        ready();
        TestEnv.prefs().setBoolean("messageOn", true);
        TestEnv.prefs().setBoolean("defaultMessageOn", true);
        TestEnv.prefs().setInt("messageForm", 1);
        fetchMessages();
        // One picture the user added earlier.
        try (FileOutputStream out = new FileOutputStream(new File(FileUtil.getBackgroundPath(), "20240101000000"))) {
            Bitmap.createBitmap(32, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        LockerActivity_ locker = Robolectric.buildActivity(LockerActivity_.class).setup().get();
        TextView time = locker.findViewById(R.id.time);
        waitFor(() -> time.getText().length() > 0);
        assertTrue(((TextView) locker.findViewById(R.id.date)).getText().length() > 0);
        ViewPager pager = locker.findViewById(R.id.imagePager);
        waitFor(() -> pager.getAdapter().getCount() > 0 && locker.findViewById(R.id.view1) != null);
        TextView message = locker.findViewById(R.id.view1).findViewById(R.id.message);
        assertFalse(message.getText().toString().isEmpty());

        // Dragging the icon onto the home target unlocks into Main.
        // The lock screen's own icon (the message view has an icon too).
        ViewGroup layout = locker.findViewById(R.id.lockerLayout);
        View icon = IntStream.range(0, layout.getChildCount()).mapToObj(layout::getChildAt)
                .filter(child -> child.getId() == R.id.icon).findFirst().get();
        View move = locker.findViewById(R.id.move);
        touch(icon, MotionEvent.ACTION_DOWN, icon.getWidth() / 2f, icon.getHeight() / 2f);
        touch(icon, MotionEvent.ACTION_MOVE, move.getLeft() - icon.getLeft(), move.getTop() - icon.getTop() + move.getHeight() / 2f);
        touch(icon, MotionEvent.ACTION_UP, move.getLeft() - icon.getLeft(), move.getTop() - icon.getTop() + move.getHeight() / 2f);
        assertEquals(MainActivity_.class.getName(), shadowOf(locker).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offForSomeHoursSchedulesTheAutoOnJob() throws Exception {
        ready();
        TestEnv.prefs().setBoolean("lockScreenOn", true);
        LockerConfigActivity_ config = Robolectric.buildActivity(LockerConfigActivity_.class).setup().get();
        ShadowLooper.idleMainLooper();
        toggle(config.findViewById(R.id.lockerOnOff));
        pick(0);
        assertFalse(TestEnv.prefs().getBoolean("lockScreenOn"));
        long autoOn = TestEnv.prefs().getLong("lockscreenAutoOnTime");
        assertTrue(autoOn > System.currentTimeMillis() + 60 * 60 * 1000);
        assertFalse(JobManager.instance().getAllJobRequestsForTag(LockerAutoOnJob.TAG).isEmpty());
    }

    @Test
    public void clockSettingsStorePositionAndForm() throws Exception {
        LockerConfigClockActivity_ clock = Robolectric.buildActivity(LockerConfigClockActivity_.class).setup().get();
        clock.findViewById(R.id.clockPosition).performClick();
        pick(2);
        clock.findViewById(R.id.clockForm).performClick();
        pick(1);
        assertEquals(2, TestEnv.prefs().getInt("clockPosition"));
        assertEquals(1, TestEnv.prefs().getInt("clockForm"));
        assertEquals(clock.getResources().getStringArray(R.array.clock_position)[2],
                ((TextView) clock.findViewById(R.id.clockPosition).findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void messageSettingsFetchLanguageSetThemeAndKeepOwnMessages() throws Exception {
        ready();
        LockerConfigMessageActivity_ settings = Robolectric.buildActivity(LockerConfigMessageActivity_.class).setup().get();
        settings.findViewById(R.id.messageLanguage).performClick();
        pick(2);
        assertEquals(2, TestEnv.prefs().getInt("mentLanguage"));
        Intent update = shadowOf(app).getNextStartedService();
        assertEquals(LockerMessageService_.class.getName(), update.getComponent().getClassName());
        runMessageService(update);

        settings.findViewById(R.id.messageTheme).performClick();
        LockerConfigMessageThemeActivity_ theme = Robolectric.buildActivity(LockerConfigMessageThemeActivity_.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ((ViewPager) theme.findViewById(R.id.themePager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        theme.<android.view.ViewGroup>findViewById(R.id.actionLayout).getChildAt(0).performClick();
        assertEquals(1, TestEnv.prefs().getInt("messageForm"));

        LockerConfigCustomMessageActivity_ custom = Robolectric.buildActivity(LockerConfigCustomMessageActivity_.class).setup().get();
        custom.<android.view.ViewGroup>findViewById(R.id.actionLayout).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) custom.findViewById(R.id.messageEdit)).setText("See you tonight, %s!");
        custom.findViewById(R.id.weekAll).performClick();
        custom.findViewById(R.id.hourAll).performClick();
        custom.<android.view.ViewGroup>findViewById(R.id.actionLayout).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Realm realm = Realm.getDefaultInstance();
        CustomMessage saved = realm.where(CustomMessage.class).findFirst();
        assertEquals("See you tonight, %s!", saved.getMessage());
        realm.close();
    }

    @Test
    public void unlockButtonsAreChosenAddedFromTheAlbumAndDeleted() throws Exception {
        File button = png(FileUtil.getButtonPath(), "20240101000000");
        LockerButtonSelectActivity_ select = Robolectric.buildActivity(LockerButtonSelectActivity_.class).setup().get();
        RecyclerView list = select.findViewById(R.id.buttonList);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(title(select).endsWith("(1/1)"));
        row(list, 1).performClick();
        assertFalse(TestEnv.prefs().getPreference().getBoolean(button.getPath(), true));
        assertTrue(title(select).endsWith("(0/1)"));

        ViewGroup actions = select.findViewById(R.id.actionLayout);
        actions.getChildAt(0).performClick();
        Intent album = shadowOf(select).getNextStartedActivity();
        assertEquals(PictureDirActivity_.class.getName(), album.getComponent().getClassName());
        assertEquals(FileUtil.getButtonPath().getPath(), album.getStringExtra("dirPath"));

        actions.getChildAt(1).performClick();
        row(list, 1).performClick();
        actions.getChildAt(actions.getChildCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> !button.exists() && list.getAdapter().getItemCount() == 1);
    }

    /** Call name and gender already set, as after the first setup. */
    private static void ready() {
        TestEnv.prefs().setString("userName", "Sam");
        TestEnv.prefs().setString("customMessageGender", "f");
    }

    private void fetchMessages() throws Exception {
        runMessageService(LockerMessageService_.intent(app).update().get());
    }

    private void runMessageService(Intent update) throws Exception {
        Robolectric.buildService(LockerMessageService_.class, update).create().get().onHandleIntent(update);
        waitFor(() -> {
            Realm realm = Realm.getDefaultInstance();
            long count = realm.where(BasicMessage.class).count();
            realm.close();
            return count > 0;
        });
    }

    private static File png(File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(32, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String title(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.toolbarTitle)).getText().toString();
    }

    /** The row at an adapter position, laid out on a phone-sized screen. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A user's tap on an on/off row's switch. */
    private static void toggle(View row) {
        View onoff = row.findViewById(R.id.onoff);
        onoff.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        onoff.performClick();
    }

    /** Picks an entry of the latest list dialog. */
    private static void pick(int position) {
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.items_list);
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        ShadowLooper.idleMainLooper();
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** Lets the app's background calls finish (up to 10 s), running the main looper meanwhile. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }
}
