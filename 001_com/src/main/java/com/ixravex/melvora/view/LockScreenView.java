/*
 * Builds the lock view in code and refills it on request. initViews must run first: it creates the
 * full-screen image, the bottom button row and the app row above it. loadItems then picks the
 * picture and the app icons. Every button and app icon carries its id as a tag, which onClick
 * passes to the FinishListener, and getLockApp maps an app id minus 10 back to its AppInfo.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.ixravex.melvora.R;
import com.ixravex.melvora.model.AppInfo;
import com.ixravex.melvora.util.AppIconLoader;
import com.ixravex.melvora.util.AppPreferences;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.IconType;
import com.ixravex.melvora.util.ImagePathUtil;
import com.ixravex.melvora.util.StorageUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The older lock screen's view (LockScreen): the first lock-screen picture that is switched on,
 * a row of the apps picked for the lock screen ("notibarAppSelected") and four buttons along the
 * bottom (community, menu, app pick, unlock). A tap tells the FinishListener its id: 0 to 3 the
 * buttons, 10 and up the apps.
 */
public class LockScreenView extends RelativeLayout implements View.OnClickListener {
    /**
     * The array order sets the button ids: index 0 is community and 3 is unlock.
     */
    private static final int[] buttonTitles = {R.string.lock_menu_community, R.string.lock_menu_config,
            R.string.lock_menu_apps, R.string.lock_menu_unlock};

    private ImageView imageView;
    private LinearLayout appLayout;
    private LinearLayout buttonLayout;
    private FinishListener listener;
    /**
     * Returned by getCurrentImage; loadItems sets it to null first and keeps it null when no file
     * qualifies.
     */
    private Bitmap currentImage;
    /**
     * Entry i belongs to the icon tagged 10 + i.
     */
    private final List<AppInfo> lockApps = new ArrayList<AppInfo>();
    private AppIconLoader iconLoader;

    public LockScreenView(Context context) {
        super(context);
    }

    public void initViews() {
        setBackgroundColor(Color.BLACK);
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int padding = DisplayUtil.dpToPx(getResources(), 10);
        buttonLayout = new LinearLayout(getContext());
        // The id lets the app row be placed ABOVE the buttons.
        buttonLayout.setId(R.id.lockButtons);
        LayoutParams buttonParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(ALIGN_PARENT_BOTTOM);
        for (int i = 0; i < buttonTitles.length; i++) {
            TextView button = new TextView(getContext());
            button.setText(buttonTitles[i]);
            button.setTextColor(Color.WHITE);
            button.setGravity(Gravity.CENTER);
            // Vertical padding is twice the horizontal: with 10dp that gives 20dp above and below.
            button.setPadding(padding, padding * 2, padding, padding * 2);
            // Boxed as an Integer, which onClick casts back.
            button.setTag(i);
            button.setOnClickListener(this);
            // A width of 0 with weight 1 gives the four buttons equal shares of the row.
            buttonLayout.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(buttonLayout, buttonParams);

        appLayout = new LinearLayout(getContext());
        appLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams appParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        appParams.addRule(ABOVE, R.id.lockButtons);
        addView(appLayout, appParams);

        iconLoader = new AppIconLoader(getContext());
        iconLoader.setIconType(IconType.AppIcon);
    }

    /** Loads the picture and the lock-screen apps again. */
    public void loadItems() {
        // Cleared first, so a pass that finds no picture shows nothing instead of the previous
        // picture.
        currentImage = null;
        File[] files = StorageUtil.getPictureDir().listFiles();
        if (files != null) {
            // Sorting by path makes the choice stable: if a.jpg and b.jpg are both switched on,
            // a.jpg is shown.
            Arrays.sort(files);
            for (File file : files) {
                // Directories are skipped, and a path with no stored flag counts as on because the
                // default is true.
                if (file.isFile() && ImagePathUtil.getPrefs(getContext()).getBoolean(file.getPath(), true)) {
                    int width = DisplayUtil.getScreenWidth(getContext());
                    // Decoded at screen size, synchronously on the calling thread.
                    currentImage = ImageLoader.getInstance().loadImageSync(Uri.fromFile(file).toString(),
                            new ImageSize(width, DisplayUtil.getScreenHeight(getContext())));
                    break;
                }
            }
        }
        imageView.setImageBitmap(currentImage);

        // Both are cleared together so list indices and icon tags stay matched.
        lockApps.clear();
        appLayout.removeAllViews();
        // A JSON error or a missing required field ends the loop, and the apps added before it
        // stay.
        try {
            JSONArray array = new JSONArray(AppPreferences.getString(getContext(), "notibarAppSelected"));
            int size = DisplayUtil.dpToPx(getResources(), 60);
            // The bound i <= 10 lets up to eleven apps through, with tags 10 to 20.
            for (int i = 0; i < array.length() && i <= 10; i++) {
                JSONObject obj = array.getJSONObject(i);
                AppInfo appInfo = new AppInfo(obj.getString("appName"), obj.getString("packageName"),
                        obj.optString("globalPackageName"), obj.getString("activityName"));
                lockApps.add(appInfo);
                ImageView icon = new ImageView(getContext());
                // Each icon is loaded as a 60dp square, the same size as its layout slot.
                icon.setImageBitmap(iconLoader.loadIcon(appInfo.getPackageName(), appInfo.getActivityName(), new ImageSize(size, size)));
                icon.setTag(10 + i);
                icon.setOnClickListener(this);
                appLayout.addView(icon, new LinearLayout.LayoutParams(size, size));
            }
        } catch (Exception e) {
        }
    }

    public void setOnFinishListener(FinishListener listener) {
        this.listener = listener;
    }

    public AppInfo getLockApp(int index) {
        // index is the tag minus 10; an index outside the list throws IndexOutOfBoundsException.
        return lockApps.get(index);
    }

    /** The picture shown, or null when no picture is on. */
    public Bitmap getCurrentImage() {
        return currentImage;
    }

    @Override
    public void onClick(View v) {
        // Every view that has this listener got an Integer tag in initViews or loadItems, so the
        // cast holds.
        if (listener != null) listener.onMenuSelected((Integer) v.getTag());
    }

    /**
     * Drops the listener and the bitmap references; the app row and lockApps stay until the next
     * loadItems.
     */
    public void release() {
        listener = null;
        imageView.setImageBitmap(null);
        currentImage = null;
    }
}
