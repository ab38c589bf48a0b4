/*
 * Needs calls in order: `getInstance`, `init`, the three list setters, then `load(true)`.
 * `shownList` records which list is visible; it decides whether a click loads members or picks
 * one, and whether back leaves the screen. Group pages build up in `groups`, guarded by
 * `groupPage` and `isLoading`. Every model call is an Rx stream added to `disposables`.
 * `onDestroy` disposes them and nulls `view`, so callbacks check `view` before using it.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.InitDescriptionActivity_;
import com.ixravex.melvora.activity.adapter.IdolListAdapter;
import com.ixravex.melvora.activity.view.IdolSelectView;
import com.ixravex.melvora.fragment.model.IdolSelectModel;
import com.ixravex.melvora.fragment.model.IdolSelectModel_;
import com.ixravex.melvora.model.IdolGroup;
import com.ixravex.melvora.model.IdolMember;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.service.CheckService_;
import com.ixravex.melvora.util.PrefUtil;
import com.ixravex.melvora.util.PrefUtil_;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter of the older idol select screen, on the idol API of the current one. The primary list
 * holds idol groups, the secondary one the members of the picked group, the tertiary one search
 * results. Picking a member, or typing an own idol with a gender, stores the idol as the current
 * first run does and goes on to the description.
 */
public class IdolSelectPresenter {

    /**
     * Values of `shownList`: groups, a group's members, search results.
     */
    private static final int LIST_GROUPS = 0;
    private static final int LIST_MEMBERS = 1;
    private static final int LIST_SEARCH = 2;
    /**
     * Fixed id stored as both `idolId` and `memberId` for an idol the user types in.
     */
    private static final String USER_CUSTOM_IDOL_ID = "2a42b3e2848647dea4274ab20bff1559";

    private final Context context;
    private final IdolSelectModel model;
    private final PrefUtil prefUtil;
    /**
     * Collects every subscription so `onDestroy` can stop them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private IdolSelectView view;
    private IdolListAdapter groupAdapter;
    private IdolListAdapter memberAdapter;
    private IdolListAdapter searchAdapter;
    private final List<IdolListAdapter.IdolItem> groups = new ArrayList<>();
    /**
     * Set by `loadMembers`; `selectMember` reads it for `idolId` and `idolName`.
     */
    private IdolListAdapter.IdolItem selectedGroup;
    private int shownList = LIST_GROUPS;
    /**
     * Pages already added; requests ask for `groupPage + 1`, so the first request is page 1.
     */
    private int groupPage = 0;
    /**
     * Prevents overlapping page requests when `load(false)` is called repeatedly.
     */
    private boolean isLoading = false;
    /**
     * Null until a gender button is tapped, then "f" or "m"; only a typed idol needs it.
     */
    private String gender;

    private IdolSelectPresenter(Context context) {
        this.context = context;
        this.model = IdolSelectModel_.getInstance_(context);
        this.prefUtil = PrefUtil_.getInstance_(context);
    }

    public static IdolSelectPresenter getInstance(Context context) {
        return new IdolSelectPresenter(context);
    }

    public void init(IdolSelectView view, LinearLayoutManager layoutManager) {
        // `view` must be set here before any other call, since every method uses it.
        this.view = view;
    }

    public void setPrimary(IdolListAdapter adapterModel, IdolListAdapter adapterView) {
        this.groupAdapter = adapterModel;
    }

    public void setSecondary(IdolListAdapter adapterModel, IdolListAdapter adapterView) {
        this.memberAdapter = adapterModel;
    }

    public void setTertiary(IdolListAdapter adapterModel, IdolListAdapter adapterView) {
        this.searchAdapter = adapterModel;
    }

