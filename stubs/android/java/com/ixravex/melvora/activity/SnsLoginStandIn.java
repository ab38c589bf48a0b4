/*
 * Stand-in for the SNS sign-in screens (Login{Facebook,Google,Twitter,QQ,Weibo}Activity_), which drive the
 * providers' SDKs; no sign-in service runs here. Each screen reports a sign-in that did not happen:
 * it closes at once with RESULT_CANCELED, the result the login and register screens read as "stay here".
 */
package com.ixravex.melvora.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public abstract class SnsLoginStandIn extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        IntentBuilder_(Context context, Class<? extends SnsLoginStandIn> screen) {
            super(context, screen);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
