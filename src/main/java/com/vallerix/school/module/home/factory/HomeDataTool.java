/*
 * Wraps the campus server's actions as one method per request, covering students, dormitories,
 * leave, repairs, staff, vehicle use, meetings, timetables and incoming and outgoing documents.
 * Each method except addDevice fills a new ArrayMap with string fields, often adding the stored
 * loginName or stgh value read through PreferenceHelper. It converts the map with
 * RequestUtil.getParams and passes it to the shared VolleyUtil post, together with a result class
 * and the caller's VolleyCallBack. No method returns anything; the reply reaches the caller only
 * through that callback, typed by the class passed next to it. The object keeps no state besides
 * its lazily created single instance, so the methods can be called in any order.
 */
package com.vallerix.school.module.home.factory;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.vallerix.school.base.BaseResponse;
import com.vallerix.school.module.home.model.ClassListResult;
import com.vallerix.school.module.home.model.ClassTypeResult;
import com.vallerix.school.module.home.model.ClassZyResult;
import com.vallerix.school.module.home.model.DepartmentResult;
import com.vallerix.school.module.home.model.LiveDetailResult;
import com.vallerix.school.module.home.model.MettingDetailResult;
import com.vallerix.school.module.home.model.MettingResult;
import com.vallerix.school.module.home.model.MettingRoomPlanResult;
import com.vallerix.school.module.home.model.MettingRoomResult;
import com.vallerix.school.module.home.model.MyLiveResult;
import com.vallerix.school.module.home.model.MyRepairResult;
import com.vallerix.school.module.home.model.MyStudentResult;
import com.vallerix.school.module.home.model.ReceiverArticleDetailFeedBackResult;
import com.vallerix.school.module.home.model.ReceiverArticleDetailResult;
import com.vallerix.school.module.home.model.ReceiverArticleResult;
import com.vallerix.school.module.home.model.RepairDetailResult;
import com.vallerix.school.module.home.model.RepairTypeResult;
import com.vallerix.school.module.home.model.SendArticeResult;
import com.vallerix.school.module.home.model.SendArticleResult;
import com.vallerix.school.module.home.model.StayStudentInfoResult;
import com.vallerix.school.module.home.model.StudentDetailResult;
import com.vallerix.school.module.home.model.StudentListResult;
import com.vallerix.school.module.home.model.TecherInfoResult;
import com.vallerix.school.module.home.model.TecherResult;
import com.vallerix.school.module.home.model.TecherWithDepatrment;
import com.vallerix.school.module.home.model.TimeTableResult;
import com.vallerix.school.module.home.model.TowerNumResult;
import com.vallerix.school.module.home.model.TowerResult;
import com.vallerix.school.module.home.model.TowerStudentResult;
import com.vallerix.school.module.home.model.UseCarDetailResult;
import com.vallerix.school.module.home.model.UserCarResult;
import com.vallerix.school.module.home.model.WaitRepairResult;
import com.vallerix.school.module.more.model.AotitudeResult;
import com.vallerix.school.module.more.model.HjResult;
import com.vallerix.school.module.more.model.PxResult;
import com.vallerix.school.module.more.model.QyInfoResult;
import com.vallerix.school.module.more.model.SearchInfoResult;
import com.vallerix.school.module.more.model.SsInfoResult;
import com.vallerix.school.module.more.model.SsWsDetailResult;
import com.vallerix.school.module.more.model.ZsResult;
import com.vallerix.school.net.RequestUtil;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.net.VolleyUtil;
import com.vallerix.school.utils.PreferenceHelper;

import java.util.Map;

/**
 * Has no fields besides the static singleton reference, so one shared instance serves every
 * caller. It is obtained through getInstance, because the private constructor stops other classes
 * from using new.
 */
public class HomeDataTool {

    /**
     * Null until the first getInstance call creates the object. Because it is static, later calls
     * reuse that same object.
     */
    private static HomeDataTool instance;

    /**
     * Private, so getInstance is the only way other classes can obtain an object of this type.
     */
    private HomeDataTool() {

    }

    public static HomeDataTool getInstance() {
        // The outer null test skips the lock once the instance exists, so most calls return
        // without synchronizing.
        if (null == instance) {
            // Locking on the class object lets only one thread at a time reach the creation step
            // below.
            synchronized (HomeDataTool.class) {
                // Checked again under the lock. A thread that waited here while another thread
                // created the instance finds it non-null and does not build a second one.
                if (null == instance) {
                    instance = new HomeDataTool();
                }
            }
        }
        return instance;
    }

    /**
     * 获取我的学生--学生列表
     */
    public void getMyStudentList(boolean isShow, Context context, String pageSize, String pageNo, String title, String nj, String zy, String bj, String xh_xm_xjh, String xjzt, String fyclick,
                                 VolleyCallBack<StudentListResult> callBack) {
        // Sends ten fields. The first is loginName, read from PreferenceHelper with an empty
        // string as the fallback argument. The other nine are the caller's strings, under keys
        // that match the parameter names. ArrayMap accepts null values, so a null argument is
        // stored as a null entry rather than rejected here.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("title", title);
        map.put("nj", nj);
        map.put("zy", zy);
        map.put("bj", bj);
        map.put("xh_xm_xjh", xh_xm_xjh);
        map.put("xjzt", xjzt);
        map.put("fyclick", fyclick);

        // Uses the same endpoint and result class as getStudentList. This variant also sends title
        // and xh_xm_xjh, and it takes bj directly instead of renaming a class_id argument.
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/xsxx_app!getXsxxList.action", RequestUtil.getParams(map), StudentListResult.class, callBack);
    }


