/*
 * Invite screen that embeds an idol selector fragment. When the user completes a selection, it
 * gives the chosen member's id to ChatInvitePresenter, which already holds the room passed in via
 * setExtra. The presenter toggles the loading view, and back presses go to the selector first.
 */
package com.ixravex.melvora.activity;

import android.view.View;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.ChatInvitePresenter;
import com.ixravex.melvora.activity.view.ChatInviteView;
import com.ixravex.melvora.fragment.IdolSelectFragment;
import com.ixravex.melvora.model.chat.ChatRoom;

public class ChatInviteActivity extends BaseActivity implements ChatInviteView {

    ChatRoom room;
    ChatInvitePresenter presenter;

    View loading;

    private IdolSelectFragment idolFragment;

    void init() {
        // 콘텐츠 초기화
        presenter.setView(this);
        presenter.setExtra(room);

        // If the fragment is missing or of another type, no listener is set and idolFragment stays
        // null, so back falls straight through to the default handling.
        Optional.ofNullable(getSupportFragmentManager().findFragmentById(R.id.idolFramgment))
                .select(IdolSelectFragment.class)
                .ifPresent(fragment -> {
                    this.idolFragment = fragment;
                    fragment.setOnCompleteListener(((idolGroup, idolMember) -> {
                        // Only the member's id is passed on; the group argument is ignored.
                        presenter.onComplete(idolMember.getId());
                    }));
                });

        presenter.onInit();
    }

    @Override
    public void onBackPressed() {
        Optional.ofNullable(idolFragment)
                .filter(IdolSelectFragment::onBackPressed)
                .executeIfAbsent(() -> super.onBackPressed());
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }
}
