/*
 * Models a response whose resultinfo is a list of entries with three string fields, zyzgmc, zyzgjb
 * and zyzghdrq, matching the keys in the sample above the list.
 */
package com.vallerix.school.module.more.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

public class ZsResult extends BaseResponse {

    /**
     * resultinfo : [{"zyzgmc":"zyzgmc1","zyzgjb":"zyzgmc2","zyzghdrq":"zyzghdrq3"}]
     */

    private List<ResultinfoBean> resultinfo;

    /**
     * Returns null until setResultinfo is called, so callers must check before iterating.
     */
    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    public void setResultinfo(List<ResultinfoBean> resultinfo) {
        this.resultinfo = resultinfo;
    }

    /**
     * Each entry stores its three strings as given; zyzghdrq is not parsed here.
     */
    public static class ResultinfoBean {
        /**
         * zyzgmc : zyzgmc1
         * zyzgjb : zyzgmc2
         * zyzghdrq : zyzghdrq3
         */

        private String zyzgmc;
        private String zyzgjb;
        private String zyzghdrq;

        public String getZyzgmc() {
            return zyzgmc;
        }

        public void setZyzgmc(String zyzgmc) {
            this.zyzgmc = zyzgmc;
        }

        public String getZyzgjb() {
            return zyzgjb;
        }

        public void setZyzgjb(String zyzgjb) {
            this.zyzgjb = zyzgjb;
        }

        public String getZyzghdrq() {
            return zyzghdrq;
        }

        public void setZyzghdrq(String zyzghdrq) {
            this.zyzghdrq = zyzghdrq;
        }
    }
}
