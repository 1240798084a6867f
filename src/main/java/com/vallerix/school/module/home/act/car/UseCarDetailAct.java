/*
 * Shows one vehicle-use application and lets the applicant edit, delete or submit it, depending on
 * its status. The record id, status code, heading text, arrangement flag, car name and driver
 * arrive as intent extras. initViews reads them, sets which controls are visible for the status
 * code, wires the buttons, then calls getData, which requests the detail record through
 * HomeDataTool and fills the text views; onResume calls getData again. Delete and submit each open
 * a confirmation dialog where only the positive button sends the matching HomeDataTool request,
 * and the outcome is reported in a short toast.
 */
package com.vallerix.school.module.home.act.car;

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
import com.vallerix.school.module.home.model.UseCarDetailResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

public class UseCarDetailAct extends BaseActivity {
    @ViewInject(R.id.tv_type_title)
    private TextView tv_type_title;

    @ViewInject(R.id.tv_status)
    private TextView tv_status;
    @ViewInject(R.id.tv_end_place)
    private TextView tv_end_place;
    @ViewInject(R.id.tv_place)
    private TextView tv_place;
    @ViewInject(R.id.tv_start_time)
    private TextView tv_start_time;
    @ViewInject(R.id.tv_end_time)
    private TextView tv_end_time;
    @ViewInject(R.id.tv_person_count)
    private TextView tv_person_count;

    @ViewInject(R.id.tv_use_name)
    private TextView tv_use_name;

    @ViewInject(R.id.tv_plan)
    private TextView tv_plan;
    @ViewInject(R.id.tv_car_name)
    private TextView tv_car_name;
    @ViewInject(R.id.tv_driver)
    private TextView tv_driver;

    @ViewInject(R.id.ll_edit)
    private LinearLayout ll_edit;
    @ViewInject(R.id.tv_del)
    private TextView tv_del;
    @ViewInject(R.id.tv_ok)
    private TextView tv_ok;

    /**
     * Intent extra keys that callers use when starting this screen; EditUseCarAct defines its own
     * keys for the id and status it receives.
     */
    public static String ID = "id";
    public static String STATUS = "status";
    public static String INFO = "info";
    public static String SFAP = "sfap";
    public static String CARNAME = "carname";
    public static String DIVER = "diver";

    /**
     * Each of these is overwritten in initViews by getStringExtra, which yields null for an absent
     * key, so the empty defaults do not survive a missing extra.
     */
    private String id = "";
    private String status = "";
    private String info = "";
    private String sfap = "";
    private String carname = "";
    private String diver = "";

