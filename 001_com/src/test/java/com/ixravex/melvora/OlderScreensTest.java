package com.ixravex.melvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.activity.ConfigLockScreenActivity_;
import com.ixravex.melvora.activity.MainActivity3_;
import com.ixravex.melvora.activity.ProfileActivity3_;
import com.ixravex.melvora.activity.TwiceActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Older (version-3) screens open with their layouts: from the older main screen, and the older profile with its hidden debug screen. */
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

    @Test
    public void olderProfileOpensAndTenIconTapsOpenTheDebugScreen() throws Exception {
        TestEnv.onboarded();
        ProfileActivity3_ profile = Robolectric.buildActivity(ProfileActivity3_.class, new Intent()).setup().get();
        TextView nickname = profile.findViewById(R.id.nickname);
        for (int i = 0; i < 300 && !nickname.getText().toString().startsWith("Fan"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(nickname.getText().toString().startsWith("Fan"));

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
        password.findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(twice.isFinishing());
    }
}
