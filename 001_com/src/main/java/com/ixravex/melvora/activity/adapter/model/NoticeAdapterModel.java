/*
 * Adapter-model contract for Notice rows that also takes an int footer visibility.
 */
package com.ixravex.melvora.activity.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.Notice;

public interface NoticeAdapterModel extends BaseAdapterModel<Notice> {

    void setFooterVisibility(int visibility);

}
