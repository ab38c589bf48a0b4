/*
 * Builds version-3 screens under Robolectric and checks what each opens, shows or starts. Tests
 * seed preferences through TestEnv and build the screens. Where work finishes after the test
 * thread moves on, they poll in 20 ms sleeps while idling the main looper, up to a fixed count.
 * The loaded helper takes the bitmap out of an ImageView even when a cross-fade wraps it.
 * pressDebugButton opens the debug screen, calls its private populateList through reflection to
 * fill the rows the password would unlock, and clicks the button in each row whose title matches.
 * Started activities and services are read from Robolectric shadows rather than run.
 */
package com.ixravex.melvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.activity.ConfigLockScreenActivity_;
import com.ixravex.melvora.activity.FanLetterChargeHistoryActivity_;
import com.ixravex.melvora.activity.FanLetterInboxActivity_;
import com.ixravex.melvora.activity.FanLetterWriteCompleteActivity_;
import com.ixravex.melvora.activity.MainActivity3_;
import com.ixravex.melvora.activity.NotificationActionActivity_;
import com.ixravex.melvora.activity.ProfileActivity3_;
import com.ixravex.melvora.activity.TwiceActivity;
import com.ixravex.melvora.activity.TwiceActivity_;
import com.ixravex.melvora.model.response.FanLetterPostResponse;
import com.ixravex.melvora.service.LockerMessageService_;
import com.ixravex.melvora.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;

