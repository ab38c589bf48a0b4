/*
 * Shows a lock-off screen with a square image as wide as the screen and a confirm button. Pressing
 * the button opens the system screen for setting a new device password, or the general settings
 * screen if that cannot be started.
 */
package com.ixravex.melvora;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.ixravex.melvora.util.DisplayUtil;

public class SystemLockActivity2 extends BaseActivity implements View.OnClickListener {

    private Button confirmButton;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_lock_layout2);
        setTitle(R.string.system_lock_off);
        setHomeAsUpEnabled(true);

        confirmButton = (Button) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);


        imageView = (ImageView) findViewById(R.id.image);

        // The image is decoded synchronously on the UI thread at a width×width target, so a
        // 1080-pixel-wide screen requests a 1080×1080 image.
        int width = DisplayUtil.getScreenWidth(getApplicationContext());

        imageView.setImageBitmap(
                ImageLoader.getInstance().loadImageSync("drawable://2130837801", new ImageSize(width, width))
        );
    }

    @Override
    public void onClick(View v) {
        // Any exception from starting the password action, such as no activity handling it, falls
        // back to Settings.ACTION_SETTINGS.
        try {
            Intent i = new Intent("android.app.action.SET_NEW_PASSWORD");
            i.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(i);
        } catch (Exception e) {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
