package com.vallerix.school.config;

/**
 * 功能：全局常量
 */
public interface GlobalConstants {
    //sp变量名**************************************************************************************
    // 用户名
    String LOGINNAME = "loginName";
    // 姓名
    String NAME = "name";
    // 角色名
    String ROLE = "role";
    // 设备ID
    String DEVICEID = "deviceid";
    // 头像地址
    String TXDZ = "txdz";
    // 所属部门
    String SSBM = "ssbm";
    //人员类别
    String RYLB = "rylb";
    // 当前状态
    String DQZT = "dqzt";
    // 工号
    String STGH = "stgh";


    //数据库名**************************************************************************************
    String LOCATION_DB_NAME = "china_city2.db";

    //字符串***************************************************************************************
    String HTMLSTYLE = "<style type=\"text/css\"> img{width: 100%; height: auto; display: block; text-align:center;} body {font-size:30;} body {background-color: #ffffff;} </style>";

}
