/*
 * Holds one repair-detail object with id, bxnr and wxdd strings and a nested bxfl object that has
 * its own id and name. resultinfo and bxfl are both null unless set, so reading a name means
 * checking both levels.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

public class RepairDetailResult extends BaseResponse {

    private ResultinfoBean resultinfo;

    public ResultinfoBean getResultinfo() {
        return resultinfo;
    }

    public void setResultinfo(ResultinfoBean resultinfo) {
        this.resultinfo = resultinfo;
    }

    public static class ResultinfoBean {
        private String id;
        private BxflBean bxfl;
        private String bxnr;
        private String wxdd;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public BxflBean getBxfl() {
            return bxfl;
        }

        public void setBxfl(BxflBean bxfl) {
            this.bxfl = bxfl;
        }

        public String getBxnr() {
            return bxnr;
        }

        public void setBxnr(String bxnr) {
            this.bxnr = bxnr;
        }

        public String getWxdd() {
            return wxdd;
        }

        public void setWxdd(String wxdd) {
            this.wxdd = wxdd;
        }

        /**
         * bxfl is an object here, unlike the String of the same name in MyRepairResult, so it
         * gives both an id and a name.
         */
        public static class BxflBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
