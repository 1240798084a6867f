/*
 * Models one detailed response: a single ResultinfoBean with plain String fields plus three nested
 * types for the chosen room, the organising department and the list of internal participants.
 * Every type exposes getters only.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

import java.util.List;

/**
 * 会议室申请详情：会议自己的名称 hymc，所选会议室 xzHys，组织部门 department，校内参会人 cyr。
 */
public class MettingDetailResult extends BaseResponse {

    private ResultinfoBean resultinfo;

    public ResultinfoBean getResultinfo() {
        return resultinfo;
    }

    public static class ResultinfoBean {
        private String hymc;// 会议名称
        private String kssj;
        private String jssj;
        private String xwcyr;// 校外参会人
        private String content;// 备注
        /**
         * The nested objects and the cyr list are null until assigned, so code reading xzHys,
         * department or cyr has to check for null before dereferencing.
         */
        private XzHysBean xzHys;
        private DepartmentBean department;
        private List<CyrBean> cyr;

        public String getHymc() {
            return hymc;
        }

        public String getKssj() {
            return kssj;
        }

        public String getJssj() {
            return jssj;
        }

        public String getXwcyr() {
            return xwcyr;
        }

        public String getContent() {
            return content;
        }

        public XzHysBean getXzHys() {
            return xzHys;
        }

        public DepartmentBean getDepartment() {
            return department;
        }

        public List<CyrBean> getCyr() {
            return cyr;
        }

        /**
         * Room picked for the meeting, with its id, hysmc and hysdd as Strings.
         */
        public static class XzHysBean {
            private String id;
            private String hysmc;
            private String hysdd;

            public String getId() {
                return id;
            }

            public String getHysmc() {
                return hysmc;
            }

            public String getHysdd() {
                return hysdd;
            }
        }

        /**
         * Organising department, carried as an id plus bmmc.
         */
        public static class DepartmentBean {
            private String id;
            private String bmmc;

            public String getId() {
                return id;
            }

            public String getBmmc() {
                return bmmc;
            }
        }

        /**
         * One internal participant per list element, carrying id and stxm; order follows the list
         * as received.
         */
        public static class CyrBean {
            private String id;
            private String stxm;

            public String getId() {
                return id;
            }

            public String getStxm() {
                return stxm;
            }
        }
    }
}
