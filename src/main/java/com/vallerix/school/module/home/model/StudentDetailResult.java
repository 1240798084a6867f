/*
 * Holds one nested result as plain mutable objects. The outer object keeps a single
 * ResultinfoBean. That holder in turn keeps five separate static nested holders plus one list with
 * a wildcard element type. Data moves only through setters and getters, and nothing validates,
 * converts or links the values, so every field starts null and stays null until its setter runs. A
 * reader calls getResultinfo() and then one of the five getters before reaching any String, and
 * must check for null at each step because any level may be absent.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

/**
 * Extends BaseResponse, so whatever that base type holds sits beside resultinfo on the same
 * object; this subclass adds only the one nested holder and its accessors.
 */
public class StudentDetailResult extends BaseResponse {

    /**
     * A single holder here, where StudentListResult keeps a list; it is null until setResultinfo
     * runs, so getResultinfo() must be null-checked before any nested access.
     */
    private ResultinfoBean resultinfo;


    /**
     * Returns the stored holder itself, not a copy, so fields set on the returned object change
     * what this response reports.
     */
    public ResultinfoBean getResultinfo() {
        return resultinfo;
    }

    /**
     * Stores the given reference as it is: passing null clears the holder, and later changes to
     * the passed object show through getResultinfo().
     */
    public void setResultinfo(ResultinfoBean resultinfo) {
        this.resultinfo = resultinfo;
    }


    /**
     * Static nested, so it can be created without an outer StudentDetailResult and keeps no link
     * back to one; it only groups the five holders and the list below.
     */
    public static class ResultinfoBean {

        /**
         * The five holders are independent of each other: setting one leaves the others null, and
         * nothing checks that they describe the same record.
         */
        private XsjbxxBean xsjbxx;
        private XsxjxxBean xsxjxx;
        private XsjtxxBean xsjtxx;
        private XsrxksxxBean xsrxksxx;
        private XszsxxBean xszsxx;
        /**
         * Declared as List<?>, so code reading it gets elements only as Object and must cast them,
         * and the compiler rejects adding anything but null through this reference.
         */
        private List<?> jtcyxx;


        /**
         * Like every getter in this holder, returns the stored object directly, so a caller that
         * edits it edits this holder's data in place.
         */
        public XsjbxxBean getXsjbxx() {
            return xsjbxx;
        }

        /**
         * Replacing one nested holder does not touch the other four or the list.
         */
        public void setXsjbxx(XsjbxxBean xsjbxx) {
            this.xsjbxx = xsjbxx;
        }

        public XsxjxxBean getXsxjxx() {
            return xsxjxx;
        }

        public void setXsxjxx(XsxjxxBean xsxjxx) {
            this.xsxjxx = xsxjxx;
        }

        public XsjtxxBean getXsjtxx() {
            return xsjtxx;
        }

        public void setXsjtxx(XsjtxxBean xsjtxx) {
            this.xsjtxx = xsjtxx;
        }

        public XsrxksxxBean getXsrxksxx() {
            return xsrxksxx;
        }

        public void setXsrxksxx(XsrxksxxBean xsrxksxx) {
            this.xsrxksxx = xsrxksxx;
        }

        public XszsxxBean getXszsxx() {
            return xszsxx;
        }

        public void setXszsxx(XszsxxBean xszsxx) {
            this.xszsxx = xszsxx;
        }


        /**
         * Returns the same list object that was stored, so adding to or removing from it through
         * the caller's reference alters what this holder reports.
         */
        public List<?> getJtcyxx() {
            return jtcyxx;
        }

        /**
         * Accepts any list, including null or an empty one; the two cases stay distinct, so
         * callers must handle both.
         */
        public void setJtcyxx(List<?> jtcyxx) {
            this.jtcyxx = jtcyxx;
        }


        /**
         * Every field is a String with no parsing or format check, so values are kept exactly as
         * given and any of them may be null; xsid, xjh, stxm and stxb reappear under the same
         * names in StudentListResult.ResultinfoBean.
         */
        public static class XsjbxxBean {

            /**
             * xsid also appears in XsxjxxBean, XsjtxxBean and XsrxksxxBean; XszsxxBean has none.
             * The code never compares these copies, so they can disagree.
             */
            private String xsid;
            private String xjh;
            private String stxm;
            private String stxmpy;
            private String stywm;
            private String stcym;
            private String stxb;
            private String zjlx;
            private String zjhm;
            private String gjdq;
            private String stjg;
            private String stmz;
            private String zzmm;
            /**
             * Kept as text like every other field here, and no conversion happens when it is set
             * or read.
             */
            private String csrq;
            private String gatqwlb;
            private String yddh;
            private String dzxx;
            private String sttc;
            private String stbz;


            /**
             * Getters here never substitute a default, so an unset field yields null rather than
             * an empty string. TowerTierBean differs: its fields start as empty strings.
             */
            public String getXsid() {
                return xsid;
            }

            /**
             * Setters here accept null or any text and overwrite the previous value without
             * checks.
             */
            public void setXsid(String xsid) {
                this.xsid = xsid;
            }

