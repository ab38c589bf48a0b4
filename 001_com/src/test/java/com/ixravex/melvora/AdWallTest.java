package com.ixravex.melvora;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tnkfactory.ad.AdWallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The TNK ad wall against the ad server's stand-in, which serves no ad. */
@RunWith(RobolectricTestRunner.class)
public class AdWallTest {

    @Test
    public void adWallShowsAnEmptyList() throws Exception {
        System.setProperty("tnk.serverUrl", "http://localhost:" + TestEnv.server() + "/tnk/.ad");
        Intent intent = new Intent().putExtra("extra_adwall_title", "Free points");
        AdWallActivity wall = Robolectric.buildActivity(AdWallActivity.class, intent).setup().get();

        // The wall's views are built in code: 1 the title, 2 the list, whose header row's text
        // (id 1) is set when the server's answer arrives.
        ListView list = wall.findViewById(2);
        TextView header = list.getChildAt(0) == null ? null : list.getChildAt(0).findViewById(1);
        for (int i = 0; i < 250 && (header == null || header.getText().length() == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            header = list.getChildAt(0) == null ? null : list.getChildAt(0).findViewById(1);
        }
        assertEquals("Free points", ((TextView) wall.findViewById(1)).getText().toString());
        assertEquals("Install or run one of the apps below to receive free points.", header.getText().toString());
        // Only the header and the copyright footer: no ad rows.
        assertEquals(2, list.getAdapter().getCount());
    }
}
