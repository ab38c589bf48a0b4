/*
 * load fills the message adapter from every TalkRoom in the default Realm and shows that list,
 * then fetches the idol's members asynchronously into the member adapter. onTeachClick and search
 * switch to the member and search lists. shownList records which list is on screen, so back
 * returns to the message list before it closes the screen. Tapping an item in any list creates a
 * room for a member that has none and opens TalkActivity for that member id. init and all three
 * adapter setters must run before load, and onDestroy cancels the member request and drops the
 * view.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.TalkActivity_;
import com.ixravex.melvora.activity.adapter.IdolListAdapter;
import com.ixravex.melvora.activity.presenter.TalkRoomAddPresenter;
import com.ixravex.melvora.activity.view.TalkRoomAddView;
import com.ixravex.melvora.fragment.model.IdolSelectModel;
import com.ixravex.melvora.fragment.model.IdolSelectModel_;
import com.ixravex.melvora.model.IdolMember;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.util.PrefUtil;
import com.ixravex.melvora.util.PrefUtil_;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.realm.Realm;

/**
 * Presenter of the older add-talk-room screen. The list shows the talk rooms there are; the search
 * button switches to the members of the user's idol (from the idol API), and the search field
 * filters them. Picking a member makes its room in Realm if it has none, then opens the talk.
 */
public class TalkRoomManager implements TalkRoomAddPresenter {

    /**
     * Values of shownList. onBackPressed tells only LIST_MESSAGES apart, and the other two both
     * lead back to the message list.
     */
    private static final int LIST_MESSAGES = 0;
    private static final int LIST_MEMBERS = 1;
    private static final int LIST_SEARCH = 2;

    private final Context context;
    private final IdolSelectModel idolSelectModel;
    private final PrefUtil prefUtil;
    private TalkRoomAddView view;
    private IdolListAdapter messageAdapter;
    private IdolListAdapter memberAdapter;
    private IdolListAdapter searchAdapter;
    /**
     * The member request started by load; onDestroy cancels it.
     */
    private Disposable membersDisposable;
    private int shownList = LIST_MESSAGES;

    private TalkRoomManager(Context context) {
        this.context = context;
        this.idolSelectModel = IdolSelectModel_.getInstance_(context);
        this.prefUtil = PrefUtil_.getInstance_(context);
    }

    /**
     * Each call builds a new manager with its own state.
     */
    public static TalkRoomManager getInstance(Context context) {
        return new TalkRoomManager(context);
    }

    @Override
    public void init(TalkRoomAddView view, LinearLayoutManager layoutManager) {
        this.view = view;
    }

    @Override
    public void setMessageAdapter(IdolListAdapter adapterModel, IdolListAdapter adapterView) {
        // Only the first adapter argument is kept, here and in the two setters below.
        this.messageAdapter = adapterModel;
    }

    @Override
    public void setMemberAdapter(IdolListAdapter adapterModel, IdolListAdapter adapterView) {
        this.memberAdapter = adapterModel;
    }

    @Override
    public void setSearchAdapter(IdolListAdapter adapterModel, IdolListAdapter adapterView) {
        this.searchAdapter = adapterModel;
    }

    @Override
    public void load() {
        view.setTeachImage(R.drawable.icon_talk_room_add_search);
        view.setSendImage(R.drawable.icon_talk_room_add_send);
        // The rooms are copied into plain items before realm.close(), because Realm results cannot
        // be read once their instance is closed; items built here carry room = true.
        List<IdolListAdapter.IdolItem> rooms = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        for (TalkRoom room : realm.where(TalkRoom.class).findAll()) {
            rooms.add(new IdolListAdapter.IdolItem(room.getMemberId(), room.getName(), true));
        }
        realm.close();
        messageAdapter.setItems(rooms);
        // The message list is shown before the member request starts, so it appears even without
        // an idol or a network.
        showMessages();

        String idolId = prefUtil.getString("idolId");
        // With no stored idolId the member list stays empty and no spinner is shown.
        if (TextUtils.isEmpty(idolId)) {
            return;
        }
        view.setLoadingVisibility(View.VISIBLE);
        membersDisposable = idolSelectModel.idolGroup(idolId)
                .doAfterTerminate(() -> {
                    // Runs on success and on error alike; the view check covers a result that
                    // arrives after onDestroy.
                    if (view != null) view.setLoadingVisibility(View.GONE);
                })
                .subscribe(members -> {
                    List<IdolListAdapter.IdolItem> items = new ArrayList<>();
                    // An empty result gives an empty list. Member items carry room = false, which
                    // makes onItemClick create a room for them.
                    for (IdolMember member : members.orElse(new ArrayList<>())) {
                        items.add(new IdolListAdapter.IdolItem(member.getId(), member.getName(), false));
                    }
                    // Replaces the member items, so a search run before this point finds nothing.
                    memberAdapter.setItems(items);
                }, throwable -> {
                    if (view != null) view.toast(throwable.getMessage());
                });
    }

