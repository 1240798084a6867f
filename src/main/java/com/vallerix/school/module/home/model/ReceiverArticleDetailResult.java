/*
 * Wraps one detail object with title, author, addDate and content, all Strings.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

/**
 * 收文详情；content 是以 ";" 分隔的字符编码。
 */
public class ReceiverArticleDetailResult extends BaseResponse {

    private ResultinfoBean resultinfo;

    public ResultinfoBean getResultinfo() {
        return resultinfo;
    }

    public static class ResultinfoBean {
        private String title;
        private String author;
        private String addDate;
        /**
         * getContent returns the raw delimited text; nothing in this class splits or decodes it.
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        /**
         * addDate is a plain String with no date parsing.
         */
        public String getAddDate() {
            return addDate;
        }

        public String getContent() {
            return content;
        }
    }
}
