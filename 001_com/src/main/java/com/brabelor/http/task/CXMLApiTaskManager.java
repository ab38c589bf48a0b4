/*
 * Keeps the most recently started task in a shared static slot; isTaskRunning always reports
 * false.
 */
package com.brabelor.http.task;

public class CXMLApiTaskManager {
    static public CXMLApiTask task;
    static public boolean isTaskRunning(){
        return false;
    }

    static public void setTask(CXMLApiTask newTask){
        task = newTask;
    }
}
