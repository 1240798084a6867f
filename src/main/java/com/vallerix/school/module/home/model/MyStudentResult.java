/*
 * Holds a list of student entries, each with nine String fields and a getter and setter for each.
 * xsid has the same name as the field StaySchoolStudentFrg reads from StudentListResult entries to
 * open MyStudentDetailAct, but this is a separate class with no link to that one.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

public class MyStudentResult extends BaseResponse {

    private List<ResultinfoBean> resultinfo;

    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    public void setResultinfo(List<ResultinfoBean> resultinfo) {
        this.resultinfo = resultinfo;
    }

    /**
     * Every field, stnj and stxh included, is a String, so number-like values compare as text:
     * "10" comes before "9" under String.compareTo, and any arithmetic needs a parse first.
     */
    public static class ResultinfoBean {
        private String xsid;
        private String xjh;
        private String stxm;
        private String stxb;
        private String stnj;
        private String zymc;
        private String xzbmc;
        private String stxh;
        private String xjzt;

        public String getXsid() {
            return xsid;
        }

        public void setXsid(String xsid) {
            this.xsid = xsid;
        }

        public String getXjh() {
            return xjh;
        }

        public void setXjh(String xjh) {
            this.xjh = xjh;
        }

        public String getStxm() {
            return stxm;
        }

        public void setStxm(String stxm) {
            this.stxm = stxm;
        }

        public String getStxb() {
            return stxb;
        }

        public void setStxb(String stxb) {
            this.stxb = stxb;
        }

        public String getStnj() {
            return stnj;
        }

        public void setStnj(String stnj) {
            this.stnj = stnj;
        }

        public String getZymc() {
            return zymc;
        }

        public void setZymc(String zymc) {
            this.zymc = zymc;
        }

        public String getXzbmc() {
            return xzbmc;
        }

        public void setXzbmc(String xzbmc) {
            this.xzbmc = xzbmc;
        }

        public String getStxh() {
            return stxh;
        }

        public void setStxh(String stxh) {
            this.stxh = stxh;
        }

        public String getXjzt() {
            return xjzt;
        }

        public void setXjzt(String xjzt) {
            this.xjzt = xjzt;
        }
    }
}
