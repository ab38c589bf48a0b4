package com.ixravex.melvora;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.ListView;

import com.ixravex.melvora.util.AppPreferences;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An older root-package screen opens with its layout: the app shortcuts list, reordered by a drop,
 * and the video search.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderRootScreensTest {

    @Test
    public void appShortcutsShowTheStoredAppsAndKeepTheNewOrder() throws Exception {
        TestEnv.server();
        Context app = RuntimeEnvironment.getApplication();
        AppPreferences.putString(app, "notibarAppSelected", "["
                + "{\"appName\":\"Clock\",\"packageName\":\"com.clock\",\"activityName\":\"com.clock.Main\",\"globalPackageName\":\"com.clock\"},"
                + "{\"appName\":\"Music\",\"packageName\":\"com.music\",\"activityName\":\"com.music.Main\",\"globalPackageName\":\"com.music\"}]");

        AppShortcutSelectActivity screen = Robolectric.buildActivity(AppShortcutSelectActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(screen.getString(R.string.app_shortcut_settings), screen.getTitle().toString());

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
        assertEquals("2a42b3e2848647dea4274ab20bff1559", screen.query);
        assertEquals("2a42b3e2848647dea4274ab20bff1559", screen.getTitle().toString());
    }
}
