/*
 * Drives the public IAP entry points under Robolectric for the Google Play store: create,
 * initialize, then purchase, with each listener appending one line to a shared list. The purchase
 * is finished by building the GooglePlayIAP activity from the intent the purchase call started.
 * The test then checks that exactly two callbacks arrived, in that order.
 */
package com.evvadex.m.billing.impl.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evvadex.billing.Purchase;
import com.evvadex.m.billing.listener.OnInitializeListener;
import com.evvadex.m.billing.listener.OnPurchaseListener;
import com.evvadex.m.billing.util.IAP;
import com.evvadex.m.billing.util.IAPResult;
import com.evvadex.m.billing.util.StoreType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * No Play Store billing service is installed here, so the library reports billing as unavailable
 * and the purchase as not paid.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayIAPTest {
    @Test
    public void purchaseWithoutBillingServiceIsNotPaid() {
        // Both listeners write here in the order they fire, and the asserts read the lines by
        // position.
        final List<String> got = new ArrayList<String>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // createIAP takes its IIAP from IAPFactory.create(GooglePlay)
        assertTrue(IAP.createIAP(activity, StoreType.GooglePlay, "key", false));
        IAP.initialize(activity, "app-1", new OnInitializeListener() {
            public void onInitialize(IAPResult ret) {
                got.add("initialize: " + ret.getResponse() + " " + ret.getMessage());
            }
        });
        IAP.purchase(activity, "tx-1", "coin_100", new OnPurchaseListener() {
            public void onPurchase(IAPResult ret, Purchase transaction) {
                got.add("purchase: " + ret.getResponse() + " " + ret.getMessage() + ", paid=" + (transaction != null));
            }
        });
        // The purchase runs in the GooglePlayIAP activity that the library started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        // setup() takes the activity through create, start and resume, which is where the purchase
        // runs and reports to its listener.
        Robolectric.buildActivity(GooglePlayIAP.class, started).setup();

        // The lines are printed before the asserts, so they show in the test output even when an
        // assert fails.
        for (String line : got) System.out.println(line);
        assertEquals(2, got.size());
        assertEquals("initialize: " + IAPResult.IAPResponse.NO_SUPPORTED_GOOGLEPLAY.getResponse() + " "
                + IAPResult.IAPResponse.NO_SUPPORTED_GOOGLEPLAY.getMessage(), got.get(0));
        // paid=false means the listener got a null transaction, and response 3 comes with the
        // billing-unavailable message.
        assertEquals("purchase: 3 Billing service unavailable on device., paid=false", got.get(1));
    }
}
