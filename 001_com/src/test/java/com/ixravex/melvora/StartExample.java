/*
 * Starts the app from its launch intent with native graphics, follows each activity that the
 * current screen starts until one starts nothing, and records that last screen. Each new activity
 * is built with the intent that started it, and the main looper is idled so startup posts run. The
 * last window's visible texts go to target/start/screen.txt after the activity's class name, and
 * TestEnv.picture draws the window to screen.png.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.PrintWriter;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the launcher activity that the manifest names, lets the
 * main looper run, follows the screens it opens, and writes what the last one shows to
 * target/start/ (screen.txt with its visible texts, screen.png of its window).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        // The package manager's launch intent names the launcher activity that the manifest
        // declares, and its class is loaded by that name.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ShadowLooper.idleMainLooper();
        Intent next;
        // Each getNextStartedActivity call removes the intent it returns, so the loop stops at the
        // first screen that started nothing, and that screen is the one recorded.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            ShadowLooper.idleMainLooper();
        }

        File dir = new File("target/start");
        // mkdirs returns false when the directory already exists, and the result is not needed.
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        try (PrintWriter out = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
            out.println(activity.getClass().getName());
            texts(root, out);
        }
        TestEnv.picture(activity, new File(dir, "screen.png"));
        System.out.println("Start screen: " + activity.getClass().getName() + " -> " + dir.getAbsolutePath());
    }

    /**
     * Writes, depth first in child order, the text of each non-empty TextView whose own visibility
     * is VISIBLE. A GONE or INVISIBLE group cuts off its whole subtree, and Buttons and EditTexts
     * extend TextView, so their texts are written too.
     */
    private static void texts(View view, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