            public String getXjh() {
                return xjh;
            }

            public void setXjh(String xjh) {
                this.xjh = xjh;
            }

            public String getStxm() {
                return stxm;
            }

            public void setStxm(String stxm) {
                this.stxm = stxm;
            }

            public String getStxmpy() {
                return stxmpy;
            }

            public void setStxmpy(String stxmpy) {
                this.stxmpy = stxmpy;
            }

            public String getStywm() {
                return stywm;
            }

            public void setStywm(String stywm) {
                this.stywm = stywm;
            }

            public String getStcym() {
                return stcym;
            }

            public void setStcym(String stcym) {
                this.stcym = stcym;
            }

            public String getStxb() {
                return stxb;
            }

            public void setStxb(String stxb) {
                this.stxb = stxb;
            }

            public String getZjlx() {
                return zjlx;
            }

            public void setZjlx(String zjlx) {
                this.zjlx = zjlx;
            }

            public String getZjhm() {
                return zjhm;
            }

            public void setZjhm(String zjhm) {
                this.zjhm = zjhm;
            }

            public String getGjdq() {
                return gjdq;
            }

            public void setGjdq(String gjdq) {
                this.gjdq = gjdq;
            }

            public String getStjg() {
                return stjg;
            }

            public void setStjg(String stjg) {
                this.stjg = stjg;
            }

            public String getStmz() {
                return stmz;
            }

            public void setStmz(String stmz) {
                this.stmz = stmz;
            }

            public String getZzmm() {
                return zzmm;
            }

            public void setZzmm(String zzmm) {
                this.zzmm = zzmm;
            }

            public String getCsrq() {
                return csrq;
            }

            public void setCsrq(String csrq) {
                this.csrq = csrq;
            }

            public String getGatqwlb() {
                return gatqwlb;
            }

            public void setGatqwlb(String gatqwlb) {
                this.gatqwlb = gatqwlb;
            }

            public String getYddh() {
                return yddh;
            }

            public void setYddh(String yddh) {
                this.yddh = yddh;
            }

            public String getDzxx() {
                return dzxx;
            }

            public void setDzxx(String dzxx) {
                this.dzxx = dzxx;
            }

            public String getSttc() {
                return sttc;
            }

            public void setSttc(String sttc) {
                this.sttc = sttc;
            }

            public String getStbz() {
                return stbz;
            }

            public void setStbz(String stbz) {
                this.stbz = stbz;
            }
        }

        /**
         * Field order and getter order differ here, which has no effect on behaviour. stnj, xzbmc,
         * zymc, stxh and xjzt share names with StudentListResult.ResultinfoBean, so a list entry
         * and this holder can carry the same values, but nothing copies one into the other.
         */
        public static class XsxjxxBean {

            /**
             * Independent of the xsid in XsjbxxBean; setting one does not update the other.
             */
            private String xsid;
            private String stxh;
            private String xzbmc;
            private String zymc;
            private String stnj;
            private String xlcc;
            private String xslb;
            private String sfzx;
            private String sfzj;
            private String rxrq;
            private String xjzt;
            private String jwxjh;
            private String dzzch;
            private String sfbsjd;
            private String stnx;


            public String getXsid() {
                return xsid;
            }

            public void setXsid(String xsid) {
                this.xsid = xsid;
            }

            public String getStnj() {
                return stnj;
            }

            public void setStnj(String stnj) {
                this.stnj = stnj;
            }

            public String getXlcc() {
                return xlcc;
            }

            public void setXlcc(String xlcc) {
                this.xlcc = xlcc;
            }

            public String getXslb() {
                return xslb;
            }

            public void setXslb(String xslb) {
                this.xslb = xslb;
            }

            public String getZymc() {
                return zymc;
            }

            public void setZymc(String zymc) {
                this.zymc = zymc;
            }

            public String getXzbmc() {
                return xzbmc;
            }

            public void setXzbmc(String xzbmc) {
                this.xzbmc = xzbmc;
            }

            public String getStxh() {
                return stxh;
            }

            public void setStxh(String stxh) {
                this.stxh = stxh;
            }

            public String getSfzx() {
                return sfzx;
            }

            public void setSfzx(String sfzx) {
                this.sfzx = sfzx;
            }

            public String getSfzj() {
                return sfzj;
            }

            public void setSfzj(String sfzj) {
                this.sfzj = sfzj;
            }

            public String getRxrq() {
                return rxrq;
            }

            public void setRxrq(String rxrq) {
                this.rxrq = rxrq;
            }

            public String getXjzt() {
                return xjzt;
            }

            public void setXjzt(String xjzt) {
                this.xjzt = xjzt;
            }

            public String getJwxjh() {
                return jwxjh;
            }

            public void setJwxjh(String jwxjh) {
                this.jwxjh = jwxjh;
            }

            public String getDzzch() {
                return dzzch;
            }

            public void setDzzch(String dzzch) {
                this.dzzch = dzzch;
            }

            public String getSfbsjd() {
                return sfbsjd;
            }

            public void setSfbsjd(String sfbsjd) {
                this.sfbsjd = sfbsjd;
            }

