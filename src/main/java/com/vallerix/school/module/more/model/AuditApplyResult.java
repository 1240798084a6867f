/*
 * Models a response whose resultinfo is a single object wrapping the dbsymx list, and each list
 * entry carries three string fields: lcbh, lcmc and lctm. Readers go through
 * getResultinfo().getDbsymx() and then use the entry getters.
 */
package com.vallerix.school.module.more.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

public class AuditApplyResult extends BaseResponse {


    /**
     * resultinfo : {"dbsymx":[{"lcbh":"编号","lcmc":"流程名称","lctm":"流程主题"}]}
     */

    private ResultinfoBean resultinfo;

    public ResultinfoBean getResultinfo() {
        return resultinfo;
    }

    public void setResultinfo(ResultinfoBean resultinfo) {
        this.resultinfo = resultinfo;
    }

    public static class ResultinfoBean {
        /**
         * Stays null until setDbsymx runs, so a caller must check both resultinfo and this list
         * before iterating.
         */
        private List<DbsymxBean> dbsymx;

        public List<DbsymxBean> getDbsymx() {
            return dbsymx;
        }

        public void setDbsymx(List<DbsymxBean> dbsymx) {
            this.dbsymx = dbsymx;
        }

        /**
         * One list entry; its three values are kept as plain strings with no checks or conversion.
         */
        public static class DbsymxBean {
            /**
             * lcbh : 编号
             * lcmc : 流程名称
             * lctm : 流程主题
             */

            private String lcbh;
            private String lcmc;
            private String lctm;

            public String getLcbh() {
                return lcbh;
            }

            public void setLcbh(String lcbh) {
                this.lcbh = lcbh;
            }

            public String getLcmc() {
                return lcmc;
            }

            public void setLcmc(String lcmc) {
                this.lcmc = lcmc;
            }

            public String getLctm() {
                return lctm;
            }

            public void setLctm(String lctm) {
                this.lctm = lctm;
            }
        }
    }
}
