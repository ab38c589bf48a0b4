/*
 * Builds TalkRoomConfigModel instances. Each constructor stores the context and fills the
 * inherited app, apiService and prefUtil fields, then calls init() to open the Realm.
 * rebind(context) reruns that whole setup for a new context, init() included.
 */
package com.ixravex.melvora.activity.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class TalkRoomConfigModel_ extends TalkRoomConfigModel {
    private Context context_;
    private Object rootFragment_;

    private TalkRoomConfigModel_(Context context) {
        context_ = context;
        init_();
    }

    private TalkRoomConfigModel_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static TalkRoomConfigModel_ getInstance_(Context context) {
        return new TalkRoomConfigModel_(context);
    }

    public static TalkRoomConfigModel_ getInstance_(Context context, Object rootFragment) {
        return new TalkRoomConfigModel_(context, rootFragment);
    }

    private void init_() {
        app = BaseApp_.getInstance();
        apiService = ApiService_.getInstance_(context_);
        prefUtil = PrefUtil_.getInstance_(context_);
        // Comes last so that init() runs with the inherited fields already set.
        init();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
