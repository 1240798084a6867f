/*
 * Holds a class-list response: the base response fields plus a list of class entries under
 * resultinfo. StaySchoolStudentFrg checks isSucc, shows the entries through ClassAdapter and sends
 * an entry's id as the class id of a student request.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

public class ClassListResult extends BaseResponse {

    private List<ResultinfoBean> resultinfo;

    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    public void setResultinfo(List<ResultinfoBean> resultinfo) {
        this.resultinfo = resultinfo;
    }

    /**
     * One class entry. StaySchoolStudentFrg reads only getId; stXzbdm and stXzbmc are carried
     * alongside it.
     */
    public static class ResultinfoBean {
        private String stXzbdm;
        private String stXzbmc;
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStXzbdm() {
            return stXzbdm;
        }

        public void setStXzbdm(String stXzbdm) {
            this.stXzbdm = stXzbdm;
        }

        public String getStXzbmc() {
            return stXzbmc;
        }

        public void setStXzbmc(String stXzbmc) {
            this.stXzbmc = stXzbmc;
        }
    }
}
