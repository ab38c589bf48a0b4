/*
 * Callback through which consuming items reports its IAPResult outcome.
 */
package com.evvadex.m.billing.listener;

import com.evvadex.m.billing.util.IAPResult;

public interface OnConsumeItemsListener {

	void onConsumeItems(IAPResult ret);
}
