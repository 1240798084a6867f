/*
 * Holds the on-campus attendee list response. The server fields have only getters, while checked
 * is the one writable field: setChecked flips it and isChecked reads it back to collect the picked
 * people.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

/**
 * 校内参会人（教职工）列表；dqzt 是在职状态，checked 只在本地记录是否勾选。
 */
public class XnrResult extends BaseResponse {

    private List<ResultinfoBean> resultinfo;

    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    public static class ResultinfoBean {
        private String id;
        private String stxm;// 姓名
        private String stgh;// 工号
        private String dqzt;// 当前状态
        /**
         * Defaults to false, so no bean starts selected until setChecked is called on it.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getStxm() {
            return stxm;
        }

        public String getStgh() {
            return stgh;
        }

        public String getDqzt() {
            return dqzt;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
