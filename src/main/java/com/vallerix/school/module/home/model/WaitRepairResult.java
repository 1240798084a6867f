/*
 * Holds a list of flat ResultinfoBean entries with nine String fields each, written and read only
 * through plain accessors. Nothing parses, checks or links the fields, so any may be null, and
 * entries come back in the order of the stored list.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

public class WaitRepairResult extends BaseResponse {


    private List<ResultinfoBean> resultinfo;

    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    /**
     * Stores the list reference itself, so passing null clears it and later changes to the
     * caller's list show here.
     */
    public void setResultinfo(List<ResultinfoBean> resultinfo) {
        this.resultinfo = resultinfo;
    }

    public static class ResultinfoBean {

        /**
         * All fields are Strings, including clzt, bxsj and clsj, so comparing or sorting entries
         * by them works on text, and a null in any one must be handled by the caller.
         */
        private String id;
        private String bxfl;
        private String bxsj;
        private String bxnr;
        private String bxr;
        private String wxdd;
        private String clzt;
        private String wxr;
        private String clsj;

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

        public String getBxr() {
            return bxr;
        }

        public void setBxr(String bxr) {
            this.bxr = bxr;
        }

        public String getWxdd() {
            return wxdd;
        }

        public void setWxdd(String wxdd) {
            this.wxdd = wxdd;
        }

        public String getClzt() {
            return clzt;
        }

        public void setClzt(String clzt) {
            this.clzt = clzt;
        }

        public String getWxr() {
            return wxr;
        }

        public void setWxr(String wxr) {
            this.wxr = wxr;
        }

        public String getClsj() {
            return clsj;
        }

        public void setClsj(String clsj) {
            this.clsj = clsj;
        }
    }
}
