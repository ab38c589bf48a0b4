/*
 * Runs an image picker screen whose behaviour depends on the integer `mode` read from the
 * launching intent. Modes 1 and 3 produce screen-shaped images and modes 2 and 4 produce square
 * ones, written into different directories. A background `LoadImagesTask` fills the grid, and a
 * three-state adapter (select, delete, stamp) decides what a tap does. New images come either from
 * the gallery pick flow (request 1) or from a batch of URIs in a VIEW intent. Each batch URI is
 * downloaded if needed, then sent one at a time through the crop flow (request 4) by
 * `loadCurrentImage` and `advanceToNext`.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.nineoldandroids.animation.ValueAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.analytics.tracking.android.EasyTracker;
import com.ixravex.melvora.adapter.ImageAdapter;
import com.ixravex.melvora.model.AlbumFileItem;
import com.ixravex.melvora.popup.ChoiceDialogBuilder;
import com.ixravex.melvora.util.CacheDirectoryUtil;
import com.ixravex.melvora.util.DirectoryUtil;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.FileNameUtil;
import com.ixravex.melvora.util.ImageCropper;
import com.ixravex.melvora.util.UrlHashUtil;
import com.ixravex.melvora.util.ViewUtil;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 이미지 선택 엑티비티
 */
public class PictureSelectActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener
{
    /**
     * Set from the intent's "index" value; selects the output directory, the crop aspect and which
     * preference key a single selection is written to.
     */
    int mode = 0;
    /**
     * Position in `imagePaths` of the batch image now being cropped; only the VIEW-intent flow
     * uses it.
     */
    private int currentIndex = 0;
    private ArrayList imagePaths;
    /**
     * Gallery pick target, kept so `onActivityResult` can build the new item's URI, because the
     * pick intent asks for no returned data.
     */
    private File pickOutputFile;
    /**
     * Crop target of the current batch image, read back when request 4 returns so the right file
     * is resized.
     */
    private String cropOutputPath;
    GridView gridView;
    ImageAdapter imageAdapter;
    ProgressBar progressBar;
    private LinearLayout emptyView;
    private ImageView plusButton;
    private ImageView stampButton;
    private ImageView deleteButton;
    private TextView selectAllButton;
    private TextView confirmButton;
    private TextView cancelButton;
    private TextView modeText;
    LoadImagesTask loadTask;
    /**
     * Batch images that could not be cropped; reported once after the last one.
     */
    int failCount=0;
    /**
     * Path of `pickOutputFile`, read by `onActivityResult` to store and resize the picked image.
     */
    private String resultPath="";

    /**
     * Binds the toolbar and grid, sizes the bottom buttons, and starts the first grid load.
     */
    private void initViews()
    {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Each bottom button gets half the screen minus 10dp; on a 1080px-wide screen where 10dp
        // is 30px that is 540 - 30 = 510px.
        int buttonWidth = DisplayUtil.getScreenWidth(getApplicationContext())/2 - DisplayUtil.dpToPx(getResources(), 10);

        modeText = (TextView) findViewById(R.id.mode);
        deleteButton = (ImageView) findViewById(R.id.delete);
        imageLoader.displayImage("drawable://2130837546", deleteButton);
        deleteButton.setOnClickListener(this);
        plusButton = (ImageView) findViewById(R.id.plus);
        imageLoader.displayImage("drawable://2130837505", plusButton);
        plusButton.setOnClickListener(this);
        stampButton = (ImageView) findViewById(R.id.stamp);
        imageLoader.displayImage("drawable://2130837612", stampButton);
        stampButton.setOnClickListener(this);
        // The stamp button starts hidden, so stamp mode is reachable only if something else makes
        // it visible.
        stampButton.setVisibility(View.GONE);
        selectAllButton = (TextView) findViewById(R.id.selectAll);
        selectAllButton.setOnClickListener(this);
        cancelButton = (TextView) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        cancelButton.getLayoutParams().width = buttonWidth;
        cancelButton.requestLayout();
        confirmButton = (TextView) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
        confirmButton.getLayoutParams().width = buttonWidth;
        confirmButton.requestLayout();
        gridView = (GridView) findViewById(R.id.grid);
        gridView.setOnItemClickListener(this);
        // A transparent selector stops the grid drawing its own press highlight over the item's
        // selection state.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        progressBar = (ProgressBar) findViewById(R.id.pbar);
        emptyView = (LinearLayout) findViewById(R.id.gridEmptyView);
        imageLoader.displayImage("drawable://2130837505", (ImageView) findViewById(R.id.emptyAdd));
        // The grid shows `emptyView` whenever the adapter has no items.
        gridView.setEmptyView(emptyView);
        loadTask = new LoadImagesTask(this);
        // This runs after `loadIntentData`, so the task sees the final `mode`; in the VIEW flow it
        // runs alongside the crop batch, which reloads again when done.
        loadTask.execute(mode);
    }

