/*
 * Holds lock-screen background data. Lombok adds accessors, `toString` and field-based equality,
 * and the package-private fields are read directly by its Parcelable wrapper.
 */
package com.ixravex.melvora.model;

import android.content.Intent;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter @Setter @ToString @EqualsAndHashCode
public class LockScreenBackground {
    String path;
    String uri;
    String moveIconUri;
    Intent moveIconIntent;
    boolean isCampaign;
    boolean isAd;
    String ccId;
}