    /**
     * 获取年级列表
     */
    public void getClassType(boolean isShow, Context context, VolleyCallBack<ClassTypeResult> callBack) {
        // Adds no fields. The empty map still goes through RequestUtil.getParams, the same path
        // the calls with fields use.
        Map<String, String> map = new ArrayMap<>();
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/jbxx_app!getAllNj.action", RequestUtil.getParams(map), ClassTypeResult.class, callBack);
    }

    /**
     * 获取班级信息
     */
    public void getClassList(boolean isShow, Context context, String zyid, VolleyCallBack<ClassListResult> callBack) {
        // Sends zyid as its single field and adds no loginName.
        Map<String, String> map = new ArrayMap<>();
        map.put("zyid", zyid);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/jbxx_app!getClasslistByZy.action", RequestUtil.getParams(map), ClassListResult.class, callBack);
    }

    /**
     * 学生信息检索分页
     *
     * @param isShow
     * @param context
     * @param xjzt     学籍状态
     * @param class_id
     * @param zy
     * @param nj
     * @param pageSize
     * @param pageNo
     * @param fyclick
     */
    public void getStudentList(boolean isShow, Context context, String xjzt, String class_id, String zy, String nj, String pageSize, String pageNo, String fyclick, VolleyCallBack<StudentListResult> callBack) {
        // Posts to the same endpoint as getMyStudentList, but sends eight fields instead of ten:
        // title and xh_xm_xjh are left out. The class_id argument is sent under the key bj.
        // Example: class_id "12" puts bj=12 in the map, while the zy and nj arguments keep their
        // own names.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("xjzt", xjzt);
        map.put("bj", class_id);
        map.put("zy", zy);
        map.put("nj", nj);
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("fyclick", fyclick);

        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/xsxx_app!getXsxxList.action", RequestUtil.getParams(map), StudentListResult.class, callBack);
    }

    /**
     * 根据年级获取专业
     *
     * @param isShow
     * @param context
     * @param nj
     * @param callBack
     */
    public void getClassZyList(boolean isShow, Context context, String nj, VolleyCallBack<ClassZyResult> callBack) {
        // Sends only nj and adds no loginName; the reply is parsed as ClassZyResult.
        Map<String, String> map = new ArrayMap<>();
        map.put("nj", nj);

        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/jbxx_app!getZyBynj.action", RequestUtil.getParams(map), ClassZyResult.class, callBack);
    }

    /**
     * 学生班主任功能学生信息
     *
     * @param isShow
     * @param context
     * @param pageSize
     * @param pageNo
     * @param bjmc
     * @param xh_xm_xjh
     * @param fyclick
     * @param callBack
     */
    public void getMyStudentByBoss(boolean isShow, Context context, String pageSize, String pageNo, String bjmc, String xh_xm_xjh, String fyclick, VolleyCallBack<MyStudentResult> callBack) {
        // Adds the stored loginName to five caller fields. The class filter goes out as bjmc,
        // where the two student-list calls use bj. The reply is parsed as MyStudentResult, not
        // StudentListResult.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("bjmc", bjmc);
        map.put("xh_xm_xjh", xh_xm_xjh);
        map.put("fyclick", fyclick);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/xsxx_app!getXsListByBzr.action", RequestUtil.getParams(map), MyStudentResult.class, callBack);
    }

    /**
     * 获取寝室楼栋
     *
     * @param isShow
     * @param context
     * @param pageSize
     * @param pageNo
     * @param fyclick
     * @param callBack
     */
    public void getTowerlist(boolean isShow, Context context, String pageSize, String pageNo, String fyclick, VolleyCallBack<TowerResult> callBack) {
        // The gh key is filled from the preference stored under stgh, not from loginName or from
        // an argument. The paging strings pageSize, pageNo and fyclick are forwarded as given,
        // with no numeric check.
        Map<String, String> map = new ArrayMap<>();
        map.put("gh", PreferenceHelper.getString("stgh", ""));
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("fyclick", fyclick);

        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/ssgl_app!getSslylist.action", RequestUtil.getParams(map), TowerResult.class, callBack);
    }

    /**
     * 获取寝室号
     *
     * @param isShow
     * @param context
     * @param lyid
     * @param pageSize
     * @param pageNo
     * @param fyclick
     * @param callBack
     */
    public void getTowerNumlist(boolean isShow, Context context, String lyid, String pageSize, String pageNo, String fyclick, VolleyCallBack<TowerNumResult> callBack) {
        // Like getTowerlist, fills gh from the stgh preference, and adds the caller's lyid to the
        // three paging fields.
        Map<String, String> map = new ArrayMap<>();
        map.put("gh", PreferenceHelper.getString("stgh", ""));
        map.put("lyid", lyid);
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("fyclick", fyclick);

        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/ssgl_app!getSsxxByLy.action", RequestUtil.getParams(map), TowerNumResult.class, callBack);
    }

    /**
     * 获取住寝学生信息列表
     *
     * @param isShow
     * @param context
     * @param ssid
     * @param pageSize
     * @param pageNo
     * @param fyclick
     * @param callBack
     */
    public void getTowerStudentInfolist(boolean isShow, Context context, String ssid, String pageSize, String pageNo, String fyclick, VolleyCallBack<StayStudentInfoResult> callBack) {
        // Posts to the same endpoint as getTowerStudentlist. This one also sends gh from the stgh
        // preference and parses the reply as StayStudentInfoResult instead of TowerStudentResult.
        Map<String, String> map = new ArrayMap<>();
        map.put("gh", PreferenceHelper.getString("stgh", ""));
        map.put("ssid", ssid);
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("fyclick", fyclick);

        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/ssgl_app!getZsxsBySs.action", RequestUtil.getParams(map), StayStudentInfoResult.class, callBack);
    }

