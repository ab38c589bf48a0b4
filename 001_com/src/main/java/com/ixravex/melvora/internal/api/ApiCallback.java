package com.ixravex.melvora.internal.api;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.view.BaseView;
import com.ixravex.melvora.model.response.ApiResponse;
import com.ixravex.melvora.util.EncryptUtil;
import com.ixravex.melvora.util.PrefUtil_;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Reads the answer of one {@link ApiClient} request as an {@link ApiResponse}. A status other
 * than 200 reaches {@link #onError(Throwable)} as an {@link ApiException} with the server's
 * message; a failed connection or an unreadable body reaches it as the failure itself.
 */
public abstract class ApiCallback<T> extends TextHttpResponseHandler {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final Context context;
    private final TypeReference<ApiResponse<T>> type;

    public ApiCallback(Context context, String tag, TypeReference<ApiResponse<T>> type) {
        this.context = context;
        this.type = type;
        setTag(tag);
    }

    protected abstract void onSuccess(ApiResponse<T> response);

    protected void onError(Throwable error) {
    }

    /**
     * Shows a server's message as it is and any other failure as the retry text; nothing once
     * the view is gone.
     */
    protected void showError(BaseView view, Throwable error) {
        if (view == null) {
            return;
        }
        if (error instanceof ApiException) {
            view.toast(error.getMessage());
        } else {
            view.toast(R.string.retry_later);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        ApiResponse<T> response;
        try {
            // An encrypted body is decrypted with the device key; a plain one is read as it is.
            String result = EncryptUtil.AESDecode(body, PrefUtil_.getInstance_(context).getString("deviceAESKey"));
            response = MAPPER.readValue(TextUtils.isEmpty(result) ? body : result, type);
        } catch (Exception e) {
            onError(e);
            return;
        }
        if (response.getStatus() != 200) {
            onError(new ApiException(response.getMessage()));
            return;
        }
        onSuccess(response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
        onError(error);
    }

    /**
     * An answer whose status is not 200; the message is the server's text for the user.
     */
    public static class ApiException extends Exception {

        public ApiException(String message) {
            super(message);
        }
    }
}
