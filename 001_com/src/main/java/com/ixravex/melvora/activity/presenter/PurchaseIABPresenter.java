/*
 * Declares the contract for a purchase screen's presenter, which is handed the chosen charge item
 * and is passed the activity results its view receives.
 */
package com.ixravex.melvora.activity.presenter;

import android.content.Intent;

import com.ixravex.melvora.activity.view.PurchaseIABView;
import com.ixravex.melvora.model.charge.ChargeItem;

public interface PurchaseIABPresenter extends BasePresenter<PurchaseIABView> {

    void setExtra(ChargeItem item);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
