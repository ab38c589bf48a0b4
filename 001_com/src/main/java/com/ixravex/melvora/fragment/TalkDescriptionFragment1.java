/*
 * Gender choice page of the talk description flow. init shows a title built from the user's
 * nickname. femaleLayout and maleLayout record "f" or "m" and restyle both options so only the
 * chosen one is highlighted. complete stores the choice, and it reports false and saves nothing
 * until one of the two layout methods has run.
 */
package com.ixravex.melvora.fragment;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Optional;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.TalkDescriptionActivity;
import com.ixravex.melvora.model.User;
import com.ixravex.melvora.util.PrefUtil;

/**
 * 성별 선택
 */

public class TalkDescriptionFragment1 extends BaseFragment implements TalkDescriptionActivity.TalkDescription {
    TextView title;
    SimpleDraweeView femaleCheck;
    TextView femaleText;
    SimpleDraweeView maleCheck;
    TextView maleText;
    SimpleDraweeView femaleImage;
    SimpleDraweeView maleImage;
    PrefUtil prefUtil;

    private String gender;

    /**
     * A missing user info or nickname is formatted into the title as an empty string rather than
     * null.
     */
    void init() {
        title.setText(getString(R.string.talk_description_fragment_1_title,
                Optional.ofNullable(BaseApp.getMyInfo()).map(User::getNickname).orElse("")));

    }

    void femaleLayout() {
        // Tapping the option that is already chosen returns early, leaving colors and images
        // untouched.
        if ("f".equals(gender)) return;

        gender = "f";
        maleText.setTextColor(ContextCompat.getColor(app, R.color.ach_color_contents));
        femaleText.setTextColor(ContextCompat.getColor(app, R.color.tuto_color_pink));

        maleImage.setActualImageResource(R.drawable.icon_tuto_boy_n);
        femaleImage.setActualImageResource(R.drawable.icon_tuto_girl_p);

        maleCheck.setActualImageResource(R.drawable.checkbox_tuto_girlandboy_d);
        femaleCheck.setActualImageResource(R.drawable.checkbox_tuto_girl_p);
    }

    void maleLayout() {
        if ("m".equals(gender)) return;

        gender = "m";

        maleText.setTextColor(ContextCompat.getColor(app, R.color.tuto_color_blue));
        femaleText.setTextColor(ContextCompat.getColor(app, R.color.ach_color_contents));

        maleImage.setActualImageResource(R.drawable.icon_tuto_boy_p);
        femaleImage.setActualImageResource(R.drawable.icon_tuto_girl_n);

        maleCheck.setActualImageResource(R.drawable.checkbox_tuto_boy_p);
        femaleCheck.setActualImageResource(R.drawable.checkbox_tuto_girlandboy_d);
    }

    @Override
    public boolean complete() {
        // gender stays null until a choice is made, and TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(gender)) {
            return false;
        }

        // Stored under the key customMessageGender as "f" or "m", overwriting any earlier choice.
        prefUtil.setString("customMessageGender", gender);
        return true;
    }
}
