/*
 * Runs the screen that offers ways to get more member slots. loadBuys fetches a map from option
 * type to SlotBuy, copies each key into its value as the type, and refills the adapter. A click
 * dispatches on that type to invite, dailyCheck or buySlot, and each of these shows the loading
 * indicator around its model call. Invite and daily check reload the options afterwards, while a
 * purchase closes the screen on success and sends a 410 failure to the insufficient-points screen
 * instead of the generic error handler.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.PointInsufficientActivity_;
import com.ixravex.melvora.activity.adapter.model.ChatMemberBuyAdapterModel;
import com.ixravex.melvora.activity.adapter.view.ChatMemberBuyAdapterView;
import com.ixravex.melvora.activity.model.ChatMemberBuyModel;
import com.ixravex.melvora.activity.presenter.ChatMemberBuyPresenter;
import com.ixravex.melvora.activity.view.ChatMemberBuyView;
import com.ixravex.melvora.internal.http.ApiException;
import com.ixravex.melvora.model.chat.SlotBuy;

import java.util.Map;
import java.util.HashMap;

public class ChatMemberBuyPresenterImpl extends BasePresenterImpl<ChatMemberBuyView> implements ChatMemberBuyPresenter {
    /**
     * Set from CLIPBOARD_SERVICE by the generated subclass; invite copies the share text into it.
     */
    ClipboardManager clipboardManager;

    ChatMemberBuyModel model;

    private ChatMemberBuyAdapterView adapterView;
    private ChatMemberBuyAdapterModel adapterModel;

    @Override
    public void setView(ChatMemberBuyView view) {
        this.view = view;
    }

    @Override
    public void setAdapter(ChatMemberBuyAdapterView adapterView, ChatMemberBuyAdapterModel adapterModel) {
        this.adapterView = adapterView;
        this.adapterModel = adapterModel;
    }

    @Override
    public void onInit() {
        view.setToolbarTitle(R.string.chat_member_buy_act_title);
        loadBuys();
    }

    @Override
    public void onItemClick(SlotBuy slotBuy) {
        // The type strings are the map keys stored by loadBuys; a type not listed here does
        // nothing on click.
        switch (slotBuy.getType()) {
            case "byInvite": {
                invite();
                break;
            }

            case "byDailycheck": {
                dailyCheck();
                break;
            }

            case "byPurchase": {
                buySlot();
                break;
            }
        }
    }

    /**
     * Called at init and again after a daily check or an invite, so the list shows the state after
     * each action.
     */
    private void loadBuys() {
        view.setLoadingVisibility(View.VISIBLE);
        addDisposable(model.chatSlotList()
                .doAfterTerminate(() -> view.setLoadingVisibility(View.GONE))
                .subscribe(new io.reactivex.functions.Consumer<Optional<HashMap<String, SlotBuy>>>() {
                    @Override
                    public void accept(Optional<HashMap<String, SlotBuy>> buyMapOptional) {
                        // Clearing first makes each reload replace the options instead of
                        // appending to them.
                        if (adapterModel.getItemSize() > 0) {
                            adapterModel.clear();
                        }

                        buyMapOptional.ifPresent(new Consumer<Map<String, SlotBuy>>() {
                            @Override
                            public void accept(Map<String,SlotBuy> stringSlotBuyMap) {
                                // The source is a HashMap, so the options appear in the map's
                                // iteration order, not in any order the server sent.
                                Stream.ofNullable(stringSlotBuyMap.entrySet())
                                        .forEach(new Consumer<Map.Entry<String, SlotBuy>>() {
                                            @Override
                                            public void accept(Map.Entry<String, SlotBuy> entry) {
                                                // Entries with a null value are skipped, so only
                                                // real options reach the adapter.
                                                Optional.ofNullable(entry.getValue())
                                                        .ifPresent(new Consumer<SlotBuy>() {
                                                            @Override
                                                            public void accept(SlotBuy slotBuy) {
                                                                // The key is copied in because onItemClick switches
                                                                // on getType to choose the action.
                                                                slotBuy.setType(entry.getKey());
                                                                adapterModel.add(slotBuy);
                                                            }
                                                        });
                                            }
                                        });
                            }
                        });

                        adapterView.notifyDataSetChanged();
                    }
                }, this::onApiFail));
    }

    /**
     * Shows the completion dialog, then reloads the options; the response body itself is not used.
     */
    private void dailyCheck() {
        view.setLoadingVisibility(View.VISIBLE);
        addDisposable(model.dailyCheck()
                .doAfterTerminate(() -> view.setLoadingVisibility(View.GONE))
                .subscribe(new io.reactivex.functions.Consumer<Optional<Object>>() {
                    @Override
                    public void accept(Optional<Object> stringOptional) {
                        view.showDailyCheckCompleteDialog();

                        loadBuys();
                    }
                }, this::onApiFail));
    }

    private void invite() {
        view.setLoadingVisibility(View.VISIBLE);
        // Reads the "link" value from the response map. If that key is missing, the map step
        // yields null, the Optional becomes empty and nothing is shared, though the loading
        // indicator is still hidden.
        addDisposable(model.inviteUrl()
                .doAfterTerminate(() -> view.setLoadingVisibility(View.GONE))
                .subscribe(new io.reactivex.functions.Consumer<Optional<HashMap<String, String>>>() {
                    @Override
                    public void accept(Optional<HashMap<String, String>> stringStringMap) {
                        stringStringMap.map(new Function<Map<String, String>, String>() {
                            @Override
                            public String apply(Map<String, String> stringStringMap) {
                                return stringStringMap.get("link");
                            }
                        })
                                .map(new Function<String, String>() {
                                    @Override
                                    public String apply(String link) {
                                        return app.getString(R.string.chat_member_buy_act_invite_share, link);
                                    }
                                })
                                .ifPresent(new Consumer<String>() {
                                    @Override
                                    public void accept(String shareText) {
                                        // Opens a plain-text share chooser, also copies the same
                                        // text to the clipboard and confirms with a toast before
                                        // reloading.
                                        Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.putExtra(Intent.EXTRA_TEXT, shareText);
                                        intent.setType("text/plain");
                                        view.startActivity(Intent.createChooser(intent, app.getString(R.string.share)));

                                        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", shareText));
                                        view.toast(app.getString(R.string.chat_member_buy_act_invite_complete));

                                        loadBuys();
                                    }
                                });
                    }
                }, this::onApiFail));
    }

    /**
     * Success closes the screen; the response body is not read.
     */
    private void buySlot() {
        view.setLoadingVisibility(View.VISIBLE);
        addDisposable(model.buySlot()
                .doAfterTerminate(() -> view.setLoadingVisibility(View.GONE))
                .subscribe(new io.reactivex.functions.Consumer<Optional<Object>>() {
                    @Override
                    public void accept(Optional<Object> stringOptional) {
                        view.finish();
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Status 410 opens the insufficient-points screen with its title and
                        // message, and this screen stays open; any other error, including one that
                        // is not an ApiException, goes to onApiFail.
                        if ((e instanceof ApiException) && ((ApiException) e).getStatus() == 410) {
                            view.startActivity(PointInsufficientActivity_.intent(app)
                                    .title(app.getString(R.string.chat_member_add_act_insufficient_point))
                                    .des(app.getString(R.string.chat_member_add_act_insufficient_point_message))
                                    .get());
                        } else {
                            onApiFail(e);
                        }
                    }
                }));
    }
}
