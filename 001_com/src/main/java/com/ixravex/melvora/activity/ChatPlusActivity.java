/*
 * Shows one ObnoVex chat channel. A view model publishes channel and message data through two
 * LiveData values, and observers use them to refill the message and member lists, the title and
 * the pinned notice. onCreate requires a "channel" extra and a logged-in user, then wires two
 * RecyclerViews, the drawer and the buttons, and starts ad loading; onResume asks the view model
 * for fresh data each time. Leaving goes through a confirmation dialog and, if a close
 * interstitial is ready, through that ad, whose dismissal finishes the activity. onDestroy tears
 * down the ads, the view model and the channel membership.
 */
package com.ixravex.melvora.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.annimon.stream.Optional;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;
import com.mopub.mobileads.DefaultBannerAdListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.ChatPlusAdapter;
import com.ixravex.melvora.activity.adapter.ChatPlusDrawerAdapter;
import com.ixravex.melvora.activity.viewmodel.ChatPlusViewModel;
import com.ixravex.melvora.databinding.ActivityChatPlusBinding;
import com.ixravex.melvora.internal.dialog.MelvoraDialog;
import com.ixravex.melvora.manager.ADxManager;

import io.obnovex.ObnoVex;
import io.obnovex.entity.channel.TPChannel;
import io.obnovex.entity.channel.TPMessage;
import io.obnovex.entity.user.TPUser;

import java.util.ArrayList;
import java.util.List;

public class ChatPlusActivity extends AppCompatActivity {
    private ActivityChatPlusBinding _viewBinding;
    private ChatPlusViewModel _viewModel;
    /**
     * _messageArray and _memberArray are refilled in place by the LiveData observers and handed to
     * the two adapters, which are told to redraw after each refill.
     */
    private ArrayList<TPMessage> _messageArray = new ArrayList<>();
    private ArrayList<TPUser> _memberArray = new ArrayList<>();
    /**
     * _closeNoticeId remembers the notice the user closed, so later channel updates carrying the
     * same noticeId keep it hidden.
     */
    private String _noticeId, _noticeMessage, _closeNoticeId;
    /**
     * Fold state outlives channel updates; it starts true, so a new notice first appears cut to
     * two lines.
     */
    private boolean _isFoldNotice = true;
    /**
     * Set only when the ADxManager init callback in loadAd runs; until then finishWithAd finishes
     * without an ad.
     */
    private MoPubInterstitial closeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _viewBinding = ActivityChatPlusBinding.inflate(getLayoutInflater());
        setContentView(_viewBinding.getRoot());

        // The channel arrives as a serializable extra. Without it, or without a logged-in ObnoVex
        // user, the activity finishes before _viewModel or closeAd is set, and onDestroy
        // null-guards both for that reason.
        TPChannel channel = (TPChannel) getIntent().getSerializableExtra("channel");
        if (channel == null) {
            finish();
            return;
        }

        TPUser user = ObnoVex.getCurrentUser();
        if (user == null) {
            finish();
            return;
        }

        _viewModel = new ViewModelProvider(this).get(ChatPlusViewModel.class);
        _viewModel.initData(BaseApp_.getInstance(), this, _viewBinding, channel);
        _viewModel.notifyMemberAdded();
        // Each channel emission rebuilds the member list, retitles the screen and re-evaluates the
        // notice.
        _viewModel.getLiveChannelData().observe(this, tpChannel -> {
            _memberArray.clear();
            _memberArray.addAll(tpChannel.getMembers());

            _viewBinding.topTextview.setText(tpChannel.getChannelName());
            _viewBinding.memberList.getAdapter().notifyDataSetChanged();
            updateNotice(tpChannel);
        });

