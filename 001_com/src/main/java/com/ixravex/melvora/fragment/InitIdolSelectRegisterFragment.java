/*
 * Lets the user choose a gender and enter a nickname, with a title that includes the current
 * user's nickname. Tapping either gender layout records "f" or "m" and restyles both options.
 * complete only passes the nickname and gender to the registered listener once both are filled in.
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

public class InitIdolSelectRegisterFragment extends BaseFragment {

    @ViewById
    TextView title;

    @ViewById
    SimpleDraweeView maleImage;
    @ViewById
    SimpleDraweeView femaleImage;

    @ViewById
    TextView maleText;
    @ViewById
    TextView femaleText;

    @ViewById
    SimpleDraweeView maleCheck;
    @ViewById
    SimpleDraweeView femaleCheck;

    @ViewById
    EditText nameEdit;

    /**
     * Null until a gender layout is tapped, then "f" or "m"; complete treats null as nothing
     * chosen.
     */
    private String gender;
    private OnCompleteClickListener onCompleteClickListener;

    public void setOnCompleteClickListener(OnCompleteClickListener onCompleteClickListener) {
        this.onCompleteClickListener = onCompleteClickListener;
    }

    @AfterViews
    void init() {
        // With no stored user info or no nickname, the title is formatted with an empty string.
        title.setText(getString(R.string.idol_select_register_title,
                Optional.ofNullable(BaseApp.getMyInfo()).map(User::getNickname).orElse("")));
    }

    @Click
    void femaleLayout() {
        // Highlights the female option in pink and shows the male option in its unselected images
        // and color.
        gender = "f";
        femaleText.setTextColor(ContextCompat.getColor(app, R.color.tuto_color_pink));
        maleText.setTextColor(ContextCompat.getColor(app, R.color.ach_color_contents));
        femaleImage.setActualImageResource(R.drawable.icon_star_girl_p);
        maleImage.setActualImageResource(R.drawable.icon_star_boy_n);
        femaleCheck.setActualImageResource(R.drawable.checkbox_tuto_girl_p);
        maleCheck.setActualImageResource(R.drawable.checkbox_tuto_girlandboy_d);
    }

    @Click
    void maleLayout() {
        // Mirror of femaleLayout: highlights the male option in blue and resets the female option.
        gender = "m";
        femaleText.setTextColor(ContextCompat.getColor(app, R.color.ach_color_contents));
        maleText.setTextColor(ContextCompat.getColor(app, R.color.tuto_color_blue));
        femaleImage.setActualImageResource(R.drawable.icon_star_girl_n);
        maleImage.setActualImageResource(R.drawable.icon_star_boy_p);
        femaleCheck.setActualImageResource(R.drawable.checkbox_tuto_girlandboy_d);
        maleCheck.setActualImageResource(R.drawable.checkbox_tuto_boy_p);
    }

    @Click
    void complete() {
        // Without a chosen gender the tap does nothing and shows no message.
        if (TextUtils.isEmpty(gender)) {
            return;
        }

        String nickName = nameEdit.getText().toString();
        // Only an empty field is rejected; a nickname of spaces passes, because isEmpty checks
        // length only.
        if (TextUtils.isEmpty(nickName)) {
            return;
        }

        // With no listener set, a valid completion is silently ignored.
        Optional.ofNullable(onCompleteClickListener).ifPresent(listener -> listener.onComplete(nickName, gender));
    }

    public interface OnCompleteClickListener {
        void onComplete(String nickName, String gender);
    }

}
