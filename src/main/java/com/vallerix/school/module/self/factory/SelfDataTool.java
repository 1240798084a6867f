/*
 * Builds and posts the app's card-portal requests: login, card lookup and a paged
 * consumption-record query. Each method puts its fields into an ArrayMap, passes it through
 * RequestUtil.getParams and hands it to VolleyUtil.post together with the result class, so the
 * caller's VolleyCallBack receives the parsed object. The card and record calls identify the user
 * by the OUTID field, which the record query reads from the stored "loginName" preference rather
 * than taking as an argument.
 */
package com.vallerix.school.module.self.factory;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.vallerix.school.module.more.model.ConsumeRecordResult;
import com.vallerix.school.module.self.model.LoginResult;
import com.vallerix.school.module.self.model.UseCardInfoResult;
import com.vallerix.school.net.RequestUtil;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.net.VolleyUtil;
import com.vallerix.school.utils.PreferenceHelper;

import java.util.Map;

public class SelfDataTool {
    private static SelfDataTool instance;

    private SelfDataTool() {
    }

    /**
     * Double-checked creation: the unlocked null test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static SelfDataTool getInstance() {
        if (instance == null) {
            synchronized (SelfDataTool.class) {
                if (instance == null) {
                    instance = new SelfDataTool();
                }
            }
        }
        return instance;
    }
   //登录
    public void login(boolean needDialog, Context ctx,String userName, String psw,final VolleyCallBack<LoginResult> callBack) {
        Map<String, String> params = new ArrayMap<>();
        params.put("loginName", userName);
        params.put("password", psw);
        VolleyUtil.getInstance().post(needDialog, ctx, "https://www.school-portal.example/pfw/login_app!dologin.action", RequestUtil.getParams(params), LoginResult.class, callBack);
    }
    //获取卡片信息
    public void getCardInfo(boolean needDialog, Context ctx,String loginUseName, final VolleyCallBack<UseCardInfoResult> callBack) {
        Map<String, String> params = new ArrayMap<>();
        params.put("OUTID", loginUseName);
        VolleyUtil.getInstance().post(needDialog, ctx, "https://www.school-portal.example/app-card/searchCardInfo.do", RequestUtil.getParams(params), UseCardInfoResult.class, callBack);
    }


    //查询消费记录列表
    public void getconsumerecordList(boolean needDialog, Context ctx,String pageCount,String pageIndex, final VolleyCallBack<ConsumeRecordResult> callBack) {
        Map<String, String> params = new ArrayMap<>();
        // This is empty before login, since the default is the empty string and
        // AccountUtil.clearUserInfo blanks this key.
        params.put("OUTID",  PreferenceHelper.getString("loginName",""));
        params.put("pageCount", pageCount);
        params.put("pageIndex", pageIndex);
        VolleyUtil.getInstance().post(needDialog, ctx, "https://www.school-portal.example/app-card/searchConsumptionInfo.do", RequestUtil.getParams(params), ConsumeRecordResult.class, callBack);
    }

}
