/*
 * Models a response whose resultinfo is a single object, not a list, holding five strings: id,
 * stgh, name, bmmc and zwzc. Readers call getResultinfo() and then the field getters.
 */
package com.vallerix.school.module.more.model;

import com.vallerix.school.base.BaseResponse;

public class SearchInfoResult extends BaseResponse {

    /**
     * resultinfo : {"id":"id","stgh":"stgh","name":"姓名","bmmc":"部门名称","zwzc":"职务/职称"}
     */

    private ResultinfoBean resultinfo;

    /**
     * Null until setResultinfo is called, so a response without resultinfo needs a null check
     * before any field is read.
     */
    public ResultinfoBean getResultinfo() {
        return resultinfo;
    }

    public void setResultinfo(ResultinfoBean resultinfo) {
        this.resultinfo = resultinfo;
    }

    /**
     * Plain holder: each setter stores its value as given and each getter returns it unchanged, so
     * empty strings and nulls pass through.
     */
    public static class ResultinfoBean {
        /**
         * id : id
         * stgh : stgh
         * name : 姓名
         * bmmc : 部门名称
         * zwzc : 职务/职称
         */

        private String id;
        private String stgh;
        private String name;
        private String bmmc;
        private String zwzc;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStgh() {
            return stgh;
        }

        public void setStgh(String stgh) {
            this.stgh = stgh;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBmmc() {
            return bmmc;
        }

        public void setBmmc(String bmmc) {
            this.bmmc = bmmc;
        }

        public String getZwzc() {
            return zwzc;
        }

        public void setZwzc(String zwzc) {
            this.zwzc = zwzc;
        }
    }
}
