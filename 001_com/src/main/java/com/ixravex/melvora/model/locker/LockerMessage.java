/*
 * Pairs a message string with an integer type code; Lombok's @Data generates getters, setters,
 * equals, hashCode and toString.
 */
package com.ixravex.melvora.model.locker;

import lombok.Data;

@Data
public class LockerMessage {
    public static final int TYPE_TALK = 0;
    public static final int TYPE_ADD = 1;
    public static final int TYPE_UPDATE = 2;

    private String message;
    /**
     * Any int is stored; nothing checks it against the TYPE_ constants.
     */
    private int type;

    public LockerMessage(String message, int type) {
        this.message = message;
        this.type = type;
    }
}
