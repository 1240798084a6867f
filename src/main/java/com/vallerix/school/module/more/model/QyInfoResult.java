/*
 * Wraps a response whose resultinfo list holds entries of two strings. Only getters exist, so the
 * values come solely from parsing.
 */
package com.vallerix.school.module.more.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

/**
 * 教职工企业（兼职）信息：resultinfo 是列表，个人信息页只显示第一条。
 */
public class QyInfoResult extends BaseResponse {

    /**
     * resultinfo : [{"qymc":"企业名称","xxms":"详细描述"}]
     */

    private List<ResultinfoBean> resultinfo;

    /**
     * May be null or empty, so reading the first entry needs both checks.
     */
    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    public static class ResultinfoBean {
        private String qymc;
        private String xxms;

        public String getQymc() {
            return qymc;
        }

        public String getXxms() {
            return xxms;
        }
    }
}
