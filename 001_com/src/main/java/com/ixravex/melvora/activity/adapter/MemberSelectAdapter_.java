/*
 * Adds only a private constructor and getInstance_, which returns a new MemberSelectAdapter_ on
 * each call.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;

public final class MemberSelectAdapter_
    extends MemberSelectAdapter
{

    private MemberSelectAdapter_() {
    }

    public static MemberSelectAdapter_ getInstance_(Context context) {
        return new MemberSelectAdapter_();
    }
}
