/*
 * Callback receiving an IAPResult and the item listing as IAPSku entries.
 */
package com.evvadex.m.billing.listener;

import com.evvadex.m.billing.util.IAPResult;
import com.evvadex.m.billing.util.IAPSku;

import java.util.List;

public interface OnSkuListener {

	void onSkuList(IAPResult ret, List<IAPSku> itemListing);
}
