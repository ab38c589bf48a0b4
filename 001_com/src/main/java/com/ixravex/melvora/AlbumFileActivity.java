/*
 * Lets the user check up to ten images in a directory grid, then crops each checked image in turn
 * through the system crop intent and resizes the file it writes. onClick gathers the checked items
 * into selectedItems and cropCurrentItem launches a crop for the item at cropIndex.
 * onActivityResult then resizes the output, and advanceCrop moves on until the list is used up.
 * cropMode, read from the "index" extra, chooses the output directory and whether the crop is
 * screen-shaped (1, 3) or square (2, 4). When the chain ends the activity returns RESULT_OK, after
 * a toast if any crops failed.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.analytics.tracking.android.EasyTracker;
import com.ixravex.melvora.adapter.AlbumFileAdapter;
import com.ixravex.melvora.model.AlbumFileItem;
import com.ixravex.melvora.util.DirectoryUtil;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.FileNameUtil;
import com.ixravex.melvora.util.ImageCropper;

import java.io.File;
import java.util.ArrayList;

public class AlbumFileActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    GridView gridView;
    AlbumFileAdapter adapter;
    ProgressBar progressBar;
    private Button startButton;
    private TextView header;
    private String dirName;
    /**
     * Filled only by onClick and never cleared in this class, so the crop chain runs at most once
     * per activity instance.
     */
    private ArrayList selectedItems = new ArrayList();
    private int cropMode = 0;
    /**
     * Position in selectedItems of the image being cropped; advanceCrop increments it before
     * checking it against the list size.
     */
    private int cropIndex = 0;
    /**
     * Counts items whose crop could not be started; a crop the user cancels is not counted.
     */
    private int failCount = 0;
    /**
     * Path of the file the current crop writes, kept so onActivityResult resizes that same file.
     */
    private String outputPath = "";

    private void updateHeader(int count) {
        String title = new StringBuilder(String.valueOf(dirName)).append(" ").append(count).append("/10").toString();

        int titleSize = title.length();
        SpannableStringBuilder titleTextBuilder = new SpannableStringBuilder(title);
        // Colours the last five characters, which hold the count tail: for count 3 the title ends
        // in " 3/10", space included, and for count 10 it ends in "10/10".
        titleTextBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_trans_color)), titleSize - 5, titleSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        header.setText("");
        header.append(titleTextBuilder);
    }

    private void initViews() {
        gridView = (GridView) findViewById(R.id.grid);
        gridView.setOnItemClickListener(this);

        startButton = (Button) findViewById(R.id.start);
        startButton.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.pbar);
        header = (TextView) findViewById(R.id.header);

        dirName = getIntent().getExtras().getString("dirName");
        updateHeader(0);

        cropMode = getIntent().getExtras().getInt("index");

        new PhotoLoadTask(this).execute();
    }

    public void cropCurrentItem() {
        Uri fileUri = Uri.parse(((AlbumFileItem) selectedItems.get(cropIndex)).getUriString());

        if (fileUri != null) {
            try {
                Intent cropIntent = new Intent("com.android.camera.action.CROP");
                cropIntent.setDataAndType(fileUri, "image/*");
                cropIntent.putExtra("crop", "true");
                cropIntent.putExtra("noFaceDetection", true);
                cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
                cropIntent.putExtra("return-data", false);

                File file = null;

                switch (cropMode) {
                case 1 :
                case 3 :
                    if (cropMode == 1) {
                        file = new File(DirectoryUtil.getFirstScreenDir(), FileNameUtil.createFileName(0));
                    } else if (cropMode == 3) {
                        file = new File(DirectoryUtil.getSecondScreenDir(), FileNameUtil.createFileName(0));
                    }

                    Rect rect = new Rect();

                    getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

                    int width = DisplayUtil.getScreenWidth(getApplicationContext());
                    // Subtracting rect.top leaves only the height below the top of the visible
                    // window frame.
                    int height = DisplayUtil.getScreenHeight(getApplicationContext()) - rect.top;

                    // Scale down to two thirds on high-density screens
                    if (DisplayUtil.getDensity(getApplicationContext()) > 1.0F) {
                        // Example: a 720 by 1280 screen with rect.top 50 and density above 1 gives
                        // 1440/3 = 480 by 2460/3 = 820; onActivityResult repeats this arithmetic,
                        // and the two must stay in step.
                        width = (width << 1) / 3;
                        height = (height << 1) / 3;
                    }

                    cropIntent.putExtra("aspectX", width);
                    cropIntent.putExtra("aspectY", height);
                    break;
                case 2 :
                case 4 :
                    if (cropMode == 2) {
                        file = new File(DirectoryUtil.getFirstSquareDir(), FileNameUtil.createFileName(0));
                    } else if (cropMode == 4) {
                        file = new File(DirectoryUtil.getSecondSquareDir(), FileNameUtil.createFileName(0));
                    }

                    // Half the screen width on both axes gives a 1:1 aspect, e.g. 360 by 360 on a
                    // 720-pixel-wide screen; onActivityResult resizes to the same size.
                    int cropWidth = DisplayUtil.getScreenWidth(getApplicationContext()) >> 1;
                    cropIntent.putExtra("aspectX", cropWidth);
                    cropIntent.putExtra("aspectY", cropWidth);
                    break;
                default :
                    break;
                }

                // Must be set before the crop starts, because onActivityResult reads it to find
                // the file to resize.
                outputPath = file.getPath();

                cropIntent.putExtra("output", Uri.fromFile(file));
                startActivityForResult(cropIntent, 1);
            } catch (Exception e) {
                failCount++;
                advanceCrop();
            }
        } else {
            failCount++;
            advanceCrop();
        }
    }

    public void advanceCrop() {
        // The index is incremented first, so the chain has to begin through cropCurrentItem, as
        // onClick does; starting it here would skip item 0.
        cropIndex++;

        if (cropIndex < selectedItems.size()) {
            cropCurrentItem();
        } else {
            if (failCount > 0) {
                Toast.makeText(getApplicationContext(),
                        new StringBuilder(String.valueOf(failCount)).append(getString(R.string.crop_fail_count)).toString(), 0).show();
            }

            // The result is RESULT_OK even when every crop failed, so the album directory screen
            // closes as well.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Only a successful crop is resized; a cancelled one is skipped, yet it still advances
            // the chain below.
            if (resultCode == RESULT_OK) {
                if ((cropMode == 1) || (cropMode == 3)) {
                    Rect rect = new Rect();

                    getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

                    int height = DisplayUtil.getScreenHeight(getApplicationContext()) - rect.top;
                    int width = DisplayUtil.getScreenWidth(getApplicationContext());

                    if (DisplayUtil.getDensity(getApplicationContext()) > 1.0F) {
                        height = (height << 1) / 3;
                        width = (width << 1) / 3;
                    }

                    ImageCropper.resize(getApplicationContext(), width, height, outputPath);
                } else if ((cropMode == 2) || (cropMode == 4)) {
                    int cropSize = DisplayUtil.getScreenWidth(getApplicationContext()) >> 1;

                    ImageCropper.resize(getApplicationContext(), cropSize, cropSize, outputPath);
                }
            }

            // Runs for every request-1 result, so one cancelled crop does not stall the remaining
            // items.
            advanceCrop();
        }
    }

    @Override
    public void onClick(View view) {
        // A crop chain is already running for the collected items
        if (!selectedItems.isEmpty()) {
            return;
        }

        int size = adapter.getCount();

        for (int i = 0; i < size; i++) {
            if (((AlbumFileItem) adapter.getItem(i)).isChecked()) {
                selectedItems.add((AlbumFileItem) adapter.getItem(i));
            }
        }

        // When nothing is checked, selectedItems stays empty, so the guard above lets the user
        // press start again after the toast.
        if (selectedItems.size() != 0) {
            cropCurrentItem();
        } else {
            Toast.makeText(getApplicationContext(), R.string.nothing_selected, 0).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.album_file_layout);

        initViews();
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.release();
        }

        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int size = adapter.getCount();

        ((AlbumFileItem) adapter.getItem(position)).setChecked(!((AlbumFileItem) adapter.getItem(position)).isChecked());

        // Counting happens after the toggle so the new state is included; checking an 11th item
        // gives 11, and the toggle is reverted without refreshing the grid or the header.
        int count = 0;

        for (int i = 0; i < size; i++) {
            if (((AlbumFileItem) adapter.getItem(i)).isChecked()) {
                count++;
            }
        }

        // At most 10 items may be selected; undo the toggle beyond that
        if (count > 10) {
            ((AlbumFileItem) adapter.getItem(position)).setChecked(!((AlbumFileItem) adapter.getItem(position)).isChecked());
        } else {
            adapter.notifyDataSetChanged();
            updateHeader(count);
        }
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
        // Drops the image loader's in-memory bitmaps whenever this screen stops.
        ImageLoader.getInstance().clearMemoryCache();
    }
}
