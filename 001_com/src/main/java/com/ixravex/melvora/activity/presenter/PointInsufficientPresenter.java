/*
 * Presenter contract for PointInsufficientView, with free and paid charge item clicks and a
 * two-string extra.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.view.PointInsufficientView;
import com.ixravex.melvora.model.charge.ChargeFreeItem;
import com.ixravex.melvora.model.charge.ChargeItem;

public interface PointInsufficientPresenter extends BasePresenter<PointInsufficientView> {
    void onChargeFreeItemClick(ChargeFreeItem item);

    void onChargeItemClick(ChargeItem item);

    /**
     * Supplies a keyword and a message as two strings.
     */
    void setExtra(String keyword, String message);
}
