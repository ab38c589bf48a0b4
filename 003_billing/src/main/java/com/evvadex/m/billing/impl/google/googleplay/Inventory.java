package com.evvadex.m.billing.impl.google.googleplay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents an in-app billing store's inventory, which is a collection of
 * "items" available for purchase and items (SKUs) that have been purchased.
 *
 */
public class Inventory {

  Map<String, SkuDetails> mSkuMap = new HashMap<String, SkuDetails>();
  Map<String, PurchaseImpl> mPurchaseMap = new HashMap<String, PurchaseImpl>();
  List<String> mPurchaseDataList = new ArrayList<String>();
  List<String> mSignatureList = new ArrayList<String>();

  /**
   * Returns the listing details for an in-app product.
   *
   * @param sku The sku of the item.
   * @return The listing details for the requested product, or null if there is
   * no such product.
   */
  public SkuDetails getSkuDetails(String sku) {
    return mSkuMap.get(sku);
  }

  /**
   * Returns purchase information for a given product, or null if there is no
   * purchase.
   *
   * @param sku The sku of the item.
   * @return The purchase information for the requested item, or null if there
   * is no such item owned by the user.
   */
  public PurchaseImpl getPurchase(String sku) {
    return mPurchaseMap.get(sku);
  }

  /**
   * Returns whether or not there exists a purchase of the given product.
   *
   * @param sku The sku of the item.
   * @return True if the product is owned by the user.
   */
  public boolean hasPurchase(String sku) {
    return mPurchaseMap.containsKey(sku);
  }

  /**
   * Return whether or not details about the given product are available.
   *
   * @param sku The sku of the item.
   * @return True if details about the product are available, false
   * otherwise.
   */
  public boolean hasDetails(String sku) {
    return mSkuMap.containsKey(sku);
  }

  /**
   * Erase a purchase (locally) from the inventory, given its product ID. This
   * just modifies the Inventory object locally and has no effect on the
   * server.
   *
   * @param sku The sku of the item to erase from the Inventory object.
   */
  public void erasePurchase(String sku) {
    if (mPurchaseMap.containsKey(sku))
      mPurchaseMap.remove(sku);
  }

  /**
   * Returns a list of all owned product IDs.
   */
  List<String> getAllOwnedSkus() {
    return new ArrayList<String>(mPurchaseMap.keySet());
  }

  /**
   * Returns the raw purchase data strings collected so far.
   */
  public List<String> getPurchasesDataList() {
    return mPurchaseDataList;
  }

  public List<String> getSignatureList() {
    return mSignatureList;
  }

  public List<PurchaseImpl> getAllPurchases() {
    return new ArrayList<PurchaseImpl>(mPurchaseMap.values());
  }

  public int getPurchasesListSize() {
    return mPurchaseMap.size();
  }

  void addSkuDetails(SkuDetails d) {
    mSkuMap.put(d.getSku(), d);
  }

  void addPurchase(PurchaseImpl p) {
    mPurchaseMap.put(p.getSku(), p);
  }

  void addPurchaseData(String purchaseData) {
    mPurchaseDataList.add(purchaseData);
  }

  void addSignatureData(String signatureData) {
    mSignatureList.add(signatureData);
  }
  
}
