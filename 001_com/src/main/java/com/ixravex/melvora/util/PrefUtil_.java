/*
 * Holds one process-wide PrefUtil, created on the first getInstance_ call with the application
 * context so no Activity is kept, and wired by init_ to BaseApp_ before it is returned. Later
 * calls return that same object whatever context they pass.
 */
package com.ixravex.melvora.util;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrefUtil_
    extends PrefUtil
{

    private Context context_;
    private Object rootFragment_;
    private static PrefUtil_ instance_;

    private PrefUtil_(Context context) {
        context_ = context;
    }

    private PrefUtil_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    @SuppressWarnings("unchecked")
    public static PrefUtil_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current notifier is set aside during construction and restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new PrefUtil_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        app = BaseApp_.getInstance();
    }

}
