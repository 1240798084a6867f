/*
 * Shows one leave request. initViews takes id, status and lcbn from the launching Intent and
 * starts two requests: one for the leave details and one for the review log. The details callback
 * turns the leave category code and the Intent's status code into labels and fills the text views.
 * The log callback refills the shared dataList behind the LogAdapter on the review list.
 */
package com.vallerix.school.module.more.act;

import android.widget.TextView;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.LiveDetailResult;
import com.vallerix.school.module.home.model.LogResult;
import com.vallerix.school.module.more.adapter.LogAdapter;
import com.vallerix.school.module.more.factory.MoreDataTool;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.views.ReviewsListView;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 请假申请
 */
public class UseLiveDetailAct extends BaseActivity {
    @ViewInject(R.id.tv_start_time)
    private TextView tv_start_time;
    @ViewInject(R.id.tv_end_time)
    private TextView tv_end_time;
    @ViewInject(R.id.tv_status)
    private TextView tv_status;
    @ViewInject(R.id.tv_qjsy)
    private TextView tv_qjsy;
    @ViewInject(R.id.tv_del)
    private TextView tv_del;
    @ViewInject(R.id.tv_ok)
    private TextView tv_ok;
    @ViewInject(R.id.lv_content)
    private ReviewsListView lv_content;
    @ViewInject(R.id.tv_type)
    private TextView tv_type;
    @ViewInject(R.id.tv_type_title)
    private TextView tv_type_title;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    /**
     * Intent extra keys read in initViews; id keys both requests, and lcbn keys only the log
     * request.
     */
    public static String ID = "id";
    public static String STATUS = "status";
    public static String LCBN = "lcbn";
    private LogAdapter logAdapter;
    /**
     * Shared with LogAdapter by reference; initNoticeList refills this same instance rather than
     * replacing it.
     */
    private List<LogResult.ResultinfoBean.ShrzListBean> dataList = new ArrayList<>();
    private String id = "";
    private String status = "";
    private String lcbn = "";


    @Override
    protected void initViews() {
        id = getIntent().getStringExtra(ID);
        // The status shown comes from the Intent, not from the server response, so the label
        // reflects what the caller passed.
        status = getIntent().getStringExtra(STATUS);
        lcbn = getIntent().getStringExtra(LCBN);
        setSwipeBackEnable(true);
        showTitleLeftBtn();
        setTitleMiddleText("请假申请详情");
        getData();
        getRizhiData();
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_uselive_detail;
    }

    private void getData() {
        // Fills every detail field in one pass, but only when the response reports success.
        HomeDataTool.getInstance().getLiveDetail(true, this, id, new VolleyCallBack<LiveDetailResult>() {
            @Override
            public void loadSucceed(LiveDetailResult result) {
                if (result.isSucc()) {
                    String type = "";
                    // Category codes "1" to "8" map to personal, sick, marriage, maternity,
                    // caregiver, nursing, bereavement and official-outing labels. Any other code
                    // yields an empty string.
                    switch (result.getResultinfo().getQjlb()) {
                        case "1":
                            type = "事假";
                            break;
                        case "2":
                            type = "病假";
                            break;
                        case "3":
                            type = "婚假";
                            break;
                        case "4":
                            type = "产假";
                            break;
                        case "5":
                            type = "陪护假";
                            break;
                        case "6":
                            type = "哺乳假";
                            break;
                        case "7":
                            type = "丧假";
                            break;
                        case "8":
                            type = "公出";
                            break;
                        default:
                            break;
                    }
                    tv_name.setText(result.getResultinfo().getName());
                    // The same label goes into both the heading and the type field; for example,
                    // code "2" shows the sick-leave label in both places.
                    tv_type_title.setText(type);
                    tv_type.setText(type);
                    tv_start_time.setText(result.getResultinfo().getKssj());
                    tv_end_time.setText(result.getResultinfo().getJssj());
                    String statusInfo = "";
                    // Status labels: "0" none, "1" under review, "2" approved, "3" returned, "4"
                    // not submitted; other codes give an empty label. This label is set only after
                    // the detail request succeeds.
                    switch (status) {
                        case "0":
                            statusInfo = "无";
                            break;
                        case "1":
                            statusInfo = "审核中";
                            break;
                        case "2":
                            statusInfo = "审核通过";
                            break;
                        case "3":
                            statusInfo = "审核退回";
                            break;
                        case "4":
                            statusInfo = "未提交";
                            break;
                        default:
                            break;
                    }
                    tv_status.setText(statusInfo);
                    // The leave reason text is shown exactly as returned.
                    tv_qjsy.setText(result.getResultinfo().getQjsy());
                }
            }

            // Failure is silent: no message, and all fields, including the status, keep their
            // layout text.
            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    /**
     * Fetches the review log keyed by the request id and lcbn; it runs independently of the detail
     * request.
     */
    private void getRizhiData() {
        MoreDataTool.getInstance().getLogInfo(true, this, id, lcbn, new VolleyCallBack<LogResult>() {
            @Override
            public void loadSucceed(LogResult result) {
                if (result.isSucc()) {
                    initNoticeList(result.getResultinfo().getShrzList());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }


    /**
     * Clears and refills dataList, then creates the adapter on first use or notifies it
     * afterwards. An empty log list leaves the review list empty.
     */
    private void initNoticeList(List<LogResult.ResultinfoBean.ShrzListBean> list) {
        dataList.clear();
        dataList.addAll(list);
        if (logAdapter == null) {
            logAdapter = new LogAdapter(this, dataList);
            lv_content.setAdapter(logAdapter);
        } else {
            logAdapter.notifyDataSetChanged();
        }
    }
}
