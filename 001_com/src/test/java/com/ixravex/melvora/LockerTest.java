/*
 * Exercises the lock screen feature end to end under Robolectric. Setup before each test marks the
 * app onboarded and grants read storage. Each test then builds the real activities and services,
 * drives them with clicks, touches and dialog picks, and checks the shared preferences, Realm
 * records, files and started intents they leave behind. Private helpers hold the shared mechanics:
 * waitFor polls background work while advancing the main looper, row lays out a RecyclerView so
 * holders exist, drag and toggle synthesize touch input, pick chooses from the latest list dialog,
 * and runJob executes a scheduled job directly.
 */
package com.ixravex.melvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import com.ixravex.melvora.activity.LockerActivity_;
import com.ixravex.melvora.activity.LockerAppActivity_;
import com.ixravex.melvora.activity.LockerButtonSelectActivity_;
import com.ixravex.melvora.activity.LockerConfigActivity_;
import com.ixravex.melvora.activity.LockerConfigClockActivity_;
import com.ixravex.melvora.activity.LockerConfigCustomMessageActivity_;
import com.ixravex.melvora.activity.LockerConfigMessageActivity_;
import com.ixravex.melvora.activity.LockerConfigMessageThemeActivity_;
import com.ixravex.melvora.activity.LockerConfigSystemLockActivity_;
import com.ixravex.melvora.activity.LockerConfigWhiteListActivity_;
import com.ixravex.melvora.activity.LockerDescriptionActivity_;
import com.ixravex.melvora.activity.LockerIlkoDescriptionActivity_;
import com.ixravex.melvora.activity.LockerPictureDownloadActivity_;
import com.ixravex.melvora.activity.LockerPictureSelectActivity;
import com.ixravex.melvora.activity.LockerPictureSelectActivity_;
import com.ixravex.melvora.activity.MainActivity_;
import com.ixravex.melvora.activity.PictureCropActivity_;
import com.ixravex.melvora.activity.PictureDirActivity_;
import com.ixravex.melvora.fragment.WhiteListEmptyFragment;
import com.ixravex.melvora.internal.job.LockerAutoOnJob;
import com.ixravex.melvora.internal.job.LockerRestartJob;
import com.ixravex.melvora.model.PictureFile;
import com.ixravex.melvora.model.locker.LockerApp;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import io.realm.Realm;
import io.realm.Sort;

import org.parceler.Parcels;

/** The lock screen and its settings, for a user who has finished onboarding. */
@RunWith(RobolectricTestRunner.class)
public class LockerTest {

