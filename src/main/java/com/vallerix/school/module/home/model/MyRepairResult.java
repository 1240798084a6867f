/*
 * Holds a list response whose entries each carry eight String fields, from id to clzt, with plain
 * getters and setters. Nothing here checks or converts the values, and resultinfo is null unless
 * it is set.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

public class MyRepairResult extends BaseResponse {

    private List<ResultinfoBean> resultinfo;

    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    public void setResultinfo(List<ResultinfoBean> resultinfo) {
        this.resultinfo = resultinfo;
    }

    /**
     * Here bxfl is a plain String, while RepairDetailResult nests it as a BxflBean with id and
     * name, so the two types cannot share one entry bean.
     */
    public static class ResultinfoBean {
        private String id;
        private String bxfl;
        private String wxdd;
        private String bxsj;
        private String bxnr;
        private String sftj;
        private String wxr;
        private String clzt;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBxfl() {
            return bxfl;
        }

        public void setBxfl(String bxfl) {
            this.bxfl = bxfl;
        }

        public String getBxsj() {
            return bxsj;
        }

        public void setBxsj(String bxsj) {
            this.bxsj = bxsj;
        }

        public String getBxnr() {
            return bxnr;
        }

        public void setBxnr(String bxnr) {
            this.bxnr = bxnr;
        }

        public String getWxdd() {
            return wxdd;
        }

        public void setWxdd(String wxdd) {
            this.wxdd = wxdd;
        }

        public String getSftj() {
            return sftj;
        }

        public void setSftj(String sftj) {
            this.sftj = sftj;
        }

        public String getWxr() {
            return wxr;
        }

        public void setWxr(String wxr) {
            this.wxr = wxr;
        }

        public String getClzt() {
            return clzt;
        }

        public void setClzt(String clzt) {
            this.clzt = clzt;
        }
    }
}
