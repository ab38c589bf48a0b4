/*
 * Screen for one chat room. It forwards user actions and lifecycle events to a ChatPresenter, and
 * the presenter drives the screen back through the ChatView methods here: scrolling, the notice
 * banner, the member drawer, dialogs and the invite controls. init hands the presenter this view,
 * the room and both adapters before any listener is attached, and it calls presenter.onInit last.
 * The layoutManager field is created inside init, so the scroll listener and scrollToBottom both
 * depend on init having run. Ads are set up inside an ADxManager callback. The banner hides itself
 * on error, and a loaded interstitial is shown before the activity finishes.
 */
package com.ixravex.melvora.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralin.ads.BannerAd;
import com.talralin.ads.InterstitialAd;
import com.annimon.stream.Optional;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.ChatAdapter;
import com.ixravex.melvora.activity.adapter.ChatDrawerAdapter;
import com.ixravex.melvora.activity.presenter.ChatPresenter;
import com.ixravex.melvora.activity.view.ChatView;
import com.ixravex.melvora.fragment.BottomSheetMenuFragment;
import com.ixravex.melvora.fragment.BottomSheetMenuFragment_;
import com.ixravex.melvora.fragment.ChatProfileFragment_;
import com.ixravex.melvora.internal.dialog.MelvoraDialog;
import com.ixravex.melvora.internal.rv.NpaLinearLayoutManager;
import com.ixravex.melvora.internal.widget.ActionItem;
import com.ixravex.melvora.manager.ADxManager;
import com.ixravex.melvora.model.chat.ChatMember;
import com.ixravex.melvora.model.chat.ChatMessage;
import com.ixravex.melvora.model.chat.ChatRoom;

import java.util.ArrayList;

public class ChatActivity extends BaseActivity implements ChatView {
    public static final int REQUEST_INVITE = 1;
    public static final int REQUEST_MEDIA = 2;

    ChatRoom room;
    ChatPresenter presenter;
    ChatAdapter adapter;
    ChatDrawerAdapter memberAdapter;

    RecyclerView chatList;
    EditText messageEdit;
    TextView noticeText;
    View noticeLayout;
    View noticeClose;
    View noticeFold;
    View vBar;
    View hBar;

    DrawerLayout drawerLayout;
    RecyclerView memberList;
    View config;
    SimpleDraweeView invite;
    TextView inviteText;
    TextView inviteTime;

    BannerAd adView;

    private InterstitialAd closeAd;

