/*
 * Hosts a registration fragment where the user enters a name and gender, then turns those into a
 * custom idol. The values are written into preferences, the main talk room is updated or created,
 * the check service is started with setIdol, and the activity finishes with RESULT_OK.
 */
package com.ixravex.melvora.activity;

import android.app.Activity;

import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.IdolChangeRegisterFragment;
import com.ixravex.melvora.fragment.IdolChangeRegisterFragment_;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.service.CheckService_;
import com.ixravex.melvora.util.PrefUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.idol_change)
public class IdolChangeActivity extends BaseActivity {
    @Bean
    PrefUtil prefUtil;

    private IdolChangeRegisterFragment registerFragment;

    @AfterViews
    void init() {
        setToolbarTitle(R.string.idol_change);

        registerFragment = IdolChangeRegisterFragment_.builder().build();
        registerFragment.setOnCompleteClickListener((name, gender) -> {
            // 사용자 이름, 성별로 아이돌을 만든다
            setCustomIdol(name, gender);
        });

        // commitAllowingStateLoss lets the replace go through even after instance state has been
        // saved, instead of throwing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, registerFragment)
                .commitAllowingStateLoss();
    }

    private void setCustomIdol(String name, String gender) {
        // idolId and memberId get the same fixed id, and the entered name fills both idolName and
        // memberName. wordBalloonName is the name followed by a heart, for example "abc" becomes
        // "abc♥".
        prefUtil.setString("idolId", "2a42b3e2848647dea4274ab20bff1559");
        prefUtil.setString("idolName", name);
        prefUtil.setString("memberId", "2a42b3e2848647dea4274ab20bff1559");
        prefUtil.setString("memberName", name);
        prefUtil.setString("memberGender", gender);
        prefUtil.setString("wordBalloonName", String.format("%s♥", name));

        // These run after the preferences are stored, so anything they read from them sees the new
        // idol.
        TalkRoom.updateOrCreateMainRoom(app);

        CheckService_.intent(app).setIdol().start();

        finishWithResult(Activity.RESULT_OK);
    }
}
