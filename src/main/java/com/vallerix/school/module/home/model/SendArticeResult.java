/*
 * Response listing one bean per outgoing document, each with id, sy, zsdw and shzt as Strings.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

/**
 * 我的发文列表（单条发文详情见 SendArticleResult）。
 */
public class SendArticeResult extends BaseResponse {

    private List<ResultinfoBean> resultinfo;

    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    public static class ResultinfoBean {
        private String id;
        /**
         * 事由
         */
        private String sy;
        /**
         * 主送单位
         */
        private String zsdw;
        /**
         * 审核状态 0 无, 1 审核中, 2 审核通过, 3 审核退回, 4 未提交
         */
        private String shzt;

        public String getId() {
            return id;
        }

        public String getSy() {
            return sy;
        }

        public String getZsdw() {
            return zsdw;
        }

        /**
         * Returns the status code as text, e.g. "2" rather than 2, so checks against the
         * documented values need String comparison.
         */
        public String getShzt() {
            return shzt;
        }
    }
}
