/*
 * Keeps app settings in a private SharedPreferences file under fixed string keys, with typed get
 * and set pairs for boolean, int, String and long values. Each nested class holds the key
 * constants for one value type plus a static map of defaults. Each getter looks up the key's
 * default in that map and passes it to SharedPreferences, so a key that was never written reads as
 * its default. Setters write through an editor with apply. The app field must be assigned before
 * any getter or setter runs, because every read and write opens the file through it.
 */
package com.ixravex.melvora.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixravex.melvora.BaseApp;

import java.util.HashMap;

/**
 * All four value types share the one file named by FILENAME, so a key string must not be reused
 * across the key classes. Reading a stored key with the wrong typed getter makes SharedPreferences
 * throw ClassCastException.
 */
public class PrefUtil {

    //프리퍼런스는 기본적으로 key, default 값을 설정 하고, getter, setter 를 타입에 맞춰 작성한다.

    private static final String FILENAME = "melvoraKSG_20200413";
    /**
     * This separate file is reached only through getImagePreference; no typed getter or setter in
     * this class touches it.
     */
    private static final String FILENAME_IMAGE = "melvoraKSG2_20200413";

    /**
     * PrefUtil_.init_ assigns this to the BaseApp_ instance. On a PrefUtil built any other way it
     * stays null, and getPreference throws NullPointerException.
     */
    BaseApp app;

