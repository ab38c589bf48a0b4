/*
 * Opens each shop, charge and banner screen from the home screen's menu and follows the intents
 * each screen records, building the next activity from them. setUp onboards the install, forces
 * the lifecycle-process provider into being once, builds MainActivity_ into the shared main field
 * and consumes the event screen it opens. The helpers find views by the text they show, click and
 * then idle the main looper, and poll with waitFor for results that arrive later, such as lists
 * filled from server replies. Balances are checked against the 100 points a new user holds.
 */
package com.ixravex.melvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixravex.melvora.activity.ChargeActivity_;
import com.ixravex.melvora.activity.ChargeFreeItemActivity_;
import com.ixravex.melvora.activity.ChargeHistoryActivity_;
import com.ixravex.melvora.activity.ChargeItemActivity_;
import com.ixravex.melvora.activity.CouponActivity_;
import com.ixravex.melvora.activity.ItemShopActivity_;
import com.ixravex.melvora.activity.MainActivity_;
import com.ixravex.melvora.activity.MainEventActivity_;
import com.ixravex.melvora.activity.PointInsufficientActivity_;
import com.ixravex.melvora.activity.PurchaseIABActivity_;
import com.ixravex.melvora.activity.adapter.item.MainItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Item shop, charge, the not-enough-points popup and the ad slots, each started from the home
 * screen against the stand-in server (a new user has 100 points; Play Billing answers unpaid).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * Home screen built in setUp for every test; menu() opens screens from its list and the banner
     * test reads its pager.
     */
    private MainActivity_ main;

    @Before
    public void setUp() throws Exception {
        TestEnv.onboarded();
        // Android creates the manifest's providers at process start, Robolectric only on first use
        // (robolectric#8461). lifecycle-process's one reports the app's foreground (ON_START), on
        // which BaseApp connects Play Billing; its state outlives a test, so it is created once.
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState() == Lifecycle.State.INITIALIZED) {
            // Acquiring and closing a client for the provider's authority is enough to make
            // Robolectric create it; later tests find the lifecycle past INITIALIZED and skip this
            // step.
            RuntimeEnvironment.getApplication().getContentResolver()
                    .acquireContentProviderClient("com.ixravex.melvora.lifecycle-process").close();
        }
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // The server's latest notice opens the event screen once Main starts.
        assertEquals(MainEventActivity_.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void shopListsGoodsAndBuysOneWithPoints() {
        ItemShopActivity_ shop = open(ItemShopActivity_.class, menu(R.string.main_shop));
        RecyclerView list = shop.findViewById(R.id.item_list);
        // Three laid-out rows mark the goods as loaded before one is picked.
        waitFor(() -> list.getChildCount() == 3);

        click(row(list, "Chat member slot"));
        // The confirm dialog's positive button makes the purchase, and the balance then falls from
        // 100 to 0 once the reply is handled.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();

        waitFor(() -> BaseApp.getMyInfo().getPoint() == 0);
    }

    @Test
    public void tooFewPointsOpenThePopupWhoseChargeItemGoesToPlayBilling() {
        ItemShopActivity_ shop = open(ItemShopActivity_.class, menu(R.string.main_shop));
        RecyclerView list = shop.findViewById(R.id.item_list);
        waitFor(() -> list.getChildCount() == 3);
        click(row(list, "Talk premium (30 days)"));
        // With too few points, the same confirm leads to PointInsufficientActivity_ instead of a
        // purchase.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();

        PointInsufficientActivity_ popup = open(PointInsufficientActivity_.class, next(shop));
        ViewGroup charge = popup.findViewById(R.id.chargeLayout);
        // The charge rows are added as plain children of chargeLayout, so row() finds the
        // 550-point one among them.
        waitFor(() -> charge.getChildCount() > 0);
        click(row(charge, "550 points"));

        Intent purchase = next(popup);
        assertEquals(PurchaseIABActivity_.class.getName(), purchase.getComponent().getClassName());
    }

    @Test
    public void chargeShowsBalanceAndBannersAndAChargeItemAnswersUnpaid() {
        ChargeActivity_ charge = open(ChargeActivity_.class, menu(R.string.main_charge));
        TextView point = charge.findViewById(R.id.point);
        ViewPager banners = charge.findViewById(R.id.bannerPager);
        // The balance text must read 100 and the banner pager must hold one page before charging.
        waitFor(() -> "100".contentEquals(point.getText()) && banners.getAdapter().getCount() == 1);

        click(charge.findViewById(R.id.chargeLayout));
        ChargeItemActivity_ items = open(ChargeItemActivity_.class, next(charge));
        RecyclerView list = items.findViewById(R.id.itemList);
        waitFor(() -> list.getChildCount() == 3);
        // A row click starts PurchaseIABActivity_ rather than charging directly.
        click(row(list, "100 points"));

        PurchaseIABActivity_ purchase = open(PurchaseIABActivity_.class, next(items));
        idle();
        // Billing is unavailable, so no purchase reaches the server and the screen waits.
        assertFalse(purchase.isFinishing());
        assertEquals(100, BaseApp.getMyInfo().getPoint());
    }

    @Test
    public void historyFiltersByDateAndType() {
        ChargeActivity_ charge = open(ChargeActivity_.class, menu(R.string.main_charge));
        click(charge.findViewById(R.id.history));
        ChargeHistoryActivity_ history = open(ChargeHistoryActivity_.class, next(charge));
        RecyclerView list = history.findViewById(R.id.historyList);
        // A new user's history holds a single entry.
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(row(list, "Welcome bonus") != null);

        // The welcome bonus came today, so the last month holds it; none of it was used.
        pick(history, R.id.date, "Last month");
        TextView date = history.findViewById(R.id.date);
        // pick opens the filter dialog and taps an entry; the wait checks both the filter label
        // and the list contents.
        waitFor(() -> "Last month".contentEquals(date.getText()) && row(list, "Welcome bonus") != null);
        pick(history, R.id.type, "Used");
        TextView type = history.findViewById(R.id.type);
        waitFor(() -> "Used".contentEquals(type.getText())
                && history.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        // With the Used filter the list has no rows and emptyLayout is shown instead.
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void freeChargeListsOffersAndATappedOneLoadsItsPage() {
        ChargeActivity_ charge = open(ChargeActivity_.class, menu(R.string.main_charge));
        click(charge.findViewById(R.id.freeChargeLayout));
        ChargeFreeItemActivity_ free = open(ChargeFreeItemActivity_.class, next(charge));
        RecyclerView list = free.findViewById(R.id.itemList);
        waitFor(() -> list.getChildCount() == 3);

        click(row(list, "Watch a music video"));
        // The tap loads the offer's page in this screen's own WebView rather than starting another
        // screen.
        String url = shadowOf((WebView) free.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/wv/offer?id=o2"));
    }

    @Test
    public void couponAndInquiryOpenFromCharge() {
        ChargeActivity_ charge = open(ChargeActivity_.class, menu(R.string.main_charge));

        click(charge.findViewById(R.id.coupon));
        CouponActivity_ coupon = open(CouponActivity_.class, next(charge));
        String url = shadowOf((WebView) coupon.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/wv/coupon"));

        click(charge.findViewById(R.id.inquire));
        // The inquiry starts an ACTION_SENDTO intent, which names no screen of the app, so only
        // its action is checked.
        assertEquals(Intent.ACTION_SENDTO, next(charge).getAction());
    }

    @Test
    public void homeBannerAdSlotFallsBackToTheServerBanners() {
        ViewPager banners = main.findViewById(R.id.bannerPager);
        // The ad slot first, then the two banners; with no ad served the slot is dropped.
        waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2);
    }

    /* helpers */

    private Intent menu(int name) {
        RecyclerView list = main.findViewById(R.id.itemList);
        // The menu row may appear only after the home list loads, so it is polled for before being
        // clicked.
        waitFor(() -> menuRow(list, main.getString(name)) != null);
        click(menuRow(list, main.getString(name)));
        return next(main);
    }

    /** Chooses an entry in a history filter's menu dialog. */
    private static void pick(ChargeHistoryActivity_ history, int filter, String entry) {
        click(history.findViewById(filter));
        // The newest fragment is taken as the dialog the click just opened; its first RecyclerView
        // holds the entries.
        List<Fragment> dialogs = history.getSupportFragmentManager().getFragments();
        click(row((RecyclerView) find(dialogs.get(dialogs.size() - 1).getView(), RecyclerView.class), entry));
    }

    /** A menu row; the banner header above them may show the same words. */
    private static View menuRow(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only MainItemView children count, so a header that shows the same words is skipped.
            if (list.getChildAt(i) instanceof MainItemView && shows(list.getChildAt(i), name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        // Fails early if the intent targets another screen, then builds the activity and idles so
        // work posted during setup runs.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The next started screen, which may wait on a server answer. */
    private static Intent next(Activity activity) {
        Intent[] intent = new Intent[1];
        // Once an intent is popped the guard keeps it: waitFor evaluates the condition again in
        // its final assert, and popping a second time would lose it.
        waitFor(() -> intent[0] != null || (intent[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** The direct child of the list that shows the text. */
    private static View row(ViewGroup list, String text) {
        // Returns a direct child if any view inside it shows the text, or null if none does.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares the characters themselves, so styled or spanned text still
        // matches a plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Depth-first search for the first view of the type, counting the given view itself.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(View view) {
        // A missing view fails here as an assertion instead of as a NullPointerException.
        assertTrue(view != null);
        view.performClick();
        idle();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static void waitFor(BooleanSupplier condition) {
        // At most 300 rounds of 20 ms, about 6 seconds; the condition is checked before each sleep
        // and once more in the final assert.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
