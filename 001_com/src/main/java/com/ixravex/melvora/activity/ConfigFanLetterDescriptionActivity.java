/*
 * Screen that loads a fixed drawable into image through the i_2 call chain, opens the idol
 * selection screen with request code 1 and finishes itself, and also finishes when onSelectResult
 * receives RESULT_OK.
 */
package com.ixravex.melvora.activity;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.i_2;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.SessionManager;

public class ConfigFanLetterDescriptionActivity extends BaseActivity {

    SessionManager presenter;

    ImageView image;

    void openIdolSelect() {
        FanLetterIdolSelectActivity_
                .intentBuilder(this)
                .startForResult(1);
        finish();
    }

    void loadImage() {
        i_2.b(getApplicationContext())
                .i()
                .a(Integer.valueOf(R.drawable.fanletter_visual_img))
                .a(image);
    }

    /**
     * Any result code other than RESULT_OK, such as a cancel, leaves the activity open.
     */
    void onSelectResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
