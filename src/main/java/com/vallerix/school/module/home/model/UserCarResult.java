/*
 * Holds a list response in which each bean pairs a request's text fields with its review state and
 * its vehicle assignment state. Every field is a string with only a getter, so callers compare
 * codes as text and display the values as they arrive.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

/**
 * 我的用车申请列表；sfap "1" 表示已安排车辆，cm 车辆，jsyxm 驾驶员。
 */
public class UserCarResult extends BaseResponse {

    private List<ResultinfoBean> resultinfo;

    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    public static class ResultinfoBean {
        private String id;
        private String sy;// 事由
        private String kssj;
        private String jssj;
        private String ccdd;// 出发地
        private String mddd;// 目的地
        private String shzt;// 审核状态
        /**
         * sfap is held as a string, so a check must compare it against "1" as text and not as a
         * number.
         */
        private String sfap;
        private String cm;
        private String jsyxm;

        public String getId() {
            return id;
        }

        public String getSy() {
            return sy;
        }

        public String getKssj() {
            return kssj;
        }

        public String getJssj() {
            return jssj;
        }

        public String getCcdd() {
            return ccdd;
        }

        public String getMddd() {
            return mddd;
        }

        public String getShzt() {
            return shzt;
        }

        public String getSfap() {
            return sfap;
        }

        public String getCm() {
            return cm;
        }

        public String getJsyxm() {
            return jsyxm;
        }
    }
}
