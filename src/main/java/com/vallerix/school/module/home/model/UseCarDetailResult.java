/*
 * Holds the details of one vehicle request: resultinfo is a single bean rather than a list, and
 * all of its fields are strings read through getters.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

/**
 * 用车申请详情；rs（人数）是字符串，直接显示。
 */
public class UseCarDetailResult extends BaseResponse {

    /**
     * getResultinfo returns this field directly, so a response that carries no detail object
     * yields null.
     */
    private ResultinfoBean resultinfo;

    public ResultinfoBean getResultinfo() {
        return resultinfo;
    }

    public static class ResultinfoBean {
        private String sy;// 事由
        /**
         * kssj and jssj are kept as raw strings, and nothing in this class parses or formats them
         * as dates.
         */
        private String kssj;
        private String jssj;
        private String ccdd;// 出发地
        private String mddd;// 目的地
        private String rs;// 人数
        private String ycr;// 用车人

        public String getSy() {
            return sy;
        }

        public String getKssj() {
            return kssj;
        }

        public String getJssj() {
            return jssj;
        }

        public String getCcdd() {
            return ccdd;
        }

        public String getMddd() {
            return mddd;
        }

        public String getRs() {
            return rs;
        }

        public String getYcr() {
            return ycr;
        }
    }
}