    /**
     * The Robolectric application, fetched again before every test; used as the context for
     * intents and to read started services and activities.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Runs before every test; the storage grant means screens that read stored pictures and
        // buttons find the permission already granted.
        TestEnv.onboarded();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void firstTurnOnAsksNameAndGenderThenScreenOffShowsTheLockScreen() throws Exception {
        // Starting with the lock screen off and an empty name makes the config screen send the
        // user to the description screen before anything else.
        TestEnv.prefs().setBoolean("lockScreenOn", false);
        // No call name yet (the app's preferences outlive a test).
        TestEnv.prefs().setString("userName", "");
        LockerConfigActivity_ first = Robolectric.buildActivity(LockerConfigActivity_.class).setup().get();
        Intent setup = shadowOf(first).getNextStartedActivity();
        assertEquals(LockerDescriptionActivity_.class.getName(), setup.getComponent().getClassName());

        // Complete is pressed three times: after the name, after choosing female, and once more,
        // after which the name and "f" are in the preferences; idling between presses lets each
        // step's posted work run.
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

        // The config screen is built from the intent the description screen started, so it opens
        // as it would right after setup.
        LockerConfigActivity_ config = Robolectric.buildActivity(LockerConfigActivity_.class,
                shadowOf(des).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // Turning the switch on saves lockScreenOn and starts the lock service, whose intent is
        // read next.
        toggle(config.findViewById(R.id.lockerOnOff));
        assertTrue(TestEnv.prefs().getBoolean("lockScreenOn"));

        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(LockerService_.class.getName(), start.getComponent().getClassName());
        // Creates the service and delivers one start command (flags 0, start id 1); the service
        // must then have posted a foreground notification.
        ServiceController<LockerService_> service = Robolectric.buildService(LockerService_.class, start).create().startCommand(0, 1);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        // The service keeps itself alive through LockerRestartJob, which starts it again.
        runJob(JobManager.instance().getAllJobRequestsForTag(LockerRestartJob.TAG).iterator().next());
        // The job run above needs at least one scheduled restart request, because next() throws on
        // an empty set, and it must start the lock service again.
        assertEquals(LockerService_.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Delivered to whatever receivers are registered at this point; idling the looper lets
        // them start the lock activity.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertEquals(LockerActivity_.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lockScreenShowsClockPagerAndStoredMessageThenUnlocksHome() throws Exception {
        // Message form 1 with default messages on, plus messages fetched into Realm and one
        // picture written into the background folder, gives the pager a first page with a message
        // view that has text.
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
        // Both the adapter and the first page view (view1) appear asynchronously, so the test
        // waits until the adapter has items and the page view exists.
        waitFor(() -> pager.getAdapter().getCount() > 0 && locker.findViewById(R.id.view1) != null);
        TextView message = locker.findViewById(R.id.view1).findViewById(R.id.message);
        assertFalse(message.getText().toString().isEmpty());

        // Dragging the icon onto the home target unlocks into Main.
        // The lock screen's own icon (the message view has an icon too).
        ViewGroup layout = locker.findViewById(R.id.lockerLayout);
        View icon = IntStream.range(0, layout.getChildCount()).mapToObj(layout::getChildAt)
                .filter(child -> child.getId() == R.id.icon).findFirst().get();
        View move = locker.findViewById(R.id.move);
        // Touch coordinates are relative to the icon, so the target is the move view's offset from
        // the icon; for example, an icon left of 500 and a move left of 100 give x = -400, and y
        // lands at the move view's vertical middle.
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
        // With the lock screen on, the switch opens a list dialog; picking the first entry turns
        // the lock screen off and stores a future time for turning it back on.
        toggle(config.findViewById(R.id.lockerOnOff));
        pick(0);
        assertFalse(TestEnv.prefs().getBoolean("lockScreenOn"));
        long autoOn = TestEnv.prefs().getLong("lockscreenAutoOnTime");
        // The stored time must be more than one hour (3,600,000 ms) ahead of now.
        assertTrue(autoOn > System.currentTimeMillis() + 60 * 60 * 1000);
        // At that time the job turns the lock screen on again.
        shadowOf(app).clearStartedServices();
        runJob(JobManager.instance().getAllJobRequestsForTag(LockerAutoOnJob.TAG).iterator().next());
        assertTrue(TestEnv.prefs().getBoolean("lockScreenOn"));
        assertEquals(LockerService_.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void clockSettingsStorePositionAndForm() throws Exception {
        // Each row opens a list dialog; the picks at positions 2 and 1 are stored as those
        // indexes, and the position row's label shows entry 2 of the clock_position array.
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
        // Picking language index 2 stores it as mentLanguage and starts the message service with
        // an update intent, which is then run so that messages exist.
        settings.findViewById(R.id.messageLanguage).performClick();
        pick(2);
        assertEquals(2, TestEnv.prefs().getInt("mentLanguage"));
        Intent update = shadowOf(app).getNextStartedService();
        assertEquals(LockerMessageService_.class.getName(), update.getComponent().getClassName());
        runMessageService(update);

        settings.findViewById(R.id.messageTheme).performClick();
        // The theme screen is built from the intent the settings screen started; moving its pager
        // to page 1 and pressing the first action button stores form 1.
        LockerConfigMessageThemeActivity_ theme = Robolectric.buildActivity(LockerConfigMessageThemeActivity_.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ((ViewPager) theme.findViewById(R.id.themePager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        theme.<android.view.ViewGroup>findViewById(R.id.actionLayout).getChildAt(0).performClick();
        assertEquals(1, TestEnv.prefs().getInt("messageForm"));

        LockerConfigCustomMessageActivity_ custom = Robolectric.buildActivity(LockerConfigCustomMessageActivity_.class).setup().get();
        // The first action button is pressed once before the text, weekdays and hours are set and
        // once after; after the second press the message is in Realm.
        custom.<android.view.ViewGroup>findViewById(R.id.actionLayout).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) custom.findViewById(R.id.messageEdit)).setText("See you tonight, %s!");
        custom.findViewById(R.id.weekAll).performClick();
        custom.findViewById(R.id.hourAll).performClick();
        custom.<android.view.ViewGroup>findViewById(R.id.actionLayout).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // The saved text keeps the %s placeholder exactly as typed.
        Realm realm = Realm.getDefaultInstance();
        CustomMessage saved = realm.where(CustomMessage.class).findFirst();
        assertEquals("See you tonight, %s!", saved.getMessage());
        realm.close();
    }

    @Test
    public void messageThemeChosenBeforeARotationIsStillConfirmed() throws Exception {
        ready();
        TestEnv.prefs().setInt("messageForm", 0);
        // recreate destroys and rebuilds the activity as a rotation does; the pager must come back
        // on page 1, and confirming then stores form 1 and finishes with RESULT_OK.
        ActivityController<LockerConfigMessageThemeActivity_> screen =
                Robolectric.buildActivity(LockerConfigMessageThemeActivity_.class).setup();
        ((ViewPager) screen.get().findViewById(R.id.themePager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        // The screen turns: it is built again and its pager brings back the chosen page.
        LockerConfigMessageThemeActivity_ theme = screen.recreate().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewPager) theme.findViewById(R.id.themePager)).getCurrentItem());
        theme.<ViewGroup>findViewById(R.id.actionLayout).getChildAt(0).performClick();
        assertEquals(1, TestEnv.prefs().getInt("messageForm"));
        assertTrue(theme.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(theme).getResultCode());
    }

    @Test
    public void unlockButtonsAreChosenAddedFromTheAlbumAndDeleted() throws Exception {
        // With one stored button file the list shows two rows, with the file at position 1, and
        // the title counts chosen over total as (1/1).
        File button = png(FileUtil.getButtonPath(), "20240101000000");
        LockerButtonSelectActivity_ select = Robolectric.buildActivity(LockerButtonSelectActivity_.class).setup().get();
        RecyclerView list = select.findViewById(R.id.buttonList);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(title(select).endsWith("(1/1)"));
        row(list, 1).performClick();
        // Tapping the row stores false under the file's path; the read defaults to true, so the
        // assert passes only if false was written.
        assertFalse(TestEnv.prefs().getPreference().getBoolean(button.getPath(), true));
        assertTrue(title(select).endsWith("(0/1)"));

        ViewGroup actions = select.findViewById(R.id.actionLayout);
        // The first action opens the album screen, pointed at the button folder through its
        // dirPath extra.
        actions.getChildAt(0).performClick();
        Intent album = shadowOf(select).getNextStartedActivity();
        assertEquals(PictureDirActivity_.class.getName(), album.getComponent().getClassName());
        assertEquals(FileUtil.getButtonPath().getPath(), album.getStringExtra("dirPath"));

        // The second action, then a tap on row 1, then the last action and the dialog's
        // confirmation delete that button; the wait checks both the file and the list.
        actions.getChildAt(1).performClick();
        row(list, 1).performClick();
        actions.getChildAt(actions.getChildCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> !button.exists() && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void picturesComeFromTheAlbumOrTheServerShuffleAndAreRemoved() throws Exception {
        TestEnv.prefs().setString("idolId", "1");
        TestEnv.prefs().setString("memberId", "101");
        png(FileUtil.getBackgroundPath(), "20240101000000");
        LockerPictureSelectActivity_ select = Robolectric.buildActivity(LockerPictureSelectActivity_.class).setup().get();
        RecyclerView list = select.findViewById(R.id.pictureList);
        // One picture file plus one more row, the first of which holds the random-order switch,
        // makes two items.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        boolean random = TestEnv.prefs().getBoolean("randomImage");
        toggle(row(list, 0).findViewById(R.id.randomOrder));
        // The switch flips whatever value was stored, so the check holds from either starting
        // state.
        assertEquals(!random, TestEnv.prefs().getBoolean("randomImage"));

        // Album: folders, then the picked picture is cropped into the lock screen folder.
        ViewGroup actions = select.findViewById(R.id.actionLayout);
        actions.getChildAt(0).performClick();
        Intent album = shadowOf(select).getNextStartedActivity();
        assertEquals(PictureDirActivity_.class.getName(), album.getComponent().getClassName());
        PictureFile picked = new PictureFile();
        picked.setPath(Uri.fromFile(png(app.getCacheDir(), "photo.png")).toString());
        picked.setThumbUri(picked.getPath());
        // The crop screen is built by hand from the album intent's cropMode and dirPath plus a
        // parcel-wrapped list holding the picked picture, as if it had been chosen in the album.
        ActivityController<PictureCropActivity_> cropScreen = Robolectric.buildActivity(PictureCropActivity_.class, PictureCropActivity_.intent(app)
                .cropMode(album.getStringExtra("cropMode")).dirPath(album.getStringExtra("dirPath"))
                .items(Parcels.wrap(new ArrayList<>(Collections.singletonList(picked)))).get()).setup();
        PictureCropActivity_ crop = cropScreen.get();
        // Its spinner turns until the screen is gone, so frames run only as the clock moves meanwhile.
        ShadowChoreographer.setPaused(true);
        crop.findViewById(R.id.confirm).performClick();
        waitFor(crop::isFinishing);
        // The crop screen is torn down before frames resume, so its spinner no longer schedules
        // any.
        cropScreen.pause().stop().destroy();
        ShadowChoreographer.setPaused(false);
        // The crop result is handed to the select screen as the result of the album request; the
        // new file makes three rows.
        shadowOf(select).receiveResult(album, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        // Server pictures (/v1/lockscreen/pictures); saved files are named by the second.
        Thread.sleep(1000);
        // The one-second sleep above keeps the downloaded file from taking the cropped file's
        // name, since saved files are named by the second.
        LockerPictureDownloadActivity_ download = Robolectric.buildActivity(LockerPictureDownloadActivity_.class).setup().get();
        RecyclerView server = download.findViewById(R.id.pictureList);
        waitFor(() -> server.getAdapter().getItemCount() > 2);
        row(server, 1).findViewById(R.id.save).performClick();
        waitFor(() -> shadowOf(download).getResultCode() == Activity.RESULT_OK);
        // The select screen is told that a download finished, using its own request code, so it
        // reloads to four rows.
        shadowOf(select).callOnActivityResult(LockerPictureSelectActivity.REQUEST_DOWNLOAD, Activity.RESULT_OK, null);
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        actions.getChildAt(1).performClick();
        row(list, 1).performClick();
        actions.getChildAt(actions.getChildCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // The folder held three files (the first picture, the cropped one and the download);
        // deleting one row leaves three rows and two files.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && FileUtil.getBackgroundPath().list().length == 2);
    }

    @Test
    public void ilkoTabTurnsIlkoOnAndOpensItsPicturesAndButtons() throws Exception {
        ready();
        // tab(1) opens the config screen on its second tab through the deep link.
        LockerConfigActivity_ config = Robolectric.buildActivity(LockerConfigActivity_.class, tab(1)).setup().get();
        ShadowLooper.idleMainLooper();
        config.findViewById(R.id.ilkoUsage).performClick();
        Intent usage = shadowOf(config).getNextStartedActivity();
        LockerIlkoDescriptionActivity_ des = Robolectric.buildActivity(LockerIlkoDescriptionActivity_.class, usage).setup().get();
        // The ilko switch stores the ilcoOn preference and sets RESULT_OK; the config screen must
        // receive that result before it relabels the usage row.
        toggle(des.findViewById(R.id.ilkoOnOff));
        assertTrue(TestEnv.prefs().getBoolean("ilcoOn"));
        assertEquals(Activity.RESULT_OK, shadowOf(des).getResultCode());
        shadowOf(config).receiveResult(usage, Activity.RESULT_OK, null);
        assertEquals(config.getString(R.string.config_lockscreen_ilko_usage_true),
                ((TextView) config.findViewById(R.id.ilkoUsage).findViewById(R.id.text)).getText().toString());

        config.findViewById(R.id.ilkoPicture).performClick();
        Intent pictures = shadowOf(config).getNextStartedActivity();
        assertEquals(LockerPictureSelectActivity_.class.getName(), pictures.getComponent().getClassName());
        // Both the picture and the button screens are the same ones the lock screen settings use,
        // opened here with the isIlko extra set to true.
        assertTrue(pictures.getBooleanExtra("isIlko", false));
        config.findViewById(R.id.ilkoButton).performClick();
        Intent buttons = shadowOf(config).getNextStartedActivity();
        assertEquals(LockerButtonSelectActivity_.class.getName(), buttons.getComponent().getClassName());
        assertTrue(buttons.getBooleanExtra("isIlko", false));
    }

    @Test
    public void etcTabSystemLockWhiteListShortcutAppsAndMessageUpdate() throws Exception {
        ready();
        LockerConfigActivity_ config = Robolectric.buildActivity(LockerConfigActivity_.class, tab(2)).setup().get();
        ShadowLooper.idleMainLooper();

        // The system lock screen's set button must send the platform's set-new-password action.
        config.findViewById(R.id.systemLock).performClick();
        LockerConfigSystemLockActivity_ system = Robolectric.buildActivity(LockerConfigSystemLockActivity_.class,
                shadowOf(config).getNextStartedActivity()).setup().get();
        system.findViewById(R.id.set).performClick();
        assertEquals("android.app.action.SET_NEW_PASSWORD", shadowOf(system).getNextStartedActivity().getAction());

        // No known task killer is installed, so the white list shows its empty page.
        config.findViewById(R.id.whiteList).performClick();
        LockerConfigWhiteListActivity_ white = Robolectric.buildActivity(LockerConfigWhiteListActivity_.class,
                shadowOf(config).getNextStartedActivity()).setup().get();
        white.findViewById(R.id.set).performClick();
        waitFor(() -> white.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WhiteListEmptyFragment);

        // Shortcut apps: pick two installed apps, move the second up, swipe one away.
        installApp("com.example.maps");
        installApp("com.example.music");
        config.findViewById(R.id.lockerApp).performClick();
        Intent appsIntent = shadowOf(config).getNextStartedActivity();
        LockerAppActivity_ apps = Robolectric.buildActivity(LockerAppActivity_.class, appsIntent).setup().get();
        // The first action opens a dialog of apps; its RecyclerView is found by searching the
        // dialog's view tree, rows 0 and 1 are tapped, and the positive button saves two apps.
        apps.<ViewGroup>findViewById(R.id.actionLayout).getChildAt(0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView choices = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        row(choices, 0).performClick();
        row(choices, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        RecyclerView saved = apps.findViewById(R.id.appList);
        waitFor(() -> saved.getAdapter().getItemCount() == 2);
        // Remembered before the drag so the wait can check that it moved to index 0 in the stored
        // order.
        String second = storedApps().get(1);
        // Dragging row 1 up by one and a half row heights carries it past row 0; for example, rows
        // 100 px high move 150 px up.
        drag(saved, 1, false, 0, -row(saved, 1).getHeight() * 1.5f);
        waitFor(() -> second.equals(storedApps().get(0)));
        // A swipe to the right across 90% of the list's width removes row 0 from storage.
        drag(saved, 0, true, saved.getWidth() * 0.9f, 0);
        waitFor(() -> storedApps().size() == 1);
        // The result tells the config screen that apps were set, so its label switches to the on
        // text.
        shadowOf(config).receiveResult(appsIntent, Activity.RESULT_OK, null);
        assertEquals(config.getString(R.string.config_lockscreen_extra_app_shortcut_on),
                ((TextView) config.findViewById(R.id.lockerApp).findViewById(R.id.text)).getText().toString());

        // Update messages now.
        config.findViewById(R.id.messageUpdated).performClick();
        // Confirming the update dialog runs the update; a stored time above zero and a label other
        // than the none text show that it finished.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> TestEnv.prefs().getLong("messageUpdatedTime") > 0);
        assertFalse(config.getString(R.string.config_lockscreen_extra_message_updated_none).equals(
                ((TextView) config.findViewById(R.id.messageUpdated).findViewById(R.id.text)).getText().toString()));
    }

    /** Call name and gender already set, as after the first setup. */
    private static void ready() {
        // These two values let the config screen skip the description screen that the first test
        // walks through.
        TestEnv.prefs().setString("userName", "Sam");
        TestEnv.prefs().setString("customMessageGender", "f");
    }

