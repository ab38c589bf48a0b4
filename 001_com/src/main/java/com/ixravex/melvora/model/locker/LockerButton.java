/*
 * Plain holder for a locker button's path, URI and delete/selected flags.
 */
package com.ixravex.melvora.model.locker;

import lombok.Data;

@Data
public class LockerButton {

    private String path;
    private String pathUri;
    private boolean isDelete = false;
    private boolean isSelected;
}
