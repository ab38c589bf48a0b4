/*
 * Launch intent for the talk-room screen; the AndroidAnnotations builder base keeps the intent and
 * launch options, and only starting is overridden here.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Starts TalkRoomActivity2_.
 */
public class TalkRoomActivity2IntentBuilder extends ActivityIntentBuilder<TalkRoomActivity2IntentBuilder> {

    public TalkRoomActivity2IntentBuilder(Context context) {
        super(context, TalkRoomActivity2_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // Only an Activity context can deliver the result for requestCode; any other context just
        // starts the screen.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
