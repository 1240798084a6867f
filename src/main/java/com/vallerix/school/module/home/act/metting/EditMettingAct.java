/*
 * Loads an existing meeting room application by its id and lets the user change and resubmit it.
 * Resubmission goes through the same HomeDataTool.addMetting call used for new applications, this
 * time with the application id. initViews reads the id from the intent, wires the same picker and
 * selection screens as the add form, and then calls getData, whose response fills every field and
 * sets roomid and deptid. Later group and person events overwrite deptid, cyrId and their text,
 * and submitMetting validates the six fields before sending.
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
import com.vallerix.school.module.home.model.MettingDetailResult;
import com.vallerix.school.module.home.model.SelectedGroupEvent;
import com.vallerix.school.module.home.model.SelectedPersonEvent;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 编辑会议室申请
 */
public class EditMettingAct extends BaseActivity {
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
     * Intent extra keys; the id read with ID is passed to both getMettingDetail and addMetting.
     */
    public static String ID = "id";
    public static String STATUS = "status";

    /**
     * deptid and cyrId start empty and are first filled by getData, then replaced by any selection
     * event.
     */
    private String deptid = "";
    private String cyrId = "";
    /**
     * Only set from the detail response, so it stays empty until getData succeeds.
     */
    private String roomid = "";
    private String id = "";// 会议室申请ID
    private String status = "";

    @Override
    protected void initViews() {
        id = getIntent().getStringExtra(ID);
        status = getIntent().getStringExtra(STATUS);

        setSwipeBackEnable(true);
        showTitleLeftBtn();
        setTitleMiddleText("会议室申请");
        showTitleRightBtn("完成", 0);

        public_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               submitMetting();
            }
        });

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

        tv_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(EditMettingAct.this, SeleceGroupAct.class));
            }
        });

        tv_school_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(EditMettingAct.this, SchoolPersonAct.class));
            }
        });

        // Called last, after every listener is set. The response arrives later, so anything typed
        // before it returns is overwritten by the loaded values.
        getData();
    }

    @Override
    protected int getChildInflateLayout() {
        // Reuses the add form's layout, so every view id injected above matches that layout.
        return R.layout.act_add_metting;
    }

    /**
     * Same picker as the add form. It presets the current date-time, and its lenient Calendar.set
     * bounds run from day 1 six months back to day 31 six months ahead. Day 31 rolls into the next
     * month's first day when that month is shorter. isStart picks the field written.
     */
    private void initTimePicker(final boolean isStart) {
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
     * Minute-precision text, in the same format as the add form, sent as the start and end time.
     */
    private String getYMDTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    /**
     * Unlike the add form, names are separated by two spaces and the trailing separator stays in
     * the text. cyrId is cleared and rebuilt with a comma after each id, replacing the list loaded
     * by getData; an empty selection keeps the earlier one.
     */
    public void onEventMainThread(final SelectedPersonEvent event) {
        if (event.getResultinfoBean().size() > 0) {
            StringBuilder person = new StringBuilder();
            cyrId = "";
            for (int i = 0; i < event.getResultinfoBean().size(); i++) {
                person.append(event.getResultinfoBean().get(i).getStxm());
                person.append("  ");

                cyrId += event.getResultinfoBean().get(i).getId() + ",";
            }
            if (person.length() > 1) {
                tv_school_person.setText(person);
            }
        }
    }

    /**
     * Concatenates names without a separator; deptid ends as the last item's id, replacing the
     * department loaded by getData.
     */
    public void onEventMainThread(final SelectedGroupEvent event) {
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
        // Returns with the same tip at the first empty field, in on-screen order.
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

        // cyrIds drops cyrId's trailing comma. Passing id, rather than the empty string the add
        // form uses, ties the request to the loaded application; roomid comes from getData.
        HomeDataTool.getInstance().addMetting(true, this, id, roomid, et_metting_name.getText().toString().trim(), tv_start_time.getText().toString().trim(),
                tv_end_time.getText().toString().trim(), deptid, cyrIds, et_out_school_person
                        .getText().toString().trim(), et_content.getText().toString().trim(), "0", new
                        VolleyCallBack<BaseResponse>() {
                            @Override
                            public void loadSucceed(BaseResponse result) {
                                // On success the server's promptinfo is shown and the screen
                                // closes; otherwise the same kind of message is shown and the form
                                // stays open.
                                if (result.isSucc()) {
                                    Tips.instance.tipShort(result.getPromptinfo());
                                    finish();
                                } else {
                                    Tips.instance.tipShort(result.getPromptinfo());
                                }
                            }

                            // Request errors are not reported to the user here.
                            @Override
                            public void loadFailed(VolleyError error) {
                            }
                        });
    }

    /**
     * Fetches the application by id and, when isSucc holds, copies the name, times, attendees,
     * external attendees, remarks and department into the form. Attendee names are appended with
     * no separator, while cyrId gets each id plus a comma: ids 3 and 7 give the string 3,7
     * followed by a comma, which is the shape submitMetting trims. roomid and deptid are taken
     * from the room and department objects of the response. A response without isSucc changes
     * nothing and shows no tip.
     */
    private void getData() {
        HomeDataTool.getInstance().getMettingDetail(true, this, id, new VolleyCallBack<MettingDetailResult>() {
            @Override
            public void loadSucceed(MettingDetailResult result) {
                if(result.isSucc()){
                    et_metting_name.setText(result.getResultinfo().getHymc());
                    tv_start_time.setText(result.getResultinfo().getKssj());
                    tv_end_time.setText(result.getResultinfo().getJssj());
                    StringBuilder schoolPerson = new StringBuilder();
                    cyrId = "";
                    for(int i = 0 ;i < result.getResultinfo().getCyr().size();i++){
                        schoolPerson.append(result.getResultinfo().getCyr().get(i).getStxm());
                        cyrId += result.getResultinfo().getCyr().get(i).getId()+",";
                    }
                    tv_school_person.setText(schoolPerson.toString());

                    et_out_school_person.setText(result.getResultinfo().getXwcyr());
                    et_content.setText(result.getResultinfo().getContent());
                    tv_group.setText(result.getResultinfo().getDepartment().getBmmc());

                    roomid = result.getResultinfo().getXzHys().getId();
                    deptid = result.getResultinfo().getDepartment().getId();
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                // Only a request failure shows the network tip; the form then holds nothing but
                // what the user has typed.
                Tips.instance.tipShort("网络异常，请检查网络");
            }
        });
    }
}
