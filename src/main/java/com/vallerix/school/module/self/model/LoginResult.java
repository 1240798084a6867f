/*
 * Response type for the login request: SelfDataTool.login passes LoginResult.class to
 * VolleyUtil.post, and the parsed object reaches the caller's callback. Beyond what BaseResponse
 * holds, it carries one resultinfo object of plain string fields with getters and setters.
 */
package com.vallerix.school.module.self.model;

import com.vallerix.school.base.BaseResponse;

/**
 * 登录
 */

public class LoginResult extends BaseResponse {

    /**
     * AccountUtil.updateUserInfo reads this without a null check, so it must be set before that
     * call.
     */
    private ResultinfoBean resultinfo;


    public ResultinfoBean getResultinfo() {
        return resultinfo;
    }

    public void setResultinfo(ResultinfoBean resultinfo) {
        this.resultinfo = resultinfo;
    }

    /**
     * AccountUtil.updateUserInfo copies each field into a preference of the same name, with an
     * empty-string default, so these values outlive the response. SelfFrg later builds the avatar
     * address from the stored txdz.
     */
    public static class ResultinfoBean {

        private String role;
        private String loginName;
        private String name;
        private String ssbm;
        private String stgh;
        private String txdz;
        private String rylb;
        private String dqzt;

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSsbm() {
            return ssbm;
        }

        public void setSsbm(String ssbm) {
            this.ssbm = ssbm;
        }

        public String getStgh() {
            return stgh;
        }

        public void setStgh(String stgh) {
            this.stgh = stgh;
        }

        public String getRylb() {
            return rylb;
        }

        public void setRylb(String rylb) {
            this.rylb = rylb;
        }

        public String getDqzt() {
            return dqzt;
        }

        public void setDqzt(String dqzt) {
            this.dqzt = dqzt;
        }

        public String getTxdz() {
            return txdz;
        }

        public void setTxdz(String txdz) {
            this.txdz = txdz;
        }
    }
}
