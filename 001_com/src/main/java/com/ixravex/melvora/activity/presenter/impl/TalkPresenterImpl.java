/*
 * Drives the chat screen for one member's talk room by connecting the view, the list adapter and a
 * TalkModel that stores and sends messages. setExtra and setAdapter must run before onInit,
 * because onInit reads memberId and loadRoom fills the adapter model. loadRoom subscribes to the
 * room stream: its first emission binds the sorted message results and a change listener, and
 * every emission reapplies the theme, background and title. sendMessage inserts the user's
 * message, sends it and inserts each reply after that reply's delay, using isSending so only one
 * exchange runs at a time. isTutorial blocks most user actions while scripted instructions play.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.FaceTalkActivity_;
import com.ixravex.melvora.activity.TalkMediaActivity_;
import com.ixravex.melvora.activity.TalkRoomConfigActivity_;
import com.ixravex.melvora.activity.TalkTeachActivity_;
import com.ixravex.melvora.activity.adapter.model.TalkAdapterModel;
import com.ixravex.melvora.activity.adapter.view.TalkAdapterView;
import com.ixravex.melvora.activity.model.TalkModel;
import com.ixravex.melvora.activity.presenter.TalkPresenter;
import com.ixravex.melvora.activity.view.TalkView;
import com.ixravex.melvora.model.talk.TalkMessage;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.util.ApplicationUtil;
import com.ixravex.melvora.util.LogUtil;
import com.ixravex.melvora.util.MessageUtil;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.SystemService;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@EBean
public class TalkPresenterImpl extends BasePresenterImpl<TalkView> implements TalkPresenter {

    /**
     * The "talkActionNew" preference is compared with this value, so the "new" badge on the action
     * button shows until the action dialog has been opened once for this version.
     */
    private static final int ACTION_NEW_VERSION = 1;

    /**
     * STATUS_BAR_COLOR, TOOLBAR_COLOR, BG_COLOR and SEND_ICON are all indexed by the room theme,
     * so each needs one entry per theme value (0 to 6). Index 0 holds the app's default look.
     */
    private static final int[] STATUS_BAR_COLOR = {
            R.color.main_color_dark,
            R.color.talk_status_kakao,
            R.color.talk_status_line,
            R.color.talk_status_facebook,
            R.color.talk_status_mypeople,
            R.color.talk_status_between,
            R.color.talk_status_wechat
    };

    private static final int[] TOOLBAR_COLOR = {
            R.color.main_color,
            R.color.talk_toolbar_kakao,
            R.color.talk_toolbar_line,
            R.color.talk_toolbar_facebook,
            R.color.talk_toolbar_mypeople,
            R.color.talk_toolbar_between,
            R.color.talk_toolbar_wechat
    };

    private static final int[] BG_COLOR = {
            R.color.bg_color,
            R.color.talk_bg_kakao,
            R.color.talk_bg_line,
            R.color.talk_bg_facebook,
            R.color.talk_bg_mypeople,
            R.color.talk_bg_between,
            R.color.talk_bg_wechat
    };

    private static final int[] SEND_ICON = {
            R.drawable.ic_talk_send,
            R.drawable.ic_talk_kakao_send,
            R.drawable.ic_talk_line_send,
            R.drawable.ic_talk_facebook_send,
            R.drawable.ic_talk_mypeople_send,
            R.drawable.ic_talk_between_send,
            R.drawable.ic_talk_wechat_send
    };

    @Bean
    TalkModel model;

    @SystemService
    ClipboardManager clipboardManager;

    /**
     * -1 never equals a room theme, so the first room emission always applies the full theme.
     */
    private int currentTheme = -1;
    private String currentBackground = "";

    private TalkAdapterView adapterView;
    private TalkAdapterModel adapterModel;

    /**
     * Stays null until loadOrders receives a non-empty list, and only then is the order button
     * made visible.
     */
    private ArrayList<String> orders;

    private String memberId;
    private List<TalkMessage> instructions;
    /**
     * Tracks whether the list is scrolled to the last item. It decides whether showing the
     * keyboard scrolls the list down.
     */
    private boolean isBottom = true;
    /**
     * Set for the whole send-and-reply exchange. While it is set, sending, retrying, orders and
     * actions are refused.
     */
    private boolean isSending = false;
    private boolean isTutorial;

    @Override
    public void onInit() {
        // Without a member id there is no room to load, so the screen closes at once.
        if (TextUtils.isEmpty(memberId)) {
            view.finish();
            return;
        }

        view.setActionNewVisibility(prefUtil.getInt("talkActionNew") < ACTION_NEW_VERSION ? View.VISIBLE : View.GONE);

        // For this one member id the order list is never loaded, so the order button keeps its
        // initial visibility.
        if (!"2a42b3e2848647dea4274ab20bff1559".equals(memberId)) {
            loadOrders();
        }

        loadRoom();
    }

    @Override
    public void setAdapter(TalkAdapterView adapterView, TalkAdapterModel adapterModel) {
        this.adapterView = adapterView;
        this.adapterModel = adapterModel;
    }

    @Override
    public void setExtra(String memberId, boolean isTutorial, List<TalkMessage> instructions) {
        this.memberId = memberId;
        this.isTutorial = isTutorial;
        this.instructions = instructions;
    }

    @Override
    public void onBackPressed() {
        // During the tutorial the back key only shows a toast, so the screen cannot be left until
        // the script ends.
        if (isTutorial()) return;

        view.finishWithAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a RealmResults can carry change listeners. The select filters out other list types
        // and a null item list, then removes the listener that loadRoom added.
        Optional.ofNullable(adapterModel.getItems())
                .select(RealmResults.class)
                .ifPresent(RealmResults::removeAllChangeListeners);

        model.onDestroy();
    }

    @Override
    public void onKeyboardShown() {
        if (isBottom) {
            view.scrollToBottom();
        }
    }

    /******************** Event ********************/

    @Override
    public void onItemClick(TalkMessage item) {
        // Face talk statuses 1, 2 and 3 open the face talk screen. Any other status does nothing.
        switch (item.getFaceTalkStatus()) {
            case 1:
            case 2:
            case 3:
                view.startActivity(FaceTalkActivity_.intent(app)
                        .memberId(memberId)
                        .isForced(true)
                        .get());
                break;
        }
    }

    @Override
    public void onItemLongClick(TalkMessage item) {
        // Type 1 marks a message from the other side and type 0 the user's own message; each gets
        // its own dialog of options.
        switch (item.getType()) {
            case 1:
                view.showComMessageDialog(item);
                break;
            case 0:
                view.showMyMessageDialog(item);
                break;
        }
    }

    @Override
    public void onIconClick() {
        view.showInfoDialog(memberId);
    }

    @Override
    public void onImageClick(TalkMessage item) {
        view.startActivity(
                TalkMediaActivity_.intent(app)
                        .memberId(memberId)
                        .talkId(item.getTalkId())
                        .get()
        );
    }

    @Override
    public void onLinkClick(TalkMessage item) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);

        String buttonUrl = item.getButtonUrl();
        String packageName = item.getPackageName();

        // With no package, the link opens in whatever app handles the URL. If a package is given
        // and installed, the URL is sent to that app. If it is not installed, the store page for
        // the package opens instead.
        if (TextUtils.isEmpty(packageName)) {
            intent.setData(Uri.parse(buttonUrl));
        } else {
            if (ApplicationUtil.isInstalledApplication(app, packageName)) {
                intent.setData(Uri.parse(buttonUrl));
                intent.setPackage(packageName);
            } else {
                intent.setData(Uri.parse("market://details?id=" + packageName));
            }
        }
        view.startActivity(intent);
    }

    @Override
    public void onStatusClick(TalkMessage item) {
        if (isTutorial()) return;

        // Only status 2 can be retried. The failed message is deleted first so the resend does not
        // leave a copy, and the text is read before deletion because the deleted object may no
        // longer be usable.
        if (item.getStatus() == 2 && !isSending) {
            String message = item.getMessage();
            model.deleteMessage(item);
            sendMessage(message);
        }
    }

    @Override
    public void onScrolled(int lastCompletelyVisibleItemPosition, int dy) {
        // Because && binds tighter than ||, the flag stays true if the list was at the bottom and
        // did not move, or becomes true whenever the last item is fully visible. Example: with 10
        // items and position 9 it is true; after scrolling up (dy = -30, position 6) it turns
        // false.
        isBottom = isBottom && (dy == 0) ||
                lastCompletelyVisibleItemPosition == adapterModel.getItemCount() - 1;
    }

    @Override
    public void onConfigClick() {
        if (isTutorial()) return;

        view.startActivity(TalkRoomConfigActivity_.intent(app)
                .memberId(memberId)
                .get());
    }

    @Override
    public void onSendClick(String message) {
        sendMessage(message);
    }

    @Override
    public void onOrderClick() {
        if (isSending || isTutorial()) return;

        view.showOrderDialog(orders);
    }

    @Override
    public void onActionClick() {
        if (isSending || isTutorial()) return;

        // Opening the dialog hides the badge and stores ACTION_NEW_VERSION, so the badge will not
        // come back on later launches.
        view.showActionDialog();
        view.setActionNewVisibility(View.GONE);
        prefUtil.setInt("talkActionNew", ACTION_NEW_VERSION);
    }

    @Override
    public void onOrderDialogItemClick(int position) {
        // position comes from the dialog built from orders, so orders is non-null whenever this
        // runs.
        sendMessage(orders.get(position));
    }

    @Override
    public void onComMessageDialogItemClick(TalkMessage item, int position) {
        switch (position) {
            case 0: //복사하기
                copyMessage(item.getMessage());
                break;
            case 1: //가르치기
                view.startActivity(TalkTeachActivity_.intent(app)
                        .memberId(memberId)
                        .request(item.getRequestMessage())
                        .get());
                break;
            case 2: //신고하기
                reportMessage(item);
                break;
            case 3: //삭제하기
                deleteMessage(item);
                break;
        }
    }

    @Override
    public void onMyMessageDialogItemClick(TalkMessage item, int position) {
        switch (position) {
            case 0:
                copyMessage(item.getMessage());
                break;
            case 1: //삭제하기
                deleteMessage(item);
                break;
        }
    }

    @Override
    public void onActionDialogItemClick(int position) {
        switch (position) {
            case 0:
                view.startActivity(TalkTeachActivity_.intent(app)
                        .memberId(memberId)
                        .get());
                break;
            case 1:
                view.startActivity(FaceTalkActivity_.intent(app)
                        .memberId(memberId)
                        .isForced(true)
                        .get());
                break;
        }
    }

    /******************** Event ********************/

    private boolean isTutorial() {
        // The check also shows a toast, so every caller that is blocked tells the user why.
        if (isTutorial) {
            view.toast(R.string.chat_act_is_tutorial);
        }
        return isTutorial;
    }

    /**
     * Prepends a greeting built from the room name, then plays every instruction into the room as
     * an incoming message.
     */
    private void startTutorial() {
        // The greeting is added only when the room and its name are non-null. instructions must
        // accept add(0, …).
        Optional.ofNullable(adapterModel.getRoom())
                .map(TalkRoom::getName)
                .map(name -> {
                    TalkMessage message = new TalkMessage();
                    message.setMessage(app.getString(R.string.talk_instruction_first, name, name));
                    return message;
                })
                .ifPresent(firstInstruction -> instructions.add(0, firstInstruction));

        // concatMap starts each delay only after the previous instruction has been emitted, so the
        // delays add up: delays of 1000 and 500 ms insert at about 1000 and 1500 ms.
        addDisposable(
                Flowable.fromIterable(instructions)
                        .concatMap(instruction -> Flowable.just(instruction)
                                .delay(instruction.getDelay(), TimeUnit.MILLISECONDS))
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(instruction -> {
                            // Each instruction is stamped at the moment it appears and typed as an
                            // incoming message (type 1) so it renders on the other side.
                            instruction.setTimestamp(System.currentTimeMillis());
                            instruction.setType(1);
                            instruction.setMessage(MessageUtil.convertCallNameMessage(
                                    app,
                                    instruction.getMessage(),
                                    adapterModel.getRoom()
                            ));
                            return instruction;
                        })
                        .doAfterTerminate(() -> isTutorial = false)
                        .subscribe(instruction -> model.insertMessage(adapterModel.getRoom(), instruction), LogUtil::print)
        );
    }

    private void copyMessage(String message) {
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", message));
        view.toast(R.string.talk_message_copy_clipboard);
    }

    private void loadRoom() {
        addDisposable(
                model.room(memberId)
                        .map(records -> (TalkRoom) ((RealmResults) records).first())
                        .subscribe(room -> {
                                    // The message list is bound only on the first emission. Later
                                    // emissions, such as config changes to the room, just redraw
                                    // the list with the items already bound.
                                    Optional.ofNullable(adapterModel.getRoom())
                                            .executeIfPresent(mRoom -> adapterView.notifyDataSetChanged())
                                            .executeIfAbsent(() -> {
                                                adapterModel.setRoom(room);

                                                // Sorting by status first and then by time puts
                                                // messages with lower status codes ahead of higher
                                                // ones, each group in time order.
                                                RealmResults<TalkMessage> results = room.getMessages()
                                                        .where()
                                                        .sort("status", Sort.ASCENDING, "timestamp", Sort.ASCENDING)
                                                        .findAll();
                                                // Messages still at status 0 on open are passed to
                                                // setMessageSending.
                                                Stream.ofNullable(results)
                                                        .filter(message -> message.getStatus() == 0)
                                                        .forEach(model::setMessageSending);

                                                // A status 3 message (the status a newly inserted
                                                // outgoing message gets) older than 300000 ms, which
                                                // is five minutes, is marked failed, so the user can
                                                // retry it.
                                                Stream.ofNullable(results)
                                                        .filter(message -> message.getStatus() == 3)
                                                        .filter(message -> System.currentTimeMillis() - message.getTimestamp() >
                                                                300000L)
                                                        .forEach(model::setMessageFail);

                                                // Scrolls to the bottom only when rows were
                                                // inserted; edits and deletions leave the scroll
                                                // position alone.
                                                results.addChangeListener(
                                                        (OrderedRealmCollectionChangeListener<RealmResults<TalkMessage>>) (talkMessages, changeSet) ->
                                                                Optional.ofNullable(changeSet)
                                                                        .map(OrderedCollectionChangeSet::getInsertions)
                                                                        .filter(insertions -> insertions.length > 0)
                                                                        .ifPresent(insertions -> view.scrollToBottom())
                                                );

                                                adapterModel.setItems(results);
                                                adapterView.notifyDataSetChanged();
                                                view.scrollToBottom();

                                                // The tutorial can only start once the room and its
                                                // items are bound, because it inserts into
                                                // adapterModel.getRoom().
                                                if (isTutorial && instructions != null) {
                                                    startTutorial();
                                                }
                                            });

                                    int theme = room.getTheme();

                                    // The view is restyled only when the theme changes, so
                                    // repeated emissions with the same theme cost nothing.
                                    if (currentTheme != theme) {
                                        currentTheme = theme;
                                        // Theme 0 uses the default back icon, theme 5 has its own
                                        // icon and title color, and theme 1 alone gets a colored
                                        // bar under the toolbar.
                                        view.setToolbarIcon(theme == 0 ? R.drawable.nav_btn_back :
                                                theme == 5 ? R.drawable.talk_between_back :
                                                        R.drawable.talk_back
                                        );
                                        view.setToolbarTitleColor(ContextCompat.getColor(app,
                                                theme == 5 ? R.color.talk_title_between :
                                                        R.color.ach_color_white)
                                        );

                                        view.setToolbarBottomBarColor(ContextCompat.getColor(app,
                                                theme == 1 ? R.color.talk_toolbar_bottom_kakao :
                                                        android.R.color.transparent)
                                        );

                                        view.addConfigIcon(
                                                theme == 5 ?
                                                        R.drawable.ic_action_talkroom_between_config :
                                                        R.drawable.ic_action_talkroom_config
                                        );
                                        // Theme 0 leaves the toolbar transparent; other themes use
                                        // their TOOLBAR_COLOR entry.
                                        view.setToolbarBackgroundColor(
                                                theme == 0 ? Color.TRANSPARENT :
                                                        ContextCompat.getColor(app, TOOLBAR_COLOR[theme])
                                        );
                                        view.setBackgroundColor(ContextCompat.getColor(app, BG_COLOR[theme]));
                                        view.setSendIcon(SEND_ICON[theme]);

                                        //status bar color
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            view.setStatusBarColor(ContextCompat.getColor(app, STATUS_BAR_COLOR[theme]));
                                        }
                                    }

                                    String background = room.getBackground();
                                    if (!currentBackground.equals(background)) {
                                        currentBackground = background;
                                        view.setBackgroundImage(background);
                                    }

                                    // The title is set on every emission, so a renamed room shows
                                    // its new name right away.
                                    view.setToolbarTitle(room.getName());
                                },
                                throwable -> view.toast(R.string.retry_later)
                        )
        );
    }

    private void loadOrders() {
        addDisposable(
                model.orders()
                        .subscribe(optional ->
                                        optional.filter(list -> list.size() > 0)
                                                .ifPresent(orders -> {
                                                    this.orders = orders;
                                                    view.setOrderVisibility(View.VISIBLE);
                                                }),
                                LogUtil::print
                        )
        );
    }

    private void sendMessage(String requestMessage) {
        // Empty text is ignored quietly. The in-flight and tutorial checks come next, and only the
        // tutorial check shows a toast.
        if (TextUtils.isEmpty(requestMessage)) return;
        if (isSending || isTutorial()) return;

        isSending = true;

        //내가 쓴 글 삽입
        TalkMessage message = new TalkMessage();
        message.setMessage(requestMessage);
        message.setDelay(0);
        // Status 3 is the state of a message not yet confirmed. loadRoom marks it failed if it is
        // still in that state five minutes later, and the error handler below marks it failed
        // right away.
        message.setStatus(3);
        message.setTimestamp(System.currentTimeMillis());
        message.setType(0);
        model.insertMessage(adapterModel.getRoom(), message);
        view.setMessageEditText("");
        view.scrollToBottom();

        addDisposable(
                model.sendMessage(adapterModel.getRoom(), requestMessage)
                        .filter(Optional::isPresent)
                        .map(Optional::get)
                        .flatMap(Flowable::fromIterable)
                        .map(mMessage -> {
                            // Runs once per reply before its delay. It marks the room's last
                            // message, still the user's own at this point, as sent and shows the
                            // footer until the replies are done.
                            Optional.ofNullable(adapterModel.getRoom().getMessages().last(null))
                                    .ifPresent(model::setMessageSended);
                            adapterModel.setFooterVisibility(View.VISIBLE);
                            adapterView.notifyDataSetChanged();
                            view.scrollToBottom();
                            return mMessage;
                        })
                        .concatMap(mMessage -> Flowable.just(mMessage)
                                .delay(mMessage.getDelay(), TimeUnit.MILLISECONDS))
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(mMessage -> {
                            // Each reply is typed as incoming with status 1 and keeps the text
                            // that triggered it. TalkTeachActivity later reads that text from the
                            // message dialog.
                            mMessage.setType(1);
                            mMessage.setStatus(1);
                            mMessage.setMessage(MessageUtil.convertCallNameMessage(
                                    app,
                                    mMessage.getMessage(),
                                    adapterModel.getRoom()
                            ));
                            mMessage.setRequestMessage(requestMessage);
                            mMessage.setTimestamp(System.currentTimeMillis());

                            return mMessage;
                        })
                        .doAfterTerminate(() -> {
                            isSending = false;
                            adapterModel.setFooterVisibility(View.GONE);
                            adapterView.notifyDataSetChanged();
                            view.scrollToBottom();
                        })
                        .subscribe(mMessage -> model.insertMessage(adapterModel.getRoom(), mMessage),
                                e -> {
                                    LogUtil.print(e);
                                    onApiFail(e);
                                    // On failure the room's last message is marked failed. That
                                    // makes it status 2 only if nothing was inserted after it,
                                    // which is what onStatusClick requires before a retry.
                                    Optional.ofNullable(adapterModel.getRoom().getMessages().last(null))
                                            .ifPresent(model::setMessageFail);
                                })
        );
    }

    private void reportMessage(TalkMessage talkMessage) {
        addDisposable(
                model.reportMessage(talkMessage)
                        .subscribe(
                                optional -> view.toast(R.string.talk_message_turnin_complete),
                                this::onApiFail
                        )
        );
    }

    private void deleteMessage(TalkMessage talkMessage) {
        model.deleteMessage(talkMessage);
    }
}
