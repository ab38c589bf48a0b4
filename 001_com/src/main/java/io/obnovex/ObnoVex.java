package io.obnovex;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.amazonaws.mobileconnectors.iot.AWSIotMqttNewMessageCallback;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.obnovex.entity.channel.TPChannel;
import io.obnovex.entity.channel.TPMessage;
import io.obnovex.entity.user.TPUser;
import io.obnovex.internal.api.ObnoVexImpl;
import io.obnovex.internal.http.OkHttpCallback;
import io.obnovex.internal.http.OkHttpUtil;
import io.obnovex.internal.mqtt.MQTTManager;
import io.obnovex.util.CommonUtil;
import io.obnovex.util.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * ObnoVex chatting sdk
 */
public class ObnoVex {

    public static final int EXCEPTION_INTERNAL_ERROR = 50000;
    public static final int EXCEPTION_FCM_TOKEN_ERROR = 60000;
    /**
     * Renaming this key loses access to the stored id, and init would then generate a new device
     * id.
     */
    private static final String KEY_DEVICE_UUID = "KeyDeviceUUID";

    private static Context mContext;
    private static boolean mIsInit = false;
    private static Gson mGson = new Gson();
    private static TPUser mUser;
    private static String mSessionId;
    private static String mAppId;
    private static CountDownTimer mCountDownTimer;
    /**
     * Listeners are keyed by listener id. The map is concurrent because listeners can be added or
     * removed from any thread while events are being delivered.
     */
    private static ConcurrentHashMap<String, ChannelListener> mChannelListener = new ConcurrentHashMap<>();

    /**
     * Returns null before the first login and after logout or deleteUser.
     */
    public static TPUser getCurrentUser(){return mUser;}

