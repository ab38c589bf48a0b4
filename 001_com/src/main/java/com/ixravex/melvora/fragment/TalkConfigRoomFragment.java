/*
 * Shows a list of talk rooms in a RecyclerView, with a native ad slot inside the list. init wires
 * the presenter and adapter together, points item clicks and long clicks at the presenter,
 * registers a shared ad listener and then requests an ad. When an ad arrives for this unit, the
 * listener hands its view to the adapter and refreshes the list. The presenter calls back through
 * the dialog methods, and onDestroyView removes the listener and releases the ad and presenter.
 */
package com.ixravex.melvora.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.talralin.ads.nativeads.AdxNativeAdFactory;
import com.talralin.ads.nativeads.NativeAd;
import com.annimon.stream.Optional;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.adapter.TalkConfigRoomAdapter;
import com.ixravex.melvora.fragment.presenter.TalkConfigRoomPresenter;
import com.ixravex.melvora.fragment.view.TalkConfigRoomView;
import com.ixravex.melvora.internal.dialog.MelvoraDialog;
import com.ixravex.melvora.internal.rv.NpaLinearLayoutManager;
import com.ixravex.melvora.manager.ADxManager;
import com.ixravex.melvora.model.User;
import com.ixravex.melvora.model.talk.TalkRoom;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.ViewById;

public class TalkConfigRoomFragment extends BaseFragment implements TalkConfigRoomView {
    private static final String AD_UNIT_ID = "YOUR_ADX_NATIVE_AD_UNIT_ID";

    @ViewById
    RecyclerView roomList;

    @Bean
    TalkConfigRoomAdapter adapter;

    @Bean
    TalkConfigRoomPresenter presenter;
    private NativeAd nativeAd;


    /**
     * The listener is registered with a static factory, so it can receive results meant for other
     * ad units.
     */
    private AdxNativeAdFactory.NativeAdListener adListener = new AdxNativeAdFactory.NativeAdListener() {
        @Override
        public void onSuccess(String unitId, NativeAd ad) {
            // Results for other unit ids are ignored; only a matching id stores the ad and updates
            // the list.
            if (AD_UNIT_ID.equals(unitId)) {
                nativeAd = ad;
                // The factory may return no view, in which case the adapter is left as it was.
                Optional.ofNullable(
                        AdxNativeAdFactory.getNativeAdView(app, AD_UNIT_ID, roomList,
                                null))
                        .ifPresent(view -> {
                            adapter.setAdView(view);
                            // A full refresh is needed because inserting the ad view can shift the
                            // positions of the rows.
                            adapter.notifyDataSetChanged();
                        });
            }
        }

        @Override
        public void onFailure(String s) {
        }
    };


    @AfterViews
    void init() {
        presenter.setView(this);
        presenter.setAdapter(adapter, adapter);
        adapter.setOnItemClickListener(presenter::onItemClick);
        adapter.setOnItemLongClickListener(presenter::onItemLongClick);
        roomList.setLayoutManager(new NpaLinearLayoutManager(app, RecyclerView.VERTICAL, false));
        roomList.setAdapter(adapter);

        // The listener is added before the request so a quick success is not missed.
        AdxNativeAdFactory.addListener(adListener);
        loadAd();
        presenter.onInit();
    }

    @Override
    public void onDestroyView() {
        // Removing the listener first keeps a late ad result from touching the adapter during
        // teardown.
        AdxNativeAdFactory.removeListener(adListener);
        // The ad is destroyed only if one was received.
        Optional.ofNullable(nativeAd).ifPresent(NativeAd::destroy);
        presenter.onDestroy();
        super.onDestroyView();
    }

    @Click(R.id.add)
    void add() {
        presenter.onAddClick();
    }

    @Override
    public void showCannotDeleteDialog() {
        new MelvoraDialog(getLifecycleActivity())
                .setMessage(R.string.talk_room_cannot_delete_dialog)
                .setPositiveButton(R.string.confirm, null)
                .show();
    }

    @Override
    public void showDeleteDialog(TalkRoom item) {
        new MelvoraDialog(getLifecycleActivity())
                .setMessage(getString(R.string.talk_room_delete_dialog, item.getName()))
                .setPositiveButton(R.string.confirm, (dialog, which) -> presenter.onDeleteDialogConfirmClick(item))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    // Ads are only loaded for users without an active talk subscription
    private void loadAd() {
        // Worked cases: with a talkExpired of 0 the filter keeps the value and an ad is requested
        // once ad initialisation completes; a value of 5 is removed by filterNot, so no ad is
        // requested. A null user from getMyInfo also means no ad.
        Optional.ofNullable(BaseApp.getMyInfo())
                .map(User::getTalkExpired)
                .filterNot(expiredTs -> (expiredTs > 0))
                .ifPresent(ts -> ADxManager.requestADxInit(getLifecycleActivity(), () -> AdxNativeAdFactory.loadAd(AD_UNIT_ID)));
    }

}
