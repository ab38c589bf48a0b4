/*
 * Shows the image files of one album directory in a grid and sends chosen images through the Crop
 * library, in a mode read from the "index" extra. In modes 1 to 4 the user toggles several images
 * and presses an action bar button; startCrop, onActivityResult and advanceCrop then crop them one
 * after another, count failures, and finish with RESULT_OK. In modes 10, 20, 30 and 31 the single
 * tapped image is cropped and its output file is returned to the caller. selectedItems,
 * selectedIndex and failCount hold the progress of the current run and are reset before each one.
 */
package com.ixravex.melvora;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.soundcloud.android.crop.Crop;
import com.ixravex.melvora.adapter.AlbumFileAdapter;
import com.ixravex.melvora.data.AlbumFile;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.FileNameUtil;
import com.ixravex.melvora.util.PathUtil;
import com.ixravex.melvora.util.FlagPrefs;
import com.ixravex.melvora.util.StorageUtil;

import java.io.File;
import java.util.ArrayList;

public class AlbumFileActivity2 extends BaseActionBarActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Copied from the "index" extra in onCreate; every switch in this class branches on it.
	 */
	private int mode = 0;

	private String dirName;

	private ArrayList selectedItems = new ArrayList();
	private int selectedIndex = 0;
	private int failCount = 0;

	/**
	 * startCrop sets this before each crop, and onActivityResult reads it again to return the
	 * cropped file, so no new crop may start between the two.
	 */
	private File outputFile;

	GridView gridView;

	AlbumFileAdapter adapter;

	ProgressBar progressBar;

	private TextView cropButton;

	/**
	 * Crops the item at selectedIndex in selectedItems. The mode picks both the folder the result
	 * is written to and the crop box. Output names come from FileNameUtil.newFileName(0), and
	 * ".png" is added only for modes 30 and 31.
	 */
	public void startCrop() {

			Uri uri = Uri.parse(((AlbumFile) selectedItems.get(selectedIndex)).getUriString());

			Crop crop = new Crop(uri);

			switch (mode) {
			case 1:
			case 3:
				// crop to the visible screen size
				int offset = 0;
				if (mode == 1) {
					outputFile = new File(StorageUtil.getLockscreenDir(), FileNameUtil.newFileName(0));
				} else if (mode == 3) {
					outputFile = new File(StorageUtil.getMainWallpaperDir(), FileNameUtil.newFileName(0));
				}
				// While the notification bar is shown, its height (the top of the visible frame)
				// is taken off the screen height. Example: on a 1080x1920 screen whose frame
				// starts at 75, with density above 1, width becomes 2*1080/3 = 720 and height
				// 2*(1920-75)/3 = 1230, using integer division.
				if (!FlagPrefs.getBoolean(getApplicationContext(), "hideNotibar")) {
					Rect rect = new Rect();
					Window window = getWindow();
					window.getDecorView().getWindowVisibleDisplayFrame(rect);
					offset = rect.top;
				}
				int width = DisplayUtil.getScreenWidth(getApplicationContext());
				int height = DisplayUtil.getScreenHeight(getApplicationContext()) - offset;
				if (DisplayUtil.getDensity(getApplicationContext()) > 1.0f) {
					width = 2 * width / 3;
					height = 2 * height / 3;
				}
				crop.withAspect(width, height);
				crop.withMaxSize(width, height);

				break;
			case 2:
			case 4:
			case 10:
			case 20:
			case 30:
				// square crop of 70dp
				if (mode == 2) {
					outputFile = new File(StorageUtil.getWallpaperDir(), FileNameUtil.newFileName(0));
				} else if (mode == 4) {
					outputFile = new File(StorageUtil.getLiveWallpaperDir(), FileNameUtil.newFileName(0));
				} else if (mode == 10 || mode == 20) {
					outputFile = new File(StorageUtil.getTalkDir(), FileNameUtil.newFileName(0));
				} else if (mode == 30) {
					outputFile = new File(PathUtil.getFileDir(getApplicationContext()), FileNameUtil.newFileName(0) + ".png");
				}
				// Using the same pixel value for both sides gives a square box of 70dp converted
				// for this screen.
				int bWidth = DisplayUtil.dpToPx(getResources(), 70);
				crop.withAspect(bWidth, bWidth);
				crop.withMaxSize(bWidth, bWidth);
				break;
			case 31:
				outputFile = new File(PathUtil.getFileDir(getApplicationContext()), FileNameUtil.newFileName(0) + ".png");
				// The box is the full screen width by 180dp, used both as the aspect and as the
				// maximum size.
				crop.withAspect(DisplayUtil.getScreenWidth(getApplicationContext()), DisplayUtil.dpToPx(getResources(),180));
				crop.withMaxSize(DisplayUtil.getScreenWidth(getApplicationContext()), DisplayUtil.dpToPx(getResources(),180));
				break;
			default:
				break;
			}

			crop.output(Uri.fromFile(outputFile)).start(this);
		
	}

	/**
	 * Called after each crop in modes 1 to 4. Once the index passes the last item, it shows the
	 * failure count if there is one, then returns RESULT_OK even when some crops failed.
	 */
	public void advanceCrop() {
		selectedIndex++;
		if (selectedIndex < selectedItems.size()) {
			startCrop();
		} else {
			if (failCount > 0) {
				// The number comes first, followed by the string resource text.
				Toast.makeText(getApplicationContext(), failCount + getString(R.string.crop_fail_count),
						Toast.LENGTH_SHORT).show();
			}
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only crop results are handled; other request codes are ignored.
		if (requestCode == Crop.REQUEST_CROP) {
			switch (mode) {
			case 1:
			case 2:
			case 3:
			case 4:
				// A cancelled or failed crop is counted, and the run moves on to the next image
				// instead of stopping.
				if (resultCode != RESULT_OK) {
					failCount++;
				}
				advanceCrop();
				break;
			case 10:
			case 20:
			case 30:
			case 31:

				// The output file is returned both as the result Uri and as the "filePath" extra.
				// On failure the screen stays open so the user can tap again.
				if (resultCode == RESULT_OK) {
					Intent intent = new Intent();
					intent.setData(Uri.fromFile(outputFile));
					intent.putExtra("filePath", outputFile.getPath());
					setResult(RESULT_OK, intent);
					finish();
				} else {
					Toast.makeText(getApplicationContext(), R.string.retry_message, Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Id 1 is the one given to cropButton in onCreate, and that button exists only in modes 1
		// to 4.
		case 1:
			// The list is rebuilt from the adapter's selection flags in adapter order, so the crop
			// order follows the grid.
			selectedItems.clear();
			if (adapter != null) {
				int count = adapter.getCount();
				for (int i = 0; i < count; i++) {
					if (((AlbumFile) adapter.getItem(i)).isSelected()) {
						selectedItems.add(adapter.getItem(i));
					}
				}
				// An empty selection shows a message instead of starting a run.
				if (selectedItems.size() != 0) {
					selectedIndex = 0;
					failCount = 0;
					startCrop();
				} else {
					Toast.makeText(getApplicationContext(), R.string.nothing_selected, Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_file_layout2);

		mode = getIntent().getExtras().getInt("index");
		dirName = getIntent().getExtras().getString("dirName");

		setTitle(dirName);
		setTitleIcon(R.drawable.ic_actionbar_picture);
		showBackButton(true);

		gridView = (GridView) findViewById(R.id.grid);
		gridView.setOnItemClickListener(this);

		progressBar = (ProgressBar) findViewById(R.id.pbar);

		// Only the multi-select modes get the action bar crop button.
		switch (mode) {
		case 1:
		case 2:
		case 3:
		case 4:
			cropButton = new TextView(getApplicationContext());
			cropButton.setGravity(Gravity.CENTER);
			cropButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			cropButton.setTextColor(Color.WHITE);
			cropButton.setId(1);
			cropButton.setText(R.string.start_crop);
			cropButton.setBackgroundResource(R.drawable.button_pressed_light);
			cropButton.setOnClickListener(this);
			cropButton.setPadding(DisplayUtil.dpToPx(getResources(), 10), 0,
					DisplayUtil.dpToPx(getResources(), 10), 0);
			addActionBarIcon(cropButton);
			break;
		}

		new AlbumFileLoadTask(this).execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			adapter.release();
		}
		// The image loader's memory cache is cleared here and again in onStop.
		ImageLoader.getInstance().clearMemoryCache();
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {

		// GIF paths are refused in every mode, before any selection or cropping.
		if (((AlbumFile) adapter.getItem(position)).getPath().endsWith(".gif")) {
			Toast.makeText(getApplicationContext(), R.string.format_is_not_available, Toast.LENGTH_SHORT)
					.show();
		} else {
			switch (mode) {
			case 1:
			case 2:
			case 3:
			case 4:
				((AlbumFile) adapter.getItem(position)).setSelected(!((AlbumFile) adapter.getItem(position)).isSelected());
				adapter.notifyDataSetChanged();
				break;
			case 10:
			case 20:
			case 30:
			case 31:
				// A single tap starts a one-item run. These modes never reach advanceCrop, because
				// onActivityResult returns or retries directly.
				selectedItems.clear();
				selectedItems.add(adapter.getItem(position));
				selectedIndex = 0;
				failCount = 0;
				startCrop();
				break;
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		ImageLoader.getInstance().clearMemoryCache();
	}

}
