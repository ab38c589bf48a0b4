/*
 * Exercises the main screen and the screens around it under Robolectric for an onboarded user:
 * launch and its item list, banners, events and deep links, settings switches, a failed marketing
 * push save, profile edits and logout. The tests talk to a local HTTP server whose port TestEnv
 * reports, once directly through HttpURLConnection while reusing the app's session cookie.
 * Background results are awaited with waitFor, which sleeps and drains the main looper up to 500
 * times. layout gives a RecyclerView a fixed size so view holders exist to look up. Started
 * activities and services are read back from Robolectric shadows and built by hand whenever a
 * screen must be followed.
 */
package com.ixravex.melvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixravex.melvora.activity.ChargeActivity_;
import com.ixravex.melvora.activity.ChatListActivity_;
import com.ixravex.melvora.activity.ConfigActivity_;
import com.ixravex.melvora.activity.IdolChangeActivity_;
import com.ixravex.melvora.activity.ItemShopActivity_;
import com.ixravex.melvora.activity.LockerConfigActivity_;
import com.ixravex.melvora.activity.MainActivity_;
import com.ixravex.melvora.activity.MainEventActivity_;
import com.ixravex.melvora.activity.NewsAndTipActivity_;
import com.ixravex.melvora.activity.PasswordChangeActivity_;
import com.ixravex.melvora.activity.PictureDirActivity_;
import com.ixravex.melvora.activity.ProfileActivity_;
import com.ixravex.melvora.activity.TalkConfigActivity_;
import com.ixravex.melvora.activity.adapter.MainBannerAdapter;
import com.ixravex.melvora.fragment.MainBannerFragment_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.terms.AppTerms;
import com.ixravex.melvora.terms.AppTermsDetailActivity;
import com.ixravex.melvora.terms.AppTermsListActivity;
import com.ixravex.melvora.terms.api.ServiceAPI;
import com.ixravex.melvora.terms.api.callback.OkHttpCallback;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** Main and the screens around it, for a user who has finished onboarding. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The same action and category the home launcher sends, so main starts as it would from the
     * home screen.
     */
    private static final Intent LAUNCH = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    @Test
    public void launcherStartShowsHomeAndEachItemOpensItsScreen() throws Exception {
        TestEnv.onboarded();
        // This user has been on a newer release, so the server's config names a newer version.
        URL url = new URL("http://localhost:" + TestEnv.server() + "/v1/errorlog");
        HttpURLConnection newer = (HttpURLConnection) url.openConnection();
        newer.setRequestProperty("VERSION", "999");
        // The SID value is taken from the app's OkHttp cookie jar for the same URL, so the request
        // counts as the signed-in user's.
        newer.setRequestProperty("Cookie", "SID=" + ApiService_.getInstance_(RuntimeEnvironment.getApplication()).getHttpClient().cookieJar()
                .loadForRequest(HttpUrl.get(url.toString())).stream().filter(cookie -> cookie.name().equals("SID")).findFirst().get().value());
        newer.setDoOutput(true);
        newer.getOutputStream().write("error_log=".getBytes());
        // getResponseCode sends the request and waits for the reply before main is built.
        newer.getResponseCode();

        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, LAUNCH).setup().get();
        RecyclerView list = main.findViewById(R.id.itemList);
        // Header, the six built-in items and the one the server's configicons adds.
        waitFor(() -> main.findViewById(R.id.splash).getVisibility() == View.GONE && list.getAdapter().getItemCount() == 8);
        // The config's locker ad count (3) and face-talk probability (30) are kept under their own keys.
        assertEquals(Arrays.asList(3, 30), Arrays.asList(TestEnv.prefs().getInt("lockerAdProbability"), TestEnv.prefs().getInt("facetalkProbability")));
        // The forced update dialog must be the latest dialog shown, carrying the app's
        // forced_update text.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals(main.getString(R.string.forced_update_melvora), ((TextView) update.findViewById(R.id.message)).getText().toString());
        update.dismiss();

        // Measuring and laying out the list binds its view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        layout(list);
        Class<?>[] screens = {LockerConfigActivity_.class, TalkConfigActivity_.class, ChatListActivity_.class,
                ItemShopActivity_.class, ChargeActivity_.class, ConfigActivity_.class};
        // Earlier starts are cleared first, so the intent read after each click is the one that
        // click started.
        shadowOf(main).clearNextStartedActivities();
        for (int i = 0; i < screens.length; i++) {
            // Position i + 1 skips the header. The six built-in items sit at positions 1 to 6, and
            // the item the server adds is not clicked.
            list.findViewHolderForAdapterPosition(i + 1).itemView.performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void bannersEventsAndDeepLinksOpenTheirScreens() throws Exception {
        TestEnv.onboarded();
        // The activity is launched with the charge deep link, and newIntent then delivers the shop
        // link to the same instance.
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("melvora://main/charge"))).setup();
        MainActivity_ main = controller.get();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("melvora://main/shop")));

        // The server's popup (its latest notice) opens the event screen with that event, whenever it arrives.
        List<String> started = new ArrayList<>();
        Intent[] event = new Intent[1];
        waitFor(() -> {
            // Every started intent is drained on each check. The event intent is kept aside, and
            // each other screen is put at the front of started, so the asserted list is the
            // reverse of the order the loop read them.
            for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().equals(MainEventActivity_.class.getName())) {
                    event[0] = i;
                } else {
                    started.add(0, i.getComponent().getClassName());
                }
            }
            return event[0] != null;
        });
        assertEquals(Arrays.asList(ChargeActivity_.class.getName(), ItemShopActivity_.class.getName()), started);
        // The event intent is built into its screen, which must show a non-empty title.
        MainEventActivity_ eventScreen = Robolectric.buildActivity(MainEventActivity_.class, event[0]).setup().get();
        assertFalse(((TextView) eventScreen.findViewById(R.id.title)).getText().toString().isEmpty());

        // The first server banner links to the shop; the ad page served nothing and left.
        RecyclerView list = main.findViewById(R.id.itemList);
        waitFor(() -> {
            // The header holder exists only after layout, so layout runs again on each check until
            // the banner pager reports two pages.
            layout(list);
            RecyclerView.ViewHolder header = list.findViewHolderForAdapterPosition(0);
            ViewPager pager = header == null ? null : header.itemView.findViewById(R.id.bannerPager);
            return pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() == 2;
        });
        ViewPager pager = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bannerPager);
        MainBannerFragment_ banner = (MainBannerFragment_) ((MainBannerAdapter) pager.getAdapter()).getItem(0);
        // commitNow attaches the banner fragment to main's content synchronously, so its view
        // exists and can be clicked.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, banner).commitNow();
        banner.getView().findViewById(R.id.image).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("melvora://main/shop", link.getDataString());
        // The system hands the link to the screen whose manifest filter takes it, which opens the shop.
        assertEquals(MainActivity_.class.getName(), main.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        shadowOf(main).clearNextStartedActivities();
        MainActivity_ linked = Robolectric.buildActivity(MainActivity_.class, link).setup().get();
        List<String> opened = new ArrayList<>();
        // A fresh main built from the link may start several screens, so the test only checks that
        // the shop is among them.
        for (Intent i; (i = shadowOf(linked).getNextStartedActivity()) != null; ) {
            opened.add(i.getComponent().getClassName());
        }
        assertTrue(opened.contains(ItemShopActivity_.class.getName()));
    }

    @Test
    public void settingsKeepSwitchesAndOpenNewsTermsAndInquiry() throws Exception {
        TestEnv.onboarded();
        ConfigActivity_ config = Robolectric.buildActivity(ConfigActivity_.class).setup().get();
        // The switches and their prefs keys are paired by index.
        int[] switches = {R.id.pushNoti, R.id.mobileData, R.id.wifiContent};
        String[] prefs = {"PushOn", "mobileDataOn", "wifiDataOn"};
        for (int i = 0; i < switches.length; i++) {
            boolean before = TestEnv.prefs().getBoolean(prefs[i]);
            View onoff = config.findViewById(switches[i]).findViewById(R.id.onoff);
            // As in the chat tests, the switch only acts on touch, so a down event is dispatched
            // before performClick; each pref must end up flipped.
            onoff.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
            onoff.performClick();
            assertEquals(!before, TestEnv.prefs().getBoolean(prefs[i]));
        }

        config.findViewById(R.id.diskCache).performClick();
        // Confirming the disk cache dialog clears the cache, and the row's text then starts with
        // 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> ((TextView) config.findViewById(R.id.diskCache).findViewById(R.id.text)).getText().toString().startsWith("0"));

        config.findViewById(R.id.newsAndTip).performClick();
        Intent news = shadowOf(config).getNextStartedActivity();
        assertEquals(NewsAndTipActivity_.class.getName(), news.getComponent().getClassName());
        NewsAndTipActivity_ newsScreen = Robolectric.buildActivity(NewsAndTipActivity_.class, news).setup().get();
        RecyclerView notices = newsScreen.findViewById(R.id.noticeList);
        // The notice list must grow past one row, which happens only once notices arrive from the
        // server.
        waitFor(() -> notices.getAdapter().getItemCount() > 1);

        config.findViewById(R.id.appInfo).performClick();
        Intent terms = shadowOf(config).getNextStartedActivity();
        assertEquals(AppTermsListActivity.class.getName(), terms.getComponent().getClassName());
        AppTermsListActivity termsList = Robolectric.buildActivity(AppTermsListActivity.class, terms).setup().get();
        // The terms list opens its detail screen for the terms of service and the library's
        // licenses menu for open source licenses.
        termsList.findViewById(R.id.tosTextView).performClick();
        assertEquals(AppTermsDetailActivity.class.getName(), shadowOf(termsList).getNextStartedActivity().getComponent().getClassName());
        termsList.findViewById(R.id.oslTextView).performClick();
        assertEquals(OssLicensesMenuActivity.class.getName(), shadowOf(termsList).getNextStartedActivity().getComponent().getClassName());

        config.findViewById(R.id.inquire).performClick();
        // Only a non-null action is checked for the inquiry intent, not which app would handle it.
        assertNotNull(shadowOf(config).getNextStartedActivity().getAction());
        config.findViewById(R.id.thanksTo).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aMarketingPushSwitchThatCannotBeSavedGoesBackAndSaysSo() throws Exception {
        TestEnv.onboarded();
        // The user agreed to marketing push earlier (as the terms push dialog saves it).
        AtomicBoolean saved = new AtomicBoolean();
        // The callback sets saved from the marketing flag in the server's reply, so waitFor
        // returns only once the server holds marketing as on.
        ServiceAPI.setAppTermsInfo(RuntimeEnvironment.getApplication(), String.valueOf(BaseApp.getMyInfo().getId()),
                true, true, false, true, false, new OkHttpCallback<AppTerms>() {
                    @Override
                    public void onResponse(AppTerms response) {
                        saved.set(response.isMarketing());
                    }

                    @Override
                    public void onException(int code, Exception e) {
                    }
                });
        waitFor(saved::get);
        ConfigActivity_ config = Robolectric.buildActivity(ConfigActivity_.class).setup().get();
        CompoundButton onoff = config.findViewById(R.id.marketingPushNoti).findViewById(R.id.onoff);
        // The switch turns checked once the settings screen has loaded the terms state.
        waitFor(onoff::isChecked);

        // The terms server cannot be reached now: switching off saves nothing.
        System.setProperty("melvora.termsUrl", "http://127.0.0.1:1");
        try {
            onoff.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
            onoff.performClick();
            // The failed save shows the retry_later toast, and the switch is put back to checked.
            waitFor(() -> config.getString(R.string.retry_later).equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(onoff.isChecked());
        } finally {
            TestEnv.server();
        }
    }

    @Test
    public void profileEditsTheUserChangesIdolAndPasswordAndLogsOut() throws Exception {
        TestEnv.onboarded();
        ConfigActivity_ config = Robolectric.buildActivity(ConfigActivity_.class).setup().get();
        config.findViewById(R.id.profile).performClick();
        ProfileActivity_ profile = Robolectric.buildActivity(ProfileActivity_.class, shadowOf(config).getNextStartedActivity()).setup().get();
        TextView nickname = profile.findViewById(R.id.nickname);
        // Waits until the profile has loaded the user's nickname.
        waitFor(() -> nickname.getText().toString().startsWith("Fan"));

        profile.findViewById(R.id.changeNickname).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText("Nova");
        // Confirming the edit dialog saves the nickname, and the label shows it once the save
        // returns.
        dialog.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> nickname.getText().toString().equals("Nova"));

        // A custom idol from IdolChangeActivity, then CheckService sends it.
        profile.findViewById(R.id.changeIdol).performClick();
        Intent idolIntent = shadowOf(profile).getNextStartedActivity();
        assertEquals(IdolChangeActivity_.class.getName(), idolIntent.getComponent().getClassName());
        IdolChangeActivity_ idol = Robolectric.buildActivity(IdolChangeActivity_.class, idolIntent).setup().get();
        ((EditText) idol.findViewById(R.id.nameEdit)).setText("Luna");
        idol.findViewById(R.id.femaleLayout).performClick();
        idol.findViewById(R.id.complete).performClick();
        // Completing sets RESULT_OK and writes memberName to prefs before this line runs.
        assertEquals(Activity.RESULT_OK, shadowOf(idol).getResultCode());
        assertEquals("Luna", TestEnv.prefs().getString("memberName"));
        // Other services (the message update) may start beside it, in either order.
        boolean setIdolStarted = false;
        // Every started service is drained, and the test passes if any of them has the setIdol
        // action, whatever else started and in whatever order.
        for (Intent service; (service = shadowOf(idol.getApplication()).getNextStartedService()) != null; ) {
            setIdolStarted |= "setIdol".equals(service.getAction());
        }
        assertTrue(setIdolStarted);
        // The result is handed back to the profile, which then shows the new idol name on its row.
        shadowOf(profile).receiveResult(idolIntent, Activity.RESULT_OK, null);
        assertEquals("Luna", ((TextView) profile.findViewById(R.id.changeIdol).findViewById(R.id.text)).getText().toString());

        // A new profile picture: chosen through PictureDirActivity, then uploaded.
        profile.findViewById(R.id.iconEdit).performClick();
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.items_list);
        // performItemClick with the view of item 1 chooses the second entry, which starts the
        // picture picker.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        Intent picture = shadowOf(profile).getNextStartedActivity();
        assertEquals(PictureDirActivity_.class.getName(), picture.getComponent().getClassName());
        File png = new File(profile.getCacheDir(), "icon.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's answer is a single path under "data". The upload is done once the user info
        // holds a non-empty icon.
        shadowOf(profile).receiveResult(picture, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(Collections.singletonList(png.getPath()))));
        waitFor(() -> !TextUtils.isEmpty(BaseApp.getMyInfo().getIcon()));

        // An e-mail account shows its password change row.
        assertTrue(profile.findViewById(R.id.changePassword).isShown());
        profile.findViewById(R.id.changePassword).performClick();
        Intent password = shadowOf(profile).getNextStartedActivity();
        assertEquals(PasswordChangeActivity_.class.getName(), password.getComponent().getClassName());
        PasswordChangeActivity_ passwordScreen = Robolectric.buildActivity(PasswordChangeActivity_.class, password).setup().get();
        ((EditText) passwordScreen.findViewById(R.id.emailEdit)).setText(BaseApp.getMyInfo().getEmail());
        ((EditText) passwordScreen.findViewById(R.id.passwordEdit)).setText("secret34");
        ((EditText) passwordScreen.findViewById(R.id.passwordConfirmEdit)).setText("secret34");
        // The same e-mail and matching passwords are entered, and the screen finishes once the
        // change succeeds.
        passwordScreen.findViewById(R.id.confirm).performClick();
        waitFor(passwordScreen::isFinishing);

        profile.findViewById(R.id.logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the first intent that appears. Logout must
        // restart main and clear the user info.
        waitFor(() -> (next[0] = shadowOf(profile).getNextStartedActivity()) != null);
        assertEquals(MainActivity_.class.getName(), next[0].getComponent().getClassName());
        assertNull(BaseApp.getMyInfo());
    }

    static void layout(View view) {
        // Exact specs of 1080 by 4000 give the view a fixed size, so a RecyclerView lays out and
        // binds enough of its rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** Lets the app's background calls finish (up to 10 s), running the main looper meanwhile. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks first, then runs up to 500 rounds of a 20 ms sleep plus a drain of the tasks due
        // now. Unlike ChatTest's waitFor, it never moves the looper clock forward.
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 500 && !met; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }
}
