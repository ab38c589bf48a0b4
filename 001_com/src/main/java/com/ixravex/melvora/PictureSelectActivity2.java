/*
 * Shows a grid of stored pictures for one of four crop modes, lets the user choose which ones are
 * in use or mark and delete them, and brings in new images by cropping them. A VIEW intent carries
 * a list of image addresses. loadCurrentImage, cropImage and nextImage walk that list one entry at
 * a time, sharing index and failCount. Each crop result arrives in onActivityResult, which calls
 * nextImage until the list ends and ImageLoadTask runs. The adapter's mode (0 select, 1 delete)
 * decides which action-bar buttons setupActionBar shows, what a grid tap does and what the title
 * counts. cropMode must be read from the intent before the title and the adapter are built.
 */
package com.ixravex.melvora;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.soundcloud.android.crop.Crop;
import com.ixravex.melvora.adapter.ImageSelectAdapter;
import com.ixravex.melvora.data.PictureItem;
import com.ixravex.melvora.util.ApiClient;
import com.ixravex.melvora.util.FileUtil;
import com.ixravex.melvora.util.DateUtil;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.DrawableUtil;
import com.ixravex.melvora.util.ImagePathUtil;
import com.ixravex.melvora.util.StorageUtil;
import com.ixravex.melvora.util.UrlHashUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;

