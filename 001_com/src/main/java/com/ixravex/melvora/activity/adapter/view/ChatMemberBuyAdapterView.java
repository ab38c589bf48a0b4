/*
 * Adds no declarations to BaseAdapterView and exists only as a separate type.
 */
package com.ixravex.melvora.activity.adapter.view;

import com.ixravex.melvora.internal.rv.BaseAdapterView;

public interface ChatMemberBuyAdapterView extends BaseAdapterView {

}
