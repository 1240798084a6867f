/*
 * Collects a new leave request (a leave category, start and end time, and a reason) and sends it
 * through HomeDataTool.addLive. initViews fills the eight-entry category list and wires the
 * inputs. Tapping the category field opens an options picker that sets both the shown label and
 * the numeric type code, and each time field opens a date-time picker that writes a formatted
 * string back into itself. The title-bar button runs submitLive, which checks all four inputs
 * before sending and closes the screen once the server accepts the request.
 */
package com.vallerix.school.module.home.act.live;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.base.BaseResponse;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddLiveAct extends BaseActivity {
    @ViewInject(R.id.tv_type_title)
    private TextView tv_type_title;
    @ViewInject(R.id.et_type)
    private EditText et_type;
    @ViewInject(R.id.tv_start_time_content)
    private TextView tv_start_time_content;
    @ViewInject(R.id.tv_end_time_content)
    private TextView tv_end_time_content;
    @ViewInject(R.id.et_reason)
    private EditText et_reason;
    /**
     * Category code sent to the server, "1" to "8" in typeList order; stays empty until a category
     * is picked.
     */
    private String type = "";

    /**
     * Display labels for the category picker; filled once by initTypelist, and the picker's
     * selected index is read back from this list.
     */
    private List<String> typeList = new ArrayList<>();

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        setTitleMiddleText("请假申请");
        showTitleLeftBtn();
        showTitleRightBtn("完成", 0);
        // Must run before showLiveType is used, because the picker is fed from typeList.
        initTypelist();
        public_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitLive();
            }
        });
        et_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLiveType();
            }
        });
        tv_start_time_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTimePicker(true);
            }
        });
        tv_end_time_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTimePicker(false);
            }
        });
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_add_live;
    }

    private void submitLive() {
        // Checks run in the order category, start, end, reason; the first blank one shows its
        // prompt and returns, so one tap shows one message.
        if (et_type.getText().toString().trim().isEmpty()) {
            Tips.instance.tipShort("请选择请假类别");
            return;
        }
        if (tv_start_time_content.getText().toString().trim().isEmpty()) {
            Tips.instance.tipShort("请选择请假开始时间");
            return;
        }
        if (tv_end_time_content.getText().toString().trim().isEmpty()) {
            Tips.instance.tipShort("请选择请假结束时间");
            return;
        }
        if (et_reason.getText().toString().trim().isEmpty()) {
            Tips.instance.tipShort("请填写请假事由");
            return;
        }

        // Times are sent exactly as displayed, in the yyyy-MM-dd HH:mm form from getYMDTime; the
        // empty first argument and the trailing "0" are fixed values.
        HomeDataTool.getInstance().addLive(true, this, "", type, tv_start_time_content.getText().toString().trim(), tv_end_time_content.getText().toString().trim(), et_reason.getText().toString().trim(), "0", new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                if (result.isSucc()) {
                    // Success closes the form; the toast tells the user the request still has to
                    // be submitted.
                    Tips.instance.tipShort("申请成功请提交");
                    finish();
                } else {
                    Tips.instance.tipShort(result.getPromptinfo());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                Tips.instance.tipShort("网络异常，请检查网络");
            }
        });
    }

    private void showLiveType() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index into typeList, and the label is matched to its code, e.g.
                // index 1, "病假", gives type "2".
                String liveType = typeList.get(options1);
                switch (liveType) {
                    case "事假":
                        type = "1";
                        break;
                    case "病假":
                        type = "2";
                        break;
                    case "婚假":
                        type = "3";
                        break;
                    case "产假":
                        type = "4";
                        break;
                    case "陪护假":
                        type = "5";
                        break;
                    case "哺乳假":
                        type = "6";
                        break;
                    case "丧假":
                        type = "7";
                        break;
                    case "公出":
                        type = "8";
                        break;
                }
                // The chosen label goes to both the category field and the heading.
                et_type.setText(liveType);
                tv_type_title.setText(liveType);
            }
        })
                .setTitleText("请填写请假类别")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        pvOptions.setPicker(typeList);
        pvOptions.show();
    }

    private void initTypelist() {
        typeList.add("事假");
        typeList.add("病假");
        typeList.add("婚假");
        typeList.add("产假");
        typeList.add("陪护假");
        typeList.add("哺乳假");
        typeList.add("丧假");
        typeList.add("公出");
    }

    private void initTimePicker(final boolean isStart) {
        // The picker opens at the current moment and allows dates from the 1st of the month six
        // months back to day 31 of the month six months ahead. Calendar normalizes out-of-range
        // months, so in February (MONTH 1) the start becomes August 1 of the previous year.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) - 6, 1);
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 6, 31);

        // Year, month, day, hour and minute columns are shown and seconds are hidden, matching the
        // minute precision of getYMDTime.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // isStart is captured when the picker is built, so each picker writes only into
                // the field that opened it.
                if (isStart) {
                    tv_start_time_content.setText(getYMDTime(date));
                } else {
                    tv_end_time_content.setText(getYMDTime(date));
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0xFFFFFF)
                .setDecorView(null)
                .build();
        pvTime.show();
    }

    private String getYMDTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter is built on each call with the default locale and time zone; the output
        // is a four-digit year, two-digit month and day, then 24-hour hour and minute.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
}
