/*
 * Reopens an existing vehicle request by id, fills the form from the server's detail record, and
 * sends the edited values back through the addUseCar call that the new-request screen also uses.
 * initViews reads the id and status extras, starts the detail fetch, then wires the submit button,
 * the time pickers and the heading mirror. Validation and sending match the new-request screen,
 * except that the stored id is passed in place of an empty string.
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
import com.vallerix.school.module.home.model.UseCarDetailResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.PreferenceHelper;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * function:编辑用车申请
 */
public class EditUseCarAct extends BaseActivity {
    /**
     * Intent-extra keys that initViews reads the status and id from.
     */
    public static String STATUS = "status";
    public static String ID = "id";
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
    /**
     * The empty defaults are overwritten in initViews; getStringExtra returns null when the caller
     * omitted a key, so either field can end up null.
     */
    private String status = "";
    private String id = "";

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_edit_use_car;
    }

    @Override
    protected void initViews() {
        id = getIntent().getStringExtra(ID);
        status = getIntent().getStringExtra(STATUS);
        setSwipeBackEnable(true);
        setTitleMiddleText("用车申请");
        showTitleLeftBtn();

        // The fetch starts before the listeners are attached, and its reply arrives through a
        // callback.
        getData(id);

        showTitleRightBtn("完成", 0);
        public_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitUseCar();
            }
        });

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
                tv_type_title.setText(et_type.getText().toString().trim());
            }
        });
    }

    /**
     * Requests the detail for id and copies its values into the six input fields; on an
     * unsuccessful reply or a network failure the fields stay as laid out and no tip is shown.
     */
    private void getData(String id) {
        //获取用车申请详情
        HomeDataTool.getInstance().getUseCarDetail(true, this, id, new VolleyCallBack<UseCarDetailResult>() {
            @Override
            public void loadSucceed(UseCarDetailResult result) {
                if (result.isSucc()) {
                    if (result.isSucc()) {
                        et_end_place.setText(result.getResultinfo().getMddd());
                        et_place.setText(result.getResultinfo().getCcdd());
                        et_start_time.setText(result.getResultinfo().getKssj());
                        et_end_time.setText(result.getResultinfo().getJssj());
                        et_person_count.setText(result.getResultinfo().getRs());
                        // Once the watcher below is registered, setting this text also fires it,
                        // so the heading shows the loaded reason without a separate call.
                        et_type.setText(result.getResultinfo().getSy());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    /**
     * Same first-blank-wins checks as the new-request form; whitespace-only fields count as blank
     * and nothing is sent.
     */
    private void submitUseCar() {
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

        // Passes the id received at launch in the first slot, which is null if that extra was
        // missing. The other arguments follow the same order as the new-request screen, with the
        // name taken from preferences.
        HomeDataTool.getInstance().addUseCar(true, this, id,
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
                            Tips.instance.tipShort("申请成功");
                            finish();
                        } else {
                            Tips.instance.tipShort(result.getPromptinfo());
                        }
                    }

                    // Failure is silent and keeps the entered values on screen.
                    @Override
                    public void loadFailed(VolleyError error) {

                    }
                });
    }

    private void initTimePicker(final boolean isStart) {
        //控制时间范围
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Lenient Calendar: six months back from January (MONTH 0) gives -6, which is July of the
        // previous year, day 1, with the current time of day kept.
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) - 6, 1);
        // From January, 0 + 6 = 6 is July, which has 31 days, so the end is July 31; in a 30-day
        // month day 31 rolls to the next month's first.
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 6, 31);
        //时间选择器
        TimePickerView timeYMDPickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // One listener serves both fields; isStart is final so the anonymous class can
                // read it.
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
        // Minute precision, 24-hour hours, no seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }
}
