/*
 * Presenter contract for NewsAndTipView, built on the Notice adapter types, with title clicks and
 * scroll deltas.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.adapter.model.NoticeAdapterModel;
import com.ixravex.melvora.activity.adapter.view.NoticeAdapterView;
import com.ixravex.melvora.activity.view.NewsAndTipView;
import com.ixravex.melvora.model.Notice;

public interface NewsAndTipPresenter extends BasePresenter<NewsAndTipView> {
    /**
     * The adapter pair uses the Notice adapter types rather than NewsAndTip ones.
     */
    void setAdapter(NoticeAdapterView adapterView, NoticeAdapterModel adapterModel);

    /**
     * Passes the Notice whose title was clicked.
     */
    void onTitleClick(Notice notice);

    void onScrolled(int dx, int dy);
}
