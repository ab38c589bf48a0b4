/*
 * A fragment that lets the user pick a gender by tapping one of two layouts, and saves the choice
 * when asked to complete. init() puts the user's nickname in the title. Each tap records "f" or
 * "m" in gender and swaps the text colours and images to mark the selection. complete() writes the
 * choice to preferences under "customMessageGender" and reports whether one was made.
 */
package com.ixravex.melvora.fragment;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Optional;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.LockerDescriptionActivity;
import com.ixravex.melvora.model.User;
import com.ixravex.melvora.util.PrefUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.locker_description_fragment_1)
public class LockerDescriptionFragment1 extends BaseFragment implements LockerDescriptionActivity.LockerDescription {

    @ViewById
    SimpleDraweeView femaleImage;
    @ViewById
    SimpleDraweeView maleImage;
    @ViewById
    SimpleDraweeView femaleCheck;
    @ViewById
    SimpleDraweeView maleCheck;
    @ViewById
    TextView title;
    @ViewById
    TextView femaleText;
    @ViewById
    TextView maleText;

    @Bean
    PrefUtil prefUtil;

    /**
     * Null until the first tap, then "f" or "m". It drives both the repeat-tap check and
     * complete().
     */
    private String gender;

    @AfterViews
    void init() {
        // Uses an empty nickname when getMyInfo() returns null or the user's nickname is null,
        // because map yields an empty Optional in both cases.
        title.setText(getString(R.string.lockscreen_description_fragment_1_title,
                Optional.ofNullable(BaseApp.getMyInfo())
                        .map(User::getNickname)
                        .orElse("")));
    }

    @Click
    void femaleLayout() {
        // A repeated tap on the already selected option returns early and leaves the visuals
        // unchanged.
        if ("f".equals(gender)) {
            return;
        }

        gender = "f";

        // app is used as the Context for resolving colours. The unselected side gets the contents
        // colour, and the selected side gets pink here or blue in maleLayout.
        maleText.setTextColor(ContextCompat.getColor(app, R.color.ach_color_contents));
        femaleText.setTextColor(ContextCompat.getColor(app, R.color.tuto_color_pink));
        maleImage.setActualImageResource(R.drawable.icon_tuto_boy_n);
        femaleImage.setActualImageResource(R.drawable.icon_tuto_girl_p);
        // The same checkbox_tuto_girlandboy_d image marks the unselected box for either choice.
        maleCheck.setActualImageResource(R.drawable.checkbox_tuto_girlandboy_d);
        femaleCheck.setActualImageResource(R.drawable.checkbox_tuto_girl_p);
    }

    @Click
    void maleLayout() {
        if ("m".equals(gender)) {
            return;
        }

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
        // With no tap yet, it returns false and writes nothing to preferences.
        if (TextUtils.isEmpty(gender)) {
            return false;
        }

        prefUtil.setString("customMessageGender", gender);

        return true;
    }
}
