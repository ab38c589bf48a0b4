/*
 * Simulates a store purchase on the device without contacting any store, acting both as the IIAP
 * implementation and as the Activity that completes the purchase. A purchase call checks its
 * arguments and either reports PARAMETER_INVALIDATE through the static IAP.onPurchase or starts a
 * new DummyIAP activity with "appid", "transactionId" and "pid" extras. That activity's onCreate
 * reads the extras back and, if they are valid, builds a PurchaseImpl, saves it with DataManager,
 * reports RESPONSE_OK and finishes. initialize must run first on the instance that starts the
 * purchase, because its applicationId becomes the "appid" extra. Saved purchases are returned by
 * getRemainTransactions until consumeItems removes them.
 */
package com.evvadex.m.billing.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evvadex.billing.DataManager;
import com.evvadex.billing.IIAP;
import com.evvadex.billing.Purchase;
import com.evvadex.m.billing.listener.OnConsumeItemsListener;
import com.evvadex.m.billing.listener.OnGetRemainTransactionsListener;
import com.evvadex.m.billing.listener.OnInitializeListener;
import com.evvadex.m.billing.listener.OnPurchaseListener;
import com.evvadex.m.billing.model.ItemInfomation;
import com.evvadex.m.billing.util.IAP;
import com.evvadex.m.billing.util.IAPResult;
import com.evvadex.m.billing.util.StoreType;

import java.util.List;

import org.json.JSONException;

public class DummyIAP extends Activity implements IIAP {

	private static final String TAG = "DummyIAP";

	private String applicationId;
	private String transactionId;
	private String itemId;

