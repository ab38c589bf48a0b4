package com.ixravex.melvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.ixravex.melvora.receiver.ScreenReceiver;
import com.ixravex.melvora.service.ScreenService;
import com.ixravex.melvora.util.AppPreferences;
import com.ixravex.melvora.util.FlagPrefs;
import com.ixravex.melvora.util.IntPrefs;
import com.ixravex.melvora.view.BaseMessageView;
import com.ixravex.melvora.view.LockScreenLayout2;
import com.ixravex.melvora.view.MessageViewFactory;
import com.ixravex.melvora.view.ScreenPagerView2;
import com.melvora.mqtt.MqttService2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The older (version-1/2) lock screen chain: screen off opens LockScreen2, whose ring shows the chosen
 * shortcuts and whose unlock button closes it. */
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

        // Fresh install, no shortcut apps chosen: holding the centre image opens the ring and moving
        // onto the third button opens the shortcut preview (default 320x470 mdpi screen: centre
        // (160,366), third button (212,275)); the layout still draws.
        LockScreenLayout2 layout = lock.findViewById(R.id.screenLayout);
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 366, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 212, 275, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Bitmap drawn = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(drawn));
        // Choosing this app as a shortcut (as the shortcut settings screen saves and announces it)
        // puts its launcher icon above the button.
        AppPreferences.putString(app, "notibarAppSelected", "[{\"appName\":\"Melvora\",\"packageName\":\"com.ixravex.melvora\","
                + "\"activityName\":\"com.ixravex.melvora.activity.MainActivity_\",\"globalPackageName\":\"com.ixravex.melvora\"}]");
        app.sendBroadcast(new Intent("com.ixravex.melvora.AppShortcutSelectActivity.APP_SHORTCUT_CHANGED"));
        ShadowLooper.idleMainLooper();
        drawn = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(drawn));
        assertTrue(shadowOf(drawn).getDescription().contains("drawable/ic_launcher"));

        // The layout's fourth ring button reports code 3: unlock.
        lock.onResult(3, null);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void aConnectionLostAfterMqttService2IsDestroyedDoesNotReconnect() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MqttService2> controller = Robolectric.buildService(MqttService2.class).create();
        controller.destroy();

        // The broker's drop reaches the callback on the client's thread after shutdown let go of the client.
        controller.get().connectionLost();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("Disconnected", sent.get(sent.size() - 1).getStringExtra("com.melvora.mqtt.STATUS_MSG"));
    }

    @Test
    public void aSecondMessageKeepsTheBalloonItsFullTime() {
        // The WeChat-look balloon (message form 5) on the lock screen, hiding itself 3 seconds after
        // each message; the second message comes 2 seconds after the first.
        Application app = RuntimeEnvironment.getApplication();
        IntPrefs.putInt(app, "messageFadeDurtaion", 3);
        LockScreen2 lock = Robolectric.buildActivity(LockScreen2.class).setup().get();
        BaseMessageView balloon = MessageViewFactory.create(lock, 5);
        ((LockScreenLayout2) lock.findViewById(R.id.screenLayout)).addView(balloon);
        balloon.animateVisibility(true);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        balloon.animateVisibility(true);
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(View.VISIBLE, balloon.getVisibility());
        // Its own 3 seconds and the half-second fade later, it is gone.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(View.GONE, balloon.getVisibility());
    }
}
