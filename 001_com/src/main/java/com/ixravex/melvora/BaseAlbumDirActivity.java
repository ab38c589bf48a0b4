/*
 * loadList shows the spinner and calls startLoading. startLoading groups MediaStore pictures into
 * dirs, then calls showList or showEmptyMessage and finally hideProgress. itemClicked opens a
 * folder with request code 1, and handleResult forwards a successful result unchanged to whoever
 * started this screen.
 */
package com.ixravex.melvora;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixravex.melvora.adapter.AlbumDirAdapter;
import com.ixravex.melvora.data.AlbumDir;
import com.ixravex.melvora.model.AlbumDirItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Album folders of the older version, built with AndroidAnnotations: AlbumDirActivity2_ binds the
 * views, runs startLoading in the background and the show and hide methods on the main thread.
 * A folder opens in AlbumFileActivity2 with the same crop mode ("index"); its crop result is
 * passed back.
 */
public class BaseAlbumDirActivity extends BaseActionBarActivity {

    /**
     * Package-private and not set in this class. The views and index must be filled before
     * loadList or itemClicked runs.
     */
    ProgressBar progressBar;
    ListView albumList;
    /**
     * Only read to be forwarded to the file screen.
     */
    int index;

    AlbumDirAdapter adapter;
    /**
     * Replaced whole on each scan; showList reads it.
     */
    private List<AlbumDirItem> dirs = new ArrayList<AlbumDirItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_dir_list_layout2);
        setTitle(R.string.album);
        showBackButton(true);
    }

    void loadList() {
        progressBar.setVisibility(View.VISIBLE);
        startLoading();
    }

    /**
     * Reads the device's pictures, newest first, grouped by folder.
     */
    public void startLoading() {
        // Insertion order is kept. With rows newest first, each folder sits at the place of its
        // newest picture, and that picture is its cover.
        Map<String, AlbumDirItem> found = new LinkedHashMap<String, AlbumDirItem>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the map empty, which leads to the empty message.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String data = cursor.getString(1);
                    // Rows with no path, or a path with no parent folder, are skipped.
                    if (data == null) continue;
                    File dir = new File(data).getParentFile();
                    if (dir == null) continue;
                    // Keyed by full folder path, so two folders with the same name in different
                    // places stay apart.
                    AlbumDirItem item = found.get(dir.getPath());
                    if (item == null) {
                        // The cover URI is built from the first row's id only; later rows only add
                        // to the count.
                        String uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)).toString();
                        item = new AlbumDir(dir.getPath(), dir.getName(), uri);
                        found.put(dir.getPath(), item);
                    }
                    // Example: rows a/1.jpg, b/2.jpg, a/3.jpg give folder a with count 2, then
                    // folder b with count 1.
                    item.setCount(item.getCount() + 1);
                }
            } finally {
                // The cursor is closed even if reading a row throws.
                cursor.close();
            }
        }
        // dirs is replaced whole, so a reload shows only the latest scan.
        dirs = new ArrayList<AlbumDirItem>(found.values());
        if (dirs.isEmpty()) {
            showEmptyMessage();
        } else {
            showList();
        }
        // The spinner is hidden on both outcomes.
        hideProgress();
    }

    public void showList() {
        adapter = new AlbumDirAdapter(getApplicationContext(), dirs);
        albumList.setAdapter(adapter);
    }

    public void showEmptyMessage() {
        Toast.makeText(getApplicationContext(), R.string.album_empty, Toast.LENGTH_SHORT).show();
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    void itemClicked(int position) {
        // The cast holds because startLoading only adds AlbumDir objects.
        AlbumDir dir = (AlbumDir) adapter.getItem(position);
        Intent intent = new Intent(getApplicationContext(), AlbumFileActivity2.class);
        intent.putExtra("dirPath", dir.getPath());
        intent.putExtra("dirName", dir.getName());
        // Passes the crop mode on unchanged.
        intent.putExtra("index", index);
        // Started for a result, so the picked and cropped file comes back here.
        startActivityForResult(intent, 1);
    }

    void handleResult(int resultCode, Intent data) {
        // Only success is passed on. A cancelled file screen leaves this list open for another
        // folder.
        if (resultCode == RESULT_OK) {
            // The file screen's Intent is returned as it is, so its data and extras reach this
            // screen's caller.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // No adapter exists if nothing was found.
        if (adapter != null) {
            adapter.release();
        }
    }
}
