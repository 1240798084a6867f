/*
 * Collects a vehicle request (reason, start and end time, passenger count, origin and destination)
 * and sends it through HomeDataTool. initViews wires the title-bar button to submitUseCar and the
 * two time fields to a shared date-time picker that a flag points at one field. It also mirrors
 * the reason text into the heading view. submitUseCar checks the fields in a fixed order and sends
 * only when none is blank; a successful reply closes the screen.
 */
package com.vallerix.school.module.home.act.car;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bigkoo.pickerview.TimePickerView;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.base.BaseResponse;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.PreferenceHelper;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * function:新增用车申请
 */
public class AddUseCarAct extends BaseActivity {

    @ViewInject(R.id.tv_type_title)
    private TextView tv_type_title;

    @ViewInject(R.id.et_type)
    private EditText et_type;
    @ViewInject(R.id.et_start_time)
    private EditText et_start_time;
    @ViewInject(R.id.et_end_time)
    private EditText et_end_time;
    @ViewInject(R.id.et_person_count)
    private EditText et_person_count;
    @ViewInject(R.id.et_end_place)
    private EditText et_end_place;
    @ViewInject(R.id.et_place)
    private EditText et_place;

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        setTitleMiddleText("用车申请");
        showTitleLeftBtn();

        // Text label with no icon (0); its click is this screen's submit action.
        showTitleRightBtn("完成", 0);
        public_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitUseCar();
            }
        });
        // The time fields are filled only through the picker; the boolean tells the shared
        // callback which field receives the choice.
        et_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTimePicker(true);
            }
        });
        et_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTimePicker(false);
            }
        });
        et_type.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed so the heading never shows leading or trailing spaces typed into the
                // reason.
                tv_type_title.setText(et_type.getText().toString().trim());
            }
        });
    }

    private void submitUseCar() {
        // Checks stop at the first blank field, so one tip is shown per tap; whitespace-only input
        // counts as blank.
        if (et_type.getText().toString().trim().isEmpty()) {
            Tips.instance.tipShort("请输入事由");
            return;
        }
        if (et_start_time.getText().toString().trim().isEmpty()) {
            Tips.instance.tipShort("请选择开始时间");
            return;
        }
        if (et_end_time.getText().toString().trim().isEmpty()) {
            Tips.instance.tipShort("请选择结束时间");
            return;
        }
        if (et_person_count.getText().toString().trim().isEmpty()) {
            Tips.instance.tipShort("请填写用车人数");
            return;
        }
        if (et_end_place.getText().toString().trim().isEmpty()) {
            Tips.instance.tipShort("请填写目的地");
            return;
        }
        if (et_place.getText().toString().trim().isEmpty()) {
            Tips.instance.tipShort("请填写出发地");
            return;
        }

        // An empty string goes in the id slot, where the edit screen passes its loaded id. The
        // applicant name comes from preferences with an empty default, and origin is sent before
        // destination.
        HomeDataTool.getInstance().addUseCar(true, this, "",
                et_person_count.getText().toString().trim(),
                PreferenceHelper.getString("name", ""),
                et_type.getText().toString().trim(),
                et_place.getText().toString().trim(),
                et_end_place.getText().toString().trim(),
                et_start_time.getText().toString().trim(),
                et_end_time.getText().toString().trim(), "0", new VolleyCallBack<BaseResponse>() {
                    @Override
                    public void loadSucceed(BaseResponse result) {
                        if (result.isSucc()) {
                            Tips.instance.tipShort("申请成功请提交");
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
    protected int getChildInflateLayout() {
        return R.layout.act_add_use_car;
    }

    private void initTimePicker(final boolean isStart) {
        //控制时间范围
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar is lenient, so a negative month rolls into the previous year: with MONTH 2
        // (March), 2 - 6 = -4 gives September of last year. The current hour and minute are kept,
        // since set(y, m, d) changes only the date fields.
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) - 6, 1);
        // Day 31 also rolls over in shorter months: from March, 2 + 6 = 8 is September, which has
        // 30 days, so the end becomes October 1.
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 6, 31);
        //时间选择器
        TimePickerView timeYMDPickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (isStart) {
                    et_start_time.setText(getYMDTime(date));
                } else {
                    et_end_time.setText(getYMDTime(date));
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)//设置分割线的颜色
                .setContentSize(21)//滚轮文字大小
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setBackgroundId(0xffffff)
                .setDecorView(null)
                .build();
        timeYMDPickerView.show();
    }

    private String getYMDTime(Date date) {
        // Minute precision on a 24-hour clock with no seconds; a new formatter is built on each
        // call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }
}
