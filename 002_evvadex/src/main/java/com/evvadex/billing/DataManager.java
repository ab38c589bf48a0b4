/*
 * Stores pending purchases as one JSON array string under the key "transactions" in a private
 * preferences file. Each public method first calls createPreference, which caches the
 * SharedPreferences in a static field. Adding and removing load the whole list, change it in
 * memory and write the whole list back, so every change rewrites the stored string.
 */
package com.evvadex.billing;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvadex.m.billing.impl.PurchaseImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataManager {
	public final static String SETTING_FILENAME = "Preference";
	public final static String TRANSACTIONS = "transactions";
	
	private static SharedPreferences preference;
	
	/**
	 * Opens the file once; mode 0 is Context.MODE_PRIVATE, and later contexts are ignored.
	 */
	public static void createPreference(Context context) {
		if (preference == null) {
			preference = context.getSharedPreferences(SETTING_FILENAME, 0);
		}	
	}
	
	public static void saveTransaction(Context context, Purchase purchase) {
		if (context == null) return;
		
		createPreference(context);
		
		List<Purchase> saveList = loadTransactions(context);
		// A missing or unreadable stored value comes back as null, so a new list is started.
		if (saveList == null) saveList = new ArrayList<Purchase>();
		saveList.add(purchase);
		
		saveTransactions(context,  saveList);
	}
	
	public static void removeTransactions(Context context, List<Purchase> purchases) {
		if (context == null) return;
		
		createPreference(context);
		
		List<Purchase> saveList = loadTransactions(context);
		
		if (saveList == null || saveList.size() == 0) { return; }
		
		for (Purchase purchase : purchases) {
			String tid = purchase.getTransactionId();
			
			// 처음 일치하는 항목 하나만 제거
			for (Purchase savePurchase : saveList) {
				String saveTid = savePurchase.getTransactionId();
				// == matches two null ids or the same string instance; equals covers equal text.
				if (saveTid == tid || (saveTid != null && saveTid.equals(tid))) {
					saveList.remove(savePurchase);
					// Breaking right after remove keeps the for-each iterator from stepping over
					// the changed list.
					break;
				}
			}
		}		
		
		saveTransactions(context,  saveList);
	}
	
	public static void saveTransactions(Context context, List<Purchase> purchases) {
		if (context == null) return;
		if (purchases == null) return;
		
		createPreference(context);
		
		JSONArray jsonArray = new JSONArray();
		
		for (Purchase purchase : purchases) {
			try {
				JSONObject jsonObject = PurchaseImpl.getJSONObject(purchase);
				jsonArray.put(jsonObject);
			} catch (JSONException e) {
				// A purchase that fails to convert is left out of the save instead of aborting it.
				continue;
			}
		}
		
		String saveList = jsonArray.toString();
		
		SharedPreferences.Editor edit = preference.edit();
		edit.putString(TRANSACTIONS, saveList);
		edit.commit();
	}
	
	public static List<Purchase> loadTransactions(Context context) {
		createPreference(context);
		
		String saveList = preference.getString(TRANSACTIONS, "");
		if (saveList.length() == 0) return null;
		
		try {
			List<Purchase> purchaseList = new ArrayList<Purchase>();
	
			JSONArray jsonList = new JSONArray(saveList);
			for (int n = 0; n < jsonList.length(); n++ ) {
				JSONObject jsonObject = jsonList.getJSONObject(n);
				Purchase purchase = new PurchaseImpl(jsonObject);
				if (purchase != null) {
					purchaseList.add(purchase);
				}
			}
		
			return purchaseList;
		} catch(JSONException e) {
			// One malformed entry discards the whole list.
			return null;
		}
	}
}
