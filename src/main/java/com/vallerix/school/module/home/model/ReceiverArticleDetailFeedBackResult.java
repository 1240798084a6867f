/*
 * Wraps one object rather than a list: a resultinfo with an id and fkxx. Both are null when never
 * set, since nothing here gives them a default.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

public class ReceiverArticleDetailFeedBackResult extends BaseResponse {

    private ResultinfoBean resultinfo;

    public ResultinfoBean getResultinfo() {
        return resultinfo;
    }

    public void setResultinfo(ResultinfoBean resultinfo) {
        this.resultinfo = resultinfo;
    }

    public static class ResultinfoBean {
        private String id;
        private String fkxx;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFkxx() {
            return fkxx;
        }

        public void setFkxx(String fkxx) {
            this.fkxx = fkxx;
        }
    }
}
