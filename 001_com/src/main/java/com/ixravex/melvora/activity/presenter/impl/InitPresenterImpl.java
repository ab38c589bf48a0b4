/*
 * Runs the first-launch flow. It shows a welcome title, text and picture chosen by whether an
 * idolId is stored. Either start button then walks the device through setup before moving on.
 * check() is a small state machine that is entered again after each step. With no stored AES key
 * it runs an RSA key exchange. With no stored host or port it fetches the server spec. Once both
 * are stored it opens register, login, idol selection or the description screen. isLoading stays
 * true across the whole chain, and isNew remembers which button began it.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.InitDescriptionActivity_;
import com.ixravex.melvora.activity.InitIdolSelectActivity_;
import com.ixravex.melvora.activity.InitLoginActivity_;
import com.ixravex.melvora.activity.InitRegisterActivity_;
import com.ixravex.melvora.activity.model.InitModel;
import com.ixravex.melvora.activity.presenter.InitPresenter;
import com.ixravex.melvora.activity.view.InitView;
import com.ixravex.melvora.util.LogUtil;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

@EBean
public class InitPresenterImpl extends BasePresenterImpl<InitView> implements InitPresenter {
    @Bean
    InitModel model;
    private boolean isLoading = false;
    /**
     * Set by the button that started check(). It is read only at the last step, to choose register
     * (true) or login (false) when no account info is held.
     */
    private boolean isNew;

    @Override
    public void onInit() {
        if (TextUtils.isEmpty(prefUtil.getString("idolId"))) {
            view.setTitleText(R.string.tutorial_first_user_title);
            view.setDesText(R.string.tutorial_first_user_des);
            view.setImageResource(R.drawable.tutorial_visual_img_1_1);
        } else {
            view.setTitleText(R.string.tutorial_registered_user_title);
            view.setDesText(R.string.tutorial_registered_user_des);
            view.setImageResource(R.drawable.tutorial_visual_img_1_1_2);
        }
    }

    @Override
    public void onStartClick() {
        if (isLoading) return;

        isNew = true;
        check();
    }

    @Override
    public void onAlreadyRegisteredClick() {
        if (isLoading) return;

        isNew = false;
        check();
    }

    // Fetches the device key and server spec as needed, then moves on to the next screen
    private void check() {
        // Stays true through auth and serverSpec, which call check() again on success. Only the
        // final branch and checkFail clear it. Example: a fresh install runs check, auth, check,
        // serverSpec, check, then navigation.
        isLoading = true;

        if (TextUtils.isEmpty(prefUtil.getString("deviceAESKey"))) {
            auth();
        } else if (TextUtils.isEmpty(prefUtil.getString("deviceHost")) ||
                TextUtils.isEmpty(prefUtil.getString("devicePort"))) {
            serverSpec();
        } else {
            view.setLoadingVisibility(View.GONE);
            isLoading = false;

            // With no account info, the button choice decides between register and login. With
            // account info present, isNew is ignored and only idolId decides.
            if (BaseApp.getMyInfo() == null) {
                if (isNew) {
                    view.startActivity(InitRegisterActivity_.intent(app).get());
                } else {
                    view.startActivity(InitLoginActivity_.intent(app).get());
                }
            } else {
                if (TextUtils.isEmpty(prefUtil.getString("idolId"))) {
                    view.startActivity(InitIdolSelectActivity_.intent(app).get());
                } else {
                    view.startActivity(InitDescriptionActivity_.intent(app).get());
                }
            }

            view.finish();
        }
    }

    // Sends a fresh RSA public key; the server answers with the AES key encrypted under it
    private void auth() {
        view.setLoadingVisibility(View.VISIBLE);

        try {
            // A new 2048-bit pair is made on every call and kept only in this closure. The key
            // sent is the public key's encoded bytes in Base64.DEFAULT, which adds line breaks.
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair keyPair = generator.genKeyPair();
            PublicKey publicKey = keyPair.getPublic();
            PrivateKey privateKey = keyPair.getPrivate();
            String publicKeyStr = Base64.encodeToString(publicKey.getEncoded(), Base64.DEFAULT);

            addDisposable(model.auth(publicKeyStr).subscribe(authResponseOp -> authResponseOp.ifPresent(authResponse -> {
                try {
                    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    // The private key is rebuilt from its own PKCS#8 bytes before use. If the
                    // reply was not encrypted with PKCS#1 v1.5 padding under the sent key, doFinal
                    // throws and checkFail runs.
                    cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                            .generatePrivate(new PKCS8EncodedKeySpec(privateKey.getEncoded())));
                    // The decrypted bytes become the stored key string through the platform
                    // default charset.
                    String aesKey = new String(cipher.doFinal(Base64.decode(authResponse.getAes(), Base64.DEFAULT)));
                    prefUtil.setString("deviceAESKey", aesKey);
                    // clientId is written only when none is stored yet, so a later key exchange
                    // keeps the existing id.
                    if (TextUtils.isEmpty(prefUtil.getString("clientId"))) {
                        prefUtil.setString("clientId", authResponse.getClientId());
                    }

                    // Calling check() again now finds the AES key, so the next step is the server
                    // spec or navigation.
                    check();
                } catch (Throwable t) {
                    checkFail(t);
                }
            }), this::checkFail));
        } catch (Throwable t) {
            // Catches failures before any request is sent, such as the RSA algorithm being
            // unavailable.
            checkFail(t);
        }
    }

    private void serverSpec() {
        view.setLoadingVisibility(View.VISIBLE);

        // Stores the REST host and port and the MQTT host and port, then calls check() again.
        // check() tests only deviceHost and devicePort, so empty MQTT values do not hold it back.
        addDisposable(model.serverSpec().subscribe(serverSpecResponseOp -> serverSpecResponseOp.ifPresent(serverSpecResponse -> {
            prefUtil.setString("deviceHost", serverSpecResponse.getHost());
            prefUtil.setString("devicePort", serverSpecResponse.getPort());
            prefUtil.setString("mqttHost", serverSpecResponse.getMqttHost());
            prefUtil.setString("mqttPort", serverSpecResponse.getMqttPort());
            check();
        }), this::checkFail));
    }

    /**
     * Shared error path for both steps. It logs, passes the error to onApiFail, hides the spinner
     * and clears isLoading. Either button can then restart check(), which resumes at the first
     * value still missing.
     */
    private void checkFail(Throwable t) {
        LogUtil.print(t);
        onApiFail(t);
        view.setLoadingVisibility(View.GONE);
        isLoading = false;
    }
}
