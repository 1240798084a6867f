/*
 * Holds a room's student list response in which each ResultinfoBean exposes only xjh; because the
 * bean is Serializable, it can travel in an Intent or Bundle extra.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 寝室学生列表（学生详情可凭 xjh 打开）
 */
public class TowerStudentResult extends BaseResponse {

    private List<ResultinfoBean> resultinfo;

    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    public static class ResultinfoBean implements Serializable {
        private String xjh;  //学籍号

        public String getXjh() {
            return xjh;
        }
    }
}
