/*
 * Models a response whose resultinfo is a list of entries, each with three strings: id, stgh and
 * stxm.
 */
package com.vallerix.school.module.more.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

public class QyCertificateResult extends BaseResponse {

    /**
     * id : string
     * stgh : string
     * stxm : string
     */

    private List<ResultinfoBean> resultinfo;


    /**
     * Returns the list itself, or null if it was never set; the id, stgh and stxm note above
     * describes each element's keys, not the response itself.
     */
    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    public void setResultinfo(List<ResultinfoBean> resultinfo) {
        this.resultinfo = resultinfo;
    }

    /**
     * All three element fields start null and are not validated.
     */
    public static class ResultinfoBean {
        private String id;
        private String stgh;
        private String stxm;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStgh() {
            return stgh;
        }

        public void setStgh(String stgh) {
            this.stgh = stgh;
        }

        public String getStxm() {
            return stxm;
        }

        public void setStxm(String stxm) {
            this.stxm = stxm;
        }
    }
}
