/*
 * Shows one meeting-room application, identified by the `id` intent extra, and lets the user
 * delete, submit or edit it depending on the `status` extra. Each time the screen resumes,
 * `getData` asks `HomeDataTool` for the detail and fills the text views; the status label comes
 * from the intent's status, not from the response. For statuses "3" and "4", the delete and submit
 * buttons open confirmation dialogs, and their positive button calls `delMeting` or
 * `submitMetting`. The title's right button opens `EditMettingAct` with the same id and status.
 * Both values are read once in `initViews`, and every request and intent reuses them.
 */
package com.vallerix.school.module.home.act.metting;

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
import com.vallerix.school.module.home.model.MettingDetailResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

public class MettingDetailAct extends BaseActivity {

    /**
     * `initViews` overwrites these defaults from the intent extras, and they become null if the
     * extra is missing. All three requests and the edit intent read them afterwards.
     */
    private String id = "";
    private String status = "";
    /**
     * Callers must put the application id and status code under these extra keys when starting
     * this activity.
     */
    public static String ID = "id";
    public static String STATUS = "status";
    @ViewInject(R.id.tv_del)
    private TextView tv_del;
    @ViewInject(R.id.ll_edit)
    private LinearLayout ll_edit;
    @ViewInject(R.id.tv_ok)
    private TextView tv_ok;
    @ViewInject(R.id.tv_status)
    private TextView tv_status;
    @ViewInject(R.id.tv_place)
    private TextView tv_place;
    @ViewInject(R.id.tv_theme)
    private TextView tv_theme;
    @ViewInject(R.id.tv_type)
    private TextView tv_type;
    @ViewInject(R.id.tv_start_time)
    private TextView tv_start_time;
    @ViewInject(R.id.tv_end_time)
    private TextView tv_end_time;
    @ViewInject(R.id.tv_school_person)
    private TextView tv_school_person;
    @ViewInject(R.id.tv_out_school_person)
    private TextView tv_out_school_person;
    @ViewInject(R.id.tv_use_require)
    private TextView tv_use_require;

