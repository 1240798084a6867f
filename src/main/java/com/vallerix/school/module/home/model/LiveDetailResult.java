/*
 * Wraps a single detail object, not a list, read through getResultinfo.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

/**
 * 请假详情；qjlb 是请假类别代码 "1".."8"。
 */
public class LiveDetailResult extends BaseResponse {

    private ResultinfoBean resultinfo;

    public ResultinfoBean getResultinfo() {
        return resultinfo;
    }

    /**
     * Every value stays a String with no conversion: kssj and jssj come back as received, and qjlb
     * has to be compared as text, e.g. "1".equals(getQjlb()).
     */
    public static class ResultinfoBean {
        private String qjlb;
        private String kssj;
        private String jssj;
        private String qjsy;
        private String name;

        public String getQjlb() {
            return qjlb;
        }

        public String getKssj() {
            return kssj;
        }

        public String getJssj() {
            return jssj;
        }

        public String getQjsy() {
            return qjsy;
        }

        public String getName() {
            return name;
        }
    }
}
