/*
 * Builds a StoryAdapter that keeps the given context. The constructor is private, so getInstance_
 * is the only way to create one.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;

public final class StoryAdapter_
    extends StoryAdapter
{

    private Context context_;

    private StoryAdapter_(Context context) {
        context_ = context;
    }

    public static StoryAdapter_ getInstance_(Context context) {
        return new StoryAdapter_(context);
    }
}