    /**
     * 住宿管理---寝室卫生信息列表
     *
     * @param isShow
     * @param context
     * @param gh
     * @param ssmc
     * @param jcrq
     * @param callBack
     */
    public void getSsWs(boolean isShow, Context context, String gh, String ssmc, String jcrq, VolleyCallBack<SsInfoResult> callBack) {
        // In this call gh comes from the caller, not from the stgh preference as in getTowerlist
        // and its siblings. ssmc and jcrq are forwarded exactly as given.
        Map<String, String> map = new ArrayMap<>();
        map.put("gh", gh);
        map.put("ssmc", ssmc);
        map.put("jcrq", jcrq);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/ssgl_app!getSsws.action", RequestUtil.getParams(map), SsInfoResult.class, callBack);
    }

    /**
     * 住宿管理---寝室卫生详情
     *
     * @param isShow
     * @param context
     * @param id
     */
    public void getSsWsDetail(boolean isShow, Context context, String id, VolleyCallBack<SsWsDetailResult> callBack) {
        // Sends only id, with no loginName or gh, and parses the reply as SsWsDetailResult from
        // the more module.
        Map<String, String> map = new ArrayMap<>();
        map.put("id", id);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example//pfw/ssgl_app!getSswsmx.action", RequestUtil.getParams(map), SsWsDetailResult.class, callBack);
    }

    /**
     * 获取住寝学生信息列表
     *
     * @param isShow
     * @param context
     * @param ssid
     * @param pageSize
     * @param pageNo
     * @param fyclick
     * @param callBack
     */
    public void getTowerStudentlist(boolean isShow, Context context, String ssid, String pageSize, String pageNo, String fyclick, VolleyCallBack<TowerStudentResult> callBack) {
        // Sends no gh, only ssid and the three paging fields; getTowerStudentInfolist is the
        // variant that adds gh.
        Map<String, String> map = new ArrayMap<>();
        map.put("ssid", ssid);
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("fyclick", fyclick);

        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/ssgl_app!getZsxsBySs.action", RequestUtil.getParams(map), TowerStudentResult.class, callBack);
    }

    /**
     * 学生信息详情
     *
     * @param isShow
     * @param context
     * @param id
     * @param xjh
     * @param callBack
     */
    public void getStudentInfo(boolean isShow, Context context, String id, String xjh, VolleyCallBack<StudentDetailResult> callBack) {
        // Sends exactly one identifier. A non-empty id is sent alone; xjh is used only when id is
        // empty. Example: id "" with xjh "A1" sends only xjh=A1, while id "7" sends only id=7 and
        // ignores xjh. id must not be null, because calling isEmpty on null throws
        // NullPointerException.
        Map<String, String> map = new ArrayMap<>();
        if (!id.isEmpty())
            map.put("id", id);
        // This test is the exact opposite of the one above, so exactly one of the two puts runs
        // for any non-null id.
        if (id.isEmpty())
            map.put("xjh", xjh);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/xsxx_app!getXsjbxx.action", RequestUtil.getParams(map), StudentDetailResult.class, callBack);
    }


    /**
     * 获取我的请假
     */
    public void getMyLive(boolean isShow, Context context, String pageSize, String pageNo, String name, String kssj, String jssj, String shzt, String qjlb, String fyclick, VolleyCallBack<MyLiveResult> callBack) {
        // Sends loginName and eight caller fields. The time bounds kssj and jssj are forwarded as
        // the caller formatted them; this method does not parse them or check that they form a
        // valid range.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("name", name);
        map.put("kssj", kssj);
        map.put("jssj", jssj);
        map.put("shzt", shzt);
        map.put("qjlb", qjlb);
        map.put("fyclick", fyclick);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/qjsq_app!getQjdList.action", RequestUtil.getParams(map), MyLiveResult.class, callBack);
    }


    /**
     * 查看请假详情
     *
     * @param isShow
     * @param context
     * @param id
     * @param callBack
     */
    public void getLiveDetail(boolean isShow, Context context, String id, VolleyCallBack<LiveDetailResult> callBack) {
        // Sends only id and adds no loginName, unlike the save, delete and submit calls for the
        // same records.
        Map<String, String> map = new ArrayMap<>();
        map.put("id", id);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/qjsq_app!view.action", RequestUtil.getParams(map), LiveDetailResult.class, callBack);
    }

    /**
     * 保存请假信息/提交保存请假请求
     *
     * @param isShow
     * @param context
     * @param id
     * @param qjlb
     * @param kssj
     * @param jssj
     * @param qjsy
     * @param flag
     * @param callBack
     */
    public void addLive(boolean isShow, Context context, String id, String qjlb, String kssj, String jssj, String qjsy, String flag, VolleyCallBack<BaseResponse> callBack) {
        // One method serves both saving and submitting, as its doc says. The code itself never
        // branches on flag and forwards it unchanged next to the other fields. id is also sent as
        // given, whether empty or not.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("id", id);
        map.put("qjlb", qjlb);
        map.put("kssj", kssj);
        map.put("jssj", jssj);
        map.put("qjsy", qjsy);
        map.put("flag", flag);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/qjsq_app!saveQjd.action", RequestUtil.getParams(map), BaseResponse.class, callBack);
    }

