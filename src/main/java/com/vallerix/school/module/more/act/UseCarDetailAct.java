/*
 * Shows a single vehicle-use request. initViews reads the request id, lcbn and status code from
 * the launching Intent, turns the status code into a review label, then starts two independent
 * requests. The detail request fills the trip fields. The log request fills the review list
 * through initNoticeList, which reuses one adapter over the shared dataList.
 */
package com.vallerix.school.module.more.act;

import android.widget.TextView;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.LogResult;
import com.vallerix.school.module.home.model.UseCarDetailResult;
import com.vallerix.school.module.more.adapter.LogAdapter;
import com.vallerix.school.module.more.factory.MoreDataTool;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.views.ReviewsListView;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 用车申请
 */
public class UseCarDetailAct extends BaseActivity {
    @ViewInject(R.id.tv_start)
    private TextView tv_start;
    @ViewInject(R.id.tv_end_place)
    private TextView tv_end_place;
    @ViewInject(R.id.tv_use_car_start_time)
    private TextView tv_use_car_start_time;
    @ViewInject(R.id.tv_use_car_end_time)
    private TextView tv_use_car_end_time;
    @ViewInject(R.id.tv_people_count)
    private TextView tv_people_count;
    @ViewInject(R.id.tv_use_name)
    private TextView tv_use_name;
    @ViewInject(R.id.tv_status)
    private TextView tv_status;
    @ViewInject(R.id.lv_content)
    private ReviewsListView lv_content;
    /**
     * These are Intent extra keys: the starting screen must put the request's values under these
     * names, because initViews reads all three.
     */
    public static String ID = "id";
    public static String LCBN = "lcbn";
    public static String STATUS = "status";
    private LogAdapter logAdapter;
    /**
     * LogAdapter holds this list by reference. It must be refilled in place, not replaced, for
     * notifyDataSetChanged to show the new rows.
     */
    private List<LogResult.ResultinfoBean.ShrzListBean> dataList = new ArrayList<>();
    private String id = "";
    private String lcbn = "";
    private String status = "";

    @Override
    protected void initViews() {
        id = getIntent().getStringExtra(ID);
        lcbn = getIntent().getStringExtra(LCBN);
        status = getIntent().getStringExtra(STATUS);
        // Status codes map to review labels: "2" approved, "1" under review, "3" returned, "4" not
        // submitted, "0" blank. Any other code leaves the layout's own text in place.
        if ("0".equals(status)) {
            tv_status.setText("");
        } else if ("2".equals(status)) {
            tv_status.setText("审核通过");
        } else if ("1".equals(status)) {
            tv_status.setText("审核中");
        } else if ("3".equals(status)) {
            tv_status.setText("审核退回");
        } else if ("4".equals(status)) {
            tv_status.setText("未提交");
        }
        setSwipeBackEnable(true);
        setTitleMiddleText("用车申请详情");
        showTitleLeftBtn();
        // Each callback touches only its own views, so neither request depends on the other having
        // finished.
        getUseCarData();
        getRizhiData();
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_usecar_detail;
    }

    private void getUseCarData() {
        HomeDataTool.getInstance().getUseCarDetail(true, this, id, new VolleyCallBack<UseCarDetailResult>() {
            @Override
            public void loadSucceed(UseCarDetailResult result) {
                // Only a successful result updates the screen. Every field is copied verbatim from
                // resultinfo, including the people count, which is shown as text.
                if (result.isSucc()) {
                    if (result.isSucc()) {
                        tv_start.setText(result.getResultinfo().getCcdd());
                        tv_end_place.setText(result.getResultinfo().getMddd());
                        tv_use_car_start_time.setText(result.getResultinfo().getKssj());
                        tv_use_car_end_time.setText(result.getResultinfo().getJssj());
                        tv_people_count.setText(result.getResultinfo().getRs());
                        tv_use_name.setText(result.getResultinfo().getYcr());
                    }
                }
            }

            // Failure is silent: no message is shown and the trip fields keep their layout text.
            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    /**
     * Fetches the review log for this request, keyed by both id and lcbn.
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
     * The first call creates the adapter over dataList and attaches it; later calls only notify
     * it. For example, a second response with 3 entries drops the earlier entries and redraws the
     * list with those 3 rows.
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
