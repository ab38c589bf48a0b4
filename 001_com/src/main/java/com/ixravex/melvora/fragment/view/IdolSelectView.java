/*
 * Extends BaseView with calls to scroll, show loading, switch between group, member and search
 * adapters, and report an empty result or a chosen group and member.
 */
package com.ixravex.melvora.fragment.view;

import com.ixravex.melvora.activity.view.BaseView;
import com.ixravex.melvora.model.IdolGroup;
import com.ixravex.melvora.model.IdolMember;

public interface IdolSelectView extends BaseView {

    void scrollToTop();

    void setLoadingVisibility(int visibility);

    void setGroupAdapter();

    void setMemberAdapter();

    void setSearchAdapter();

    void setSearchEditText(CharSequence name);

    void setResultEmpty();

    void setComplete(IdolGroup group, IdolMember member);

    /**
     * Redeclared from BaseView so callers of this interface see it directly.
     */
    @Override
    void hideKeyboard();
}
