/*
 * Shows a full-width description image with a confirm button that closes the activity.
 */
package com.ixravex.melvora;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.ixravex.melvora.util.DisplayUtil;

public class IlkoDescriptionActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imageView;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_lock_layout2);
        setTitle(R.string.ilco_description);
        setBackButtonEnabled(true);

        confirmButton = (Button) findViewById(R.id.confirm);
        confirmButton.setText(R.string.confirm);
        confirmButton.setOnClickListener(this);

        imageView = (ImageView) findViewById(R.id.image);
        int size = DisplayUtil.getScreenWidth(getApplicationContext());
        // Loads synchronously on the calling thread and decodes the bundled drawable to about a
        // square whose side is the screen width, e.g. 1080 x 1080 px on a 1080 px wide screen.
        imageView.setImageBitmap(ImageLoader.getInstance().loadImageSync("drawable://2130837751", new ImageSize(size, size)));
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
