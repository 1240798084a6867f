/*
 * Carries a response list of id and text pairs, both Strings reachable only through getters.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

/**
 * 部门列表（报修派工、人员信息按部门分组）；每项是一个部门的 id 和名称 text。
 */
public class DepartmentResult extends BaseResponse {

    private List<ResultinfoBean> resultinfo;

    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    /**
     * Both values stay as Strings, so an id is neither checked nor converted here.
     */
    public static class ResultinfoBean {
        private String id;
        private String text;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }
}
