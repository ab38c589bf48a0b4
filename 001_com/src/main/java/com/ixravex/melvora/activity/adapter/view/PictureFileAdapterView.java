/*
 * Declares no methods of its own; the base BaseAdapterView contract is all it requires.
 */
package com.ixravex.melvora.activity.adapter.view;

import com.ixravex.melvora.internal.rv.BaseAdapterView;

public interface PictureFileAdapterView extends BaseAdapterView {
    
}
