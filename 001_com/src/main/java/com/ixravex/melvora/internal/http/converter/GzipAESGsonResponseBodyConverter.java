/*
 * Turns a Retrofit response body into a typed object in three steps. It tries to gunzip the raw
 * bytes, then AES-decrypts the text with the stored "deviceAESKey", then hands the JSON text to
 * the Gson TypeAdapter. The unzip and decrypt steps keep their input when they produce empty text,
 * so plain or unencrypted bodies still reach the parser.
 */
package com.ixravex.melvora.internal.http.converter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.ixravex.melvora.util.EncryptUtil;
import com.ixravex.melvora.util.GzipUtil;
import com.ixravex.melvora.util.LogUtil;
import com.ixravex.melvora.util.PrefUtil_;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GzipAESGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private final Context context;

    GzipAESGsonResponseBodyConverter(Context context, Gson gson, TypeAdapter<T> adapter) {
        this.context = context;
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        byte[] bytes = value.bytes();
        String response = GzipUtil.unzip(bytes);
        // An empty unzip result is taken to mean the body was not gzip data, and the raw bytes are
        // read as a string in the platform default charset instead.
        if(TextUtils.isEmpty(response)) {
            response = new String(bytes);
        }
        String aesKey = PrefUtil_.getInstance_(context).getString("deviceAESKey");
        String result = EncryptUtil.AESDecode(response, aesKey);
        if (!TextUtils.isEmpty(result)) {
            response = result;
        }
        LogUtil.e("response", response);
        // The body is closed in finally, so it is released even when parsing throws.
        try {
            return adapter.fromJson(response);
        } finally {
            value.close();
        }
    }
}
