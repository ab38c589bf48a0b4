package com.ixravex.melvora.activity.presenter.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixravex.melvora.activity.view.InitView;
import com.ixravex.melvora.TestEnv;
import com.ixravex.melvora.util.PrefUtil;
import com.ixravex.melvora.util.PrefUtil_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The Init screen's start button: RSA key exchange on /v1/auth, then /v1/get_server, against the
 * stand-in server on a free localhost port.
 */
@RunWith(RobolectricTestRunner.class)
public class InitAuthTest {

    @Test
    public void startStoresDeviceKeyClientIdAndServer() throws Exception {
        // One stand-in server per JVM: the app's ApiService_ is a singleton that keeps its first
        // server address, so a server of this test's own would leave later tests a dead port.
        int port = TestEnv.server();
        {
            List<String> calls = new ArrayList<>();
            InitView view = (InitView) Proxy.newProxyInstance(InitView.class.getClassLoader(), new Class<?>[]{InitView.class},
                    (proxy, method, args) -> {
                        calls.add(method.getName() + (args == null ? "" : " " + args[0]));
                        return null;
                    });
            PrefUtil prefUtil = PrefUtil_.getInstance_(RuntimeEnvironment.getApplication());
            prefUtil.getPreference().edit().clear().commit();
            InitPresenterImpl_ presenter = InitPresenterImpl_.getInstance_(RuntimeEnvironment.getApplication());
            presenter.setView(view);

            presenter.onStartClick();
            for (int i = 0; i < 300 && !calls.contains("finish"); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }

            assertEquals(calls.toString(), 16, prefUtil.getString("deviceAESKey").length());
            assertFalse(prefUtil.getString("clientId").isEmpty());
            assertEquals("localhost", prefUtil.getString("deviceHost"));
            assertEquals(String.valueOf(port), prefUtil.getString("devicePort"));
        }
    }
}
