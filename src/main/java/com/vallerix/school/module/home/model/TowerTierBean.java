/*
 * A small Serializable holder of four String fields, set mostly through one of three constructors
 * that each fill a different number of them. Fields start as empty strings, so a field that a
 * constructor skips reads as "" rather than null.
 */
package com.vallerix.school.module.home.model;

import java.io.Serializable;

public class TowerTierBean  implements Serializable {

    /**
     * Leaves only sex at its initial empty string.
     */
    public TowerTierBean(String id, String tier, String lyName) {
        this.id = id;
        this.tier = tier;
        this.lyName = lyName;
    }

    /**
     * Leaves lyName and sex at "". Field initializers run before the constructor body even though
     * they appear below it in the source, so the assigned id and tier are not overwritten.
     */
    public TowerTierBean(String id, String tier) {
        this.id = id;
        this.tier = tier;
    }

    /**
     * Passing null for any argument stores null, replacing the empty-string starting value.
     */
    public TowerTierBean(String id, String tier, String lyName, String sex) {
        this.id = id;
        this.tier = tier;
        this.lyName = lyName;
        this.sex = sex;
    }

    private String id = "";    //楼层ID
    private String tier = "";  //楼层名称
    private String lyName = "";  //楼宇名称
    private String sex = "";  //性别


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getTier() {
        return tier;
    }

    public void setTier(String tier) {
        this.tier = tier;
    }

    public String getLyName() {
        return lyName;
    }

    public void setLyName(String lyName) {
        this.lyName = lyName;
    }


    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
