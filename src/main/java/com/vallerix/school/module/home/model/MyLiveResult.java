/*
 * Response listing one bean per leave record, with six String fields and getters only.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

/**
 * 我的请假列表；每条记录的主键是 qjid（不是 id）。
 */
public class MyLiveResult extends BaseResponse {

    private List<ResultinfoBean> resultinfo;

    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    /**
     * There is no id field here, so getQjid is the only identifier a record offers; kssj and jssj
     * stay unparsed Strings.
     */
    public static class ResultinfoBean {
        private String qjid;
        private String qjlb;// 请假类别 "1".."8"
        private String kssj;
        private String jssj;
        private String qjsy;// 请假事由
        private String shzt;// 审核状态

        public String getQjid() {
            return qjid;
        }

        public String getQjlb() {
            return qjlb;
        }

        public String getKssj() {
            return kssj;
        }

        public String getJssj() {
            return jssj;
        }

        public String getQjsy() {
            return qjsy;
        }

        public String getShzt() {
            return shzt;
        }
    }
}