    @Override
    public void onListScrolled() {
        view.hideKeyboard();
    }

    @Override
    public void onTeachClick() {
        shownList = LIST_MEMBERS;
        // Clears the input so that a previous search term is gone when the member list appears.
        view.setMessageText("");
        view.showEditBar();
        view.showMemberList();
        view.scrollToTop();
    }

    @Override
    public void search(CharSequence text) {
        // The query is trimmed and lower-cased with the default locale, then matched as a
        // substring: "  Ann " becomes "ann" and matches "Joanna". An empty query matches every
        // member that has a name, and members without a name never match.
        String query = text.toString().trim().toLowerCase();
        List<IdolListAdapter.IdolItem> found = new ArrayList<>();
        for (IdolListAdapter.IdolItem item : memberAdapter.getItems()) {
            if (item.name != null && item.name.toLowerCase().contains(query)) {
                found.add(item);
            }
        }
        searchAdapter.setItems(found);
        shownList = LIST_SEARCH;
        view.showSearchList();
        view.scrollToTop();
    }

    @Override
    public void onItemClick(IdolListAdapter.IdolItem item) {
        // Items from the room list already have a room; member items may have one too, and addRoom
        // checks for it.
        if (!item.room) {
            addRoom(item);
        }
        // The talk opens by member id whether or not a room had to be made, and this screen then
        // closes.
        view.startActivity(TalkActivity_.intent(context).memberId(item.id).get());
        view.finish();
    }

    @Override
    public void onSearchItemClick(IdolListAdapter.IdolItem item) {
        onItemClick(item);
    }

    @Override
    public void onBackPressed() {
        // From the member or search list, back returns to the rooms instead of closing the screen.
        if (shownList == LIST_MESSAGES) {
            view.finish();
        } else {
            showMessages();
        }
    }

    @Override
    public void onDestroy() {
        if (membersDisposable != null) {
            membersDisposable.dispose();
        }
        view = null;
    }

    private void showMessages() {
        shownList = LIST_MESSAGES;
        view.hideKeyboard();
        view.showDefaultBar();
        view.showMessageList();
    }

    /**
     * Makes the member's room as TalkRoomCreateActivity makes a room, unless it exists already.
     */
    private void addRoom(IdolListAdapter.IdolItem item) {
        Realm realm = Realm.getDefaultInstance();
        // Checked first because Realm throws when asked to create an object whose primary key is
        // already taken.
        if (realm.where(TalkRoom.class).equalTo("memberId", item.id).findFirst() == null) {
            realm.executeTransaction(mRealm -> {
                // item.id becomes the primary key value. The idol id, call name and theme come
                // from preferences, and the remaining fields get fixed defaults.
                TalkRoom room = mRealm.createObject(TalkRoom.class, item.id);
                room.setIdolId(prefUtil.getString("idolId"));
                room.setIcon("");
                room.setName(item.name);
                room.setMain(false);
                room.setSeontalk(true);
                room.setBackground("");
                room.setStatus("");
                room.setCallname(prefUtil.getString("userName"));
                room.setTheme(prefUtil.getInt("messageForm"));
                room.setLanguage(0);
            });
        }
        realm.close();
    }
}
