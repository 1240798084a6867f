/*
 * Builds form parameters for the message and notice endpoints and sends them through
 * VolleyUtil.post, which delivers results to the caller's callback. Every request except the
 * notice detail includes the stored login name, read from preferences with an empty default.
 * Fetching the message list also fires a separate unread-count request. That result is not
 * returned; it is broadcast on the default EventBus as an UnpdateTipsEvent, so any subscriber can
 * update its badge.
 */
package com.vallerix.school.module.msg.factory;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.android.volley.VolleyError;
import com.vallerix.school.config.ConfigServerInterface;
import com.vallerix.school.module.msg.model.NoticeResult;
import com.vallerix.school.module.msg.model.UnReadCountResult;
import com.vallerix.school.module.msg.model.UnpdateTipsEvent;
import com.vallerix.school.module.msg.model.ZnMsgDetailResult;
import com.vallerix.school.module.msg.model.ZnMsgResult;
import com.vallerix.school.net.RequestUtil;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.net.VolleyUtil;
import com.vallerix.school.utils.PreferenceHelper;

import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 消息、通知公告的数据请求工具类
 */
public class MsgDataTool {

    /**
     * Created lazily by getInstance. The class keeps no other state, so its methods can be called
     * in any order.
     */
    private static MsgDataTool instance;

    private MsgDataTool() {

    }

    /**
     * Double-checked creation under the class lock, so concurrent first callers share one
     * instance.
     */
    public static MsgDataTool getInstance() {
        if (null == instance) {
            synchronized (MsgDataTool.class) {
                if (null == instance) {
                    instance = new MsgDataTool();
                }
            }
        }
        return instance;
    }

    /**
     * 我的消息列表，同时刷新未读消息数
     *
     * @param xxbt 标题关键字
     * @param sfyy 是否已阅
     */
    public void getMsgList(boolean isShow, Context context, String pageSize, String pageNo, String fyclick, String xxbt, String sfyy, VolleyCallBack<ZnMsgResult> callBack) {
        // Null values, such as an absent keyword, are turned into empty strings by
        // RequestUtil.getParams before sending.
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("fyclick", fyclick);
        map.put("xxbt", xxbt);
        map.put("sfyy", sfyy);
        VolleyUtil.getInstance().post(isShow, context, ConfigServerInterface.ZNMSG, RequestUtil.getParams(map), ZnMsgResult.class, callBack);
        // Sent right after the list request is queued rather than from its callback, so the count
        // refreshes even when the list request fails. The two replies may arrive in either order.
        getUnReadCount(context);
    }

    /**
     * 我的消息详细，服务器同时把该消息置为已阅
     */
    public void getMsgDetail(boolean isShow, Context context, String xxid, VolleyCallBack<ZnMsgDetailResult> callBack) {
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("xxid", xxid);
        VolleyUtil.getInstance().post(isShow, context, ConfigServerInterface.ZNMSGDETAIL, RequestUtil.getParams(map), ZnMsgDetailResult.class, callBack);
    }

    /**
     * 通知公告列表
     *
     * @param ggbt 标题关键字
     * @param kssj 开始时间
     * @param jssj 结束时间
     */
    public void getNoticeList(boolean isShow, Context context, String pageSize, String pageNo, String fyclick, String ggbt, String kssj, String jssj, VolleyCallBack<NoticeResult> callBack) {
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("fyclick", fyclick);
        map.put("ggbt", ggbt);
        map.put("kssj", kssj);
        map.put("jssj", jssj);
        VolleyUtil.getInstance().post(isShow, context, ConfigServerInterface.NOTICE, RequestUtil.getParams(map), NoticeResult.class, callBack);
    }

    /**
     * 通知公告详细，resultinfo 中只有这一条公告
     */
    public void getNoticeDetail(boolean isShow, Context context, String ggid, VolleyCallBack<NoticeResult> callBack) {
        Map<String, String> map = new ArrayMap<>();
        // Only the notice id is sent; no login name is attached here.
        map.put("ggid", ggid);
        VolleyUtil.getInstance().post(isShow, context, ConfigServerInterface.NOTICEDETAIL, RequestUtil.getParams(map), NoticeResult.class, callBack);
    }

    /**
     * 未读消息数，取到后发出 UnpdateTipsEvent（主页消息标签显示）
     */
    public void getUnReadCount(Context context) {
        Map<String, String> map = new ArrayMap<>();
        map.put("loginName", PreferenceHelper.getString("loginName", ""));
        // Runs without a loading dialog and does nothing on failure, so it never interrupts the
        // screen that triggered it.
        VolleyUtil.getInstance().post(false, context, ConfigServerInterface.UNREADMSGLISTCOUNT, RequestUtil.getParams(map), UnReadCountResult.class, new VolleyCallBack<UnReadCountResult>() {
            @Override
            public void loadSucceed(UnReadCountResult result) {
                // A reply marked unsuccessful posts no event, so subscribers keep their last
                // count.
                if (result.isSucc()) {
                    int count = 0;
                    // An absent or empty list leaves count at 0, and the event still posts 0.
                    // Otherwise the count is the first entry's newsize parsed as an int; for
                    // example, "3" gives 3.
                    if (result.getResultinfo() != null && result.getResultinfo().size() > 0) {
                        count = Integer.parseInt(result.getResultinfo().get(0).getNewsize());
                    }
                    EventBus.getDefault().post(new UnpdateTipsEvent(count));
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }
}
