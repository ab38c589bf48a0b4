/*
 * Callback that receives an IAPResult together with the remaining transactions as Purchase
 * objects.
 */
package com.evvadex.m.billing.listener;

import com.evvadex.billing.Purchase;
import com.evvadex.m.billing.util.IAPResult;

import java.util.List;

public interface OnGetRemainTransactionsListener {

	void onGetRemainTransactions(IAPResult ret, List<Purchase> transactions);
}
