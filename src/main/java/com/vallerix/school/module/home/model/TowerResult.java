/*
 * Holds a dormitory building list response: resultinfo carries one ResultinfoBean per building,
 * read only through getters, and SsAdapter shows each bean's mc and dm as one row.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

/**
 * 宿舍楼列表：id 楼宇ID，mc 楼宇名称，dm 楼宇代码
 */
public class TowerResult extends BaseResponse {

    private List<ResultinfoBean> resultinfo;

    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    public static class ResultinfoBean {
        private String id;
        private String mc;
        private String dm;

        public String getId() {
            return id;
        }

        public String getMc() {
            return mc;
        }

        public String getDm() {
            return dm;
        }
    }
}
