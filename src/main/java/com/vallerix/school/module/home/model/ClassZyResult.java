/*
 * Holds the majors of one group as a list under resultinfo. StaySchoolStudentFrg stores that list
 * in children_map under the group's label, casts a tapped child back to ResultinfoBean and sends
 * its id to fetch classes.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

public class ClassZyResult extends BaseResponse {

    private List<ResultinfoBean> resultinfo;

    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    public void setResultinfo(List<ResultinfoBean> resultinfo) {
        this.resultinfo = resultinfo;
    }

    /**
     * StaySchoolStudentFrg reads only getId; stZydm and stZymc travel with it.
     */
    public static class ResultinfoBean {
        private String id;
        private String stZydm;
        private String stZymc;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStZydm() {
            return stZydm;
        }

        public void setStZydm(String stZydm) {
            this.stZydm = stZydm;
        }

        public String getStZymc() {
            return stZymc;
        }

        public void setStZymc(String stZymc) {
            this.stZymc = stZymc;
        }
    }
}
