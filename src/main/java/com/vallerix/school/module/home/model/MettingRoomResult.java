/*
 * Response listing meeting rooms, each bean holding five String fields that describe one room.
 */
package com.vallerix.school.module.home.model;

import com.vallerix.school.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 会议室列表；一项会整个放进 Intent 交给会议室详情，所以可序列化。
 */
public class MettingRoomResult extends BaseResponse {

    private List<ResultinfoBean> resultinfo;

    public List<ResultinfoBean> getResultinfo() {
        return resultinfo;
    }

    /**
     * Implementing Serializable lets a bean travel as an Intent extra. All its fields are Strings,
     * which are serializable themselves, so no field needs extra handling. The outer response
     * class is not Serializable.
     */
    public static class ResultinfoBean implements Serializable {
        private String id;
        private String hysmc;// 名称
        private String hysrl;// 容纳人数
        private String hysdd;// 地点
        private String imagePath;// 图片路径

        public String getId() {
            return id;
        }

        public String getHysmc() {
            return hysmc;
        }

        public String getHysrl() {
            return hysrl;
        }

        public String getHysdd() {
            return hysdd;
        }

        public String getImagePath() {
            return imagePath;
        }
    }
}
