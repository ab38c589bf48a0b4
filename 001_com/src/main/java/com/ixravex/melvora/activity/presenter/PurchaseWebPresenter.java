/*
 * Declares the contract for a web purchase presenter, which is handed a charge item and reacts to
 * back presses and close-dialog confirmation.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.view.PurchaseWebView;
import com.ixravex.melvora.model.charge.ChargeItem;

public interface PurchaseWebPresenter extends BasePresenter<PurchaseWebView> {

    void setExtra(ChargeItem item);

    void onBackPressed();

    void onCloseDialogConfirmClick();
}