/** Older (version-3) screens open with their layouts: from the older main screen, the older profile with its hidden debug screen, and the fan letter screens; the capture notification's share action hands the capture on. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    @Test
    public void olderMainOpensOlderLockScreenSettings() throws Exception {
        TestEnv.onboarded();
        // These values are stored before the main screen is built, so it reads them during setup.
        TestEnv.prefs().setBoolean("completeTutorial3", true);
        TestEnv.prefs().setString("userName", "Mina");
        TestEnv.prefs().setString("customMessageGender", "f");

        MainActivity3_ main = Robolectric.buildActivity(MainActivity3_.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.mainList);
        // Measuring and laying out at 1080 by 1920 binds rows, so findViewHolderForAdapterPosition
        // returns a holder instead of null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 0 is the banner header; the first item is the lock screen.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfigLockScreenActivity_.class.getName(), next.getComponent().getClassName());

        // The intent the main screen started is reused to build the settings screen, so it gets
        // the same extras.
        ConfigLockScreenActivity_ config = Robolectric.buildActivity(ConfigLockScreenActivity_.class, next).setup().get();
        assertNotNull(config.findViewById(R.id.configTab));
        assertEquals(config.getString(R.string.config_lockscreen), ((TextView) config.findViewById(R.id.toolbarTitle)).getText().toString());
    }

    @Test
    public void olderProfileOpensAndTenIconTapsOpenTheDebugScreen() throws Exception {
        TestEnv.onboarded();
        ProfileActivity3_ profile = Robolectric.buildActivity(ProfileActivity3_.class, new Intent()).setup().get();
        TextView nickname = profile.findViewById(R.id.nickname);
        // Polls until the nickname starts with Fan, at most 300 rounds of 20 ms, because the
        // profile fills it in after setup.
        for (int i = 0; i < 300 && !nickname.getText().toString().startsWith("Fan"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(nickname.getText().toString().startsWith("Fan"));

        // Ten clicks on the icon start the debug screen, and the next started activity is then
        // checked for it.
        for (int i = 0; i < 10; i++) {
            profile.findViewById(R.id.icon).performClick();
        }
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(TwiceActivity_.class.getName(), next.getComponent().getClassName());
        TwiceActivity_ twice = Robolectric.buildActivity(TwiceActivity_.class, next).setup().get();
        assertNotNull(twice.findViewById(R.id.container));
        // The password box opens with the screen; a wrong password closes it.
        Dialog password = ShadowDialog.getLatestDialog();
        assertTrue(password.isShowing());
        // button1 is the dialog's positive button; pressing it with nothing typed counts as a
        // wrong password, and the screen is finishing once the looper runs.
        password.findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(twice.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void letterSentScreenRoundsTheIconAndBlursTheBackground() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "member.png");
        // The 120 by 120 PNG is fully red and opaque, so any clear pixel in the shown icon comes
        // from the rounding.
        Bitmap red = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FanLetterPostResponse.AfterMessage after = new FanLetterPostResponse.AfterMessage();
        after.setIcon(png.getAbsolutePath());
        after.setTo("Hana");
        after.setMessage("Thank you for your letter!");
        Intent intent = FanLetterWriteCompleteActivity_.builder(RuntimeEnvironment.getApplication())
                .afterMessage(Parcels.wrap(after)).get();

        FanLetterWriteCompleteActivity_ done = Robolectric.buildActivity(FanLetterWriteCompleteActivity_.class, intent).setup().get();
        ImageView icon = done.findViewById(R.id.icon);
        ImageView background = done.findViewById(R.id.background);
        // Waits for both images, which Glide loads after setup returns; loaded returns null until
        // a bitmap drawable is in place.
        for (int i = 0; i < 300 && (loaded(icon) == null || loaded(background) == null); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The icon's rounded corner is clear; the blurred background fills its corner.
        assertEquals(0, Color.alpha(loaded(icon).getPixel(0, 0)));
        assertEquals(255, Color.alpha(loaded(background).getPixel(0, 0)));
    }

    @Test
    public void fanLetterBoxStartsItsForwardedScreenOnlyOnce() throws Exception {
        TestEnv.onboarded();
        Intent forward = new Intent(RuntimeEnvironment.getApplication(), FanLetterChargeHistoryActivity_.class);
        // The moveTo extra carries a whole intent, which the box starts when it opens.
        Intent intent = FanLetterInboxActivity_.builder(RuntimeEnvironment.getApplication()).get().putExtra("moveTo", forward);

        ActivityController<FanLetterInboxActivity_> box = Robolectric.buildActivity(FanLetterInboxActivity_.class, intent).setup();
        assertEquals(FanLetterChargeHistoryActivity_.class.getName(),
                shadowOf(box.get()).getNextStartedActivity().getComponent().getClassName());
        // Turning the phone recreates the box; the forwarded screen is already open.
        box.recreate();
        assertNull(shadowOf(box.get()).getNextStartedActivity());
    }

    /** The bitmap Glide put in the view, under its cross-fade. */
    private static Bitmap loaded(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Under a cross-fade, layer 1 is the incoming image, so the bitmap is taken from index 1.
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        // Any other drawable, including none, yields null, which the polling loops read as not
        // loaded yet.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    @Test
    public void captureNotificationSharesTheCaptureThroughTheFileProvider() throws Exception {
        TestEnv.freshFileProvider();
        // The capture goes in the gallery path with one byte of 7, read back through the content
        // URI to show the provider serves this very file.
        File capture = new File(FileUtil.getGalleryPath(), "capture_shared.jpg");
        Files.write(capture.toPath(), new byte[]{7});
        Intent tap = NotificationActionActivity_.intent(RuntimeEnvironment.getApplication())
                .action("com.ixravex.melvora.activity.NotificationActionActivity.FANLETTER_CAPTURE_SHARE")
                .path(capture.getPath()).get();

        // Only create is run because the share action starts its send intent during creation, and
        // unlike the photo wall, the send intent is started directly rather than inside a chooser.
        NotificationActionActivity_ action = Robolectric.buildActivity(NotificationActionActivity_.class, tap).create().get();

        Intent send = shadowOf(action).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try (InputStream in = action.getContentResolver().openInputStream(stream)) {
            assertEquals(7, in.read());
        }
    }

    @Test
    public void debugScreenMessageUpdateAsksForTheMessages() throws Exception {
        TwiceActivity_ twice = pressDebugButton("메시지 업데이트");
        ShadowLooper.idleMainLooper();
        // The button starts a service rather than an activity, so the start is read from the
        // application's shadow.
        Intent update = shadowOf(twice.getApplication()).getNextStartedService();
        assertEquals(LockerMessageService_.class.getName(), update.getComponent().getClassName());
        assertEquals(LockerMessageService_.ACTION_UPDATE, update.getAction());
    }

    @Test
    public void debugScreenCampaignUpdateSaysItIsDone() throws Exception {
        TwiceActivity_ twice = pressDebugButton("잠금화면 캠페인 업데이트");
        // The update runs on a background thread; its report is a toast.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("캠페인 업데이트 완료 LogTracer앱에서 내용 확인", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the debug screen with the list the right password opens, and presses the button of the row with this title. */
    private static TwiceActivity_ pressDebugButton(String title) throws Exception {
        TwiceActivity_ twice = Robolectric.buildActivity(TwiceActivity_.class, new Intent()).setup().get();
        // populateList is private and declared on TwiceActivity, the parent of the generated
        // subclass, so it is looked up there and made accessible.
        Method populateList = TwiceActivity.class.getDeclaredMethod("populateList");
        populateList.setAccessible(true);
        populateList.invoke(twice);
        ViewGroup list = twice.findViewById(R.id.container);
        // The button of every matching row is clicked, not only the first; a title that matches no
        // row clicks nothing, and the caller's assertions then fail.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString())) {
                list.getChildAt(i).findViewById(R.id.button).performClick();
            }
        }
        return twice;
    }
}
