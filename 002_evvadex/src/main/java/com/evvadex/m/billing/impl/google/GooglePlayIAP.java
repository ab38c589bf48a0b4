/*
 * Runs Google Play in-app billing in two roles. One instance serves callers through the IIAP
 * methods. The purchase methods start a second instance of the same class as an Activity, which
 * reads the product and transaction ids from the intent extras and launches the purchase flow
 * through the shared IabHelper from IAP.getHelper. Query, consume and purchase each run setup
 * first when the helper is not yet set up. Results go back through static IAP callbacks;
 * initialize is the only method that calls its listener argument. Purchase and inventory data are
 * sent as a JSON array to IAP.verifybill, and the returned string is attached to the result.
 */
package com.evvadex.m.billing.impl.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.evvadex.billing.IIAP;
import com.evvadex.billing.Purchase;
import com.evvadex.m.billing.impl.google.googleplay.Base64;
import com.evvadex.m.billing.impl.google.googleplay.Base64DecoderException;
import com.evvadex.m.billing.impl.google.googleplay.IabHelper;
import com.evvadex.m.billing.impl.google.googleplay.IabResult;
import com.evvadex.m.billing.impl.google.googleplay.Inventory;
import com.evvadex.m.billing.impl.google.googleplay.PurchaseImpl;
import com.evvadex.m.billing.listener.OnConsumeItemsListener;
import com.evvadex.m.billing.listener.OnGetRemainTransactionsListener;
import com.evvadex.m.billing.listener.OnInitializeListener;
import com.evvadex.m.billing.listener.OnPurchaseListener;
import com.evvadex.m.billing.model.ItemInfomation;
import com.evvadex.m.billing.util.IAP;
import com.evvadex.m.billing.util.IAPResult;
import com.evvadex.m.billing.util.StoreType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity handles Google Play Billing.
 */
public class GooglePlayIAP extends Activity implements IIAP {
	/** Debugging Tag */
	private static final String TAG = "GooglePlayIAP";
	

	// The helper object for interacting with Google in-app purchase.
	private IabHelper mHelper = null;

	// request code for the purchase flow
	private static final int RC_REQUEST = 10001;

	/**
	 * On the caller-side instance, initialize sets this and the purchase methods copy it into the
	 * "appid" extra; on the activity instance, checkingIntentData overwrites it from the intent.
	 */
	private String applicationId;

	/**
	 * Used only on the activity instance: read from the "transactionId" extra, passed to
	 * launchPurchaseFlow, and stamped onto the purchase when the flow succeeds.
	 */
	private String transactionId;

	/**
	 * Product id read from the "pid" extra and passed to launchPurchaseFlow.
	 */
	private String itemId;

	// Listener called when the inventory query finishes.
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		// On a failed query, the registered callback gets the helper's response and message with a
		// null list. When the query succeeds, each owned purchase is rebuilt from its data and
		// signature, and its developer payload is used as its transaction id.
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			IAP.logIAP(TAG, "Query inventory finished.");

			if (result.isFailure()) {
				IAP.logIAP(TAG, "Failed to query inventory: " + result);
				IAPResult iapResult = new IAPResult(result.getResponse(), result.getMessage());
				// call registered listener
				IAP.onGetRemainTransactions(iapResult, null);
				return;
			}
			
			//未完成交易的个数
			int count = inventory.getPurchasesListSize();
			
