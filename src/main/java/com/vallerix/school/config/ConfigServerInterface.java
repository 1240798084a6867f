/*
 * Gathers the server endpoint strings and paging sizes used by the app's network code as interface
 * constants, which Java makes public, static and final. Every endpoint except ONLINELOOKWORD is
 * BASE_COM_URL joined with a path, so changing the base moves all of them. Because the joined
 * strings are compile-time constants, classes that use them copy the values in and must be
 * recompiled after a change. ADDDEVICETOKEN ends with "loginName=" and ONLINELOOKWORD with "src=",
 * so callers append a value to each. Some names hold identical strings, such as STUDENTLIST and
 * MYSTUDENT, TECHERSEARCH and TECHERLIST, and TOWERSTUDENT and ALLSTAYSTUDENT.
 */
package com.vallerix.school.config;

/**
 * 功能：服务器接口
 */
public interface ConfigServerInterface {

    /**
     * Like every field here, this is a compile-time constant, so code that branches on it is fixed
     * when it is compiled. PAGECOUNT sets 30 entries per page and HOMESIZE sets 5 on the home
     * screen. RESULT_SUCCES is held as the string "true" rather than a boolean, so matching
     * against it is a string comparison.
     */
    boolean isDebug = true;

    //返回结果*************************************************************************************
    // 成功
    String RESULT_SUCCES = "true";

