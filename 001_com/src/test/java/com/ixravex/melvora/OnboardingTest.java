/*
 * Drives the terms, sign-up, log-in, idol-choice and intro screens, building each next screen from
 * the intent the previous one recorded with Robolectric. Each test begins in freshInstall, which
 * calls TestEnv.server(), drops the ApiService_ cookie and clears the user info. prefs() reads
 * PrefUtil_ for the application so the tests can see what the screens stored. Steps that wait on a
 * server reply go through await, which keeps running the main looper and re-checking a condition,
 * and through awaitNext, which uses await to fetch the next started activity. start, signUp, fill
 * and login chain these steps into longer paths.
 */
package com.ixravex.melvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixravex.melvora.activity.InitActivity_;
import com.ixravex.melvora.activity.InitDescriptionActivity_;
import com.ixravex.melvora.activity.InitIdolSelectActivity_;
import com.ixravex.melvora.activity.InitLoginActivity_;
import com.ixravex.melvora.activity.InitRegisterActivity_;
import com.ixravex.melvora.activity.LoginFacebookActivity_;
import com.ixravex.melvora.activity.LoginGoogleActivity_;
import com.ixravex.melvora.activity.LoginQQActivity_;
import com.ixravex.melvora.activity.LoginTwitterActivity_;
import com.ixravex.melvora.activity.LoginWeiboActivity_;
import com.ixravex.melvora.activity.MainActivity_;
import com.ixravex.melvora.activity.PasswordForgotActivity_;
import com.ixravex.melvora.activity.PolicyActivity_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.service.CheckService_;
import com.ixravex.melvora.terms.AppTermsActivity;
import com.ixravex.melvora.terms.AppTermsDetailActivity;
import com.ixravex.melvora.util.PrefUtil;
import com.ixravex.melvora.util.PrefUtil_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import io.realm.Realm;

