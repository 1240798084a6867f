/*
 * Response listing staff beans, each with id, stgh, stxm and a checked flag that TecherAdapter
 * toggles.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

/**
 * 教职工列表（转发、派工时选人）。checked 只在客户端记录是否勾选。
 */
public class TecherResult extends BaseResponse {

    private List<ResultinfoBean> resultinfo;

    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    public static class ResultinfoBean {
        private String id;
        /**
         * 工号
         */
        private String stgh;
        /**
         * 姓名
         */
        private String stxm;
        /**
         * A primitive boolean, so every bean starts unchecked until setChecked changes it.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getStgh() {
            return stgh;
        }

        public String getStxm() {
            return stxm;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * TecherAdapter's row click calls this with the negated current value.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
