/*
 * Carries one pid string, set only in the constructor, which overwrites the empty initializer, so
 * a null argument leaves pid null.
 */
package com.vallerix.school.module.home.model;

public class SelectedGroupPidEvent {

    private String pid = "";

    public String getPid() {
        return pid;
    }

    public SelectedGroupPidEvent(String pid) {
        this.pid = pid;
    }
}
