/*
 * Contract outside BaseAdapterModel that gets and replaces a LockerImage list and sets an ilko
 * flag.
 */
package com.ixravex.melvora.activity.adapter.model;

import com.ixravex.melvora.model.locker.LockerImage;

import java.util.List;

public interface LockerImageAdapterModel {
    List<LockerImage> getLockerImages();

    void setLockerImages(List<LockerImage> lockerImages);

    void setIlko(boolean isIlko);
}
