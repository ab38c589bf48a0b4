/*
 * Presenter contract for IdolSelectView, which works with three lists, each given as an adapter
 * view and model pair: groups, search results and members. Scrolling reports the last visible
 * position and the item count, onBackPressed answers with a boolean, and group or member clicks
 * and a search query reach the presenter.
 */
package com.ixravex.melvora.fragment.presenter;

import com.ixravex.melvora.activity.presenter.BasePresenter;
import com.ixravex.melvora.fragment.adapter.model.IdolSelectAdapterModel;
import com.ixravex.melvora.fragment.adapter.view.IdolSelectAdapterView;
import com.ixravex.melvora.fragment.view.IdolSelectView;
import com.ixravex.melvora.model.IdolSelect;

public interface IdolSelectPresenter extends BasePresenter<IdolSelectView> {
    void setGroupAdapter(IdolSelectAdapterView groupAdapterView, IdolSelectAdapterModel groupAdapterModel);

    void setSearchAdapter(IdolSelectAdapterView searchAdapterView, IdolSelectAdapterModel searchAdapterModel);

    void setMemberAdapter(IdolSelectAdapterView memberAdapterView, IdolSelectAdapterModel memberAdapterModel);

    void onScrolled(int lastVisibleItemPosition, int itemCount);

    boolean onBackPressed();

    void onGroupItemClick(IdolSelect item);

    void onMemberItemClick(IdolSelect item);

    void onSearchAction(String query);
}
