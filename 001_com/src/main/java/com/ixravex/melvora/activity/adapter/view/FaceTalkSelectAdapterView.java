/*
 * Declares no members, so it behaves exactly like BaseAdapterView while remaining a separate type.
 */
package com.ixravex.melvora.activity.adapter.view;

import com.ixravex.melvora.internal.rv.BaseAdapterView;

public interface FaceTalkSelectAdapterView extends BaseAdapterView {
   
}
