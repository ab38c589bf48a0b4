/*
 * Drives the version-3 lock screen activity under Robolectric. After onboarding and a storage
 * grant, the screen is built and the test polls until the clock text and the picture pager's
 * adapter are filled in. It then sends a down, move and up touch sequence to the icon and checks
 * that the main activity is the next one started.
 */
package com.ixravex.melvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixravex.melvora.activity.LockScreenActivity3_;
import com.ixravex.melvora.activity.MainActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The older (version-3) lock screen opens with its layout over the current locker presenter. */
@RunWith(RobolectricTestRunner.class)
public class LockScreen3Test {

    @Test
    public void olderLockScreenShowsClockAndPagerThenUnlocksHome() throws Exception {
        TestEnv.onboarded();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        LockScreenActivity3_ screen = Robolectric.buildActivity(LockScreenActivity3_.class).setup().get();
        TextView time = screen.findViewById(R.id.time);
        ViewPager pager = screen.findViewById(R.id.imagePager);
        // Polls up to 500 times, sleeping 20 ms of real time and advancing the main looper 16 ms
        // each round, so background loading has about 10 seconds to finish; the asserts below fail
        // if it never does.
        for (int i = 0; i < 500 && (time.getText().length() == 0 || pager.getAdapter() == null); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertTrue(time.getText().length() > 0);
        assertTrue(((TextView) screen.findViewById(R.id.date)).getText().length() > 0);
        assertTrue(pager.getAdapter().getCount() > 0);

        // Dragging the icon onto the home target in the bottom left corner unlocks into Main.
        View icon = screen.findViewById(R.id.icon);
        DisplayMetrics metrics = screen.getResources().getDisplayMetrics();
        // The finger ends 40 dp from the left edge and 60 dp above the bottom; for example, at
        // density 1 on a 470 px tall screen it ends at (40, 410).
        float x = 40 * metrics.density;
        float y = metrics.heightPixels - 60 * metrics.density;
        // The drag starts from the horizontal centre at the same height, so only the x coordinate
        // changes during the move.
        icon.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, metrics.widthPixels / 2f, y, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(MainActivity_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
