/*
 * Response model extending BaseResponse that wraps a single ResultinfoBean, unlike ZnMsgResult and
 * UnReadCountResult, which hold lists. The bean holds twelve string fields, including four
 * separate attachment slots xxfj1 to xxfj4, each with a plain getter and setter and no validation.
 */
package com.vallerix.school.module.msg.model;

import com.vallerix.school.base.BaseResponse;

/**
 * 查看站内信实体类
 */

public class ZnMsgDetailResult extends BaseResponse {
    /**
     * xxid : 1
     * xxbt : 站内信标题
     * xxzw : 站内信正文
     * xxfj1 : 站内信附件1
     * xxfj2 : 站内信附件2
     * xxfj3 : 站内信附件3
     * xxfj4 : 站内信附件4
     * xxjsr : jsr
     * sfyy : yy
     * cysj : yyyyMMdd
     * xxfsr : fsrxx
     * xxfssj : yyyyMMdd
     */

    private ResultinfoBean resultinfo;

    /**
     * Returns null until setResultinfo is called, so callers must check before reading the bean's
     * fields.
     */
    public ResultinfoBean getResultinfo() {
        return resultinfo;
    }

    public void setResultinfo(ResultinfoBean resultinfo) {
        this.resultinfo = resultinfo;
    }

    /**
     * Every field is a String, including xxid and the two time fields cysj and xxfssj. Nothing
     * here parses or checks them, so any number or date handling falls to the code that reads
     * them.
     */
    public static class ResultinfoBean {
        private String xxid;
        private String xxbt;
        private String xxzw;
        /**
         * The attachments are four fixed fields rather than a collection. An absent one simply
         * stays null, and supporting more would need new fields and accessors.
         */
        private String xxfj1;
        private String xxfj2;
        private String xxfj3;
        private String xxfj4;
        private String xxjsr;
        private String sfyy;
        private String cysj;
        private String xxfsr;
        private String xxfssj;

        public String getXxid() {
            return xxid;
        }

        public void setXxid(String xxid) {
            this.xxid = xxid;
        }

        public String getXxbt() {
            return xxbt;
        }

        public void setXxbt(String xxbt) {
            this.xxbt = xxbt;
        }

        public String getXxzw() {
            return xxzw;
        }

        public void setXxzw(String xxzw) {
            this.xxzw = xxzw;
        }

        public String getXxfj1() {
            return xxfj1;
        }

        public void setXxfj1(String xxfj1) {
            this.xxfj1 = xxfj1;
        }

        public String getXxfj2() {
            return xxfj2;
        }

        public void setXxfj2(String xxfj2) {
            this.xxfj2 = xxfj2;
        }

        public String getXxfj3() {
            return xxfj3;
        }

        public void setXxfj3(String xxfj3) {
            this.xxfj3 = xxfj3;
        }

        public String getXxfj4() {
            return xxfj4;
        }

        public void setXxfj4(String xxfj4) {
            this.xxfj4 = xxfj4;
        }

        public String getXxjsr() {
            return xxjsr;
        }

        public void setXxjsr(String xxjsr) {
            this.xxjsr = xxjsr;
        }

        public String getSfyy() {
            return sfyy;
        }

        public void setSfyy(String sfyy) {
            this.sfyy = sfyy;
        }

        public String getCysj() {
            return cysj;
        }

        public void setCysj(String cysj) {
            this.cysj = cysj;
        }

        public String getXxfsr() {
            return xxfsr;
        }

        public void setXxfsr(String xxfsr) {
            this.xxfsr = xxfsr;
        }

        public String getXxfssj() {
            return xxfssj;
        }

        public void setXxfssj(String xxfssj) {
            this.xxfssj = xxfssj;
        }
    }
}
