/*
 * Adapter-model contract for LockerButton rows that also gets and sets an int mode and takes an
 * ilko flag through setIlko.
 */
package com.ixravex.melvora.activity.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.locker.LockerButton;

public interface LockerButtonSelectAdapterModel extends BaseAdapterModel<LockerButton> {

    int getMode();

    void setMode(int mode);

    void setIlko(boolean isIlko);
}
