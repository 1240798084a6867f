/*
 * Wraps a list of ResultBean entries two levels deep: getResultinfo() yields a holder whose
 * getResult() yields the list, so callers need a null check at both steps before iterating. Each
 * entry mixes four String fields with two int fields.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

public class TimeTableResult extends BaseResponse {


    private ResultinfoBean resultinfo;

    public ResultinfoBean getResultinfo() {
        return resultinfo;
    }

    public void setResultinfo(ResultinfoBean resultinfo) {
        this.resultinfo = resultinfo;
    }

    public static class ResultinfoBean {
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {

            /**
             * jsxj and ksxj are primitives, so an unset value reads as 0 rather than null. Nothing
             * enforces any order between them: a caller treating them as a range must handle ksxj
             * larger than jsxj, and both being 0.
             */
            private int jsxj;
            /**
             * Unlike the two int fields, the String fields default to null when unset.
             */
            private String skzc;
            private int ksxj;
            private String kcmc;
            private String skbj;
            private String skdd;

            public String getSkdd() {
                return skdd;
            }

            public void setSkdd(String skdd) {
                this.skdd = skdd;
            }

            public int getJsxj() {
                return jsxj;
            }

            public void setJsxj(int jsxj) {
                this.jsxj = jsxj;
            }

            public String getSkzc() {
                return skzc;
            }

            public void setSkzc(String skzc) {
                this.skzc = skzc;
            }

            public int getKsxj() {
                return ksxj;
            }

            public void setKsxj(int ksxj) {
                this.ksxj = ksxj;
            }

            public String getKcmc() {
                return kcmc;
            }

            public void setKcmc(String kcmc) {
                this.kcmc = kcmc;
            }

            public String getSkbj() {
                return skbj;
            }

            public void setSkbj(String skbj) {
                this.skbj = skbj;
            }
        }
    }
}
