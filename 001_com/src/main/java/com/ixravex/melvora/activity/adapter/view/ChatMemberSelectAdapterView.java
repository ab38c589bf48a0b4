/*
 * Carries only the inherited BaseAdapterView contract, under a name of its own.
 */
package com.ixravex.melvora.activity.adapter.view;

import com.ixravex.melvora.internal.rv.BaseAdapterView;

public interface ChatMemberSelectAdapterView extends BaseAdapterView {
   
}
