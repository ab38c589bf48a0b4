/*
 * Shows a list of album directories and lets the user pick one, which opens AlbumFileActivity2 for
 * that directory. The list is filled by an AlbumDirLoadTask started in onCreate. When the file
 * screen returns RESULT_OK for request 1, its data is passed straight back to this screen's caller
 * and this screen closes, so a picked result travels up through both activities.
 */
package com.ixravex.melvora;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ixravex.melvora.data.AlbumDir;

public class AlbumDirActivity2 extends BaseActionBarActivity implements AdapterView.OnItemClickListener {

	ListView albumList;

	/**
	 * Stays null until it is set elsewhere, which is why onDestroy checks it before releasing.
	 */
	com.ixravex.melvora.adapter.AlbumDirAdapter adapter;

	ProgressBar progressBar;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_dir_layout2);
		setTitle(R.string.album);
		setTitleIcon(R.drawable.ic_actionbar_picture);
		showBackButton(true);

		albumList = (ListView) findViewById(R.id.list);
		albumList.setOnItemClickListener(this);

		progressBar = (ProgressBar) findViewById(R.id.pbar);

		new AlbumDirLoadTask(this).execute();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			adapter.release();
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// The caller's "index" extra is forwarded unchanged, so the file screen runs in the same
		// mode. getExtras() must not be null, so this activity has to be started with extras.
		Intent intent = new Intent(getApplicationContext(), AlbumFileActivity2.class);
		intent.putExtra("dirPath", ((AlbumDir) adapter.getItem(position)).getPath());
		intent.putExtra("dirName", ((AlbumDir) adapter.getItem(position)).getName());
		intent.putExtra("index", getIntent().getExtras().getInt("index"));
		// Request code 1 is the one onActivityResult matches.
		startActivityForResult(intent, 1);
	}

}
