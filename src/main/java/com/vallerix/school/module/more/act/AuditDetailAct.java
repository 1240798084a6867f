/*
 * Shows one audit record and lets the user approve or reject it. The intent supplies id, shid,
 * title, status and lcbn. id and lcbn load the record's log, whose shrzList fills the log list and
 * whose shjdList fills a single-row progress grid. The audit button is active only when status is
 * "1"; it opens a dialog with mutually exclusive yes/no boxes and a comment field, and the choice
 * is submitted through dgShenHe keyed by shid. Tapping the detail area opens a detail screen
 * chosen by a keyword in title.
 */
package com.vallerix.school.module.more.act;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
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

/**
 * .审核记录详情
 */
public class AuditDetailAct extends BaseActivity {
    /**
     * Intent extra keys that callers use to pass the values read in initViews.
     */
    public static String ID = "id";
    public static String SHID = "shid";
    public static String TITLE = "title";
    public static String STATUS = "status";
    public static String LCBN = "lcbn";
    @ViewInject(R.id.lv_content)
    private ReviewsListView lv_content;
    @ViewInject(R.id.gridView)
    private GridView gridView;
    @ViewInject(R.id.tv_use_detail)
    private TextView tv_use_detail;
    @ViewInject(R.id.tv_shenhe)
    private TextView tv_shenhe;
    @ViewInject(R.id.rl_detail)
    private RelativeLayout rl_detail;

    private LogAdapter logAdapter;
    private AuditProgressAdapter adapter;
    private String id = "";//申请事项ID
    private String shid = ""; //	审核主键ID (审核事项传递回来的ID）
    private String title = "";//标题
    /**
     * Only "1" enables the audit button; any other value, including null, leaves it greyed.
     */
    private String status = "";//是否可审核
    private String lcbn = "";//流程别名

    private List<LogResult.ResultinfoBean.ShrzListBean> dataList = new ArrayList<>();
    private List<LogResult.ResultinfoBean.ShjdListBean> shjdListBeanArrayList = new ArrayList<>();

