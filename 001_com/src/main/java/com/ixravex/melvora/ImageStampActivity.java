/*
 * Activity that runs one AsyncTask over the uri list and closes itself from onPostExecute; the
 * layout only shows the stamp-mode label while the work runs. Each picture is decoded, copied to a
 * mutable bitmap and drawn on. It is then written as PNG to a temporary file that replaces the
 * original.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Stamps the pictures in the "pathArr" extra (file uris): the app's name is drawn in a corner of
 * each picture, which is written back in place. The screen closes with RESULT_OK when done, or
 * RESULT_CANCELED if a picture could not be written back.
 */
public class ImageStampActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.image_stamp_layout);
        ((TextView) findViewById(R.id.mode)).setText(R.string.stamp_mode);
        ArrayList<String> uris = getIntent().getStringArrayListExtra("pathArr");
        // A missing extra becomes an empty list, so the task ends at once with RESULT_OK.
        new StampTask().execute(uris == null ? new ArrayList<String>() : uris);
    }

    private class StampTask extends AsyncTask<ArrayList<String>, Void, Void> {
        /**
         * Set on the background thread and read in onPostExecute, which runs after doInBackground
         * has returned.
         */
        private boolean failed;
        @Override
        protected Void doInBackground(ArrayList<String>... lists) {
            String stamp = getString(R.string.app_name);
            for (String uri : lists[0]) {
                String path = Uri.parse(uri).getPath();
                Bitmap source = BitmapFactory.decodeFile(path);
                // A file that does not decode is skipped without marking a failure.
                if (source == null) continue;
                // decodeFile gives an immutable bitmap by default, so a mutable ARGB_8888 copy is
                // made to draw on, and the source is recycled straight away.
                Bitmap stamped = source.copy(Bitmap.Config.ARGB_8888, true);
                source.recycle();
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);
                paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
                // Text size is one twelfth of the width, right-aligned at 95% of width and height.
                // For a 1200x800 picture that is 100 px text ending at x 1140 on baseline y 760.
                paint.setTextSize(stamped.getWidth() / 12f);
                paint.setTextAlign(Paint.Align.RIGHT);
                new Canvas(stamped).drawText(stamp, stamped.getWidth() * 0.95f, stamped.getHeight() * 0.95f, paint);
                File tmp = new File(path + ".tmp");
                boolean written;
                try (FileOutputStream out = new FileOutputStream(tmp)) {
                    // The output is always PNG, whatever the source format was, and the quality
                    // value has no effect on PNG.
                    written = stamped.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (Exception e) {
                    written = false;
                }
                // Writing to a temporary file first means a failed write leaves the original
                // untouched; the temporary file is removed and the run is marked failed.
                if (!written || !tmp.renameTo(new File(path))) {
                    tmp.delete();
                    failed = true;
                }
                stamped.recycle();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            setResult(failed ? RESULT_CANCELED : RESULT_OK);
            finish();
        }
    }
}
