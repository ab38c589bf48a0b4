/*
 * Fills the title with a string resource formatted with the current user's nickname, and uses an
 * empty string when there is no user info or no nickname.
 */
package com.ixravex.melvora.fragment;

import android.widget.TextView;

import com.annimon.stream.Optional;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.R;
import com.ixravex.melvora.model.User;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.init_description_fragment_0)
public class InitDescriptionFragment0 extends BaseFragment {

    @ViewById
    TextView title;

    @AfterViews
    void init() {
        // Optional.map turns a null nickname into an empty Optional, so both null cases reach
        // orElse("").
        title.setText(getString(R.string.description_fragment_0_title, Optional.ofNullable(BaseApp.getMyInfo()).map(User::getNickname).orElse("")));
    }
}
