/*
 * Form for registering a new idol: the user picks a gender tile and types a name, and the
 * completion click reports both. The title greets the current user by nickname once views are
 * bound. Each tile click records the gender as "f" or "m" and recolours both tiles so only the
 * chosen one looks active. complete() passes the pair to an optional listener only when both
 * values are present.
 */
package com.ixravex.melvora.fragment;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Optional;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.R;
import com.ixravex.melvora.model.User;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.ViewById;

public class IdolChangeRegisterFragment extends BaseFragment {

    @ViewById(R.id.title) TextView title;
    @ViewById(R.id.nameEdit) EditText nameEdit;
    @ViewById(R.id.femaleText) TextView femaleText;
    @ViewById(R.id.maleText) TextView maleText;
    @ViewById(R.id.femaleImage) SimpleDraweeView femaleImage;
    @ViewById(R.id.maleImage) SimpleDraweeView maleImage;
    @ViewById(R.id.femaleCheck) SimpleDraweeView femaleCheck;
    @ViewById(R.id.maleCheck) SimpleDraweeView maleCheck;

    /**
     * Stays null until a tile is tapped, and complete() does nothing while it is null.
     */
    private String gender;
    private OnCompleteClickListener onCompleteClickListener;

    public void setOnCompleteClickListener(OnCompleteClickListener onCompleteClickListener) {
        this.onCompleteClickListener = onCompleteClickListener;
    }

    @AfterViews
    void init() {
        // When BaseApp.getMyInfo() returns null, or the user has no nickname, an empty string is
        // formatted into the title.
        title.setText(getString(R.string.idol_select_register_title,
                Optional.ofNullable(BaseApp.getMyInfo()).map(User::getNickname).orElse("")));
    }

    @Click(R.id.femaleLayout)
    void femaleLayout() {
        // Last tap wins: maleLayout overwrites this with "m" and restyles both tiles back.
        gender = "f";

        femaleText.setTextColor(ContextCompat.getColor(app, R.color.tuto_color_pink));
        maleText.setTextColor(ContextCompat.getColor(app, R.color.ach_color_contents));

        femaleImage.setActualImageResource(R.drawable.icon_star_girl_p);
        maleImage.setActualImageResource(R.drawable.icon_star_boy_n);

        femaleCheck.setActualImageResource(R.drawable.checkbox_tuto_girl_p);
        // The unselected tile's checkbox gets the shared disabled image, the same one maleLayout
        // gives the female checkbox.
        maleCheck.setActualImageResource(R.drawable.checkbox_tuto_girlandboy_d);
    }

    @Click(R.id.maleLayout)
    void maleLayout() {
        gender = "m";

        femaleText.setTextColor(ContextCompat.getColor(app, R.color.ach_color_contents));
        maleText.setTextColor(ContextCompat.getColor(app, R.color.tuto_color_blue));

        femaleImage.setActualImageResource(R.drawable.icon_star_girl_n);
        maleImage.setActualImageResource(R.drawable.icon_star_boy_p);

        femaleCheck.setActualImageResource(R.drawable.checkbox_tuto_girlandboy_d);
        maleCheck.setActualImageResource(R.drawable.checkbox_tuto_boy_p);
    }

    @Click(R.id.complete)
    void complete() {
        // TextUtils.isEmpty checks only for null or zero length, so a name of spaces passes and is
        // sent untrimmed.
        if (TextUtils.isEmpty(gender)) return;
        String s = nameEdit.getText().toString();
        if (TextUtils.isEmpty(s)) return;

        // Without a listener set, a valid form is silently ignored.
        Optional.ofNullable(onCompleteClickListener).ifPresent(listener -> listener.onComplete(s, gender));
    }

    public interface OnCompleteClickListener {
        void onComplete(String name, String gender);
    }

}
