/*
 * Lists the user's ObnoVex chat channels and opens one as a chosen member profile. A view model
 * feeds channels through LiveData; the observer keeps those with members and toggles an empty
 * state. Tapping a channel stores it, then sends the user to ChatMemberSelectActivity_ for a
 * result. The returned member becomes the ObnoVex profile, after which the channel is joined,
 * marked read and opened in ChatPlusActivity. A native ad is loaded into a container once the ad
 * init callback fires.
 */
package com.ixravex.melvora.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talralin.nativead.NativeAdFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mopub.nativeads.NativeAd;
import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.adapter.ChatPlusListAdapter;
import com.ixravex.melvora.activity.viewmodel.ChatPlusListViewModel;
import com.ixravex.melvora.databinding.ActivityChatPlusListBinding;
import com.ixravex.melvora.manager.ADxManager;
import com.ixravex.melvora.model.chat.ChatMember;

import io.obnovex.ObnoVex;
import io.obnovex.entity.channel.TPChannel;
import io.obnovex.entity.user.TPUser;

import java.util.ArrayList;

import org.parceler.Parcels;

public class ChatPlusListActivity extends AppCompatActivity {
    /**
     * Request code that ties the member-select launch in joinChannel to its result in
     * onActivityResult.
     */
    public final static int REQUEST_PROFILE = 1002;

    private ActivityChatPlusListBinding _viewBinding;
    private ChatPlusListViewModel _viewModel;
    private ArrayList<TPChannel> _itemArray = new ArrayList<>();

    /**
     * Holds the tapped channel across the round trip to the member picker; joinChannel reads it
     * when the result returns.
     */
    private TPChannel _selectedChannel;
    /**
     * Removed in onDestroy, before re-registering, and after the first result for this screen's ad
     * unit.
     */
    private NativeAdFactory.NativeAdListener _nativeAdListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _viewBinding = ActivityChatPlusListBinding.inflate(getLayoutInflater());
        setContentView(_viewBinding.getRoot());

