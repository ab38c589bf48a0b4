/*
 * Keeps only the BaseAdapterView contract, giving this adapter's view its own type.
 */
package com.ixravex.melvora.activity.adapter.view;

import com.ixravex.melvora.internal.rv.BaseAdapterView;

public interface LockerButtonSelectAdapterView extends BaseAdapterView {
    
}
