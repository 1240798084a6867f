/*
 * Edits an existing leave request. The id and status passed in the intent select the record, whose
 * detail is fetched and loaded into the form, and the form is sent back through
 * HomeDataTool.addLive when "完成" (done) is tapped. Leave categories travel to and from the server
 * as codes "1" to "8" and are shown as Chinese labels. getData and showLiveType translate in
 * opposite directions, and both keep the field type holding the code that submitLive sends. The
 * two time fields are filled only from a picker, which writes them as "yyyy-MM-dd HH:mm".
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
import com.vallerix.school.module.home.model.LiveDetailResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EditLiveAct extends BaseActivity {
    /**
     * Intent extra keys. LiveDetailAct fills them with the record id and the record's review
     * status code, unchanged.
     */
    public static String STATUS = "status";
    public static String ID = "id";
    @ViewInject(R.id.et_type) private EditText et_type;
    @ViewInject(R.id.et_start_time) private EditText et_start_time;
    @ViewInject(R.id.et_end_time) private EditText et_end_time;
    @ViewInject(R.id.et_reason) private EditText et_reason;
    @ViewInject(R.id.tv_type_title) private TextView tv_type_title;
    /**
     * Category code sent on submit, expected to be one of "1" to "8"; et_type shows the matching
     * label, not this code.
     */
    private String type = "";
    /**
     * Picker labels in code order "1" to "8". showLiveType maps the choice back by label text, not
     * by index.
     */
    private List<String> typeList = new ArrayList<>();
    private  String status = "";
    private String id = "";

    @Override
    protected void initViews() {
        id = getIntent().getStringExtra(ID);
        status = getIntent().getStringExtra(STATUS);
        setSwipeBackEnable(true);
        setTitleMiddleText("请假申请");
        showTitleLeftBtn();
        // The detail request is started before type is set from status below. A successful load
        // later overwrites type with the record's category code.
        getData(id);
        showTitleRightBtn("完成", 0);
        initTypelist();
        // Until the detail arrives or the user picks a category, type holds the status extra.
        type = status;

        // public_title_right comes from BaseActivity and was given the "完成" label just above.
        public_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitLive();
            }
        });

        et_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLiveType();
            }
        });

        et_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTimePicker(true);
            }
        });

        et_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTimePicker(false);
            }
        });
    }

    private void getData(String id){
        HomeDataTool.getInstance().getLiveDetail(true, this, id, new VolleyCallBack<LiveDetailResult>() {
            @Override
            public void loadSucceed(LiveDetailResult mResult) {
                if(mResult.isSucc()){
                    // This local label shadows the field type, which is why the code is written
                    // into EditLiveAct.this.type further down. For example, code "2" gives the
                    // label "病假" (sick leave) in both label views, while the field keeps the raw
                    // "2".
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
                        // An unknown code leaves the label empty, so et_type stays blank and
                        // submitLive refuses to send, showing the category prompt, even though
                        // type still holds that code.
                        default:
                            break;
                    }
                    // keep the submitted category code in step with the loaded category
                    EditLiveAct.this.type = mResult.getResultinfo().getQjlb();
                    et_type.setText(type);
                    tv_type_title.setText(type);
                    et_type.setText(type);
                    // Times are shown exactly as the server sends them; submitLive later sends
                    // whatever text these fields hold.
                    et_start_time.setText(mResult.getResultinfo().getKssj());
                    et_end_time.setText(mResult.getResultinfo().getJssj());
                    et_reason.setText(mResult.getResultinfo().getQjsy());
                }

            }

            // Transport failures are ignored, and the form keeps whatever it showed before.
            @Override
            public void loadFailed(VolleyError volleyError) {

            }
        });
    }

    /**
     * Checks category, start time, end time and reason in that order, and stops with a prompt at
     * the first field that is blank after trimming. Start and end times are not compared with each
     * other here.
     */
    private void submitLive() {
        if(et_type.getText().toString().trim().isEmpty()){
            Tips.instance.tipShort("请选择请假类别");
            return;
        }
        if(et_start_time.getText().toString().trim().isEmpty()){
            Tips.instance.tipShort("请选择请假开始时间");
            return;
        }
        if(et_end_time.getText().toString().trim().isEmpty()){
            Tips.instance.tipShort("请选择请假结束时间");
            return;
        }
        if(et_reason.getText().toString().trim().isEmpty()){
            Tips.instance.tipShort("请填写请假事由");
            return;
        }

        // Sends the record id, the category code held in type (not the label text), and the
        // trimmed field values; the trailing "0" is passed as is.
        HomeDataTool.getInstance().addLive(true, this, id, type,
                et_start_time.getText().toString().trim(),
                et_end_time.getText().toString().trim(),
                et_reason.getText().toString().trim(),"0",
                new VolleyCallBack<BaseResponse>() {
                    @Override
                    public void loadSucceed(BaseResponse mResult) {
                        if(mResult.isSucc()){
                            Tips.instance.tipShort("提交成功");
                            // Closing returns to LiveDetailAct, whose onResume fetches the detail
                            // again.
                            finish();
                        }else {
                            // When the server refuses, the form stays open with the server's
                            // prompt text.
                            Tips.instance.tipShort(mResult.getPromptinfo());
                        }
                    }

                    // A transport failure shows nothing and keeps the form open.
                    @Override
                    public void loadFailed(VolleyError volleyError) {

                    }
                });

    }

    /**
     * Called once from initViews; a second call would append duplicate labels to the picker.
     */
    private void initTypelist(){
        typeList.add("事假");
        typeList.add("病假");
        typeList.add("婚假");
        typeList.add("产假");
        typeList.add("陪护假");
        typeList.add("哺乳假");
        typeList.add("丧假");
        typeList.add("公出");
    }

    /**
     * Opens a date-time picker for one of the two time fields, with isStart choosing which field
     * receives the result. A new picker is built on each tap, starting at the current time.
     */
    private void initTimePicker(final boolean isStart){
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // selectable range: six months back to six months ahead
        startDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH)-6, 1);
        // Calendar is lenient, so out-of-range fields roll over. From month index 2 (March), minus
        // 6 becomes September of the previous year. Plus 6 gives September, which has no day 31,
        // so the upper bound rolls to the first of October.
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH)+6, 31);
        TimePickerView timeYMDPickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // isStart is final so the anonymous listener can capture it.
                if(isStart){
                    et_start_time.setText(getYMDTime(date));
                }else {
                    et_end_time.setText(getYMDTime(date));
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setBackgroundId(0x00FFFFFF)
                .setDecorView(null)
                .build();
        // Year, month, day, hour and minute columns are shown; seconds are not, so selected times
        // carry no seconds into getYMDTime.
        timeYMDPickerView.show();
    }


    /**
     * Shows the category list, maps the chosen label back to its code in type, and writes the
     * label to both label views. A label matching no case would leave type unchanged; typeList
     * holds only the eight matched labels.
     */
    private void showLiveType() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the index into typeList, the only column given to the picker through
                // setPicker below.
                String liveType = typeList.get(options1);
                switch (liveType){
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
                et_type.setText(liveType);
                tv_type_title.setText(liveType);
            }

        }).setTitleText("请填写请假类别").setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        // The data is attached after build and before show.
        pvOptions.setPicker(typeList);
        pvOptions.show();

    }

    /**
     * A new formatter is made on each call, using the default time zone. Hours are 24-hour and
     * zero-padded, so 9:05 in the evening becomes "21:05".
     */
    private String getYMDTime(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_etid_live;
    }
}
