/*
 * Describes a slot option by title, description, link and a type string, and three constants name
 * possible type values.
 */
package com.ixravex.melvora.model.chat;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SlotBuy {
    public static final String PURCHASE = "byPurchase";
    public static final String DAILYCHECK = "byDailycheck";
    public static final String INVITE = "byInvite";


    private String title;
    private String description;
    /**
     * Gson fills url from the JSON key schema.
     */
    @SerializedName("schema")
    private String url;
    private String type;

}