    @Override
    protected void initViews() {
        id = getIntent().getStringExtra(ID);
        status = getIntent().getStringExtra(STATUS);
        setSwipeBackEnable(true);
        showTitleLeftBtn();
        setTitleMiddleText("会议室申请");

        // Only statuses "3" and "4" get the edit title button, a visible action bar and click
        // handlers on delete and submit. Every other status leaves `tv_del` and `tv_ok` without
        // listeners.
        if ("3".equals(status) || "4".equals(status)) {
            showTitleRightBtn("编辑", 0);
            ll_edit.setVisibility(View.VISIBLE);
            tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIAlertView uiAlertView = new UIAlertView(MettingDetailAct.this);
                    uiAlertView.setMessage("确定要删除本次申请？", Gravity.CENTER);
                    uiAlertView.setMinHeight(200);
                    // Both buttons take a fresh listener from the same factory; it does nothing
                    // for the negative button, so only "确定" leads to a request.
                    uiAlertView.setNegativeButton("取消", delListener());
                    uiAlertView.setPositiveButton("确定", delListener());
                    uiAlertView.setCancelable(false);
                    uiAlertView.show();
                }
            });

            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIAlertView uiAlertView = new UIAlertView(MettingDetailAct.this);
                    uiAlertView.setMessage("确定要提交本次申请？", Gravity.CENTER);
                    uiAlertView.setMinHeight(200);
                    uiAlertView.setNegativeButton("取消", okListener());
                    uiAlertView.setPositiveButton("确定", okListener());
                    uiAlertView.setCancelable(false);
                    uiAlertView.show();
                }
            });
        }

        // Status "2" hides both the title's edit button and the action bar.
        if ("2".equals(status)) {
            public_title_right.setVisibility(View.GONE);
            ll_edit.setVisibility(View.GONE);
        }

        // Status "1" still shows the action bar but gives `tv_ok` a gray background; the block
        // above did not run, so neither button responds to clicks.
        if ("1".equals(status)) {
            ll_edit.setVisibility(View.VISIBLE);
            tv_ok.setBackgroundResource(R.drawable.common_gray_enable_border);
            public_title_right.setVisibility(View.GONE);
        }

        // This listener is attached for every status. Whether the user can reach it depends on the
        // title button's visibility set above.
        public_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MettingDetailAct.this, EditMettingAct.class);
                intent.putExtra(EditMettingAct.ID, id);
                intent.putExtra(EditMettingAct.STATUS, status);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_metting_detail;
    }

    @NonNull
    private DialogInterface.OnClickListener okListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // `which` is compared against the `DialogInterface` button constants, and only
                // `BUTTON_POSITIVE` triggers the submit request.
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        submitMetting();
                        break;
                }
            }
        };
    }

    @NonNull
    private DialogInterface.OnClickListener delListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Same pattern as `okListener`: only the positive button starts the delete
                // request.
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        delMeting();
                        break;
                }
            }
        };
    }

    /**
     * Sends only the stored `id`. On success it shows a toast, but it neither finishes nor
     * reloads, so the displayed status stays as it was until the next `onResume`. A server refusal
     * shows the server's `getPromptinfo` text instead.
     */
    private void submitMetting() {
        HomeDataTool.getInstance().submitMetting(true, this, id, new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                if (result.isSucc())
                    Tips.instance.tipShort("提交成功");
                else
                    Tips.instance.tipShort(result.getPromptinfo());
            }

            @Override
            public void loadFailed(VolleyError volleyError) {
                Tips.instance.tipShort("网络异常，请检查网络");
            }
        });
    }

    /**
     * On success the activity finishes, returning the user to the previous screen. Failure and
     * refusal leave the screen open with a toast.
     */
    private void delMeting() {
        HomeDataTool.getInstance().delMetting(true, this, id, new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                if (result.isSucc()) {
                    Tips.instance.tipShort("删除成功");
                    MettingDetailAct.this.finish();
                } else
                    Tips.instance.tipShort(result.getPromptinfo());
            }

            @Override
            public void loadFailed(VolleyError volleyError) {
                Tips.instance.tipShort("网络异常，请检查网络");
            }
        });
    }

    /**
     * Loads the detail for `id` and fills every field view. Nothing is shown when the response is
     * not successful or the network fails.
     */
    private void getData() {
        HomeDataTool.getInstance().getMettingDetail(true, this, id, new VolleyCallBack<MettingDetailResult>() {
            @Override
            public void loadSucceed(MettingDetailResult result) {
                if (result.isSucc()) {
                    String statusInfo = "";
                    // The label comes from the intent's `status`, so it can differ from the
                    // server's current state. A code outside "0"–"4" leaves the label empty.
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
                    }

                    tv_status.setText(statusInfo);
                    // These fields are read from `getXzHys`, `getDepartment` and the top-level
                    // result, as they stand in the response model.
                    tv_place.setText(result.getResultinfo().getXzHys().getHysdd());
                    tv_theme.setText(result.getResultinfo().getXzHys().getHysmc());
                    tv_type.setText(result.getResultinfo().getDepartment().getBmmc());
                    tv_start_time.setText(result.getResultinfo().getKssj());
                    tv_start_time.setText(result.getResultinfo().getKssj());
                    tv_end_time.setText(result.getResultinfo().getJssj());
                    StringBuilder schoolPerson = new StringBuilder();
                    // Each `getCyr` entry's `getStxm` is followed by two spaces. For example,
                    // entries "A" and "B" produce "A  B  ", including the trailing spaces, and an
                    // empty list produces "".
                    for (int i = 0; i < result.getResultinfo().getCyr().size(); i++) {
                        schoolPerson.append(result.getResultinfo().getCyr().get(i).getStxm() + "  ");
                    }
                    tv_school_person.setText(schoolPerson.toString());
                    tv_out_school_person.setText(result.getResultinfo().getXwcyr());
                    tv_use_require.setText(result.getResultinfo().getContent());
                }
            }

            @Override
            public void loadFailed(VolleyError volleyError) {

            }
        });
    }

    @Override
    protected void onResume() {
        // Fetching here, rather than once in `initViews`, means that returning from
        // `EditMettingAct` reloads the detail with any edits.
        super.onResume();
        getData();
    }

}
