/*
 * Collects a meeting room application and submits it through HomeDataTool.addMetting. The room's
 * display text and id arrive as intent extras, and a date-time picker fills the two time fields.
 * The organizing group and on-campus attendees come from SeleceGroupAct and SchoolPersonAct
 * through the two event handlers, which also store deptid and cyrId. The title bar's right button
 * runs submitMetting, which requires all six text fields to be non-empty before sending and closes
 * the screen when the server reports success.
 */
package com.vallerix.school.module.home.act.metting;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bigkoo.pickerview.TimePickerView;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.base.BaseResponse;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.SelectedGroupEvent;
import com.vallerix.school.module.home.model.SelectedPersonEvent;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 添加会议室申请
 */
public class AddMettingAct extends BaseActivity {
    @ViewInject(R.id.et_metting_name)
    private EditText et_metting_name;// 会议名称
    @ViewInject(R.id.tv_start_time)
    private TextView tv_start_time;// 开始日期
    @ViewInject(R.id.tv_end_time)
    private TextView tv_end_time;//   结束日期
    @ViewInject(R.id.tv_group)
    private TextView tv_group;// 会议组织部门
    @ViewInject(R.id.tv_school_person)
    private TextView tv_school_person;// 校内参会人
    @ViewInject(R.id.et_out_school_person)
    private EditText et_out_school_person;// 校外参会人
    @ViewInject(R.id.et_content)
    private EditText et_content;// 备注
    @ViewInject(R.id.tv_type_title)
    private TextView tv_type_title;// 会议室名称


    /**
     * Intent extra key for the text shown in tv_type_title; data keeps the received value.
     */
    public static String DATA = "data";
    private String data = "";

    /**
     * Intent extra key for the room id, which is sent unchanged as the roomid argument of
     * addMetting.
     */
    public static String ROOMID = "roomid";
    private String roomid = "";

    /**
     * Set by the group event; when several groups are selected, only the last one's id remains.
     */
    private String deptid = "";
    /**
     * Attendee ids joined with commas and ending in a trailing comma; it is rebuilt on each person
     * event and trimmed in submitMetting.
     */
    private String cyrId = "";

    @Override
    protected void initViews() {
        data = getIntent().getStringExtra(DATA);
        roomid = getIntent().getStringExtra(ROOMID);

        setSwipeBackEnable(true);
        showTitleLeftBtn();
        setTitleMiddleText("会议室申请");
        showTitleRightBtn("完成", 0);

        // The right title button, labelled 完成 above, is the only path to submission.
        public_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitMetting();
            }
        });

        tv_type_title.setText(data);

        tv_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTimePicker(true);
            }
        });

        tv_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTimePicker(false);
            }
        });

        // 添加组织
        tv_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AddMettingAct.this, SeleceGroupAct.class));
            }
        });

        // 添加校内成员
        tv_school_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AddMettingAct.this, SchoolPersonAct.class));
            }
        });
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_add_metting;
    }

    /**
     * Opens a year-month-day-hour-minute picker preset to now and writes the pick into the start
     * or end field, chosen by isStart. The allowed range is built with lenient Calendar.set. In
     * March (MONTH 2) the start month 2-6=-4 rolls back to September of the previous year, day 1.
     * In October (MONTH 9) the end month 15 becomes April of the next year, and day 31 rolls over
     * to May 1. Both bounds keep the current time of day.
     */
    private void initTimePicker(boolean isStart) {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // 可选范围：前后各六个月
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) - 6, 1);
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 6, 31);

        TimePickerView timeYMDPickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if(isStart){
                    tv_start_time.setText(getYMDTime(date));
                }else{
                    tv_end_time.setText(getYMDTime(date));
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分，不显示秒
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false)//是否只显示中间的label
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .build();
        timeYMDPickerView.show();
    }

    /**
     * Minute precision, matching the picker with its seconds column hidden; this text is what
     * submitMetting sends as the start and end time.
     */
    private String getYMDTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    /**
     * Joins the selected names with a full-width comma and then drops the last one, so names A and
     * B show as A，B. Ids 3 and 7 become the string 3,7, in cyrId. An empty selection leaves the
     * previous text and ids untouched.
     */
    public void onEventMainThread(SelectedPersonEvent event) {
        if (event.getResultinfoBean().size() > 0) {
            StringBuilder person = new StringBuilder();
            cyrId = "";
            for (int i = 0; i < event.getResultinfoBean().size(); i++) {
                person.append(event.getResultinfoBean().get(i).getStxm());
                person.append("，");

                cyrId += event.getResultinfoBean().get(i).getId() + ",";
            }
            if (person.length() > 1) {
                tv_school_person.setText(person.substring(0, person.length() - 1));
            }
        }
    }

    /**
     * Names are concatenated with no separator, and deptid keeps only the final item's id; an
     * empty list changes nothing.
     */
    public void onEventMainThread(SelectedGroupEvent event) {
        if (event.getResultinfoBean().size() > 0) {
            StringBuilder groupNames = new StringBuilder();
            for (int i = 0; i < event.getResultinfoBean().size(); i++) {
                groupNames.append(event.getResultinfoBean().get(i).getText());

                deptid = event.getResultinfoBean().get(i).getId();
            }
            tv_group.setText(groupNames);
        }
    }

    /**
     * 提交会议室
     */
    private void submitMetting() {
        // Each check shows the same tip and returns at the first empty field, in on-screen order,
        // so nothing is sent until all six fields have text.
        if (et_metting_name.getText().toString().trim().isEmpty()) {
            Tips.instance.tipShort("请填写完整");
            return;
        }

        if (tv_start_time.getText().toString().trim().isEmpty()) {
            Tips.instance.tipShort("请填写完整");
            return;
        }

        if (tv_end_time.getText().toString().trim().isEmpty()) {
            Tips.instance.tipShort("请填写完整");
            return;
        }

        if (tv_school_person.getText().toString().trim().isEmpty()) {
            Tips.instance.tipShort("请填写完整");
            return;
        }

        if (et_out_school_person.getText().toString().trim().isEmpty()) {
            Tips.instance.tipShort("请填写完整");
            return;
        }

        if (et_content.getText().toString().trim().isEmpty()) {
            Tips.instance.tipShort("请填写完整");
            return;
        }

        // 去掉末尾的逗号
        String cyrIds = cyrId.substring(0, cyrId.length() - 1);

        // cyrIds is cyrId without its trailing comma, so 3,7, becomes 3,7. The empty third
        // argument is where EditMettingAct passes the existing application id; every other text
        // value is sent trimmed.
        HomeDataTool.getInstance().addMetting(true, this, "", roomid, et_metting_name.getText().toString().trim(), tv_start_time.getText().toString().trim(),
                tv_end_time.getText().toString().trim(), deptid, cyrIds, et_out_school_person
                        .getText().toString().trim(), et_content.getText().toString().trim(), "0", new
                        VolleyCallBack<BaseResponse>() {
                            @Override
                            public void loadSucceed(BaseResponse result) {
                                // On success a fixed tip is shown and finish closes the screen.
                                // Otherwise the server's promptinfo is shown and the form stays
                                // open for another attempt.
                                if (result.isSucc()) {
                                    Tips.instance.tipShort("申请成功请提交");
                                    finish();
                                } else {
                                    Tips.instance.tipShort(result.getPromptinfo());
                                }
                            }

                            // A request failure shows nothing and leaves the form as it is.
                            @Override
                            public void loadFailed(VolleyError error) {
                            }
                        });
    }
}
