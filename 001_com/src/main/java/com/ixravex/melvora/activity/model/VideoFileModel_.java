package com.ixravex.melvora.activity.model;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil_;

/**
 * Builds VideoFileModel instances. Each constructor stores the context and fills the inherited
 * app, apiService and prefUtil fields from it. rebind(context) swaps the context and fills those
 * fields again.
 */
public final class VideoFileModel_ extends VideoFileModel {
    private Context context_;
    private Object rootFragment_;

    private VideoFileModel_(Context context) {
        context_ = context;
        init_();
    }

    private VideoFileModel_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static VideoFileModel_ getInstance_(Context context) {
        return new VideoFileModel_(context);
    }

    public static VideoFileModel_ getInstance_(Context context, Object rootFragment) {
        return new VideoFileModel_(context, rootFragment);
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
