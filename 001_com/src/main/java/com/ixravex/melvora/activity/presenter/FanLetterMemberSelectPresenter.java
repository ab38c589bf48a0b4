/*
 * Declares a presenter for picking members of an idol group: init gets the view, the group and the
 * members already chosen, and further calls cover the adapter, start, clicks on view holders and
 * completion.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.adapter.MemberSelectAdapter;
import com.ixravex.melvora.activity.view.FanLetterMemberSelectView;
import com.ixravex.melvora.model.IdolGroup;
import com.ixravex.melvora.model.IdolMember;

import java.util.List;

public interface FanLetterMemberSelectPresenter {

    void init(FanLetterMemberSelectView view, IdolGroup idolGroup, List<IdolMember> selectedMembers);

    void setAdapter(MemberSelectAdapter adapterModel, MemberSelectAdapter adapterView);

    void start();

    void onItemClick(MemberSelectAdapter.ViewHolder holder);

    void onCompleteClick();
}
