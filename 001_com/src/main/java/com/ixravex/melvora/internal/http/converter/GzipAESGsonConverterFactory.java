/*
 * Supplies Retrofit with response-body converters only. Each converter is a
 * GzipAESGsonResponseBodyConverter built from the stored context, the Gson instance and a Gson
 * adapter for the declared return type. requestBodyConverter keeps the default of null, so
 * Retrofit asks its other factories for request bodies.
 */
package com.ixravex.melvora.internal.http.converter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Response bodies only: requests carry the encrypted "data" field built by RequestParamsBuilder.
 */
public final class GzipAESGsonConverterFactory extends Converter.Factory {
    private final Context context;
    private final Gson gson;

    public static GzipAESGsonConverterFactory create(Context context, Gson gson) {
        return new GzipAESGsonConverterFactory(context, gson);
    }

    private GzipAESGsonConverterFactory(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up once, when Retrofit asks for a converter for a return type, not
        // again for each response body.
        return new GzipAESGsonResponseBodyConverter<>(context, gson, gson.getAdapter(TypeToken.get(type)));
    }
}
