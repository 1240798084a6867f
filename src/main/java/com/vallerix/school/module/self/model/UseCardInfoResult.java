/*
 * Wraps a response carrying one card object with three read-only strings, filled only by parsing.
 */
package com.vallerix.school.module.self.model;

import com.vallerix.school.base.BaseResponse;

/**
 * 一卡通基本信息实体类
 */

public class UseCardInfoResult extends BaseResponse {
    /**
     * cardInfo : {"cradNo":"卡号","money":"余额","name":"姓名"}
     */

    private CardInfoBean cardInfo;

    /**
     * null when the card is unknown.
     */
    public CardInfoBean getCardInfo() {
        return cardInfo;
    }

    /**
     * money stays a string, so any arithmetic on it needs parsing by the caller.
     */
    public static class CardInfoBean {
        private String cradNo;
        private String money;
        private String name;

        public String getCradNo() {
            return cradNo;
        }

        public String getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }
    }
}
