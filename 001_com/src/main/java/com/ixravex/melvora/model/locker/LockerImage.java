/*
 * Parceler-mapped data holder; fields stay package-private because LockerImage$$Parcelable
 * accesses them directly.
 */
package com.ixravex.melvora.model.locker;

import android.content.Intent;

import org.parceler.Parcel;

import lombok.Data;

@Data
@Parcel
public class LockerImage {

    String path;
    String uri;
    String moveIconUri;
    Intent moveIconIntent;
    boolean isCampaign;
    boolean isAd;
    String ccId;      /* 캠페인 컨텐츠 아이디 */
}
