/*
 * Concrete notice adapter, obtained only through getInstance_, which creates a new instance on
 * each call and sets the inherited app field from BaseApp_.getInstance(). rebind swaps the stored
 * context and repeats that setup.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

public final class NoticeAdapter_
    extends NoticeAdapter
{

    private Context context_;
    private Object rootFragment_;

    private NoticeAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private NoticeAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static NoticeAdapter_ getInstance_(Context context) {
        return new NoticeAdapter_(context);
    }

    public static NoticeAdapter_ getInstance_(Context context, Object rootFragment) {
        return new NoticeAdapter_(context, rootFragment);
    }

    /**
     * Runs from both constructors and rebind, so app is set before notice rows or the footer are
     * built.
     */
    private void init_() {
        app = BaseApp_.getInstance();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
