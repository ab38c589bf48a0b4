/*
 * Gson-mapped record of one point entry: type, time strings, a signed point with its label, a
 * display label and label type, a color and a status flag. Lombok @Data adds accessors and
 * equality.
 */
package com.ixravex.melvora.model.charge;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ChargeHistory {
    private int type;
    private String ts;
    private String date;
    /** 결제일시 */
    @SerializedName("formed_date")
    private String formedDate;
    /** ± 포인트 */
    private int point;
    /** + 표시 포함 */
    @SerializedName("point_label")
    private String pointLabel;
    private String label;
    @SerializedName("label_type")
    private String labelType;
    private String color;
    private boolean status;
}
