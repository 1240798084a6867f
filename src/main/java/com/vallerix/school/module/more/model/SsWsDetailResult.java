/*
 * Models a response whose resultinfo is a list of entries with four string fields, jcxmc, jcxms,
 * df and bz, mirroring the keys in the sample above the list.
 */
package com.vallerix.school.module.more.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

public class SsWsDetailResult extends BaseResponse {
    /**
     * resultinfo : [{"jcxmc":"jcxmc","jcxms":"jcxms","df":"df","bz":"bz"}]
     */

    private List<ResultinfoBean> resultinfo;

    /**
     * Null until setResultinfo runs; callers must handle that case as well as an empty list.
     */
    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    public void setResultinfo(List<ResultinfoBean> resultinfo) {
        this.resultinfo = resultinfo;
    }

    /**
     * df is kept as a String like the other fields, so anything computed from it must parse it
     * first.
     */
    public static class ResultinfoBean {
        /**
         * jcxmc : jcxmc
         * jcxms : jcxms
         * df : df
         * bz : bz
         */

        private String jcxmc;
        private String jcxms;
        private String df;
        private String bz;

        public String getJcxmc() {
            return jcxmc;
        }

        public void setJcxmc(String jcxmc) {
            this.jcxmc = jcxmc;
        }

        public String getJcxms() {
            return jcxms;
        }

        public void setJcxms(String jcxms) {
            this.jcxms = jcxms;
        }

        public String getDf() {
            return df;
        }

        public void setDf(String df) {
            this.df = df;
        }

        public String getBz() {
            return bz;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }
    }
}
