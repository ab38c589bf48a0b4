/*
 * Lets the user pick a chat member from a vertical list. The presenter handles loading and item
 * clicks, and it asks this activity to open a ChatProfileFragment dialog for a member. The
 * dialog's confirm and profile-change events go back to the presenter, which can close the screen
 * with a result through finishWithResult. type is passed through unchanged to the profile
 * fragment.
 */
package com.ixravex.melvora.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.activity.adapter.ChatMemberSelectAdapter;
import com.ixravex.melvora.activity.presenter.ChatMemberSelectPresenter;
import com.ixravex.melvora.activity.view.ChatMemberSelectView;
import com.ixravex.melvora.fragment.ChatProfileFragment;
import com.ixravex.melvora.fragment.ChatProfileFragment_;
import com.ixravex.melvora.internal.rv.NpaLinearLayoutManager;
import com.ixravex.melvora.model.chat.ChatMember;
import com.ixravex.melvora.util.LogUtil;

public class ChatMemberSelectActivity extends BaseActivity implements ChatMemberSelectView {

    View loading;

    RecyclerView memberList;

    int type;

    ChatMemberSelectPresenter presenter;
    ChatMemberSelectAdapter adapter;

    void init() {
        presenter.setView(this);
        presenter.setAdapter(adapter, adapter);
        adapter.setOnItemClickListener(presenter::onItemClick);

        memberList.setLayoutManager(new NpaLinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        memberList.setAdapter(adapter);
        presenter.onInit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // presenter.onStart runs on every start, not just the first, so the presenter hears each
        // return to this screen.
        presenter.onStart();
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

    @Override
    public void showProfileFragment(ChatMember chatMember) {
        // Any failure while building or showing the dialog is only logged, and the list screen
        // stays up.
        try {
            ChatProfileFragment fragment = ChatProfileFragment_.builder()
                    .member(chatMember)
                    .type(type)
                    .build();

            // Both listeners route what happens in the dialog back to the presenter.
            fragment.setOnConfirmClickListener(presenter::onMemberSelected);
            fragment.setOnProfileChangedListener(presenter::onProfileChanged);
            fragment.show(getSupportFragmentManager(), ChatProfileFragment.class.getName());
        } catch (Throwable throwable) {
            LogUtil.print(throwable);
        }
    }

    @Override
    public void finishWithResult(int result, Intent intent) {
        // The result is set before finish so the calling screen receives it.
        setResult(result, intent);
        finish();
    }
}
