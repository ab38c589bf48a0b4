/*
 * Copies one picture file into DirectoryUtil.getImageDir under the same name on a background
 * thread, then reports to the activity. On success it shows a toast, sets RESULT_OK and finishes;
 * on failure it shows a retry toast and leaves the screen open. Only the first file passed to
 * execute is copied.
 */
package com.ixravex.melvora.popup;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DirectoryUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a picture left by the earlier app into the lock-screen picture folder, off the main
 * thread; then the popup closes with RESULT_OK, or says the copy failed and stays open.
 */
class PictureCopyTask extends AsyncTask<File, Void, Boolean> {

    private final Activity activity;

    PictureCopyTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(File... files) {
        // A file of the same name already in the target folder is overwritten.
        File target = new File(DirectoryUtil.getImageDir(), files[0].getName());
        try (InputStream in = new FileInputStream(files[0]); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at end of file.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean copied) {
        // Once the activity is finishing, neither a toast nor a result is produced.
        if (activity.isFinishing()) {
            return;
        }
        if (copied) {
            Toast.makeText(activity.getApplicationContext(), R.string.picture_copied, Toast.LENGTH_SHORT).show();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.retry_message, Toast.LENGTH_SHORT).show();
        }
    }
}
