package com.ixravex.melvora;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.ixravex.melvora.model.User;

/**
 * The older screens' application helpers. The running application is BaseApp_, so the user and
 * the video cache proxy come from BaseApp.
 */
public class MelvoraApp {

    public static User getUser() {
        return BaseApp.getMyInfo();
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        return BaseApp.getProxy(context);
    }
}
