/*
 * Carries out a notification action on a capture file and then closes. handleIntent matches action
 * against a delete action and a share action and applies it to filePath. Any other action, or a
 * null one, does nothing, and any Throwable is passed to CrashReporter. Both actions cancel
 * notification 118 when they complete.
 */
package com.ixravex.melvora.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.ixravex.melvora.util.CrashReporter;

import java.io.File;

public class NotificationActionActivity extends Activity {

    String action;
    String filePath;
    NotificationManager notificationManager;

    /**
     * The media scan runs only when the file was actually deleted, so the media index drops it.
     * The notification is cancelled even if deletion failed.
     */
    private void deleteCapture(String filePath) {
        File deleteFile = new File(filePath);
        if (deleteFile.delete()) {
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{filePath}, null, null);
        }
        notificationManager.cancel(118);
    }

    private void shareCapture(String filePath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // Shares a FileProvider content URI under the package's fileprovider authority and grants
        // the receiving app read access.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(filePath));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
        notificationManager.cancel(118);
    }

    void handleIntent() {
        try {
            if (action != null) {
                switch (action) {
                    case "com.ixravex.melvora.activity.NotificationActionActivity.FANLETTER_CAPTURE_DELETE":
                        deleteCapture(filePath);
                        break;
                    case "com.ixravex.melvora.activity.NotificationActionActivity.FANLETTER_CAPTURE_SHARE":
                        shareCapture(filePath);
                        break;
                }
            }
        } catch (Throwable e) {
            CrashReporter.report(e);
        }
        // finish runs whether the action succeeded, was unknown or threw.
        finish();
    }

}
