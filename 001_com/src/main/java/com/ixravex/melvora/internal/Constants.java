/*
 * Groups app-wide constants in static nested classes: int request codes, broadcast action strings,
 * int enumerations checked by source-retained IntDef annotations, ad identifier strings and gender
 * codes. Nothing here holds state or runs code; callers read the fields directly.
 */
package com.ixravex.melvora.internal;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Constants {
    /**
     * Int request codes, each distinct within this group, so two of them can't be confused by
     * value.
     */
    public static class PI_REQ {
        public static final int PUSH_NOTIFICATION = 48156;
        public static final int CHAT_NOTIFICATION = 4444;
        public static final int LOCKER_SERVICE_START = 999;
        public static final int LOCKER_SERVICE_FOREGROUND_NOTIFICATION = 123; // 잠금화면으로 이동하는 Foreground Service의 Notification Request Code
        public static final int SEONTALK_NOTIFICATION = 6815;
    }

    /**
     * A second set of int codes, distinct within the group and sharing no value with PI_REQ.
     */
    public static class NOTI_REQ {
        public static final int CHAT = 6654;
        public static final int SEONTALK = 309;
        public static final int LOCKER = 617;
    }

    /**
     * Each action is this class's full name plus the constant name, which keeps every string
     * unique within the app.
     */
    public static class BR_ACTION {
        public static final String PUSH_CLICKED = "com.ixravex.melvora.internal.BR_ACTION.PUSH_CLICKED";
        public static final String LOCKSCREEN_AUTO_ON = "com.ixravex.melvora.internal.BR_ACTION.LOCKSCREEN_AUTO_ON";
        public static final String SEONTALK_CLICKED = "com.ixravex.melvora.internal.BR_ACTION.SEONTALK_CLICKED";
    }

    public static class LOCKER_MESSAGE {
        public static final int BALLOON = 0;
        public static final int KAKAO = 1;
        public static final int LINE = 2;
        public static final int FACEBOOK = 3;
        public static final int MYPEOPLE = 4;
        public static final int BETWEEN = 5;
        public static final int WECHAT = 6;

        @Retention(RetentionPolicy.SOURCE)
        @IntDef({LOCKER_MESSAGE.BALLOON, LOCKER_MESSAGE.KAKAO, LOCKER_MESSAGE.LINE, LOCKER_MESSAGE.FACEBOOK, LOCKER_MESSAGE.MYPEOPLE, LOCKER_MESSAGE.BETWEEN, LOCKER_MESSAGE.WECHAT})
        public @interface MessageType {}
    }

    /**
     * Values 0 to 6; MELVORA is 0, and the other names share numbers with LOCKER_MESSAGE.
     */
    public static class TALK_THEME {
        public static final int MELVORA = 0;
        public static final int KAKAO = 1;
        public static final int LINE = 2;
        public static final int FACEBOOK = 3;
        public static final int MYPEOPLE = 4;
        public static final int BETWEEN = 5;
        public static final int WECHAT = 6;

        @Retention(RetentionPolicy.SOURCE)
        @IntDef({TALK_THEME.MELVORA, TALK_THEME.KAKAO, TALK_THEME.LINE, TALK_THEME.FACEBOOK, TALK_THEME.MYPEOPLE, TALK_THEME.BETWEEN, TALK_THEME.WECHAT})
        public @interface TalkTheme {}
    }

    /**
     * Two independent enumerations share this class: HOUR and AMPM pick the clock type, CENTER
     * through INVISIBLE the position. Their values overlap, HOUR and CENTER are both 0 and AMPM
     * and LEFT are both 1, so only the two annotations below keep them apart.
     */
    public static class LOCKER_CLOCK {
        public static final int HOUR = 0;
        public static final int AMPM = 1;

        public static final int CENTER = 0;
        public static final int LEFT = 1;
        public static final int RIGHT = 2;
        public static final int INVISIBLE = 3;

        @Retention(RetentionPolicy.SOURCE)
        @IntDef({LOCKER_CLOCK.HOUR, LOCKER_CLOCK.AMPM})
        public @interface ClockType {}

        @Retention(RetentionPolicy.SOURCE)
        @IntDef({LOCKER_CLOCK.CENTER, LOCKER_CLOCK.LEFT, LOCKER_CLOCK.RIGHT, LOCKER_CLOCK.INVISIBLE})
        public @interface ClockPosition {}
    }

    /**
     * String identifiers for ads: one app id, then unit ids grouped by the prefix of each constant
     * name.
     */
    public static class AD {
        public static final String ADX_APP_ID = "YOUR_ADX_APP_ID";

        public static final String CHAT_BANNER = "YOUR_CHAT_BANNER_AD_UNIT_ID";
        public static final String CHAT_LIST_NATIVE = "YOUR_CHAT_LIST_NATIVE_AD_UNIT_ID";
        public static final String CHAT_CLOSE_INTERSTITIAL = "YOUR_CHAT_CLOSE_INTERSTITIAL_AD_UNIT_ID";

        public static final String TALK_BANNER = "YOUR_TALK_BANNER_AD_UNIT_ID";
        public static final String TALK_LIST_NATIVE = "YOUR_TALK_LIST_NATIVE_AD_UNIT_ID";
        public static final String TALK_CLOSE_INTERSTITIAL = "YOUR_TALK_CLOSE_INTERSTITIAL_AD_UNIT_ID";

        public static final String LOCKER_NATIVE_A = "YOUR_LOCKER_NATIVE_A_AD_UNIT_ID";
        public static final String FACETALK_NATIVE = "YOUR_FACETALK_NATIVE_AD_UNIT_ID";

        public static final String MAIN_BANNER_NATIVE = "YOUR_MAIN_BANNER_NATIVE_AD_UNIT_ID";

        public static final String CLOSE_POPUP_NATIVE_AD_UNIT_ID = "YOUR_CLOSE_POPUP_NATIVE_AD_UNIT_ID";
    }

    /**
     * Lowercase one-letter codes; String.equals is case-sensitive, so "M" would not match MALE.
     */
    public static class GENDER {
        public static final String MALE = "m";
        public static final String FEMALE = "f";
    }
}
