/*
 * Response holding a list of meeting room applications, one bean per application with its id,
 * names, start and end strings, and review status.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

/**
 * 我的会议室申请列表。
 */
public class MettingResult extends BaseResponse {

    private List<ResultinfoBean> resultinfo;

    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    /**
     * Every field, shzt included, is a String, so kssj and jssj need parsing before any time
     * comparison.
     */
    public static class ResultinfoBean {
        private String id;
        private String hymc;// 会议名称
        private String hysmc;// 会议室名称
        private String kssj;
        private String jssj;
        private String shzt;// 审核状态

        public String getId() {
            return id;
        }

        public String getHymc() {
            return hymc;
        }

        public String getHysmc() {
            return hysmc;
        }

        public String getKssj() {
            return kssj;
        }

        public String getJssj() {
            return jssj;
        }

        public String getShzt() {
            return shzt;
        }
    }
}
