/*
 * Adapter-model contract for LockerPictureDownload rows that also takes an int footer visibility
 * through setFooterVisibility.
 */
package com.ixravex.melvora.activity.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.locker.LockerPictureDownload;

public interface LockerPictureDownloadAdapterModel extends BaseAdapterModel<LockerPictureDownload> {

    void setFooterVisibility(int visibility);
}
