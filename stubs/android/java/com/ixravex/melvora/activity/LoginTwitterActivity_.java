/*
 * Stand-in for the Twitter sign-in screen: see SnsLoginStandIn (reports a sign-in that did not happen).
 */
package com.ixravex.melvora.activity;

import android.content.Context;

public class LoginTwitterActivity_ extends SnsLoginStandIn {

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context, LoginTwitterActivity_.class);
    }
}