    /**
     * The file is opened on each call rather than cached. The framework returns the same instance
     * for the same name, and MODE_PRIVATE limits the file to this app.
     */
    public SharedPreferences getPreference(){
        return app.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences getImagePreference(){
        return app.getSharedPreferences(FILENAME_IMAGE, Context.MODE_PRIVATE);
    }

    /**
     * BooleanPreference
     **/

    public static final class BooleanPref {
        /**
         * The string literal, not the constant name, is the key saved on disk. Renaming a constant
         * is harmless, but editing a literal leaves values saved under the old key unread, so they
         * revert to the default.
         */
        public static final String LOCKSCREEN_ON = "lockScreenOn";
        public static final String MESSAGE_ON = "messageOn";
        public static final String DEFAULT_MESSAGE_ON = "defaultMessageOn";
        public static final String PUSH_ON = "PushOn";
        public static final String RANDOM_IMAGE = "randomImage";
        /**
         * The stored literals for ILKO_ON and IS_ILKO are spelled differently from the constant
         * names, so any access by raw key must copy the literal.
         */
        public static final String ILKO_ON = "ilcoOn";
        public static final String IS_ILKO = "isIlco";
        public static final String TRANSPARENT_BUTTON = "transparentButton";
        public static final String HIDE_NOTIBAR = "hideNotibar";
        public static final String MOBILE_DATA_ON = "mobileDataOn";
        public static final String WIFI_DATA_ON = "wifiDataOn";
        public static final String SEONTALK_ON = "seontalkOn";
        public static final String SEONTALK_VIBRATION_ON = "seontalkVibrationOn";
        public static final String COMPLETE_TUTORIAL = "completeTutorial3";
        public static final String RANDOM_ILKO_IMAGE = "randomIlkoImage";
        public static final String TRANSPARENT_ILKO_BUTTON = "transparentIlkoButton";
        public static final String IS_GCM_ID_REGISTERED = "isGcmIdRegistered";
        public static final String COMPLETE_TALK_TUTORIAL = "completeTalkDescription";
        public static final String COMPLETE_TALK_TEACH_NOTICE = "completeTalkTeachNotice";
        public static final String SAVE_LOG_AS_FILE = "saveLogAsFile";
        /**
         * Its default below is true, so LogUtil.sendLog broadcasts every log until this is set to
         * false.
         */
        public static final String SEND_LOG_TO_TRACER = "sendLogToTracer";
        public static final String LOCKSCREEN_ON_TEMP = "lockScreenOnTemp";
        public static final String CHAT_ALARM_ON = "chatAlarmOn";
        public static final String CHAT_TUTORIAL_COMPLETE = "chatTutorialComplete";
        public static final String SET_IDOL_COMPLETE = "setIdolComplete";
        public static final String COMPLETE_INDUCE_LOCKER_MESSAGE_TO_TALK = "completeInduceLockerMessageToTalk";
        public static final String FACETALK_ON = "facetalkOn";
        public static final String FACETALK_AUTO_UPDATE_ON = "facetalkAutoUpdate";
        public static final String COMPLETE_FACETALK_DESCRIPTION = "completeFacetalkDescription";

        /**
         * Holds the fallback value for each boolean key and is read by getDefaultBoolean. For
         * example, MESSAGE_ON yields true and LOCKSCREEN_ON yields false until setBoolean stores
         * something else.
         */
        private final static HashMap<String, Boolean> DefaultBooleanPreference = new HashMap<>();
        static {
            // Runs once when the nested class is first used, so the defaults exist before any
            // getter consults them.
            if (DefaultBooleanPreference.size() == 0) {
                DefaultBooleanPreference.put(LOCKSCREEN_ON, false);
                DefaultBooleanPreference.put(MESSAGE_ON, true);
                DefaultBooleanPreference.put(DEFAULT_MESSAGE_ON, true);
                DefaultBooleanPreference.put(PUSH_ON, true);
                DefaultBooleanPreference.put(RANDOM_IMAGE, true);
                DefaultBooleanPreference.put(ILKO_ON, false);
                DefaultBooleanPreference.put(IS_ILKO, false);
                DefaultBooleanPreference.put(TRANSPARENT_BUTTON, false);
                DefaultBooleanPreference.put(HIDE_NOTIBAR, false);
                DefaultBooleanPreference.put(MOBILE_DATA_ON, true);
                DefaultBooleanPreference.put(WIFI_DATA_ON, true);
                DefaultBooleanPreference.put(SEONTALK_ON, true);
                DefaultBooleanPreference.put(SEONTALK_VIBRATION_ON, false);
                DefaultBooleanPreference.put(COMPLETE_TUTORIAL, false);
                DefaultBooleanPreference.put(RANDOM_ILKO_IMAGE, true);
                DefaultBooleanPreference.put(TRANSPARENT_ILKO_BUTTON, false);
                DefaultBooleanPreference.put(IS_GCM_ID_REGISTERED, false);
                DefaultBooleanPreference.put(COMPLETE_TALK_TUTORIAL, false);
                DefaultBooleanPreference.put(COMPLETE_TALK_TEACH_NOTICE, false);
                DefaultBooleanPreference.put(SAVE_LOG_AS_FILE, false);
                DefaultBooleanPreference.put(SEND_LOG_TO_TRACER, true);
                DefaultBooleanPreference.put(LOCKSCREEN_ON_TEMP, false);
                DefaultBooleanPreference.put(CHAT_ALARM_ON, true);
                DefaultBooleanPreference.put(CHAT_TUTORIAL_COMPLETE, false);
                DefaultBooleanPreference.put(SET_IDOL_COMPLETE, false);
                DefaultBooleanPreference.put(COMPLETE_INDUCE_LOCKER_MESSAGE_TO_TALK, false);
                DefaultBooleanPreference.put(FACETALK_ON, true);
                DefaultBooleanPreference.put(FACETALK_AUTO_UPDATE_ON, true);
                DefaultBooleanPreference.put(COMPLETE_FACETALK_DESCRIPTION, false);
            }
        }
    }

    /**
     * The map entry is unboxed, so the key must be a BooleanPref constant. Any other key, such as
     * an IntegerPref key, gets null from the map and throws NullPointerException.
     */
    public boolean getDefaultBoolean(String key) {
        return BooleanPref.DefaultBooleanPreference.get(key);
    }

    /**
     * A stored value wins, and the default is used only when the key was never written. The
     * default is computed before the read, so an unlisted key throws even when a value is stored
     * under it.
     */
    public boolean getBoolean(String key) {
        return getPreference().getBoolean(key, getDefaultBoolean(key));
    }

    /**
     * apply updates the in-memory copy at once and writes the file in the background, so a
     * getBoolean called right after already sees the new value.
     */
    public void setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPreference().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * IntegerPreference
     **/
    public static final class IntegerPref {
        public static final String SEONTALK_TO_SETTINGS = "seontalkToSettings";
        public static final String CLOCK_POSITION = "clockPosition";
        public static final String CLOCK_FORM = "clockForm";
        /**
         * MESSAGE_LANGUAGE and MESSAGE_THEME are stored under literals unlike their names, so any
         * raw-key access must use the literal exactly.
         */
        public static final String MESSAGE_LANGUAGE = "mentLanguage";
        public static final String MESSAGE_THEME = "messageForm";
        public static final String MESSAGE_FADE_DURATION = "messageFadeDurtaion";
        public static final String WORD_BALLOON = "wordBalloon";
        public static final String CAMPAIGN_PROBABILITY = "campaignProbability";
        public static final String CAMPAIGN_COUNT_ON_LOCKSCREEN = "campaignCountOnLockscreen";
        public static final String SEONTALK_PERIOD = "seontalkPeriod";
        public static final String LOCKER_DRAWER_HANDLER_OPEN_COUNT = "lockscreenDrawerHandlerOpnCount";
        public static final String LOCKER_AD_COUNT = "lockerAdCount";
        public static final String LOCKER_AD_PROBABILITY = "lockerAdProbability";
        public static final String FACETALK_PROBABILITY = "facetalkProbability";
        public static final String TALK_ACTION_NEW = "talkActionNew";
        /**
         * Holds the default for each int key and is read by getDefaultInt. For example,
         * getInt(MESSAGE_FADE_DURATION) returns 4 and getInt(FACETALK_PROBABILITY) returns 30
         * until setInt stores another value.
         */
        private static final HashMap<String, Integer> DefaultIntegerPreference = new HashMap<>();
        static {
            if (DefaultIntegerPreference.size() == 0) {
                DefaultIntegerPreference.put(CLOCK_POSITION, 0);
                DefaultIntegerPreference.put(CLOCK_FORM, 0);
                DefaultIntegerPreference.put(MESSAGE_LANGUAGE, 0);
                DefaultIntegerPreference.put(MESSAGE_THEME, 0);
                DefaultIntegerPreference.put(MESSAGE_FADE_DURATION, 4);
                DefaultIntegerPreference.put(WORD_BALLOON, 0);
                DefaultIntegerPreference.put(CAMPAIGN_PROBABILITY, 10);
                DefaultIntegerPreference.put(CAMPAIGN_COUNT_ON_LOCKSCREEN, 1);
                DefaultIntegerPreference.put(SEONTALK_PERIOD, 2);
                DefaultIntegerPreference.put(SEONTALK_TO_SETTINGS, 1);
                DefaultIntegerPreference.put(LOCKER_DRAWER_HANDLER_OPEN_COUNT, 0);
                DefaultIntegerPreference.put(LOCKER_AD_COUNT, 1);
                DefaultIntegerPreference.put(LOCKER_AD_PROBABILITY, 5);
                DefaultIntegerPreference.put(FACETALK_PROBABILITY, 30);
                DefaultIntegerPreference.put(TALK_ACTION_NEW, 0);
            }
        }
    }

    /**
     * The same unboxing rule as getDefaultBoolean applies: only IntegerPref keys are valid, and
     * any other key throws NullPointerException.
     */
    public int getDefaultInt(String key) {
        return IntegerPref.DefaultIntegerPreference.get(key);
    }

    /**
     * As in getBoolean, the default is evaluated first, so an unlisted key fails even when a
     * stored int exists.
     */
    public int getInt(String key) {
        return getPreference().getInt(key, getDefaultInt(key));
    }

    /**
     * The value is not range-checked, so any int, negative ones included, is stored as given.
     */
    public void setInt(String key, int value) {
        SharedPreferences.Editor editor = getPreference().edit();
        editor.putInt(key, value);
        editor.apply();
    }


    /**
     * StringPreference
     **/
    public static class StringPref {
        public static final String USER_NAME = "userName";
        public static final String IDOL_ID = "idolId";
        public static final String IDOL_NAME = "idolName";
        public static final String MEMBER_ID = "memberId";
        public static final String MEMBER_NAME = "memberName";
        public static final String MEMBER_GENDER = "memberGender";
        public static final String WORD_BALLOON_NAME = "wordBalloonName";
        /**
         * This key is stored under a literal that names something other than the constant, as are
         * AES_KEY, HTTP_HOST, HTTP_PORT and IAB_KEY_LAST_SEGMENT, so search the code by constant
         * and not by raw key.
         */
        public static final String USER_GENDER = "customMessageGender";
        public static final String WORD_BALLOON_IMAGE = "wordBalloonImage";
        public static final String AES_KEY = "deviceAESKey";
        public static final String HTTP_HOST = "deviceHost";
        /**
         * Ports are kept as strings here rather than in IntegerPref, so callers must parse them.
         */
        public static final String HTTP_PORT = "devicePort";
        public static final String MQTT_HOST = "mqttHost";
        public static final String MQTT_PORT = "mqttPort";
        public static final String CLIENT_ID = "clientId";
        public static final String IAB_KEY_LAST_SEGMENT = "TwiceCheerUp";
        public static final String USER_INFO = "userInfo";
        public static final String PUBNATIVE_JS = "pubnativeJS";
        /**
         * Holds the default for each String key. Unlike the other maps, a missing entry does not
         * throw, because getDefaultString returns the null without unboxing it.
         */
        private final static HashMap<String, String> DefaultStringPreference = new HashMap<>();
        static {
            if (DefaultStringPreference.size() == 0) {
                DefaultStringPreference.put(USER_NAME, "");
                DefaultStringPreference.put(IDOL_ID, "");
                DefaultStringPreference.put(IDOL_NAME, "");
                DefaultStringPreference.put(MEMBER_ID, "");
                DefaultStringPreference.put(MEMBER_NAME, "");
                DefaultStringPreference.put(MEMBER_GENDER, "");
                DefaultStringPreference.put(WORD_BALLOON_NAME, "");
                DefaultStringPreference.put(USER_GENDER, "");
                DefaultStringPreference.put(WORD_BALLOON_IMAGE, "");
                DefaultStringPreference.put(AES_KEY, "");
                DefaultStringPreference.put(HTTP_HOST, "");
                DefaultStringPreference.put(HTTP_PORT, "");
                DefaultStringPreference.put(MQTT_HOST, "");
                DefaultStringPreference.put(MQTT_PORT, "");
                DefaultStringPreference.put(CLIENT_ID, "");
                DefaultStringPreference.put(IAB_KEY_LAST_SEGMENT, "");
                DefaultStringPreference.put(USER_INFO, "");
                DefaultStringPreference.put(PUBNATIVE_JS, "");
            }
        }
    }

    /**
     * For a key not in StringPref this returns null, and that null is then passed to
     * SharedPreferences as the default.
     */
    public String getDefaultString(String key) {
        return StringPref.DefaultStringPreference.get(key);
    }

    /**
     * For an unlisted key that was never written, the result is null, so callers that pass
     * arbitrary keys must handle null.
     */
    public String getString(String key) {
        return getPreference().getString(key, getDefaultString(key));
    }

    /**
     * The SharedPreferences editor treats a null value as removing the key, so the next getString
     * returns the default.
     */
    public void setString(String key, String value) {
        SharedPreferences.Editor editor = getPreference().edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * LongPreference
     **/
    public static final class LongPref {
        /**
         * These keys hold time values as longs. The map below gives each one a default of 0, so
         * getLong returns 0 for any listed key that was never set.
         */
        public static final String MESSAGE_UPDATED_TIME = "messageUpdatedTime";
        public static final String CUSTOM_MESSAGE_SEND_TIME = "customMessageSendTime";
        public static final String CAMPAIGN_UPDATED_TIME = "campaignUpdatedTime";
        public static final String SEONTALK_SHOWED_TIME = "seontalkShowedTime";
        public static final String LOCKSCREEN_AUTO_ON_TIME = "lockscreenAutoOnTime";
        public static final String TALK_CHECK_AND_BACKUP_TIME = "talkCheckAndBackupTime";
        private static final HashMap<String, Long> DefaultLongPreference = new HashMap<>();
        static {
            if (DefaultLongPreference.size() == 0) {
                DefaultLongPreference.put(MESSAGE_UPDATED_TIME, 0L);
                DefaultLongPreference.put(CUSTOM_MESSAGE_SEND_TIME, 0L);
                DefaultLongPreference.put(CAMPAIGN_UPDATED_TIME, 0L);
                DefaultLongPreference.put(SEONTALK_SHOWED_TIME, 0L);
                DefaultLongPreference.put(LOCKSCREEN_AUTO_ON_TIME, 0L);
                DefaultLongPreference.put(TALK_CHECK_AND_BACKUP_TIME, 0L);
            }
        }
    }

    /**
     * Unboxes like the boolean and int versions, so only LongPref keys are accepted.
     */
    public long getDefaultLong(String key) {
        return LongPref.DefaultLongPreference.get(key);
    }

    /**
     * The default is evaluated before the read, so an unlisted key throws NullPointerException
     * whatever is stored under it.
     */
    public long getLong(String key) {
        return getPreference().getLong(key, getDefaultLong(key));
    }

    /**
     * A stored 0 cannot be told apart from an unset key on read, because both return 0.
     */
    public void setLong(String key, long value) {
        SharedPreferences.Editor editor = getPreference().edit();
        editor.putLong(key, value);
        editor.apply();
    }
}
