/*
 * Mutable cell value: the constructor sets title and index, both can be replaced later through
 * their setters, and only title has a getter.
 */
package com.vallerix.school.module.home.model;

/**
 * 课程表一格：title 为显示的课程，index 为其在当天结果中的序号
 */
public class TimeTableBean {
    private String title;
    private int index;

    public TimeTableBean(String title, int index) {
        this.title = title;
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
