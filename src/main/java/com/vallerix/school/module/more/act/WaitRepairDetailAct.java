/*
 * Shows the details of one repair request whose id, status, time and two names arrive as intent
 * extras. initViews reads the extras, sets up the title bar, requests the details through
 * HomeDataTool and picks which action buttons apply from the status. The successful result fills
 * the type, place and content fields, while the date, the two names and the status label come from
 * the extras, so a caller must pass all five. The delete button and the confirm button (status "0"
 * or "1" only) open DelRepairAct and RepairPersonListAct, each carrying the id. delListener builds
 * a dialog handler that calls delWairRepair on the positive button.
 */
package com.vallerix.school.module.more.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.base.BaseResponse;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.RepairDetailResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

/**
 * 等待报修 详情界面
 */
public class WaitRepairDetailAct extends BaseActivity {

    /**
     * Keys under which callers pass this screen's values as extras; each is read once at the start
     * of initViews.
     */
    public static String ID = "id";
    public static String STATUS = "status";
    public static String TIME = "time";
    public static String PEOPLE = "people";
    public static String BXPEOPLE = "bxpeople";

    @ViewInject(R.id.tv_del)
    private TextView tv_del;
    @ViewInject(R.id.tv_ok)
    private TextView tv_ok;
    @ViewInject(R.id.ll_edit)
    private LinearLayout ll_edit;
    @ViewInject(R.id.tv_type_title)
    private TextView tv_type_title;
    @ViewInject(R.id.tv_place)
    private TextView tv_place;
    @ViewInject(R.id.tv_date)
    private TextView tv_date;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_content)
    private TextView tv_content;
    @ViewInject(R.id.tv_call_name)
    private TextView tv_call_name;
    @ViewInject(R.id.tv_status)
    private TextView tv_status;

    /**
     * These empty defaults are overwritten in initViews by getStringExtra, which yields null for
     * any extra the caller did not put.
     */
    private String id = "";
    private String status = "";
    private String time = "";
    private String people = "";
    private String bxpeople = "";

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_wait_repair_detail;
    }

    @Override
    protected void initViews() {
        // The extras must be read before getData, because the request sends id and its callback
        // displays time, people, bxpeople and status.
        id = getIntent().getStringExtra(ID);
        status = getIntent().getStringExtra(STATUS);
        time = getIntent().getStringExtra(TIME);
        people = getIntent().getStringExtra(PEOPLE);
        bxpeople = getIntent().getStringExtra(BXPEOPLE);

        setSwipeBackEnable(true);
        showTitleLeftBtn();
        setTitleMiddleText("报修详情");
        getData();
        // The edit row is made visible for every status other than "2", including unknown values;
        // only "2" gets the gray confirm border instead.
        if (!"2".equals(status))
            ll_edit.setVisibility(View.VISIBLE);
        if ("2".equals(status)) {
            tv_ok.setBackgroundResource(R.drawable.common_gray_enable_border);
        }
        // Deleting is handed to DelRepairAct with this request's id; nothing here refreshes this
        // screen afterwards.
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WaitRepairDetailAct.this, DelRepairAct.class);
                intent.putExtra(DelRepairAct.WAITREPAIRID, id);
                startActivity(intent);
            }
        });

        // Only statuses "0" and "1" get a confirm handler, so for "2" or any other value tapping
        // the confirm button does nothing.
        if ("0".equals(status) || "1".equals(status)) {
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(WaitRepairDetailAct.this, RepairPersonListAct.class);
                    intent.putExtra(RepairPersonListAct.WAITREPAIRID, id);
                    startActivity(intent);
                }
            });
        }
    }

    private void getData() {
        HomeDataTool.getInstance().getRepairDetail(true, this, id, new VolleyCallBack<RepairDetailResult>() {

            @Override
            public void loadSucceed(RepairDetailResult result) {
                // Views are filled only when the result reports success; otherwise they keep their
                // layout defaults.
                if (result.isSucc()) {
                    tv_type_title.setText(result.getResultinfo().getBxfl().getName());
                    tv_place.setText(result.getResultinfo().getWxdd());
                    tv_date.setText(time);
                    tv_name.setText(people);
                    tv_content.setText(result.getResultinfo().getBxnr());
                    tv_call_name.setText(bxpeople);
                    // The label comes from the status extra, not from the result: "0" shows
                    // unprocessed, "1" in progress, "2" finished, and any other value leaves the
                    // label empty.
                    String statusInfo = "";
                    switch (status) {
                        case "0":
                            statusInfo = "未处理";
                            break;
                        case "1":
                            statusInfo = "处理中";
                            break;
                        case "2":
                            statusInfo = "处理完毕";
                            break;
                    }
                    tv_status.setText(statusInfo);
                }

            }

            @Override
            public void loadFailed(VolleyError volleyError) {

            }
        });
    }
    /**
     * Returns a handler where the positive button runs delWairRepair and the negative button just
     * lets the dialog close.
     */
    @NonNull
    private DialogInterface.OnClickListener delListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        delWairRepair();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
    }

    private void delWairRepair() {
        // Posts the delete for this id with an empty second argument, then toasts either a fixed
        // success text or the server's prompt info; the screen stays open either way.
        HomeDataTool.getInstance().delWaitRepair(true, WaitRepairDetailAct.this, id, "", new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                if (result.isSucc()) {
                    Tips.instance.tipShort("操作成功");
                } else {
                    Tips.instance.tipShort(result.getPromptinfo());
                }
            }

            @Override
            public void loadFailed(VolleyError volleyError) {

            }
        });
    }

}
