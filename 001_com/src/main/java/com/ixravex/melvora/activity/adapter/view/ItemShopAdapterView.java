/*
 * Extends BaseAdapterView with no additions, keeping this adapter's view distinct as a type.
 */
package com.ixravex.melvora.activity.adapter.view;

import com.ixravex.melvora.internal.rv.BaseAdapterView;

public interface ItemShopAdapterView extends BaseAdapterView {
 
}
