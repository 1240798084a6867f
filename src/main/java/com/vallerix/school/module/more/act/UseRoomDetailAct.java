/*
 * Shows one meeting-room booking for review. initViews reads id, status and lcbn from the Intent
 * and starts a detail request and a review-log request. The detail callback fills the room,
 * department, time, attendee and requirement views and labels the status passed in the Intent. The
 * log callback refills dataList, which the LogAdapter on the review list reads directly.
 */
package com.vallerix.school.module.more.act;

import android.widget.TextView;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.LogResult;
import com.vallerix.school.module.home.model.MettingDetailResult;
import com.vallerix.school.module.more.adapter.LogAdapter;
import com.vallerix.school.module.more.factory.MoreDataTool;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.views.ReviewsListView;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class UseRoomDetailAct extends BaseActivity {
    @ViewInject(R.id.tv_place)
    private TextView tv_place;
    @ViewInject(R.id.tv_status)
    private TextView tv_status;
    @ViewInject(R.id.tv_theme)
    private TextView tv_theme;
    @ViewInject(R.id.tv_type)
    private TextView tv_type;
    @ViewInject(R.id.tv_start_time)
    private TextView tv_start_time;
    @ViewInject(R.id.tv_use_require)
    private TextView tv_use_require;
    @ViewInject(R.id.tv_end_time)
    private TextView tv_end_time;
    @ViewInject(R.id.tv_out_school_person)
    private TextView tv_out_school_person;
    @ViewInject(R.id.tv_school_person)
    private TextView tv_school_person;
    @ViewInject(R.id.lv_content)
    private ReviewsListView lv_content;
    /**
     * Intent extra keys: id keys both requests, lcbn only the log request, and status only the
     * label.
     */
    public static String ID = "id";
    public static String STATUS = "status";
    public static String LCBN = "lcbn";
    private String id = "";
    private String status = "";
    private String lcbn = "";
    private LogAdapter logAdapter;
    /**
     * LogAdapter holds this list by reference, so it must be refilled in place for
     * notifyDataSetChanged to take effect.
     */
    private List<LogResult.ResultinfoBean.ShrzListBean> dataList = new ArrayList<>();


    @Override
    protected void initViews() {
        id = getIntent().getStringExtra(ID);
        status = getIntent().getStringExtra(STATUS);
        lcbn = getIntent().getStringExtra(LCBN);
        setSwipeBackEnable(true);
        showTitleLeftBtn();
        setTitleMiddleText("会议室审核详情");
        getData();
        getRizhiData();
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_useroom_detail;
    }

    private void getData() {
        HomeDataTool.getInstance().getMettingDetail(true, this, id, new VolleyCallBack<MettingDetailResult>() {
            @Override
            public void loadSucceed(MettingDetailResult result) {
                if (result.isSucc()) {
                    String statusInfo = "";
                    // Maps the Intent's status code to a label: "0" none, "1" under review, "2"
                    // approved, "3" returned, "4" not submitted. Other codes give an empty label.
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
                    // Place and theme come from the nested XzHys object and the department name
                    // from Department. The chained getters dereference both, so a successful
                    // result is expected to carry them.
                    tv_place.setText(result.getResultinfo().getXzHys().getHysdd());
                    tv_theme.setText(result.getResultinfo().getXzHys().getHysmc());
                    tv_type.setText(result.getResultinfo().getDepartment().getBmmc());
                    tv_start_time.setText(result.getResultinfo().getKssj());
                    tv_start_time.setText(result.getResultinfo().getKssj());
                    tv_end_time.setText(result.getResultinfo().getJssj());
                    // In-school attendees: each Cyr entry's getStxm value is appended back to back
                    // with no separator. For example, entries "A" and "B" display as "AB", and an
                    // empty list shows nothing.
                    StringBuilder sb=new StringBuilder();
                    for (int i=0;i<result.getResultinfo().getCyr().size();i++){
                        sb.append(result.getResultinfo().getCyr().get(i).getStxm());
                    }
                    tv_school_person.setText(sb.toString());
                    // Out-of-school attendees arrive as one string and are shown as is, and the
                    // requirement text below is handled the same way.
                    tv_out_school_person.setText(result.getResultinfo().getXwcyr());
                    tv_use_require.setText(result.getResultinfo().getContent());
                }
            }

            // Failure is silent: every field keeps its layout text and the status label stays
            // unset.
            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    /**
     * Fetches the review log for this booking, keyed by id and lcbn, independently of the detail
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
     * Clears and refills dataList, then creates the adapter on first use or notifies it on later
     * calls. Entries from an earlier response never remain.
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
