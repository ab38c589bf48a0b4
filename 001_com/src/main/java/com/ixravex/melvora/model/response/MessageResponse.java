/*
 * Splits a message reply into three lists by JSON key.
 */
package com.ixravex.melvora.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixravex.melvora.model.message.BasicMessage;
import com.ixravex.melvora.model.message.GroupMessage;
import com.ixravex.melvora.model.message.MemberMessage;

import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.ToString;

@Data
@ToString
public class MessageResponse {
    /**
     * basic becomes basicMessages.
     */
    @Getter
    @SerializedName("basic")
    private List<BasicMessage> basicMessages;

    /**
     * idol fills group messages.
     */
    @Getter
    @SerializedName("idol")
    private List<GroupMessage> groupMessages;

    /**
     * idol_member fills member messages.
     */
    @Getter
    @SerializedName("idol_member")
    private List<MemberMessage> memberMessages;
}