    /**
     * 删除请假信息
     *
     * @param isShow
     * @param context
     * @param id
     * @param callBack
     */
    public void delLive(boolean isShow, Context context, String id, VolleyCallBack<BaseResponse> callBack) {
        // The caller's id goes out under the key checks, not id. submitLive uses the same two
        // keys.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("checks", id);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/qjsq_app!deleteQjd.action", RequestUtil.getParams(map), BaseResponse.class, callBack);
    }

    /**
     * 提交请假信息
     *
     * @param isShow
     * @param context
     * @param checks
     * @param callBack
     */
    public void submitLive(boolean isShow, Context context, String checks, VolleyCallBack<BaseResponse> callBack) {
        // Builds the same loginName and checks map as delLive but posts to a different action.
        // Passing a value meant for one of these to the other therefore sends it to the wrong
        // operation.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("checks", checks);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/qjsq_app!qjsqSh.action", RequestUtil.getParams(map), BaseResponse.class, callBack);
    }


    /**
     * 获取我的报修
     *
     * @param isShow
     * @param context
     * @param pageSize
     * @param pageNo
     * @param bxsj
     * @param bxnr
     * @param fyclick
     * @param callBack
     */
    public void getMyRepair(boolean isShow, Context context, String pageSize, String pageNo, String bxsj, String bxnr, String fyclick, VolleyCallBack<MyRepairResult> callBack) {
        // Adds the stored loginName to five caller fields: the paging values plus the bxsj and
        // bxnr filters. The reply is parsed as MyRepairResult.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("bxsj", bxsj);
        map.put("bxnr", bxnr);
        map.put("fyclick", fyclick);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/bxcl_app!getSbbxList.action", RequestUtil.getParams(map), MyRepairResult.class, callBack);
    }


    /**
     * 查看保修详情
     *
     * @param isShow
     * @param context
     * @param id
     * @param callBack
     */
    public void getRepairDetail(boolean isShow, Context context, String id, VolleyCallBack<RepairDetailResult> callBack) {
        // Sends only id, without loginName.
        Map<String, String> map = new ArrayMap<>();
        map.put("id", id);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/bxcl_app!view.action", RequestUtil.getParams(map), RepairDetailResult.class, callBack);
    }

    /**
     * 报修消单
     *
     * @param isShow
     * @param context
     * @param checks
     * @param xdstr
     * @param callBack
     */
    public void delWaitRepair(boolean isShow, Context context, String checks, String xdstr, VolleyCallBack<BaseResponse> callBack) {
        // Unlike delRepair, adds no loginName and sends only checks and xdstr, both forwarded
        // unchanged.
        Map<String, String> map = new ArrayMap<>();
        map.put("checks", checks);
        map.put("xdstr", xdstr);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/bxcl_app!xiaodan.action", RequestUtil.getParams(map), BaseResponse.class, callBack);

    }

    /**
     * 获取待维修报修信息
     *
     * @param isShow
     * @param context
     * @param pageSize
     * @param pageNo
     * @param bxsj
     * @param bxnr
     * @param bxr
     * @param wxr
     * @param bxfl
     * @param clzt
     * @param fyclick
     * @param callBack
     */
    public void getWaitRepair(boolean isShow, Context context, String pageSize, String pageNo, String bxsj, String bxnr, String bxr, String wxr, String bxfl, String clzt, String fyclick, VolleyCallBack<WaitRepairResult> callBack) {
        // Carries no loginName or preference value. All nine fields come from the caller,
        // including the bxr, wxr, bxfl and clzt filters, and the reply is parsed as
        // WaitRepairResult.
        Map<String, String> map = new ArrayMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("bxsj", bxsj);
        map.put("bxnr", bxnr);
        map.put("bxr", bxr);
        map.put("wxr", wxr);
        map.put("bxfl", bxfl);
        map.put("clzt", clzt);
        map.put("fyclick", fyclick);

        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/bxcl_app!bxclList.action", RequestUtil.getParams(map), WaitRepairResult.class, callBack);
    }

    /**
     * 删除保修信息
     *
     * @param isShow
     * @param context
     * @param id
     * @param callBack
     */
    public void delRepair(boolean isShow, Context context, String id, VolleyCallBack<BaseResponse> callBack) {
        // Builds the same loginName and checks map as delLive, with the caller's id renamed to
        // checks.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("checks", id);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/bxcl_app!delSbbx.action", RequestUtil.getParams(map), BaseResponse.class, callBack);
    }

    /**
     * 提交保修信息
     *
     * @param isShow
     * @param context
     * @param id
     * @param callBack
     */
    public void submitRepair(boolean isShow, Context context, String id, VolleyCallBack<BaseResponse> callBack) {
        // Builds a map identical to delRepair's; only the target action differs. Calling one in
        // place of the other therefore sends the record to the other operation.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("checks", id);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/bxcl_app!bxsub.action", RequestUtil.getParams(map), BaseResponse.class, callBack);
    }

    /**
     * 获取部门列表
     *
     * @param isShow
     * @param context
     * @param callBack
     */
    public void getDepatemenList(boolean isShow, Context context, VolleyCallBack<DepartmentResult> callBack) {
        // Adds no fields and parses the reply as DepartmentResult.
        Map<String, String> map = new ArrayMap<>();
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/bxcl_app!getDepartments.action", RequestUtil.getParams(map), DepartmentResult.class, callBack);
    }

    /**
     * 根据部门获取老师列表
     *
     * @param isShow
     * @param context
     * @param deptid
     * @param callBack
     */
    public void getTecherWithPetartemenList(boolean isShow, Context context, String deptid, VolleyCallBack<TecherWithDepatrment> callBack) {
        // Sends only deptid. getTecherListById also sends a single deptid field, but to a
        // different action and with a different result class.
        Map<String, String> map = new ArrayMap<>();
        map.put("deptid", deptid);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/bxcl_app!getJzgByDept.action", RequestUtil.getParams(map), TecherWithDepatrment.class, callBack);
    }


