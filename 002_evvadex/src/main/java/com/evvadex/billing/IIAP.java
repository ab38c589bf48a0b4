/*
 * Declares the store-billing operations a caller drives: initialize with a context, key and
 * listener, fetch remaining transactions, buy a product by display name or by request code,
 * consume bought Purchase objects, and report the StoreType. Each operation except getStoreType
 * returns void and reports its outcome through the listener passed to it.
 */
package com.evvadex.billing;

import android.app.Activity;
import android.content.Context;

import com.evvadex.m.billing.listener.OnConsumeItemsListener;
import com.evvadex.m.billing.listener.OnGetRemainTransactionsListener;
import com.evvadex.m.billing.listener.OnInitializeListener;
import com.evvadex.m.billing.listener.OnPurchaseListener;
import com.evvadex.m.billing.util.StoreType;

import java.util.List;

public interface IIAP {
	
	public abstract void initialize(
			Context context,
			String googleAppkey,
			OnInitializeListener listener
			);
	
	public abstract void getRemainTransactions(
			Context context,
			OnGetRemainTransactionsListener listener
			);
	
	public abstract void purchase(
			Activity activity,
			String productId,
			String dispName,
			OnPurchaseListener listener
			);
	
	public abstract void purchase(
			Activity activity,
			String productId,
			long requestCode,
			OnPurchaseListener listener
			);
	
	public abstract void consumeItems(
			Context context,
			List<Purchase> purchases,
			OnConsumeItemsListener listener
			);
	
	public StoreType getStoreType();

}
