/*
 * Holds a list of flat ResultinfoBean entries with nine String fields each, filled and read only
 * through plain accessors. No field is parsed or checked, so each may be null or any text, and the
 * list itself is kept and returned as the same object.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

public class TowerNumResult extends BaseResponse {


    private List<ResultinfoBean> resultinfo;

    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    public void setResultinfo(List<ResultinfoBean> resultinfo) {
        this.resultinfo = resultinfo;
    }

    /**
     * Every field is a String, so sorting or comparing entries by any of them compares text: "10"
     * sorts before "9", and a null value must be handled by the caller.
     */
    public static class ResultinfoBean {

        private String id;
        private String lymc;
        private String szlc;
        private String ssmc;
        private String ssh;
        /**
         * ssh and cph below share names with StudentDetailResult's XszsxxBean, but no code here
         * relates the two.
         */
        private String cps;
        private String cph;
        private String zsxb;
        private String sgy;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLymc() {
            return lymc;
        }

        public void setLymc(String lymc) {
            this.lymc = lymc;
        }

        public String getSzlc() {
            return szlc;
        }

        public void setSzlc(String szlc) {
            this.szlc = szlc;
        }

        public String getSsmc() {
            return ssmc;
        }

        public void setSsmc(String ssmc) {
            this.ssmc = ssmc;
        }

        public String getSsh() {
            return ssh;
        }

        public void setSsh(String ssh) {
            this.ssh = ssh;
        }

        public String getCps() {
            return cps;
        }

        public void setCps(String cps) {
            this.cps = cps;
        }

        public String getCph() {
            return cph;
        }

        public void setCph(String cph) {
            this.cph = cph;
        }

        public String getZsxb() {
            return zsxb;
        }

        public void setZsxb(String zsxb) {
            this.zsxb = zsxb;
        }

        public String getSgy() {
            return sgy;
        }

        public void setSgy(String sgy) {
            this.sgy = sgy;
        }
    }
}