    @Override
    protected void initViews() {
        id = getIntent().getStringExtra(ID);
        status = getIntent().getStringExtra(STATUS);
        info = getIntent().getStringExtra(INFO);
        sfap = getIntent().getStringExtra(SFAP);
        carname = getIntent().getStringExtra(CARNAME);
        diver = getIntent().getStringExtra(DIVER);

        setSwipeBackEnable(true);
        showTitleLeftBtn();
        setTitleMiddleText("用车申请");
        // The info extra is shown as given; the status label built in getData is a separate local
        // variable.
        tv_type_title.setText(info);

        // Only statuses 3 (returned) and 4 (not submitted) show the edit button and get delete and
        // submit handlers; putting the constant on the left of equals keeps a null status from
        // throwing here.
        if ("3".equals(status) || "4".equals(status)) {
            showTitleRightBtn("编辑", 0);
            ll_edit.setVisibility(View.VISIBLE);

            tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIAlertView uiAlertView = new UIAlertView(UseCarDetailAct.this);
                    uiAlertView.setMessage("确定要删除本次申请？", Gravity.CENTER);
                    uiAlertView.setMinHeight(200);
                    // Both dialog buttons get a listener that acts only on BUTTON_POSITIVE, so
                    // cancel sends no request.
                    uiAlertView.setNegativeButton("取消", delListener());
                    uiAlertView.setPositiveButton("确定", delListener());
                    uiAlertView.setCancelable(false);
                    uiAlertView.show();
                }
            });

            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIAlertView uiAlertView = new UIAlertView(UseCarDetailAct.this);
                    uiAlertView.setMessage("确定要提交本次申请？", Gravity.CENTER);
                    uiAlertView.setMinHeight(200);
                    uiAlertView.setNegativeButton("取消", okListener());
                    uiAlertView.setPositiveButton("确定", okListener());
                    uiAlertView.setCancelable(false);
                    uiAlertView.show();
                }
            });
        }

        // Approved applications are read-only: the title button and the delete/submit bar are
        // hidden.
        if ("2".equals(status)) {
            public_title_right.setVisibility(View.GONE);
            ll_edit.setVisibility(View.GONE);
        }

        // Under review: the bar stays visible but the submit button gets a gray background, and
        // its click handlers are attached only in the 3/4 branch above.
        if ("1".equals(status)) {
            ll_edit.setVisibility(View.VISIBLE);
            tv_ok.setBackgroundResource(R.drawable.common_gray_enable_border);
            public_title_right.setVisibility(View.GONE);
        }
        // Attached for every status; statuses 1 and 2 hide this button above. The editor receives
        // the id and status so it can load the same record.
        public_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UseCarDetailAct.this, EditUseCarAct.class);
                intent.putExtra(EditUseCarAct.ID, id);
                intent.putExtra(EditUseCarAct.STATUS, status);
                startActivity(intent);
            }
        });
        // First load of the detail; onResume loads it again.
        getData();
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_use_car_detail;
    }

    @NonNull
    private DialogInterface.OnClickListener okListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The negative button's index matches no case, so it falls through without effect.
                switch (i) {
                    case DialogInterface.BUTTON_POSITIVE:
                        submitUseCar();
                        break;
                }
            }
        };
    }

    @NonNull
    private DialogInterface.OnClickListener delListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case DialogInterface.BUTTON_POSITIVE:
                        delUseCar();
                        break;
                }
            }
        };
    }

    private void delUseCar() {
        // The leading true is passed to HomeDataTool as is; on success only a toast is shown and
        // the screen stays open, while a refusal shows the server's promptinfo text.
        HomeDataTool.getInstance().delUseCar(true, this, id, new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                if (result.isSucc()) {
                    Tips.instance.tipShort("删除成功");
                } else {
                    Tips.instance.tipShort(result.getPromptinfo());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    private void submitUseCar() {
        // Same flow as delUseCar but for submission; the displayed status label changes only when
        // getData runs again.
        HomeDataTool.getInstance().submitUseCar(true, this, id, new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                if (result.isSucc()) {
                    Tips.instance.tipShort("提交成功");
                } else {
                    Tips.instance.tipShort(result.getPromptinfo());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    private void getData() {
        HomeDataTool.getInstance().getUseCarDetail(true, this, id, new VolleyCallBack<UseCarDetailResult>() {
            @Override
            public void loadSucceed(UseCarDetailResult result) {
                if (result.isSucc()) {
                    if (result.isSucc()) {
                        // The destination, departure place, start and end time, head count and
                        // user views are filled from the server record; the plan, car and driver
                        // views below use the intent extras.
                        tv_end_place.setText(result.getResultinfo().getMddd());
                        tv_place.setText(result.getResultinfo().getCcdd());
                        tv_start_time.setText(result.getResultinfo().getKssj());
                        tv_end_time.setText(result.getResultinfo().getJssj());
                        tv_person_count.setText(result.getResultinfo().getRs());
                        tv_use_name.setText(result.getResultinfo().getYcr());

                        // sfap "1" shows yes; any other value, including null, shows no.
                        if("1".equals(sfap)){
                            tv_plan.setText("是");
                        }else{
                            tv_plan.setText("否");
                        }

                        tv_car_name.setText(carname);
                        tv_driver.setText(diver);

                        // Maps the status code to its label, e.g. "3" gives the returned label and
                        // "4" not submitted; a code outside 0 to 4 leaves the label empty. This
                        // local hides the info field.
                        String info = "";
                        switch (status) {
                            case "0":
                                info = "无";
                                break;
                            case "1":
                                info = "审核中";
                                break;
                            case "2":
                                info = "审核通过";
                                break;
                            case "3":
                                info = "审核退回";
                                break;
                            case "4":
                                info = "未提交";
                                break;
                        }
                        tv_status.setText(info);
                    }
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
        getData();
    }
}
