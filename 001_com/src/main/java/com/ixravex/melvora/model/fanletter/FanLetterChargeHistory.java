/*
 * Holds one charge history record that Jackson builds from JSON through the public setters,
 * ignoring keys it does not know. Only point_label, label_type and formed_date need explicit
 * names; every other key matches its field name as spelled. status is read from "status" through
 * isStatus and setStatus.
 */
package com.ixravex.melvora.model.fanletter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FanLetterChargeHistory {

    public String getColor() {
        return color;
    }

    public String getDate() {
        return date;
    }

    public String getFormedDate() {
        return formedDate;
    }

    public String getLabel() {
        return label;
    }

    public String getLabelType() {
        return labelType;
    }

    public int getPoint() {
        return point;
    }

    public String getPointLabel() {
        return pointLabel;
    }

    public String getTs() {
        return ts;
    }

    /**
     * type is an int here, while FanLetter keeps its type as a string.
     */
    public int getType() {
        return type;
    }

    public boolean isStatus() {
        return status;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFormedDate(String formedDate) {
        this.formedDate = formedDate;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setPointLabel(String pointLabel) {
        this.pointLabel = pointLabel;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int point;

    @JsonProperty("point_label")
    private String pointLabel;

    /**
     * ts, date and formedDate are all kept as strings, and this class does not parse them into
     * time values.
     */
    private String ts;

    private String date;

    @JsonProperty("label_type")
    private String labelType;

    private String label;

    @JsonProperty("formed_date")
    private String formedDate;

    private int type;

    private String color;

    private boolean status;
}
