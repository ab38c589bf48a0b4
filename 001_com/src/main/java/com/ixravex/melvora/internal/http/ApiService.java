/*
 * Builds and holds the shared HTTP stack: one OkHttpClient with a persistent cookie jar and a
 * header-adding interceptor, a Retrofit ApiClient cached after first use, and a new OptClient for
 * each request for one. init() must run before getClient() or getOptClient(), because both hand
 * over the httpClient it creates; the generated subclass assigns the injected fields and then
 * calls it. The static transformers link the endpoints to callers: one unwraps ApiResponse, checks
 * its status and moves delivery to the main thread, and the other streams a downloaded body into a
 * file.
 */
package com.ixravex.melvora.internal.http;

import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.annimon.stream.Optional;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.PersistentCookieStore;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.http.converter.GzipAESGsonConverterFactory;
import com.ixravex.melvora.model.response.ApiResponse;
import com.ixravex.melvora.util.ApplicationUtil;
import com.ixravex.melvora.util.ConnectivityUtil;
import com.ixravex.melvora.util.LanguageUtil;
import com.ixravex.melvora.util.LogUtil;
import com.ixravex.melvora.util.PrefUtil;

import cz.msebera.android.httpclient.client.CookieStore;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiService {

    TelephonyManager telephonyManager;
    BaseApp app;
    ConnectivityUtil connectivityUtil;
    PrefUtil prefUtil;
    LanguageUtil languageUtil;
    /**
     * Shared by both Retrofit builders through the converter factory.
     */
    private Gson gson = new GsonBuilder().setPrettyPrinting().create();

    private PersistentCookieJar persistentCookieJar;
    private OkHttpClient httpClient;
    private ApiClient apiClient;

    private static final String BASE_URL = "http://%s:%s";
    private static final String OPT_URL = "http://opt.api.example:1178";

    /**
     * Emits each payload as an Optional that is empty when data is null, because RxJava cannot
     * emit null. A status other than 200 throws in doOnNext and ends the stream with ApiException.
     * The request runs on the io scheduler, and results arrive on the Android main thread.
     */
    public static <T> FlowableTransformer<ApiResponse<T>, Optional<T>> transformer() {
        return apiResponseFlowable -> apiResponseFlowable
                .doOnNext(ApiService::doOnNext)
                .map(apiResponse -> Optional.ofNullable(apiResponse.getData()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The user is stored before the status check, so a failed response still updates it. For
     * example, status 401 with a user present first updates BaseApp and then throws ApiException
     * carrying the response message and 401.
     */
    public static void doOnNext(ApiResponse apiResponse) throws ApiException {
        Optional.of(apiResponse)
                .map(ApiResponse::getUser)
                .ifPresent(BaseApp::setMyInfo);

        int status = apiResponse.getStatus();
        if (status != 200) {
            throw new ApiException(apiResponse.getMessage(), status);
        }
    }

    /**
     * Emits the same dest File once the whole body has been written. Try-with-resources closes
     * both the body and the file sink even when writing fails, and the sink writes the file from
     * its start, replacing earlier contents.
     */
    public static FlowableTransformer<ResponseBody, File> transformer(File dest) {
        return responseBodyFlowable -> responseBodyFlowable
                .map(responseBody -> {
                    try (ResponseBody body = responseBody;
                         BufferedSink bufferedSink = Okio.buffer(Okio.sink(dest))) {
                        bufferedSink.writeAll(body.source());
                    }
                    return dest;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    void init() {
        CookiePersistor cookiePersistor = new SharedPrefsCookiePersistor(app);
        // During the migration each domain loses a leading dot, so ".host" is stored as "host",
        // and a cookie with no expiry date gets a fixed constant expiry instead of null.
        CookieStore cookieStore = new PersistentCookieStore(app);
        // Move cookies from the old loopj store into the OkHttp cookie persistor
        Flowable.fromIterable(cookieStore.getCookies())
                .map(cookie -> new okhttp3.Cookie.Builder()
                        .domain(cookie.getDomain().startsWith(".") ? cookie.getDomain().substring(1) : cookie.getDomain())
                        .path(cookie.getPath())
                        .name(cookie.getName())
                        .value(cookie.getValue())
                        .expiresAt(cookie.getExpiryDate() == null ? 253402300799999L : cookie.getExpiryDate().getTime())
                        .build())
                .toList()
                .subscribe(cookies -> {
                    // Runs only after every cookie has converted; the old store is cleared only
                    // after the save, so a conversion failure leaves it intact and is just logged.
                    cookiePersistor.saveAll(cookies);
                    cookieStore.clear();
                }, LogUtil::e);
        // The in-memory SetCookieCache sits in front of the SharedPreferences persistor;
        // clearCookie() clears both through PersistentCookieJar.clear.
        persistentCookieJar = new PersistentCookieJar(new SetCookieCache(), cookiePersistor);

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // At level NONE this interceptor passes traffic through without logging anything.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Connect and read time out after 300 seconds and writes after 600.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(600, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .cookieJar(persistentCookieJar)
                .addInterceptor(chain -> {
                    // Header values are computed on each request, so ISWIFI, language, time zone
                    // and carrier reflect the state at send time, not at init.
                    Request originalRequest = chain.request();
                    okhttp3.Request.Builder builder = originalRequest.newBuilder()
                            .addHeader("User-Agent", System.getProperty("http.agent"))
                            .addHeader("XISAPP", "1")
                            .addHeader("COUNTRY", getCountryCode())
                            .addHeader("DEVICEID", ApplicationUtil.getUniqueDeviceId(app))
                            .addHeader("LANG", getLanguageCode())
                            .addHeader("TIMEZONE", getTimeZone())
                            .addHeader("VERSION", String.valueOf(ApplicationUtil.getAppVersionCode(app)))
                            .addHeader("OSVERSION", Build.VERSION.RELEASE)
                            .addHeader("ISWIFI", connectivityUtil.isWifiConnected() ? "1" : "0")
                            .method(originalRequest.method(), originalRequest.body());

                    String carrier = getCarrier();
                    // Header values that OkHttp rejects (e.g. non-ASCII names) are sent Base64-encoded
                    try {
                        builder.addHeader("CARRIER", carrier);
                    } catch (Throwable throwable)  {
                        builder.addHeader("CARRIER", ByteString.encodeUtf8(carrier).base64());
                    }
                    return chain.proceed(builder.build());
                })
                .addInterceptor(httpLoggingInterceptor)
                .build();
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public ApiClient getClient() {
        if (apiClient == null) {
            apiClient = new Retrofit.Builder()
                    .client(httpClient)
                    .baseUrl(String.format(BASE_URL, prefUtil.getString("deviceHost"), prefUtil.getString("devicePort")))
                    .addConverterFactory(GzipAESGsonConverterFactory.create(app, gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiClient.class);
        }
        return apiClient;
    }

    /**
     * A new Retrofit instance is built on every call; the base URL comes from the system property
     * melvora.optUrl when it is set, and otherwise from OPT_URL.
     */
    public OptClient getOptClient() {
        return new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(System.getProperty("melvora.optUrl", OPT_URL))
                .addConverterFactory(GzipAESGsonConverterFactory.create(app, gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(OptClient.class);
    }

    /**
     * Does nothing if init() has not yet created the jar.
     */
    public void clearCookie() {
        Optional.ofNullable(persistentCookieJar).ifPresent(PersistentCookieJar::clear);
    }

    public String getLanguageCode() {
        String language = app.getResources().getConfiguration().locale.getLanguage();
        // A language equal to that of Locale.CHINA is replaced by the app's language string
        // resource; any other language code passes through unchanged.
        return language.equals(Locale.CHINA.getLanguage()) ? app.getString(R.string.language) : language;
    }

    public String getCountryCode() {
        String code = telephonyManager.getSimCountryIso();
        // TextUtils.isEmpty also treats null as empty, so a missing SIM country falls back to
        // LanguageUtil's country.
        return TextUtils.isEmpty(code) ? languageUtil.getCountry() : code;
    }

    public String getTimeZone() {
        // Whole hours of the raw UTC offset, ignoring daylight saving; integer division truncates
        // toward zero, so +05:30 gives "5" and -03:30 gives "-3".
        return String.valueOf(TimeZone.getDefault().getRawOffset() / (60 * 60 * 1000));
    }

    public String getCarrier() {
        return telephonyManager.getNetworkOperatorName();
    }
}
