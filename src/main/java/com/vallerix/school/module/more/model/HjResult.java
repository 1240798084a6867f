/*
 * Models a response whose resultinfo is a list, with no wrapping object, of entries that each hold
 * eight string fields. Readers call getResultinfo() and use the entry getters. Each field name
 * mirrors a key in the sample above the list.
 */
package com.vallerix.school.module.more.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

public class HjResult extends BaseResponse {

    /**
     * resultinfo : [{"hjxm":":{hjxm}","jljb":"jljb","hjlb":"hjlb","cyjs":"cyjs","jlmc":"jlmc","bjdw":"bjdw","hjrq":"hjrq","fjlj":"fjlj"}]
     */

    private List<ResultinfoBean> resultinfo;

    /**
     * Returns null until setResultinfo is called; callers have to treat a null list and an empty
     * list as separate cases.
     */
    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    public void setResultinfo(List<ResultinfoBean> resultinfo) {
        this.resultinfo = resultinfo;
    }

    /**
     * One entry of the list; every value, hjrq and fjlj included, is held as an uninterpreted
     * String, so any parsing is up to the reader.
     */
    public static class ResultinfoBean {
        /**
         * hjxm : :{hjxm}
         * jljb : jljb
         * hjlb : hjlb
         * cyjs : cyjs
         * jlmc : jlmc
         * bjdw : bjdw
         * hjrq : hjrq
         * fjlj : fjlj
         */

        private String hjxm;
        /**
         * These fields default to null, so a key missing from a given entry leaves its getter
         * returning null.
         */
        private String jljb;
        private String hjlb;
        private String cyjs;
        private String jlmc;
        private String bjdw;
        private String hjrq;
        private String fjlj;

        public String getHjxm() {
            return hjxm;
        }

        public void setHjxm(String hjxm) {
            this.hjxm = hjxm;
        }

        public String getJljb() {
            return jljb;
        }

        public void setJljb(String jljb) {
            this.jljb = jljb;
        }

        public String getHjlb() {
            return hjlb;
        }

        public void setHjlb(String hjlb) {
            this.hjlb = hjlb;
        }

        public String getCyjs() {
            return cyjs;
        }

        public void setCyjs(String cyjs) {
            this.cyjs = cyjs;
        }

        public String getJlmc() {
            return jlmc;
        }

        public void setJlmc(String jlmc) {
            this.jlmc = jlmc;
        }

        public String getBjdw() {
            return bjdw;
        }

        public void setBjdw(String bjdw) {
            this.bjdw = bjdw;
        }

        public String getHjrq() {
            return hjrq;
        }

        public void setHjrq(String hjrq) {
            this.hjrq = hjrq;
        }

        public String getFjlj() {
            return fjlj;
        }

        public void setFjlj(String fjlj) {
            this.fjlj = fjlj;
        }
    }
}
