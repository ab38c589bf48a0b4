package com.ixravex.melvora.activity.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;

/**
 * Instances are made only through getInstance. app is set from BaseApp_.getInstance(), never
 * from the context argument.
 */
public final class ShortcutAdapter2
    extends ShortcutAdapter
{

    private Context context_;

    private ShortcutAdapter2(Context context) {
        context_ = context;
        init_();
    }

    public static ShortcutAdapter2 getInstance(Context context) {
        return new ShortcutAdapter2(context);
    }

    private void init_() {
        app = BaseApp_.getInstance();
    }

}
