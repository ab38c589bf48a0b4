package com.ixravex.melvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.activity.ConfigLockScreenActivity_;
import com.ixravex.melvora.activity.MainActivity3_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The older (version-3) main screen opens an older screen with its layout. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    @Test
    public void olderMainOpensOlderLockScreenSettings() throws Exception {
        TestEnv.onboarded();
        TestEnv.prefs().setBoolean("completeTutorial3", true);
        TestEnv.prefs().setString("userName", "Mina");
        TestEnv.prefs().setString("customMessageGender", "f");

        MainActivity3_ main = Robolectric.buildActivity(MainActivity3_.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.mainList);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 0 is the banner header; the first item is the lock screen.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfigLockScreenActivity_.class.getName(), next.getComponent().getClassName());

        ConfigLockScreenActivity_ config = Robolectric.buildActivity(ConfigLockScreenActivity_.class, next).setup().get();
        assertNotNull(config.findViewById(R.id.configTab));
        assertEquals(config.getString(R.string.config_lockscreen), ((TextView) config.findViewById(R.id.toolbarTitle)).getText().toString());
    }
}