    /**
     * 根据姓名查询教职工
     *
     * @param isShow
     * @param context
     * @param name
     * @param callBack
     */
    public void getPersonInfo(boolean isShow, Context context, String name, VolleyCallBack<SearchInfoResult> callBack) {
        // Sends only name. The endpoint string contains a doubled slash before its path, and the
        // code uses it exactly as written.
        Map<String, String> map = new ArrayMap<>();
        map.put("name", name);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example//pfw/jbxx_app!getJzgByName.action", RequestUtil.getParams(map), SearchInfoResult.class, callBack);
    }

    /**
     * 根据教职工工号查询教师基本信息
     *
     * @param isShow
     * @param context
     * @param gh
     * @param callBack
     */
    public void getTecherInfo(boolean isShow, Context context, String gh, VolleyCallBack<TecherInfoResult> callBack) {
        // Here gh is a caller argument, not a preference read. The same single-field map shape is
        // used by the four certificate calls that follow.
        Map<String, String> map = new ArrayMap<>();
        map.put("gh", gh);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/jbxx_app!getJzgByGh.action", RequestUtil.getParams(map), TecherInfoResult.class, callBack);
    }

    /**
     * 教职工资质
     *
     * @param isShow
     * @param context
     * @param gh
     * @param callBack
     */
    public void getTecherAotitude(boolean isShow, Context context, String gh, VolleyCallBack<AotitudeResult> callBack) {
        // Sends the caller's gh alone; the reply is parsed as AotitudeResult from the more module.
        Map<String, String> map = new ArrayMap<>();
        map.put("gh", gh);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/jbxx_app!getJzgzzByGh.action", RequestUtil.getParams(map), AotitudeResult.class, callBack);
    }

    /**
     * 教职工资质-资格
     *
     * @param isShow
     * @param context
     * @param gh
     * @param callBack
     */
    public void getTecherCertificate(boolean isShow, Context context, String gh, VolleyCallBack<ZsResult> callBack) {
        // Same single gh field as getTecherAotitude, sent to a different action and parsed as
        // ZsResult.
        Map<String, String> map = new ArrayMap<>();
        map.put("gh", gh);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/jbxx_app!getJzgzyzgzsByGh.action", RequestUtil.getParams(map), ZsResult.class, callBack);
    }

    /**
     * 教职工资质-荣誉
     *
     * @param isShow
     * @param context
     * @param gh
     * @param callBack
     */
    public void getTecherHjCertificate(boolean isShow, Context context, String gh, VolleyCallBack<HjResult> callBack) {
        // Same single gh field, parsed as HjResult.
        Map<String, String> map = new ArrayMap<>();
        map.put("gh", gh);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/jbxx_app!getJzghjzsByGh.action", RequestUtil.getParams(map), HjResult.class, callBack);
    }

    /**
     * 教职工资质-培训
     *
     * @param isShow
     * @param context
     * @param gh
     * @param callBack
     */
    public void getTecherPxCertificate(boolean isShow, Context context, String gh, VolleyCallBack<PxResult> callBack) {
        // Same single gh field, parsed as PxResult.
        Map<String, String> map = new ArrayMap<>();
        map.put("gh", gh);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/jbxx_app!getJzgpxzsByGh.action", RequestUtil.getParams(map), PxResult.class, callBack);
    }

    /**
     * 教职工资质-企业
     *
     * @param isShow
     * @param context
     * @param gh
     * @param callBack
     */
    public void getTecherQyCertificate(boolean isShow, Context context, String gh, VolleyCallBack<QyInfoResult> callBack) {
        // Same single gh field, parsed as QyInfoResult.
        Map<String, String> map = new ArrayMap<>();
        map.put("gh", gh);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/jbxx_app!getJzgxqyByGh.action", RequestUtil.getParams(map), QyInfoResult.class, callBack);
    }

    /**
     * 获取报修类型
     *
     * @param isShow
     * @param context
     * @param callBack
     */
    public void getRepairTypeList(boolean isShow, Context context, VolleyCallBack<RepairTypeResult> callBack) {
        // Adds no fields and parses the reply as RepairTypeResult.
        Map<String, String> map = new ArrayMap<>();
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/bxcl_app!getBxflList.action", RequestUtil.getParams(map), RepairTypeResult.class, callBack);
    }


    /**
     * 保存保修单/提交报修单
     *
     * @param isShow
     * @param context
     * @param id
     * @param bxfl
     * @param bxnr
     * @param wxdd
     * @param sub
     * @param callBack
     */
    public void addRepair(boolean isShow, Context context, String id, String bxfl, String bxnr, String wxdd, String sub, VolleyCallBack<BaseResponse> callBack) {
        // Adds the stored loginName to five caller fields. Whether the record is saved or
        // submitted is passed through the sub argument, which this method forwards without looking
        // at it. id is sent as given, including when empty.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("id", id);
        map.put("bxfl", bxfl);
        map.put("bxnr", bxnr);
        map.put("wxdd", wxdd);
        map.put("sub", sub);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/bxcl_app!saveSbbx.action", RequestUtil.getParams(map), BaseResponse.class, callBack);
    }

