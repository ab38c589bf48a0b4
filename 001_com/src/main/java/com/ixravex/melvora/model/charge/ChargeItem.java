/*
 * Seven string fields (id, name, price, point, code, image, desc) with Lombok-generated accessors.
 */
package com.ixravex.melvora.model.charge;

import org.parceler.Parcel;

import lombok.Data;

@Data
@Parcel
public class ChargeItem {
    String id;
    String name;
    String price;
    String point;
    String code;
    String image;
    String desc;
}
