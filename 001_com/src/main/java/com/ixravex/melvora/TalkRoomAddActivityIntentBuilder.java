/*
 * Sets no extras; the AndroidAnnotations builder base keeps the intent and launch options, and
 * startForResult picks how to launch.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Starts TalkRoomAddActivity_.
 */
public class TalkRoomAddActivityIntentBuilder extends ActivityIntentBuilder<TalkRoomAddActivityIntentBuilder> {

    public TalkRoomAddActivityIntentBuilder(Context context) {
        super(context, TalkRoomAddActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // An Activity passes requestCode and the options to startActivityForResult; another
        // context gets a plain startActivity, so nothing comes back for requestCode.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
