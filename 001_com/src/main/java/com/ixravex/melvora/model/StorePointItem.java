package com.ixravex.melvora.model;

import org.json.JSONObject;

/** A row of the point history: a charge (title, points, date) or a purchase (also the item). */
public class StorePointItem {
    private final String title;
    private final int point;
    private final String date;
    private final String itemId;
    private final String itemName;

    public StorePointItem(JSONObject o) {
        title = o.optString("title");
        point = o.optInt("point");
        date = o.optString("date");
        itemId = o.optString("item_id");
        itemName = o.optString("item_name");
    }

    public String getTitle() {
        return title;
    }

    public int getPoint() {
        return point;
    }

    public String getDate() {
        return date;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }
}
