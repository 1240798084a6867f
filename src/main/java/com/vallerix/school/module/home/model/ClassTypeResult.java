/*
 * Holds a response whose resultinfo list carries one string per row, read through getNj; the class
 * offers getters only, no setters.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

/**
 * 年级列表：每行一个年级 nj，显示为 "nj届"
 */
public class ClassTypeResult extends BaseResponse {

    private List<ResultinfoBean> resultinfo;

    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    public static class ResultinfoBean {
        private String nj;

        public String getNj() {
            return nj;
        }
    }
}
