/*
 * Runs a picker screen with three lists: a paged list of groups under label headers, a paged list
 * of search results, and the member list of one chosen group. onInit and onScrolled pull group or
 * search pages through the model. Each kind is guarded by a loading flag and a done flag, and its
 * page counter is raised before the request and lowered again on error, so a retry asks for the
 * same page. A group click loads that group's members and switches the view to the member list;
 * back returns to the search or group list according to isSearch. A member click starts the
 * LockerCampaignService_ update and hands the stored group and member to the view. The view and
 * all three adapters must be set before onInit, because the loaders use them without checks.
 */
package com.ixravex.melvora.fragment.presenter.impl;

import android.text.TextUtils;
import android.view.View;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.impl.BasePresenterImpl;
import com.ixravex.melvora.fragment.adapter.model.IdolSelectAdapterModel;
import com.ixravex.melvora.fragment.adapter.view.IdolSelectAdapterView;
import com.ixravex.melvora.fragment.model.IdolSelectModel;
import com.ixravex.melvora.fragment.presenter.IdolSelectPresenter;
import com.ixravex.melvora.fragment.view.IdolSelectView;
import com.ixravex.melvora.model.IdolGroup;
import com.ixravex.melvora.model.IdolMember;
import com.ixravex.melvora.model.IdolSelect;
import com.ixravex.melvora.model.response.IdolResponse;
import com.ixravex.melvora.service.LockerCampaignService_;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;

public class IdolSelectPresenterImpl extends BasePresenterImpl<IdolSelectView> implements IdolSelectPresenter {
    /**
     * Package-private so that IdolSelectPresenterImpl_ can assign it in its init_.
     */
    IdolSelectModel model;

    private IdolSelectView view;

    private IdolSelectAdapterView groupAdapterView;
    private IdolSelectAdapterModel groupAdapterModel;

    private IdolSelectAdapterView searchAdapterView;
    private IdolSelectAdapterModel searchAdapterModel;

    private IdolSelectAdapterView memberAdapterView;
    private IdolSelectAdapterModel memberAdapterModel;

    /**
     * True once a search has returned results. While true, scrolling pages the search list
     * instead of the group list.
     */
    private boolean isSearch = false;

    /**
     * True while the group or search list is on screen and false while the member list is shown.
     * onBackPressed uses it to decide whether it handles back at all.
     */
    private boolean isGroup = true;

    /**
     * Last group page requested. At 0 nothing has loaded yet, and only then is the loading
     * indicator shown. The first request asks for page 1 because the counter is pre-incremented.
     */
    private int groupPage = 0;
    /**
     * onSearchAction sets this to 0 before each new query, so the first search request always asks
     * for page 1. The initial 1 is never sent, because searchGroups only runs after
     * onSearchAction.
     */
    private int searchPage = 1;
    private String searchText = "";

    private boolean isLoading = false;
    /**
     * Set once a page returns fewer groups than the response's count. After that, loadGroups and
     * onScrolled stop asking for more group pages.
     */
    private boolean isLoadingDone = false;
    /**
     * Kept so that cancelAll can dispose an in-flight group request.
     */
    private Disposable groupsDisposable;

    private boolean isSearchLoading = false;
    private boolean isSearchLoadingDone = false;
    private Disposable searchDisposable;

    private boolean isMemberLoading = false;
    private Disposable membersDisposable;
    /**
     * Recorded on a group click and passed to setComplete together with the clicked member.
     */
    private IdolGroup selectedGroup;

    @Override
    public void setView(IdolSelectView view) {
        this.view = view;
    }

    @Override
    public void setGroupAdapter(IdolSelectAdapterView groupAdapterView, IdolSelectAdapterModel groupAdapterModel) {
        this.groupAdapterView = groupAdapterView;
        this.groupAdapterModel = groupAdapterModel;
    }

    @Override
    public void setSearchAdapter(IdolSelectAdapterView searchAdapterView, IdolSelectAdapterModel searchAdapterModel) {
        this.searchAdapterView = searchAdapterView;
        this.searchAdapterModel = searchAdapterModel;
    }

    @Override
    public void setMemberAdapter(IdolSelectAdapterView memberAdapterView, IdolSelectAdapterModel memberAdapterModel) {
        this.memberAdapterView = memberAdapterView;
        this.memberAdapterModel = memberAdapterModel;
    }

    @Override
    public void onInit() {
        loadGroups();
    }