	/**
	 * Copies the three extras into the fields and returns false at the first one that fails.
	 * "appid" and "pid" must be non-empty, but "transactionId" only has to be non-null, so an
	 * empty string passes. getString only returns a String value, which is why both purchase
	 * overloads put the transaction id in as a String.
	 */
	private boolean checkingIntentData(Bundle savedInstanceState) {
		// activityからの値を取得
		applicationId = savedInstanceState.getString("appid");
		transactionId = savedInstanceState.getString("transactionId");
		itemId = savedInstanceState.getString("pid");

		// 空白チェック
		if (applicationId == null || applicationId.length() == 0) {
			IAP.logIAP(TAG, "Application Id is empty. Close this Activity.");
			return false;
		}
		if (transactionId == null) {
			IAP.logIAP(TAG, "TransactionId Id is empty. Close this Activity.");
			return false;
		}
		if (itemId == null || itemId.length() == 0) {
			IAP.logIAP(TAG, "Product Id is empty. Close this Activity.");
			return false;
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		IAP.logIAP(TAG, "DummyIAP onCreate");
		super.onCreate(savedInstanceState);

		// 開始結果を生成
		IAPResult startResult = null;

		// 渡されたパラメータを退避
		Bundle bundle = getIntent().getExtras();
		// A launch without any extras cannot carry the required parameters, so it is reported as
		// invalid, the same as a failed check.
		if (bundle != null) {
			boolean isCorrect = checkingIntentData(bundle);
			if (isCorrect) {
				// ここで購入
				purchase();
				return;
			} else {
				// パラメータ不正
				startResult = new IAPResult(IAPResult.IAPResponse.PARAMETER_INVALIDATE);
				IAP.onPurchase(startResult, null);
				// Closes this activity after the failure has been reported, so the caller's screen
				// returns.
				onBackPressed();
			}

		} else {
			// パラメータが渡されることが前提のため不正
			startResult = new IAPResult(IAPResult.IAPResponse.PARAMETER_INVALIDATE);
			IAP.onPurchase(startResult, null);
			onBackPressed();
		}
	}

	/**
	 * 購入
	 */
	private void purchase() {

		// TransactionId生成
		String strTid = String.valueOf(transactionId);
		// The purchase data stays empty, and the fixed signature below is also copied into the
		// receipt by the five-argument PurchaseImpl constructor.
		String purchaseData = "";
		String signature = "eyJzaWduYXR1cmUiID0gIkFnaU51T0w3aGxCRHBDRGxTSEZJMzFWZTBwbmtpZEJaMkJOUVVRS1ZNTVBWcEEvWHJPZWdydkRnU0c0Ri9KWmNZcXhtczR6TjZOQkVla0c2dUpia2h4ODA1aWpnQkxiKy9aby85aUFrMHdzSlVJcHBjemZSZ3hvOUFvTDN2NjVRVFRjK3B3YzJERVN4RUNDeTVWejlDVEJJd0FEcm5sVUtjNW03Y0tkWGNGdDFBQUFEVnpDQ0ExTXdnZ0k3b0FNQ0FRSUNDR1VVa1UzWldBUzFNQTBHQ1NxR1NJYjNEUUVCQlFVQU1IOHhDekFKQmdOVkJBWVRBbFZUTVJNd0VRWURWUVFLREFwQmNIQnNaU0JKYm1NdU1TWXdKQVlEVlFRTERCMUJjSEJzWlNCRFpYSjBhV1pwWTJGMGFXOXVJRUYxZEdodmNtbDBlVEV6TURFR0ExVUVBd3dxUVhCd2JHVWdhVlIxYm1WeklGTjBiM0psSUVObGNuUnBabWxqWVhScGIyNGdRWFYwYUc5eWFYUjVNQjRYRFRBNU1EWXhOVEl5TURVMU5sb1hEVEUwTURZeE5ESXlNRFUxTmxvd1pERWpNQ0VHQTFVRUF3d2FVSFZ5WTJoaGMyVlNaV05sYVhC";
		IAPResult result = new IAPResult(IAPResult.IAPResponse.RESPONSE_OK);
		// strTid is the same text as transactionId, so the saved purchase has the same value as
		// its own transaction id and its market transaction id.
		Purchase purchase = new PurchaseImpl(transactionId, itemId, strTid, purchaseData, signature);

		// 購入アイテム情報を保存
		saveTransaction(purchase);

		// コールバック
		IAP.onPurchase(result, purchase);

		// Runs only after the purchase has been saved and reported, so the stored history already
		// contains it when the activity closes.
		finish();

	}

	/**
	 * 履歴を保存
	 * 
	 * @param purchase
	 */
	private void saveTransaction(Purchase purchase) {
		// Uses the application context for storage so that the save is not tied to this
		// short-lived activity.
		Context context = getApplicationContext();
		DataManager.saveTransaction(context, purchase);
	}

	@Override
	public StoreType getStoreType() {
		return StoreType.Dummy;
	}

	/**
	 * A null and an empty id both give PARAMETER_INVALIDATE. On success it only stores the id, and
	 * context is not read. The callback is invoked synchronously before the method returns.
	 */
	@Override
	public void initialize(Context context, String applicationId, OnInitializeListener callback) {
		IAPResult startResult = null;

		// アプリケーション識別Id
		if (applicationId == null) {
			startResult = new IAPResult(IAPResult.IAPResponse.PARAMETER_INVALIDATE);
		}
		else if (applicationId.length() == 0) {
			startResult = new IAPResult(IAPResult.IAPResponse.PARAMETER_INVALIDATE);
		}
		else {
			this.applicationId = applicationId;
			
			startResult = new IAPResult(IAPResult.IAPResponse.RESPONSE_OK);
		}
		

		// 接続完了リスナ通知
		callback.onInitialize(startResult);
	}

	/* (非 Javadoc)
	 * @see com.evvadex.billing.IIAP#getRemainTransactions(android.content.Context, com.evvadex.m.billing.listener.OnGetRemainTransactionsListener)
	 */
	@Override
	public void getRemainTransactions(Context context, OnGetRemainTransactionsListener callback) {
		
		// 成功時
		IAPResult result = new IAPResult(IAPResult.IAPResponse.RESPONSE_OK);
		
		// 残っているアイテムを取得する
		List<Purchase> items = DataManager.loadTransactions(context);
		
		// コールバック
		callback.onGetRemainTransactions(result, items);
	}

	/**
	 * The checks run in sequence, and any failed check leaves result non-null. A null transaction
	 * id is rejected, but an empty one is accepted. Results reach IAP.onPurchase, either here or
	 * from the launched activity, rather than through the callback argument.
	 */
	@Override
	public void purchase(Activity activity, String transactionId, String itemId, OnPurchaseListener callback) {
		
		
		IAPResult result = null;

		if (transactionId == null) {
			// トランザクションID
			result = new IAPResult(IAPResult.IAPResponse.PARAMETER_INVALIDATE);
		}
		if (itemId == null) {
			// アイテム識別Id
			result = new IAPResult(IAPResult.IAPResponse.PARAMETER_INVALIDATE);
		} else if (itemId.length() == 0) {
			result = new IAPResult(IAPResult.IAPResponse.PARAMETER_INVALIDATE);
		}
		
		if (result != null) {
			// コールバック
			IAP.onPurchase(result, null);
		}
		else {
			Intent intent = new Intent(activity, DummyIAP.class);
			intent.putExtra("appid", this.applicationId);
			intent.putExtra("transactionId", transactionId);
			intent.putExtra("pid", itemId);
			// If initialize was not called on this instance, "appid" is null and the new activity
			// rejects the purchase in checkingIntentData.
			activity.startActivity(intent);
		}	
		
	}

	/**
	 * productId is parsed as JSON by ItemInfomation. If parsing fails, the method returns without
	 * reporting any result. A transaction id of 0 is rejected, and any other value is passed as
	 * text; for example, 42 becomes "42".
	 */
	@Override
	public void purchase(Activity activity, String productId, long transactionId, OnPurchaseListener callback) {
		
		IAPResult result = null;

		String itemId = null;
		ItemInfomation info = null;
		try {
			info = new ItemInfomation(productId);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		
		itemId = info.getProductId();
		
		if (0 == transactionId) {
			// トランザクションID
			result = new IAPResult(IAPResult.IAPResponse.PARAMETER_INVALIDATE);
		}
		if (itemId == null) {
			// アイテム識別Id
			result = new IAPResult(IAPResult.IAPResponse.PARAMETER_INVALIDATE);
		} else if (itemId.length() == 0) {
			result = new IAPResult(IAPResult.IAPResponse.PARAMETER_INVALIDATE);
		}
		
		if (result != null) {
			// コールバック
			IAP.onPurchase(result, null);
		}
		else {
			Intent intent = new Intent(activity, DummyIAP.class);
			intent.putExtra("appid", this.applicationId);
			// onCreate側は文字列として読み出すため文字列で渡す
			intent.putExtra("transactionId", String.valueOf(transactionId));
			intent.putExtra("pid", itemId);
			activity.startActivity(intent);
		}	

	}

	/**
	 * 消費アイテムを保存済みの履歴から削除
	 */
	@Override
	public void consumeItems(Context context, List<Purchase> consumeItems, OnConsumeItemsListener callback) {
		
		// Every call reports RESPONSE_OK once the given purchases have been removed from the saved
		// history.
		DataManager.removeTransactions(context, consumeItems);
		
		IAPResult result = new IAPResult(IAPResult.IAPResponse.RESPONSE_OK);
		
		callback.onConsumeItems(result); 
	}
}
