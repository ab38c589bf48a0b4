/*
 * A subclass of IdolChangeAdapter that adds only a private constructor and getInstance_, which
 * returns a new instance on each call.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;

public final class IdolChangeAdapterImpl_
    extends IdolChangeAdapter
{

    private IdolChangeAdapterImpl_() {
    }

    public static IdolChangeAdapterImpl_ getInstance_(Context context) {
        return new IdolChangeAdapterImpl_();
    }
}
