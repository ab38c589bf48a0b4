package com.ixravex.melvora.model;

import lombok.Data;

/**
 * One entry of news and tips (/v1/common/notices); opened is the list's own state, whether the
 * entry is unfolded.
 */
@Data
public class Notice {

    int id;
    String title;
    String content;
    String date;
    boolean opened;

}
