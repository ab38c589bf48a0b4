/*
 * Adapter view contract for the talk room list, adding nothing to BaseAdapterView.
 */
package com.ixravex.melvora.fragment.adapter.view;

import com.ixravex.melvora.internal.rv.BaseAdapterView;

public interface TalkConfigRoomAdapterView extends BaseAdapterView {
}
