/*
 * Plain data holder for one group's ranking entry, mapped from JSON by Gson, with Lombok supplying
 * accessors.
 */
package com.ixravex.melvora.model.talk;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class GroupRanking {
    private int rank;
    private String name;

    @SerializedName("idol_id")
    private String idolId;

    private String point;
}
