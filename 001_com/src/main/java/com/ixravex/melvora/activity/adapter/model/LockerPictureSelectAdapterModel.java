/*
 * Adapter-model contract for LockerPicture rows that also exposes an int mode and a custom-idol
 * flag, each readable and settable, plus a settable ilko flag.
 */
package com.ixravex.melvora.activity.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.locker.LockerPicture;

public interface LockerPictureSelectAdapterModel extends BaseAdapterModel<LockerPicture> {

    int getMode();

    void setMode(int mode);

    boolean isCustomIdol();

    void setCustomIdol(boolean isCustomIdol);

    void setIlko(boolean isIlko);
}