    /**
     * 获取我的用车列表
     *
     * @param isShow
     * @param context
     * @param pageSize
     * @param pageNo
     * @param sy
     * @param fyclick
     * @param callBack
     */
    public void getMyUseCarList(boolean isShow, Context context, String pageSize, String pageNo, String sy, String fyclick, VolleyCallBack<UserCarResult> callBack) {
        // Adds the stored loginName to four caller fields, sy plus the three paging values, and
        // parses the reply as UserCarResult.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("sy", sy);
        map.put("fyclick", fyclick);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/ycsq_app!getYcsqList.action", RequestUtil.getParams(map), UserCarResult.class, callBack);
    }

    /**
     * 查看用车详情
     *
     * @param isShow
     * @param context
     * @param id
     * @param callBack
     */
    public void getUseCarDetail(boolean isShow, Context context, String id, VolleyCallBack<UseCarDetailResult> callBack) {
        // Sends only id, without loginName.
        Map<String, String> map = new ArrayMap<>();
        map.put("id", id);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/ycsq_app!view.action", RequestUtil.getParams(map), UseCarDetailResult.class, callBack);
    }

    /**
     * 保存/提交用车详情
     *
     * @param isShow
     * @param context
     * @param id
     * @param rs
     * @param ycr
     * @param sy
     * @param ccdd
     * @param mddd
     * @param kssj
     * @param jssj
     * @param sub2
     * @param callBack
     */
    public void addUseCar(boolean isShow, Context context, String id, String rs, String ycr, String sy, String ccdd, String mddd, String kssj, String jssj, String sub2, VolleyCallBack<BaseResponse> callBack) {
        // Sends eleven fields: the stored loginName and ten caller values. sub2 is forwarded
        // unchanged, like flag in addLive and sub in addRepair. kssj and jssj are passed as
        // strings with no range check.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("id", id);
        map.put("rs", rs);
        map.put("ycr", ycr);
        map.put("sy", sy);
        map.put("ccdd", ccdd);
        map.put("mddd", mddd);
        map.put("kssj", kssj);
        map.put("jssj", jssj);
        map.put("sub2", sub2);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/ycsq_app!saveYcsq.action", RequestUtil.getParams(map), BaseResponse.class, callBack);
    }

    /**
     * 删除用车详情
     *
     * @param isShow
     * @param context
     * @param id
     * @param callBack
     */
    public void delUseCar(boolean isShow, Context context, String id, VolleyCallBack<BaseResponse> callBack) {
        // The caller's id goes out under the key checks, the same map shape as delLive and
        // delRepair.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("checks", id);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/ycsq_app!delYcsq.action", RequestUtil.getParams(map), BaseResponse.class, callBack);
    }

    /**
     * 提交用车详情
     *
     * @param isShow
     * @param context
     * @param id
     * @param callBack
     */
    public void submitUseCar(boolean isShow, Context context, String id, VolleyCallBack<BaseResponse> callBack) {
        // Builds the same map as delUseCar; only the target action differs.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("checks", id);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/ycsq_app!ycqjSh.action", RequestUtil.getParams(map), BaseResponse.class, callBack);
    }

    /**
     * 获取我得会议申请列表
     *
     * @param isShow
     * @param context
     * @param pageSize
     * @param pageNo
     * @param hysid
     * @param shzt
     * @param kssj
     * @param jssj
     * @param fyclick
     * @param callBack
     */
    public void getMyMettingList(boolean isShow, Context context, String pageSize, String pageNo, String hysid, String shzt, String kssj, String jssj, String fyclick, VolleyCallBack<MettingResult> callBack) {
        // Adds the stored loginName to seven caller fields. hysid is sent under its own name here,
        // while addMetting renames the same argument to meetingRoomId.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("hysid", hysid);
        map.put("shzt", shzt);
        map.put("kssj", kssj);
        map.put("jssj", jssj);
        map.put("fyclick", fyclick);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/hyssq_app!getHyssqjlList.action", RequestUtil.getParams(map), MettingResult.class, callBack);
    }

    /**
     * 获取我的会议室列表
     *
     * @param isShow
     * @param context
     * @param pageSize
     * @param pageNo
     * @param hysmc
     * @param fyclick
     * @param callBack
     */
    public void getMyMettingRoomList(boolean isShow, Context context, String pageSize, String pageNo, String hysmc, String fyclick, VolleyCallBack<MettingRoomResult> callBack) {
        // Adds the stored loginName to pageSize, pageNo, hysmc and fyclick, and parses the reply
        // as MettingRoomResult.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("hysmc", hysmc);
        map.put("fyclick", fyclick);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/hyssq_app!getHysList.action", RequestUtil.getParams(map), MettingRoomResult.class, callBack);
    }

    /**
     * 获取会议详情
     *
     * @param isShow
     * @param context
     * @param id
     * @param callBack
     */
    public void getMettingDetail(boolean isShow, Context context, String id, VolleyCallBack<MettingDetailResult> callBack) {
        // Sends only id and parses the reply as MettingDetailResult.
        Map<String, String> map = new ArrayMap<>();
        map.put("id", id);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/hyssq_app!view.action", RequestUtil.getParams(map), MettingDetailResult.class, callBack);
    }

    /**
     * 会议室详情
     *
     * @param isShow
     * @param context
     * @param date
     * @param callBack
     */
    public void getMettingRommDetail(boolean isShow, Context context, String date, VolleyCallBack<MettingRoomPlanResult> callBack) {
        // Sends only date, under the key date, and parses the reply as MettingRoomPlanResult.
        // getTimeTableData renames its date argument instead.
        Map<String, String> map = new ArrayMap<>();
        map.put("date", date);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/hyssq_app!allUseMeetingRoom.action", RequestUtil.getParams(map), MettingRoomPlanResult.class, callBack);
    }


