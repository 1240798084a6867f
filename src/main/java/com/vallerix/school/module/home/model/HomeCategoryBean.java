/*
 * Immutable pair of an int icon and a String name, set once in the constructor and only read
 * afterwards.
 */
package com.vallerix.school.module.home.model;

/**
 * 首页功能格子：图标与名称
 */
public class HomeCategoryBean {
    private int icon;
    private String name;

    public HomeCategoryBean(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
