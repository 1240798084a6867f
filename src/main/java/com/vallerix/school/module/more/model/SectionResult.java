/*
 * Carries a flat list of tree nodes, each linking to its parent through pid, so callers rebuild
 * the tree shape from id and pid.
 */
package com.vallerix.school.module.more.model;

import com.vallerix.school.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 部门（科室）树：resultinfo 是全部节点的列表，pid 指向上级节点，根节点 id 为 "1"。
 * 节点随 Intent 传递，所以实现 Serializable；checked 只在本地记录勾选状态。
 */
public class SectionResult extends BaseResponse {

    /**
     * resultinfo : [{"id":"2","pid":"1","text":"部门名称"}]
     */

    private List<ResultinfoBean> resultinfo;

    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    public static class ResultinfoBean implements Serializable {
        private String id;
        private String pid;
        private String text;
        /**
         * Not part of the response: it is false after parsing and changes only through setChecked.
         * Because the bean is Serializable and the field is not transient, the flag travels with
         * the node.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getPid() {
            return pid;
        }

        public String getText() {
            return text;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
