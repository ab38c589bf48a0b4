/*
 * Shows the idol registration fragment and, when it reports a name and gender, stores them as the
 * idol and member profile. It then updates the main talk room, starts the check service and moves
 * on to the tutorial.
 */
package com.ixravex.melvora.activity;

import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.InitIdolSelectRegisterFragment;
import com.ixravex.melvora.fragment.InitIdolSelectRegisterFragment_;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.service.CheckService_;
import com.ixravex.melvora.util.PrefUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.a_init_idol_select)
public class InitIdolSelectActivity extends BaseActivity {

    @Bean PrefUtil prefUtil;

    private InitIdolSelectRegisterFragment registerFragment;

    @AfterViews
    void init() {
        setDetectKeyboard(true);

        registerFragment = InitIdolSelectRegisterFragment_.builder().build();
        // The fragment's complete callback hands the entered name and gender to setCustomIdol.
        registerFragment.setOnCompleteClickListener(this::setCustomIdol);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, registerFragment)
                .commitAllowingStateLoss();
    }

    private void setCustomIdol(String name, String gender) {
        // Both ids are set to the same fixed value.
        final String memberId = "2a42b3e2848647dea4274ab20bff1559";
        final String idolId = "2a42b3e2848647dea4274ab20bff1559";
        prefUtil.setString("idolId", idolId);
        prefUtil.setString("idolName", name);
        prefUtil.setString("memberId", memberId);
        prefUtil.setString("memberName", name);
        prefUtil.setString("memberGender", gender);
        // The balloon name is the entered name followed by a heart, so "Mina" becomes "Mina♥".
        prefUtil.setString("wordBalloonName", String.format("%s♥", name));

        TalkRoom.updateOrCreateMainRoom(app);

        CheckService_.intent(app).setIdol().start();

        // Finishing after starting the tutorial removes this screen from the back stack.
        InitDescriptionActivity_.intent(this).start();
        finish();
    }
}
