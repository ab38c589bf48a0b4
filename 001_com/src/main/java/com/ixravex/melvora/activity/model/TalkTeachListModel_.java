/*
 * Builds TalkTeachListModel instances. Each constructor stores the given context and fills the
 * inherited app, apiService and prefUtil fields from it. rebind(context) swaps the context and
 * fills those fields again. There is no init() step, since this model opens Realm only inside its
 * own methods.
 */
package com.ixravex.melvora.activity.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

public final class TalkTeachListModel_ extends TalkTeachListModel {
    private Context context_;
    private Object rootFragment_;

    private TalkTeachListModel_(Context context) {
        context_ = context;
        init_();
    }

    private TalkTeachListModel_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static TalkTeachListModel_ getInstance_(Context context) {
        return new TalkTeachListModel_(context);
    }

    public static TalkTeachListModel_ getInstance_(Context context, Object rootFragment) {
        return new TalkTeachListModel_(context, rootFragment);
    }

    private void init_() {
        // app comes from the application singleton, while apiService and prefUtil are looked up
        // with context_.
        app = BaseApp_.getInstance();
        apiService = ApiService_.getInstance_(context_);
        prefUtil = PrefUtil_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