            public String getStnx() {
                return stnx;
            }

            public void setStnx(String stnx) {
                this.stnx = stnx;
            }
        }

        /**
         * Field names mix an st prefix followed by camel case, such as stJhrxm, with plain names
         * such as xjtszdxzqh. Each accessor pair follows its field name exactly, so renaming a
         * field means renaming both of its accessors.
         */
        public static class XsjtxxBean {

            private String xsid;
            private String stJhrxm;
            private String stJhrdh;
            private String stHkszdz;
            private String xjtszdxzqh;
            private String stXjtszdz;
            private String stTxdz;
            private String stJtdh;
            private String stYzbm;
            private String stSfws;
            private String stJzzlx;


            public String getXsid() {
                return xsid;
            }

            public void setXsid(String xsid) {
                this.xsid = xsid;
            }

            public String getStJhrxm() {
                return stJhrxm;
            }

            public void setStJhrxm(String stJhrxm) {
                this.stJhrxm = stJhrxm;
            }

            public String getStJhrdh() {
                return stJhrdh;
            }

            public void setStJhrdh(String stJhrdh) {
                this.stJhrdh = stJhrdh;
            }

            public String getStHkszdz() {
                return stHkszdz;
            }

            public void setStHkszdz(String stHkszdz) {
                this.stHkszdz = stHkszdz;
            }

            public String getXjtszdxzqh() {
                return xjtszdxzqh;
            }

            public void setXjtszdxzqh(String xjtszdxzqh) {
                this.xjtszdxzqh = xjtszdxzqh;
            }

            public String getStXjtszdz() {
                return stXjtszdz;
            }

            public void setStXjtszdz(String stXjtszdz) {
                this.stXjtszdz = stXjtszdz;
            }

            public String getStTxdz() {
                return stTxdz;
            }

            public void setStTxdz(String stTxdz) {
                this.stTxdz = stTxdz;
            }

            public String getStJtdh() {
                return stJtdh;
            }

            public void setStJtdh(String stJtdh) {
                this.stJtdh = stJtdh;
            }

            public String getStYzbm() {
                return stYzbm;
            }

            public void setStYzbm(String stYzbm) {
                this.stYzbm = stYzbm;
            }

            public String getStSfws() {
                return stSfws;
            }

            public void setStSfws(String stSfws) {
                this.stSfws = stSfws;
            }

            public String getStJzzlx() {
                return stJzzlx;
            }

            public void setStJzzlx(String stJzzlx) {
                this.stJzzlx = stJzzlx;
            }
        }

        /**
         * Eight String fields, each set on its own; none is derived from another, and setting one
         * leaves the rest as they were.
         */
        public static class XsrxksxxBean {

            private String xsid;
            private String sydmc;
            private String stzslb;
            private String stbxms;
            private String stJhxz;
            private String stKsh;
            private String stRxcj;
            private String stByxx;


            public String getXsid() {
                return xsid;
            }

            public void setXsid(String xsid) {
                this.xsid = xsid;
            }

            public String getSydmc() {
                return sydmc;
            }

            public void setSydmc(String sydmc) {
                this.sydmc = sydmc;
            }

            public String getStzslb() {
                return stzslb;
            }

            public void setStzslb(String stzslb) {
                this.stzslb = stzslb;
            }

            public String getStbxms() {
                return stbxms;
            }

            public void setStbxms(String stbxms) {
                this.stbxms = stbxms;
            }

            public String getStJhxz() {
                return stJhxz;
            }

            public void setStJhxz(String stJhxz) {
                this.stJhxz = stJhxz;
            }

            public String getStKsh() {
                return stKsh;
            }

            public void setStKsh(String stKsh) {
                this.stKsh = stKsh;
            }

            public String getStRxcj() {
                return stRxcj;
            }

            public void setStRxcj(String stRxcj) {
                this.stRxcj = stRxcj;
            }

            public String getStByxx() {
                return stByxx;
            }

            public void setStByxx(String stByxx) {
                this.stByxx = stByxx;
            }
        }

        /**
         * This is the only nested holder with no xsid, so it is tied to a record only through the
         * ResultinfoBean that contains it. Its ssh and cph names also appear in
         * TowerNumResult.ResultinfoBean, with no code relating the two.
         */
        public static class XszsxxBean {

            private String sfzs;
            private String zszt;
            private String ssly;
            private String ssh;
            private String cph;


            public String getSfzs() {
                return sfzs;
            }

            public void setSfzs(String sfzs) {
                this.sfzs = sfzs;
            }

            public String getZszt() {
                return zszt;
            }

            public void setZszt(String zszt) {
                this.zszt = zszt;
            }

            public String getSsly() {
                return ssly;
            }

            public void setSsly(String ssly) {
                this.ssly = ssly;
            }

            public String getSsh() {
                return ssh;
            }

            public void setSsh(String ssh) {
                this.ssh = ssh;
            }

            public String getCph() {
                return cph;
            }

            public void setCph(String cph) {
                this.cph = cph;
            }
        }
    }

}
