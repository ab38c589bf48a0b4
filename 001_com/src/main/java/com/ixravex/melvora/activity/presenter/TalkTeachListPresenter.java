/*
 * Declares the contract for a presenter listing TalkTeach entries. It is given a name and an
 * adapter pair, then handles scrolling, item selection, confirm, delete and back press.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.adapter.model.TalkTeachListAdapterModel;
import com.ixravex.melvora.activity.adapter.view.TalkTeachListAdapterView;
import com.ixravex.melvora.activity.view.TalkTeachListView;
import com.ixravex.melvora.model.talk.TalkTeach;

public interface TalkTeachListPresenter extends BasePresenter<TalkTeachListView> {

    void setExtra(String name);

    void setAdapter(TalkTeachListAdapterView adapterView, TalkTeachListAdapterModel adapterModel);

    /**
     * Takes only the first visible position, unlike the talk list contract, which also passes a
     * total count.
     */
    void onScrolled(int firstVisibleItemPosition);

    void onItemClick(TalkTeach item);

    void onConfirmClick();

    void onDeleteClick();

    void onBackPressed();
}
