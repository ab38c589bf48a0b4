package com.ixravex.melvora.data;

/**
 * One entry of an idol's day schedule: its time and what happens.
 */
public class ScheduleItem {

    private String time;
    private String content;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
