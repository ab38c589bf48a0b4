// Stand-in for the DU Ad Platform SDK (com.duapps.ad, closed, not served; the names are those of the
// build the adapters were written against): the SDK's set-up (DuAdNetwork.init), which keeps the
// placement configuration (JSON) that the app hands over.
package com.duapps.ad.base;

import android.content.Context;

public class a_2 {

    private static String config;

    public static void a(Context context, String json) {
        config = json;
    }
}
