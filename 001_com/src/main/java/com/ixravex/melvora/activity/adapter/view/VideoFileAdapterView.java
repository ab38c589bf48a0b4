/*
 * Adds nothing to BaseAdapterView, so an implementer needs only the base interface.
 */
package com.ixravex.melvora.activity.adapter.view;

import com.ixravex.melvora.internal.rv.BaseAdapterView;

public interface VideoFileAdapterView extends BaseAdapterView {
    
}
