// Stand-in for Twitter Kit (twitter-core): there is no Twitter service here, so initialize has
// nothing to set up; Twitter sign-in is not rebuilt.
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {

    public static void initialize(Context context) {
    }
}
