/*
 * Builds TalkModel instances. Each constructor stores the context and fills the inherited app,
 * apiService and prefUtil fields, and only then calls init() to open the Realm. rebind(context)
 * repeats that whole setup for a new context, init() included.
 */
package com.ixravex.melvora.activity.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class TalkModel_ extends TalkModel {
    private Context context_;
    private Object rootFragment_;

    private TalkModel_(Context context) {
        context_ = context;
        init_();
    }

    private TalkModel_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static TalkModel_ getInstance_(Context context) {
        return new TalkModel_(context);
    }

    public static TalkModel_ getInstance_(Context context, Object rootFragment) {
        return new TalkModel_(context, rootFragment);
    }

    private void init_() {
        app = BaseApp_.getInstance();
        apiService = ApiService_.getInstance_(context_);
        prefUtil = PrefUtil_.getInstance_(context_);
        // Runs last so that init() sees the inherited fields already set.
        init();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
