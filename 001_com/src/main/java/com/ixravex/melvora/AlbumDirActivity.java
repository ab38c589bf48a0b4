/*
 * Shows a list of album directories and opens the file grid for the one tapped. A successful
 * result from that grid is passed back up, and this screen closes too. Loading runs in
 * DirLoadTask, which onCreate starts with this activity as its argument, and the adapter is
 * released when the screen is destroyed.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.analytics.tracking.android.EasyTracker;
import com.ixravex.melvora.adapter.AlbumDirAdapter;
import com.ixravex.melvora.model.AlbumDirItem;

public class AlbumDirActivity extends Activity implements AdapterView.OnItemClickListener {
    ListView listView;
    AlbumDirAdapter adapter;
    ProgressBar progressBar;
    private DirLoadTask loadTask;

    private void initViews() {
        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.pbar);

        // Fades from the top color to transparent
        int[] barColor = {getResources().getColor(R.color.config_header_underbar_top), 0};
        findViewById(R.id.bar).setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, barColor));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one used in onItemClick; a cancel or any other result leaves this
        // list open so the user can pick another folder.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.album_dir_layout);

        initViews();

        loadTask = new DirLoadTask(this);
        loadTask.execute();
    }

    @Override
    public void onDestroy() {
        // adapter is not assigned anywhere in this class, so it can still be null here.
        if (adapter != null) {
            adapter.release();
        }

        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getApplicationContext(), AlbumFileActivity.class);
        intent.putExtra("dirPath", ((AlbumDirItem) adapter.getItem(position)).getPath());
        intent.putExtra("dirName", ((AlbumDirItem) adapter.getItem(position)).getName());
        // The "index" extra from this activity's own launch intent is forwarded unchanged and
        // becomes the crop mode in AlbumFileActivity; the launch intent must carry extras, because
        // the result of getExtras() is dereferenced here.
        intent.putExtra("index", getIntent().getExtras().getInt("index"));
        startActivityForResult(intent, 1);
    }

    @Override
    public void onStart() {
        super.onStart();

        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EasyTracker.getInstance(this).activityStop(this);
    }
}