			// With no outstanding purchases the callback gets null, not an empty list, and
			// verifybill is not called.
			if (count > 0) {
				
				List<Purchase> purchases = new ArrayList<Purchase>();
				JSONArray resultArray = new JSONArray();
				
				//purchase data
				List<String> purchaseDatas = inventory.getPurchasesDataList();
				//signature data
				List<String> signatureDatas = inventory.getSignatureList();				
				// Indexes both lists with the same i, so entry i of the data list must pair with
				// entry i of the signature list. A record that fails JSON parsing is skipped, so
				// purchases can end up shorter than count.
				for (int i = 0; i < count; i++) {
					String purchaseData = purchaseDatas.get(i);
					String sign = signatureDatas.get(i);
					try {
						PurchaseImpl item = new PurchaseImpl(
								purchaseData, sign);
						String payload = item.getDeveloperPayload();
						// The payload is copied unchanged into the transaction id.
						String transactionId = payload;
						item.setTransactionId(transactionId);
						purchases.add(item);
						JSONObject tempJSON = new JSONObject(item.toJSONString());
						resultArray.put(tempJSON);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				IAPResult iapResult = new IAPResult(result.getResponse(), result.getMessage());
				// Verification runs once over every purchase that parsed, and its string result
				// travels on the IAPResult next to the purchase list.
				String  strverifyResult  = IAP.verifybill(resultArray.toString());
				iapResult.setBILLResult(strverifyResult);
				// call registered listener
				IAP.onGetRemainTransactions(iapResult, purchases);

			} else {
				IAPResult iapResult = new IAPResult(result.getResponse(), result.getMessage());
				// call registered listener
				IAP.onGetRemainTransactions(iapResult, null);
			}

		}
	};

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		// On failure, reports the helper's response with a null purchase and closes the activity.
		// On success, reports RESPONSE_OK instead of the helper's own response.
		public void onIabPurchaseFinished(IabResult result, PurchaseImpl purchase) {
			IAP.logIAP(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
			if (result.isFailure()) {
				IAP.logIAP(TAG, "Purchase fail.");
				IAPResult iapResult = new IAPResult(result.getResponse(), result.getMessage());
				IAP.onPurchase(iapResult, null);
				// onBackPressed closes this activity, so the empty layout does not stay on screen
				// after the outcome has been reported.
				onBackPressed();
				return;
			}
			
			IAP.logIAP(TAG, "Purchase successful.");
			
			IAPResult iapResult = new IAPResult(IAPResult.IAPResponse.RESPONSE_OK);
			
			try{
				// Exceptions here are only printed, so the purchase is still serialised and
				// reported even if the id cannot be set.
				purchase.setTransactionId(transactionId);
			}catch(Exception e){
				e.printStackTrace();
			}
			
			// Wraps the single purchase in an array so verifybill gets the same shape as the
			// inventory path. If parsing fails, the array stays empty and "[]" is verified.
			JSONArray payloadArray = new JSONArray();
			try {
				JSONObject payloadObject = new JSONObject(purchase.toJSONString());
				payloadArray.put(payloadObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String strverifyResult  = IAP.verifybill(payloadArray.toString());
			iapResult.setBILLResult(strverifyResult);
			IAP.onPurchase(iapResult, purchase);
			onBackPressed();
		}
	};

	// Called when consumption of multiple item is complete
	IabHelper.OnConsumeMultiFinishedListener mConsumeMultiFinishedListener = new IabHelper.OnConsumeMultiFinishedListener() {
		// Reports RESPONSE_OK only if every result succeeded, and an empty result list also counts
		// as success. Otherwise it reports MARKET_ERROR with the failing messages joined: failures
		// "A" and "B" give "A ,B".
		public void onConsumeMultiFinished(List<PurchaseImpl> purchases, List<IabResult> results) {
			IAP.logIAP(TAG, "OnConsumeMultiFinishedListener: End consumption flow.");
			
			boolean success = true;
			StringBuffer sbf = new StringBuffer();
			int index = 0;
			for (IabResult result : results) {
				if (result.isFailure()) {
					success = false;
					if(index > 0){
						sbf.append(" ,");
					}
					sbf.append(result.getMessage());
					index ++;
				}
			}
			if(success){
				IAPResult iapResult = new IAPResult(IAPResult.IAPResponse.RESPONSE_OK);
				IAP.onConsumeItems(iapResult);
			}else{
				IAPResult iapResult = new IAPResult(IAPResult.IAPResponse.MARKET_ERROR.getResponse(), sbf.toString());
				IAP.onConsumeItems(iapResult);
			}			
		}
	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		// Single-item version: maps the helper's success to RESPONSE_OK, and any failure to
		// MARKET_ERROR with the helper's message.
		public void onConsumeFinished(PurchaseImpl purchase, IabResult result) {
			IAP.logIAP(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

			if (result.isSuccess()) {
				IAPResult iapResult = new IAPResult(IAPResult.IAPResponse.RESPONSE_OK);
				IAP.onConsumeItems(iapResult);
			} else {
				IAPResult iapResult = new IAPResult(IAPResult.IAPResponse.MARKET_ERROR.getResponse(), result.getMessage());
				IAP.onConsumeItems(iapResult);
			}
			
		}
	};

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Reached when a purchase method starts this class. Missing extras or any failed check are
		// reported as PARAMETER_INVALIDATE through IAP.onPurchase, and the activity closes without
		// contacting Google Play.
		IAP.logIAP(TAG, "GooglePlayIAP onCreate");

		super.onCreate(savedInstanceState);

		// An empty RelativeLayout gives the activity a content view while the purchase flow runs
		// over it.
		RelativeLayout lay = new RelativeLayout(this);

		setContentView(lay);

		// Get Intent Data
		Bundle data = getIntent().getExtras();

		if (data != null) {

			// validation for intent data
			if (checkingIntentData(data)) {
				// Start purchase Flow
				purchase();
			} else {
				IAPResult iapResult = new IAPResult(IAPResult.IAPResponse.PARAMETER_INVALIDATE);
				IAP.onPurchase(iapResult, null);
				onBackPressed();
			}

		} else {
			IAPResult iapResult = new IAPResult(IAPResult.IAPResponse.PARAMETER_INVALIDATE);
			IAP.onPurchase(iapResult, null);
			onBackPressed();
		}
	}

	/**
	 * A null or empty applicationId is rejected with PARAMETER_INVALIDATE before the helper is
	 * touched. If setup fails, the listener gets NO_SUPPORTED_GOOGLEPLAY. If the helper was
	 * already set up, the listener is called with RESPONSE_OK synchronously, before this method
	 * returns.
	 */
	@Override
	public void initialize(Context context, String applicationId, final OnInitializeListener listener) {
		IAP.logIAP(TAG, "initialize call");
		// applicationId is null
		if (applicationId == null) {
			IAPResult iapResult = new IAPResult(IAPResult.IAPResponse.PARAMETER_INVALIDATE);
			listener.onInitialize(iapResult);
			return;
		}
		// applicationId is empty
		if (applicationId.length() == 0) {
			IAPResult iapResult = new IAPResult(IAPResult.IAPResponse.PARAMETER_INVALIDATE);
			listener.onInitialize(iapResult);
			return;
		}

		// Kept so that later purchase calls on this same instance can forward it in the intent.
		this.applicationId = applicationId;

		// getHelper from IAP Manager...
		mHelper = IAP.getHelper(context);

		// set up the helper if it is not set up yet
		if (!mHelper.checkSetupDone()) {
			mHelper.startSetup(context, new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {
					IAP.logIAP(TAG, "Setup finished.");

					if (!result.isSuccess()) {
						// Oh noes, there was a problem.
						IAP.logIAP(TAG, "Problem setting up in-app billing: " + result);
						IAPResult iapResult = new IAPResult(IAPResult.IAPResponse.NO_SUPPORTED_GOOGLEPLAY);
						listener.onInitialize(iapResult);
						return;
					}
					// Hooray, IAB is fully set up! call registered listener
					IAPResult iapResult = new IAPResult(IAPResult.IAPResponse.RESPONSE_OK);
					listener.onInitialize(iapResult);
				}
			});
		} else {
			IAPResult iapResult = new IAPResult(IAPResult.IAPResponse.RESPONSE_OK);
			listener.onInitialize(iapResult);
		}

	}

	/**
	 * Outcomes reach callers only through IAP.onGetRemainTransactions. A setup failure reports
	 * NO_SUPPORTED_GOOGLEPLAY; otherwise the inventory query runs and mGotInventoryListener
	 * handles the reply.
	 */
	@Override
	public void getRemainTransactions(final Context context,
			final OnGetRemainTransactionsListener listener) {

		// get Helper
		mHelper = IAP.getHelper(context);

		if (!mHelper.checkSetupDone()) {
			mHelper.startSetup(context, new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {
					IAP.logIAP(TAG, "Setup finished.");

					if (!result.isSuccess()) {
						// Oh noes, there was a problem.
						IAP.logIAP(TAG, "Problem setting up in-app billing: " + result);
						IAPResult iapResult = new IAPResult(IAPResult.IAPResponse.NO_SUPPORTED_GOOGLEPLAY);
						// call registered listener
						IAP.onGetRemainTransactions(iapResult, null);
						return;
					}
					// query inventory
					mHelper.queryInventoryAsync(context, mGotInventoryListener);
				}
			});
		} else {
			// query inventory
			mHelper.queryInventoryAsync(context, mGotInventoryListener);
		}

	}

