/*
 * Member ranking reply, where the user's own entry is read from myidol and the ranked members from
 * list.
 */
package com.ixravex.melvora.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixravex.melvora.model.talk.MemberRanking;
import com.ixravex.melvora.model.talk.MyRanking;

import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.ToString;

@Data
@ToString
public class TalkMemberRankingResponse {
    @Getter
    @SerializedName("myidol")
    private MyRanking myRanking;

    @Getter
    private List<MemberRanking> list;

}
