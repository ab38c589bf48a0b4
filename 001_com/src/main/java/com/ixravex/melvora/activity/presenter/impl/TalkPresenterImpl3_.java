package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;

/**
 * Subclass that fills the injected fields of TalkPresenterImpl3 from a Context.
 */
public final class TalkPresenterImpl3_
    extends TalkPresenterImpl3
{

    private Context context_;

    private TalkPresenterImpl3_(Context context) {
        context_ = context;
        init_();
    }

    public static TalkPresenterImpl3_ getInstance_(Context context) {
        return new TalkPresenterImpl3_(context);
    }

    private void init_() {
        talk = TalkPresenterImpl_.getInstance_(context_);
    }

}
