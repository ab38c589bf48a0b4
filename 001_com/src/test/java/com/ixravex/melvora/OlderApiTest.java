/*
 * Drives the version-3 fan letter presenter through a proxy view, then opens the fan letter hub
 * and checks that the first list row shows the sent text. The proxy answers every view call with
 * null and sets a flag only when finish is called, which marks the send as done. Both halves poll
 * in 20 ms sleeps, up to 300 rounds, running the main looper between sleeps, because the send and
 * the hub's list both finish their work after the test thread moves on.
 */
package com.ixravex.melvora;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.activity.ConfigFanLetterActivity_;
import com.ixravex.melvora.activity.presenter.impl.FanLetterWritePresenterImpl_;
import com.ixravex.melvora.activity.view.FanLetterWriteView;
import com.ixravex.melvora.model.IdolMember;
import com.ixravex.melvora.util.SessionManager_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;

/** A letter sent from the older (version-3) write screen shows in the older fan letter hub's list. */
@RunWith(RobolectricTestRunner.class)
public class OlderApiTest {

    @Test
    public void postedLetterShowsInTheHubList() throws Exception {
        TestEnv.onboarded();
        Application app = RuntimeEnvironment.getApplication();
        AtomicBoolean sent = new AtomicBoolean();
        // The handler returns null for every call, so any view method the presenter calls must not
        // return a primitive, or unboxing the null would throw.
        FanLetterWriteView view = (FanLetterWriteView) Proxy.newProxyInstance(FanLetterWriteView.class.getClassLoader(),
                new Class<?>[]{FanLetterWriteView.class}, (proxy, method, args) -> {
                    if ("finish".equals(method.getName())) {
                        sent.set(true);
                    }
                    return null;
                });
        IdolMember member = new IdolMember();
        member.setId("101");
        member.setName("Hana");
        FanLetterWritePresenterImpl_ writer = FanLetterWritePresenterImpl_.getInstance_(app);
        // The view is attached before the idol is chosen and the letter sent, so the presenter has
        // a view to call finish on.
        writer.attachView(view);
        writer.onIdolSelected(member);
        writer.send("Dear Hana, see you at the concert!");
        idleUntil(sent);

        // The flag is stored before the hub is built, so the hub reads it during setup.
        SessionManager_.getInstance_(app).putBoolean("completeFanletterTutorial", true);
        ConfigFanLetterActivity_ hub = Robolectric.buildActivity(ConfigFanLetterActivity_.class).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        AtomicBoolean shown = new AtomicBoolean();
        // The loop stops early once the list exists and holds a row; after 300 rounds, about six
        // seconds of sleep, it gives up and the lines below fail instead.
        for (int i = 0; i < 300 && !shown.get(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            list[0] = hub.findViewById(R.id.letterList);
            shown.set(list[0] != null && list[0].getAdapter().getItemCount() > 0);
        }
        // A zero measure followed by a 1080 by 1920 layout makes the list bind its rows, so
        // position 0 has a view holder and does not come back null.
        list[0].measure(0, 0);
        list[0].layout(0, 0, 1080, 1920);
        TextView message = list[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.message);
        assertEquals("Dear Hana, see you at the concert!", message.getText().toString());
    }

    /**
     * Returns when done is set or after 300 rounds; it never fails by itself and leaves the
     * timeout to later assertions.
     */
    private static void idleUntil(AtomicBoolean done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.get(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
