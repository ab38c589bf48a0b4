/*
 * Completion screen. showCompleteContent shows message and fades the star drawable into starImage
 * with Glide, and goToIdolSelect opens the idol select screen and finishes this one, so back does
 * not return here.
 */
package com.ixravex.melvora.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixravex.melvora.R;

public class FanLetterIdolRequestCompleteActivity extends BaseActivity {

    ImageView starImage;
    TextView messageView;

    String message;

    void showCompleteContent() {
        messageView.setText(message);
        Glide.with(getApplicationContext())
                .load(Integer.valueOf(R.drawable.icon_starrequest))
                .transition(com.bumptech.glide.GenericTransitionOptions.with(R.anim.alpha_in))
                .into(starImage);
    }

    void goToIdolSelect() {
        FanLetterIdolSelectActivity_.intentBuilder(this).start();
        finish();
    }
}