	/**
	 * Checking Data from Intent
	 * 
	 * @param data
	 * @return boolean, true is OK.
	 */
	private boolean checkingIntentData(Bundle data) {

		// All three extras must be present and non-empty. The first one missing is logged and the
		// method returns false, so the remaining checks do not run.
		applicationId = data.getString("appid");
		transactionId = data.getString("transactionId");
		itemId = data.getString("pid");
		
		if (applicationId == null || applicationId.length() == 0) {
			IAP.logIAP(TAG, "Application Id is empty. Close this Activity.");
			return false;
		}

		if (transactionId == null || transactionId.length() == 0) {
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
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// mHelper was assigned by purchase() before the flow started. A result the helper does not
		// claim closes the activity without any purchase callback from this class.
		IAP.logIAP(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		Context context = getApplicationContext();
		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(context, requestCode, resultCode, data)) {

			// not handled by the helper: finish activity
			onBackPressed();

		}

	}

	/**
	 * Identifies this implementation as the Google Play store.
	 */
	@Override
	public StoreType getStoreType() {
		return StoreType.GooglePlay;
	}

	/**
	 * A null transactionId or a null or empty itemId is reported as PARAMETER_INVALIDATE through
	 * IAP.onPurchase. An empty transactionId passes here but is rejected later by
	 * checkingIntentData in the started activity.
	 */
	@Override
	public void purchase(Activity activity, String transactionId, String itemId, final OnPurchaseListener listener) {

		IAPResult iapResult = null;
		//transactionId is null
		if (transactionId == null) {
			iapResult = new IAPResult(IAPResult.IAPResponse.PARAMETER_INVALIDATE);
		}
		// itemId is null
		if (itemId == null) {
			iapResult = new IAPResult(IAPResult.IAPResponse.PARAMETER_INVALIDATE);

			// null and blank is as same
		} else if (itemId.length() == 0) {
			iapResult = new IAPResult(IAPResult.IAPResponse.PARAMETER_INVALIDATE);
		}

		if (iapResult != null) {
			// call registered listener
			IAP.onPurchase(iapResult, null);

		} else {

			// Intent for the purchase activity
			Intent toIAPActivity = new Intent(activity, GooglePlayIAP.class);

			// add values to Intent
			toIAPActivity.putExtra("appid", applicationId);
			// These keys must match the ones checkingIntentData reads; the appid comes from this
			// instance's earlier initialize call.
			toIAPActivity.putExtra("transactionId", transactionId);
			toIAPActivity.putExtra("pid", itemId);

			// Start activity by context
			activity.startActivity(toIAPActivity);
		}
	}

	/**
	 * itemInfo is parsed into ItemInfomation to get the product id. If the JSON is malformed, the
	 * method returns without any callback. A transactionId of 0 is rejected, while any other
	 * value, including a negative one, is accepted.
	 */
	@Override
	public void purchase(Activity activity, String itemInfo, long transactionId,
			OnPurchaseListener listener) {

		IAPResult iapResult = null;
		
		String itemId = null;
		ItemInfomation iteminfo = null;
		try {
			iteminfo = new ItemInfomation(itemInfo);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		itemId =  iteminfo.getProductId();
				
		
		if (0L == transactionId) {
			iapResult = new IAPResult(IAPResult.IAPResponse.PARAMETER_INVALIDATE);
		}
		// itemId is null
		else if (itemId == null) {
			iapResult = new IAPResult(IAPResult.IAPResponse.PARAMETER_INVALIDATE);

			// null and blank is as same
		} else if (itemId.length() == 0) {
			iapResult = new IAPResult(IAPResult.IAPResponse.PARAMETER_INVALIDATE);
		}

		if (iapResult != null) {
			// call registered listener
			IAP.onPurchase(iapResult, null);

		} else {

			// Intent for the purchase activity
			Intent toIAPActivity = new Intent(activity, GooglePlayIAP.class);

			// add values to Intent; the activity reads the transaction id as a string
			toIAPActivity.putExtra("appid", applicationId);
			// For example, 42L becomes the extra "42".
			toIAPActivity.putExtra("transactionId", String.valueOf(transactionId));
			toIAPActivity.putExtra("pid", itemId);

			// Start activity by context
			activity.startActivity(toIAPActivity);
		}
		
	}

	/**
	 * Runs setup first if needed, then consume. A setup failure is reported as
	 * NO_SUPPORTED_GOOGLEPLAY through IAP.onConsumeItems.
	 */
	@Override
	public void consumeItems(final Context context, final List<Purchase> items, final OnConsumeItemsListener listener) {
		// get Helper
		mHelper = IAP.getHelper(context);

		if (!mHelper.checkSetupDone()) {
			mHelper.startSetup(context, new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {
					IAP.logIAP(TAG, "Setup finished.");

					if (!result.isSuccess()) {
						// Oh noes, there was a problem.
						IAP.logIAP(TAG, "Problem setting up in-app billing: " + result);
						IAPResult iapResult = new IAPResult(IAPResult.IAPResponse.NO_SUPPORTED_GOOGLEPLAY);
						// call registered listener
						IAP.onConsumeItems(iapResult);
						return;
					}
					consume(context, items, listener);
				}
			});
		} else {
			consume(context, items, listener);
		}
	}

	/**
	 * 消耗指定商品（单个、多个）
	 * @param items	商品集合/单个商品
	 */
	private void consume(Context context, List<Purchase> items, OnConsumeItemsListener listener) {
		// get Helper
		mHelper = IAP.getHelper(context);
		
		// Two or more items use the batch consume and its listener; exactly one item uses the
		// single-item path. An empty list reaches items.get(0) and throws
		// IndexOutOfBoundsException.
		if (1 < items.size()) {
			List<PurchaseImpl> targetItems = new ArrayList<PurchaseImpl>();
			
			for (Purchase tmp : items) {
				
				String purchaseData = tmp.getPurchaseData();
				String signature 	= tmp.getSignature();

				try {
					// The purchase data is first tried as Base64 and decoded with the platform
					// default charset. If decoding fails, the original string is used, so both
					// encoded and plain JSON data are accepted.
					purchaseData = new String(Base64.decode(purchaseData));
				} catch (Base64DecoderException ex) {
					ex.printStackTrace();
					purchaseData = tmp.getPurchaseData();
				}
				
				PurchaseImpl purchase = null;
				try {
					purchase = new PurchaseImpl(purchaseData, signature);
					targetItems.add(purchase);
				} catch (JSONException e) {
					e.printStackTrace();
					// An item that fails to parse is reported as EXCEPTION_OCCURE, but the loop
					// goes on and the rest are still consumed. IAP.onConsumeItems can therefore
					// fire once per bad item and once more when the batch finishes.
					IAPResult iapResult = new IAPResult(IAPResult.IAPResponse.EXCEPTION_OCCURE);
					IAP.onConsumeItems(iapResult);
				}
			}
			//Google Play Helper 执行消费操作
			mHelper.consumeAsync(context, targetItems, mConsumeMultiFinishedListener);

		}else{
			//自定义的商品数据
			String purchaseData = items.get(0).getPurchaseData();
			String signature 	= items.get(0).getSignature();
			PurchaseImpl purchase = null;

			try {
				purchaseData = new String(Base64.decode(purchaseData));
			} catch (Base64DecoderException ex) {
				ex.printStackTrace();
				purchaseData = items.get(0).getPurchaseData();
			}
			
			try {
				// Any parse failure skips the consume call entirely and reports EXCEPTION_OCCURE
				// instead, so only one callback is made on this path.
				purchase = new PurchaseImpl(purchaseData, signature);
				//Google Play Helper 执行消费操作
				mHelper.consumeAsync(context, purchase, mConsumeFinishedListener);
			} catch (JSONException e) {
				e.printStackTrace();
				IAPResult iapResult = new IAPResult(IAPResult.IAPResponse.EXCEPTION_OCCURE);
				IAP.onConsumeItems(iapResult);
			}
		}
	}
	
	//Purchase product 
	private void purchase(){
		// got Helper Instance from IAP Manager.
		mHelper = IAP.getHelper();

		//start launch purchase flow
		mHelper.launchPurchaseFlow(this, itemId,  RC_REQUEST, transactionId, mPurchaseFinishedListener);
	} 
}