    /**
     * first sets the screen up and loads the first page of groups; otherwise the next page is
     * added to the list.
     */
    public void load(boolean first) {
        if (first) {
            view.setProgress(0.75f);
            view.setTitleText(context.getString(R.string.v3c_idol_select_title));
            view.setSubtitleText(context.getString(R.string.v3c_idol_select_subtitle));
            view.setHintText(context.getString(R.string.v3c_idol_select_own));
            view.setFirstImage(R.drawable.icon_search);
            view.setSecondImage(R.drawable.icon_empty);
            showGender();
            // Clearing the list and the page count makes a first load restart from page 1.
            groups.clear();
            groupPage = 0;
            view.showHeader();
            view.showContent();
            view.showPrimaryList();
        }
        // A call made while a page is loading is dropped, although the setup above has already
        // run.
        if (isLoading) return;
        isLoading = true;
        view.setLoadingVisibility(View.VISIBLE);
        disposables.add(model.idolGroups(groupPage + 1)
                .doAfterTerminate(() -> {
                    isLoading = false;
                    if (view != null) view.setLoadingVisibility(View.GONE);
                })
                .subscribe(response -> response.ifPresent(list -> {
                    // The page is counted only when data arrives. From 0 it requests 1 and becomes
                    // 1, so the next request is 2; a failed page is asked again.
                    groupPage++;
                    // A null list appends nothing, but the adapter is still updated.
                    for (IdolGroup group : list.getList() == null ? new ArrayList<IdolGroup>() : groupsOf(list.getList())) {
                        groups.add(new IdolListAdapter.IdolItem(group.getId(), group.getName(), false));
                    }
                    // The whole accumulated list is passed on each page, not just the new part.
                    groupAdapter.setItems(groups);
                }), throwable -> {
                    if (view != null) view.toast(throwable.getMessage());
                }));
    }

    /**
     * Flattens the groups of all responses in order, skipping null group lists; responses with 2
     * and 3 groups give 5.
     */
    private static List<IdolGroup> groupsOf(List<com.ixravex.melvora.model.response.IdolResponse> responses) {
        List<IdolGroup> all = new ArrayList<>();
        for (com.ixravex.melvora.model.response.IdolResponse response : responses) {
            if (response.getGroups() != null) all.addAll(response.getGroups());
        }
        return all;
    }

    public void onScrolled() {
        view.updateHeaderPosition();
    }

    public void onItemClick(IdolListAdapter.IdolItem item) {
        // In the member list a click picks that member; in the group or search list it opens that
        // group's members.
        if (shownList == LIST_MEMBERS) {
            selectMember(item);
        } else {
            loadMembers(item);
        }
    }

    public void onTertiaryItemClick(IdolListAdapter.IdolItem item) {
        loadMembers(item);
    }

    public void search(CharSequence text) {
        // Trimmed; an empty word returns to the group list with no request.
        String word = text.toString().trim();
        view.hideKeyboard();
        if (TextUtils.isEmpty(word)) {
            showGroups();
            return;
        }
        view.setLoadingVisibility(View.VISIBLE);
        // Only the first page of results is requested; search has no paging.
        disposables.add(model.searchIdolGroups(1, word)
                .doAfterTerminate(() -> {
                    if (view != null) view.setLoadingVisibility(View.GONE);
                })
                .subscribe(response -> response.ifPresent(list -> {
                    List<IdolListAdapter.IdolItem> found = new ArrayList<>();
                    for (IdolGroup group : groupsOf(list.getList() == null ? new ArrayList<>() : list.getList())) {
                        found.add(new IdolListAdapter.IdolItem(group.getId(), group.getName(), false));
                    }
                    searchAdapter.setItems(found);
                    // The search list counts as shown only once results arrive.
                    shownList = LIST_SEARCH;
                    view.showTertiaryList();
                    view.scrollToTop();
                }), throwable -> {
                    if (view != null) view.toast(throwable.getMessage());
                }));
    }

    public void openSearch() {
        view.showSearchResult();
    }

    public void closeSearch() {
        view.showContent();
        showGroups();
    }

    public void clearSearch() {
        view.setSearchText("");
        showGroups();
    }

    public void openInput() {
        view.setInputText("");
        view.showResult();
    }

    public void closeInput() {
        view.hideKeyboard();
        view.showHeader();
    }

    public void onGenderClick(boolean female) {
        // Anything but female is stored as "m".
        gender = female ? "f" : "m";
        showGender();
    }

