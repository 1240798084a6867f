/*
 * Shows one repair request and lets the user edit, submit or delete it depending on its state. The
 * request id, status code, submit status, date and repairer arrive as intent extras from the list
 * screen. initViews decodes the submit status, then sets which controls are visible in a fixed
 * order where later status checks override earlier ones. getData fills the text fields and runs
 * again in onResume, so edits made in EditRepairAct show on return. Submit and delete each confirm
 * through a dialog whose positive button triggers the request and closes the screen on success.
 */
package com.vallerix.school.module.home.act.repair;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.aries.ui.widget.alert.UIAlertView;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.base.BaseResponse;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.RepairDetailResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

public class RepairDetailAct extends BaseActivity {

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
    @ViewInject(R.id.tv_status)
    private TextView tv_status;
    @ViewInject(R.id.tv_ok)
    private TextView tv_ok;
    @ViewInject(R.id.tv_del)
    private TextView tv_del;
    @ViewInject(R.id.ll_edit)
    private LinearLayout ll_edit;
    @ViewInject(R.id.tv_submit_status)
    private TextView tv_submit_status;
    private String id = "";
    private String status = "";
    private String submitstatus = "";
    private String time = "";
    private String people = "";
    /**
     * Extra keys shared with the list screen, which writes them when opening this one.
     */
    public static String ID = "id";
    public static String STATUS = "status";
    public static String SUBMITSTATUS = "submitstatus";
    public static String TIME = "time";
    public static String PEOPLE = "people";

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_live_repair;
    }

    @Override
    protected void initViews() {
        id = getIntent().getStringExtra(ID);
        status = getIntent().getStringExtra(STATUS);
        submitstatus = getIntent().getStringExtra(SUBMITSTATUS);
        time = getIntent().getStringExtra(TIME);
        people = getIntent().getStringExtra(PEOPLE);

        String submitstatusStr = "";
        // "0" shows as not submitted and "1" as submitted; any other code leaves the label empty.
        switch (submitstatus){
            case "0":
                submitstatusStr = "未提交";
                break;
            case "1":
                submitstatusStr = "已提交";
                break;
        }
        tv_submit_status.setText(submitstatusStr);

        setSwipeBackEnable(true);
        showTitleLeftBtn();
        setTitleMiddleText("报修申请");
        getData();

        // An unsubmitted request offers the title-bar edit button.
        if ("0".equals(submitstatus)) {
            showTitleRightBtn("编辑", 0);
        }
        // A submitted request grays the submit button and hides the edit button.
        if ("1".equals(submitstatus)) {
            tv_ok.setBackgroundResource(R.drawable.common_gray_enable_border);
            public_title_right.setVisibility(View.GONE);
        }

        // Status 3 or 4, or an unsubmitted request, shows the edit bar and wires the delete and
        // submit buttons; those buttons get listeners only on this path.
        if ("3".equals(status) || "4".equals(status) || "0".equals(submitstatus)) {
            ll_edit.setVisibility(View.VISIBLE);
            tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIAlertView uiAlertView = new UIAlertView(RepairDetailAct.this);
                    uiAlertView.setMessage("确定要删除本次申请？", Gravity.CENTER);
                    uiAlertView.setMinHeight(200);
                    uiAlertView.setNegativeButton("取消", delListener());
                    uiAlertView.setPositiveButton("确定", delListener());
                    uiAlertView.setCancelable(false);
                    uiAlertView.show();
                }
            });
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIAlertView uiAlertView = new UIAlertView(RepairDetailAct.this);
                    uiAlertView.setMessage("确定要提交本次申请？", Gravity.CENTER);
                    uiAlertView.setMinHeight(200);
                    uiAlertView.setNegativeButton("取消", okListener());
                    uiAlertView.setPositiveButton("确定", okListener());
                    uiAlertView.setCancelable(false);
                    uiAlertView.show();
                }
            });
        }

        // Checked after the block above, so status 2 hides the edit bar even when an unsubmitted
        // request just showed it.
        if ("2".equals(status)) {
            public_title_right.setVisibility(View.GONE);
            ll_edit.setVisibility(View.GONE);
        }

        // Status 1 shows the edit bar with a grayed submit button. Unless the earlier condition
        // also held, its buttons have no listeners.
        if ("1".equals(status)) {
            ll_edit.setVisibility(View.VISIBLE);
            tv_ok.setBackgroundResource(R.drawable.common_gray_enable_border);
            public_title_right.setVisibility(View.GONE);
        }


        // Attached in every case; whether it can be tapped depends on the visibility set above.
        public_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the id and status on to the edit screen under its own key constants.
                Intent intent = new Intent(RepairDetailAct.this, EditRepairAct.class);
                intent.putExtra(EditRepairAct.ID, id);
                intent.putExtra(EditRepairAct.STATUS, status);
                startActivity(intent);
            }
        });
    }

    @NonNull
    private DialogInterface.OnClickListener okListener() {
        return new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The same listener instance serves both dialog buttons. Only the positive button
                // acts; the negative one falls through the switch and does nothing here.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE: //确定
                        submitRepair();
                        break;
                }
            }
        };
    }

    @NonNull
    private DialogInterface.OnClickListener delListener() {
        // Builds a new listener on each call, used like okListener but ending in delRepair.
        return new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE: //确定
                        delRepair();
                        break;
                }
            }
        };
    }

    private void getData() {
        // Category, place and content come from the server reply, while the date and person come
        // from the extras read in initViews.
        HomeDataTool.getInstance().getRepairDetail(true, RepairDetailAct.this, id, new VolleyCallBack<RepairDetailResult>() {
            @Override
            public void loadSucceed(RepairDetailResult result) {
                if (result.isSucc()) {
                    tv_type_title.setText(result.getResultinfo().getBxfl().getName());
                    tv_place.setText(result.getResultinfo().getWxdd());
                    tv_date.setText(time);
                    tv_name.setText(people);
                    tv_content.setText(result.getResultinfo().getBxnr());
                    String statusInfo = "";
                    // The label comes from the status extra, not the reply: 0 is unhandled, 1 in
                    // progress, 2 done. Any other code, such as 3 or 4, leaves it blank.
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

            // A network failure leaves the fields as they were, with no message.
            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    private void delRepair() {
        HomeDataTool.getInstance().delRepair(true, RepairDetailAct.this, id, new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                if (result.isSucc()) {
                    Tips.instance.tipShort("删除成功");
                    // Closing the screen returns the user to the list after a successful delete.
                    finish();
                } else {
                    // A rejected delete keeps the screen open and shows the server's prompt.
                    Tips.instance.tipShort(result.getPromptinfo());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    private void submitRepair() {
        HomeDataTool.getInstance().submitRepair(true, RepairDetailAct.this, id, new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                if (result.isSucc()) {
                    Tips.instance.tipShort("提交成功");
                    // As with delete, only a successful submit closes the screen.
                    finish();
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
    protected void onResume() {
        super.onResume();
        // Refetches on every resume so changes saved in EditRepairAct appear when the user comes
        // back.
        getData();
    }
}
