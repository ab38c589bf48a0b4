/*
 * Parses one store item from JSON in fromJson and exposes it through getters. Only id and name
 * have setters, so the rest stays as parsed. It is Serializable, so items can be put into Intents.
 */
package com.ixravex.melvora.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** An item of the older store, as the store address sends it (see StoreItem.fromJson). */
public class StoreItem implements Serializable {
    private String id;
    private String name;
    private String description;
    private String imageUrl;
    private String detailImageUrl;
    private ArrayList<String> images = new ArrayList<String>();
    private int price;
    private String productCode;
    private String purchasePrice;
    private String purchaseCurrency;
    private int minVersionCode;
    private String subButtonText;
    private boolean downloadable;
    private boolean purchased;

    /**
     * Keys: id, name, description, image, detail_image, images[], price, product_code,
     * purchase_price, purchase_currency, min_version, sub_button, downloadable, purchased.
     */
    public static StoreItem fromJson(JSONObject o) {
        StoreItem item = new StoreItem();
        item.id = o.optString("id");
        item.name = o.optString("name");
        item.description = o.optString("description");
        // The two image keys fall back to null rather than an empty string, so a missing image can
        // be found with a null check. The other text keys read as empty when absent.
        item.imageUrl = o.optString("image", null);
        item.detailImageUrl = o.optString("detail_image", null);
        // A missing images array leaves the list empty, and a non-string element is kept in its
        // string form.
        JSONArray images = o.optJSONArray("images");
        for (int i = 0; images != null && i < images.length(); i++) item.images.add(images.optString(i));
        // optInt gives 0 when price or min_version is absent or not a number, and a numeric string
        // such as "300" is turned into 300.
        item.price = o.optInt("price");
        item.productCode = o.optString("product_code");
        item.purchasePrice = o.optString("purchase_price");
        item.purchaseCurrency = o.optString("purchase_currency");
        item.minVersionCode = o.optInt("min_version");
        item.subButtonText = o.optString("sub_button");
        // Absent flags read as false.
        item.downloadable = o.optBoolean("downloadable");
        item.purchased = o.optBoolean("purchased");
        return item;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDetailImageUrl() {
        return detailImageUrl;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public int getPrice() {
        return price;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public String getPurchaseCurrency() {
        return purchaseCurrency;
    }

    public int getMinVersionCode() {
        return minVersionCode;
    }

    public String getSubButtonText() {
        return subButtonText;
    }

    public boolean isDownloadable() {
        return downloadable;
    }

    public boolean isPurchased() {
        return purchased;
    }
}
