/*
 * Holds a list of ResultinfoBean entries, each with three String fields set through plain
 * accessors and never validated. The list reference is stored and returned without copying, so
 * caller changes to it show through getResultinfo().
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

public class TecherWithDepatrment extends BaseResponse {


    private List<ResultinfoBean> resultinfo;

    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    public void setResultinfo(List<ResultinfoBean> resultinfo) {
        this.resultinfo = resultinfo;
    }

    public static class ResultinfoBean {

        /**
         * Entries are independent, and a repeated id or stgh across entries is not detected.
         */
        private String id;
        private String stgh;
        private String stxm;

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

        public String getStxm() {
            return stxm;
        }

        public void setStxm(String stxm) {
            this.stxm = stxm;
        }
    }
}
