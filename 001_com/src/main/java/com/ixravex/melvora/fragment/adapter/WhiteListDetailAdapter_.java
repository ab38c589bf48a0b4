/*
 * Concrete WhiteListDetailAdapter that callers get through getInstance_. Every constructor, and
 * rebind, ends in init_, which sets the inherited app field from BaseApp_.getInstance(). That
 * gives onCreateItemView a context to build rows with.
 */
package com.ixravex.melvora.fragment.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

public final class WhiteListDetailAdapter_
    extends WhiteListDetailAdapter
{

    private Context context_;
    private Object rootFragment_;

    private WhiteListDetailAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private WhiteListDetailAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    /**
     * Each call creates a new adapter; nothing is cached.
     */
    public static WhiteListDetailAdapter_ getInstance_(Context context) {
        return new WhiteListDetailAdapter_(context);
    }

    public static WhiteListDetailAdapter_ getInstance_(Context context, Object rootFragment) {
        return new WhiteListDetailAdapter_(context, rootFragment);
    }

    private void init_() {
        app = BaseApp_.getInstance();
    }

    /**
     * Stores the new context, but init_ still sets app from BaseApp_, not from the context passed
     * in.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
