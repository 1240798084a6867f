/*
 * Holds a staff member's qualification certificate list, in which each bean carries four read-only
 * strings that TecherZzAdapter binds to one row each.
 */
package com.vallerix.school.module.more.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

/**
 * 教职工资格证（资质）：resultinfo 是列表。
 */
public class AotitudeResult extends BaseResponse {

    /**
     * resultinfo : [{"zgzmc":"资格证名称","zgzbh":"证书编号","fzjg":"发证机关","hdrq":"获得日期"}]
     */

    private List<ResultinfoBean> resultinfo;

    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    /**
     * The fields have only getters, so their values come from whatever fills the response, and
     * none are parsed or checked here.
     */
    public static class ResultinfoBean {
        private String zgzmc;
        private String zgzbh;
        private String fzjg;
        private String hdrq;

        public String getZgzmc() {
            return zgzmc;
        }

        public String getZgzbh() {
            return zgzbh;
        }

        public String getFzjg() {
            return fzjg;
        }

        public String getHdrq() {
            return hdrq;
        }
    }
}