    @Override
    public void onScrolled(int lastVisibleItemPosition, int itemCount) {
        // Scroll events are ignored while the active list's request is running or its last page
        // has arrived.
        if (isSearch && (isSearchLoading || isSearchLoadingDone)) return;
        if (!isSearch && (isLoading || isLoadingDone)) return;

        // Load the next page when the list is scrolled near its end
        if (lastVisibleItemPosition + 2 > itemCount) {
            // A page is requested only when the last or second-to-last item is visible. For
            // example, with itemCount 20, position 19 gives 21 > 20 and triggers a load, while
            // position 18 gives 20 and does not.
            if (isSearch) {
                searchGroups();
            } else {
                loadGroups();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the caller when a group or search list is
        // already shown.
        if (isGroup) return false;

        isGroup = true;
        if (isSearch) {
            view.setSearchAdapter();
        } else {
            view.setGroupAdapter();
        }
        // The pending member request is disposed so that a late result cannot switch the screen
        // back to the member list.
        Optional.ofNullable(membersDisposable).ifPresent(Disposable::dispose);
        scrollToTop();

        return true;
    }

    @Override
    public void onGroupItemClick(IdolSelect item) {
        // Nulls, items that are not IdolGroup, and groups with an empty id are ignored.
        Optional.ofNullable(item)
                .select(IdolGroup.class)
                .filterNot(group -> TextUtils.isEmpty(group.getId()))
                .ifPresent(group -> {
                    selectedGroup = group;
                    loadMembers(group);
                });
    }

    @Override
    public void onMemberItemClick(IdolSelect item) {
        Optional.ofNullable(item)
                .select(IdolMember.class)
                .filterNot(member -> TextUtils.isEmpty(member.getId()))
                .ifPresent(member -> {
                    LockerCampaignService_.intent(app).update().start();
                    view.setComplete(selectedGroup, member);
                });
    }

    @Override
    public void onSearchAction(String query) {
        // Disposing does not run doAfterTerminate, so the loading flags and the group page counter
        // are reset here by hand. Otherwise a cancelled page would stay marked as loading, and its
        // number would be skipped.
        cancelAll();
        if (isLoading) groupPage--;
        isLoading = false;
        isMemberLoading = false;

        searchText = query;
        view.hideKeyboard();

        // An empty query returns to the group list. The search adapter's old contents are left in
        // place.
        if (TextUtils.isEmpty(query)) {
            isGroup = true;
            isSearch = false;

            view.setGroupAdapter();
            scrollToTop();
            return;
        }

        isSearchLoading = false;
        isSearchLoadingDone = false;
        // Page 0 tells searchGroups that this is a first load. It then shows the loading
        // indicator, adds the header row and swaps in the search adapter.
        searchPage = 0;

        searchAdapterModel.clear();

        searchGroups();
    }

    private void loadGroups() {
        if (isLoading || isLoadingDone) return;

        isLoading = true;
        if (groupPage == 0) {
            view.setLoadingVisibility(View.VISIBLE);
        }

        // The page number is incremented before the call. doAfterTerminate clears the flag and
        // hides the indicator on both success and error.
        addDisposable(groupsDisposable = model.idolGroups(++groupPage)
                .doAfterTerminate(() -> {
                    isLoading = false;
                    view.setLoadingVisibility(View.GONE);
                })
                .subscribe(idolResponseList -> idolResponseList.ifPresent(r -> {
                    int groupCount = 0;

                    for (IdolResponse item : r.getList()) {
                        String label = item.getLabel();

                        // Add a label header unless the last item already belongs to this label
                        boolean first = true;
                        // A header is added unless the last item already has this label. For
                        // example, if page 1 ends with groups under label X and page 2 starts with
                        // X, no second header appears, and the first group of page 2 is not marked
                        // as first.
                        if (groupAdapterModel.getItemSize() == 0 || !groupAdapterModel.getItems().get(groupAdapterModel.getItemSize() - 1).getLabel().equals(label)) {
                            IdolSelect labelItem = new IdolGroup();
                            labelItem.setLabel(true);
                            labelItem.setName(label);
                            labelItem.setLabel(label);

                            groupAdapterModel.add(labelItem);
                        } else {
                            first = false;
                        }

                        // Only the first group placed directly after a new header gets
                        // firstFromLabel true.
                        for (IdolGroup group : item.getGroups()) {
                            group.setLabel(false);
                            group.setFirstFromLabel(first);
                            group.setLabel(label);

                            first = false;
                            groupAdapterModel.add(group);
                            groupCount++;
                        }
                    }

                    // A short page marks the end and hides the footer. A full page keeps the
                    // footer visible, because more pages are expected.
                    if (groupCount < r.getCount()) {
                        isLoadingDone = true;
                        groupAdapterModel.setFooterVisibility(View.GONE);
                    } else {
                        groupAdapterModel.setFooterVisibility(View.VISIBLE);
                    }

                    groupAdapterView.notifyDataSetChanged();
                }), e -> {
                    onApiFail(e);
                    // Undoes the pre-increment so the next scroll retries the same page.
                    groupPage--;
                })
        );
    }

    private void searchGroups() {
        if (isSearchLoading || isSearchLoadingDone) return;

        isSearchLoading = true;

        // Captured before the increment, because the lambdas below run later and searchPage will
        // have changed by then.
        final boolean firstLoad = (searchPage == 0);

        if (firstLoad) {
            view.setLoadingVisibility(View.VISIBLE);
        }

        addDisposable(searchDisposable = model.searchIdolGroups(++searchPage, searchText)
                .doAfterTerminate(() -> {
                    isSearchLoading = false;
                    view.setLoadingVisibility(View.GONE);
                })
                .subscribe(idolResponseList -> idolResponseList.ifPresent(r -> {
                    // Only the first page gets the header row, whose name is built from the query
                    // text.
                    if (firstLoad) {
                        IdolSelect firstItem = new IdolGroup();
                        firstItem.setLabel(true);
                        firstItem.setName(app.getString(R.string.idol_select_search_label, searchText));

                        searchAdapterModel.add(firstItem);
                    }

                    int groupCount = 0;
                    boolean first = true;

                    for (IdolResponse item : r.getList()) {
                        for (IdolGroup group : item.getGroups()) {
                            group.setLabel(false);
                            // Only the very first result of the first page is marked as first.
                            // Later pages mark none.
                            group.setFirstFromLabel((firstLoad && first));
                            first = false;

                            searchAdapterModel.add(group);
                            groupCount++;
                        }
                    }

                    if (groupCount < r.getCount()) {
                        isSearchLoadingDone = true;
                        searchAdapterModel.setFooterVisibility(View.GONE);
                    } else {
                        searchAdapterModel.setFooterVisibility(View.VISIBLE);
                    }

                    // An empty first page reports no results and clears the search box. isSearch
                    // and the shown adapter stay as they were.
                    if (firstLoad && r.getList().size() == 0) {
                        view.setResultEmpty();
                        view.setSearchEditText("");
                        view.hideKeyboard();
                    } else {
                        // Results exist, so later scrolls page the search list. The adapter swap
                        // and scroll to the top happen only on the first page.
                        isGroup = true;
                        isSearch = true;
                        if (firstLoad) {
                            view.setSearchAdapter();
                            scrollToTop();
                        }
                    }

                    searchAdapterView.notifyDataSetChanged();
                }), e -> {
                    onApiFail(e);
                    searchPage--;
                })
        );
    }

    private void loadMembers(IdolGroup group) {
        // Only one member load runs at a time. Further group clicks are dropped until it finishes.
        if (isMemberLoading) return;

        isMemberLoading = true;
        view.setLoadingVisibility(View.VISIBLE);
        // The footer is hidden and the list refreshed before the request, so the footer is not
        // shown while members load.
        memberAdapterModel.setFooterVisibility(View.GONE);
        memberAdapterView.notifyDataSetChanged();

        Optional.ofNullable(membersDisposable).ifPresent(Disposable::dispose);

        addDisposable(membersDisposable = model.idolGroup(group.getId())
                .doAfterTerminate(() -> {
                    isMemberLoading = false;
                    view.setLoadingVisibility(View.GONE);
                })
                .subscribe(members -> members.ifPresent(r -> {
                    // Each load replaces the whole member list, starting with a header row that
                    // carries the group's name.
                    memberAdapterModel.clear();

                    IdolSelect firstItem = new IdolGroup();
                    firstItem.setLabel(true);
                    firstItem.setName(group.getName());

                    memberAdapterModel.add(firstItem);

                    boolean first = true;
                    for (IdolMember idolMember : r) {
                        idolMember.setLabel(false);
                        idolMember.setFirstFromLabel(first);
                        first = false;

                        memberAdapterModel.add(idolMember);
                    }

                    // Clearing isGroup makes the next back press return to the previous list.
                    // Errors go to onApiFail and leave the current list shown.
                    isGroup = false;
                    view.setMemberAdapter();
                    scrollToTop();
                }), this::onApiFail)
        );
    }

    /**
     * Also hides the keyboard, so every list switch both resets the position and closes the
     * keyboard.
     */
    private void scrollToTop() {
        view.scrollToTop();
        view.hideKeyboard();
    }

    /**
     * Disposes whichever of the three requests exist and skips nulls. The loading flags are not
     * touched here.
     */
    private void cancelAll() {
        Stream.ofNullable(Arrays.asList(searchDisposable, groupsDisposable, membersDisposable))
                .withoutNulls()
                .forEach(Disposable::dispose);
    }
}