        _viewModel = new ViewModelProvider(this).get(ChatPlusListViewModel.class);
        _viewModel.initData(BaseApp_.getInstance(), this, _viewBinding);
        _viewModel.getLiveData().observe(this, tpChannels -> {
            try {
                _itemArray.clear();
                for (TPChannel channel : tpChannels) {
                    // Channels with a member count of zero are dropped, so the empty view can
                    // appear even when the view model returned channels.
                    if (channel.getMemberCount() > 0) {
                        _itemArray.add(channel);
                    }
                }
                _viewBinding.emptyLayout.setVisibility(_itemArray.size() > 0 ? View.GONE : View.VISIBLE);
                _viewBinding.channelRecyclerview.getAdapter().notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        _viewBinding.channelRecyclerview.setHasFixedSize(true);
        _viewBinding.channelRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        _viewBinding.channelRecyclerview.setAdapter(new ChatPlusListAdapter(this, _itemArray,
                () -> _viewModel.requestData(true),
                tpChannel -> {
                    // The loading view stays visible for the whole join chain, so taps are ignored
                    // until it is GONE again.
                    if (_viewBinding.loading.getVisibility() == View.GONE) {
                        try {
                            // Builds a separate TPChannel from the tapped channel's JSON; passing
                            // null then opens the member picker.
                            _selectedChannel = new TPChannel(tpChannel.getJsonObject());
                            joinChannel(null);
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }));
        _viewBinding.topleftImageview.setOnClickListener(v -> onBackPressed());
        _viewBinding.toprightImageview.setOnClickListener(v -> openChannelConfig());
        _viewBinding.emptyStart.setOnClickListener(v -> createChannel());
        _viewBinding.add.setOnClickListener(v -> createChannel());
        // The spinner is stopped right after asking for data, without waiting for the LiveData to
        // update.
        _viewBinding.swiperefreshlayout.setOnRefreshListener(() -> {
            _viewModel.requestData(false);
            _viewBinding.swiperefreshlayout.setRefreshing(false);
        });
        initNativeAd();
        // The initial load; unlike the chat screen, onResume here does not refresh.
        _viewModel.requestData(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (_nativeAdListener != null) {
            NativeAdFactory.removeListener(_nativeAdListener);
            _nativeAdListener = null;
        }
        _viewModel.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_PROFILE is handled; a canceled pick or missing data does nothing, and
        // _selectedChannel keeps its value.
        switch (requestCode) {
            case REQUEST_PROFILE:
                if (resultCode == RESULT_OK && data != null) {
                    joinChannel(data);
                }
                break;
        }
    }

    private void openChannelConfig() {
        startActivity(new Intent(ChatPlusListActivity.this, ChatConfigActivity_.class));
    }

    private void createChannel() {
        startActivity(new Intent(ChatPlusListActivity.this, ChatCreateActivity_.class));
    }

    // Without a profile, first asks the user to pick one; with a profile, joins the selected channel as that profile
    private void joinChannel(@Nullable final Intent profileIntent) {
        if (profileIntent == null) {
            startActivityForResult(ChatMemberSelectActivity_.intent(this).type(2).get(), REQUEST_PROFILE);
            return;
        }

        final ChatMember profile = Parcels.unwrap(profileIntent.getParcelableExtra("member"));
        // An intent without a member, or no selected channel, does nothing, and the loading view
        // is never shown.
        if (profile == null || _selectedChannel == null) {
            return;
        }

        // From here, every callback path ends by hiding the loading view again.
        _viewBinding.loading.setVisibility(View.VISIBLE);
        // The ObnoVex display name packs the nick and member id, so nick Kay and id 7 give Kay||7,
        // and the member's icon goes along. Joining starts only after the profile update succeeds.
        ObnoVex.updateUserProfile(profile.getNick() + "||" + profile.getMemberId(), profile.getIcon(), null, new ObnoVex.CallbackListener<TPUser>() {
            @Override
            public void onSuccess(TPUser result) {
                FirebaseCrashlytics.getInstance().log("ObnoVex.joinChannel : " + _selectedChannel.getChannelId());
                ObnoVex.joinChannel(_selectedChannel.getChannelId(), new ObnoVex.CallbackListener<TPChannel>() {
                    @Override
                    public void onSuccess(final TPChannel channel) {
                        FirebaseCrashlytics.getInstance().log("ObnoVex.markAsReadChannel : " + channel.getChannelId());
                        // Whether marking read succeeds or fails, the joined channel is opened; a
                        // failure is only reported.
                        ObnoVex.markAsReadChannel(channel, new ObnoVex.CallbackListener<TPChannel>() {
                            @Override
                            public void onSuccess(TPChannel channel) {
                                final Intent intent = new Intent(ChatPlusListActivity.this, ChatPlusActivity.class);
                                intent.putExtra("channel", channel);
                                ChatPlusListActivity.this.startActivity(intent);
                                _viewBinding.loading.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(int status, Exception error) {
                                FirebaseCrashlytics.getInstance().recordException(error);
                                final Intent intent = new Intent(ChatPlusListActivity.this, ChatPlusActivity.class);
                                intent.putExtra("channel", channel);
                                ChatPlusListActivity.this.startActivity(intent);
                                _viewBinding.loading.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int status, Exception error) {
                        FirebaseCrashlytics.getInstance().recordException(error);
                        // Status 2008 is handled like a successful join: the stored
                        // _selectedChannel is marked read and opened. Any other status hides the
                        // loading view and reloads the list.
                        if (status == 2008) {
                            FirebaseCrashlytics.getInstance().log("ObnoVex.markAsReadChannel : " + _selectedChannel.getChannelId());
                            ObnoVex.markAsReadChannel(_selectedChannel, new ObnoVex.CallbackListener<TPChannel>() {
                                @Override
                                public void onSuccess(TPChannel channel) {
                                    final Intent intent = new Intent(ChatPlusListActivity.this, ChatPlusActivity.class);
                                    intent.putExtra("channel", channel);
                                    ChatPlusListActivity.this.startActivity(intent);
                                    _viewBinding.loading.setVisibility(View.GONE);
                                }

                                @Override
                                public void onFailure(int status, Exception error) {
                                    FirebaseCrashlytics.getInstance().recordException(error);
                                    final Intent intent = new Intent(ChatPlusListActivity.this, ChatPlusActivity.class);
                                    // This path passes the stored selection instead of a callback
                                    // result.
                                    intent.putExtra("channel", _selectedChannel);
                                    ChatPlusListActivity.this.startActivity(intent);
                                    _viewBinding.loading.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            _viewBinding.loading.setVisibility(View.GONE);
                            _viewModel.requestData(false);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int status, Exception error) {
                // A failed profile update stops the chain before any join.
                FirebaseCrashlytics.getInstance().recordException(error);
                _viewBinding.loading.setVisibility(View.GONE);
            }
        });
    }

    private void initNativeAd() {
        // Drops any earlier listener so repeated calls never leave two registered.
        if (_nativeAdListener != null) {
            NativeAdFactory.removeListener(_nativeAdListener);
            _nativeAdListener = null;
        }

        _nativeAdListener = new NativeAdFactory.NativeAdListener() {
            @Override
            public void onSuccess(String adUnitId, NativeAd nativeAd) {
                try {
                    // Results for other ad unit ids are ignored. After the first result for this
                    // unit the listener removes itself, and the view is added only to an empty
                    // container, so at most one ad appears.
                    if (adUnitId.equals("YOUR_CHAT_NATIVE_AD_UNIT_ID")) {
                        NativeAdFactory.removeListener(_nativeAdListener);
                        final View adView = NativeAdFactory.getNativeAdView(ChatPlusListActivity.this, "YOUR_CHAT_NATIVE_AD_UNIT_ID", null, null);
                        if (_viewBinding.adContainer.getChildCount() == 0) {
                            _viewBinding.adContainer.addView(adView);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String adUnitId) {
                try {
                    if (adUnitId.equals("YOUR_CHAT_NATIVE_AD_UNIT_ID")) {
                        NativeAdFactory.removeListener(_nativeAdListener);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The listener is registered before the load request, which is issued inside the
        // ADxManager init callback.
        NativeAdFactory.addListener(_nativeAdListener);
        ADxManager.requestADxInit(ChatPlusListActivity.this, () -> {
            try {
                NativeAdFactory.loadAd("YOUR_CHAT_NATIVE_AD_UNIT_ID");
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