    /**
     * 获取我的课表
     *
     * @param isShow
     * @param context
     * @param date
     * @param callBack
     */
    public void getTimeTableData(boolean isShow, Context context, String date, VolleyCallBack<TimeTableResult> callBack) {
        // The date argument goes out under the key ckrq, not date, next to the stored loginName.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("ckrq", date);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/wdkb_app!getWdkb.action", RequestUtil.getParams(map), TimeTableResult.class, callBack);
    }


    /**
     * 保存/提交会议申请
     *
     * @param isShow
     * @param context
     * @param id
     * @param hysid
     * @param hymc
     * @param kssj
     * @param jssj
     * @param deptid
     * @param realCyrIds
     * @param cyrs
     * @param xxgl
     * @param sub2
     * @param callBack
     */
    public void addMetting(boolean isShow, Context context, String id, String hysid, String hymc, String kssj, String jssj, String deptid, String realCyrIds, String cyrs, String xxgl, String sub2, VolleyCallBack<BaseResponse> callBack) {
        // Several arguments are renamed on the way out. hysid becomes meetingRoomId, realCyrIds
        // becomes cyrStr, cyrs becomes xwcyr and xxgl becomes content; the rest keep their
        // parameter names. Example: hysid "3" is sent as meetingRoomId=3. Changing a key here
        // changes what the receiving action sees.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("id", id);
        map.put("meetingRoomId", hysid);
        map.put("hymc", hymc);
        map.put("kssj", kssj);
        map.put("jssj", jssj);
        map.put("deptid", deptid);
        map.put("cyrStr", realCyrIds);
        map.put("xwcyr", cyrs);
        map.put("content", xxgl);
        map.put("sub2", sub2);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/hyssq_app!saveHyssq.action", RequestUtil.getParams(map), BaseResponse.class, callBack);
    }

    /**
     * 删除会议申请
     *
     * @param isShow
     * @param context
     * @param id
     * @param callBack
     */
    public void delMetting(boolean isShow, Context context, String id, VolleyCallBack<BaseResponse> callBack) {
        // The caller's id goes out under the key checks, next to the stored loginName.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("checks", id);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/hyssq_app!delHyssq.action", RequestUtil.getParams(map), BaseResponse.class, callBack);
    }

    /**
     * 提交会议申请
     *
     * @param isShow
     * @param context
     * @param id
     * @param callBack
     */
    public void submitMetting(boolean isShow, Context context, String id, VolleyCallBack<BaseResponse> callBack) {
        // Unlike the other submit calls, the id goes out under the key checkedStr rather than
        // checks or ids.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("checkedStr", id);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/hyssq_app!tjsh.action", RequestUtil.getParams(map), BaseResponse.class, callBack);
    }

    /**
     * 获取我的收文列表
     *
     * @param isShow
     * @param context
     * @param pageSize
     * @param pageNo
     * @param title
     * @param author
     * @param adddate
     * @param fyclick
     * @param callBack
     */
    public void getReceiverArticleList(boolean isShow, Context context, String pageSize, String pageNo, String title, String author, String adddate, String fyclick,
                                       VolleyCallBack<ReceiverArticleResult> callBack) {
        // Adds the stored loginName to six caller fields. The order of the put calls has no
        // effect, since each key is distinct.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("title", title);
        map.put("author", author);
        map.put("fyclick", fyclick);
        map.put("adddate", adddate);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/swgl_app!getWdSwList.action", RequestUtil.getParams(map), ReceiverArticleResult.class, callBack);
    }

    /**
     * 查看文章详情
     *
     * @param isShow
     * @param context
     * @param id
     * @param callBack
     */
    public void getReceiverArticleDetail(boolean isShow, Context context, String id, String zhfjlid, VolleyCallBack<ReceiverArticleDetailResult> callBack) {
        // Sends the stored loginName, id and zhfjlid, all three even when zhfjlid is empty or
        // null.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("id", id);
        map.put("zhfjlid", zhfjlid);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/swgl_app!view.action", RequestUtil.getParams(map), ReceiverArticleDetailResult.class, callBack);
    }

    /**
     * 获取反馈信息
     *
     * @param isShow
     * @param context
     * @param id
     * @param callBack
     */
    public void getReciverArticleFeedBakcContent(boolean isShow, Context context, String id, VolleyCallBack<ReceiverArticleDetailFeedBackResult> callBack) {
        // Sends only id, without loginName, and parses the reply as
        // ReceiverArticleDetailFeedBackResult.
        Map<String, String> map = new ArrayMap<>();
        map.put("id", id);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/swgl_app!getWdFkxx.action", RequestUtil.getParams(map), ReceiverArticleDetailFeedBackResult.class, callBack);
    }

    /**
     * 删除收文
     *
     * @param isShow
     * @param context
     * @param id
     * @param callBack
     */
    public void delReciverArticle(boolean isShow, Context context, String id, VolleyCallBack<BaseResponse> callBack) {
        // The caller's id goes out under the key checks, next to the stored loginName.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("checks", id);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/swgl_app!delShouWen.action", RequestUtil.getParams(map), BaseResponse.class, callBack);
    }

    /**
     * 保存反馈信息
     *
     * @param isShow
     * @param context
     * @param id
     * @param fkxx
     * @param callBack
     */
    public void saveReciverArticleFeedBakcContent(boolean isShow, Context context, String id, String fkxx, VolleyCallBack<BaseResponse> callBack) {
        // Sends the stored loginName, id and the fkxx text, and parses the reply as a plain
        // BaseResponse.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("id", id);
        map.put("fkxx", fkxx);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/swgl_app!saveFkxx.action", RequestUtil.getParams(map), BaseResponse.class, callBack);
    }


