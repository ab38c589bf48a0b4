/*
 * Holds one purchase's ids, purchase data, signature and receipt, and converts it to and from JSON
 * using the same key constants. toJSONString writes the item id under both "itemId" and
 * "productId". The JSONObject constructor accepts either key, preferring "itemId", so output from
 * toJSONString or getJSONObject can be read back. Fields start as empty strings, so getters for
 * values that were never set return "" rather than null.
 */
package com.evvadex.m.billing.impl;

import com.evvadex.billing.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * アイテム購入時のレスポンスデータ
 * 
 */
public class PurchaseImpl implements Purchase {
	// トランザクションID
	private static final String KEY_TRANACTIONID = "transactionId";
	// 購入アイテムID
	private static final String KEY_ITEMID = "itemId";
	// 購入アイテムID
	private static final String KEY_PRODUCTID = "productId";
	// 通貨ストアのトランザクションID
	private static final String KEY_TRANACTIONID_ONMARKET = "marketTID";
	// 購入データ
	private static final String KEY_PURCHASEDATA = "purchaseData";
	// シグネチャ
	private static final String KEY_SIGNATURE = "signature";
	// レシートデータ
	private static final String KEY_RECEIPT = "receiptData";

	// トランザクションID
	String transactionId = "";
	// 購入アイテムID
	String itemId = "";
	// 通貨ストアのトランザクションID
	String transactionIdOnMarket = "";
	// JSON文字列
	String purchaseData = "";
	// レシートデータ
	String receipt = "";
	// シグネチャ
	String signature = "";

	/**
	 * Nothing in this class assigns this field, so getOriginalJson returns the empty string it
	 * starts with.
	 */
	String originalJson = "";

	/**
	 * コンストラクタ
	 */
	public PurchaseImpl() {
	}

	/**
	 * コンストラクタ
	 * 
	 * @param transactionId
	 * @param itemId
	 * @param transactionIdOnMarket
	 */
	public PurchaseImpl(String transactionId, String itemId, String transactionIdOnMarket) {
		this.transactionId = transactionId;
		this.itemId = itemId;
		this.transactionIdOnMarket = transactionIdOnMarket;
	}

	/**
	 * コンストラクタ
	 * 
	 * @param transactionId
	 * @param itemId
	 * @param transactionIdOnMarket
	 * @param purchaseData
	 * @param signature
	 */
	public PurchaseImpl(String transactionId, String itemId, String transactionIdOnMarket, String purchaseData, String signature) {
		this.transactionId = transactionId;
		this.itemId = itemId;
		this.transactionIdOnMarket = transactionIdOnMarket;
		this.signature = signature;
		// The five-argument form has no receipt parameter, so the signature is stored as the
		// receipt as well.
		this.receipt = signature;
		this.purchaseData = purchaseData;
	}

	/**
	 * コンストラクタ
	 * 
	 * @param transactionId
	 * @param itemId
	 * @param transactionIdOnMarket
	 * @param purchaseData
	 * @param receipt
	 * @param signature
	 */
	public PurchaseImpl(String transactionId, String itemId, String transactionIdOnMarket, String purchaseData, String receipt, String signature) {
		this.transactionId = transactionId;
		this.itemId = itemId;
		this.transactionIdOnMarket = transactionIdOnMarket;
		this.signature = signature;
		this.receipt = receipt;
		this.purchaseData = purchaseData;
	}

	/**
	 * コンストラクタ
	 * 
	 * @param json
	 */
	public PurchaseImpl(JSONObject json) {
		// getString throws when "transactionId" or "marketTID" is missing. The empty catch then
		// keeps whatever was assigned before the throw. For example, if "marketTID" is missing,
		// transactionId and itemId are set, while signature, receipt and purchaseData stay "". If
		// neither item key exists, itemId stays "".
		try {
			this.transactionId = json.getString(KEY_TRANACTIONID);
			
			// itemIdのキーが無い場合はproductIdのキーから読み込む
			if (json.has(KEY_ITEMID)) {
				this.itemId = json.getString(KEY_ITEMID);
			}
			else if (json.has(KEY_PRODUCTID)) {
				this.itemId = json.getString(KEY_PRODUCTID);
			}
			
			this.transactionIdOnMarket = json.getString(KEY_TRANACTIONID_ONMARKET);
			// optString yields "" for an absent key, so these three fields are optional in the
			// stored JSON.
			this.signature = json.optString(KEY_SIGNATURE);
			this.receipt = json.optString(KEY_RECEIPT);
			this.purchaseData = json.optString(KEY_PURCHASEDATA);
		} catch (JSONException e) {
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getOriginalJson() {
		return originalJson;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getTransactionId() {
		return this.transactionId;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getItemId() {
		return this.itemId;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getProductId() {
		// The product id and the item id are the same stored value.
		return this.itemId;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getTransactionIdOnMarket() {
		return this.transactionIdOnMarket;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getPurchaseData() {
		return this.purchaseData;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getSignature() {
		return this.signature;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getReceipt() {
		return this.receipt;
	}

	/**
	 * Purchaseを表すJSONデータを返却する
	 * 
	 * @return JSON形式データ
	 */
	@Override
	public String toJSONString() {
		JSONObject json = new JSONObject();
		try {
			json.put(KEY_TRANACTIONID, this.transactionId);
			// itemIdとproductIdの両方のキーで記録
			json.put(KEY_ITEMID, this.itemId); 
			json.put(KEY_PRODUCTID, this.itemId);
			json.put(KEY_TRANACTIONID_ONMARKET, this.transactionIdOnMarket);
			json.put(KEY_PURCHASEDATA, this.purchaseData);
			json.put(KEY_SIGNATURE, this.signature);
			json.put(KEY_RECEIPT, this.receipt);
		} catch (JSONException e) {
			// A failed put makes the whole result null instead of giving partial JSON.
			return null;
		}

		return json.toString();
	}

	/**
	 * JSON形式データを返却する
	 * 
	 * @param p
	 * @return JSON形式データ
	 * @throws JSONException
	 */
	public static JSONObject getJSONObject(Purchase p) throws JSONException {
		// Works from any Purchase but writes only "itemId", not "productId". The JSONObject
		// constructor still reads it through its "itemId" branch. A JSONException is passed on to
		// the caller.
		JSONObject json = new JSONObject();
		json.put(KEY_TRANACTIONID, p.getTransactionId());
		json.put(KEY_ITEMID, p.getItemId());
		json.put(KEY_TRANACTIONID_ONMARKET, p.getTransactionIdOnMarket());
		json.put(KEY_PURCHASEDATA, p.getPurchaseData());
		json.put(KEY_SIGNATURE, p.getSignature());
		json.put(KEY_RECEIPT, p.getReceipt());

		return json;
	}
}
