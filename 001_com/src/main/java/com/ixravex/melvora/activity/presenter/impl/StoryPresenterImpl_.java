/*
 * Subclass of StoryPresenterImpl whose getInstance_ returns a new instance holding the given
 * Context on every call.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;

public final class StoryPresenterImpl_
    extends StoryPresenterImpl
{

    private Context context_;

    private StoryPresenterImpl_(Context context) {
        context_ = context;
    }

    public static StoryPresenterImpl_ getInstance_(Context context) {
        return new StoryPresenterImpl_(context);
    }
}