    /**
     * Order matters here. The presenter gets its view, room and adapters before any listener that
     * could call into it is registered, and onInit runs only after the lists, listeners and ad
     * request are in place.
     */
    void init() {
        // 콘텐츠 초기화
        presenter.setView(this);
        presenter.setExtra(room);
        // The same adapter object fills both parameters, so it has to satisfy both parameter
        // types; the member adapter is passed the same way on the next line.
        presenter.setAdapter(adapter, adapter);
        presenter.setMemberAdapter(memberAdapter, memberAdapter);

        // 키보드 감지
        setDetectKeyboard(true);

        // ActionItem
        addActionItem(ActionItem.Image(getApplicationContext(), R.drawable.chat_menu, view -> {
            presenter.onMenuClick();
        }));

        // Adapter
        adapter.setOnMessageLongClickListener(presenter::onMessageLongClick);
        adapter.setOnUserClickListener(presenter::onUserClick);
        adapter.setOnMediaClickListener(presenter::onItemMediaClick);

        // RecyclerView
        chatList.setLayoutManager(layoutManager = new NpaLinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        chatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Reports the index of the last fully visible row together with the vertical
                // delta. The index is RecyclerView.NO_POSITION (-1) when no row is fully visible,
                // and dy is positive when scrolling toward later items.
                presenter.onScrolled(layoutManager.findLastCompletelyVisibleItemPosition(), dy);
            }
        });
        chatList.setAdapter(adapter);

        memberAdapter.setOnStatusClickListener(presenter::onMemberStatusClick);
        memberList.setLayoutManager(new NpaLinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        memberList.setAdapter(memberAdapter);

        // closeAd stays null until the ADxManager callback in loadAd runs; finishWithAd and
        // onDestroy both allow for that.
        loadAd();

        presenter.onInit();
    }

    private LinearLayoutManager layoutManager;

    @Override
    protected void onKeyboardShown() {
        presenter.onKeyboardShown();
    }

    @Override
    protected void onKeyboardHidden() {
        presenter.onKeyboardHidden();
    }

    /**
     * Back first closes an open member drawer. The presenter only hears about back presses while
     * the drawer is closed.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            presenter.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onDestroy() {
        // The ads are released before the presenter and the superclass. Optional skips either ad
        // that was never created, for example closeAd when the ad callback never ran.
        Optional.ofNullable(adView).ifPresent(BannerAd::destroy);
        Optional.ofNullable(closeAd).ifPresent(InterstitialAd::destroy);

        presenter.onDestroy();
        super.onDestroy();
    }

    void send() {
        // The raw text is passed on with no trimming or empty check at this point.
        presenter.onSendClick(messageEdit.getText().toString());
    }

    void invite() {
        presenter.onInviteClick();
    }

    void noticeClose() {
        presenter.onNoticeCloseClick();
    }

    void noticeFold() {
        presenter.onNoticeFoldClick();
    }

    void noticeArrow() {
        presenter.onNoticeArrowClick();
    }

    void config() {
        presenter.onConfigClick();
    }

    void onInviteResult(int resultCode) {
        presenter.onInviteResult(resultCode);
    }

    void onMediaResult(int resultCode, ArrayList<String> pathArr) {
        presenter.onMediaResult(resultCode, pathArr);
    }

    @Override
    public void scrollToBottom() {
        // Scrolls to the last item with an offset of -10000. This places the item's top far above
        // the top of the list, and the layout then settles with the end of the list in view, so
        // even a tall last message shows down to its bottom.
        layoutManager.scrollToPositionWithOffset(layoutManager.getItemCount()-1, -10000);
    }

    @Override
    public void setMessageEditText(CharSequence text) {
        messageEdit.setText(text);
    }

    @Override
    public void showExitDialog() {
        new MelvoraDialog(this)
                .setMessage(R.string.chat_act_exit_dialog)
                .setPositiveButton(getString(R.string.confirm), (dialogInterface, i) ->
                        presenter.onExitDialogConfirmClick()
                )
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    @Override
    public void showMessageLongClickMenuDialog(ChatMessage chatMessage) {
        // Menu entries come from the chat_message array. The click reports only the position, so
        // the lambda captures the message that was long-pressed.
        BottomSheetMenuFragment fragment = BottomSheetMenuFragment_.builder().arrayResId(R.array.chat_message).build();
        fragment.setOnItemClickListener(position -> presenter.onMessageLongClickMenuDialogItemClick(position, chatMessage));
        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }

    @Override
    public void setNoticeText(CharSequence text) {
        noticeText.setText(text);
    }

    @Override
    public void setNoticeLayoutVisibility(int visibility) {
        noticeLayout.setVisibility(visibility);
    }

    @Override
    public void setNoticeFold(boolean isFold) {
        // Folding limits the notice to two lines and hides both bars and the close and fold
        // controls. Unfolding lifts the line limit with Integer.MAX_VALUE and shows all four
        // again.
        noticeText.setMaxLines(isFold ? 2 : Integer.MAX_VALUE);
        hBar.setVisibility(isFold ? View.GONE : View.VISIBLE);
        vBar.setVisibility(isFold ? View.GONE : View.VISIBLE);
        noticeClose.setVisibility(isFold ? View.GONE : View.VISIBLE);
        noticeFold.setVisibility(isFold ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showProfileDialog(ChatMember member) {
        ChatProfileFragment_
                .builder()
                .member(member)
                .type(0)
                .build()
                .show(getSupportFragmentManager(), ChatProfileFragment_.class.getName());
    }

    @Override
    public void showMenu() {
        drawerLayout.openDrawer(Gravity.END);
    }

    @Override
    public void hideMenu() {
        drawerLayout.closeDrawer(Gravity.END);
    }

    @Override
    public void setConfigVisibility(int visibility) {
        config.setVisibility(visibility);
    }

    /**
     * The icon, label and time are toggled together so the invite control is never partly visible.
     */
    @Override
    public void setInviteVisibility(int visibility) {
        invite.setVisibility(visibility);
        inviteText.setVisibility(visibility);
        inviteTime.setVisibility(visibility);
    }

    @Override
    public void showKickDialog(ChatMember chatMember) {
        // The member is captured by the confirm lambda, so confirming acts on the member the
        // dialog was opened for. Cancel only dismisses the dialog.
        new MelvoraDialog(this)
                .setMessage(R.string.chat_act_member_kick_dialog)
                .setPositiveButton(getString(R.string.confirm), (dialogInterface, i) -> presenter.onKickDialogConfirmClick(chatMember))
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    @Override
    public void setInviteTimeText(CharSequence text) {
        inviteTime.setText(text);
    }

    @Override
    public void setInviteIcon(int resId) {
        invite.setActualImageResource(resId);
    }

    @Override
    public void setInviteTextColor(int color) {
        inviteText.setTextColor(color);
    }

    @Override
    public void finishWithAd() {
        // The interstitial is shown only when it exists and has finished loading; the activity
        // then finishes from its onAdClosed or onAdFailedToShow callback. In every other case the
        // activity finishes at once.
        if (closeAd != null && closeAd.isLoaded()) {
            closeAd.show();
        } else {
            finish();
        }
    }

    private void loadAd() {
        // Everything inside this callback runs only when ADxManager invokes it. The banner is
        // configured and loaded first, and then the exit interstitial is created and preloaded.
        ADxManager.requestADxInit(this, ()->{
            // Banner Ad
            adView.setBannerListener(new BannerAd.BannerListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdError(int i) {
                    // A failed banner is set to GONE, so it takes no space in the layout.
                    adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdClicked() {
                }
            });
            adView.loadAd();

            // Close Ad
            closeAd = new InterstitialAd(this, "YOUR_ADX_INTERSTITIAL_AD_UNIT_ID");
            closeAd.setInterstitialListener(new InterstitialAd.InterstitialListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToShow() {
                    // Finishing here keeps the exit path closing the screen even when a loaded ad
                    // cannot be displayed.
                    finish();
                }

                @Override
                public void onAdImpression() {
                }

                @Override
                public void onAdError(int i) {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                    finish();
                }
            });
            // finishWithAd checks isLoaded on this preload and falls back to a plain finish()
            // until loading succeeds.
            closeAd.loadAd();
        });
    }
}