    /**
     * SDK를 초기화하는 과정으로 SDK 사용 전 가장 먼저 수행되어야하는 작업입니다..
     * @param context 애플리케이션 Context 입니다.
     * @param appId 앱 id 입니다.
     * @return 초기화 성공 여부입니다.
     */
    public static boolean init(Context context, String appId) {
        // Only a null context makes init fail. appId is stored as given, with no checks.
        if (context == null) return false;
        Logger.init(context);
        // Only the application context is kept, so a passed Activity is not held by this static
        // field.
        mContext = context.getApplicationContext();
        // Running init again clears the local user and session, so calls guarded by checkAuthInfo
        // fail until the next login.
        mUser = null;
        mSessionId = null;
        // A UUID is created only when none is stored, so the device id survives later init calls
        // and app restarts for as long as the stored property exists.
        String deviceUUID = CommonUtil.getProperty(context, KEY_DEVICE_UUID, "");
        if(TextUtils.isEmpty(deviceUUID)){
            CommonUtil.setProperty(context, KEY_DEVICE_UUID, UUID.randomUUID().toString());
        }
        mAppId = appId;
        ObnoVexImpl.init(context, appId);
        mIsInit = true;
        // Lifecycle.addObserver must be called on the main thread, so init must be called there
        // too. A new observer is brought up to the current state, so an ON_START can arrive right
        // away. With no timer yet, that event does nothing.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                Logger.log("ProcessLifecycleOwner onStateChanged event: " + event);
                if(event == Lifecycle.Event.ON_STOP){
                    // mCountDownTimer is non-null only between a successful login and logout or
                    // deleteUser. It doubles as the logged-in flag here, so MQTT is paused and
                    // resumed only while a session exists.
                    if(mCountDownTimer != null){
                        mCountDownTimer.cancel();
                        MQTTManager.pauseMQTT();
                    }
                } else if(event == Lifecycle.Event.ON_START){
                    if(mCountDownTimer != null) {
                        // start() restarts the countdown from the full duration and ticks right
                        // away through its handler, so a ping goes out as soon as the app returns
                        // to the foreground.
                        mCountDownTimer.start();
                        MQTTManager.connectMQTT();
                    }
                }
            }
        });
        return true;
    }

    /**
     * ObnoVex 서버에서 새로운 메세지 수신, 채널 정보 변경, 채널 멤버 추가/탈퇴 등의 이벤트를 수신받을 listener 를 추가합니다.
     * @param listenerId listener를 구분하기 위한 문자열입니다.
     * @param listener ChannelListener 객체입니다.
     */
    public static void addChannelListener(String listenerId, ChannelListener listener){
        // A null or empty id, or a null listener, is ignored silently. A listener with the same id
        // replaces the existing one.
        if(listenerId == null || listenerId.length() == 0 || listener == null) return;
        mChannelListener.put(listenerId, listener);
    }

    /**
     * 해당 id의 ChannelListener 를 삭제합니다.
     * @param listenerId '{@link #addChannelListener}' 에서 추가한 Listener Id 입니다.
     */
    public static void removeChannelListener(String listenerId){
        // Removing an unknown id does nothing.
        if(listenerId == null || listenerId.length() == 0) return;
        mChannelListener.remove(listenerId);
    }

    /**
     * 설정한 모든 ChannelListener 를 삭제합니다.
     */
    public static void removeAllChannelListener(){
        mChannelListener.clear();
    }

    /**
     * Each handled notification uid is mapped to itself, and only its presence matters.
     * android.util.LruCache is synchronized, so the MQTT and FCM paths can share it.
     */
    private static LruCache<String, String> mLruCache = new LruCache<>(10);

    private final static void handleNotificationMessage(String uid, String type, String notificationLink, final ChannelListener onetimeListener){
        // Notifications are deduplicated by uid, so the same event arriving over MQTT and through
        // FCM is handled only once. The uid is recorded before the download starts, so a failed
        // download still marks it and a later copy with that uid is dropped. The cache keeps only
        // the 10 most recent uids, so a uid pushed out by 10 newer ones would be handled again.
        String existUid = mLruCache.get(uid);
        if(existUid == null){
            mLruCache.put(uid, uid);
        } else {
            return;
        }
        OkHttpUtil.getGZip(notificationLink, new OkHttpCallback<String>() {
            @Override
            public void onResponse(String body) {
                if(onetimeListener != null){
                    // The one-time listener is stored under the notification uid, so it receives
                    // the events fired below along with every registered listener. A listener that
                    // was added with an id equal to this uid is replaced here and then removed at
                    // the end.
                    ObnoVex.addChannelListener(uid, onetimeListener);
                }
                JsonObject object = mGson.fromJson(body, JsonObject.class);
                // A "message" event fires onMessageReceived and then onChannelChanged for the same
                // channel. Any type other than the four below fires nothing, but a one-time
                // listener is still added and removed.
                if(TextUtils.equals("message", type)){
                    JsonObject channel = object.getAsJsonObject("channel");
                    JsonObject message = object.getAsJsonObject("message");
                    fireOnMessageReceived(channel, message);
                    fireOnChannelChanged(channel);
                } else if(TextUtils.equals("channelChanged", type)){
                    JsonObject channel = object.getAsJsonObject("channel");
                    fireOnChannelChanged(channel);
                } else if(TextUtils.equals("memberAdded", type)){
                    JsonObject channel = object.getAsJsonObject("channel");
                    JsonArray users = object.getAsJsonArray("users");
                    fireOnMemberAdded(channel, users);
                } else if(TextUtils.equals("memberLeft", type)){
                    JsonObject channel = object.getAsJsonObject("channel");
                    JsonArray users = object.getAsJsonArray("users");
                    fireOnMemberLeft(channel, users);
                }

                // When this callback runs on the main thread, the fire methods call listeners
                // inline, so the one-time listener has already been notified before it is removed.
                if(onetimeListener != null){
                    ObnoVex.removeChannelListener(uid);
                }
            }

            // Download failures are silent: no listener is called and the uid stays in the cache.
            @Override
            public void onException(int statusCode, Exception e) {

            }
        });
    }

    private static final AWSIotMqttNewMessageCallback mIotMQTTNewMessageCallback = new AWSIotMqttNewMessageCallback() {
        @Override
        public void onMessageArrived(final String topic, final byte[] data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Messages that arrive while no session is held, before login or after
                        // logout or deleteUser, are dropped. The check runs on the main thread,
                        // after the post.
                        if (!TextUtils.isEmpty(mSessionId)) {
                            // The constructor that takes a charset name declares
                            // UnsupportedEncodingException, and that is the only exception caught
                            // here.
                            String message = new String(data, "UTF-8");
                            JsonObject object = mGson.fromJson(message, JsonObject.class);
                            String uid = object.get("uid").getAsString();
                            String type = object.get("type").getAsString();
                            String notificationLink = object.get("notificationLink").getAsString();
                            Logger.log("onMessageArrived uid: " + uid + " mLruCache.get(uid): " + mLruCache.get(uid) + " type: " + type + " message: " + message);
                            handleNotificationMessage(uid, type, notificationLink, null);
                        }
                    } catch (UnsupportedEncodingException e) {
                        Logger.log("[MQTTManager] onMessageArrived Message encoding error ", e);
                    }

                }

            });
        }
    };

    /**
     * 수신받은 FCM 푸시 메세지의 데이터를 ObnoVex sdk내부에서 처리해주는 API 입니다.
     * @param dataMap 데이터 맵입니다.
     */
    public static void processFirebaseCloudMessagingData(Map<String, String> dataMap){
        processFirebaseCloudMessagingData(dataMap, null);
    }
    /**
     * #processFirebaseCloudMessagingData(Map) 과 유사하나, ChannelListener를 추가로 받을 수 있도록 오버로드해놓았습니다.
     * onetimeListener는 1번 수신 후 지워집니다.
     * @param dataMap 데이터 맵입니다.
     * @param onetimeListener ChannelListener 객체입니다.
     */
    public static void processFirebaseCloudMessagingData(Map<String, String> dataMap, final ChannelListener onetimeListener){
        // dataMap must hold a "obnovex" entry whose value is a JSON string carrying uid, type and
        // notificationLink. Gson returns null for a null string, so a missing entry fails with
        // NullPointerException on the next line. Unlike the MQTT path, this path does not check
        // for an active session.
        String obnovex = dataMap.get("obnovex");
        JsonObject object = mGson.fromJson(obnovex, JsonObject.class);
        final String uid = object.get("uid").getAsString();
        final String type = object.get("type").getAsString();
        final String notificationLink = object.get("notificationLink").getAsString();
        Logger.log("processFirebaseCloudMessagingData uid: " + uid + " mLruCache.get(uid): " + mLruCache.get(uid));
        handleNotificationMessage(uid, type, notificationLink, onetimeListener);
    }

    /**
     * 회원 정보를 입력해, 인증 처리를 하고 로그인을 합니다.
     * @param userId 회원 id입니다.
     * @param nickname 닉네임입니다.
     * @param profileUrl 프로필 이미지 주소입니다.
     * @param customField 사용자 정의 필드입니다.
     * @param listener TPUser 객체를 반환하는 콜백입니다.
     */
    public static void loginWithAnonymous(String userId, String nickname, String profileUrl, JsonObject customField, final CallbackListener<TPUser> listener) {
        if(!isInitialized(listener)) return;
        // The device id is the UUID that init stored on first run, so every login from one install
        // sends the same value.
        ObnoVexImpl.loginWithAnonymous(userId, CommonUtil.getProperty(mContext, KEY_DEVICE_UUID, ""), nickname, profileUrl, customField, new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                JsonObject userObject = body.getAsJsonObject("user");
                mUser = new TPUser(userObject);
                // The session id must be set before MQTTManager.init, which receives it, because
                // the MQTT callback drops every message while the session id is empty.
                mSessionId = body.get("sessionId").getAsString();
                String iotEndpoint = body.get("iotEndpoint").getAsString();
                String identityPoolId = body.get("identityPoolId").getAsString();
                int pingIntervalInSeconds = body.get("pingIntervalInSeconds").getAsInt();

                // Ping starts first and replaces any timer left from an earlier login. onSuccess
                // is called last, so the caller already sees getCurrentUser() and a running ping.
                startPing(pingIntervalInSeconds);
                MQTTManager.init(mContext, mAppId, iotEndpoint, identityPoolId, mSessionId, mIotMQTTNewMessageCallback);
                MQTTManager.connectMQTT();
                if(listener != null) listener.onSuccess(mUser);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }
    /**
     * 인증처리에 필요한 token을 입력해, 인증 처리를 하고 로그인을 합니다.
     * @param userId 회원 id입니다.
     * @param token 사용자 인증 토큰입니다. userId와 token은 짝이 맞아야합니다.
     * @param nickname 닉네임입니다.
     * @param profileUrl 프로필 이미지 주소입니다.
     * @param customField 사용자 정의 필드입니다.
     * @param listener TPUser 객체를 반환하는 콜백입니다.
     */
    public static void loginWithToken(String userId, String token, String nickname, String profileUrl, JsonObject customField, final CallbackListener<TPUser> listener) {
        if(!isInitialized(listener)) return;
        ObnoVexImpl.loginWithToken(userId, token, CommonUtil.getProperty(mContext, KEY_DEVICE_UUID, ""), nickname, profileUrl, customField, new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                JsonObject userObject = body.getAsJsonObject("user");
                mUser = new TPUser(userObject);
                mSessionId = body.get("sessionId").getAsString();
                String iotEndpoint = body.get("iotEndpoint").getAsString();
                String identityPoolId = body.get("identityPoolId").getAsString();
                int pingIntervalInSeconds = body.get("pingIntervalInSeconds").getAsInt();

                // Same order as loginWithAnonymous: session id, then ping, then MQTT setup and
                // connect, then the callback.
                startPing(pingIntervalInSeconds);
                MQTTManager.init(mContext, mAppId, iotEndpoint, identityPoolId, mSessionId, mIotMQTTNewMessageCallback);
                MQTTManager.connectMQTT();
                if(listener != null) listener.onSuccess(mUser);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }

    /**
     * 해당 사용자의 FCM Token을 ObnoVex server에 등록하여 FCM Token에 해당하는 단말기로 푸시메시지를 받습니다.
     * @param fcmToken FCM Token값입니다.
     * @param listener 등록 성공 여부를 반환하는 콜백입니다.
     */
    public static void registerFCMToken(String fcmToken, final CallbackListener<Void> listener) {
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        ObnoVexImpl.registerFCMToken(fcmToken, new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                if(listener != null) listener.onSuccess(null);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }

    /**
     * 현재 사용자가 로그아웃을 합니다. <br>
     * @param listener 로그아웃 성공 여부를 반환하는 콜백입니다.
     */
    public static void logout(final CallbackListener<Void> listener) {
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        ObnoVexImpl.logout(new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                // MQTT 연결 해제
                MQTTManager.disconnectMQTT();
                // The timer is nulled, not just cancelled, so the lifecycle observer stops
                // restarting pings and MQTT on the next ON_START.
                if(mCountDownTimer != null){
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
                // Local state is cleared only after the server confirms. On failure, the user and
                // session stay as they were.
                mUser = null;
                mSessionId = null;
                if(listener != null) listener.onSuccess(null);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });

    }
    /**
     * 회원 정보를 업데이트 합니다.
     * @param newNickName 변경할 nickname 입니다.
     * @param newProfileUrl 변경할 프로필 이미지 Url 입니다.
     * @param customField 변경할 사용자 정의 필드입니다.
     * @param listener TPUser 객체를 반환하는 콜백입니다.
     */
    public static void updateUserProfile(String newNickName, String newProfileUrl, JsonObject customField, final CallbackListener<TPUser> listener) {
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        ObnoVexImpl.updateUserProfile(newNickName, newProfileUrl, customField, new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                JsonObject userObject = body.getAsJsonObject("user");
                mUser = new TPUser(userObject);
                if(listener != null) listener.onSuccess(mUser);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }

    /**
     * 현재 사용자를 삭제합니다.
     * @param listener 삭제 성공 여부를 반환하는 콜백입니다.
     */
    public static void deleteUser(final CallbackListener<Void> listener) {
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        ObnoVexImpl.deleteUser(new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                // MQTT 연결 해제
                MQTTManager.disconnectMQTT();
                // As in logout, the timer is nulled so foreground events no longer resume pings or
                // MQTT, and local state is cleared only on server success.
                if(mCountDownTimer != null){
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
                mUser = null;
                mSessionId = null;
                if(listener != null) listener.onSuccess(null);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }

    /**
     * 현재 차단 유져 목록을 반환합니다.
     * @param lastUser 목록 조회 기준이 되는 마지막 유저입니다. null일 시 처음부터 반환됩니다.
     * @param listener List<TPUser> 객체를 반환하는 콜백입니다.
     */
    public static void getBlockedUserList(TPUser lastUser, final CallbackListener<List<TPUser>> listener) {
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        // This is the paging cursor: null starts from the first page, otherwise the id of the last
        // item from the previous page is sent.
        String lastUserId = lastUser == null ? null : lastUser.getUserId();
        ObnoVexImpl.getBlockedUserList(lastUserId, new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                JsonArray array = body.getAsJsonArray("users");
                List<TPUser> userList = new ArrayList<>();
                for(JsonElement E : array){
                    userList.add(new TPUser(E.getAsJsonObject()));
                }
                if(listener != null) listener.onSuccess(userList);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }

/**
 * 해당 사용자를 차단합니다.
 * @param userId 차단할 사용자 id입니다.
 * @param listener 차단 성공 여부를 반환하는 콜백입니다.
 */
public static void blockUser(final String userId, final CallbackListener<Void> listener) {
        if (!isInitialized(listener)) return;
        if (!checkAuthInfo(listener)) return;
        ObnoVexImpl.blockUser(userId, new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                if (listener != null) listener.onSuccess(null);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if (listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }
/**
 * 해당 사용자의 차단을 해제합니다.
 * @param userId 차단 해제할 사용자 id입니다.
 * @param listener 차단 해제 성공 여부를 반환하는 콜백입니다.
 */
public static void unblockUser(final String userId, final CallbackListener<Void> listener) {
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        ObnoVexImpl.unblockUser(userId, new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                if(listener != null) listener.onSuccess(null);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }

    /**
     * 현재 사용자의 읽지 않은 메세지 총 개수를 반환합니다.
     * @param listener 읽지 않은 메세지 개수를 반환하는 콜백입니다.
     */
    public static void getTotalUnreadCount(final CallbackListener<Integer> listener) {
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        ObnoVexImpl.getTotalUnreadCount(new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                int count = body.get("count").getAsInt();
                if(listener != null) listener.onSuccess(count);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }

/**
 * 현재 사용자의 멤버쉽 채널 목록을 반환합니다.
 * @param lastChannel 목록 조회 기준이 되는 마지막 채널입니다. null일 시 처음부터 반환됩니다.
 * @param listener List<TPChannel> 객체를 반환하는 콜백입니다.
 */
public static void getChannelList(TPChannel lastChannel, final CallbackListener<List<TPChannel>> listener) {
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        // Same paging rule: null starts from the first page.
        String lastChannelId = lastChannel == null ? null : lastChannel.getChannelId();
        ObnoVexImpl.getChannelList(lastChannelId, new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                JsonArray array = body.getAsJsonArray("channels");
                List<TPChannel> channelList = new ArrayList<>();
                for (JsonElement E : array) {
                    channelList.add(new TPChannel(E.getAsJsonObject()));
                }
                if(listener != null) listener.onSuccess(channelList);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }
    /**
     * 공개 채널 목록을 반환합니다.
     * @param lastChannel 목록 조회 기준이 되는 마지막 채널입니다. null일 시 처음부터 반환됩니다.
     * @param listener List<TPChannel> 객체를 반환하는 콜백입니다.
     */
public static void getPublicChannelList(TPChannel lastChannel, final CallbackListener<List<TPChannel>> listener) {
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        String lastChannelId = lastChannel == null ? null : lastChannel.getChannelId();
        ObnoVexImpl.getPublicChannelList(lastChannelId, new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                JsonArray array = body.getAsJsonArray("channels");
                List<TPChannel> channelList = new ArrayList<>();
                for (JsonElement E : array) {
                    channelList.add(new TPChannel(E.getAsJsonObject()));
                }
                if(listener != null) listener.onSuccess(channelList);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }

    /**
     * 현재 사용자의 숨김 처리된 멤버쉽 채널 목록을 반환합니다.
     * @param lastChannel 목록 조회 기준이 되는 마지막 채널입니다. null일 시 처음부터 반환됩니다.
     * @param listener List<TPChannel> 객체를 반환하는 콜백입니다.
     */
    public static void getHiddenChannelList(TPChannel lastChannel, final CallbackListener<List<TPChannel>> listener) {
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        String lastChannelId = lastChannel == null ? null : lastChannel.getChannelId();
        ObnoVexImpl.getHiddenChannelList(lastChannelId, new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                JsonArray array = body.getAsJsonArray("channels");
                List<TPChannel> channelList = new ArrayList<>();
                for (JsonElement E : array) {
                    channelList.add(new TPChannel(E.getAsJsonObject()));
                }
                if(listener != null) listener.onSuccess(channelList);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }

    /**
     * 채널을 생성하고, 채널 정보를 반환합니다.
     * @param targetUserId 채널에 기입되는 유저 id입니다.
     * @param title 채널 제목입니다.
     * @param isPublic 공개 채널 여부입니다.
     * @param maxMemberCount 최대 멤버 수입니다.
     * @param hiddenOnCreate 생성 시 숨김 여부입니다.
     * @param message 채널 생성과 동시에 보낼 텍스트 메세지입니다.
     * @param pushMessage 푸시 메세지입니다.
     * @param data 전송할 데이터 파라미터입니다.
     * @param filePath 파일 경로입니다.
     * @param customField 사용자 정의 필드입니다.
     * @param listener TPChannel 객체를 반환하는 콜백입니다.
     */
    public static void createChannel(String targetUserId, String title, boolean isPublic, int maxMemberCount, boolean hiddenOnCreate, String message, String pushMessage, String data, String filePath, JsonObject customField, CallbackListener<TPChannel> listener) {
        List<String> targetUserIds = new ArrayList<>();
        // A null or empty id gives an empty list, not a list holding null.
        if(!TextUtils.isEmpty(targetUserId)){
            targetUserIds.add(targetUserId);
        }
        createChannel(targetUserIds, title, isPublic, maxMemberCount, hiddenOnCreate, message, pushMessage, data, filePath, customField, listener);
    }

    /**
     * 채널을 생성하고, 채널 정보를 반환합니다.
     * @param targetUserIds 채널에 기입되는 유저 id List입니다.
     * @param title 채널 제목입니다.
     * @param isPublic 공개 채널 여부입니다.
     * @param maxMemberCount 최대 멤버 수입니다.
     * @param hiddenOnCreate 생성 시 숨김 여부입니다.
     * @param message 채널 생성과 동시에 보낼 텍스트 메세지입니다.
     * @param pushMessage 푸시 메세지입니다.
     * @param data 전송할 데이터 파라미터입니다.
     * @param filePath 파일 경로입니다.
     * @param customField 사용자 정의 필드입니다.
     * @param listener TPChannel 객체를 반환하는 콜백입니다.
     */
    public static void createChannel(List<String> targetUserIds, String title, boolean isPublic, int maxMemberCount, boolean hiddenOnCreate, String message, String pushMessage, String data, String filePath, JsonObject customField, final CallbackListener<TPChannel> listener) {
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        ObnoVexImpl.createChannel(targetUserIds, title, isPublic, maxMemberCount, hiddenOnCreate, message, pushMessage, data, filePath, customField, new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                JsonObject channelData = body.get("channel").getAsJsonObject();
                TPChannel channel = new TPChannel(channelData);
                if(listener != null) listener.onSuccess(channel);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }
    /**
     * 채널의 설정 정보를 업데이트 합니다.
     * @param channel 현재 업데이트할 채널 객체입니다.
     * @param maxMemberCount 변경할 최대 사용자 입장 수 입니다.
     * @param hiddenOnLeave Channel의 마지막 Member가 Channel에서 떠날 때 Channel을 숨길지 여부입니다.
     * @param title Channel의 title입니다.
     * @param imageUrl Channel의 이미지 주소입니다.
     * @param thumbnailUrl Channel의 썸네일 주소입니다.
     * @param customField 사용자 정의 필드입니다.
     * @param listener TPChannel 객체를 반환하는 콜백입니다.
     */
    public static void updateChannel(TPChannel channel, int maxMemberCount, boolean hiddenOnLeave, String title, String imageUrl, String thumbnailUrl, JsonObject customField, final CallbackListener<TPChannel> listener) {
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        // channel must not be null, because its id is read before the request is sent.
        ObnoVexImpl.updateChannel(channel.getChannelId(), maxMemberCount, hiddenOnLeave, title, imageUrl, thumbnailUrl, customField, new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                JsonObject channelData = body.get("channel").getAsJsonObject();
                TPChannel channel = new TPChannel(channelData);
                if(listener != null) listener.onSuccess(channel);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }

    public static void sendMessage(TPChannel channel, String message, String data, JsonObject customField, final CallbackListener<TPMessage> listener) {
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        // channel must not be null, because its id is read before the request is sent.
        ObnoVexImpl.sendMessage(channel.getChannelId(), message, data, customField, new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                JsonObject messageObject = body.get("message").getAsJsonObject();
                TPMessage message = new TPMessage(messageObject);
                if(listener != null) listener.onSuccess(message);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }

    /**
     * 해당 채널의 메세지 내역을 반환합니다.
     * @param channel 채널 객체입니다.
     * @param lastMessage 목록 조회 기준이 되는 마지막 메세지입니다. null일 경우 처음부터 반환됩니다.
     * @param listener List<TPMessage> 객체를 반환하는 콜백입니다.
     */
    public static void getMessageList(TPChannel channel, TPMessage lastMessage, final CallbackListener<List<TPMessage>> listener){
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        // Same paging rule, keyed by message id. channel must not be null.
        String lastMessageId = lastMessage == null ? null : lastMessage.getMessageId();
        ObnoVexImpl.getMessageList(channel.getChannelId(), lastMessageId, new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                JsonArray array = body.getAsJsonArray("messages");
                List<TPMessage> messageList = new ArrayList<>();
                for(JsonElement E : array){
                    messageList.add(new TPMessage(E.getAsJsonObject()));
                }
                if(listener != null) listener.onSuccess(messageList);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });

    }
    /**
     * 해당 채널을 읽음 처리합니다.
     * @param channel 채널 객체입니다.
     * @param listener 읽음 처리 된 Channel 객체를 반환하는 콜백입니다.
     */
    public static void markAsReadChannel(TPChannel channel, final CallbackListener<TPChannel> listener) {
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        // channel must not be null, because its id is read before the request is sent.
        ObnoVexImpl.markAsReadChannel(channel.getChannelId(), new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                JsonObject channelData = body.get("channel").getAsJsonObject();
                TPChannel channel = new TPChannel(channelData);
                if(listener != null) listener.onSuccess(channel);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });

    }

    /**
     * 모든 채널을 읽음 처리합니다.
     * @param listener Callback 객체입니다.
     */
    public static void markAsReadAllChannel(final CallbackListener<Void> listener){
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        ObnoVexImpl.markAsReadAllChannel(new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                if(listener != null) listener.onSuccess(null);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }

    /**
     * 해당 채널을 동결합니다.
     * @param channelId channel의 id 값입니다.
     * @param listener Callback 객체입니다.
     */
    public static void freezeChannel(String channelId, final CallbackListener<Void> listener) {
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        ObnoVexImpl.freezeChannel(channelId, new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                if(listener != null) listener.onSuccess(null);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }
    /**
     * 해당 채널의 동결을 해제합니다.
     * @param channelId channel의 id 값입니다.
     * @param listener Callback 객체입니다.
     */
    public static void unfreezeChannel(String channelId, final CallbackListener<Void> listener) {
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        ObnoVexImpl.unfreezeChannel(channelId, new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                if(listener != null) listener.onSuccess(null);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }

    /**
     * 해당 채널을 숨깁니다.
     * @param channelId channel의 id 값입니다.
     * @param listener 성공 여부를 알려주는 콜백입니다.
     */
    public static void hideChannel(String channelId, final CallbackListener<Void> listener) {
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        ObnoVexImpl.hideChannel(channelId, new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                if(listener != null) listener.onSuccess(null);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }

    /**
     * 모든 채널을 숨깁니다.
     * @param listener Callback 객체입니다.
     */
    public static void hideAllChannel(final CallbackListener<Void> listener){
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        ObnoVexImpl.hideAllChannel(new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                if(listener != null) listener.onSuccess(null);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }

    /**
     * 해당 채널을 보여줍니다.
     * @param channelId channel의 id 값입니다.
     * @param listener 성공 여부를 알려주는 콜백입니다.
     */
    public static void showChannel(String channelId, final CallbackListener<Void> listener) {
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        ObnoVexImpl.showChannel(channelId, new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                if(listener != null) listener.onSuccess(null);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }

    /**
     * 현재 사용자가 해당 채널을 참여합니다.
     * @param channelId channel의 id 값입니다.
     * @param listener 채널 객체를 반환하는 콜백입니다
     */
    public static void joinChannel(String channelId, final CallbackListener<TPChannel> listener){
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        ObnoVexImpl.joinChannel(channelId, new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                JsonObject channelData = body.get("channel").getAsJsonObject();
                TPChannel channel = new TPChannel(channelData);
                if(listener != null) listener.onSuccess(channel);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }

    /**
     * 현재 사용자가 해당 채널을 참여합니다. (password가 필요한 채널)
     * @param channelId channel의 id 값입니다.
     * @param password channel의 password 값입니다.
     * @param listener 채널 객체를 반환하는 콜백입니다.
     */
    public static void joinChannel(String channelId, String password, final CallbackListener<TPChannel> listener){
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        ObnoVexImpl.joinChannel(channelId, password, new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                JsonObject channelData = body.get("channel").getAsJsonObject();
                TPChannel channel = new TPChannel(channelData);
                if(listener != null) listener.onSuccess(channel);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });

    }
    /**
     * 현재 사용자가 해당 채널을 퇴장합니다.
     * @param channel 채널 객체입니다.
     * @param hidePreviousMessages 퇴장 후 메세지 내역을 숨길지 여부입니다.
     * @param listener Callback 객체입니다.
     */
    public static void leaveChannel(TPChannel channel, boolean hidePreviousMessages, final CallbackListener<Void> listener) {
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        // channel must not be null, because its id is read before the request is sent.
        ObnoVexImpl.leaveChannel(channel.getChannelId(), hidePreviousMessages, new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                if(listener != null) listener.onSuccess(null);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }

    /**
     * 채널에 사용자를 추가합니다.<br>
     * @param channel 대상 채널입니다.
     * @param targetUserId 채널에 추가되는 유저의 id입니다.
     * @param listener 업데이트 된 Channel 객체를 반환하는 콜백입니다.
     */
    public static void addMemberToChannel(TPChannel channel, String targetUserId, final CallbackListener<TPChannel> listener) {
        List<String> targetList = new ArrayList<>();
        // The id is added as given, including null.
        targetList.add(targetUserId);
        addMemberToChannel(channel, targetList, listener);
    }
    /**
     * 채널에 사용자를 추가합니다.<br>
     * @param channel 대상 채널입니다.
     * @param targetUserIds 채널에 추가되는 유저의 id List입니다.
     * @param listener 업데이트 된 Channel 객체를 반환하는 콜백입니다.
     */
    public static void addMemberToChannel(TPChannel channel, List<String> targetUserIds, final CallbackListener<TPChannel> listener) {
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        // channel must not be null. The list overloads for add, remove, ban, unban, mute and
        // unmute all read its id before the request is sent.
        ObnoVexImpl.addMemberToChannel(channel.getChannelId(), targetUserIds, new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                JsonObject channelData = body.get("channel").getAsJsonObject();
                TPChannel channel = new TPChannel(channelData);
                if(listener != null) listener.onSuccess(channel);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }

    /**
     * 채널에 특정 사용자를 추방합니다.<br>
     * @param channel 대상 채널입니다.
     * @param targetUserId 추방할 사용자의 id입니다.
     * @param listener 업데이트 된 Channel 객체를 반환하는 콜백입니다.
     */
    public static void removeMemberToChannel(TPChannel channel, String targetUserId, final CallbackListener<TPChannel> listener){
        List<String> targetList = new ArrayList<>();
        targetList.add(targetUserId);
        removeMemberToChannel(channel, targetList, listener);
    }
    /**
     * 채널에 특정 사용자를 추방합니다.<br>
     * @param channel 대상 채널입니다.
     * @param targetUserIds 추방할 사용자의 id List입니다.
     * @param listener 업데이트 된 Channel 객체를 반환하는 콜백입니다.
     */
    public static void removeMemberToChannel(TPChannel channel, List<String> targetUserIds, final CallbackListener<TPChannel> listener){
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        ObnoVexImpl.removeMemberToChannel(channel.getChannelId(), targetUserIds, new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                JsonObject channelData = body.get("channel").getAsJsonObject();
                TPChannel channel = new TPChannel(channelData);
                if(listener != null) listener.onSuccess(channel);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }

    /**
     * 채널에 사용자를 밴합니다.<br>
     * @param channel 대상 채널입니다.
     * @param targetUserId 밴할 사용자의 id입니다.
     * @param listener 업데이트 된 Channel 객체를 반환하는 콜백입니다.
     */
    public static void banMemberToChannel(TPChannel channel, String targetUserId, final CallbackListener<TPChannel> listener){
        List<String> targetList = new ArrayList<>();
        targetList.add(targetUserId);
        banMemberToChannel(channel, targetList, listener);
    }
    /**
     * 채널에 사용자를 밴합니다.<br>
     * @param channel 대상 채널입니다.
     * @param targetUserIds 밴할 사용자의 id 리스트입니다.
     * @param listener 업데이트 된 Channel 객체를 반환하는 콜백입니다.
     */
    public static void banMemberToChannel(TPChannel channel, List<String> targetUserIds, final CallbackListener<TPChannel> listener){
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        ObnoVexImpl.banMemberToChannel(channel.getChannelId(), targetUserIds, new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                JsonObject channelData = body.get("channel").getAsJsonObject();
                TPChannel channel = new TPChannel(channelData);
                if(listener != null) listener.onSuccess(channel);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }
    /**
     * 채널에 사용자를 언밴합니다.<br>
     * @param channel 대상 채널입니다.
     * @param targetUserId 언밴할 사용자의 id입니다.
     * @param listener 업데이트 된 Channel 객체를 반환하는 콜백입니다.
     */
    public static void unBanMemberToChannel(TPChannel channel, String targetUserId, final CallbackListener<TPChannel> listener){
        List<String> targetList = new ArrayList<>();
        targetList.add(targetUserId);
        unBanMemberToChannel(channel, targetList, listener);
    }
    /**
     * 채널에 사용자를 언밴합니다.<br>
     * @param channel 대상 채널입니다.
     * @param targetUserIds 언밴할 사용자의 ID List입니다.
     * @param listener 업데이트 된 Channel 객체를 반환하는 콜백입니다.
     */
    public static void unBanMemberToChannel(TPChannel channel, List<String> targetUserIds, final CallbackListener<TPChannel> listener){
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        ObnoVexImpl.unBanMemberToChannel(channel.getChannelId(), targetUserIds, new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                JsonObject channelData = body.get("channel").getAsJsonObject();
                TPChannel channel = new TPChannel(channelData);
                if(listener != null) listener.onSuccess(channel);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }
    /**
     * 채널에 사용자를 음소거합니다.<br>
     * @param channel 대상 채널입니다.
     * @param targetUserId 음소거할 사용자의 id입니다.
     * @param listener 업데이트 된 Channel 객체를 반환하는 콜백입니다.
     */
    public static void muteMemberToChannel(TPChannel channel, String targetUserId, final CallbackListener<TPChannel> listener){
        List<String> targetList = new ArrayList<>();
        targetList.add(targetUserId);
        muteMemberToChannel(channel, targetList, listener);
    }
    /**
     * 채널에 사용자를 음소거합니다.<br>
     * @param channel 대상 채널입니다.
     * @param targetUserIds 음소거할 사용자의 ID List입니다.
     * @param listener 업데이트 된 Channel 객체를 반환하는 콜백입니다.
     */
    public static void muteMemberToChannel(TPChannel channel, List<String> targetUserIds, final CallbackListener<TPChannel> listener){
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        ObnoVexImpl.muteMemberToChannel(channel.getChannelId(), targetUserIds, new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                JsonObject channelData = body.get("channel").getAsJsonObject();
                TPChannel channel = new TPChannel(channelData);
                if(listener != null) listener.onSuccess(channel);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }
    /**
     * 채널에 사용자를 unMute합니다.<br>
     * @param channel 대상 채널입니다.
     * @param targetUserId 음소거 해제할 사용자의 id입니다.
     * @param listener 업데이트 된 Channel 객체를 반환하는 콜백입니다.
     */
    public static void unMuteMemberToChannel(TPChannel channel, String targetUserId, final CallbackListener<TPChannel> listener){
        List<String> targetList = new ArrayList<>();
        targetList.add(targetUserId);
        unMuteMemberToChannel(channel, targetList, listener);
    }
    /**
     * 채널에 사용자를 unMute합니다.<br>
     * @param channel 대상 채널입니다.
     * @param targetUserIds 음소거 해제할 사용자의 ID List입니다.
     * @param listener 업데이트 된 Channel 객체를 반환하는 콜백입니다.
     */
    public static void unMuteMemberToChannel(TPChannel channel, List<String> targetUserIds, final CallbackListener<TPChannel> listener){
        if(!isInitialized(listener)) return;
        if(!checkAuthInfo(listener)) return;
        ObnoVexImpl.unMuteMemberToChannel(channel.getChannelId(), targetUserIds, new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                JsonObject channelData = body.get("channel").getAsJsonObject();
                TPChannel channel = new TPChannel(channelData);
                if(listener != null) listener.onSuccess(channel);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }

    /**
     * 서버에 ping 을 보냅니다.<br>
     */
    private static void ping(final CallbackListener<Void> listener){
        ObnoVexImpl.ping(new OkHttpCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject body) {
                if(listener != null) listener.onSuccess(null);
            }

            @Override
            public void onException(int exceptionCode, Exception e) {
                if(listener != null) listener.onFailure(exceptionCode, e);
            }
        });
    }

    private static void startPing(int pingIntervalInSeconds){
        // Any previous timer is cancelled first, so a repeated login never leaves two ping loops
        // running.
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // CountDownTimer posts its ticks through a Handler bound to the thread that constructs it,
        // so this must run on a thread with a Looper. The duration is Long.MAX_VALUE ms, so
        // onFinish is never reached in practice and the timer acts as a repeating ping until it is
        // cancelled. The interval is computed in int milliseconds: 30 seconds gives 30000 ms, and
        // values above 2147483 seconds overflow before being widened to long.
        mCountDownTimer = new CountDownTimer(Long.MAX_VALUE, pingIntervalInSeconds*1000) {
            @Override
            public void onTick(long l) {
                // Ping results are ignored. A failure neither stops the timer nor touches the
                // session.
                ping(null);
            }

            @Override
            public void onFinish() {}
        };
        mCountDownTimer.start();
    }

    public interface CallbackListener<T> {
        void onSuccess(T result);
        void onFailure(int exceptionCode, Exception e);
    }

    /**
     * Channel에서 이벤트가 발생할 경우 호출되는 Listener 입니다.
     */
    public interface ChannelListener {
        /**
         * 새로운 메세지 수신시 호출되는 이벤트입니다.
         * @param targetChannel 메세지를 수신받은 채널입니다.
         * @param messages 새로 수신받은 message 객체입니다.
         */
        void onMessageReceived(TPChannel targetChannel, TPMessage messages);
        /**
         * 새로운 사용자 추가시 호출되는 이벤트입니다.
         * @param targetChannel 추가된 채널입니다.
         * @param newMember 추가된 TPUser 객체입니다.
         */
        void onMemberAdded(TPChannel targetChannel, List<TPUser> newMember);
        /**
         * 사용자 탈퇴시 호출되는 이벤트입니다.
         * @param targetChannel 탈퇴된 채널입니다.
         * @param leftedMember 탈퇴한 Member TPUser 객체입니다.
         */
        void onMemberLeft(TPChannel targetChannel, List<TPUser> leftedMember);
        /**
         * 채널 정보 변경시 호출되는 이벤트입니다.
         * @param targetChannel 채널 변경이 발생된 채널입니다
         */
        void onChannelChanged(TPChannel targetChannel);
    }

    /**
     * The raw type lets a listener of any result type be passed.
     */
    private static boolean isInitialized(final CallbackListener listener){
        // Failure is reported synchronously on the caller's thread, before any request is made.
        if(!mIsInit){
            if(listener != null)
                listener.onFailure(EXCEPTION_INTERNAL_ERROR, new Exception("init failed"));
            return false;
        }
        return true;
    }

    private static boolean checkAuthInfo(final CallbackListener listener){
        // Logged in means there is a user with a non-null id. This check and isInitialized both
        // report EXCEPTION_INTERNAL_ERROR and differ only in the exception message.
        if(mUser == null || mUser.getUserId() == null) {
            if(listener != null)
                listener.onFailure(EXCEPTION_INTERNAL_ERROR, new Exception("auth failed"));
            return false;
        }
        return true;
    }

    private static void fireOnMessageReceived(JsonObject channel, JsonObject message){
        // When this runs off the main thread, the iterator is taken now but walked later on the
        // main thread. ConcurrentHashMap iterators are weakly consistent, so listeners added or
        // removed in between, or from inside a callback, never cause
        // ConcurrentModificationException, but they may or may not be seen.
        Iterator<ChannelListener> iterator = mChannelListener.values().iterator();
        // The entities are built on the calling thread, so only the listener calls themselves run
        // on the main thread.
        final TPChannel targetChannel = new TPChannel(channel);
        final TPMessage messages = new TPMessage(message);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                while(iterator.hasNext()){
                    iterator.next().onMessageReceived(targetChannel, messages);
                }
            }
        });
    }

    private static void fireOnMemberAdded(JsonObject channel, JsonArray users){
        Iterator<ChannelListener> iterator = mChannelListener.values().iterator();
        final TPChannel targetChannel = new TPChannel(channel);
        final List<TPUser> newMember = new ArrayList<>();
        // users must be a JSON array of objects. Each element becomes one TPUser, in the same
        // order.
        for(JsonElement element : users){
            JsonObject user = element.getAsJsonObject();
            newMember.add(new TPUser(user));
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                while(iterator.hasNext()){
                    iterator.next().onMemberAdded(targetChannel, newMember);
                }
            }
        });
    }

    private static void fireOnMemberLeft(JsonObject channel, JsonArray users){
        Iterator<ChannelListener> iterator = mChannelListener.values().iterator();
        final TPChannel targetChannel = new TPChannel(channel);
        final List<TPUser> leftedMember = new ArrayList<>();
        for(JsonElement element : users){
            JsonObject user = element.getAsJsonObject();
            leftedMember.add(new TPUser(user));
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                while(iterator.hasNext()){
                    iterator.next().onMemberLeft(targetChannel, leftedMember);
                }
            }
        });
    }

    private static void fireOnChannelChanged(JsonObject channel){
        Iterator<ChannelListener> iterator = mChannelListener.values().iterator();
        final TPChannel targetChannel = new TPChannel(channel);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                while(iterator.hasNext()){
                    iterator.next().onChannelChanged(targetChannel);
                }
            }
        });
    }

    // 메인 스레드가 아닌 경우에만 메인 Looper 로 post 합니다.
    private static void runOnUiThread(Runnable action) {
        // On the main thread the action runs inline and has finished when this returns. From any
        // other thread it is posted and runs later, so the caller cannot assume delivery is done.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(action);
        } else {
            action.run();
        }
    }

}
