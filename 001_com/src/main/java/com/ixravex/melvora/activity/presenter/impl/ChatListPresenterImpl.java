/*
 * Drives the chat room list screen. On init it asks the model whether chat may start, and only
 * after a positive answer attaches a Firebase listener on "roleplay/room" that rebuilds the
 * adapter from each snapshot. A room can be chosen by a tap or by a view intent carrying a
 * room_id. Either way the room is stored and the member picker is opened for a result, and the
 * picked member plus the stored room go to the model's enter call, which opens the chat screen.
 * isChecking and isLoading keep start checks and entry requests from overlapping, and onDestroy
 * detaches the room listener.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.ChatActivity_;
import com.ixravex.melvora.activity.ChatConfigActivity_;
import com.ixravex.melvora.activity.ChatCreateActivity_;
import com.ixravex.melvora.activity.ChatDescriptionActivity_;
import com.ixravex.melvora.activity.ChatMemberSelectActivity_;
import com.ixravex.melvora.activity.adapter.model.ChatListAdapterModel;
import com.ixravex.melvora.activity.adapter.view.ChatListAdapterView;
import com.ixravex.melvora.activity.model.ChatListModel;
import com.ixravex.melvora.activity.presenter.ChatListPresenter;
import com.ixravex.melvora.activity.view.ChatListView;
import com.ixravex.melvora.model.chat.ChatMember;
import com.ixravex.melvora.model.chat.ChatRoom;
import com.ixravex.melvora.model.chat.CheckStart;
import com.ixravex.melvora.util.LogUtil;

public class ChatListPresenterImpl extends BasePresenterImpl<ChatListView> implements ChatListPresenter {
    /**
     * Filled in by the generated subclass's init_, not by this class.
     */
    ChatListModel model;

    private ChatListAdapterView adapterView;
    private ChatListAdapterModel adapterModel;

    /**
     * True while the checkChatStart request runs; doAfterTerminate resets it, and setIntent reads
     * it to postpone deep-link handling.
     */
    private boolean isChecking;
    /**
     * True while an enterChatRoom request runs; every click handler that starts navigation returns
     * early while it is set.
     */
    private boolean isLoading;

    /**
     * Last intent handed in through setIntent; checkIntent reads it, possibly later, once the
     * start check has succeeded.
     */
    private Intent intent;
    /**
     * Room to enter, set by a list tap or a deep link; enter needs both this and member to be
     * non-null.
     */
    private ChatRoom room;
    private ChatMember member;

    /**
     * Stays null until checkStart learns chat may start, so setIntent and onDestroy use null to
     * mean the listener was never attached.
     */
    private DatabaseReference roomRef;

    private ValueEventListener roomListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            LogUtil.e("ChatListPresenterImpl", "onDataChange : " + dataSnapshot);

            // Each snapshot holds the whole room list rather than a change, so the old items are
            // cleared first; without this every update would duplicate all rooms.
            adapterModel.clear();

            Stream.ofNullable(dataSnapshot.getChildren())
                    .map(new Function<DataSnapshot, ChatRoom>() {
                        @Override
                        public ChatRoom apply(DataSnapshot o) {
                            // A child whose value maps to null is dropped by the withoutNulls
                            // step, so the adapter only gets real rooms.
                            return o.getValue(ChatRoom.class);
                        }
                    })
                    .withoutNulls()
                    .forEach(new Consumer<ChatRoom>() {
                        @Override
                        public void accept(ChatRoom t) {
                            adapterModel.add(t);
                        }
                    });

            adapterView.notifyDataSetChanged();

            view.setLoadingVisibility(View.GONE);
            // Decided after the refill: 0 rooms shows the empty layout, while 3 rooms hides it.
            view.setEmptyLayoutVisibility(adapterModel.getItemSize() > 0 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onCancelled(DatabaseError error) {
            // The error is only logged; the list keeps whatever it last showed.
            LogUtil.e("ChatListPresenterImpl", "onCancelled:" + error.getMessage());
        }
    };

    @Override
    public void setView(ChatListView view) {
        this.view = view;
    }

    @Override
    public void setIntent(Intent intent) {
        this.intent = intent;

        // Before the start check has attached the listener, or while it is still running, the
        // intent is only stored; checkStart calls checkIntent itself on success, so the link is
        // handled then.
        if (roomRef == null || isChecking) {
            return;
        }

        checkIntent();
    }

    @Override
    public void setAdapter(ChatListAdapterView adapterView, ChatListAdapterModel adapterModel) {
        this.adapterView = adapterView;
        this.adapterModel = adapterModel;
    }

    @Override
    public void onInit() {
        view.setToolbarTitle(R.string.chat_list_act_title);
        checkStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // roomRef is null when chat never started, so there is nothing to detach; removing the
        // listener stops snapshots from reaching a destroyed view.
        if (roomRef != null) {
            roomRef.removeEventListener(roomListener);
        }
    }

    @Override
    public void onAddClick() {
        if (isLoading) {
            return;
        }

        view.startActivity(ChatCreateActivity_.intent(app).get());
    }

    @Override
    public void onEmptyStartClick() {
        if (isLoading) {
            return;
        }

        view.startActivity(ChatCreateActivity_.intent(app).get());
    }

    @Override
    public void onItemClick(ChatRoom chatRoom) {
        if (isLoading) {
            return;
        }

        // Kept in the field because the picked member arrives later, in onMemberResult, which then
        // calls enter with both.
        room = chatRoom;
        view.startActivityForResult(ChatMemberSelectActivity_.intent(app).type(2).get(), 1);
    }

    @Override
    public void onMemberResult(int resultCode, ChatMember member) {
        // A cancelled pick leaves the stored room in place but enters nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        this.member = member;
        enter();
    }

    @Override
    public void onConfigClick() {
        view.startActivity(ChatConfigActivity_.intent(app).get());
    }

    /**
     * Acts only on an ACTION_VIEW intent whose URI has scheme "melvora", host "roleplay" and a
     * non-empty room_id query value. For room_id "abc" it builds a room with id "abc" and opens
     * the member picker. Any other intent, or one without the parameter, does nothing.
     */
    private void checkIntent() {
        Optional.ofNullable(intent)
                .filter(new Predicate<Intent>() {
                    @Override
                    public boolean test(Intent intent) {
                        return Intent.ACTION_VIEW.equals(intent.getAction());
                    }
                })
                .map(new Function<Intent, Uri>() {
                    @Override
                    public Uri apply(Intent o) {
                        return o.getData();
                    }
                })
                .filter(new Predicate<Uri>() {
                    @Override
                    public boolean test(Uri uri) {
                        return "melvora".equals(uri.getScheme()) &&
                                "roleplay".equals(uri.getHost());
                    }
                })
                .map(new Function<Uri, String>() {
                    @Override
                    public String apply(Uri uri) {
                        return uri.getQueryParameter("room_id");
                    }
                })
                .filterNot(TextUtils::isEmpty)
                .ifPresent(new Consumer<String>() {
                    @Override
                    public void accept(String roomId) {
                        // Only the id is set because enter sends nothing but room.getId() to the
                        // model.
                        room = new ChatRoom();
                        room.setId(roomId);

                        view.startActivityForResult(ChatMemberSelectActivity_.intent(app).type(2).get(), 1);
                    }
                });
    }

    private void checkStart() {
        // Prevents a second start check, for example from repeated onInit calls, while one is
        // still in flight.
        if (isChecking) {
            return;
        }

        isChecking = true;
        view.setLoadingVisibility(View.VISIBLE);
        // An empty Optional result changes nothing apart from clearing isChecking.
        addDisposable(model.checkChatStart()
                .doAfterTerminate(() -> isChecking = false)
                .subscribe(new io.reactivex.functions.Consumer<Optional<CheckStart>>() {
                    @Override
                    public void accept(Optional<CheckStart> optional) {
                        optional.ifPresent(new Consumer<CheckStart>() {
                            @Override
                            public void accept(CheckStart checkStart) {
                                // A started chat gets the live room listener and then any pending
                                // deep link; otherwise the description screen is opened and this
                                // screen is closed.
                                if (checkStart.isStart()) {
                                    roomRef = FirebaseDatabase.getInstance().getReference("roleplay").child("room");
                                    roomRef.addValueEventListener(roomListener);

                                    checkIntent();
                                } else {
                                    view.startActivity(ChatDescriptionActivity_.intent(app).get());
                                    view.finish();
                                }
                            }
                        });
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // A failed check is reported and the screen is closed, since the list
                        // cannot be used without it.
                        onApiFail(e);
                        view.finish();
                    }
                }));
    }

    private void enter() {
        // Both the room and the picked member must be present, so a result arriving with no room
        // chosen is ignored.
        if (room == null || member == null) {
            return;
        }

        if (isLoading) {
            return;
        }

        isLoading = true;
        view.setLoadingVisibility(View.VISIBLE);
        addDisposable(model.enterChatRoom(member.getId(), room.getId())
                .doAfterTerminate(() -> {
                    isLoading = false;
                    view.setLoadingVisibility(View.GONE);
                })
                .subscribe(new io.reactivex.functions.Consumer<Optional<ChatRoom>>() {
                    @Override
                    public void accept(Optional<ChatRoom> optional) {
                        optional.ifPresent(new Consumer<ChatRoom>() {
                            @Override
                            public void accept(ChatRoom room) {
                                // The chat screen gets the room returned by the server, not the
                                // id-only room stored in the field.
                                view.startActivity(ChatActivity_.intent(app).room(room).get());
                            }
                        });
                    }
                }, this::onApiFail));
    }
}
