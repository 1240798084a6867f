/*
 * Holds a single nested ResultinfoBean of five String fields behind plain accessors; nothing is
 * checked or converted, so any field, and the holder itself, may be null.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

public class TecherInfoResult extends BaseResponse {


    private ResultinfoBean resultinfo;

    public ResultinfoBean getResultinfo() {
        return resultinfo;
    }

    public void setResultinfo(ResultinfoBean resultinfo) {
        this.resultinfo = resultinfo;
    }

    public static class ResultinfoBean {

        /**
         * This holder uses name where TecherWithDepatrment.ResultinfoBean uses stxm; both share id
         * and stgh, so code moving data between them must map that field by hand.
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
