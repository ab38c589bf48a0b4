package com.ixravex.melvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixravex.melvora.activity.InitActivity_;
import com.ixravex.melvora.activity.MainActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The app's start from its launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallLauncherStartEndsOnInit() {
        // A fresh install: drop the user that an earlier test left in BaseApp's static.
        BaseApp.setMyInfo(null);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<MainActivity_> main = Robolectric.buildActivity(MainActivity_.class, launch).setup();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(InitActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(main.get().isFinishing());
    }
}
