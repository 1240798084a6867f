/*
 * Notice response shared by the list and detail requests. resultinfo holds entries of five
 * read-only strings, one of which is an HTML body.
 */
package com.vallerix.school.module.msg.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

/**
 * 通知公告实体类（列表和详细共用，详细时只有一条）
 */

public class NoticeResult extends BaseResponse {
    /**
     * ggid : 1
     * ggbt : 公告标题
     * ggnr : 公告内容（html）
     * fbr : 发布人
     * fbsj : yyyy-MM-dd
     */

    private List<ResultinfoBean> resultinfo;

    /**
     * May be null or empty; NoticeDetailAct checks both before reading index 0.
     */
    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    public static class ResultinfoBean {
        private String ggid;
        private String ggbt;
        private String ggnr;
        private String fbr;
        private String fbsj;

        /**
         * Supplies the id that MsgFrg passes to NoticeDetailAct, which sends it back as ggid.
         */
        public String getGgid() {
            return ggid;
        }

        public String getGgbt() {
            return ggbt;
        }

        public String getGgnr() {
            return ggnr;
        }

        public String getFbr() {
            return fbr;
        }

        public String getFbsj() {
            return fbsj;
        }
    }
}
