/*
 * Wraps the list of charge banners in a reply, with Lombok generating its accessors.
 */
package com.ixravex.melvora.model.response;

import com.ixravex.melvora.model.charge.ChargeBanner;

import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.ToString;

@Data
@ToString
public class ChargeBannerResponse {
    @Getter
    private List<ChargeBanner> banner;
}
