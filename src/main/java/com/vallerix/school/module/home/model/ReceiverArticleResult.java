/*
 * Response listing incoming documents; each bean carries id, zfjlid, title, author, addDate and a
 * nested list of SwgdBean type entries.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 收文列表；一条收文作为 Intent 参数传给详情页，所以 ResultinfoBean 可序列化。
 */
public class ReceiverArticleResult extends BaseResponse {

    private List<ResultinfoBean> resultinfo;

    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    /**
     * Java serialization of this bean also walks the swgd list, so every element type inside it
     * must be Serializable too; otherwise writing the bean into an Intent would throw
     * NotSerializableException.
     */
    public static class ResultinfoBean implements Serializable {
        private String id;
        /**
         * 转发记录 id，转发时用它而不是 id。
         */
        private String zfjlid;
        private String title;
        private String author;
        private String addDate;
        /**
         * 收文类型
         */
        private List<SwgdBean> swgd;

        public String getId() {
            return id;
        }

        public String getZfjlid() {
            return zfjlid;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getAddDate() {
            return addDate;
        }

        /**
         * A bean can carry several types, and the list is null until assigned.
         */
        public List<SwgdBean> getSwgd() {
            return swgd;
        }

        public static class SwgdBean implements Serializable {
            /**
             * 收文类型名称
             */
            private String lxmc;

            public String getLxmc() {
                return lxmc;
            }
        }
    }
}
