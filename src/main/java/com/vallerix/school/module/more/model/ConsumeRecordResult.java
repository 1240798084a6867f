/*
 * Holds a parsed card-record response: a prompt message plus a list of entries, each with time,
 * type, amount, balance and place as strings. There are only getters, so the values arrive solely
 * through reflective parsing, such as the Gson call in VolleyUtil.
 */
package com.vallerix.school.module.more.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

/**
 * 一卡通消费充值记录实体类
 */

public class ConsumeRecordResult extends BaseResponse {
    /**
     * message : 提示信息
     * consumptionInfo : [{"time":"yyyy-MM-dd HH:mm","type":"消费","money":"-12.50","balance":"88.00","place":"第一食堂"}]
     */

    private String message;
    /**
     * Stays null when the response omits the list. ConsumeAdapter and RecordAdapter both render
     * these entries.
     */
    private List<ConsumptionInfoBean> consumptionInfo;

    public String getMessage() {
        return message;
    }

    public List<ConsumptionInfoBean> getConsumptionInfo() {
        return consumptionInfo;
    }

    public static class ConsumptionInfoBean {
        private String time;
        private String type;
        private String money;
        private String balance;
        private String place;

        public String getTime() {
            return time;
        }

        public String getType() {
            return type;
        }

        /**
         * Money and balance stay strings, so the adapters show them exactly as received, with no
         * arithmetic or formatting.
         */
        public String getMoney() {
            return money;
        }

        public String getBalance() {
            return balance;
        }

        public String getPlace() {
            return place;
        }
    }
}
