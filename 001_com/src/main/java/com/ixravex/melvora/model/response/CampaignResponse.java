/*
 * Holds a campaign reply parsed by Gson: a config object, a list of locker campaigns, and a log id
 * read from log_id.
 */
package com.ixravex.melvora.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixravex.melvora.model.locker.LockerCampaign;

import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.ToString;

@Data
@ToString
public class CampaignResponse {
    @Getter private Config config;
    @Getter private List<LockerCampaign> campaign;
    @Getter @SerializedName("log_id") private String logId;

    @Data @ToString
    public static class Config {
        @Getter private String prob;
    }
}
