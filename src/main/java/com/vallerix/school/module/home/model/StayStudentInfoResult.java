/*
 * Response listing one bean per resident student. Each bean holds nine String fields that locate
 * the student by building, floor, room and bed, and that describe grade, major, class and number.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

/**
 * 寝室入住学生列表
 */
public class StayStudentInfoResult extends BaseResponse {

    private List<ResultinfoBean> resultinfo;

    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    public static class ResultinfoBean {
        private String cph;   //床铺号，整数
        private String xm;    //姓名
        private String nj;    //年级
        private String zymc;  //专业名称
        private String bjmc;  //班级名称
        private String xh;    //学号
        private String lymc;  //楼宇名称
        private String szlc;  //所在楼层
        private String ssh;   //寝室号

        /**
         * cph arrives as a String even though it holds an integer, so numeric order needs parsing:
         * as text, "10" sorts before "9".
         */
        public String getCph() {
            return cph;
        }

        public String getXm() {
            return xm;
        }

        public String getNj() {
            return nj;
        }

        public String getZymc() {
            return zymc;
        }

        public String getBjmc() {
            return bjmc;
        }

        public String getXh() {
            return xh;
        }

        public String getLymc() {
            return lymc;
        }

        public String getSzlc() {
            return szlc;
        }

        public String getSsh() {
            return ssh;
        }
    }
}
