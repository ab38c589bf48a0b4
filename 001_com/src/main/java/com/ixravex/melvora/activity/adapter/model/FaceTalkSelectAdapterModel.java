/*
 * Adapter-model contract for FaceTalk rows that also exposes an int mode and a custom-idol flag,
 * each with a getter and a setter.
 */
package com.ixravex.melvora.activity.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.facetalk.FaceTalk;

public interface FaceTalkSelectAdapterModel extends BaseAdapterModel<FaceTalk> {

    int getMode();

    void setMode(int mode);

    boolean isCustomIdol();

    void setCustomIdol(boolean isCustomIdol);
}
