/*
 * Holds a list of chat members together with an add flag.
 */
package com.ixravex.melvora.model.chat;

import java.util.List;

import lombok.Data;

@Data
public class ChatSlotResponse {
    private List<ChatMember> list;
    private boolean isAdd;
}
