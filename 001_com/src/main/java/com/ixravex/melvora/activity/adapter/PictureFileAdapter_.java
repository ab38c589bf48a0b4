/*
 * Creates PictureFileAdapter instances through the static getInstance_ methods, since both
 * constructors are private. It fills in the inherited app field from BaseApp_.getInstance() on
 * creation and again on every rebind.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

public final class PictureFileAdapter_
    extends PictureFileAdapter
{

    private Context context_;
    private Object rootFragment_;

    private PictureFileAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private PictureFileAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static PictureFileAdapter_ getInstance_(Context context) {
        return new PictureFileAdapter_(context);
    }

    public static PictureFileAdapter_ getInstance_(Context context, Object rootFragment) {
        return new PictureFileAdapter_(context, rootFragment);
    }

    private void init_() {
        // Sets the inherited app field that onCreateItemView builds rows from.
        app = BaseApp_.getInstance();
    }

    /**
     * Replaces the stored context and reloads app; rootFragment_ keeps its old value.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
