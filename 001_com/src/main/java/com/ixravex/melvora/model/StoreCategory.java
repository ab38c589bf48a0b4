/*
 * Parses one named store category and its items from JSON, handing each item to
 * StoreItem.fromJson. It is Serializable together with its items, so it can be passed between
 * screens.
 */
package com.ixravex.melvora.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A named group of store items; idol is the idol it belongs to ("" for all). */
public class StoreCategory implements Serializable {
    private String name;
    private String idol;
    private final ArrayList<StoreItem> items = new ArrayList<StoreItem>();

    /** Keys: name, idol, items[]. */
    public static StoreCategory fromJson(JSONObject o) {
        StoreCategory category = new StoreCategory();
        category.name = o.optString("name");
        category.idol = o.optString("idol");
        // A missing "items" array leaves the list empty, and a missing name or idol becomes an
        // empty string.
        JSONArray items = o.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            category.items.add(StoreItem.fromJson(items.optJSONObject(i)));
        }
        return category;
    }

    public String getName() {
        return name;
    }

    public String getIdol() {
        return idol;
    }

    /**
     * Returns the live list, so changes a caller makes show in the category.
     */
    public ArrayList<StoreItem> getItems() {
        return items;
    }
}
