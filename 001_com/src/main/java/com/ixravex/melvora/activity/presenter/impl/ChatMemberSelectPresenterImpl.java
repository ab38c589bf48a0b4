/*
 * Shows the user's member slots and returns the chosen member to the caller. loadSlots runs on
 * every onStart and on profile changes; it replaces the adapter items with the server list and
 * appends a null entry when the response allows adding. A tap routes by entry kind: the null entry
 * opens the slot purchase screen, a slot without a memberId opens the add form, and a filled slot
 * shows its profile. onMemberSelected closes the screen with the member wrapped as a parcel under
 * "member".
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.ChatMemberAddActivity_;
import com.ixravex.melvora.activity.ChatMemberBuyActivity_;
import com.ixravex.melvora.activity.adapter.model.ChatMemberSelectAdapterModel;
import com.ixravex.melvora.activity.adapter.view.ChatMemberSelectAdapterView;
import com.ixravex.melvora.activity.model.ChatMemberSelectModel;
import com.ixravex.melvora.activity.presenter.ChatMemberSelectPresenter;
import com.ixravex.melvora.activity.view.ChatMemberSelectView;
import com.ixravex.melvora.model.chat.ChatMember;
import com.ixravex.melvora.model.chat.ChatSlotResponse;

import io.reactivex.disposables.Disposable;

import org.parceler.Parcels;

public class ChatMemberSelectPresenterImpl extends BasePresenterImpl<ChatMemberSelectView> implements ChatMemberSelectPresenter {
    ChatMemberSelectModel model;

    private ChatMemberSelectAdapterView adapterView;
    private ChatMemberSelectAdapterModel adapterModel;

    /**
     * Latest loadSlots subscription, kept so onProfileChanged can cancel a pending load before
     * starting a new one.
     */
    private Disposable chatMembersDisposable;

    @Override
    public void setView(ChatMemberSelectView view) {
        this.view = view;
    }

    @Override
    public void setAdapter(ChatMemberSelectAdapterView adapterView, ChatMemberSelectAdapterModel adapterModel) {
        this.adapterView = adapterView;
        this.adapterModel = adapterModel;
    }

    @Override
    public void onInit() {
        view.setToolbarTitle(R.string.chat_member_select_act_title);
    }

    @Override
    public void onStart() {
        // Reloads on every start, so slots added or bought on other screens show up on return.
        loadSlots();
    }

    @Override
    public void onProfileChanged() {
        Optional.ofNullable(chatMembersDisposable)
                .ifPresent(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Disposing first stops an older response from landing after, and
                        // overwriting, the fresh reload.
                        disposable.dispose();
                    }
                });

        loadSlots();
    }

    @Override
    public void onItemClick(ChatMember member) {
        // executeIfPresent returns the same Optional, so for each tap exactly one of the two
        // branches runs.
        Optional.ofNullable(member)
                .executeIfPresent(new Consumer<ChatMember>() {
                    @Override
                    public void accept(ChatMember chatMember) {
                        // A slot with a null or empty memberId counts as unfilled and opens the
                        // add form for that slot instead of a profile.
                        Optional.ofNullable(chatMember.getMemberId())
                                .filterNot(TextUtils::isEmpty)
                                .executeIfPresent(new Consumer<String>() {
                                    @Override
                                    public void accept(String id) {
                                        view.showProfileFragment(chatMember);
                                    }
                                })
                                .executeIfAbsent(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.startActivity(ChatMemberAddActivity_.intent(app).slot(member).get());
                                    }
                                });
                    }
                })
                .executeIfAbsent(new Runnable() {
                    @Override
                    public void run() {
                        view.startActivity(ChatMemberBuyActivity_.intent(app).get());
                    }
                });
    }

    @Override
    public void onMemberSelected(ChatMember member) {
        // The member is wrapped with Parceler under the "member" key with RESULT_OK, so the caller
        // receives it as the picker's result.
        view.finishWithResult(Activity.RESULT_OK, new Intent().putExtra("member", Parcels.wrap(member)));
    }

    private void loadSlots() {
        view.setLoadingVisibility(View.VISIBLE);
        addDisposable(chatMembersDisposable = model.chatMembers()
                .doAfterTerminate(() -> view.setLoadingVisibility(View.GONE))
                .subscribe(new io.reactivex.functions.Consumer<Optional<ChatSlotResponse>>() {
                    @Override
                    public void accept(Optional<ChatSlotResponse> chatSlotResponseOptional) {
                        chatSlotResponseOptional.ifPresent(new Consumer<ChatSlotResponse>() {
                            @Override
                            public void accept(ChatSlotResponse chatSlotResponse) {
                                // setItems replaces the previous contents, so no clear is needed
                                // before the null add entry is appended.
                                adapterModel.setItems(chatSlotResponse.getList());

                                // A null item stands for the "add slot" entry
                                if (chatSlotResponse.isAdd()) {
                                    adapterModel.add(null);
                                }

                                // Runs after the optional add entry is appended, so the list shows
                                // it in the same update.
                                adapterView.notifyDataSetChanged();
                            }
                        });
                    }
                }, this::onApiFail));
    }
}