        _viewModel.getLiveMessageData().observe(this, tpMessages -> {
            // The array is cleared and refilled on every emission, so the tutorial messages
            // inserted below never pile up across updates.
            _messageArray.clear();
            _messageArray.addAll(tpMessages);

            if (_messageArray.size() > 0) {
                try {
                    // Example: with five messages where index 4 is the user's member-added message
                    // created at 1000, the tutorials go in at 4 to 6 with createdAt 1004, 1003 and
                    // 1001, and that message moves to index 7; with the reversed layout the last
                    // index is drawn at the top.
                    int index = _messageArray.size() -1;
                    TPMessage msg = _messageArray.get(index);
                    // Show the tutorial messages right after the current user's own "member added" message
                    if (msg.getUserId().equals(ObnoVex.getCurrentUser().getUserId())) {
                        if (msg.getType().equals("custom") && msg.getText().contains("(Member added)")) {
                            _messageArray.addAll(index, createTutorials(msg.getCreatedAt()));
                        }
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            _viewBinding.chatList.getAdapter().notifyDataSetChanged();
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Reverse layout draws item 0 at the bottom and later indices above it.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        _viewBinding.chatList.setHasFixedSize(true);
        // No item animator, so the full notifyDataSetChanged redraws do not animate.
        _viewBinding.chatList.setItemAnimator(null);
        _viewBinding.chatList.setLayoutManager(layoutManager);
        // Both adapters receive the channel value current at this point, not the LiveData itself.
        _viewBinding.chatList.setAdapter(new ChatPlusAdapter(this,
                getSupportFragmentManager(),
                _viewModel.getLiveChannelData().getValue(),
                _messageArray, () -> _viewModel.requestData(true)));

        _viewBinding.memberList.setHasFixedSize(true);
        _viewBinding.memberList.setLayoutManager(new LinearLayoutManager(this));
        _viewBinding.memberList.setAdapter(new ChatPlusDrawerAdapter(this,
                getSupportFragmentManager(),
                _viewModel.getLiveChannelData().getValue(),
                _memberArray));

        _viewBinding.topleftImageview.setOnClickListener(v -> onBackPressed());
        _viewBinding.toprightImageview.setOnClickListener(v -> {
            _viewBinding.drawerLayout.openDrawer(GravityCompat.END);
        });
        _viewBinding.send.setOnClickListener(v -> {
            _viewModel.sendMessage(_viewBinding.messageEdit.getText().toString());
        });
        // Only the channel owner sees the config button; INVISIBLE rather than GONE keeps its
        // space in the layout.
        _viewBinding.config.setVisibility(_viewModel.getLiveChannelData().getValue().getChannelOwnerId().equals(ObnoVex.getCurrentUser().getUserId()) ? View.VISIBLE : View.INVISIBLE);
        _viewBinding.config.setOnClickListener(v -> {
            // The drawer is closed first so it is not still open when the user returns from
            // ChatCreateActivity_.
            if (_viewBinding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
                _viewBinding.drawerLayout.closeDrawer(GravityCompat.END);
            }
            startActivity(ChatCreateActivity_.intent(this)
                    .extra("tpChannel", _viewModel.getLiveChannelData().getValue())
                    .get());
        });

        loadAd();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Calling finish() in onCreate makes Android skip onResume, so _viewModel is set whenever
        // this runs; every resume, including the first, requests fresh data.
        _viewModel.requestData(false);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the member drawer; only with the drawer closed does the exit dialog
        // appear.
        if (_viewBinding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            _viewBinding.drawerLayout.closeDrawer(GravityCompat.END);
            return;
        }

        new MelvoraDialog(ChatPlusActivity.this)
                .setMessage(R.string.chat_act_exit_dialog)
                .setPositiveButton(getString(R.string.confirm), (dialog, which) -> finishWithAd())
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    @Override
    protected void onDestroy() {
        // Ads are destroyed first. The member-left notice is sent before release, and the ObnoVex
        // channel is left last.
        Optional.ofNullable(_viewBinding.adView).ifPresent(MoPubView::destroy);
        Optional.ofNullable(closeAd).ifPresent(MoPubInterstitial::destroy);
        Optional.ofNullable(_viewModel).ifPresent(ChatPlusViewModel::nofifyMemeberLeft);
        Optional.ofNullable(_viewModel).ifPresent(ChatPlusViewModel::release);

        if (_viewModel != null) {
            ObnoVex.leaveChannel(_viewModel.getLiveChannelData().getValue(), false, null);
        }
        super.onDestroy();
    }

    /**
     * Reads noticeId and noticeMessage from the channel's JSON data, treating missing keys as
     * empty strings. A null data object returns early and leaves the notice as it was.
     */
    private void updateNotice(TPChannel tpChannel) {
        try {
            JsonObject data = tpChannel.getData();

            if (data == null) {
                return;
            }

            _noticeId = data.has("noticeId") ? data.get("noticeId").getAsString() : "";
            _noticeMessage = data.has("noticeMessage") ? data.get("noticeMessage").getAsString() : "";

            // Shown only for a non-empty id that differs from the closed one. Example: closing
            // notice n sets _closeNoticeId to n; a later update with n keeps it hidden, while one
            // with a new id shows it again.
            if (TextUtils.isEmpty(_noticeId) == false && _noticeId.equals(_closeNoticeId) == false) {
                _viewBinding.noticeLayout.setVisibility(View.VISIBLE);
                _viewBinding.noticeText.setText(_noticeMessage);
                // The close handler reads _noticeId at tap time, so it records the latest notice.
                _viewBinding.noticeClose.setOnClickListener(v -> {
                    _closeNoticeId = _noticeId;
                    _viewBinding.noticeLayout.setVisibility(View.GONE);
                });
                _viewBinding.noticeFold.setOnClickListener(v -> {
                    setNoticeFold(true);
                });
                // The arrow toggles the fold state; the fold button only folds.
                _viewBinding.noticeArrow.setOnClickListener(v -> {
                    setNoticeFold(!_isFoldNotice);
                });
                setNoticeFold(_isFoldNotice);
            } else {
                _viewBinding.noticeLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            _viewBinding.noticeLayout.setVisibility(View.GONE);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * When folded, the notice shows two lines and hides the bars and the close and fold buttons,
     * so it must be unfolded before it can be closed.
     */
    private void setNoticeFold(boolean fold) {
        _isFoldNotice = fold;
        _viewBinding.noticeText.setMaxLines(fold ? 2 : Integer.MAX_VALUE);
        _viewBinding.hBar.setVisibility(fold ? View.GONE : View.VISIBLE);
        _viewBinding.vBar.setVisibility(fold ? View.GONE : View.VISIBLE);
        _viewBinding.noticeClose.setVisibility(fold ? View.GONE : View.VISIBLE);
        _viewBinding.noticeFold.setVisibility(fold ? View.GONE : View.VISIBLE);
    }

    /**
     * When closeAd exists and reports ready, the ad is shown and finishing waits for
     * onInterstitialDismissed. Otherwise, including before loadAd's callback has set closeAd, the
     * activity finishes at once.
     */
    public void finishWithAd() {
        Optional.ofNullable(closeAd).filter(MoPubInterstitial::isReady)
                                    .executeIfPresent(MoPubInterstitial::show)
                                    .executeIfAbsent(this::finish);
    }

    private void loadAd() {
        // Banner and interstitial are configured only inside the ADxManager init callback.
        ADxManager.requestADxInit(ChatPlusActivity.this, () -> {
            _viewBinding.adView.setAdUnitId("YOUR_CHAT_BANNER_AD_UNIT_ID");
            _viewBinding.adView.setBannerAdListener(new DefaultBannerAdListener() {
                @Override
                public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                    // A failed banner is hidden.
                    banner.setVisibility(View.GONE);
                }
            });
            _viewBinding.adView.loadAd();
            closeAd = new MoPubInterstitial(this, "YOUR_CHAT_CLOSE_INTERSTITIAL_AD_UNIT_ID");
            closeAd.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                @Override
                public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                    Log.d("[ADX]","CHAT_CLOSE_INTERSTITIAL.onInterstitialLoaded");
                }

                @Override
                public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                    // Failure only logs; nothing here finishes the activity.
                    Log.d("[ADX]","CHAT_CLOSE_INTERSTITIAL.onInterstitialFailed");
                }

                @Override
                public void onInterstitialShown(MoPubInterstitial interstitial) {

                }

                @Override
                public void onInterstitialClicked(MoPubInterstitial interstitial) {

                }

                @Override
                public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                    Log.d("[ADX]","CHAT_CLOSE_INTERSTITIAL.onInterstitialDismissed");
                    // Dismissal is where leaving through the ad completes.
                    finish();
                }
            });
            closeAd.load();
        });
    }

    /**
     * Builds three local text messages, with ids tutorial1, tutorial3 and tutorial4, authored by
     * the current user in the current channel. Their createdAt values are one, three and four past
     * the given time.
     */
    public List<TPMessage> createTutorials(final long newMessageCreateAt) {
        final List<TPMessage> list = new ArrayList<>();
        final TPMessage tutorial1 = new TPMessage(new JsonObject());
        tutorial1.setProperty("id", "tutorial1");
        tutorial1.setProperty("type", "text");
        tutorial1.setProperty("channelId", _viewModel.getLiveChannelData().getValue().getChannelId());
        tutorial1.setProperty("userId", ObnoVex.getCurrentUser().getUserId());
        tutorial1.setProperty("text", getString(R.string.chat_act_tutorial1));
        tutorial1.setProperty("createdAt", newMessageCreateAt + 1);

        final TPMessage tutorial3 = new TPMessage(new JsonObject());
        tutorial3.setProperty("id", "tutorial3");
        tutorial3.setProperty("type", "text");
        tutorial3.setProperty("channelId", _viewModel.getLiveChannelData().getValue().getChannelId());
        tutorial3.setProperty("userId", ObnoVex.getCurrentUser().getUserId());
        tutorial3.setProperty("text", getString(R.string.chat_act_tutorial3));
        tutorial3.setProperty("createdAt", newMessageCreateAt + 3);

        final TPMessage tutorial4 = new TPMessage(new JsonObject());
        tutorial4.setProperty("id", "tutorial4");
        tutorial4.setProperty("type", "text");
        tutorial4.setProperty("channelId", _viewModel.getLiveChannelData().getValue().getChannelId());
        tutorial4.setProperty("userId", ObnoVex.getCurrentUser().getUserId());
        tutorial4.setProperty("text", getString(R.string.chat_act_tutorial4));
        tutorial4.setProperty("createdAt", newMessageCreateAt + 4);

        // Inserting at 0 reverses the adds, giving tutorial4, tutorial3, tutorial1 in descending
        // createdAt, the same order they take ahead of the member-added message.
        list.add(tutorial1);
        list.add(0, tutorial3);
        list.add(0, tutorial4);
        return list;
    }
}
