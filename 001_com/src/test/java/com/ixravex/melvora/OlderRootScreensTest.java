/*
 * Opens older root-package screens under Robolectric and checks their state after setup and after
 * one user action. The shortcut test seeds a JSON array of two apps in preferences, builds the
 * screen, and checks that a drop from position 0 to 1 rewrites the stored array in the new order.
 * The video search tests read the query the screen derived and send synthetic touches to list rows
 * through the tap helper. The photo wall test writes a one-byte file into the image cache, asks
 * the wall to share it, and reads that byte back through the content URI in the chooser's wrapped
 * send intent.
 */
package com.ixravex.melvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ixravex.melvora.data.Photo;
import com.ixravex.melvora.data.YouTubeData;
import com.ixravex.melvora.util.AppPreferences;
import com.ixravex.melvora.util.FileUtil;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * An older root-package screen opens with its layout: the app shortcuts list, reordered by a drop,
 * the video search, and the photo wall sharing a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderRootScreensTest {

    @Test
    public void appShortcutsShowTheStoredAppsAndKeepTheNewOrder() throws Exception {
        TestEnv.server();
        Context app = RuntimeEnvironment.getApplication();
        // Each entry is a JSON object with four string fields; the test reads only appName back.
        AppPreferences.putString(app, "notibarAppSelected", "["
                + "{\"appName\":\"Clock\",\"packageName\":\"com.clock\",\"activityName\":\"com.clock.Main\",\"globalPackageName\":\"com.clock\"},"
                + "{\"appName\":\"Music\",\"packageName\":\"com.music\",\"activityName\":\"com.music.Main\",\"globalPackageName\":\"com.music\"}]");

        AppShortcutSelectActivity screen = Robolectric.buildActivity(AppShortcutSelectActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        // Two stored entries give exactly two adapter rows.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(screen.getString(R.string.app_shortcut_settings), screen.getTitle().toString());

        // Dropping row 0 at index 1 turns Clock, Music into Music, Clock, and the saved preference
        // string is parsed directly rather than trusting the adapter.
        screen.onDrop(0, 1);
        JSONArray saved = new JSONArray(AppPreferences.getString(app, "notibarAppSelected"));
        assertEquals("Music", saved.getJSONObject(0).getString("appName"));
        assertEquals("Clock", saved.getJSONObject(1).getString("appName"));
    }

    @Test
    public void videoSearchOpensOnAFreshInstallWithTheIdolAsItsQuery() throws Exception {
        // No member names are stored, so the search falls back to the idol.
        AppPreferences.putString(RuntimeEnvironment.getApplication(), "idolId", "2a42b3e2848647dea4274ab20bff1559");

        YoutubeActivity2 screen = Robolectric.buildActivity(YoutubeActivity2.class).setup().get();
        // With no member names stored, the idol id itself becomes both the query and the title.
        assertEquals("2a42b3e2848647dea4274ab20bff1559", screen.query);
        assertEquals("2a42b3e2848647dea4274ab20bff1559", screen.getTitle().toString());
    }

    @Test
    public void videoSearchOpensATappedVideoAndNotTheLoadingRow() throws Exception {
        YoutubeActivity2 screen = Robolectric.buildActivity(YoutubeActivity2.class).setup().get();
        YouTubeData video = new YouTubeData();
        video.id = "v1";
        video.title = "Mina dance";
        video.url = "http://www.youtube.com/watch?v=v1";
        video.thumbnail = "";
        screen.adapter.add(video);
        // Idling the main looper lets the list lay out its child rows before the taps look them
        // up.
        ShadowLooper.idleMainLooper();
        ListView list = screen.findViewById(R.id.list);

        // Row 1 is the loading row below the one video.
        tap(list, 1);
        assertNull(shadowOf(screen).getNextStartedActivity());
        // No app here takes vnd.youtube, so the video opens at its web address.
        tap(list, 0);
        assertEquals("http://www.youtube.com/watch?v=v1", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    private static void tap(ListView list, int position) {
        // getChildAt counts only visible children, so the adapter position is shifted by the first
        // visible one; with the list at its top, position 1 is child 1.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // The point is the row's centre in the list's frame: y adds the row's top, and x assumes
        // the row starts at the list's left edge.
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point, 50 ms apart, form a click, and the one-second idle
        // runs the click callbacks the list posts.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void photowallSharesADownloadedPictureThroughTheFileProvider() throws Exception {
        TestEnv.server();
        TestEnv.freshFileProvider();
        PhotowallActivity_ wall = Robolectric.buildActivity(PhotowallActivity_.class).setup().get();
        // The file sits in the image cache dir set up with the fresh provider, and its single byte
        // of 7 is later read back through the content URI.
        File image = new File(FileUtil.imageCacheDir(wall), "photowall_shared");
        Files.write(image.toPath(), new byte[]{7});

        // The download's answer for "share" (position 1).
        wall.handleImage(1, new Photo(image), image);
        ShadowLooper.idleMainLooper();

        // The started activity is a chooser whose EXTRA_INTENT holds the real send intent, so the
        // stream and grant flag are read from that inner intent.
        Intent send = shadowOf(wall).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Masking with the flag checks that the read grant is set, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try (InputStream in = wall.getContentResolver().openInputStream(stream)) {
            assertEquals(7, in.read());
        }
    }
}
