/*
 * Chat room list. It hands its adapter and launching intent to ChatListPresenter, forwards item,
 * add, empty-start and config clicks to it, and shows loading and empty states when the presenter
 * asks. An intent delivered to a running instance replaces the stored one and is passed to the
 * presenter again. A native ad is requested inside an ADxManager callback. A single listener is
 * registered with the ad factory and removed on success, on failure or on destroy.
 */
package com.ixravex.melvora.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralin.ads.nativeads.AdxNativeAdFactory;
import com.talralin.ads.nativeads.NativeAd;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.ChatListAdapter;
import com.ixravex.melvora.activity.presenter.ChatListPresenter;
import com.ixravex.melvora.activity.view.ChatListView;
import com.ixravex.melvora.internal.rv.NpaLinearLayoutManager;
import com.ixravex.melvora.internal.widget.ActionItem;
import com.ixravex.melvora.manager.ADxManager;
import com.ixravex.melvora.model.chat.ChatMember;

public class ChatListActivity extends BaseActivity implements ChatListView {
    public static final int REQUEST_MEMBER = 1;

    ChatListPresenter presenter;

    ChatListAdapter adapter;

    RecyclerView roomList;
    View loading;
    View emptyLayout;
    FrameLayout ad_container;

    void init() {

        // 콘텐츠 초기화
        presenter.setView(this);
        // The intent is handed over before onInit; onNewIntent repeats this for any later intent.
        presenter.setIntent(getIntent());
        presenter.setAdapter(adapter, adapter);

        adapter.setOnItemClickListener(presenter::onItemClick);

        roomList.setLayoutManager(new NpaLinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        roomList.setAdapter(adapter);

        addActionItem(ActionItem.Image(getApplicationContext(), R.drawable.chat_config, (v) -> {
            presenter.onConfigClick();
        }));

        presenter.onInit();

        initNativeAd();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that first
        // started the activity.
        setIntent(intent);

        presenter.setIntent(intent);
    }

    @Override
    public void onDestroy() {
        // Unregisters the factory listener so it cannot call back into this destroyed activity.
        if (listener != null) {
            AdxNativeAdFactory.removeListener(listener);
            listener = null;
        }
        presenter.onDestroy();
        super.onDestroy();
    }

    void onMemberResult(int resultCode, ChatMember member) {
        presenter.onMemberResult(resultCode, member);
    }

    void add() {
        presenter.onAddClick();
    }

    void emptyStart() {
        presenter.onEmptyStartClick();
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    @Override
    public void setEmptyLayoutVisibility(int visibility) {
        emptyLayout.setVisibility(visibility);
    }

    /**
     * Kept as a field so the listener can remove itself, and so onDestroy and a repeated
     * initNativeAd call can unregister it.
     */
    AdxNativeAdFactory.NativeAdListener listener;

    private void initNativeAd() {
        // Removes any earlier listener, so this activity has at most one registered at a time.
        if (listener != null) {
            AdxNativeAdFactory.removeListener(listener);
            listener = null;
        }

        AdxNativeAdFactory.addListener(listener = new AdxNativeAdFactory.NativeAdListener() {
            @Override
            public void onSuccess(String key, NativeAd nativeAd) {
                try {
                    // Results arrive keyed by ad unit, and other keys are ignored.
                    if (key.equals("YOUR_ADX_NATIVE_AD_UNIT_ID")) {      // 네이티브 광고
                        // The listener removes itself after the first success, so later results
                        // for the key are not handled here.
                        AdxNativeAdFactory.removeListener(listener);
                        View adView = AdxNativeAdFactory.getNativeAdView(ChatListActivity.this, "YOUR_ADX_NATIVE_AD_UNIT_ID", null, null);

                        // The ad view is added only to an empty container, so a repeated success
                        // cannot stack two ads.
                        if (ad_container.getChildCount() == 0) {
                            ad_container.addView(adView);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions while building or adding the view are printed and swallowed, and
                    // the list screen carries on without the ad.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String key) {
                try {
                    if (key.equals("YOUR_ADX_NATIVE_AD_UNIT_ID")) {      // 네이티브 광고
                        AdxNativeAdFactory.removeListener(listener);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The load is requested inside the ADxManager callback, after the listener was registered
        // above, so a result that arrives immediately still reaches it.
        ADxManager.requestADxInit(this, ()->{
            try {
                AdxNativeAdFactory.loadAd("YOUR_ADX_NATIVE_AD_UNIT_ID");
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
