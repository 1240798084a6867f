/*
 * Shows the details of one document for review, along with its review log. id, status and lcbn
 * come from the starting intent. getData fetches the detail by id and fills the text views, but
 * takes the status label from the intent's status code rather than from the response. getRizhiData
 * separately sends id and lcbn to getLogInfo and lists the returned getShrzList entries through
 * LogAdapter in a ReviewsListView. The two requests are independent and may finish in either
 * order.
 */
package com.vallerix.school.module.more.act;

import android.widget.TextView;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.LogResult;
import com.vallerix.school.module.home.model.SendArticleResult;
import com.vallerix.school.module.more.adapter.LogAdapter;
import com.vallerix.school.module.more.factory.MoreDataTool;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.views.ReviewsListView;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class SendArticleDetailAct extends BaseActivity {
    /**
     * Intent key for the document id used by both the detail and the log request.
     */
    public static String ID ="id";
    /**
     * Intent key for the status code that getData maps to a label.
     */
    public static String STATUS="status";
    /**
     * Intent key for the value sent with id to getLogInfo.
     */
    public static String LCBN="lcbn";
    @ViewInject(R.id.tv_nature)
    private TextView tv_nature;
    @ViewInject(R.id.tv_host)
    private TextView tv_host;
    @ViewInject(R.id.tv_assistant)
    private TextView tv_assistant;
    @ViewInject(R.id.tv_ok)
    private TextView tv_ok;
    @ViewInject(R.id.tv_whether)
    private TextView tv_whether;
    @ViewInject(R.id.tv_status)
    private TextView tv_status;
    @ViewInject(R.id.lv_content)
    private ReviewsListView lv_content;
    private LogAdapter logAdapter;
    private List<LogResult.ResultinfoBean.ShrzListBean> dataList=new ArrayList<>();
    private String id="";
    private String status="";
    private String lcbn="";

    @Override
    protected void initViews() {
        id=getIntent().getStringExtra(ID);
        // This must be supplied: the later switch on status throws a NullPointerException if the
        // extra is missing.
        status=getIntent().getStringExtra(STATUS);
        lcbn=getIntent().getStringExtra(LCBN);
        setSwipeBackEnable(true);
        showTitleLeftBtn();
        setTitleMiddleText("发文详情审核");
        getData();
        getRizhiData();
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_sendarticle_detail;
    }
    private void getData(){
        HomeDataTool.getInstance().getSendArticleDetail(true, SendArticleDetailAct.this, id, new VolleyCallBack<SendArticleResult>() {
            @Override
            public void loadSucceed(SendArticleResult result) {
                if (result.isSucc()){
                    tv_nature.setText(result.getResultinfo().getXz());
                    tv_host.setText(result.getResultinfo().getZsdw());
                    tv_assistant.setText(result.getResultinfo().getCsdw());
                    // Only the exact string "1" shows "是"; any other value, such as "0", shows
                    // "否". equals is called on the returned value, so it must not be null.
                    if (result.getResultinfo().getSfhq().equals("1")){
                        tv_whether.setText("是");
                    }else {
                        tv_whether.setText("否");
                    }
                    String statusInfo="";
                    // A code outside "0" to "4" leaves statusInfo empty, so the status view is set to
                    // blank text.
                    switch (status){
                        case "0":
                            statusInfo="无";
                            break;
                        case "1":
                            statusInfo="审核中";
                            break;
                        case "2":
                            statusInfo="审核通过";
                            break;
                        case "3":
                            statusInfo="审核退回";
                            break;
                        case "4":
                            statusInfo="未提交";
                            break;

                    }
                    // The label is set only inside the success branch, so a failed detail request
                    // leaves the status view untouched as well.
                    tv_status.setText(statusInfo);

                }
            }

            @Override
            public void loadFailed(VolleyError err) {

            }
        });
    }

    private void getRizhiData(){
        // lcbn is sent alongside id; both come straight from the intent.
        MoreDataTool.getInstance().getLogInfo(true, SendArticleDetailAct.this, id, lcbn, new VolleyCallBack<LogResult>() {
            @Override
            public void loadSucceed(LogResult result) {
                // An unsuccessful log result leaves the list as it was.
                if (result.isSucc()){
                    initNoticeList(result.getResultinfo().getShrzList());
                }
            }

            @Override
            public void loadFailed(VolleyError err) {

            }
        });
    }

    /**
     * Always clears the list before adding, so each result replaces the previous entries instead
     * of appending.
     */
    private void initNoticeList(List<LogResult.ResultinfoBean.ShrzListBean> list){
        dataList.clear();
        dataList.addAll(list);
        // The adapter is built around dataList on the first call; later calls reuse it and notify
        // it of the in-place change.
        if (logAdapter==null){
            logAdapter=new LogAdapter(this,dataList);
            lv_content.setAdapter(logAdapter);
        }else {
            logAdapter.notifyDataSetChanged();
        }
    }
}
