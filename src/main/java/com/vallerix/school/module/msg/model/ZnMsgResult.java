/*
 * Response model extending BaseResponse whose payload is a list of ResultinfoBean entries, each
 * holding eight string fields behind plain getters and setters. Its bean has the same fields as
 * the one in ZnMsgDetailResult minus the four attachment fields. It is a separate nested class, so
 * the two types are not interchangeable.
 */
package com.vallerix.school.module.msg.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

public class ZnMsgResult extends BaseResponse {
    /**
     * xxid : 1
     * xxbt : 标题
     * xxzw : 正文
     * xxjsr : 接收人
     * sfyy : 是否已阅 
     * cysj : yyyyMMdd
     * xxfsr : 发送人信息
     * xxfssj : yyyyMMdd
     */

    private List<ResultinfoBean> resultinfo;

    /**
     * Hands back the stored list itself, not a copy, or null if none was set. Changes made through
     * it show up in this object.
     */
    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    public void setResultinfo(List<ResultinfoBean> resultinfo) {
        this.resultinfo = resultinfo;
    }

    public static class ResultinfoBean {
        private String xxid;
        private String xxbt;
        private String xxzw;
        private String xxjsr;
        /**
         * sfyy is kept as a String rather than a boolean, and this class does not interpret its
         * value.
         */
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
