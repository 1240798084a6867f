/*
 * Response model extending BaseResponse whose payload is a list of ResultinfoBean entries, each
 * holding the two string fields newsize and xxjsr behind plain getters and setters.
 */
package com.vallerix.school.module.msg.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

/**
 * 未读消息数实体类
 */

public class UnReadCountResult extends BaseResponse {
    /**
     * newsize : 3
     * xxjsr : jsr
     */

    private List<ResultinfoBean> resultinfo;

    /**
     * Returns the stored list itself, not a copy. It is null if setResultinfo was never called.
     */
    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    public void setResultinfo(List<ResultinfoBean> resultinfo) {
        this.resultinfo = resultinfo;
    }

    public static class ResultinfoBean {
        private String newsize;
        private String xxjsr;

        public String getNewsize() {
            return newsize;
        }

        public void setNewsize(String newsize) {
            this.newsize = newsize;
        }

        public String getXxjsr() {
            return xxjsr;
        }

        public void setXxjsr(String xxjsr) {
            this.xxjsr = xxjsr;
        }
    }


}
