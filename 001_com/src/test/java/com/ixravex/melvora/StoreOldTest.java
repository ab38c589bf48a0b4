/*
 * Two checks of older store screens against the test server that TestEnv.server prepares. The
 * first builds the item screen from an intent carrying a purchasable item, raises the quantity to
 * 2 with the plus button, and expects the purchase screen's intent to carry quantity 2. The second
 * swaps in a WebView that records whether loadUrl runs on the main looper, calls the bridge's moji
 * from a separate thread with a 401 result, and expects exactly one reload of the login page, made
 * on the main thread.
 */
package com.ixravex.melvora;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.TextView;

import com.ixravex.melvora.data.StoreItem;
import com.ixravex.melvora.webkit.MelvoraWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The older store's item screen opens with its layout and hands the chosen quantity to the purchase page; its
 * account screen takes the login page's report of a failed login.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreOldTest {

    @Test
    public void itemScreenOpensThePurchasePageWithTheQuantity() throws Exception {
        TestEnv.server();
        StoreItem item = new StoreItem();
        item.setName("Light stick");
        item.setPrice("300");
        item.setPurchasable(true);
        Intent intent = StoreItemActivity_.intentFor(RuntimeEnvironment.getApplication()).item(item).get();

        StoreItemActivity_ screen = Robolectric.buildActivity(StoreItemActivity_.class, intent).setup().get();
        assertEquals("Light stick", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        screen.findViewById(R.id.quantity_plus).performClick();
        // A single press of plus must yield 2, so the quantity starts at 1.
        assertEquals("2", ((TextView) screen.findViewById(R.id.quantity)).getText().toString());
        screen.findViewById(R.id.purchase).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(StorePurchaseActivity_.class.getName(), next.getComponent().getClassName());
        // 0 is the fallback for a missing extra, so an intent without the quantity fails here.
        assertEquals(2, next.getIntExtra("quantity", 0));
    }

    @Test
    public void accountScreenReloadsTheLoginPageOnTheUiThreadAfterAFailedLogin() throws Exception {
        TestEnv.server();
        MelvoraAccountActivity screen = Robolectric.buildActivity(MelvoraAccountActivity.class).setup().get();
        List<Boolean> onUiThread = new ArrayList<>();
        // A device's WebView takes calls only on the thread that made it.
        screen.loginWebView = new MelvoraWebView(screen) {
            @Override
            public void loadUrl(String url) {
                onUiThread.add(Looper.myLooper() == Looper.getMainLooper());
                super.loadUrl(url);
            }
        };
        // The page's script calls the bridge on the WebView's own bridge thread.
        HandlerThread bridge = new HandlerThread("JavaBridge");
        bridge.start();
        // The bridge call is posted to the handler thread so that it runs off the main looper, as
        // a page script's call does.
        new Handler(bridge.getLooper()).post(() -> new MelvoraAccountActivity$MelvoraJSExtension(screen)
                .moji("401", "Wrong password", "", "", ""));
        // quitSafely lets the posted call finish before the looper stops, and join waits for the
        // thread to end, so the call has run before the main looper is idled.
        bridge.quitSafely();
        bridge.join();
        // Runs whatever the bridge call posted to the main looper, such as the reload.
        ShadowLooper.idleMainLooper();

        // Exactly one loadUrl call, made on the main thread; a call from the bridge thread would
        // record false.
        assertEquals(Collections.singletonList(true), onUiThread);
        // The expected URL is the community_login_url format string filled with "en".
        assertEquals(String.format(screen.getString(R.string.community_login_url), "en"),
                shadowOf(screen.loginWebView).getLastLoadedUrl());
    }
}
