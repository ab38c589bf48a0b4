package com.evvadex.m.billing.impl.google.googleplay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory {


    // SkuDetails by sku
    Map<String, SkuDetails> mSkuMap = new HashMap<String,SkuDetails>();
    // Purchases by sku
    Map<String, PurchaseImpl> mPurchaseMap = new HashMap<String, PurchaseImpl>();
    /**
     * Raw purchase strings, appended without their sku; erasePurchase leaves these untouched.
     */
    List<String> mPurchaseDataList = new ArrayList<String>();
    List<String> mSignatureList = new ArrayList<String>();

    /** Returns the listing details for an in-app product. */
    public SkuDetails getSkuDetails(String sku) {
        return mSkuMap.get(sku);
    }

    /** Returns purchase information for a given product, or null if this product is not purchased. */
    public PurchaseImpl getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }

    /** Returns whether or not there exists a purchase of the given product. */
    public boolean hasPurchase(String sku) {
        return mPurchaseMap.containsKey(sku);
    }

    /** Returns whether or not details about the given product are available. */
    public boolean hasDetails(String sku) {
        return mSkuMap.containsKey(sku);
    }

    /**
     * Erase a purchase (locally) from the inventory. This will cause {@link #hasPurchase} to
     * return false for this product's SKU (until a new purchase is added for it).
     */
    public void erasePurchase(String sku) {
        if (mPurchaseMap.containsKey(sku)) mPurchaseMap.remove(sku);
    }

    /** Returns a list of all owned product IDs. */
    public List<String> getAllOwnedSkus() {
        return new ArrayList<String>(mPurchaseMap.keySet());
    }

    public List<String> getPurchasesDataList() {
        // Returns the live list, not a copy, so caller edits change this inventory.
        return mPurchaseDataList;
    }
    public List<String> getSignatureList() {
        return mSignatureList;
    }
    /** Returns a list of all purchases. */
    public List<PurchaseImpl> getAllPurchases() {
        return new ArrayList<PurchaseImpl>(mPurchaseMap.values());
    }

    /**
     * Counts distinct skus in the purchase map, not entries in mPurchaseDataList.
     */
    public int getPurchasesListSize() {
        return mPurchaseMap.size();
    }
    void addSkuDetails(SkuDetails d) {
        // A later details entry for the same sku replaces the earlier one.
        mSkuMap.put(d.getSku(), d);
    }
    void addPurchase(PurchaseImpl p) {
        // Keyed by sku, so a second purchase of the same sku replaces the first.
        mPurchaseMap.put(p.getSku(), p);
    }

    void addPurchaseData(String data) { mPurchaseDataList.add(data);}
    void addSignatureData(String signature) { mSignatureList.add(signature);}

}
