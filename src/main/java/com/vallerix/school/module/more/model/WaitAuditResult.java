/*
 * Models a response whose resultinfo is one object wrapping resultList, a list of entries with
 * nine string fields. Reading an entry takes getResultinfo().getResultList() and then the entry
 * getters. Either level may be null if it was never set.
 */
package com.vallerix.school.module.more.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

public class WaitAuditResult extends BaseResponse {


    /**
     * The only field declared in this class; it stays null until setResultinfo is called.
     */
    private ResultinfoBean resultinfo;


    public ResultinfoBean getResultinfo() {
        return resultinfo;
    }

    public void setResultinfo(ResultinfoBean resultinfo) {
        this.resultinfo = resultinfo;
    }


    public static class ResultinfoBean {
        /**
         * The list sits one level below resultinfo, so an absent resultinfo and an absent
         * resultList both leave callers with nothing to iterate, and each must be checked
         * separately.
         */
        private List<ResultListBean> resultList;

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
        }

        /**
         * One list entry; getters and setters are paired per field, and each simply stores or
         * returns the string as given.
         */
        public static class ResultListBean {

            /**
             * All nine values, including tjsj and shzt, are plain strings that default to null;
             * interpreting them is left to callers.
             */
            private String ewcs;
            private String tjr;
            private String shzt;
            private String shxxValue;
            private String lcbh;
            private String scshjd;
            private String ywsjid;
            private String id;
            private String tjsj;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTjsj() {
                return tjsj;
            }

            public void setTjsj(String tjsj) {
                this.tjsj = tjsj;
            }

            public String getEwcs() {
                return ewcs;
            }

            public void setEwcs(String ewcs) {
                this.ewcs = ewcs;
            }

            public String getLcbh() {
                return lcbh;
            }

            public void setLcbh(String lcbh) {
                this.lcbh = lcbh;
            }

            public String getScshjd() {
                return scshjd;
            }

            public void setScshjd(String scshjd) {
                this.scshjd = scshjd;
            }

            public String getYwsjid() {
                return ywsjid;
            }

            public void setYwsjid(String ywsjid) {
                this.ywsjid = ywsjid;
            }

            public String getTjr() {
                return tjr;
            }

            public void setTjr(String tjr) {
                this.tjr = tjr;
            }

            public String getShzt() {
                return shzt;
            }

            public void setShzt(String shzt) {
                this.shzt = shzt;
            }

            public String getShxxValue() {
                return shxxValue;
            }

            public void setShxxValue(String shxxValue) {
                this.shxxValue = shxxValue;
            }
        }
    }
}
