/*
 * Checks in Robolectric that the splash screen shows its logo layout, shows its container once a
 * second of main-looper time has passed, and that its start button opens the tutorial and finishes
 * the splash.
 */
package com.ixravex.melvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The older version's splash screen (SplashActivity). */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void startButtonLeadsToTutorial() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.findViewById(R.id.melvoraLogoLayout));
        View start = splash.findViewById(R.id.start);

        // Runs one second of the main looper's clock so delayed posts come due; the container is
        // checked only after that.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.container).getVisibility());

        start.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
        // Starting the tutorial is not enough; the splash must also finish itself.
        assertTrue(splash.isFinishing());
    }
}
