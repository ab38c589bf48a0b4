/*
 * Group ranking reply, where the user's own entry comes from myidol and the ranked groups from
 * list.
 */
package com.ixravex.melvora.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixravex.melvora.model.talk.GroupRanking;
import com.ixravex.melvora.model.talk.MyRanking;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class TalkGroupRankingResponse {
    @SerializedName("myidol")
    private MyRanking myRanking;
    private List<GroupRanking> list;
}
