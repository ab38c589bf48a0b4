/*
 * Carries the charge items and the offerwall free items that arrive together in one reply.
 */
package com.ixravex.melvora.model.response;

import com.ixravex.melvora.model.charge.ChargeFreeItem;
import com.ixravex.melvora.model.charge.ChargeItem;

import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.ToString;

@Data
@ToString
public class InsufficientPointResponse {
    @Getter private List<ChargeItem> charge;
    @Getter private List<ChargeFreeItem> offerwall;
}
