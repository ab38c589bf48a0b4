/*
 * Asks the user to set a device screen lock. The go button opens the system new-password screen
 * and falls back to the general settings screen when no activity handles that action. The screen
 * also shows one drawable, decoded synchronously through the image loader.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.google.analytics.tracking.android.EasyTracker;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.ViewUtil;

public class SystemLockActivity extends Activity implements View.OnClickListener {

    private ImageView desImage;
    private TextView goButton;

    private void initViews() {
        goButton = (TextView) findViewById(R.id.go);
        goButton.setOnClickListener(this);
        desImage = (ImageView) findViewById(R.id.des);
        // The square target's side is the screen width less DisplayUtil.dpToPx for 30, so the
        // loader decodes the bitmap near display size rather than at full resolution.
        int size = DisplayUtil.getScreenWidth(getApplicationContext()) - DisplayUtil.dpToPx(getResources(), 30);
        desImage.setImageBitmap(ImageLoader.getInstance().loadImageSync("drawable://2130837620",
                new ImageSize(size, size)));
    }

    @Override
    public void onClick(View v) {
        try {
            // If no activity resolves this action, startActivity throws ActivityNotFoundException
            // and the catch opens the general settings instead.
            Intent intent = new Intent("android.app.action.SET_NEW_PASSWORD");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.system_lock_layout);
        initViews();
    }

    @Override
    public void onDestroy() {
        ViewUtil.releaseViews(getWindow().getDecorView());
        super.onDestroy();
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
        // Clears the loader's memory cache each time the screen stops, dropping the cache's
        // reference to the decoded bitmap; the image is decoded again only when onCreate runs.
        ImageLoader.getInstance().clearMemoryCache();
    }
}
