/*
 * Creates VideoFileAdapter instances through the static getInstance_ methods, since both
 * constructors are private. It fills in the inherited app field from BaseApp_.getInstance() on
 * creation and again on every rebind.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

public final class VideoFileAdapter_
    extends VideoFileAdapter
{

    private Context context_;
    private Object rootFragment_;

    private VideoFileAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private VideoFileAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static VideoFileAdapter_ getInstance_(Context context) {
        return new VideoFileAdapter_(context);
    }

    public static VideoFileAdapter_ getInstance_(Context context, Object rootFragment) {
        return new VideoFileAdapter_(context, rootFragment);
    }

    private void init_() {
        // Supplies the app field that onCreateItemView builds each row from.
        app = BaseApp_.getInstance();
    }

    /**
     * Replaces the stored context and reloads app, while rootFragment_ stays as it was.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
