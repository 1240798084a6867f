/*
 * Shows the score of one dormitory, named by the ssmc extra, for a chosen date and period of the
 * day. initViews stores the extra, sets the date to today and calls getData, which asks the server
 * for that date's records and shows the first one. The date picker changes the shared time field
 * and queries again. The period picker only searches the cached resultinfo list and sends no
 * request. Both paths update ssWsId, which the detail row passes to ShDetailInfoAct.
 */
package com.vallerix.school.module.more.act;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.more.model.SsInfoResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.PreferenceHelper;
import com.vallerix.school.utils.TimeUtil;
import com.vallerix.school.utils.Tips;
import com.vallerix.school.views.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ShInfoAct extends BaseActivity {

    @ViewInject(R.id.rl_detail)
    private RelativeLayout rl_detail;
    @ViewInject(R.id.tv_date)
    private TextView tv_date;
    @ViewInject(R.id.tv_time)
    private TextView tv_time;
    @ViewInject(R.id.tv_jtpf)
    private TextView tv_jtpf;
    @ViewInject(R.id.rl_date)
    private RelativeLayout rl_date;
    @ViewInject(R.id.rl_time)
    private RelativeLayout rl_time;

    /**
     * Stays empty until a record of the chosen date loads, so opening the detail screen before then
     * sends an empty ID.
     */
    private String ssWsId = "";//当前记录ID
    private String time = "";
    private String ssmc = "";

    /**
     * Intent extra key under which callers such as SsListAct put the dormitory name that initViews
     * reads.
     */
    public static String SSMC = "ssmc";
    /**
     * Period labels offered by the period picker, filled once by initTypelist; a label must equal
     * an sjd value from the server for a match to be found.
     */
    private List<String> typeList = new ArrayList<>();
    /**
     * Holds the chosen date's non-empty result list, which the period picker searches instead of
     * querying again. It is null until a non-empty response for that date.
     */
    private List<SsInfoResult.ResultinfoBean> resultinfo;

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        showTitleLeftBtn();
        setTitleMiddleText("宿舍评分");
        ssmc = getIntent().getStringExtra(SSMC);
        // The first query uses whatever TimeUtil.getDateTime returns; later queries use the
        // yyyy-MM-dd text from the date picker.
        time = TimeUtil.getDateTime();
        // initTypelist runs once here; a second call would append the three labels again.
        initTypelist();
        getData();

        rl_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShInfoAct.this, ShDetailInfoAct.class);
                intent.putExtra(ShDetailInfoAct.ID, ssWsId);
                startActivity(intent);
            }
        });
        rl_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTimePicker();
            }
        });
        rl_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimeType();
            }
        });
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_ss_info;
    }

    private void getData() {
        // The previous date's record goes first, so no answer for the new date leaves it shown.
        resultinfo = null;
        ssWsId = "";
        tv_time.setText("");
        tv_jtpf.setText("");
        // The request is keyed by the stgh preference (empty text if it was never stored), the
        // dormitory name and the date held in time.
        HomeDataTool.getInstance().getSsWs(true, this, PreferenceHelper.getString("stgh", ""), ssmc, time, new VolleyCallBack<SsInfoResult>() {
            @Override
            public void loadSucceed(SsInfoResult result) {
                if (result.isSucc()) {
                    // A successful but empty response leaves the period and score empty.
                    if (result.getResultinfo().size() > 0) {
                        resultinfo = result.getResultinfo();
                        // The first record is shown by default; the other periods of the same day
                        // stay in resultinfo for the period picker.
                        SsInfoResult.ResultinfoBean resultinfoBean = result.getResultinfo().get(0);
                        tv_date.setText(resultinfoBean.getJcrq());
                        tv_time.setText(resultinfoBean.getSjd());
                        ssWsId = result.getResultinfo().get(0).getId();
                        tv_jtpf.setText(resultinfoBean.getDfhj());
                    }
                } else {
                    // On failure the period and score stay cleared; the date label is kept.
                    tv_time.setText("");
                    tv_jtpf.setText("");
                    Tips.instance.tipShort(result.getPromptinfo());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    /**
     * 选择日期
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar is lenient, so a month index below zero rolls back into earlier years: month
        // index 5 minus 50 gives -45, which becomes month index 3 four years earlier, and the
        // range starts on that month's first day.
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) - 50, 1);
        // Day 31 in a shorter month rolls over into the next month, so the range ends at or just
        // after the current month's last day.
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), 31);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked date replaces the shared time field before getData reads it.
                time = getYMDTime(date);
                getData();
                // The label shows the picked date; a successful non-empty load sets it to the
                // record's jcrq instead.
                tv_date.setText(getYMDTime(date));
            }
        })
            .setType(new boolean[]{true, true, true, false, false, false})
            .setLabel("年", "月", "日", "", "", "")
            .isCenterLabel(false)
            .setDividerColor(Color.DKGRAY)
            .setContentSize(21)//字号
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
            .setDecorView(null)
            .build();
        pvTime.show();
    }

    private String getYMDTime(Date date) {
        // Formats the date as a four-digit year, month and day joined by hyphens, the same text
        // used for the query and the label.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    private void showTimeType() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String time = typeList.get(options1);
                // The local time above holds the chosen period label and hides the date field of
                // the same name, which this callback leaves unchanged.
                boolean ishadData = false;
                if (resultinfo != null) {
                    for (int i = 0; i < resultinfo.size(); i++) {
                        // The loop does not stop at a match, so if two records share a period the
                        // last one is shown.
                        if (time.equals(resultinfo.get(i).getSjd())) {
                            tv_date.setText(resultinfo.get(i).getJcrq());
                            tv_time.setText(resultinfo.get(i).getSjd());
                            ssWsId = resultinfo.get(i).getId();
                            tv_jtpf.setText(resultinfo.get(i).getDfhj());
                            ishadData = true;
                        }
                    }
                    // Rows already shown stay as they are when no record has the chosen period.
                    if (!ishadData) {
                        Tips.instance.tipShort("当天" + time + "未查到数据，请核实");
                    }
                } else {
                    // resultinfo is null when the date has had no non-empty successful response,
                    // so the same tip is shown.
                    Tips.instance.tipShort("当天" + time + "未查到数据，请核实");
                }
            }
        })
            .setTitleText("请选择时间段")
            .setDividerColor(Color.BLACK)
            .setTextColorCenter(Color.BLACK)
            .setContentTextSize(20)
            .setOutSideCancelable(false)
            .build();
        pvOptions.setPicker(typeList);
        pvOptions.show();
    }

    private void initTypelist() {
        typeList.add("上午");
        typeList.add("中午");
        typeList.add("下午");
    }
}