    private void fetchMessages() throws Exception {
        // Builds the update intent through the service's generated intent builder and runs it.
        runMessageService(LockerMessageService_.intent(app).update().get());
    }

    private void runMessageService(Intent update) throws Exception {
        // onHandleIntent is called directly after the service is created, so no start command is
        // involved; the wait then polls Realm until at least one BasicMessage exists, opening and
        // closing a Realm instance on each poll.
        Robolectric.buildService(LockerMessageService_.class, update).create().get().onHandleIntent(update);
        waitFor(() -> {
            Realm realm = Realm.getDefaultInstance();
            long count = realm.where(BasicMessage.class).count();
            realm.close();
            return count > 0;
        });
    }

    /**
     * Writes a blank 32x48 PNG at quality 100 and returns the file, for tests that need a real
     * picture on disk.
     */
    private static File png(File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(32, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The toolbar title, whose suffix carries counts such as (1/1).
     */
    private static String title(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.toolbarTitle)).getText().toString();
    }

    /** The row at an adapter position, laid out on a phone-sized screen. */
    private static View row(RecyclerView list, int position) {
        // Measured and laid out at exactly 1080x1920 so the list binds holders for visible rows; a
        // position with no bound holder makes the lookup return null and this line throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent tab(int tab) {
        // A VIEW intent carrying the tab as a query parameter, for example tab=2 for the etc tab,
        // pinned to the config activity by setClass.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("melvora://lockscreen?tab=" + tab)).setClass(app, LockerConfigActivity_.class);
    }