    /**
     * With `append` true the toolbar returns to normal select mode; with false it switches to the
     * cancel/confirm bar used by delete and stamp modes.
     */
    private void animateButtons(boolean append) {
        if(append){
            // Runs for 100ms from 0.9 to 1.0; `ShowAnimationListener` receives each frame value.
            ValueAnimator deleteAnimator = ValueAnimator.ofFloat(new float[]{0.9f, 1.0f});
            deleteAnimator.setDuration(100L);
            deleteAnimator.addUpdateListener(new ShowAnimationListener(this));
            deleteAnimator.start();
            // Moves the bottom buttons down by 1.1 of their own height, and fill-after keeps them
            // there once the animation ends.
            TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,0.0f, Animation.RELATIVE_TO_SELF, 1.1f);
            translate.setDuration(100);
            translate.setFillAfter(true);
            cancelButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            cancelButton.startAnimation(translate);
            confirmButton.startAnimation(translate);
            plusButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            selectAllButton.setVisibility(View.GONE);
        }else{
            ValueAnimator deleteAnimator = ValueAnimator.ofFloat(new float[]{1f, 0.9f});
            deleteAnimator.setDuration(100L);
            deleteAnimator.addUpdateListener(new HideAnimationListener(this));
            deleteAnimator.start();
            // Reverse slide: the buttons start one height below their place and rise into it.
            TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            translate.setDuration(100);
            translate.setFillAfter(true);
            cancelButton.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            cancelButton.startAnimation(translate);
            confirmButton.startAnimation(translate);
            plusButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            selectAllButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id)
    {
            if (mode == 1 || mode == 2) {
                // 어댑터 모드: 0 선택, 1 삭제, 2 스탬프
                switch (imageAdapter.getMode()) {
                    case 0:
                        ((AlbumFileItem) imageAdapter.getItem(position)).setSelected(!((AlbumFileItem) imageAdapter.getItem(position)).isSelected());
                        if(imageAdapter.hasSelection())
                        {
                            imageAdapter.notifyDataSetChanged();
                            SharedPreferences.Editor editor = getSharedPreferences("melvoraKSG", 0).edit();
                            // Each image's selected flag is stored in preferences under its own
                            // path; a reverted toggle is not written.
                            editor.putBoolean(((AlbumFileItem) imageAdapter.getItem(position)).getPath(), ((AlbumFileItem) imageAdapter.getItem(position)).isSelected());
                            editor.apply();
                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(), R.string.atleast_one_image, Toast.LENGTH_SHORT).show();
                            ((AlbumFileItem) imageAdapter.getItem(position)).setSelected(!((AlbumFileItem) imageAdapter.getItem(position)).isSelected());
                        }
                        break;
                    case 1:
                        // Default images cannot be marked for deletion; tapping one only shows a
                        // toast.
                        if(((AlbumFileItem)imageAdapter.getItem(position)).isDefaultImage()) {
                            Toast.makeText(getApplicationContext(), R.string.basic_image_deleted, Toast.LENGTH_SHORT).show();
                        } else {
                            ((AlbumFileItem) imageAdapter.getItem(position)).setDeleteChecked(!((AlbumFileItem) imageAdapter.getItem(position)).isDeleteChecked());
                            imageAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 2:
                        ((AlbumFileItem)imageAdapter.getItem(position)).setStampChecked(!((AlbumFileItem)imageAdapter.getItem(position)).isStampChecked());
                        imageAdapter.notifyDataSetChanged();
                        break;
                }

            } else {
                // Outside delete mode, a tap clears every other item and selects only this one.
                if(imageAdapter.getMode() != 1)
                {
                    int count = imageAdapter.getCount();
                    for(int i = 0 ; i < count ; i++)
                    {
                        if(i==position) {
                            ((AlbumFileItem) imageAdapter.getItem(i)).setSelected(true);
                        } else {
                            ((AlbumFileItem) imageAdapter.getItem(i)).setSelected(false);
                        }
                    }
                    imageAdapter.notifyDataSetChanged();
                    SharedPreferences.Editor editor = getSharedPreferences("melvoraKSG",0).edit();
                    String path = ((AlbumFileItem)imageAdapter.getItem(position)).getPath();
                    // Modes 3 and 4 each keep their single chosen path under a separate key; other
                    // modes update the grid but store nothing.
                    if(mode == 3)
                    {
                        editor.putString("ilcoImagePath", path);
                    }
                    else if(mode == 4)
                    {
                        editor.putString("ilcoButtonPath", path);
                    }
                    editor.apply();
                } else {
                    if(((AlbumFileItem)imageAdapter.getItem(position)).isDefaultImage()) {
                        Toast.makeText(getApplicationContext(), R.string.basic_image_deleted, Toast.LENGTH_SHORT).show();
                    } else {
                        ((AlbumFileItem) imageAdapter.getItem(position)).setDeleteChecked(!((AlbumFileItem) imageAdapter.getItem(position)).isDeleteChecked());
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            }
    }

    /**
     * Clears delete and stamp marks on every item but leaves the `selected` flags alone.
     */
    private void clearSelections()
    {
        int count = imageAdapter.getCount();
        for(int i = 0 ; i<count ; i++)
        {
            ((AlbumFileItem)imageAdapter.getItem(i)).setDeleteChecked(false);
            ((AlbumFileItem)imageAdapter.getItem(i)).setStampChecked(false);
        }
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v)
    {
            int selectedCount;
            // This class never assigns `imageAdapter` itself, so clicks that arrive before it is
            // set skip every action.
            if (imageAdapter != null) {
                // `selectedCount` holds the adapter mode (0 select, 1 delete, 2 stamp), not a
                // count.
                selectedCount = imageAdapter.getMode();
                switch (v.getId()) {
                    case R.id.selectAll:
                        switch (selectedCount) {
                            case 1:
                                for(int i = 0 ; i<imageAdapter.getCount() ; i++)
                                {
                                    ((AlbumFileItem)imageAdapter.getItem(i)).setDeleteChecked(true);
                                }
                                break;
                            case 2:
                                for(int i = 0 ; i<imageAdapter.getCount() ; i++)
                                {
                                    ((AlbumFileItem)imageAdapter.getItem(i)).setStampChecked(true);
                                }
                                break;
                        }
                        imageAdapter.notifyDataSetChanged();
                        break;
                    case R.id.cancel:
                        clearSelections();
                        animateButtons(true);
                        imageAdapter.setSelectMode();
                        break;
                    case R.id.confirm:
                        switch (selectedCount) {
                            case 1:
                                // Delete confirm hands the marked items to `UploadImageTask`.
                                new UploadImageTask(this).execute();
                                break;
                            case 2:
                                Intent intent = new Intent(this, ImageStampActivity.class);
                                ArrayList<String> pathArr = new ArrayList<String>();
                                for (int i = 0; i < imageAdapter.getCount(); i++) {
                                    AlbumFileItem item = (AlbumFileItem)imageAdapter.getItem(i);
                                    if (item.isStampChecked()) {
                                        // The stamp screen gets item URIs, not file paths.
                                        pathArr.add(item.getUri());
                                    }
                                }
                                if(pathArr.size()==0)
                                {
                                    Toast.makeText(getApplicationContext(), R.string.nothing_selected, Toast.LENGTH_SHORT).show();
                                }
                                else
                                {
                                    intent.putExtra("pathArr", pathArr);
                                    // Request code 3 makes `onActivityResult` reload the grid when
                                    // the stamp screen returns, whatever its result.
                                    startActivityForResult(intent, 3);
                                }
                                break;
                        }
                        // After confirm the toolbar goes back to select mode in every case,
                        // including when nothing was marked.
                        animateButtons(true);
                        imageAdapter.setSelectMode();
                        break;
                    case R.id.stamp: // 스탬프 모드 전환
                        clearSelections();
                        // Pressing stamp while already in stamp mode leaves it; otherwise it
                        // enters it.
                        if (selectedCount == 2) {
                            animateButtons(true);
                            imageAdapter.setSelectMode();
                        } else {
                            animateButtons(false);
                            imageAdapter.setStampMode();
                        }
                        break;
                    case R.id.plus: // 이미지 추가하기
                        clearSelections();
                        // Any special mode is left before the source chooser opens, so the later
                        // reload happens in select mode.
                        if (selectedCount > 0) {
                            animateButtons(true);
                            imageAdapter.setSelectMode();
                        }
                        new ChoiceDialogBuilder(this).setTitle(R.string.choice_mode)
                                .setTitleColor(getResources().getColor(R.color.main_color))
                                .setLineColor(getResources().getColor(R.color.main_color))
                                .setItems(R.array.select_photo,new ChoiceClickListener(this))
                                .show();
                        break;
                    case R.id.delete: // 삭제 모드 전환
                        clearSelections();
                        // Toggles delete mode the same way stamp toggles stamp mode.
                        if (selectedCount == 1) {
                            animateButtons(true);
                            imageAdapter.setSelectMode();
                        } else {
                            animateButtons(false);
                            imageAdapter.setDeleteMode();
                        }
                        break;
                }
            }
            if (imageAdapter != null) {
                switch (imageAdapter.getMode()) {
                    case 0:
                        modeText.setText(R.string.choice_mode);
                        confirmButton.setText(R.string.confirm);
                        break;
                    case 2:
                        modeText.setText(R.string.stamp_mode);
                        confirmButton.setText(R.string.edit);
                        break;
                    case 1:
                        modeText.setText(R.string.delete_mode);
                        confirmButton.setText(R.string.remove);
                        break;
                }
            }
    }

    /**
     * Reads `mode` from the intent; a VIEW intent also carries a JSON array of image URIs and
     * starts the batch crop loop. A missing extra, a bad number or bad JSON throws and closes the
     * screen.
     */
    public void loadIntentData() {
        try {
            if (getIntent().getAction() == null) {
                mode = getIntent().getExtras().getInt("index");
            } else if (getIntent().getAction().equals("android.intent.action.VIEW")) {
                Uri data = getIntent().getData();
                // A VIEW URI supplies both values as query parameters: "index" as an integer and
                // "image" as a JSON array of URI strings.
                mode = Integer.parseInt(data.getQueryParameter("index"));
                JSONArray jsonArray = new JSONArray(data.getQueryParameter("image"));
                imagePaths = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    imagePaths.add(jsonArray.getString(i));
                }
                // The counters are reset before the first image so each batch reports only its own
                // failures.
                currentIndex=0;
                failCount=0;
                loadCurrentImage();
                return;
            }
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Sends the image at `currentIndex` to the crop screen, first fetching http(s) URIs into the
     * cache directory.
     */
    public void loadCurrentImage()
    {
        Uri uri = Uri.parse((String)imagePaths.get(currentIndex));
        if(uri != null) {
            // `startsWith("http")` matches both http and https.
            if(uri.getScheme() != null && uri.getScheme().startsWith("http"))
            {
                // The cache file is named by a hash of the full URL, so the same URL is downloaded
                // only once.
                File cachedFile = new File(CacheDirectoryUtil.getCacheDir(getApplicationContext()), UrlHashUtil.hash(uri.toString()));
                if(cachedFile.exists()) {
                    cropImage(Uri.fromFile(cachedFile));
                } else {
                    ImageDownloadCallback callback = new ImageDownloadCallback(this, cachedFile);
                    AsyncHttpClient downloader = new AsyncHttpClient();
                    // The download is asynchronous; `ImageDownloadCallback` receives the target
                    // file and the activity to carry on from there.
                    downloader.get(uri.toString(), callback);
                }
            }
            else
            {
                cropImage(uri);
            }
        } else {
            failCount++;
            advanceToNext();
        }
    }

    /**
     * Moves the batch forward; once past the last image it reports failures and reloads the grid
     * with the new files.
     */
    final void advanceToNext() {
        currentIndex++;
        if(currentIndex<imagePaths.size()) {
            loadCurrentImage();
        } else {
        	if(failCount > 0) 
        	{
        		// The failure count is put in front of the message string, as in "2" followed by
        		// the `crop_fail_count` text.
        		Toast.makeText(getApplicationContext(), (failCount + getString(R.string.crop_fail_count)), Toast.LENGTH_SHORT).show();
        	}
            loadTask = new LoadImagesTask(this);
            loadTask.execute(mode);
        }
    }

    /**
     * Opens the gallery with crop extras, writing the result to a new file in the directory for
     * the current mode.
     */
    final void pickImage() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");
        pickIntent.putExtra("crop","true");
        pickIntent.putExtra("noFaceDetection", true);
        pickIntent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        pickIntent.putExtra("return-data",false);
        // 1, 3: 화면 비율 이미지 / 2, 4: 정사각형 이미지
        if(mode == 1 || mode == 3){
            if(mode == 1) {
                pickOutputFile = new File(DirectoryUtil.getImageDir(), FileNameUtil.newFileName(0));
            } else if (mode == 3) {
                pickOutputFile = new File(DirectoryUtil.getIlcoImageDir(), FileNameUtil.newFileName(0));
            }
	        Rect r = new Rect();
	        PictureSelectActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        	int width = DisplayUtil.getScreenWidth(getApplicationContext());
	        // The height excludes the area above the visible window frame (`r.top`), so the aspect
	        // matches the usable screen.
	        int height = DisplayUtil.getScreenHeight(getApplicationContext()) - r.top;
	        if(DisplayUtil.getDensity(getApplicationContext())>1)
	        {
		        // Above density 1 both sides are scaled to two thirds; 1080 x 1845 becomes 2160/3
		        // = 720 by 3690/3 = 1230. Only the ratio matters here, and it stays the same.
		        width = (width<<1)/3;
		        height = (height<<1)/3;
	        }
	        pickIntent.putExtra("aspectX", width);
	        pickIntent.putExtra("aspectY", height);
        } else if (mode == 2 || mode == 4) {
            if(mode == 2) {
            	pickOutputFile = new File(DirectoryUtil.getButtonDir(), FileNameUtil.newFileName(0));
	        } else if (mode == 4) {
		        pickOutputFile = new File(DirectoryUtil.getIlcoButtonDir(), FileNameUtil.newFileName(0));
	        }
	        // Square images use half the screen width for both sides, e.g. 1080 >> 1 = 540.
	        int barSize = DisplayUtil.getScreenWidth(getApplicationContext())>>1;
	        pickIntent.putExtra("aspectX",barSize);
            pickIntent.putExtra("aspectY",barSize);
        }
	    resultPath = pickOutputFile.getPath();
        pickIntent.putExtra( "output",Uri.fromFile(pickOutputFile));
        startActivityForResult(pickIntent, 1);
    }

    /**
     * Opens the system crop activity for one batch image, using the same per-mode directory and
     * aspect rules as `pickImage`.
     */
    private void cropImage(Uri uri) {
        try {
            final Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(uri,"image/*");
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("noFaceDetection", true);
            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
            cropIntent.putExtra("return-data", false);
            // `output` stays null for modes outside 1 to 4, and the exception that follows is
            // handled like any other crop failure.
            File output = null;
	        switch(mode)
	        {
		        case 2:
		        case 4:
			        if(mode == 2) {
				        output = new File(DirectoryUtil.getButtonDir(), FileNameUtil.newFileName(0));
			        } else if (mode == 4) {
				        output = new File(DirectoryUtil.getIlcoButtonDir(), FileNameUtil.newFileName(0));
			        }
			        int barSize = DisplayUtil.getScreenWidth(getApplicationContext())>>1;
			        cropIntent.putExtra("aspectX",barSize);
			        cropIntent.putExtra("aspectY",barSize);
			        break;
		        case 1:
		        case 3:
			        if(mode == 1) {
				        output = new File(DirectoryUtil.getImageDir(), FileNameUtil.newFileName(0));
			        } else if (mode == 3) {
				        output = new File(DirectoryUtil.getIlcoImageDir(), FileNameUtil.newFileName(0));
			        }
			        Rect r = new Rect();
			        PictureSelectActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
			        int width = DisplayUtil.getScreenWidth(getApplicationContext());
			        int height = DisplayUtil.getScreenHeight(getApplicationContext()) - r.top;
			        if(DisplayUtil.getDensity(getApplicationContext())>1)
			        {
				        width = (width<<1)/3;
				        height = (height<<1)/3;
			        }
			        cropIntent.putExtra("aspectX", width);
			        cropIntent.putExtra("aspectY", height);
			        break;
	        }
            cropOutputPath=output.getPath();
            cropIntent.putExtra("output",Uri.fromFile(output));
            // Request code 4 brings control back to `onActivityResult`, which resizes the file and
            // moves the batch on.
            startActivityForResult(cropIntent, 4);
        }catch (Exception e){
	        // Any failure to start the crop counts as a failed image, and the batch continues with
	        // the next one.
	        failCount++;
            advanceToNext();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1: 이미지 선택, 2/3: 목록 새로고침, 4: 이미지 자르기
        if(requestCode==1 && data!=null) {
            try {
                // For an empty grid the picked image is added directly as the selected item, and
                // for modes 3 and 4 it is stored as the current choice; otherwise the grid is
                // reloaded from disk.
                if (imageAdapter.getCount() == 0) {
                    SharedPreferences.Editor editor = getSharedPreferences("melvoraKSG",0).edit();
                    if (mode == 3) {
                        editor.putString("ilcoImagePath", resultPath);
                    } else if(mode == 4){
                        editor.putString("ilcoButtonPath", resultPath);
                    }
                    editor.apply();
                    AlbumFileItem item = new AlbumFileItem("PictureSelectActivity");
                    item.setPath(resultPath);
                    item.setUri(Uri.fromFile(pickOutputFile).toString());
                    item.setSelected(true);
                    imageAdapter.add(item);
                    imageAdapter.notifyDataSetChanged();
                } else {
                    loadTask = new LoadImagesTask(this);
                    loadTask.execute(mode);
                }
                if(mode == 3 || mode == 1){
	                Rect r = new Rect();
	                PictureSelectActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
	                int height = DisplayUtil.getScreenHeight(getApplicationContext()) - r.top;
	                int width = DisplayUtil.getScreenWidth(getApplicationContext());
                    if(DisplayUtil.getDensity(getApplicationContext())>1)
                    {
                        height = (height<<1)/3;
                        width = (width<<1)/3;
                    }
                    // The file is resized to the same two-thirds screen size used for the crop
                    // aspect.
                    ImageCropper.resizeImage(getApplicationContext(), width, height, resultPath);
                } else if (mode == 4 || mode == 2) {
                    int barSize = DisplayUtil.getScreenWidth(getApplicationContext())>>1;
                    ImageCropper.resizeImage(getApplicationContext(), barSize, barSize, resultPath);
                }
                Toast.makeText(getApplicationContext(), R.string.image_added, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                // Any exception here, such as a null `imageAdapter`, shows the failure toast
                // instead of closing the screen.
                Toast.makeText(getApplicationContext(), R.string.image_failed, Toast.LENGTH_SHORT).show();
            }
        } else if(requestCode==2 && resultCode == Activity.RESULT_OK) {
            loadTask = new LoadImagesTask(this);
            loadTask.execute(mode);
        } else if(requestCode==3){
            loadTask = new LoadImagesTask(this);
            loadTask.execute(mode);
        } else if (requestCode==4) {
            if(resultCode == Activity.RESULT_OK)
            {
                if(mode == 1 || mode == 3){
	                Rect r = new Rect();
	                PictureSelectActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
	                int height = DisplayUtil.getScreenHeight(getApplicationContext()) - r.top;
	                int width = DisplayUtil.getScreenWidth(getApplicationContext());
                    if(DisplayUtil.getDensity(getApplicationContext())>1)
                    {
                        height = (height<<1)/3;
                        width = (width<<1)/3;
                    }
                    ImageCropper.resizeImage(getApplicationContext(), width, height, cropOutputPath);
                } else if(mode == 4 || mode == 2) {
	                int barSize = DisplayUtil.getScreenWidth(getApplicationContext())>>1;
	                ImageCropper.resizeImage(getApplicationContext(), barSize, barSize, cropOutputPath);
                }
            }
            // The batch moves on whether the crop finished or was cancelled; a cancelled crop does
            // not add to `failCount`.
            advanceToNext();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.picture_select_layout);
        // `mode` must be read before `initViews`, because `initViews` starts the grid load with
        // it.
        loadIntentData();
        initViews();
    }

    @Override
    protected void onDestroy()
    {
        if(imageAdapter!=null)
        {
            // The adapter is released before its views are released.
            imageAdapter.release();
        }
        ViewUtil.release(this.getWindow().getDecorView());
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
        // The image loader's memory cache is cleared each time the screen is hidden.
        ImageLoader.getInstance().clearMemoryCache();
    }
}
