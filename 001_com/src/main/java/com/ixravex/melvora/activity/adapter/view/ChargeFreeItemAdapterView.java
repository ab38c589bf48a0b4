/*
 * Adds no members to BaseAdapterView; it only gives this adapter's view its own type.
 */
package com.ixravex.melvora.activity.adapter.view;

import com.ixravex.melvora.internal.rv.BaseAdapterView;

public interface ChargeFreeItemAdapterView extends BaseAdapterView {

}
