/*
 * Two-level response: the outer list has one bean per room, and each bean nests its own list of
 * HyssqjlBean time spans.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

/**
 * 某一天各会议室的使用情况：每个会议室一项，hyssqjl 是当天的申请记录。
 */
public class MettingRoomPlanResult extends BaseResponse {

    private List<ResultinfoBean> resultinfo;

    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    public static class ResultinfoBean {
        private String hysmc;
        /**
         * This list is null until assigned, so code reading getHyssqjl must cope with null as well
         * as with an empty list.
         */
        private List<HyssqjlBean> hyssqjl;

        public String getHysmc() {
            return hysmc;
        }

        public List<HyssqjlBean> getHyssqjl() {
            return hyssqjl;
        }

        /**
         * 一条申请的起止时间（yyyy-MM-dd HH:mm）；空的实例用来补齐一列的行数。
         */
        public static class HyssqjlBean {
            private String kssj;
            private String jssj;

            public String getKssj() {
                return kssj;
            }

            public String getJssj() {
                return jssj;
            }
        }
    }
}
