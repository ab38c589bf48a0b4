package com.ixravex.melvora;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.core.content.FileProvider;

import com.ixravex.melvora.activity.model.InitRegisterModel_;
import com.ixravex.melvora.activity.presenter.impl.InitPresenterImpl_;
import com.ixravex.melvora.activity.view.InitView;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.stub.StubServer;
import com.ixravex.melvora.util.PrefUtil;
import com.ixravex.melvora.util.PrefUtil_;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Test setup shared by the area tests: the stand-in server, and a user brought to a given point
 * of onboarding through the app's own presenter and models, and a screen's picture.
 */
public final class TestEnv {
    private static StubServer server;
    private static int port;
    private static int users;

    private TestEnv() {
    }

    /** Starts the stand-in server once per JVM and points the app's address settings at it. */
    public static synchronized int server() throws Exception {
        if (server == null) {
            server = new StubServer(0, null, Integer.getInteger("melvora.test.mqttPort", 18830));
            port = server.start();
        }
        System.setProperty("melvora.optUrl", "http://localhost:" + port);
        System.setProperty("melvora.termsUrl", "http://localhost:" + port);
        System.setProperty("melvora.firebaseUrl", "http://localhost:" + port);
        // Android's runtime sets this; ApiService sends it as User-Agent.
        if (System.getProperty("http.agent") == null) {
            System.setProperty("http.agent", "Robolectric");
        }
        return port;
    }

    public static PrefUtil prefs() {
        return PrefUtil_.getInstance_(RuntimeEnvironment.getApplication());
    }

    /** Runs the Init screen's start step (auth and server spec), then signs a new user up. */
    public static String loggedIn() throws Exception {
        server();
        Application app = RuntimeEnvironment.getApplication();
        AtomicBoolean finished = new AtomicBoolean();
        InitView view = (InitView) Proxy.newProxyInstance(InitView.class.getClassLoader(), new Class<?>[]{InitView.class},
                (proxy, method, args) -> {
                    if ("finish".equals(method.getName())) {
                        finished.set(true);
                    }
                    return null;
                });
        InitPresenterImpl_ presenter = InitPresenterImpl_.getInstance_(app);
        presenter.setView(view);
        presenter.onStartClick();
        for (int i = 0; i < 300 && !finished.get(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        String email = "fan" + (++users) + "." + System.nanoTime() + "@melvora.test";
        // The answer is delivered on the main looper, so it is run here until the sign-up ends.
        AtomicBoolean signedUp = new AtomicBoolean();
        InitRegisterModel_.getInstance_(app).signup("Fan" + users, email, "secret12", "secret12")
                .doAfterTerminate(() -> signedUp.set(true)).subscribe(data -> { }, Throwable::printStackTrace);
        for (int i = 0; i < 300 && !signedUp.get(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return email;
    }

    /** A logged-in user who chose an idol and finished the intro pages, as the app stores it. */
    public static void onboarded() throws Exception {
        loggedIn();
        PrefUtil prefUtil = prefs();
        prefUtil.setString("idolId", "2a42b3e2848647dea4274ab20bff1559");
        prefUtil.setString("idolName", "Mina");
        prefUtil.setString("memberId", "2a42b3e2848647dea4274ab20bff1559");
        prefUtil.setString("memberName", "Mina");
        prefUtil.setString("memberGender", "f");
        prefUtil.setString("wordBalloonName", "Mina♥");
        TalkRoom.updateOrCreateMainRoom(RuntimeEnvironment.getApplication());
        prefUtil.setBoolean("completeTutorial3", true);
    }

    /** Writes the activity's window as drawn (native graphics mode) to a PNG file, to look at. */
    public static void picture(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    /**
     * FileProvider keeps each authority's folders from its first use in the JVM, while every test
     * gets a data folder of its own; this forgets them, so the current test's folders are read.
     */
    public static void freshFileProvider() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
