/*
 * Opens on a notification action, with the action and a file path passed as intent extras.
 * onCreate installs this instance's view notifier, gets the notification manager, reads the
 * "action" and "path" extras, runs handleIntent and only then calls the parent onCreate. setIntent
 * reloads the extras but does not run handleIntent again. IntentBuilder builds the launching
 * intent with the same two extra keys and starts it from a fragment, an activity or a plain
 * context.
 */
package com.ixravex.melvora.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationActionActivity_ extends NotificationActionActivity
    implements HasViews
{

    /**
     * Notifier that gets installed during onCreate; setContentView uses it to tell listeners that
     * views can now be looked up.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public NotificationActionActivity_() {
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * Order matters here: the extras must be in the fields before handleIntent reads them.
     */
    private void init(Bundle savedInstanceState) {
        notificationManager = ((NotificationManager) getSystemService("notification"));
        readIntentExtras();
        handleIntent();
    }

    /**
     * A field changes only when its key is present, so a missing key keeps the previous value
     * rather than setting it to null.
     */
    private void readIntentExtras() {
        Object extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (((Bundle) extras_).containsKey("action")) {
                action = ((Bundle) extras_).getString("action");
            }
            if (((Bundle) extras_).containsKey("path")) {
                filePath = ((Bundle) extras_).getString("path");
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so it can be put back once this activity's creation is
        // done.
        OnViewChangedNotifier previousHelper_ = OnViewChangedNotifier.replaceNotifier(helper);
        // Runs before super.onCreate, so handleIntent runs before the parent's creation logic.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong T shows up as a ClassCastException where the caller uses the
        // result.
        return ((T) findViewById(id));
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        helper.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged(this);
    }

    /**
     * Keeps the action and path fields in step with a replacement intent; handleIntent is not run
     * again.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, NotificationActionActivity_.class);
        }

        // Puts the value as the "action" extra instead of setting the intent's action
        public NotificationActionActivity_.IntentBuilder action(String action) {
            return ((NotificationActionActivity_.IntentBuilder) super.extra("action", action));
        }

        /**
         * Tries launchers in this order: support fragment, then framework fragment, then an
         * Activity context, then any context. A non-Activity context can only use startActivity,
         * so requestCode is dropped and no result comes back. On API 16 and above, lastOptions is
         * passed along.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        if (Build.VERSION.SDK_INT >= 16) {
                            activity.startActivityForResult(intent, requestCode, lastOptions);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Wraps the context so the caller can go on after the launch, whichever branch was
            // taken.
            return new PostActivityStarter(context);
        }

        /**
         * Stored under the "path" key that readIntentExtras reads into filePath.
         */
        public NotificationActionActivity_.IntentBuilder path(String path) {
            return ((NotificationActionActivity_.IntentBuilder) super.extra("path", path));
        }

    }

}
