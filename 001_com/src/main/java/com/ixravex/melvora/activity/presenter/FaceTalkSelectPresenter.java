/*
 * Presenter contract for the face talk select screen, bound to FaceTalkSelectView: it takes an
 * adapter pair and a String extra, then receives select-all, delete with a confirm dialog,
 * download, add, item, confirm, back and video result events.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.adapter.model.FaceTalkSelectAdapterModel;
import com.ixravex.melvora.activity.adapter.view.FaceTalkSelectAdapterView;
import com.ixravex.melvora.activity.view.FaceTalkSelectView;
import com.ixravex.melvora.model.facetalk.FaceTalk;

import java.util.List;

public interface FaceTalkSelectPresenter extends BasePresenter<FaceTalkSelectView> {
    /**
     * Takes the adapter's view and model halves as one pair.
     */
    void setAdapter(FaceTalkSelectAdapterView adapterView, FaceTalkSelectAdapterModel adapterModel);

    void onSelectAllClick();

    void onDeleteClick();

    void onDeleteDialogConfirmClick();

    void onDownloadClick();

    void onAddClick();

    void setExtra(String extra);

    /**
     * Passes the clicked FaceTalk object itself.
     */
    void onItemClick(FaceTalk item);

    void onConfirmClick();

    void onBackPressed();

    /**
     * Video results take a List of URL strings, where most other result callbacks here take an
     * ArrayList.
     */
    void onVideoResult(int id, List<String> urls);
}
