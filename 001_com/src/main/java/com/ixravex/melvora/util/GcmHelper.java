package com.ixravex.melvora.util;

import android.content.Context;

/** The older screens' name for reading the stored push registration id (see GcmUtil). */
public final class GcmHelper {
    private GcmHelper() {
    }

    public static String getRegId(Context context) {
        return GcmUtil.getRegistrationId(context);
    }
}
