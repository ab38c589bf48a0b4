/*
 * Adapter data model for the custom message list, typed to CustomMessage, adding no members.
 */
package com.ixravex.melvora.fragment.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.message.CustomMessage;

public interface CustomMessageListAdapterModel extends BaseAdapterModel<CustomMessage> {
}
