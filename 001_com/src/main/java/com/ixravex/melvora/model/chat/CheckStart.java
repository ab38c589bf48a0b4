/*
 * Wraps a single start flag, with accessors supplied by Lombok's @Data.
 */
package com.ixravex.melvora.model.chat;

import lombok.Data;

@Data
public class CheckStart {
    private boolean isStart;
}
