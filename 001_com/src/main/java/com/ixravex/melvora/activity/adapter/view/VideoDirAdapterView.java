/*
 * Extends BaseAdapterView without additions; it is a distinct type with the same contract.
 */
package com.ixravex.melvora.activity.adapter.view;

import com.ixravex.melvora.internal.rv.BaseAdapterView;

public interface VideoDirAdapterView extends BaseAdapterView {
    
}