    /**
     * 获取发文列表数据
     *
     * @param isShow
     * @param context
     * @param pageSize
     * @param pageNo
     * @param fyclick
     * @param sendArticeResultVolleyCallBack
     */
    public void getSendArticleList(boolean isShow, Context context, String pageSize, String pageNo, String fyclick, VolleyCallBack<SendArticeResult> sendArticeResultVolleyCallBack) {
        // Adds the stored loginName to the three paging fields. The reply is parsed as
        // SendArticeResult, a different class from SendArticleResult used by getSendArticleDetail.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("fyclick", fyclick);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/fwgl_app!getFwList.action", RequestUtil.getParams(map), SendArticeResult.class, sendArticeResultVolleyCallBack);
    }

    /**
     * 获取发文列表详情
     *
     * @param isShow
     * @param context
     * @param id
     * @param sendArticleResultVolleyCallBack
     */
    public void getSendArticleDetail(boolean isShow, Context context, String id, VolleyCallBack<SendArticleResult> sendArticleResultVolleyCallBack) {
        // Sends only id and parses the reply as SendArticleResult.
        Map<String, String> map = new ArrayMap<>();
        map.put("id", id);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/fwgl_app!view.action", RequestUtil.getParams(map), SendArticleResult.class, sendArticleResultVolleyCallBack);
    }


    /**
     * 删除发文列表详情
     *
     * @param isShow
     * @param context
     * @param checks
     * @param responseVolleyCallBack
     */
    public void delSendArticle(boolean isShow, Context context, String checks, VolleyCallBack<BaseResponse> responseVolleyCallBack) {
        // Adds no loginName and sends the caller's checks value alone.
        Map<String, String> map = new ArrayMap<>();
        map.put("checks", checks);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/fwgl_app!delFw.action", RequestUtil.getParams(map), BaseResponse.class, responseVolleyCallBack);
    }

    /**
     * 提交发文
     *
     * @param isShow
     * @param context
     * @param ids
     * @param responseVolleyCallBack
     */
    public void submitArticle(boolean isShow, Context context, String ids, VolleyCallBack<BaseResponse> responseVolleyCallBack) {
        // The selection goes out under the key ids, next to the stored loginName.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("ids", ids);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/fwgl_app!fwSh.action", RequestUtil.getParams(map), BaseResponse.class, responseVolleyCallBack);
    }

    /**
     * 获取教职工列表
     *
     * @param isShow
     * @param context
     * @param responseVolleyCallBack
     */
    public void getTecherList(boolean isShow, Context context, VolleyCallBack<TecherResult> responseVolleyCallBack) {
        // Posts an empty map to the same endpoint as getTecherListById, which adds a deptid field;
        // both parse the reply as TecherResult.
        Map<String, String> map = new ArrayMap<>();
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/swgl_app!getJzgList.action", RequestUtil.getParams(map), TecherResult.class, responseVolleyCallBack);
    }


    /**
     * 保存转发
     *
     * @param isShow
     * @param context
     * @param ids
     * @param zfrs
     * @param responseVolleyCallBack
     */
    public void saveZhuanFa(boolean isShow, Context context, String ids, String zfrs, VolleyCallBack<BaseResponse> responseVolleyCallBack) {
        // Sends the stored loginName with ids and zfrs, both forwarded unchanged as single
        // strings.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("ids", ids);
        map.put("zfrs", zfrs);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/swgl_app!zhuanfaSave.action", RequestUtil.getParams(map), BaseResponse.class, responseVolleyCallBack);
    }

    /**
     * 根据部门获取教职工列表
     */
    public void getTecherListById(boolean isShow, Context context, String deptid, VolleyCallBack<TecherResult> callBack) {
        // Sends only deptid, to the same endpoint that getTecherList calls with no fields.
        Map<String, String> map = new ArrayMap<>();
        map.put("deptid", deptid);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/swgl_app!getJzgList.action", RequestUtil.getParams(map), TecherResult.class, callBack);
    }

    /**
     * 派工
     *
     * @param isShow
     * @param context
     * @param id
     * @param bxr
     * @param responseVolleyCallBack
     */
    public void submitRepairPerson(boolean isShow, Context context, String id, String bxr, VolleyCallBack<BaseResponse> responseVolleyCallBack) {
        // Adds no loginName and sends the caller's id and bxr unchanged. bxr is also a filter key
        // in getWaitRepair.
        Map<String, String> map = new ArrayMap<>();
        map.put("id", id);
        map.put("bxr", bxr);
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/bxcl_app!pgSave.action", RequestUtil.getParams(map), BaseResponse.class, responseVolleyCallBack);
    }

    /**
     * 设备号上传
     *
     * @param isShow
     * @param context
     * @param responseVolleyCallBack
     */
    public void addDevice(boolean isShow, Context context, VolleyCallBack<BaseResponse> responseVolleyCallBack) {
        // The only method that builds no map. The stored loginName and deviceid preferences are
        // concatenated into the query string as sbh, and null is passed where the other calls pass
        // RequestUtil.getParams output. Example: loginName "u1" and deviceid "d9" yield a query of
        // loginName=u1&sbh=d9 added to the action path.
        VolleyUtil.getInstance().post(isShow, context, "https://campus.example/pfw/login_app!savesbh.action" + "?loginName=" + PreferenceHelper.getString("loginName", "") + "&sbh="
                + PreferenceHelper.getString("deviceid", ""), null, BaseResponse.class, responseVolleyCallBack);
    }
}
