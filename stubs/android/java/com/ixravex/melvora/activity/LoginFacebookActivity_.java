/*
 * Stand-in for the Facebook sign-in screen: see SnsLoginStandIn (reports a sign-in that did not happen).
 */
package com.ixravex.melvora.activity;

import android.content.Context;

public class LoginFacebookActivity_ extends SnsLoginStandIn {

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context, LoginFacebookActivity_.class);
    }
}
