package com.ixravex.melvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;

import com.ixravex.melvora.receiver.ScreenReceiver;
import com.ixravex.melvora.service.ScreenService;
import com.ixravex.melvora.util.FlagPrefs;
import com.ixravex.melvora.view.LockScreenLayout2;
import com.ixravex.melvora.view.ScreenPagerView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

/** The older (version-1/2) lock screen chain: screen off opens LockScreen2, whose unlock button closes it. */
@RunWith(RobolectricTestRunner.class)
public class LockChainTest {

    @Test
    public void screenOffOpensLockScreen2AndUnlockClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        FlagPrefs.putBoolean(app, "lockScreenOn", true);
        Robolectric.buildService(ScreenService.class).create();

        // The ScreenReceiver that the service registers in code (Android delivers screen-off only
        // to receivers registered in code).
        BroadcastReceiver receiver = null;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.broadcastReceiver instanceof ScreenReceiver) receiver = w.broadcastReceiver;
        }
        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreen2.class.getName(), next.getComponent().getClassName());

        LockScreen2 lock = Robolectric.buildActivity(LockScreen2.class, next).setup().get();
        assertTrue(lock.findViewById(R.id.screenPager) instanceof ScreenPagerView2);
        assertTrue(lock.findViewById(R.id.screenLayout) instanceof LockScreenLayout2);
        // The layout's fourth ring button reports code 3: unlock.
        lock.onResult(3, null);
        assertTrue(lock.isFinishing());
    }
}
