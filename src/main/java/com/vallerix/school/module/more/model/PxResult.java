/*
 * Wraps a response whose resultinfo is a list of entries with four string fields, exposed
 * read-only and filled only by parsing.
 */
package com.vallerix.school.module.more.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

/**
 * 教职工培训证书：resultinfo 是列表。
 */
public class PxResult extends BaseResponse {

    /**
     * resultinfo : [{"pxxm":"培训项目","pxjg":"培训机构","pxsj":"培训时间","pxxs":"培训学时"}]
     */

    private List<ResultinfoBean> resultinfo;

    /**
     * Returns null rather than an empty list when the parsed JSON has no resultinfo, so callers
     * check before iterating.
     */
    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    public static class ResultinfoBean {
        private String pxxm;
        private String pxjg;
        private String pxsj;
        private String pxxs;

        public String getPxxm() {
            return pxxm;
        }

        public String getPxjg() {
            return pxjg;
        }

        public String getPxsj() {
            return pxsj;
        }

        public String getPxxs() {
            return pxxs;
        }
    }
}
