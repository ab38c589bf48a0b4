/*
 * Launches the talk screen through the AndroidAnnotations builder base, which owns the intent and
 * last launch options; no extras are set here.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Starts TalkActivity2_.
 */
public class TalkActivity2IntentBuilder extends ActivityIntentBuilder<TalkActivity2IntentBuilder> {

    public TalkActivity2IntentBuilder(Context context) {
        super(context, TalkActivity2_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // A result can only come back when context is an Activity; otherwise requestCode is
        // dropped.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
