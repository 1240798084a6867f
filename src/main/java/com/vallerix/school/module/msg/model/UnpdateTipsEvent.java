/*
 * Event object carrying one int, noticeTips, set by the constructor and read-only afterwards.
 */
package com.vallerix.school.module.msg.model;

public class UnpdateTipsEvent {
    private int noticeTips = 0;

    public UnpdateTipsEvent(int noticeTips) {
        this.noticeTips = noticeTips;
    }

    public int getNoticeTips() {
        return noticeTips;
    }
}
