package com.ixravex.melvora.fragment.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

/**
 * Instances are made only through getInstance_. app always comes from BaseApp_.getInstance(), not
 * from the context given.
 */
public final class IdolSelectAdapter_
    extends IdolSelectAdapter
{

    private Context context_;
    private Object rootFragment_;

    private IdolSelectAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private IdolSelectAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static IdolSelectAdapter_ getInstance_(Context context) {
        return new IdolSelectAdapter_(context);
    }

    public static IdolSelectAdapter_ getInstance_(Context context, Object rootFragment) {
        return new IdolSelectAdapter_(context, rootFragment);
    }

    private void init_() {
        app = BaseApp_.getInstance();
    }

    /**
     * Updates context_ and reads app again. The footer state and items stay unchanged.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