    //服务器地址**************************************************************************************
    //基础地址
    String BASE_COM_URL = "https://www.campus-portal.example/";
    //在线看文档软件（微软）
    String ONLINELOOKWORD = "https://view.officeapps.live.com/op/view.aspx?src=";
    //登录
    String LOGIN = BASE_COM_URL + "pfw/login_app!dologin.action";
    //添加设备令牌
    String ADDDEVICETOKEN = BASE_COM_URL + "pfw/login_app!savesbh.action?loginName=";
    //未读消息数量
    String UNREADMSGLISTCOUNT = BASE_COM_URL + "pfw/home_app!getZnxxNewSize.action";
    //收文列表
    String RECEIVERARTICLE = BASE_COM_URL + "pfw/swgl_app!getWdSwList.action";
    //收文详细
    String RECEIVERARTICLEDETAIL = BASE_COM_URL + "pfw/swgl_app!view.action";
    //收文反馈内容
    String RECEIVERARTICLEDEEDBACKCONTENT = BASE_COM_URL + "pfw/swgl_app!getWdFkxx.action";
    //保存反馈
    String SAVEFEEDBACK = BASE_COM_URL + "pfw/swgl_app!saveFkxx.action";
    //保存转发
    String SAVAZHUANFA = BASE_COM_URL + "pfw/swgl_app!zhuanfaSave.action";
    //发文列表
    String SENDARTICLELIST = BASE_COM_URL + "pfw/fwgl_app!getFwList.action";
    //发文详细
    String SENDARTICLEDETAIL = BASE_COM_URL + "pfw/fwgl_app!view.action";
    //上传发文
    String SUBMITSENDARTICLE = BASE_COM_URL + "pfw/fwgl_app!fwSh.action";
    //学生基本信息
    String STUDENTINFO = BASE_COM_URL + "pfw/xsxx_app!getXsjbxx.action";
    //我的学生列表
    String STUDENTLIST = BASE_COM_URL + "pfw/xsxx_app!getXsxxList.action";
    //班主任的学生列表
    String MYSTUDENTBYBOSS = BASE_COM_URL + "pfw/xsxx_app!getXsListByBzr.action";
    //待办信息
    String AUDITLIST = BASE_COM_URL + "pfw/shlc_app!xyshsjList.action";
    //已办信息
    String DBSYLIST = BASE_COM_URL + "pfw/shlc_app!dbsyList.action";
    //审核详情
    String SHXQ = BASE_COM_URL + "pfw/shlc_app!shxq.action";
    //单个审核
    String DGSH = BASE_COM_URL + "pfw/shlc_app!dgsh.action";
    //我的消息
    String ZNMSG = BASE_COM_URL + "pfw/home_app!getZnxxList.action";
    //我的消息详细
    String ZNMSGDETAIL = BASE_COM_URL + "pfw/home_app!getZnxxDetail.action";
    //获取某单位或部门所有教职工信息
    String TECHERLISTWITHDEPAR = BASE_COM_URL + "pfw/bxcl_app!getJzgByDept.action";
    //获取所在学校部门
    String DEPARTMENTSLIST = BASE_COM_URL + "pfw/bxcl_app!getDepartments.action";
    //获取历史维修纪录
    String MYREPAIR = BASE_COM_URL + "pfw/bxcl_app!getSbbxList.action";
    //获取报修详细
    String MYREPAIRDETAIL = BASE_COM_URL + "pfw/bxcl_app!view.action";
    //获取报修分类
    String REPAIRTYPE = BASE_COM_URL + "pfw/bxcl_app!getBxflList.action";
    //保存维修申请
    String SAVEREPAIR = BASE_COM_URL + "pfw/bxcl_app!saveSbbx.action";
    //待维修列表
    String WAITREPAIRLIST = BASE_COM_URL + "pfw/bxcl_app!bxclList.action";
    //删除待维修项
    String DELWAITREPAIR = BASE_COM_URL + "pfw/bxcl_app!xiaodan.action";
    //提交维修申请
    String SUBMITREPAIR = BASE_COM_URL + "pfw/bxcl_app!bxsub.action";
    //提交维修申请-维修人
    String SUBMITREPAIRPERSON = BASE_COM_URL + "pfw/bxcl_app!pgSave.action";
    //删除维修
    String DELREPAIR = BASE_COM_URL + "pfw/bxcl_app!delSbbx.action";
    //搜索人员信息
    String SEARCHPERSONINFO = BASE_COM_URL + "/pfw/jbxx_app!getJzgByName.action";
    //获取所有年级
    String CLASSTYPE = BASE_COM_URL + "pfw/jbxx_app!getAllNj.action";
    //获取年级下的专业
    String CLASSZY = BASE_COM_URL + "pfw/jbxx_app!getZyBynj.action";
    //获取专业下的班级
    String CLASSLIST = BASE_COM_URL + "pfw/jbxx_app!getClasslistByZy.action";
    //获取宿舍楼列表
    String TOWER = BASE_COM_URL + "pfw/ssgl_app!getSslylist.action";
    //楼宇号
    String TOWERNUM = BASE_COM_URL + "pfw/ssgl_app!getSsxxByLy.action";
    //楼宇寝室信息
    String TOWERSTUDENT = BASE_COM_URL + "pfw/ssgl_app!getZsxsBySs.action";
    //宿舍我的学生列表
    String MYSTUDENT = BASE_COM_URL + "pfw/xsxx_app!getXsxxList.action";
    //宿舍卫生检查
    String SHWS = BASE_COM_URL + "pfw/ssgl_app!getSsws.action";
    //共有楼层寝室信息
    String ALLSTAYSTUDENT = BASE_COM_URL + "pfw/ssgl_app!getZsxsBySs.action";
    //宿舍卫生检查详细
    String SHWSDETAIL = BASE_COM_URL + "/pfw/ssgl_app!getSswsmx.action";
    //获取部分通知公告列表
    String NOTICE = BASE_COM_URL + "pfw/home_app!getNotices.action";
    //获取通知公告详细
    String NOTICEDETAIL = BASE_COM_URL + "pfw/home_app!getNoticeDet.action";
    //获取一卡通基本信息
    String CARDINFO = BASE_COM_URL + "app-card/searchCardInfo.do";
    //获取一卡通消费记录
    String CONSUMERECORD = BASE_COM_URL + "app-card/searchConsumptionInfo.do";
    //获取教师资质信息
    String TECHERAPTITUDE = BASE_COM_URL + "pfw/jbxx_app!getJzgzzByGh.action";
    //教职工所有
    String TECHERSEARCH = BASE_COM_URL + "pfw/swgl_app!getJzgList.action";
    //收文教职工信息搜索
    String TECHERLIST = BASE_COM_URL + "pfw/swgl_app!getJzgList.action";
    //会议申请-部门列表
    String SECTIONLIST = BASE_COM_URL + "pfw/hyssq_app!getDepartments.action";
    //校内参与人列表
    String XNRLIST = BASE_COM_URL + "pfw/hyssq_app!getXncyr.action";
    //提交会议申请
    String ADDMETTING = BASE_COM_URL + "pfw/hyssq_app!saveHyssq.action";
    //删除我的会议申请
    String DELMETTING = BASE_COM_URL + "pfw/hyssq_app!delHyssq.action";
    //提交审核
    String SUBMITMETTING = BASE_COM_URL + "pfw/hyssq_app!tjsh.action";
    //我的会议申请列表
    String MYMETTINGLIST = BASE_COM_URL + "pfw/hyssq_app!getHyssqjlList.action";
    //我的会议申请详细
    String MYMETTINGDETAIL = BASE_COM_URL + "pfw/hyssq_app!view.action";
    //查看所有会议室信息
    String MYMETTINGROOMLIST = BASE_COM_URL + "pfw/hyssq_app!getHysList.action";
    //获取会议室使用情况
    String METTINGROMMDETAIL = BASE_COM_URL + "pfw/hyssq_app!allUseMeetingRoom.action";
    //我的请假申请列表
    String MYLIVE = BASE_COM_URL + "pfw/qjsq_app!getQjdList.action";
    //获取请假申请详情
    String LIVEDETAIL = BASE_COM_URL + "pfw/qjsq_app!view.action";
    //我的课表
    String TIMETANLE = BASE_COM_URL + "pfw/wdkb_app!getWdkb.action";
    //新增请假申请
    String ADDLIVE = BASE_COM_URL + "pfw/qjsq_app!saveQjd.action";
    //审核请假申请
    String CHECKLIVE = BASE_COM_URL + "pfw/qjsq_app!qjsqSh.action";
    //删除请假申请
    String DELLIVE = BASE_COM_URL + "pfw/qjsq_app!deleteQjd.action";
    //新增用车申请
    String ADDUSECAR = BASE_COM_URL + "pfw/ycsq_app!saveYcsq.action";
    //提交审核用车申请
    String SUBMITUSECAR = BASE_COM_URL + "pfw/ycsq_app!ycqjSh.action";
    //删除我的用车申请
    String DELUSECAR = BASE_COM_URL + "pfw/ycsq_app!delYcsq.action";
    //查看我的用车申请详情
    String USECARDETAIL = BASE_COM_URL + "pfw/ycsq_app!view.action";
    //我的用车申请列表
    String USERCARLISY = BASE_COM_URL + "pfw/ycsq_app!getYcsqList.action";
    //删除收文
    String DELRECEIVERARTICLE = BASE_COM_URL + "pfw/swgl_app!delShouWen.action";
    //删除发文
    String DELSENDARTICLE = BASE_COM_URL + "pfw/fwgl_app!delFw.action";
    //教职工职业资格
    String TECHERCERTIFICATE = BASE_COM_URL + "pfw/jbxx_app!getJzgzyzgzsByGh.action";
    //教职工获奖证书
    String TECHERCERHJZS = BASE_COM_URL + "pfw/jbxx_app!getJzghjzsByGh.action";
    //教职工职务信息
    String TECHERCERQY = BASE_COM_URL + "pfw/jbxx_app!getJzgxqyByGh.action";
    //教职工证书
    String TECHERCERPXZS = BASE_COM_URL + "pfw/jbxx_app!getJzgpxzsByGh.action";
    //教职工信息
    String TECHERINFO = BASE_COM_URL + "pfw/jbxx_app!getJzgByGh.action";

    //参数***************************************************************************************
    //页面显示语句数
    int PAGECOUNT = 30;
    //首页显示个数
    int HOMESIZE = 5;

}
