package com.ixravex.melvora.activity.view;

/**
 * The story screen of the older version: a list of the scripts of one story room.
 */
public interface StoryView {

    void scrollToBottom();
}