public class PictureSelectActivity2 extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

   private ImageView deleteButton, addButton;
   private View divider;
   private TextView allButton;
   private GridView gridView;

   ImageSelectAdapter adapter;
   ProgressDialog progressDialog;
   TextView emptyView;
   ProgressBar progressBar;

   /**
    * Value 1 to 4 taken from the intent; it picks the output folder, the crop shape, the title and
    * the preferences store, with 1 and 3 giving screen-shaped pictures and 2 and 4 square buttons.
    */
   int cropMode = 0;
   private String title;

   /**
    * Filled only from a VIEW intent's image JSON array, and reset there together with index and
    * failCount.
    */
   private ArrayList imageUrls; // 크롭 요청된 이미지의 주소
   private int index = 0; // 순서대로 이미지를 처리하기 위한 현재 위치
   int failCount = 0; // 크롭 과정에서 실패하여 누적된 횟수

   // 크롭 라이브러리에 Uri를 넣어주고 출력될 파일을 설정하여 크롭을 시작합니다.
   private void cropImage(final Uri uri) {
      // Any exception while building or starting the crop lands in the catch below, counts as one
      // failure and moves on to the next address, so one bad image does not stop the chain.
      try {
         Crop crop = new Crop(uri);
         File file = null;
         switch (cropMode) {
         case 1:
         case 3: {
            if (cropMode == 1)
               file = new File(StorageUtil.getPictureDir(), DateUtil.getTimeString(0));
            else if (cropMode == 3)
               file = new File(StorageUtil.getIlcoPictureDir(), DateUtil.getTimeString(0));

            // The visible frame's top is the space above the app window, so subtracting it gives
            // the drawable height. Example: a 1080x1920 screen with top 63 gives 1080x1857; with
            // density above 1 both become two thirds under integer division, 720x1238.
            Rect rect = new Rect();
            Window window = getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rect);
            int width = DisplayUtil.getScreenWidth(getApplicationContext());
            int height = DisplayUtil.getScreenHeight(getApplicationContext()) - rect.top;
            if (DisplayUtil.getDensity(getApplicationContext()) > 1) {
               width <<= 1;
               width /= 3; // 2/3 크기를 기준으로 함
               height <<= 1;
               height /= 3;
            }
            // Aspect and max size use the same pair, so the saved crop has the usable screen's
            // shape and is no larger than it.
            crop.withAspect(width, height);
            crop.withMaxSize(width, height);
         }
            break;

         case 2:
         case 4: {
            if (cropMode == 2)
               file = new File(StorageUtil.getButtonDir(), DateUtil.getTimeString(0));
            else if (cropMode == 4)
               file = new File(StorageUtil.getIlcoButtonDir(), DateUtil.getTimeString(0));

            // Button crops are square at half the screen width, e.g. 540x540 on a 1080-wide
            // screen.
            int size = DisplayUtil.getScreenWidth(getApplicationContext()) >> 1;
            crop.withAspect(size, size);
            crop.withMaxSize(size, size);
         }
            break;
         }
         // The output file is named by DateUtil.getTimeString(0) inside the mode's folder; the
         // crop's result comes back through onActivityResult, which continues the chain.
         crop.output(Uri.fromFile(file)).start(this);
      } catch (Exception e) {
         e.printStackTrace();
         failCount++;
         nextImage();
      }
   }

   // 아직 남은 크롭이미지들이 있을 경우 다음 이미지 처리를 시작하도록 하고
   // 모든 이미지처리를 마쳤다면 결과를 보도록 한다. (처리하지 못한 것이 있따면 토스트를 출력한다.)
   final void nextImage() {
      // index is advanced before the check, so with three addresses the third call after the first
      // image ends the chain; the toast puts the failure count in front of the crop_fail_count
      // text.
      index++;
      if (index < imageUrls.size())
         // 아직 이미지가 남았다면 다음 이미지 크롭으로...
         loadCurrentImage();
      else {
         if (failCount > 0)
            Toast.makeText(getApplicationContext(), failCount + getString(R.string.crop_fail_count),
                  Toast.LENGTH_SHORT).show();
         // ImageLoadTask runs even when every crop in the list failed.
         new ImageLoadTask(this).execute(); // 크롭되었을 이미지를 출력하도록...
      }
   }

   /**
    * Clears both the delete marks and the marked flags on every item, then redraws once, so marks
    * from an earlier mode do not carry over.
    */
   private void clearSelection() {
      int count = adapter.getCount();
      for (int i = 0; i < count; i++) {
         ((PictureItem) adapter.getItem(i)).setDeleteChecked(false);
         ((PictureItem) adapter.getItem(i)).setMarked(false);
      }
      adapter.notifyDataSetChanged();
   }

   // 현재의 선택된 항목의 수를 출력하면서 앱의 바 제목을 설정한다.
   final void updateTitle() {
      // Counts are recomputed by scanning every item on each call. In select mode a title ending
      // in 3/10 means 3 of 10 items are selected; delete mode counts delete-checked items and
      // clears the action-bar bitmap instead of showing the picture icon.
      int count = adapter.getCount();
      switch (adapter.getMode()) {
      case 0: {
         int selectCount = 0;
         for (int i = 0; i < count; i++) {
            if (((PictureItem) adapter.getItem(i)).isSelected())
               selectCount++;
         }
         setTitle(title + " " + selectCount + "/" + count);
         setActionBarIcon(R.drawable.ic_actionbar_picture);
      }
         break;
      case 1: {
         int deleteCount = 0;
         for (int i = 0; i < count; i++) {
            if (((PictureItem) adapter.getItem(i)).isDeleteChecked())
               deleteCount++;
         }
         setTitle(getString(R.string.picture_delete) + " " + deleteCount + "/" + count);
         setActionBarBitmap((Bitmap)null);
      }
         break;
      }

   }

   // 앱의 바 메뉴들을 설정한다. 전체선택, + , 휴지통 버튼이 들어가며 현재의 그리드뷰(ImageSelectAdapter)에 선택된 모드를
   // 반영한다.
   public void setupActionBar() {
      // The four views are built once and kept in fields, and later calls only reattach them.
      // Their ids are what onClick switches on: 1 delete, 2 add, 3 select all, and 4 the divider,
      // which onClick does not handle.
      int padding = DisplayUtil.dpToPx(getResources(), 10);
      if (deleteButton == null) {
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getActionBarIconSize(), getActionBarIconSize());
         deleteButton = new ImageView(getApplicationContext());
         deleteButton.setLayoutParams(params);
         deleteButton.setId(1);
         deleteButton.setImageResource(R.drawable.ic_delete_action);
         deleteButton.setBackgroundResource(R.drawable.button_pressed_light);
         deleteButton.setOnClickListener(this);
         deleteButton.setPadding(padding, padding, padding, padding);
      }
      if (divider == null) {
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
         params.topMargin = DisplayUtil.dpToPx(getResources(), 12);
         params.bottomMargin = DisplayUtil.dpToPx(getResources(), 12);
         divider = new View(getApplicationContext());
         divider.setLayoutParams(params);
         divider.setId(4);
         divider.setBackgroundColor(Color.WHITE);
      }

      if (addButton == null) {
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getActionBarIconSize(), getActionBarIconSize());
         addButton = new ImageView(getApplicationContext());
         addButton.setLayoutParams(params);
         addButton.setId(2);

         addButton.setImageResource(R.drawable.ic_add_action);
         addButton.setBackgroundResource(R.drawable.button_pressed_light);
         addButton.setOnClickListener(this);
         addButton.setPadding(padding, padding, padding, padding);
      }

      if (allButton == null) {
         allButton = new TextView(getApplicationContext());
         allButton.setGravity(Gravity.CENTER);
         allButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
         allButton.setTextColor(Color.WHITE);
         allButton.setId(3);
         allButton.setText(R.string.all);
         allButton.setBackgroundResource(R.drawable.button_pressed_light);
         allButton.setOnClickListener(this);
         allButton.setPadding(padding, 0, padding, 0);
      }
      // Removing every icon first keeps repeated calls, one per mode change, from stacking
      // duplicates.
      clearActionBarIcons();

      // Select mode offers add and delete; delete mode swaps add for select-all and keeps the
      // delete button, which then confirms the deletion.
      switch (adapter.getMode()) {
      case 0:
         addActionBarIcon(addButton);
         addActionBarIcon(divider);
         addActionBarIcon(deleteButton);
         break;
      case 1:
         addActionBarIcon(allButton);
         addActionBarIcon(divider);
         addActionBarIcon(deleteButton);
         break;
      }
      updateTitle();
   }

   // 인텐트로 전달받은 데이터를 로컬로 로딩한다.
   // 대부분은 이미지 셀렉션에 최초 사용되어야 할 옵션을 레이아웃에 반영하거나
   // Url 등으로 전달된 이미지를 즉시 크롭하도록 uri를 생성한다.
   public void loadIntentData() {
      try {
         // With no action only the mode is read from the extras; a VIEW intent also carries the
         // images. Any missing value or parse error finishes the activity.
         if (getIntent().getAction() == null) {
            cropMode = getIntent().getExtras().getInt("index");
         } else if (getIntent().getAction().equals("android.intent.action.VIEW")) {
            Uri data = getIntent().getData();
            // The index query parameter is parsed as an integer, and image as a JSON array of
            // address strings that are processed in array order.
            cropMode = Integer.parseInt(data.getQueryParameter("index"));

            JSONArray array = new JSONArray(data.getQueryParameter("image"));
            imageUrls = new ArrayList();
            for (int i = 0; i < array.length(); i++)
               imageUrls.add(array.getString(i));

            // Both counters are reset before the first load so each VIEW intent starts its own
            // chain.
            index = 0;
            failCount = 0;
            loadCurrentImage();
         }
      } catch (Exception e) {
         e.printStackTrace();
         finish();
      }
   }

   // 현재 이미지(Index)의 URL를 로딩하도록 시도한다. Uri를 만들 수 없다면 실패 횟수를 늘리고 다음 이미지 로딩을 시작한다.
   // http 웹으로 부터 로딩 예정이면 다운로드가 완료된 이후 크롭하도록 하고 다운로드패스로 바로 크롭하는 때는 즉시 크롭을
   // 시작한다.
   public void loadCurrentImage() {
      // Routing by scheme: http and https addresses are downloaded or taken from the cache, file
      // addresses inside the app's data folder count as failures, and anything else goes straight
      // to the crop.
      String urlString = (String) imageUrls.get(index);
      Uri uri = Uri.parse(urlString);
      if (uri != null) {
         boolean isGif;
         // Only an exact lowercase or all-uppercase .gif ending counts, checked on the whole
         // string, so anything after the name such as a query hides it.
         if (urlString.endsWith(".gif") || urlString.endsWith(".GIF")) {
            isGif = true;
         } else {
            isGif = false;
         }
         if (uri.getScheme() != null && uri.getScheme().startsWith("http")) {
            File file;
            // GIFs are written to the picture folder with a -gif suffix instead of the cache. Only
            // modes 1 and 3 accept them; other modes show a toast and skip the image without
            // adding to failCount.
            if (isGif) {
               if (cropMode == 1)
                  file = new File(StorageUtil.getPictureDir(), DateUtil.getTimeString(0) + "-gif");
               else if (cropMode == 3)
                  file = new File(StorageUtil.getIlcoPictureDir(), DateUtil.getTimeString(0) + "-gif");
               else {
                  Toast.makeText(getApplicationContext(), R.string.format_is_not_available, Toast.LENGTH_SHORT).show();
                  nextImage();
                  return;
               }

            } else
               file = new File(FileUtil.imageCacheDir(getApplicationContext()), UrlHashUtil.hash(uri.toString()));
            // A cached non-GIF file skips the download; GIFs are always downloaded because their
            // file name carries a new time string.
            if (file.exists() && !isGif)
               cropImage(Uri.fromFile(file));
            else {
               // The dialog is created once and reused for every download, and it cannot be
               // cancelled.
               if (progressDialog == null) {
                  progressDialog = new ProgressDialog(this);
                  progressDialog.setCancelable(false);
               }
               // Template for the progress text: for the second of five images the first message
               // is the loading text followed by 0% (2/5). The listener receives the same template
               // for later percentages.
               String format = getString(R.string.loading) + " %s (" + (index + 1) + "/" + imageUrls.size() + ")";
               progressDialog.setMessage(String.format(format, "0%"));
               progressDialog.show();

               // The call returns at once; what happens next depends on ImageDownloadListener,
               // which gets this activity, the target file, the GIF flag and the template.
               ApiClient.download(uri.toString(), new ImageDownloadListener(this, file, isGif, format));
            }
         } else if (isAppDataFile(uri)) {
            failCount++;
            nextImage();
         } else
            cropImage(uri);
      } else {
         failCount++;
         nextImage();
      }
   }

   // file Uri가 앱 내부 데이터 폴더 안의 파일을 가리키는지 확인한다.
   private boolean isAppDataFile(Uri uri) {
      // Non-file schemes are never treated as app data. A missing path or one that cannot be
      // resolved returns true, so that address is skipped as a failure rather than cropped.
      if (!"file".equalsIgnoreCase(uri.getScheme()))
         return false;
      String path = uri.getPath();
      if (path == null)
         return true;
      try {
         // Canonical paths resolve .. and links before comparing. Appending the separator stops a
         // sibling folder whose name only begins with the data folder's name from matching, e.g.
         // base /x/app against /x/app2/f.
         String target = new File(path).getCanonicalPath();
         String base = new File(getApplicationInfo().dataDir).getCanonicalPath();
         return target.equals(base) || target.startsWith(base + File.separator);
      } catch (IOException e) {
         return true;
      }
   }

   // 각 액티비티에서 반환된 데이터를 반영하기 위해 알맞은 로직을 수행한다.
   // 앨범에서 돌아오면 이미지 목록을 다시 불러오고, 크롭이 끝나면 다음 이미지를 처리한다.
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Request 1 is the album screen opened from onClick. 6709 is the request code Crop's start
      // uses, and any result for it, a cancel included, advances the chain.
      if (requestCode == 1 && resultCode == RESULT_OK) {
         new ImageLoadTask(this).execute();
      } else if (requestCode == 6709) {
         nextImage();
      }
   }

   @Override
   public void onBackPressed() {
      // In delete mode, back clears the marks and returns to select mode instead of closing the
      // screen.
      if (adapter.getMode() == 1) {
         clearSelection();
         adapter.setSelectMode();
         setupActionBar();
      } else
         super.onBackPressed();
   }

   // 휴지통, 추가하기, 전체선택의 세가지 버튼을 관리한다.
   @Override
   public void onClick(View text) {
      if (adapter == null)
         return;
      // Ids 1 to 3 are the action-bar views built in setupActionBar; the empty view opens the
      // album just like the add button.
      int type = adapter.getMode();
      switch (text.getId()) {
      case 1: {
         // A press in delete mode starts DeleteImagesTask and returns to select mode; a press in
         // select mode clears old marks and enters delete mode.
         if (type == 1) {
            new DeleteImagesTask(this).execute();
            adapter.setSelectMode();
         } else {
            clearSelection();
            adapter.setDeleteMode();
         }
         setupActionBar();

      }
         break;
      case R.id.emptyView:
      case 2: {
         // The album screen gets the current mode and request code 1, whose OK result starts
         // ImageLoadTask in onActivityResult.
         AlbumDirActivity2_.with(this).index(cropMode).startForResult(1);
      }
         break;
      case 3: {
         // Marks every item for deletion and then redraws once at the end.
         for (int i = 0; i < adapter.getCount(); i++) {
            ((PictureItem) adapter.getItem(i)).setDeleteChecked(true);
         }
         adapter.notifyDataSetChanged();
      }
         break;

      }
      // Runs after every button so the count in the title follows the new marks or mode.
      updateTitle();
   }

   // 액티비티 시작시 인텐트의 데이터를 먼저 로드하고 각 인텐트별 연결된 역할을 이루도록 한다.
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.picture_select_layout2);

      setActionBarIcon(R.drawable.ic_actionbar_picture);
      setHomeButtonEnabled(true);

      // loadIntentData must run first because cropMode chooses the title below and is passed to
      // the adapter; for a VIEW intent it may also start the first download or crop.
      loadIntentData();
      switch (cropMode) {
      case 1:
         title = getString(R.string.picture_select_title);
         break;
      case 2:
         title = getString(R.string.button_select_title);
         break;
      case 3:
         title = getString(R.string.ilco_picture_select_title);
         break;
      case 4:
         title = getString(R.string.ilco_button_select_title);
         break;
      }

      setTitle(title);

      gridView = (GridView) findViewById(R.id.grid);
      gridView.setOnItemClickListener(this);
      progressBar = (ProgressBar) findViewById(R.id.pbar);

      emptyView = (TextView) findViewById(R.id.emptyView);
      emptyView.setOnClickListener(this);
      emptyView.setCompoundDrawables(null, DrawableUtil.getEmptyViewIcon(getApplicationContext()), null, null);

      // The empty view also works as an add button through onClick.
      gridView.setEmptyView(emptyView);
      // The adapter starts with an empty list and receives the crop mode.
      adapter = new ImageSelectAdapter(getApplicationContext(), R.layout.picture_select_grid_item2, new ArrayList(), cropMode);
      gridView.setAdapter(adapter);
      setupActionBar();
      new ImageLoadTask(this).execute();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      if (adapter != null)
         adapter.release();
   }

   // 그리드뷰의 각 셀을 클릭하였을 때 벌어질 선택 표시 로직을 수행한다.
   // 기본 이미지는 삭제 선택되지 않도록 하고 모드 변화에 따른 선택 과정을 담당한다.
   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      switch (adapter.getMode()) {
      case 0: {
         ((PictureItem) adapter.getItem(position)).setSelected(!((PictureItem) adapter.getItem(position)).isSelected());
         if (adapter.hasSelection()) {
            adapter.notifyDataSetChanged();
            SharedPreferences.Editor editor;
            switch (cropMode) {
            case 1:
            case 2:
               editor = ImagePathUtil.getPrefs(getApplicationContext()).edit();
               break;
            case 3:
            case 4:
               editor = ImagePathUtil.getIlcoPrefs(getApplicationContext()).edit();
               break;
            default:
               editor = null;
               break;
            }
            if (editor != null) {
               editor.putBoolean(((PictureItem) adapter.getItem(position)).getKey(),
                     ((PictureItem) adapter.getItem(position)).isSelected());
               editor.apply();
            }
         } else {
            Toast.makeText(getApplicationContext(), R.string.atleast_one_image, Toast.LENGTH_SHORT).show();
            ((PictureItem) adapter.getItem(position))
                  .setSelected(((PictureItem) adapter.getItem(position)).isSelected() ? false : true);
         }
      }
         break;
      case 1: {
         // Basic images cannot be marked for deletion, and the early return also skips the title
         // update.
         if (((PictureItem) adapter.getItem(position)).isBasic()) {
            Toast.makeText(getApplicationContext(), R.string.basic_image_deleted, Toast.LENGTH_SHORT).show();
            return;
         }
         ((PictureItem) adapter.getItem(position))
               .setDeleteChecked(((PictureItem) adapter.getItem(position)).isDeleteChecked() ? false : true);
         adapter.notifyDataSetChanged();
      }
         break;
      }
      updateTitle();
   }
}
