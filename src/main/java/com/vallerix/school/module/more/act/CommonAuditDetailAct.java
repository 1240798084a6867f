/*
 * Shows the audit log and progress steps of one application, and lets the user submit an approve
 * or reject decision while the record is pending. The record's ids, flow number, status and title
 * come in as extras from the audit list. getRizhiData fetches the log by id and flow number and
 * fills a list of log entries and a grid of progress steps; each is backed by a list that is
 * cleared and refilled in place. Only when status is "1" does the audit button open showDialog,
 * whose confirm button posts the decision under shid and closes the screen on success.
 */
package com.vallerix.school.module.more.act;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.base.BaseResponse;
import com.vallerix.school.module.home.model.LogResult;
import com.vallerix.school.module.more.adapter.AuditProgressAdapter;
import com.vallerix.school.module.more.adapter.LogAdapter;
import com.vallerix.school.module.more.factory.MoreDataTool;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.ReviewsListView;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class CommonAuditDetailAct extends BaseActivity {
    /**
     * Intent extra keys, which AuditListAct uses when it starts this screen.
     */
    public static String ID = "id";
    public static String LCBN = "lcbn";
    public static String STATUS = "status";
    public static String TITLE = "title";
    public static String SHID = "shid";
    private String id = "";
    private String lcbn = "";
    private String status = "";
    private String title = "";
    private String shid = "";
    @ViewInject(R.id.lv_content)
    private ReviewsListView lv_content;
    @ViewInject(R.id.gridView)
    private GridView gridView;
    @ViewInject(R.id.tv_shenhe)
    private TextView tv_shenhe;
    private AuditProgressAdapter adapter;
    private LogAdapter logAdapter;
    @Override
    protected void initViews() {
        id = getIntent().getStringExtra(ID);
        title = getIntent().getStringExtra(TITLE);
        lcbn = getIntent().getStringExtra(LCBN);
        status = getIntent().getStringExtra(STATUS);
        shid = getIntent().getStringExtra(SHID);
        // Any status other than "1", including a missing one, greys the button and leaves it
        // without a click listener, so the dialog opens only for status "1".
        if (!"1".equals(status)) {
            tv_shenhe.setBackgroundResource(R.drawable.common_gray_enable_border);
        }
        if ("1".equals(status)) {
            tv_shenhe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog();

                }
            });
        }

        setSwipeBackEnable(true);
        showTitleLeftBtn();
        setTitleMiddleText(title+"详情");
        getRizhiData();
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_common_detail;
    }

    private void getRizhiData() {
        // id and lcbn identify the record for the log request.
        MoreDataTool.getInstance().getLogInfo(true, this, id, lcbn, new VolleyCallBack<LogResult>() {
            @Override
            public void loadSucceed(LogResult result) {
                // A non-success response leaves both lists empty and shows no message; a failed
                // request shows the network prompt.
                if (result.isSucc()) {
                    initNoticeList(result.getResultinfo().getShrzList());
                    initData(result.getResultinfo().getShjdList());

                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                Tips.instance.tipShort("网络异常，请检查网络");
            }
        });
    }

    private List<LogResult.ResultinfoBean.ShrzListBean> dataList = new ArrayList<>();

    /**
     * Replaces the log rows with the new list. The adapter is built once around dataList and is
     * only notified after that.
     */
    private void initNoticeList(List<LogResult.ResultinfoBean.ShrzListBean> data) {
        dataList.clear();
        dataList.addAll(data);
        if (logAdapter == null) {
            logAdapter = new LogAdapter(this, dataList);
            lv_content.setAdapter(logAdapter);
        } else {
            logAdapter.notifyDataSetChanged();
        }
    }

    private List<LogResult.ResultinfoBean.ShjdListBean> shjdListBeanArrayList = new ArrayList<>();

    /**
     * Same replace-and-notify pattern as initNoticeList, applied to the progress steps.
     */
    private void initData(List<LogResult.ResultinfoBean.ShjdListBean> data) {
        shjdListBeanArrayList.clear();
        shjdListBeanArrayList.addAll(data);
        if (adapter == null) {
            adapter = new AuditProgressAdapter(this, shjdListBeanArrayList);
            gridView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // One column per step puts every step on a single row; for example, four steps give a
        // four-column grid.
        gridView.setNumColumns(shjdListBeanArrayList.size());
    }

    private void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_audit);
        // An empty BitmapDrawable as the window background removes the default dialog frame, so
        // only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        // Outside touches do not close the dialog. Cancel and a successful submit both dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        final CheckBox checkBoxNo = (CheckBox) dialog.findViewById(R.id.checkbox_no);
        final CheckBox checkBoxYse = (CheckBox) dialog.findViewById(R.id.checkbox_yes);
        final EditText etContent = (EditText) dialog.findViewById(R.id.et_content);
        // The two boxes act as a pair: a click sets the other box to the opposite of the clicked
        // one. For example, tapping an unchecked "no" checks it and unchecks "yes"; tapping it
        // again unchecks it and checks "yes". After any click exactly one box is checked.
        checkBoxNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkBoxNo.isChecked()) {
                    checkBoxYse.setChecked(true);
                } else {
                    checkBoxYse.setChecked(false);
                }
            }
        });
        // Mirror of the handler above, for the "yes" box.
        checkBoxYse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkBoxYse.isChecked()) {
                    checkBoxNo.setChecked(true);
                } else {
                    checkBoxNo.setChecked(false);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends "1" when the yes box is checked and "0" otherwise, along with the trimmed
                // remark; the last text argument is passed empty.
                MoreDataTool.getInstance().dgShenHe(true, CommonAuditDetailAct.this, shid, checkBoxYse.isChecked() ? "1" : "0", etContent.getText().toString().trim(), "", new VolleyCallBack<BaseResponse>() {
                    @Override
                    public void loadSucceed(BaseResponse result) {
                        // On success the dialog is dismissed and the screen finished. On a refused
                        // submit the dialog stays open with the server prompt, so the user can
                        // change the input and confirm again.
                        if (result.isSucc()) {
                            Tips.instance.tipLong(result.getPromptinfo());
                            dialog.dismiss();
                            finish();
                        } else {
                            Tips.instance.tipLong(result.getPromptinfo());
                        }
                    }

                    @Override
                    public void loadFailed(VolleyError error) {
                        // A failed request also leaves the dialog open.
                        Tips.instance.tipShort("网络异常，请检查网络");
                    }
                });
            }
        });
    }

}