    /**
     * An own idol, as the current first run stores one: the fixed custom id with the typed name.
     */
    public void submitInput(CharSequence text) {
        String name = text.toString().trim();
        if (TextUtils.isEmpty(name)) {
            view.toast(R.string.v3c_idol_select_own_name_empty);
            return;
        }
        // The typed idol needs a gender; a member picked from the list does not.
        if (gender == null) {
            view.toast(R.string.v3c_idol_select_own_gender_empty);
            return;
        }
        prefUtil.setString("idolId", USER_CUSTOM_IDOL_ID);
        prefUtil.setString("idolName", name);
        prefUtil.setString("memberId", USER_CUSTOM_IDOL_ID);
        prefUtil.setString("memberName", name);
        prefUtil.setString("memberGender", gender);
        // Balloon name is the name plus a heart (U+2665), e.g. "abc" gives "abc♥".
        prefUtil.setString("wordBalloonName", String.format("%s\u2665", name));
        storeIdol();
    }

    public void next() {
        // Opens the description screen and closes this one, so back does not return here.
        view.startActivity(InitDescriptionActivity_.intent(context).get());
        view.finish();
    }

    public void onBackPressed() {
        // Back from the member or search list returns to groups; from groups it leaves the screen.
        if (shownList == LIST_GROUPS) {
            view.finish();
        } else {
            showGroups();
        }
    }

    public void onKeyboardShown() {
        view.resetHeaderPosition();
    }

    public void onKeyboardHidden() {
    }

    public void onDestroy() {
        // Disposing stops pending callbacks, and the null view guards any that still run.
        disposables.dispose();
        view = null;
    }

    private void showGroups() {
        shownList = LIST_GROUPS;
        view.showPrimaryList();
        view.scrollToTop();
    }

    private void showGender() {
        // With no gender, both sides show their unselected images and colors.
        boolean female = "f".equals(gender);
        boolean male = "m".equals(gender);
        view.setThirdImage(female ? R.drawable.icon_tuto_girl_p : R.drawable.icon_tuto_girl_n);
        view.setFourthImage(male ? R.drawable.icon_tuto_boy_p : R.drawable.icon_tuto_boy_n);
        view.setFifthImage(female ? R.drawable.checkbox_tuto_girl_p : R.drawable.checkbox_n);
        view.setSixthImage(male ? R.drawable.checkbox_tuto_boy_p : R.drawable.checkbox_n);
        view.setActionTextColor(ContextCompat.getColor(context, female ? R.color.main_color : R.color.discrip_color));
        view.setSecondaryActionTextColor(ContextCompat.getColor(context, male ? R.color.main_color : R.color.discrip_color));
    }

    private void loadMembers(IdolListAdapter.IdolItem group) {
        // A blank id is ignored, so `selectedGroup` keeps its earlier value.
        if (group == null || TextUtils.isEmpty(group.id)) return;
        selectedGroup = group;
        view.setLoadingVisibility(View.VISIBLE);
        disposables.add(model.idolGroup(group.id)
                .doAfterTerminate(() -> {
                    if (view != null) view.setLoadingVisibility(View.GONE);
                })
                .subscribe(response -> {
                    List<IdolListAdapter.IdolItem> members = new ArrayList<>();
                    // An empty response still switches to the member list, which is then empty.
                    for (IdolMember member : response.orElse(new ArrayList<>())) {
                        members.add(new IdolListAdapter.IdolItem(member.getId(), member.getName(), false));
                    }
                    memberAdapter.setItems(members);
                    // Set only after members arrive, which keeps `selectedGroup` non-null whenever
                    // `selectMember` runs.
                    shownList = LIST_MEMBERS;
                    view.showSecondaryList();
                    view.scrollToTop();
                }, throwable -> {
                    if (view != null) view.toast(throwable.getMessage());
                }));
    }

    private void selectMember(IdolListAdapter.IdolItem member) {
        if (member == null || TextUtils.isEmpty(member.id)) return;
        prefUtil.setString("idolId", selectedGroup.id);
        prefUtil.setString("idolName", selectedGroup.name);
        prefUtil.setString("memberId", member.id);
        prefUtil.setString("memberName", member.name);
        // A picked member stores no `memberGender`, unlike a typed idol.
        prefUtil.setString("wordBalloonName", String.format("%s\u2665", member.name));
        storeIdol();
    }

    private void storeIdol() {
        // Updates or creates the main talk room and starts `CheckService_` with `setIdol`, then
        // goes on to the description screen.
        TalkRoom.updateOrCreateMainRoom(context);
        CheckService_.intent(context).setIdol().start();
        next();
    }
}
