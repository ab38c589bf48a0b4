/*
 * Builds a ConfigFanLetterPresenterImpl already set up with a context; each getInstance_ call
 * makes a new instance.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;

public final class ConfigFanLetterPresenterImpl_
    extends ConfigFanLetterPresenterImpl
{

    private Context context_;

    /**
     * Hands the context to the parent's init_ before the object is returned.
     */
    private ConfigFanLetterPresenterImpl_(Context context) {
        context_ = context;
        init_(context_);
    }

    public static ConfigFanLetterPresenterImpl_ getInstance_(Context context) {
        return new ConfigFanLetterPresenterImpl_(context);
    }
}
