package com.ixravex.melvora.model;

import lombok.Data;

/**
 * One item of the point shop (/v1/billing/goods).
 */
@Data
public class ShopItem {
    String id;
    String name;
    String description;
    String point;
    String image;
}
