/*
 * Shows one notice. The id extra is sent to MsgDataTool.getNoticeDetail, and the first entry of
 * the returned list fills the title, publisher and time views. The entry's HTML body is rendered
 * in the web view after the shared style prefix. An empty or unsuccessful reply shows the server
 * prompt instead.
 */
package com.vallerix.school.module.msg.act;

import android.widget.TextView;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.config.GlobalConstants;
import com.vallerix.school.module.msg.factory.MsgDataTool;
import com.vallerix.school.module.msg.model.NoticeResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;
import com.vallerix.school.views.customwebview.ProgressWebView;

/**
 * 通知公告详细
 */
public class NoticeDetailAct extends BaseActivity {
    public static String ID = "id";
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_publisher)
    private TextView tv_publisher;
    @ViewInject(R.id.tv_time)
    private TextView tv_time;
    @ViewInject(R.id.webView)
    private ProgressWebView webView;

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        showTitleLeftBtn();
        setTitleMiddleText("通知详情");
        MsgDataTool.getInstance().getNoticeDetail(true, this, getIntent().getStringExtra(ID), new VolleyCallBack<NoticeResult>() {
            @Override
            public void loadSucceed(NoticeResult result) {
                // The detail reply reuses the list model, so the notice is read from index 0, but
                // only after checking that the list is non-null and non-empty.
                if (result.isSucc() && result.getResultinfo() != null && result.getResultinfo().size() > 0) {
                    NoticeResult.ResultinfoBean data = result.getResultinfo().get(0);
                    tv_title.setText(data.getGgbt());
                    tv_publisher.setText(data.getFbr());
                    tv_time.setText(data.getFbsj());
                    // Prepending GlobalConstants.HTMLSTYLE styles the raw HTML body. Supplying a
                    // base URL lets relative references inside the body resolve against it.
                    webView.loadDataWithBaseURL("http://www.school.example/", GlobalConstants.HTMLSTYLE + data.getGgnr(), "text/html", "utf-8", null);
                } else {
                    Tips.instance.tipShort(result.getPromptinfo());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_notice_detail;
    }
}