/**
 * A new user's way from the start screen to Main, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Before
    public void freshInstall() throws Exception {
        TestEnv.server();
        // The app's ApiService_ singleton outlives each test; drop the session an earlier test signed in.
        ApiService_.getInstance_(RuntimeEnvironment.getApplication()).clearCookie();
        // Cleared so that no user info from an earlier test is present when the first screen
        // starts.
        BaseApp.setMyInfo(null);
    }

    @Test
    public void termsBoxOpensTermsAndGatesStart() {
        // Start and already-registered are tapped before the box is agreed; neither may open a
        // screen, and the latest toast asks for agreement.
        InitActivity_ init = Robolectric.buildActivity(InitActivity_.class).setup().get();
        init.findViewById(R.id.start).performClick();
        init.findViewById(R.id.alreadyRegistered).performClick();
        assertNull(shadowOf(init).getNextStartedActivity());
        assertEquals(init.getString(R.string.please_agree_to_the_terms_before_using_melvora), ShadowToast.getTextOfLatestToast());

        CheckBox box = init.findViewById(R.id.termsAgree);
        // Clicking the box, rather than setting it, starts AppTermsActivity for a result, and that
        // result decides the checked state.
        box.performClick();
        ShadowActivity.IntentForResult terms = shadowOf(init).getNextStartedActivityForResult();
        assertEquals(AppTermsActivity.class.getName(), terms.intent.getComponent().getClassName());
        // The recorded intent is replayed into a built AppTermsActivity so its own buttons can be
        // pressed.
        AppTermsActivity screen = Robolectric.buildActivity(AppTermsActivity.class, terms.intent).setup().get();
        screen.findViewById(R.id.serviceTextView).performClick();
        Intent detailIntent = shadowOf(screen).getNextStartedActivity();
        // The detail screen is built only to check that its title is the service-terms string.
        AppTermsDetailActivity detail = Robolectric.buildActivity(AppTermsDetailActivity.class, detailIntent).setup().get();
        assertEquals(detail.getString(R.string.app_terms_of_service), text(detail, R.id.titleTextView));
        // Agree-all then confirm yields the result that, fed back by returnResult, leaves the box
        // checked.
        screen.findViewById(R.id.agreeAllTextView).performClick();
        screen.findViewById(R.id.confirmTextView).performClick();
        returnResult(init, terms, screen);
        assertTrue(box.isChecked());

        // From the checked state, two clicks lead to a new for-result start of the terms screen;
        // leaving it with back returns a result that unchecks the box.
        box.performClick();
        box.performClick();
        ShadowActivity.IntentForResult again = shadowOf(init).getNextStartedActivityForResult();
        AppTermsActivity backed = Robolectric.buildActivity(AppTermsActivity.class, again.intent).setup().get();
        backed.onBackPressed();
        returnResult(init, again, backed);
        assertFalse(box.isChecked());
    }

    @Test
    public void signUpWithEmail() {
        Intent next = start(R.id.start);
        // Getting past the start screen also stores a non-empty deviceAESKey preference.
        assertFalse(prefs().getString("deviceAESKey").isEmpty());
        assertEquals(InitRegisterActivity_.class.getName(), next.getComponent().getClassName());
        InitRegisterActivity_ register = Robolectric.buildActivity(InitRegisterActivity_.class, next).setup().get();

        register.findViewById(R.id.policy).performClick();
        Intent policyIntent = shadowOf(register).getNextStartedActivity();
        PolicyActivity_ policy = Robolectric.buildActivity(PolicyActivity_.class, policyIntent).setup().get();
        // Only that the policy WebView loaded some URL is checked, not which one.
        assertNotNull(shadowOf((WebView) policy.findViewById(R.id.webView)).getLastLoadedUrl());

        register.findViewById(R.id.register).performClick();
        // Confirming before any field is filled gives the missing-nickname toast.
        register.findViewById(R.id.confirm).performClick();
        assertEquals(register.getString(R.string.register_nickname_is_null), ShadowToast.getTextOfLatestToast());
        // fill sets all four fields and presses confirm; passwords that differ give the password
        // toast.
        fill(register, "Mina", "mina@example.com", "secret1", "secret2");
        assertEquals(register.getString(R.string.register_password_is_incorrect), ShadowToast.getTextOfLatestToast());
        fill(register, "Mina", "mina@example.com", "secret1", "secret1");
        // Matching passwords go to the server, so the idol-selection screen is awaited rather than
        // read at once.
        assertEquals(InitIdolSelectActivity_.class.getName(), awaitNext(register).getComponent().getClassName());
    }

    @Test
    public void logInWrongPasswordAndForgot() {
        // The account is created first through the e-mail path; loginScreen then clears
        // preferences and user info so the log-in starts from nothing.
        signUp("jun@example.com");
        InitLoginActivity_ login = loginScreen();
        login(login, "jun@example.com", "wrong-1");
        // The failure shows as a toast only after the server replies, hence await on its exact
        // text.
        await(() -> "The email or password is incorrect.".equals(ShadowToast.getTextOfLatestToast()));

        login.findViewById(R.id.forgot).performClick();
        PasswordForgotActivity_ forgot = Robolectric.buildActivity(PasswordForgotActivity_.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) forgot.findViewById(R.id.emailEdit)).setText("jun@example.com");
        ((EditText) forgot.findViewById(R.id.passwordEdit)).setText("newpass1");
        ((EditText) forgot.findViewById(R.id.passwordConfirmEdit)).setText("newpass1");
        forgot.findViewById(R.id.confirm).performClick();
        // The forgot screen finishes itself once the change succeeds, and the toast is checked
        // after that.
        await(forgot::isFinishing);
        assertEquals("Your password has been changed.", ShadowToast.getTextOfLatestToast());

        // The same login screen is used again with the new password, which must now lead to idol
        // selection.
        login(login, "jun@example.com", "newpass1");
        assertEquals(InitIdolSelectActivity_.class.getName(), awaitNext(login).getComponent().getClassName());
    }

    @Test
    public void socialButtonsStartSignInAndStayWhenItDidNotHappen() {
        InitLoginActivity_ login = loginScreen();
        // buttons[i] and screens[i] are paired by index: each social button must start its own
        // sign-in activity for a result.
        int[] buttons = {R.id.facebook_login, R.id.google_login, R.id.twitter_login, R.id.qq_login, R.id.weibo_login};
        Class<?>[] screens = {LoginFacebookActivity_.class, LoginGoogleActivity_.class, LoginTwitterActivity_.class,
                LoginQQActivity_.class, LoginWeiboActivity_.class};
        for (int i = 0; i < buttons.length; i++) {
            login.findViewById(buttons[i]).performClick();
            ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
            // Robolectric records a for-result start in the plain started-activity queue too;
            // popping it here keeps the null check after the loop about further starts only.
            shadowOf(login).getNextStartedActivity();
            Activity sns = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started.intent).setup().get();
            // Under the test runner each sign-in screen finishes during setup; its result is then
            // handed back to the login screen.
            assertTrue(sns.isFinishing());
            returnResult(login, started, sns);
        }
        // After all five results the login screen is still open and has started nothing else.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void idolChoiceStoresIdolAndAsksServer() {
        Intent next = signUp("yuna@example.com");
        InitIdolSelectActivity_ select = Robolectric.buildActivity(InitIdolSelectActivity_.class, next).setup().get();
        select.findViewById(R.id.femaleLayout).performClick();
        ((EditText) select.findViewById(R.id.nameEdit)).setText("Hana");
        select.findViewById(R.id.complete).performClick();

        // Complete stores the name, writes a main TalkRoom for the stored memberId to Realm, opens
        // the description screen and starts CheckService_ with ACTION_SET_IDOL.
        assertEquals("Hana", prefs().getString("memberName"));
        Realm realm = Realm.getDefaultInstance();
        assertNotNull(realm.where(TalkRoom.class).equalTo("isMain", true).equalTo("memberId", prefs().getString("memberId")).findFirst());
        realm.close();
        assertEquals(InitDescriptionActivity_.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CheckService_.ACTION_SET_IDOL, service.getAction());
        // The recorded service intent is run through startCommand; setIdolComplete is awaited
        // because it turns true only once that work finishes.
        Robolectric.buildIntentService(CheckService_.class, service).create().startCommand(0, 1);
        await(() -> prefs().getBoolean("setIdolComplete"));
    }

    @Test
    public void introPagesEndInMain() {
        InitDescriptionActivity_ intro = Robolectric.buildActivity(InitDescriptionActivity_.class,
                InitDescriptionActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        ViewPager pager = intro.findViewById(R.id.des_pager);
        // Each of the first four taps on start moves the pager one page, so after idling the
        // current item equals the loop counter, 1 through 4.
        for (int page = 1; page <= 4; page++) {
            intro.findViewById(R.id.start).performClick();
            idle();
            assertEquals(page, pager.getCurrentItem());
        }
        // On the last page skip is gone; the fifth tap sets completeTutorial3 and starts
        // MainActivity_.
        assertEquals(View.GONE, intro.findViewById(R.id.skip).getVisibility());
        intro.findViewById(R.id.start).performClick();
        assertTrue(prefs().getBoolean("completeTutorial3"));
        assertEquals(MainActivity_.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

        // MainActivity_ is then launched as from the launcher; it may start nothing or another
        // screen, but must not go back to InitActivity_.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity_.class);
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, launcher).setup().get();
        Intent fromMain = shadowOf(main).getNextStartedActivity();
        assertTrue(fromMain == null || !InitActivity_.class.getName().equals(fromMain.getComponent().getClassName()));
    }

    // ---- helpers: the app's own screens, driven as a user would ----

    /** The start screen with the terms agreed, then start or already-registered; returns the next screen. */
    private Intent start(int button) {
        InitActivity_ init = Robolectric.buildActivity(InitActivity_.class).setup().get();
        ((CheckBox) init.findViewById(R.id.termsAgree)).setChecked(true);
        init.findViewById(button).performClick();
        // The next screen may start only after work triggered by the button completes, so it is
        // awaited.
        return awaitNext(init);
    }

    /** Signs up through the e-mail form; returns the screen after sign-up (idol choice). */
    private Intent signUp(String email) {
        InitRegisterActivity_ register = Robolectric.buildActivity(InitRegisterActivity_.class, start(R.id.start)).setup().get();
        register.findViewById(R.id.register).performClick();
        fill(register, "Fan", email, "secret1", "secret1");
        return awaitNext(register);
    }

    /** A fresh install that picks already-registered. */
    private InitLoginActivity_ loginScreen() {
        BaseApp.setMyInfo(null);
        // commit writes the cleared preferences synchronously, before start stores new ones.
        prefs().getPreference().edit().clear().commit();
        return Robolectric.buildActivity(InitLoginActivity_.class, start(R.id.alreadyRegistered)).setup().get();
    }

    private static void fill(InitRegisterActivity_ register, String nick, String email, String password, String confirm) {
        ((EditText) register.findViewById(R.id.nick_edit)).setText(nick);
        ((EditText) register.findViewById(R.id.email_edit)).setText(email);
        ((EditText) register.findViewById(R.id.password_edit)).setText(password);
        ((EditText) register.findViewById(R.id.password_confirm_edit)).setText(confirm);
        register.findViewById(R.id.confirm).performClick();
    }

    private static void login(InitLoginActivity_ login, String email, String password) {
        ((EditText) login.findViewById(R.id.email_edit)).setText(email);
        ((EditText) login.findViewById(R.id.password_edit)).setText(password);
        login.findViewById(R.id.confirm).performClick();
    }

    private static void returnResult(Activity caller, ShadowActivity.IntentForResult request, Activity callee) {
        // Hands the callee's result code and data back to the caller as the answer to the original
        // request intent.
        shadowOf(caller).receiveResult(request.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static PrefUtil prefs() {
        return PrefUtil_.getInstance_(RuntimeEnvironment.getApplication());
    }

    private static Intent awaitNext(Activity activity) {
        // A one-element array lets the lambda keep what it popped, since a lambda can only capture
        // effectively final locals; getNextStartedActivity removes the intent from the queue.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper, where the screens post their UI
        // updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) {
        // At most 300 rounds of idle, check and a 50 ms sleep, about 15 seconds; idling before
        // each check lets replies posted to the looper be seen.
        for (int i = 0; i < 300; i++) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The latest toast goes into the failure because the screens here report validation and
        // server errors as toasts.
        throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
    }
}
