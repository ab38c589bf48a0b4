/*
 * Drives a group chat screen for one room. It keeps an in-memory Realm copy of the room's messages
 * in step with Firebase Realtime Database and pushes changes into a message list and a member
 * drawer. onInit must run after setView, setExtra and both setAdapter calls, because it reads the
 * room and fills the adapters; it then either plays a one-time tutorial or attaches the Firebase
 * listeners directly. Outgoing messages are written locally first with a client key and a pending
 * status, then sent through ChatModel, and a failure marks the local row. Room snapshots replace
 * the held room and the current member, and new messages that arrive while the screen is stopped
 * raise a single shared notification.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.ChatActivity_;
import com.ixravex.melvora.activity.ChatCreateActivity_;
import com.ixravex.melvora.activity.ChatInviteActivity_;
import com.ixravex.melvora.activity.ChatMediaActivity_;
import com.ixravex.melvora.activity.PictureDirActivity_;
import com.ixravex.melvora.activity.adapter.model.ChatAdapterModel;
import com.ixravex.melvora.activity.adapter.model.ChatDrawerAdapterModel;
import com.ixravex.melvora.activity.adapter.view.ChatAdapterView;
import com.ixravex.melvora.activity.adapter.view.ChatDrawerAdapterView;
import com.ixravex.melvora.activity.model.ChatModel;
import com.ixravex.melvora.activity.presenter.ChatPresenter;
import com.ixravex.melvora.activity.view.ChatView;
import com.ixravex.melvora.model.Media;
import com.ixravex.melvora.model.User;
import com.ixravex.melvora.model.chat.ChatMedia;
import com.ixravex.melvora.model.chat.ChatMember;
import com.ixravex.melvora.model.chat.ChatMessage;
import com.ixravex.melvora.model.chat.ChatRoom;
import com.ixravex.melvora.util.ApplicationUtil;
import com.ixravex.melvora.util.FileUtil;
import com.ixravex.melvora.util.HashUtil;
import com.ixravex.melvora.util.LogUtil;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.SystemService;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

public class ChatPresenterImpl extends BasePresenterImpl<ChatView> implements ChatPresenter {

    @Bean ChatModel model;

    private ChatAdapterModel adapterModel;
    private ChatAdapterView adapterView;
    private ChatDrawerAdapterModel memberAdapterModel;
    private ChatDrawerAdapterView memberAdapterView;

    @SystemService ClipboardManager clipboardManager;

    private RealmConfiguration realmConfiguration;
    /**
     * The presenter's own Realm instance stays open until onDestroy. This keeps the in-memory
     * store alive while send and its failure handler open and close short-lived instances on the
     * same configuration.
     */
    private Realm realm;

    /**
     * The room being shown; roomListener swaps in each fresh snapshot only after comparing its
     * notice and title against this one.
     */
    ChatRoom room;
    /**
     * The signed-in user's own entry among the room members, with the owner and me flags set. It
     * gates owner-only actions and supplies the join timestamp that filters which messages are
     * loaded.
     */
    private ChatMember me;

    /**
     * True while the list is scrolled to its last message; the Realm change listener and keyboard
     * handling auto-scroll only when it holds.
     */
    private boolean isBottom = true;
    /**
     * Whether the notice banner is collapsed; every newly shown notice starts folded.
     */
    private boolean isNotiFolded = true;

    /**
     * Set for the whole tutorial playback; isTutorial() reads it to block most user actions.
     */
    private boolean isTutorial = false;

    /**
     * Tracks whether the screen is between onStart and onStop, so incoming messages raise a
     * notification only when it is not.
     */
    private boolean isOnStart = true;

    /**
     * Subscription of the 30-second invite cooldown; while it is not disposed, onInviteClick does
     * nothing.
     */
    private Disposable inviteTimeDisposable;

    @Override
    public void setView(ChatView view) {
        this.view = view;
    }

    @Override
    public void setExtra(ChatRoom room) {
        this.room = room;
    }

    @Override
    public void setAdapter(ChatAdapterView adapterView, ChatAdapterModel adapterModel) {
        this.adapterView = adapterView;
        this.adapterModel = adapterModel;
    }

    @Override
    public void setMemberAdapter(ChatDrawerAdapterView memberAdapterView, ChatDrawerAdapterModel memberAdapterModel) {
        this.memberAdapterView = memberAdapterView;
        this.memberAdapterModel = memberAdapterModel;
    }

    @Override
    public void onInit() {
        // Without a room, a signed-in user or a matching member entry the screen cannot work, so
        // each check finishes the view and returns before anything else is set up.
        if (room == null) {
            view.finish();
            return;
        }

        User user = BaseApp.getMyInfo();
        if (user == null) {
            view.finish();
            return;
        }

        // Drops null entries and marks every member as owner or as the current user by comparing
        // user ids with the room owner and the signed-in user. It then keeps the first member
        // flagged as me.
        me = Stream.ofNullable(room.getMembers())
                .withoutNulls()
                .map(member -> {
                    member.setOwner(member.getUserId() == room.getOwnerId());
                    member.setMe(member.getUserId() == user.getId());
                    return member;
                })
                .filter(ChatMember::isMe)
                .findFirst()
                .orElse(null);
        if (me == null) {
            view.finish();
            return;
        }

        view.setToolbarTitle(room.getTitle());
        // Room settings and inviting are owner-only, so both controls are hidden for other
        // members.
        view.setConfigVisibility(me.isOwner() ? View.VISIBLE : View.GONE);
        view.setInviteVisibility(me.isOwner() ? View.VISIBLE : View.GONE);

        // A null or empty notice hides the banner; otherwise the notice is shown folded.
        Optional.ofNullable(room.getNoti())
                .filterNot(TextUtils::isEmpty)
                .executeIfPresent(
                        noti -> {
                            view.setNoticeText(noti);
                            view.setNoticeLayoutVisibility(View.VISIBLE);
                            view.setNoticeFold(isNotiFolded = true);
                        }
                )
                .executeIfAbsent(() -> view.setNoticeLayoutVisibility(View.GONE));

        // Each room gets its own named in-memory Realm, so nothing is persisted once every
        // instance on this configuration is closed.
        realmConfiguration = new RealmConfiguration.Builder().name("roleplay.chat." + room.getId()).inMemory().build();
        realm = Realm.getInstance(realmConfiguration);
        // Lists only messages newer than five units before the member's own timestamp, sorted
        // first by status and then by time, so pending (1) and failed (2) rows sit after status 0
        // rows. Example: with a member timestamp of 1000, a message stamped 996 is shown and one
        // stamped 995 is not.
        RealmResults<ChatMessage> messages = realm.where(ChatMessage.class)
                .greaterThan("timestamp", me.getTimestamp() - 5)
                .sort("status", Sort.ASCENDING, "timestamp", Sort.ASCENDING)
                .findAll();
        // RealmResults update live, so this listener redraws the list on every insert, update or
        // delete and follows new messages only when the user was already at the bottom.
        messages.addChangeListener((RealmChangeListener<RealmResults<ChatMessage>>) element -> {
            adapterView.notifyDataSetChanged();
            if (isBottom) view.scrollToBottom();
        });
        adapterModel.setItems(messages);
        adapterView.notifyDataSetChanged();

        view.scrollToBottom();

        // The tutorial runs once, and when it ends it calls connectFDB itself, so Firebase is
        // attached on either branch.
        if (prefUtil.getBoolean("chatTutorialComplete")) {
            connectFDB();
        } else {
            startTutorial();
        }
    }

    @Override
    public void onStart() {
        isOnStart = true;
        // Showing the screen clears any chat notification, which showNotification always posts
        // with id 6654.
        notificationManager.cancel(6654);
    }

    @Override
    public void onStop() {
        isOnStart = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        notificationManager.cancel(6654);

        // Listeners and Realm are released only if they exist. onInit can finish early or still be
        // in the tutorial, so the Firebase references may never have been set.
        Optional.ofNullable(chatRef).ifPresent(
                ref -> ref.removeEventListener(chatListener)
        );
        Optional.ofNullable(roomRef).ifPresent(
                ref -> ref.removeEventListener(roomListener)
        );
        Optional.ofNullable(realm).ifPresent(
                realm -> {
                    realm.removeAllChangeListeners();
                    realm.close();
                }
        );
    }

    /**
     * The result stays true only if it was already true and this scroll event did not move, or if
     * the last item is visible. Example: with 50 items, isBottom true and dy -40 while position 30
     * is visible gives false; scrolling until position 49 is visible sets it back to true.
     */
    @Override
    public void onScrolled(int visibleItemPosition, int dy) {
        // Keep auto-scrolling while the list stays at its last item
        isBottom = (isBottom && dy == 0) || visibleItemPosition == adapterModel.getItemCount() - 1;
    }

    @Override
    public void onKeyboardShown() {
        // The list follows the keyboard only when it was already at the bottom, so a user reading
        // older messages keeps their place.
        if (isBottom) {
            view.scrollToBottom();
        }
    }

    @Override
    public void onKeyboardHidden() {

    }

    /**
     * Sending is blocked during the tutorial and for empty text; the input is cleared before the
     * message goes out.
     */
    @Override
    public void onSendClick(String message) {
        if (isTutorial()) return;

        if (TextUtils.isEmpty(message)) return;

        view.setMessageEditText("");
        send(message, null);
    }

    @Override
    public void onBackPressed() {
        if (isTutorial()) return;

        view.showExitDialog();
    }

    @Override
    public void onExitDialogConfirmClick() {
        exit();
    }

    @Override
    public void onNoticeCloseClick() {
        view.setNoticeLayoutVisibility(View.GONE);
    }

    @Override
    public void onNoticeFoldClick() {
        // The fold button always folds, while the arrow toggles the current state.
        view.setNoticeFold(isNotiFolded = true);
    }

    @Override
    public void onNoticeArrowClick() {
        view.setNoticeFold(isNotiFolded = !isNotiFolded);
    }

    /**
     * Only the owner gets the long-press menu; for other members the press does nothing.
     */
    @Override
    public void onMessageLongClick(ChatMessage message) {
        if (isTutorial()) return;

        if (me.isOwner()) {
            view.showMessageLongClickMenuDialog(message);
        }
    }

    @Override
    public void onMessageLongClickMenuDialogItemClick(Integer index, ChatMessage message) {
        // Index 0 copies the text to the clipboard and toasts a confirmation. Index 1 passes the
        // message id to ChatModel.notiChatRoom, and any other index is ignored.
        switch (index) {
            case 0:
                clipboardManager.setPrimaryClip(ClipData.newPlainText("text", message.getMessage()));
                view.toast(app.getString(R.string.chat_act_copy_clipboard));
                break;
            case 1:
                noti(message.getId());
                break;
        }
    }

    @Override
    public void onUserClick(ChatMessage message) {
        // Messages whose slot id is "melvora" never open a profile.
        if ("melvora".equals(message.getSlot().getId())) return;
        // The slot check comes before the tutorial check, so those messages give no tutorial toast
        // either.
        if (isTutorial()) return;

        view.showProfileDialog(message.getSlot());
    }

    @Override
    public void onMenuClick() {
        if (isTutorial()) return;
        view.showMenu();
    }

    @Override
    public void onMemberStatusClick(ChatMember member) {
        if (isTutorial()) return;
        // Entries without an id get no kick dialog.
        if (TextUtils.isEmpty(member.getId())) return;

        view.showKickDialog(member);
    }

    @Override
    public void onKickDialogConfirmClick(ChatMember member) {
        kick(member);
    }

    @Override
    public void onConfigClick() {
        if (isTutorial()) return;

        view.startActivity(ChatCreateActivity_.intent(app).room(room).get());
        view.hideMenu();
    }

    @Override
    public void onMediaClick() {
        if (isTutorial()) return;

        // Opens the picker over the image cache directory with GIFs allowed, using request code 2,
        // which differs from the invite screen's code 1.
        view.startActivityForResult(
                PictureDirActivity_.intent(app).dirPath(FileUtil.imageCacheDir(app).getPath()).gifEnabled(true).get(),
                2
        );
    }

    @Override
    public void onInviteClick() {
        if (isTutorial()) return;
        // A running invite cooldown blocks reopening the invite screen; a null or already disposed
        // subscription lets the click through.
        if (Optional.ofNullable(inviteTimeDisposable).filterNot(Disposable::isDisposed).isPresent()) return;

        view.startActivityForResult(ChatInviteActivity_.intent(app).room(room).get(),1);
        view.hideMenu();
    }

    @Override
    public void onInviteResult(int resultCode) {
        // Only a confirmed invite starts the cooldown.
        if (resultCode != Activity.RESULT_OK) return;

        checkInviteTime();
    }

    @Override
    public void onMediaResult(int resultCode, ArrayList<String> pathArr) {
        if (resultCode != Activity.RESULT_OK) return;

        // Each picked path becomes its own message with empty text; a null list sends nothing.
        Stream.ofNullable(pathArr)
                .map(File::new)
                .forEach(file -> send("", file));
    }

    @Override
    public void onItemMediaClick(ChatMessage message) {
        // Only status 0 messages open the media viewer, so pending or failed uploads cannot be
        // opened.
        if (message.getStatus() != 0) return;
        if (isTutorial()) return;

        view.startActivity(ChatMediaActivity_.intent(app).room(room).message(message).get());
    }

    private DatabaseReference chatRef;
    /**
     * Mirrors the room's chat node into the Realm, so the RealmResults listener from onInit
     * redraws the list for every Firebase change.
     */
    private ChildEventListener chatListener = new ChildEventListener() {

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String s) {
            updateToRealm(dataSnapshot);

            // A notification is raised only while the screen is stopped.
            if (!isOnStart) {
                showNotification(dataSnapshot);
            }
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String s) {
            updateToRealm(dataSnapshot);
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
            removeFromRealm(dataSnapshot);
        }

        // List order comes from the Realm query's sort, not from Firebase order, so a move changes
        // nothing here.
        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String s) {

        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            LogUtil.e("chatListener", "onCancelled : " + databaseError.getMessage());
        }

        private void updateToRealm(DataSnapshot snapshot) {
            LogUtil.e("chatListener", "updateToRealm : " + snapshot);
            // A snapshot that cannot be mapped to ChatMessage is skipped; otherwise the message is
            // written with insertOrUpdate in one transaction.
            Optional.ofNullable(snapshot.getValue(ChatMessage.class))
                    .ifPresent(message -> realm.executeTransaction(
                            realm -> realm.insertOrUpdate(message)
                    ));
        }

        private void removeFromRealm(DataSnapshot snapshot) {
            LogUtil.e("chatListener", "removeFromRealm : " + snapshot);
            // Deletes the local row whose clientKey matches the removed message; if no row
            // matches, nothing happens.
            Optional.ofNullable(snapshot.getValue(ChatMessage.class))
                    .map(ChatMessage::getClientKey)
                    .map(key -> ((ChatMessage) realm.where(ChatMessage.class).equalTo("clientKey", key).findFirst()))
                    .ifPresent(message -> realm.executeTransaction(e -> message.deleteFromRealm()));
        }
    };

    private DatabaseReference roomRef;
    /**
     * Handles each snapshot of the room node. A missing room closes the screen; otherwise the
     * current member, notice, title, owner controls and drawer list are refreshed from it.
     */
    private ValueEventListener roomListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            LogUtil.e("roomListener", "onDataChange : " + dataSnapshot);
            Optional.ofNullable(dataSnapshot.getValue(ChatRoom.class))
                    .executeIfPresent(room -> {
                        // Re-finds the current member by the user id of the previous me entry. If
                        // me was null, the id -1 matches no member and the screen finishes.
                        me = Stream.ofNullable(room.getMembers())
                                .withoutNulls()
                                .map(member -> {
                                    member.setOwner(member.getUserId() == room.getOwnerId());
                                    member.setMe(member.getUserId() == Optional.ofNullable(me)
                                            .map(ChatMember::getUserId)
                                            .orElse(-1L)
                                    );
                                    return member;
                                })
                                .filter(ChatMember::isMe)
                                .findFirst()
                                .orElse(null);
                        if (me == null) {
                            view.finish();
                        } else {
                            // The notice is shown again only when it is non-empty and differs from
                            // the held room's notice, so repeated snapshots do not reopen a banner
                            // the user closed.
                            Optional.ofNullable(room.getNoti())
                                    .filterNot(TextUtils::isEmpty)
                                    .filterNot(noti -> noti.equals(ChatPresenterImpl.this.room.getNoti()))
                                    .ifPresent(
                                            noti -> {
                                                view.setNoticeText(noti);
                                                view.setNoticeLayoutVisibility(View.VISIBLE);
                                                view.setNoticeFold(isNotiFolded = true);
                                            }
                                    );
                            // The toolbar title is likewise updated only when it is non-empty and
                            // has changed.
                            Optional.ofNullable(room.getTitle())
                                    .filterNot(TextUtils::isEmpty)
                                    .filterNot(ChatPresenterImpl.this.room.getTitle()::equals)
                                    .ifPresent(view::setToolbarTitle);
                            view.setConfigVisibility(me.isOwner() ? View.VISIBLE : View.GONE);
                            view.setInviteVisibility(me.isOwner() ? View.VISIBLE : View.GONE);

                            // The held room is replaced only after the comparisons above, which
                            // need its previous notice and title.
                            ChatPresenterImpl.this.room = room;

                            // Rebuilds the drawer from scratch, members first and then pending
                            // invites, skipping either list when it is null.
                            memberAdapterModel.clear();
                            memberAdapterModel.setOwner(me.isOwner());
                            Stream.ofNullable(room.getMembers()).forEach(memberAdapterModel::add);
                            Stream.ofNullable(room.getInvites()).forEach(memberAdapterModel::add);
                            memberAdapterView.notifyDataSetChanged();
                        }
                    })
                    .executeIfAbsent(view::finish);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            LogUtil.e("roomListener", "onCancelled:" + databaseError.getMessage());
        }
    };

    private void connectFDB() {
        chatRef = FirebaseDatabase.getInstance().getReference("roleplay")
                .child("chat").child(room.getId());
        // Only messages stamped from just below the member's own timestamp onward are delivered,
        // so older room history never reaches the Realm for this member.
        chatRef.orderByChild("timestamp").startAt(me.getTimestamp() - 0.01).addChildEventListener(chatListener);

        roomRef = FirebaseDatabase.getInstance().getReference("roleplay").child("room").child(room.getId());
        roomRef.addValueEventListener(roomListener);

        // Seeds the drawer from the room passed in, so it is filled before the first roomListener
        // snapshot arrives.
        memberAdapterModel.setOwner(me.isOwner());
        memberAdapterModel.setItems(room.getMembers());
        memberAdapterView.notifyDataSetChanged();
    }

    private void exit() {
        // The screen closes once the leave call ends, whether it succeeded or failed; errors are
        // only logged.
        addDisposable(
                model.leaveChatRoom(room.getId())
                        .doAfterTerminate(view::finishWithAd)
                        .subscribe(voidOptional -> {}, LogUtil::print)
        );
    }

    private void noti(String id) {
        // The result is ignored here; failures go to onApiFail.
        addDisposable(
                model.notiChatRoom(room.getId(), id)
                        .subscribe(voidOptional -> {}, this::onApiFail)
        );
    }

    private void kick(ChatMember member) {
        // The member is identified by its id, which onMemberStatusClick has already checked is
        // non-empty; failures go to onApiFail.
        addDisposable(
                model.kickChatMember(room.getId(), member.getId())
                        .subscribe(voidOptional -> {}, this::onApiFail)
        );
    }

    private void checkInviteTime() {
        // Greys out the invite control, then counts 30 seconds down before restoring it.
        view.setInviteIcon(R.drawable.chat_invite_inactive);
        view.setInviteTextColor(ContextCompat.getColor(app, R.color.ach_color_contents));

        // intervalRange emits 0 to 29, the first at once and then one per second, so the label
        // reads 30 down to 1. Completion after the last tick clears the label and restores the
        // active icon and colour. The subscription is kept in inviteTimeDisposable, which
        // onInviteClick checks.
        addDisposable(
                inviteTimeDisposable = Flowable.intervalRange(0, 30, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                time -> view.setInviteTimeText(
                                        app.getString(
                                                R.string.chat_act_drawer_invite_time,
                                                30 - time
                                        )
                                ),
                                LogUtil::print,
                                () -> {
                                    view.setInviteTimeText("");
                                    view.setInviteIcon(R.drawable.chat_invite_active);
                                    view.setInviteTextColor(ContextCompat.getColor(app, R.color.main_color));
                                }
                        )
        );
    }

    private void send(String msg, File media) {
        // The client key ties the local row to the request: it is sent along with the message and
        // used by the failure handler and removeFromRealm to find the row.
        String key = createClientKey();
        Realm realm = Realm.getInstance(realmConfiguration);
        realm.executeTransaction(
                r -> {
                    ChatMessage message = new ChatMessage();
                    message.setClientKey(key);
                    message.setMessage(msg);
                    message.setSlot(r.copyToRealmOrUpdate(me));
                    message.setTimestamp(System.currentTimeMillis());
                    message.setType("chat");
                    // Status 1 marks the row as pending; with the status sort in onInit it stays
                    // below status 0 rows until changed.
                    message.setStatus(1);
                    Optional.ofNullable(media)
                            .map(File::getPath)
                            .ifPresent(
                                    path -> {
                                        // Decoding with inJustDecodeBounds reads only the image
                                        // size without loading pixels, so the thumbnail gets its
                                        // width and height right away.
                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        options.inJustDecodeBounds = true;
                                        BitmapFactory.decodeFile(path, options);
                                        Media m = new Media();
                                        m.setPath(path);
                                        m.setWidth(options.outWidth);
                                        m.setHeight(options.outHeight);
                                        ChatMedia cm = new ChatMedia();
                                        cm.setThumbnail(m);
                                        message.setMedia(cm);
                                    }
                            );

                    r.insertOrUpdate(message);
                }
        );
        realm.close();

        // The local row is written before the request, so the message shows up at once; on
        // failure, the row with the same key is set to status 2 in a fresh Realm instance.
        addDisposable(
                model.sendChat(msg, room.getId(), key, media)
                        .subscribe(
                                voidOptional -> {},
                                throwable -> {
                                    onApiFail(throwable);
                                    Realm failRealm = Realm.getInstance(realmConfiguration);
                                    Optional.ofNullable(failRealm.where(ChatMessage.class).equalTo("clientKey", key).findFirst())
                                            .ifPresent(message ->
                                                    failRealm.executeTransaction(r -> message.setStatus(2))
                                            );
                                    failRealm.close();
                                }
                        )
        );
    }

    private void startTutorial() {
        // The flag is set before playback starts, so guarded actions are blocked at once.
        isTutorial = true;

        addDisposable(
                Flowable.fromIterable(model.createTutorials(me.getTimestamp()))
                        .concatMap(message -> Flowable.just(message).delay(500, TimeUnit.MILLISECONDS))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate(() -> {
                            isTutorial = false;
                            connectFDB();
                        })
                        .subscribe(message -> realm.executeTransaction(r -> realm.insertOrUpdate(message)), LogUtil::print)
        );

        // The preference is set as soon as playback starts, so a tutorial that is cut short is not
        // played again.
        prefUtil.setBoolean("chatTutorialComplete", true);
    }

    /**
     * Returns the tutorial flag and toasts a notice when the flag is set, so callers can use it as
     * a one-line guard.
     */
    private boolean isTutorial() {
        if (isTutorial) {
            view.toast(app.getString(R.string.chat_act_is_tutorial));
        }
        return isTutorial;
    }

    private String createClientKey() {
        // Joins the current time in milliseconds, the room id and the device id before hashing, so
        // the key differs per device, room and millisecond.
        String uuid = System.currentTimeMillis() + "" + room.getId() + ApplicationUtil.getUniqueDeviceId(app);
        return HashUtil.MD5(uuid);
    }

    /**
     * Fetches the launcher icon first, and only when it decodes is the notification built and
     * posted. It always uses id 6654, so a newer message replaces the older notification. If the
     * icon fetch fails, nothing is posted.
     */
    private void showNotification(DataSnapshot snapshot) {
        ChatMessage message = snapshot.getValue(ChatMessage.class);
        if (message == null) return;

        Fresco.getImagePipeline()
                .fetchDecodedImage(
                        ImageRequestBuilder.newBuilderWithResourceId(R.mipmap.ic_launcher).build(),
                        null
                )
                .subscribe(
                        new BaseBitmapDataSubscriber() {
                            @Override
                            protected void onNewResultImpl(@Nullable Bitmap icon) {
                                NotificationCompat.Builder builder = new NotificationCompat.Builder(app, "roleplay");
                                Optional.ofNullable(icon)
                                        .filterNot(Bitmap::isRecycled)
                                        .ifPresent(builder::setLargeIcon);
                                // Tapping reopens the chat for the current room;
                                // FLAG_CANCEL_CURRENT replaces any earlier pending intent with the
                                // same request code.
                                builder
                                        .setSmallIcon(R.mipmap.icon_noti_melvora)
                                        .setContentTitle(room.getTitle())
                                        .setColor(ContextCompat.getColor(app, R.color.main_color))
                                        .setAutoCancel(true)
                                        .setContentIntent(
                                                PendingIntent.getActivity(
                                                        app,
                                                        4444,
                                                        ChatActivity_.intent(app).room(room).get(),
                                                        PendingIntent.FLAG_CANCEL_CURRENT
                                                )
                                        );
                                // A message with a thumbnail path gets an image notification;
                                // otherwise its text is shown with a big-text style.
                                Optional.ofNullable(message.getMedia())
                                        .map(ChatMedia::getThumbnail)
                                        .map(Media::getPath)
                                        .map(path -> ImageRequestBuilder.newBuilderWithSource(Uri.parse(path)).build())
                                        .executeIfPresent(request -> {
                                            builder
                                                    .setTicker(app.getString(R.string.chat_act_image))
                                                    .setContentText(String.format("%s : %s", message.getSlot().getNick(), app.getString(R.string.chat_act_image)));
                                            Fresco.getImagePipeline()
                                                    .fetchDecodedImage(
                                                            request,
                                                            null
                                                    )
                                                    .subscribe(
                                                            new BaseBitmapDataSubscriber() {
                                                                @Override
                                                                protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                                                                    // The big picture is attached only when a usable
                                                                    // bitmap arrives; the notification is posted either
                                                                    // way.
                                                                    Optional.ofNullable(bitmap)
                                                                            .filterNot(Bitmap::isRecycled)
                                                                            .map(b ->
                                                                                    new NotificationCompat.BigPictureStyle()
                                                                                            .bigLargeIcon(null)
                                                                                            .bigPicture(b)
                                                                            )
                                                                            .ifPresent(builder::setStyle);
                                                                    notificationManager.notify(6654, builder.build());
                                                                }

                                                                @Override
                                                                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                                                                    // A failed thumbnail load still posts the
                                                                    // notification, without the picture.
                                                                    notificationManager.notify(6654, builder.build());
                                                                }
                                                            },
                                                            UiThreadImmediateExecutorService.getInstance()
                                                    );
                                        })
                                        .executeIfAbsent(() -> {
                                            builder
                                                    .setTicker(message.getMessage())
                                                    .setContentText(String.format("%s : %s", message.getSlot().getNick(), message.getMessage()))
                                                    .setStyle(
                                                            new NotificationCompat.BigTextStyle()
                                                                    .bigText(String.format("%s : %s", message.getSlot().getNick(), message.getMessage()))
                                                    );
                                            notificationManager.notify(6654, builder.build());
                                        });
                            }

                            @Override
                            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

                            }
                        },
                        UiThreadImmediateExecutorService.getInstance()
                );
    }
}
