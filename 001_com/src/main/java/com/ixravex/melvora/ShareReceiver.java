/*
 * When its broadcast arrives, builds a plain-text ACTION_SEND intent from the broadcast's extras.
 * It then opens a chooser through the YouTubeActivity so the user can pick the app to share with.
 */
package com.ixravex.melvora;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Shares a video (the "title" and "url" extras of a SHARE_YOUTUBE broadcast) through a chooser. */
public class ShareReceiver extends BroadcastReceiver {
    private final YouTubeActivity activity;

    public ShareReceiver(YouTubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The text is the title, a newline, the url, then a "From." line with the app name. A
        // missing extra shows up as the word null.
        share.putExtra(Intent.EXTRA_TEXT, intent.getStringExtra("title") + "\n" + intent.getStringExtra("url")
                + "\nFrom. " + activity.getString(R.string.app_name));
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.youtube_share)));
    }
}
