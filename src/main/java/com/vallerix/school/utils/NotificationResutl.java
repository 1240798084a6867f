/*
 * Holds one int stype, zero until set, with a getter and a setter.
 */
package com.vallerix.school.utils;

/**
 * 调用系统通知栏用的接口模型
 */

public class NotificationResutl {
    private int stype ;

    public int getStype() {
        return stype;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }
}
