package com.ixravex.melvora;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Explains the lock screen's white list with a picture; confirm closes it. WhiteListDesActivity_
 * binds the views.
 */
public class BaseWhiteListDesActivity extends BaseActivity {

    ImageView imageView;
    Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_lock_layout2);
    }

    void afterViews() {
        setTitle(R.string.white_list_description);
        setBackButtonEnabled(true);
        confirmButton.setText(R.string.confirm);
        imageView.setImageResource(R.drawable.ic_launcher);
    }

    void confirm() {
        finish();
    }
}
