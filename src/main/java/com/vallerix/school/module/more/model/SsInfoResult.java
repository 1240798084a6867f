/*
 * Wraps a response listing inspection entries, each with an id, a date string, a time-slot string
 * and a score string, all read-only.
 */
package com.vallerix.school.module.more.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

/**
 * 宿舍卫生评分：resultinfo 是某宿舍某天各时间段（上午/中午/下午）的检查记录。
 */
public class SsInfoResult extends BaseResponse {

    /**
     * resultinfo : [{"id":"检查记录id","jcrq":"yyyy-MM-dd","sjd":"上午","dfhj":"得分合计"}]
     */

    private List<ResultinfoBean> resultinfo;

    /**
     * Null when absent. Entries keep the server's order, since nothing here sorts them.
     */
    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    public static class ResultinfoBean {
        private String id;
        private String jcrq;
        private String sjd;
        private String dfhj;

        public String getId() {
            return id;
        }

        public String getJcrq() {
            return jcrq;
        }

        public String getSjd() {
            return sjd;
        }

        public String getDfhj() {
            return dfhj;
        }
    }
}
