/*
 * Inherits the full BaseAdapterView contract and adds no methods of its own.
 */
package com.ixravex.melvora.activity.adapter.view;

import com.ixravex.melvora.internal.rv.BaseAdapterView;

public interface LockerPictureSelectAdapterView extends BaseAdapterView {
   
}