    private void installApp(String packageName) {
        // Registers a Main activity with a MAIN/LAUNCHER filter so that package manager queries
        // for launchable apps return the package.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
    }

    private static List<String> storedApps() {
        Realm realm = Realm.getDefaultInstance();
        // Rows are sorted by order ascending and mapped to global package names; the list is built
        // before close, so it holds plain strings.
        List<String> names = realm.where(LockerApp.class).sort("order", Sort.ASCENDING).findAll().stream()
                .map(LockerApp::getGlobalPackageName).collect(Collectors.toList());
        realm.close();
        return names;
    }

    /** Puts a finger on a row, picks it up as the app's touch helper does (drag or swipe), moves by (dx, dy) and lets go. */
    private static void drag(RecyclerView list, int position, boolean swipe, float dx, float dy) {
        // The gesture starts at the centre of the row's view, and every event shares one down
        // time, as a single gesture needs.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        float x = holder.itemView.getLeft() + holder.itemView.getWidth() / 2f;
        float y = holder.itemView.getTop() + holder.itemView.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Frames run only as the clock moves, so the helper's edge scrolling cannot repeat without end.
        ShadowChoreographer.setPaused(true);
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The list's first item decoration is cast to the touch helper, so the helper must be the
        // first decoration the list has.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        if (swipe) {
            helper.startSwipe(holder);
        } else {
            helper.startDrag(holder);
        }
        // Ten moves of one tenth each, advancing 16 ms of looper time after each; for example, dy
        // = -150 goes -15, -30 and so on down to -150.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Forty rounds of 16 ms (640 ms) let the release animation and any reorder or removal
        // finish before frames resume.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        ShadowChoreographer.setPaused(false);
    }

    private static <T extends View> T first(View view, Class<T> type) {
        // Depth-first search in child order that returns the first match; it returns null when
        // nothing in the tree matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs a scheduled job the way the job library's platform service does. */
    private static void runJob(JobRequest request) {
        // The job id ties this runner to the request; markStarting is called before
        // executeJobRequest, and null is passed as its second argument.
        JobProxy.Common common = new JobProxy.Common(Robolectric.setupService(PlatformJobService.class), new JobCat("LockerTest"), request.getJobId());
        common.markStarting(request);
        common.executeJobRequest(request, null);
    }

    /** A user's tap on an on/off row's switch. */
    private static void toggle(View row) {
        View onoff = row.findViewById(R.id.onoff);
        // The down event at (0, 0) goes to the switch before performClick, so any touch listener
        // on it runs as it would for a tap; no up event is sent.
        onoff.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        onoff.performClick();
    }

    /** Picks an entry of the latest list dialog. */
    private static void pick(int position) {
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.items_list);
        // The row's view comes from the adapter, and its position also serves as the id; idling
        // lets the work posted by the dialog's click run.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        ShadowLooper.idleMainLooper();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time is 0 and event time is now, with coordinates relative to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** Lets the app's background calls finish (up to 10 s), running the main looper meanwhile. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms real sleep plus 16 ms of looper time; the final assert fails
        // the test if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }
}
