/*
 * loadList shows the spinner and calls startLoading. startLoading scans dirPath, stores the list
 * in files, then calls showList or showEmptyMessage and finally hideProgress. files is assigned
 * before either show method, which read it. itemClicked starts the crop and handleResult takes its
 * outcome; both share outputFile.
 */
package com.ixravex.melvora;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixravex.melvora.adapter.AlbumFileAdapter;
import com.ixravex.melvora.data.AlbumFile;
import com.ixravex.melvora.model.AlbumFileItem;
import com.ixravex.melvora.util.FileNameUtil;
import com.ixravex.melvora.util.PathUtil;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pictures of one album folder (extras "dirPath", "dirName"), built with AndroidAnnotations:
 * AlbumFileActivity2_ binds the views, runs startLoading in the background and the show and hide
 * methods on the main thread. A tapped picture is cropped square into the app's files folder and
 * returned as the result's data and "filePath".
 */
public class BaseAlbumActivity extends BaseActionBarActivity {

    /**
     * Package-private and not set in this class. startLoading, showList and hideProgress need them
     * filled before they run.
     */
    ProgressBar progressBar;
    GridView fileList;
    String dirName;
    String dirPath;
    /**
     * Passed to FileNameUtil.newFileName to name the cropped file.
     */
    int index;

    AlbumFileAdapter adapter;
    private List<AlbumFileItem> files = new ArrayList<AlbumFileItem>();
    /**
     * Set by itemClicked and read by handleResult. It holds the output path for the last tapped
     * picture.
     */
    private File outputFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_file_grid_layout2);
        // dirName must already be set here, because it becomes the title.
        setTitle(dirName);
        showBackButton(true);
    }

    void loadList() {
        progressBar.setVisibility(View.VISIBLE);
        startLoading();
    }

    public void startLoading() {
        List<AlbumFileItem> found = new ArrayList<AlbumFileItem>();
        // Lists only direct children of dirPath. A missing or unreadable folder makes listFiles
        // return null, which leads to the empty message.
        File[] list = new File(dirPath).listFiles();
        if (list != null) {
            for (File file : list) {
                String name = file.getName().toLowerCase();
                // The extension match ignores case. GIF is not included here.
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    found.add(new AlbumFile(file.getPath(), Uri.fromFile(file).toString()));
                }
            }
        }
        // files is replaced whole, so a reload shows only the latest scan.
        files = found;
        if (files.isEmpty()) {
            showEmptyMessage();
        } else {
            showList();
        }
        // Runs after either branch, so the spinner goes away even when nothing is found.
        hideProgress();
    }

    public void showList() {
        adapter = new AlbumFileAdapter(getApplicationContext(), files);
        fileList.setAdapter(adapter);
    }

    public void showEmptyMessage() {
        Toast.makeText(getApplicationContext(), R.string.album_empty, Toast.LENGTH_SHORT).show();
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    void itemClicked(int position) {
        // The cast holds because startLoading only adds AlbumFile objects.
        AlbumFile file = (AlbumFile) adapter.getItem(position);
        // Each tap gets a new name in the app's files folder, with a .png suffix whatever the
        // source format.
        outputFile = new File(PathUtil.getFileDir(getApplicationContext()), FileNameUtil.newFileName(index) + ".png");
        // Crop.start launches the crop screen for a result on this activity, and handleResult
        // takes its result code.
        new Crop(Uri.parse(file.getUriString())).output(Uri.fromFile(outputFile)).asSquare().start(this);
    }

    void handleResult(int resultCode) {
        // On success, the cropped file's URI is the data and its path is the "filePath" extra; the
        // screen then closes.
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.setData(Uri.fromFile(outputFile));
            intent.putExtra("filePath", outputFile.getPath());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // On cancel or failure the screen stays open with a retry message, so another picture
            // can be chosen.
            Toast.makeText(getApplicationContext(), R.string.retry_message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is null if the list was never shown, for example when the folder was empty.
        if (adapter != null) {
            adapter.release();
        }
    }
}
