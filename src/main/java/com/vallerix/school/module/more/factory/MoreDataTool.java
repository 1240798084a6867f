/*
 * Lazily created singleton that posts form requests for the more-module screens and hands the
 * parsed result to the caller's callback. Each method fills an ArrayMap with its fields, runs it
 * through RequestUtil.getParams and passes it to VolleyUtil.post along with the result class, the
 * caller's isShowDialog flag and context. Several methods add the stored loginName from
 * PreferenceHelper, sending an empty string when none is saved. Apart from the single instance the
 * class keeps no state between calls.
 */
package com.vallerix.school.module.more.factory;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.vallerix.school.base.BaseResponse;
import com.vallerix.school.module.home.model.LogResult;
import com.vallerix.school.module.home.model.XnrResult;
import com.vallerix.school.module.more.model.AuditApplyResult;
import com.vallerix.school.module.more.model.SectionResult;
import com.vallerix.school.module.more.model.WaitAuditResult;
import com.vallerix.school.net.RequestUtil;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.net.VolleyUtil;
import com.vallerix.school.utils.PreferenceHelper;

import java.util.Map;

/**
 * 更多信息的数据请求工具类
 */
public class MoreDataTool {

    /**
     * Built on the first getInstance call and returned to every later caller.
     */
    private static MoreDataTool instance = null;

    private MoreDataTool() {

    }

    public static MoreDataTool getInstance() {
        if (instance == null) {
            // The null check is repeated inside the lock so a caller that waited on the lock does
            // not build a second instance.
            synchronized (MoreDataTool.class) {
                if (instance == null) {
                    instance = new MoreDataTool();
                }
            }
        }
        return instance;
    }

    public void getSectionList(boolean isShowDialog, Context context, VolleyCallBack<SectionResult> volleyCallBack) {
        String url = "https://www.school-portal.example/pfw/hyssq_app!getDepartments.action";
        // Sends no fields of its own; only what RequestUtil.getParams adds goes with the request.
        Map<String, String> params = new ArrayMap<String, String>();
        VolleyUtil.getInstance().post(isShowDialog, context, url, RequestUtil.getParams(params), SectionResult.class, volleyCallBack);
    }

    public void getXnRlist(boolean isShowDialog, Context context, String pageSize, String pageNo, String fyclick, VolleyCallBack<XnrResult> volleyCallBack) {
        String url = "https://www.school-portal.example/pfw/hyssq_app!getXncyr.action";
        Map<String, String> params = new ArrayMap<String, String>();
        // Paging values travel as strings exactly as the caller gives them; nothing is checked or
        // defaulted here.
        params.put("pageSize", pageSize);//每页显示条数
        params.put("pageNo", pageNo);//第几页
        params.put("fyclick", fyclick);
        VolleyUtil.getInstance().post(isShowDialog, context, url, RequestUtil.getParams(params), XnrResult.class, volleyCallBack);
    }

    /**
     * 获取审核流程列表
     */
    public void getAuditApplyList(boolean isShowDialog, Context context, VolleyCallBack<AuditApplyResult> volleyCallBack) {
        String url = "https://www.school-portal.example/pfw/shlc_app!dbsyList.action";
        Map<String, String> params = new ArrayMap<String, String>();
        // Only the current user's loginName is sent; an empty value goes out when none has been
        // stored.
        params.put("loginName", PreferenceHelper.getString("loginName", ""));
        VolleyUtil.getInstance().post(isShowDialog, context, url, RequestUtil.getParams(params), AuditApplyResult.class, volleyCallBack);
    }

    /**
     * 获取 等待审批 列表
     */
    public void getWaitAuditApplyList(boolean isShowDialog, Context context, String lcbh, String gjz, String tjrxm, String pageSize, String pageNo, String fyclick, VolleyCallBack<WaitAuditResult> volleyCallBack) {
        // Combines the user, the filter values lcbh, gjz and tjrxm and the paging values in one
        // request, each passed through unchanged.
        String url = "https://www.school-portal.example/pfw/shlc_app!xyshsjList.action";
        Map<String, String> params = new ArrayMap<String, String>();
        params.put("loginName", PreferenceHelper.getString("loginName", ""));
        params.put("lcbh", lcbh);
        params.put("gjz", gjz);
        params.put("tjrxm", tjrxm);
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("fyclick", fyclick);
        VolleyUtil.getInstance().post(isShowDialog, context, url, RequestUtil.getParams(params), WaitAuditResult.class, volleyCallBack);
    }

    /**
     * 获取待审核详情
     */
    public void getLogInfo(boolean isShowDialog, Context context, String ywsjid, String lcbh, VolleyCallBack<LogResult> volleyCallBack) {
        // The record is identified by ywsjid together with lcbh; the returned LogResult carries
        // the step list that AuditProgressAdapter draws.
        String url = "https://www.school-portal.example/pfw/shlc_app!shxq.action";
        Map<String, String> params = new ArrayMap<String, String>();
        params.put("ywsjid", ywsjid);
        params.put("lcbh", lcbh);
        VolleyUtil.getInstance().post(isShowDialog, context, url, RequestUtil.getParams(params), LogResult.class, volleyCallBack);

    }

    /**
     * 等待审核操作
     */
    public void dgShenHe(boolean isShowDialog, Context context, String id, String sftg, String shyj, String ewcs, VolleyCallBack<BaseResponse> volleyCallBack) {
        // Submits the decision for record id with sftg and shyj as given, tagged with the stored
        // loginName.
        String url = "https://www.school-portal.example/pfw/shlc_app!dgsh.action";
        Map<String, String> params = new ArrayMap<String, String>();
        params.put("id", id);
        params.put("loginName", PreferenceHelper.getString("loginName", ""));
        params.put("sftg", sftg);
        params.put("shyj", shyj);
        // ewcs is added only when non-empty, so an empty string leaves the key out of the request
        // instead of sending it blank.
        if (!ewcs.isEmpty()) {
            params.put("ewcs", ewcs);
        }
        VolleyUtil.getInstance().post(isShowDialog, context, url, RequestUtil.getParams(params), BaseResponse.class, volleyCallBack);
    }
}
