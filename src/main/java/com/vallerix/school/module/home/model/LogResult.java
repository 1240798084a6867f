/*
 * Holds one resultinfo object rather than a list. It has a String lcscmc and two lists, shjdList
 * and shrzList, each with its own nested bean type, so the payload is a two-level tree under one
 * response. Every leaf field is a String and none is parsed or checked here, so values such as
 * sfdqjd or sftg stay exactly as set.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

public class LogResult extends BaseResponse {

    private ResultinfoBean resultinfo;

    public ResultinfoBean getResultinfo() {
        return resultinfo;
    }

    public void setResultinfo(ResultinfoBean resultinfo) {
        this.resultinfo = resultinfo;
    }

    /**
     * Both lists are null unless set, so a reader must check them before iterating.
     */
    public static class ResultinfoBean {
        private String lcscmc;
        private List<ShjdListBean> shjdList;
        private List<ShrzListBean> shrzList;

        public String getLcscmc() {
            return lcscmc;
        }

        public void setLcscmc(String lcscmc) {
            this.lcscmc = lcscmc;
        }

        public List<ShjdListBean> getShjdList() {
            return shjdList;
        }

        public void setShjdList(List<ShjdListBean> shjdList) {
            this.shjdList = shjdList;
        }

        public List<ShrzListBean> getShrzList() {
            return shrzList;
        }

        public void setShrzList(List<ShrzListBean> shrzList) {
            this.shrzList = shrzList;
        }

        /**
         * One shjdList entry. xh is a String, so ordering by it compares text: "10" sorts before
         * "9" under String.compareTo.
         */
        public static class ShjdListBean {
            private String xh;
            private String sfdqjd;
            private String name;
            private String lcjdbh;

            public String getXh() {
                return xh;
            }

            public void setXh(String xh) {
                this.xh = xh;
            }

            public String getSfdqjd() {
                return sfdqjd;
            }

            public void setSfdqjd(String sfdqjd) {
                this.sfdqjd = sfdqjd;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLcjdbh() {
                return lcjdbh;
            }

            public void setLcjdbh(String lcjdbh) {
                this.lcjdbh = lcjdbh;
            }
        }

        /**
         * One shrzList entry; shsj and sftg are plain strings too, with no date or boolean
         * conversion done here.
         */
        public static class ShrzListBean {
            private String clr;
            private String shsj;
            private String shyj;
            private String sftg;

            public String getClr() {
                return clr;
            }

            public void setClr(String clr) {
                this.clr = clr;
            }

            public String getShsj() {
                return shsj;
            }

            public void setShsj(String shsj) {
                this.shsj = shsj;
            }

            public String getShyj() {
                return shyj;
            }

            public void setShyj(String shyj) {
                this.shyj = shyj;
            }

            public String getSftg() {
                return sftg;
            }

            public void setSftg(String sftg) {
                this.sftg = sftg;
            }
        }
    }
}
