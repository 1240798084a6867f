/*
 * Wraps one object with nine String fields, from id to fwfjdz, each with a getter and setter.
 * fwglscfjdz and fwfjdz are separate fields, and neither is derived from the other here.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

public class SendArticleResult extends BaseResponse {

    private ResultinfoBean resultinfo;

    public ResultinfoBean getResultinfo() {
        return resultinfo;
    }

    public void setResultinfo(ResultinfoBean resultinfo) {
        this.resultinfo = resultinfo;
    }

    /**
     * All fields are null until set, and none is required or checked, so a reader must handle any
     * of them being absent.
     */
    public static class ResultinfoBean {
        private String id;
        private String xz;
        private String sy;
        private String zsdw;
        private String csdw;
        private String sfhq;
        private String sqrq;
        private String fwglscfjdz;
        private String fwfjdz;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getXz() {
            return xz;
        }

        public void setXz(String xz) {
            this.xz = xz;
        }

        public String getSy() {
            return sy;
        }

        public void setSy(String sy) {
            this.sy = sy;
        }

        public String getZsdw() {
            return zsdw;
        }

        public void setZsdw(String zsdw) {
            this.zsdw = zsdw;
        }

        public String getCsdw() {
            return csdw;
        }

        public void setCsdw(String csdw) {
            this.csdw = csdw;
        }

        public String getSfhq() {
            return sfhq;
        }

        public void setSfhq(String sfhq) {
            this.sfhq = sfhq;
        }

        public String getSqrq() {
            return sqrq;
        }

        public void setSqrq(String sqrq) {
            this.sqrq = sqrq;
        }

        public String getFwglscfjdz() {
            return fwglscfjdz;
        }

        public void setFwglscfjdz(String fwglscfjdz) {
            this.fwglscfjdz = fwglscfjdz;
        }

        public String getFwfjdz() {
            return fwfjdz;
        }

        public void setFwfjdz(String fwfjdz) {
            this.fwfjdz = fwfjdz;
        }
    }
}