    @Override
    protected void initViews() {
        // title must be present, because setTitleMiddleText, the "详情" label and the keyword checks
        // in the detail click handler all use it.
        id = getIntent().getStringExtra(ID);
        title = getIntent().getStringExtra(TITLE);
        status = getIntent().getStringExtra(STATUS);
        lcbn = getIntent().getStringExtra(LCBN);
        shid = getIntent().getStringExtra(SHID);
        setSwipeBackEnable(true);
        setTitleMiddleText(title);
        showTitleLeftBtn();
        // For example, a title of "用车申请" shows "用车申请详情".
        tv_use_detail.setText(title + "详情");
        getRizhiData();

        // For any status other than "1" the button is greyed, and because no listener is attached
        // below, tapping it does nothing.
        if (!"1".equals(status))
            tv_shenhe.setBackgroundResource(R.drawable.common_gray_enable_border);

        if ("1".equals(status))
            tv_shenhe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog();
                }
            });

        rl_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keywords are tested in order and the first match wins, so a title containing
                // both 会议室 and 用车 opens the room screen. A title matching none of them does
                // nothing. Each target screen receives the same id, status and lcbn.
                if (title.contains("会议室")) {
                    Intent intent = new Intent(AuditDetailAct.this, UseRoomDetailAct.class);
                    intent.putExtra(UseRoomDetailAct.ID, id);
                    intent.putExtra(UseRoomDetailAct.STATUS, status);
                    intent.putExtra(UseRoomDetailAct.LCBN, lcbn);
                    startActivity(intent);
                } else if (title.contains("用车")) {
                    Intent intent = new Intent(AuditDetailAct.this, UseCarDetailAct.class);
                    intent.putExtra(UseCarDetailAct.ID, id);
                    intent.putExtra(UseCarDetailAct.STATUS, status);
                    intent.putExtra(UseCarDetailAct.LCBN, lcbn);
                    startActivity(intent);
                } else if (title.contains("请假")) {
                    Intent intent = new Intent(AuditDetailAct.this, UseLiveDetailAct.class);
                    intent.putExtra(UseLiveDetailAct.ID, id);
                    intent.putExtra(UseLiveDetailAct.STATUS, status);
                    intent.putExtra(UseLiveDetailAct.LCBN, lcbn);
                    startActivity(intent);
                } else if (title.contains("发文")) {
                    Intent intent = new Intent(AuditDetailAct.this, SendArticleDetailAct.class);
                    intent.putExtra(SendArticleDetailAct.ID, id);
                    intent.putExtra(SendArticleDetailAct.STATUS, status);
                    intent.putExtra(SendArticleDetailAct.LCBN, lcbn);
                    startActivity(intent);
                }
            }
        });
    }

    private void getRizhiData() {
        MoreDataTool.getInstance().getLogInfo(true, this,
                id, lcbn, new VolleyCallBack<LogResult>() {
                    @Override
                    public void loadSucceed(LogResult result) {
                        if (result.isSucc()) {
                            // Both views are filled from the same response, and only when the
                            // server reports success.
                            initNoticeList(result.getResultinfo().getShrzList());
                            initData(result.getResultinfo().getShjdList());
                        }
                    }

                    @Override
                    public void loadFailed(VolleyError error) {

                    }
                });
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_audit_detail;
    }

    /**
     * The parameter shadows the dataList field. Its contents are copied into
     * shjdListBeanArrayList, the list the progress adapter holds.
     */
    private void initData(List<LogResult.ResultinfoBean.ShjdListBean> dataList) {
        shjdListBeanArrayList.clear();
        shjdListBeanArrayList.addAll(dataList);
        if (adapter == null) {
            adapter = new AuditProgressAdapter(this, shjdListBeanArrayList);
            gridView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // One column per stage keeps every stage in a single row; for example, 4 stages give 4
        // columns.
        gridView.setNumColumns(shjdListBeanArrayList.size());//根据需求动态设置列数，这样GridView就永远不会滑动啦
    }

    /**
     * The entries are copied into the field that logAdapter was built over, so a notify is enough
     * on later loads.
     */
    private void initNoticeList(List<LogResult.ResultinfoBean.ShrzListBean> list) {
        dataList.clear();
        dataList.addAll(list);

        if (logAdapter == null) {
            logAdapter = new LogAdapter(AuditDetailAct.this, dataList);
            lv_content.setAdapter(logAdapter);
        } else {
            logAdapter.notifyDataSetChanged();
        }
    }

    private void showDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_audit);
        // Replaces the dialog window's default background with an empty drawable, so only the
        // dialog_audit layout's own background is visible.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        // Touches outside do not close the dialog; only Cancel or a successful submit does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        final TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        final TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        final CheckBox checkBoxNo = (CheckBox) dialog.findViewById(R.id.checkbox_no);
        final CheckBox checkBoxYse = (CheckBox) dialog.findViewById(R.id.checkbox_yes);
        final EditText etContent = (EditText) dialog.findViewById(R.id.et_content);


        // The click has already toggled checkBoxNo, and the yes box is set to its opposite. The
        // mirrored listener below does the same, so after any click exactly one of the two boxes
        // is checked.
        checkBoxNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkBoxNo.isChecked()) {
                    checkBoxYse.setChecked(true);
                } else {
                    checkBoxYse.setChecked(false);
                }
            }
        });

        checkBoxYse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

                // Sends "1" when the yes box is checked and "0" otherwise, so a dialog where
                // neither box was touched is sent as "0". The comment text is trimmed before
                // sending.
                MoreDataTool.getInstance().dgShenHe(true, AuditDetailAct.this, shid, checkBoxYse.isChecked() ? "1" : "0", etContent.getText().toString().trim(), "", new VolleyCallBack<BaseResponse>() {
                    @Override
                    public void loadSucceed(BaseResponse result) {
                        // On success the prompt is shown, the dialog is dismissed and the screen
                        // closes. On a server-side failure only the prompt is shown, and the
                        // dialog stays open for another try.
                        if (result.isSucc()) {
                            Tips.instance.tipLong(result.getPromptinfo());
                            dialog.dismiss();
                            finish();
                        } else {
                            Tips.instance.tipLong(result.getPromptinfo());
                        }
                    }

                    // Network failures are ignored, and the dialog stays open with no message.
                    @Override
                    public void loadFailed(VolleyError error) {

                    }
                });

            }
        });
    }

}
