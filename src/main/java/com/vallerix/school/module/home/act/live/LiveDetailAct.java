/*
 * Shows one leave request read-only and, depending on the review status code passed in the intent,
 * offers edit, delete and submit actions. The record id and status come from MyLiveAct. The detail
 * is fetched from initViews and again in every onResume, so changes saved in EditLiveAct appear on
 * return. Delete and submit each go through a confirmation dialog whose positive button triggers
 * delLive or sumbitLive, and both close the screen on success. The status text is built from the
 * intent extra, not from the fetched record, so it does not change after a reload.
 */
package com.vallerix.school.module.home.act.live;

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
import com.vallerix.school.module.home.model.LiveDetailResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.PreferenceHelper;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

public class LiveDetailAct extends BaseActivity {
    public static String ID = "id";
    public static String STATUS = "status";
    /**
     * Bar holding the delete (tv_del) and submit (tv_ok) buttons.
     */
    @ViewInject(R.id.ll_edit) private LinearLayout ll_edit;
    @ViewInject(R.id.tv_del) private TextView tv_del;
    @ViewInject(R.id.tv_ok) private TextView tv_ok;
    @ViewInject(R.id.tv_name) private TextView tv_name;
    @ViewInject(R.id.tv_type_title) private TextView tv_type_title;
    @ViewInject(R.id.tv_type) private TextView tv_type;
    @ViewInject(R.id.tv_start_time) private TextView tv_start_time;
    @ViewInject(R.id.tv_end_time) private TextView tv_end_time;
    @ViewInject(R.id.tv_status) private TextView tv_status;
    @ViewInject(R.id.tv_qjsy) private TextView tv_qjsy;
    private String id = "";
    private String status = "";
    @Override
    protected void initViews() {
        id = getIntent().getStringExtra(ID);
        status = getIntent().getStringExtra(STATUS);
        setSwipeBackEnable(true);
        showTitleLeftBtn();
        setTitleMiddleText("请假申请");
        // The applicant name comes from a stored preference rather than from the fetched record,
        // and is empty if none is stored.
        tv_name.setText(PreferenceHelper.getString("name",""));
        getData();

        // Codes "3" (returned) and "4" (not submitted), going by the labels in getData, are the
        // only ones that get the edit button and click listeners on delete and submit.
        if("3".equals(status) || "4".equals(status)){
            showTitleRightBtn("编辑", 0);
            ll_edit.setVisibility(View.VISIBLE);
            tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIAlertView uiAlertView=  new UIAlertView(LiveDetailAct.this);
                    uiAlertView.setMessage("确定要删除本次请假申请？", Gravity.CENTER);
                    uiAlertView.setMinHeight(200);
                    // The same kind of listener serves both buttons; the which argument tells them
                    // apart.
                    uiAlertView.setNegativeButton("取消", delListener());
                    uiAlertView.setPositiveButton("确定", delListener());
                    uiAlertView.setCancelable(false);
                    uiAlertView.show();

                }
            });

            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIAlertView uiAlertView=  new UIAlertView(LiveDetailAct.this);
                    uiAlertView.setMessage("确定要提交本次请假申请？", Gravity.CENTER);
                    uiAlertView.setMinHeight(200);
                    uiAlertView.setNegativeButton("取消", okListener());
                    uiAlertView.setPositiveButton("确定", okListener());
                    uiAlertView.setCancelable(false);
                    uiAlertView.show();
                }
            });

        }

        // Approved ("2"): every action is hidden.
        if("2".equals(status)){
            public_title_right.setVisibility(View.GONE);
            ll_edit.setVisibility(View.GONE);
        }

        // Under review ("1"): the bar stays visible with a gray submit button, and no click
        // listener is attached to tv_del or tv_ok in this branch.
        if("1".equals(status)){
            ll_edit.setVisibility(View.VISIBLE);
            tv_ok.setBackgroundResource(R.drawable.common_gray_enable_border);
            public_title_right.setVisibility(View.GONE);
        }

        // Attached for every status; for "1" and "2" the button was hidden above. Passes id and
        // status unchanged so EditLiveAct loads the same record.
        public_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it2Edit = new Intent(LiveDetailAct.this, EditLiveAct.class);
                it2Edit.putExtra(EditLiveAct.ID, id);
                it2Edit.putExtra(EditLiveAct.STATUS, status);
                startActivity(it2Edit);
            }
        });
    }

    /**
     * Builds a fresh listener on each call. Only the positive button does anything; the negative
     * case is left empty.
     */
    @NonNull
    private DialogInterface.OnClickListener okListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {

                    case DialogInterface.BUTTON_NEGATIVE:

                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        sumbitLive();
                        break;
                }
            }
        };
    }

    /**
     * Same shape as okListener, except the positive button runs delLive.
     */
    @NonNull
    private DialogInterface.OnClickListener delListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {

                    case DialogInterface.BUTTON_NEGATIVE:

                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        delLive();
                        break;
                }
            }
        };
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_live_detail;
    }

    /**
     * Fills the views from the fetched record. Category code "5", for example, becomes "陪护假" in
     * both tv_type_title and tv_type, and an unknown code leaves both empty.
     */
    private void getData(){
        HomeDataTool.getInstance().getLiveDetail(true, this, id, new VolleyCallBack<LiveDetailResult>() {
            @Override
            public void loadSucceed(LiveDetailResult mResult){
                if(mResult.isSucc()){
                    String type = "";
                    switch (mResult.getResultinfo().getQjlb()){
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
                    tv_type_title.setText(type);
                    tv_type.setText(type);
                    tv_start_time.setText(mResult.getResultinfo().getKssj());
                    tv_end_time.setText(mResult.getResultinfo().getJssj());
                    String  statusInfo = "";
                    // Reads the status field taken from the intent, not the record; an unknown
                    // code leaves tv_status empty.
                    switch (status){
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
                    }
                    tv_status.setText(statusInfo);
                    tv_qjsy.setText(mResult.getResultinfo().getQjsy());
                }

            }

            // Failures are ignored, leaving the views as they were.
            @Override
            public void loadFailed(VolleyError volleyError){

            }
        });
    }

    /**
     * Deletes the record by id. On success the screen closes and returns to MyLiveAct, whose
     * onResume reloads page 1; on refusal the server's prompt is shown and the screen stays.
     */
    private void delLive(){
        HomeDataTool.getInstance().delLive(true, this, id, new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse mResult) {
                if(mResult.isSucc()){
                    Tips.instance.tipShort("删除成功");
                    finish();
                }else {
                    Tips.instance.tipShort(mResult.getPromptinfo());
                }
            }

            @Override
            public void loadFailed(VolleyError volleyError) {

            }
        });
    }

    /**
     * Submits the record for review by id only; none of the shown fields are sent.
     */
    private void sumbitLive(){
        HomeDataTool.getInstance().submitLive(true, this, id, new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse mResult) {
                if(mResult.isSucc()){
                    Tips.instance.tipShort("提交成功");
                    finish();
                }else {
                    Tips.instance.tipShort(mResult.getPromptinfo());
                }
            }

            @Override
            public void loadFailed(VolleyError volleyError) {

            }
        });
    }


    /**
     * Reloads on every return to this screen, for example after EditLiveAct finishes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }
}
