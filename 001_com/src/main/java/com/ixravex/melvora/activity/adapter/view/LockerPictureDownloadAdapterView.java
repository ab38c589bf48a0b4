/*
 * Declares nothing beyond BaseAdapterView, so it is an empty subtype used only as a separate type.
 */
package com.ixravex.melvora.activity.adapter.view;

import com.ixravex.melvora.internal.rv.BaseAdapterView;

public interface LockerPictureDownloadAdapterView extends BaseAdapterView {
   
}
