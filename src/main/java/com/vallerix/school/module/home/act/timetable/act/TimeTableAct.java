/*
 * Shows one week's timetable as a grid of eight period rows by seven day columns. initViews reads
 * the current week's dates from TimeUtil, fills the left column with period numbers, labels each
 * day column, and starts one asynchronous timetable request per date through HomeDataTool. Each
 * getDataN method first fills its day list with dataCount blank entries. Its callback then writes
 * course text into the slots covered by each returned entry and passes the list to that column's
 * adapter through initDataN. All eight lists get the same dataCount entries, so their rows line up
 * across the grid.
 */
package com.vallerix.school.module.home.act.timetable.act;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.module.home.adapter.TimeTableAdapter;
import com.vallerix.school.module.home.adapter.TimeTableDateAdapter;
import com.vallerix.school.module.home.factory.HomeDataTool;
import com.vallerix.school.module.home.model.TimeTableBean;
import com.vallerix.school.module.home.model.TimeTableResult;
import com.vallerix.school.net.VolleyCallBack;
import com.vallerix.school.utils.TimeUtil;
import com.vallerix.school.views.ReviewsListView;
import com.vallerix.school.views.annotation.ViewInject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程表
 */
public class TimeTableAct extends BaseActivity {

    /**
     * Month label, set once in initViews from TimeUtil.getDateMonth() followed by the month
     * suffix.
     */
    @ViewInject(R.id.tv_month)
    private TextView tv_month;
    /**
     * Header labels for the seven day columns, in the order of the dates returned by
     * TimeUtil.getWeekDate.
     */
    @ViewInject(R.id.tv_day_1)
    private TextView tv_day_1;
    @ViewInject(R.id.tv_day_2)
    private TextView tv_day_2;
    @ViewInject(R.id.tv_day_3)
    private TextView tv_day_3;
    @ViewInject(R.id.tv_day_4)
    private TextView tv_day_4;
    @ViewInject(R.id.tv_day_5)
    private TextView tv_day_5;
    @ViewInject(R.id.tv_day_6)
    private TextView tv_day_6;
    @ViewInject(R.id.tv_day_7)
    private TextView tv_day_7;

    /**
     * Left column of period numbers, fed from planList through planAdapter.
     */
    @ViewInject(R.id.lv_time)
    private ReviewsListView lv_time;
    /**
     * Day columns; lv_dayN shows dayNList through adapterN, one row per period.
     */
    @ViewInject(R.id.lv_day1)
    private ReviewsListView lv_day1;
    @ViewInject(R.id.lv_day2)
    private ReviewsListView lv_day2;
    @ViewInject(R.id.lv_day3)
    private ReviewsListView lv_day3;
    @ViewInject(R.id.lv_day4)
    private ReviewsListView lv_day4;
    @ViewInject(R.id.lv_day5)
    private ReviewsListView lv_day5;
    @ViewInject(R.id.lv_day6)
    private ReviewsListView lv_day6;
    @ViewInject(R.id.lv_day7)
    private ReviewsListView lv_day7;


    /**
     * Stays null until initTimeListData first runs.
     */
    private TimeTableDateAdapter planAdapter;

    /**
     * Period labels built by initTimeListData, one per row.
     */
    private List<String> planList = new ArrayList<>();
    /**
     * Number of period rows. The left column and every day list are filled with this many entries,
     * so changing it changes the row count of all eight lists together. Result entries whose
     * period range lies past it are dropped.
     */
    private int dataCount = 8;

    /**
     * One list per day column. After its getDataN runs, it holds dataCount entries, where index j
     * stands for period j+1, and the response callback edits these entries in place.
     */
    private List<TimeTableBean> day1List = new ArrayList<>();
    private List<TimeTableBean> day2List = new ArrayList<>();
    private List<TimeTableBean> day3List = new ArrayList<>();
    private List<TimeTableBean> day4List = new ArrayList<>();
    private List<TimeTableBean> day5List = new ArrayList<>();
    private List<TimeTableBean> day6List = new ArrayList<>();
    private List<TimeTableBean> day7List = new ArrayList<>();
    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_time_table;
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        setTitleMiddleText("课程表");
        showTitleLeftBtn();
        tv_month.setText(TimeUtil.getDateMonth()+"月");
        // Stays null if getWeekDate throws ParseException. Each use below then falls back to ""
        // for both the request date and the header label. A non-null result is read at indexes 0
        // to 6, so it must hold at least seven dates.
        List<String> weekDate = null;
        try {
            weekDate = TimeUtil.getWeekDate(TimeUtil.getDateTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }



        // The period column is filled here, synchronously and before any request. The day columns
        // fill later, as each response arrives, in whatever order the requests complete.
        initTimeListData();



        //请求第一天
        getData1(weekDate!=null ? weekDate.get(0):"");
        // The header shows the last two characters of the date string; for example, a string
        // ending in "15" shows "15".
        tv_day_1.setText(weekDate!=null ? weekDate.get(0).substring(weekDate.get(0).length()-2,weekDate.get(0).length()) :"");
        //请求第2天
        getData2(weekDate!=null ? weekDate.get(1):"");
        tv_day_2.setText(weekDate!=null ? weekDate.get(1).substring(weekDate.get(0).length()-2,weekDate.get(1).length()) :"");
        //请求第3天
        getData3(weekDate!=null ? weekDate.get(2):"");
        tv_day_3.setText(weekDate!=null ? weekDate.get(2).substring(weekDate.get(0).length()-2,weekDate.get(2).length()) :"");
        //请求第4天
        getData4(weekDate!=null ? weekDate.get(3):"");
        tv_day_4.setText(weekDate!=null ? weekDate.get(3).substring(weekDate.get(0).length()-2,weekDate.get(3).length()) :"");
        //请求第5天
        getData5(weekDate!=null ? weekDate.get(4):"");
        tv_day_5.setText(weekDate!=null ? weekDate.get(4).substring(weekDate.get(0).length()-2,weekDate.get(4).length()) :"");
        //请求第6天
        getData6(weekDate!=null ? weekDate.get(5):"");
        tv_day_6.setText(weekDate!=null ? weekDate.get(5).substring(weekDate.get(0).length()-2,weekDate.get(5).length()) :"");
        //请求第7天
        getData7(weekDate!=null ? weekDate.get(6):"");
        tv_day_7.setText(weekDate!=null ? weekDate.get(6).substring(weekDate.get(0).length()-2,weekDate.get(6).length()) :"");




        // The right title button opens ClassRoomCalendarAct on each tap.
        showTitleRightBtn("校历", 0);
        public_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TimeTableAct.this,ClassRoomCalendarAct.class);
                startActivity(intent);

            }
        });

    }

    /**
     * Loads the seventh date's timetable into day7List and shows it in lv_day7 on both success and
     * failure. Slots not covered by any returned entry keep their blank title and index 0.
     */
    private void getData7(String date) {
        // The placeholders are added before the request, so the column has dataCount rows even
        // when the request fails. Each call appends another dataCount entries, so a second call
        // would double the rows.
        for (int i = 0; i < dataCount; i++) {
            day7List.add(new TimeTableBean("",0));
        }

        // Asynchronous request for this date. The leading true is passed through unchanged, and
        // the callback below runs once the request completes.
        HomeDataTool.getInstance().getTimeTableData(true, this, date,new VolleyCallBack<TimeTableResult>() {
            @Override
            public void loadSucceed(TimeTableResult result) {
                if(result.isSucc()){

                    // Walks every returned entry against every slot, so the cost is result size
                    // times dataCount.
                    for (int i = 0; i < result.getResultinfo().getResult().size(); i++) {
                        TimeTableResult.ResultinfoBean.ResultBean  resultBean = result.getResultinfo().getResult().get(i);
                        for (int j = 0; j < day7List.size(); j++) {
                            // Slot j is filled when period j+1 lies in the inclusive range from
                            // ksxj to jsxj. Example: ksxj 3 and jsxj 4 fill j=2 and j=3, the third
                            // and fourth rows. A ksxj greater than jsxj, or a range outside 1 to
                            // dataCount, fills nothing. When two entries cover the same period,
                            // the later entry in the result list overwrites the earlier one.
                            if(j+1>=resultBean.getKsxj() && j+1<=resultBean.getJsxj()){
                                TimeTableBean timeTableBean = day7List.get(j);
                                // The title joins kcmc, "@", skbj, a full-width semicolon, then
                                // skdd.
                                timeTableBean.setTitle(resultBean.getKcmc()+"@"+resultBean.getSkbj()+"；"+resultBean.getSkdd()
                                );
                                // Stores the entry's position in the result list, so every period
                                // filled by the same entry gets the same index.
                                timeTableBean.setIndex(i);
                            }
                        }
                    }
                    // Attaches the adapter on first use, or refreshes it, now that the slots hold
                    // the response data.
                    initData7();

                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                // On failure the column still appears, showing only the blank placeholders added
                // before the request.
                initData7();
            }
        });

    }

    /**
     * Same flow as getData7, for the sixth date, using day6List and initData6.
     */
    private void getData6(String date) {
        for (int i = 0; i < dataCount; i++) {
            day6List.add(new TimeTableBean("",0));
        }

        HomeDataTool.getInstance().getTimeTableData(true, this, date,new VolleyCallBack<TimeTableResult>() {
            @Override
            public void loadSucceed(TimeTableResult result) {
                if(result.isSucc()){

                    for (int i = 0; i < result.getResultinfo().getResult().size(); i++) {
                        TimeTableResult.ResultinfoBean.ResultBean  resultBean = result.getResultinfo().getResult().get(i);
                        for (int j = 0; j < day6List.size(); j++) {
                            if(j+1>=resultBean.getKsxj() && j+1<=resultBean.getJsxj()){
                                TimeTableBean timeTableBean = day6List.get(j);
                                timeTableBean.setTitle(resultBean.getKcmc()+"@"+resultBean.getSkbj()+"；"+resultBean.getSkdd()
                                );
                                timeTableBean.setIndex(i);
                            }
                        }
                    }
                    initData6();

                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                initData6();
            }
        });

    }

    /**
     * Same flow as getData7, for the fifth date, using day5List and initData5.
     */
    private void getData5(String date) {
        for (int i = 0; i < dataCount; i++) {
            day5List.add(new TimeTableBean("",0));
        }

        HomeDataTool.getInstance().getTimeTableData(true, this, date,new VolleyCallBack<TimeTableResult>() {
            @Override
            public void loadSucceed(TimeTableResult result) {
                if(result.isSucc()){

                    for (int i = 0; i < result.getResultinfo().getResult().size(); i++) {
                        TimeTableResult.ResultinfoBean.ResultBean  resultBean = result.getResultinfo().getResult().get(i);
                        for (int j = 0; j < day5List.size(); j++) {
                            if(j+1>=resultBean.getKsxj() && j+1<=resultBean.getJsxj()){
                                TimeTableBean timeTableBean = day5List.get(j);
                                timeTableBean.setTitle(resultBean.getKcmc()+"@"+resultBean.getSkbj()+"；"+resultBean.getSkdd()
                                );
                                timeTableBean.setIndex(i);
                            }
                        }
                    }
                    initData5();

                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                initData5();
            }
        });

    }

    /**
     * Same flow as getData7, for the fourth date, using day4List and initData4.
     */
    private void getData4(String date) {
        for (int i = 0; i < dataCount; i++) {
            day4List.add(new TimeTableBean("",0));
        }

        HomeDataTool.getInstance().getTimeTableData(true, this, date,new VolleyCallBack<TimeTableResult>() {
            @Override
            public void loadSucceed(TimeTableResult result) {
                if(result.isSucc()){
                    for (int i = 0; i < result.getResultinfo().getResult().size(); i++) {
                        TimeTableResult.ResultinfoBean.ResultBean  resultBean = result.getResultinfo().getResult().get(i);
                        for (int j = 0; j < day4List.size(); j++) {
                            if(j+1>=resultBean.getKsxj() && j+1<=resultBean.getJsxj()){
                                TimeTableBean timeTableBean = day4List.get(j);
                                timeTableBean.setTitle(resultBean.getKcmc()+"@"+resultBean.getSkbj()+"；"+resultBean.getSkdd()
                                );
                                timeTableBean.setIndex(i);
                            }
                        }
                    }
                    initData4();

                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                initData4();
            }
        });

    }

    /**
     * Same flow as getData7, for the third date, using day3List and initData3.
     */
    private void getData3(String date) {
        for (int i = 0; i < dataCount; i++) {
            day3List.add(new TimeTableBean("",0));
        }
        HomeDataTool.getInstance().getTimeTableData(true, this, date,new VolleyCallBack<TimeTableResult>() {
            @Override
            public void loadSucceed(TimeTableResult result) {
                if(result.isSucc()){
                    for (int i = 0; i < result.getResultinfo().getResult().size(); i++) {
                        TimeTableResult.ResultinfoBean.ResultBean  resultBean = result.getResultinfo().getResult().get(i);
                        for (int j = 0; j < day3List.size(); j++) {
                            if(j+1>=resultBean.getKsxj() && j+1<=resultBean.getJsxj()){
                                TimeTableBean timeTableBean = day3List.get(j);
                                timeTableBean.setTitle(resultBean.getKcmc()+"@"+resultBean.getSkbj()+"；"+resultBean.getSkdd()
                                );
                                timeTableBean.setIndex(i);
                            }
                        }
                    }
                    initData3();

                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                initData3();
            }
        });

    }

    /**
     * Same flow as getData7, for the second date, using day2List and initData2.
     */
    private void getData2(String date) {
        for (int i = 0; i < dataCount; i++) {
            day2List.add(new TimeTableBean("",0));
        }
        HomeDataTool.getInstance().getTimeTableData(true, this, date,new VolleyCallBack<TimeTableResult>() {
            @Override
            public void loadSucceed(TimeTableResult result) {
                if(result.isSucc()){
                    for (int i = 0; i < result.getResultinfo().getResult().size(); i++) {
                        TimeTableResult.ResultinfoBean.ResultBean  resultBean = result.getResultinfo().getResult().get(i);
                        for (int j = 0; j < day2List.size(); j++) {
                            if(j+1>=resultBean.getKsxj() && j+1<=resultBean.getJsxj()){
                                TimeTableBean timeTableBean = day2List.get(j);
                                timeTableBean.setTitle(resultBean.getKcmc()+"@"+resultBean.getSkbj()+"；"+resultBean.getSkdd()
                                );
                                timeTableBean.setIndex(i);
                            }
                        }
                    }
                    initData2();
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                initData2();
            }
        });

    }

    /**
     * Same flow as getData7, for the first date of the week, using day1List and initData1.
     */
    private void getData1(String date) {
        for (int i = 0; i < dataCount; i++) {
            day1List.add(new TimeTableBean("",0));
        }
        HomeDataTool.getInstance().getTimeTableData(true, this, date,new VolleyCallBack<TimeTableResult>() {
            @Override
            public void loadSucceed(TimeTableResult result) {
                if(result.isSucc()){
                    for (int i = 0; i < result.getResultinfo().getResult().size(); i++) {
                        TimeTableResult.ResultinfoBean.ResultBean  resultBean = result.getResultinfo().getResult().get(i);
                        for (int j = 0; j < day1List.size(); j++) {
                            if(j+1>=resultBean.getKsxj() && j+1<=resultBean.getJsxj()){
                                TimeTableBean timeTableBean = day1List.get(j);
                                timeTableBean.setTitle(resultBean.getKcmc()+"@"+resultBean.getSkbj()+"；"+resultBean.getSkdd()
                                );
                                timeTableBean.setIndex(i);
                            }
                        }
                    }
                    initData1();
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                initData1();
            }
        });

    }

    /**
     * Each adapter stays null until its initDataN first runs. The null check creates and attaches
     * it once; later calls only refresh it.
     */
    private TimeTableAdapter adapter1;
    private TimeTableAdapter adapter2;
    private TimeTableAdapter adapter3;
    private TimeTableAdapter adapter4;
    private TimeTableAdapter adapter5;
    private TimeTableAdapter adapter6;
    private TimeTableAdapter adapter7;
    /**
     * Runs from both response branches of getData1, so the column is attached whether the request
     * failed or succeeded with isSucc true.
     */
    private void initData1() {
        if (adapter1 == null) {
            // The third argument differs by column (1, 2, 3, 2, 1, 3, 2 for columns one to seven)
            // and is passed to TimeTableAdapter unchanged.
            adapter1 = new TimeTableAdapter(TimeTableAct.this, day1List, 1);
            lv_day1.setAdapter(adapter1);
        } else {
            // Refreshes the list view after the day list has been changed in place.
            adapter1.notifyDataSetChanged();
        }
    }
    private void initData2() {
        if (adapter2 == null) {
            adapter2 = new TimeTableAdapter(TimeTableAct.this, day2List, 2);
            lv_day2.setAdapter(adapter2);
        } else {
            adapter2.notifyDataSetChanged();
        }
    }
    private void initData3() {
        if (adapter3 == null) {
            adapter3 = new TimeTableAdapter(TimeTableAct.this, day3List, 3);
            lv_day3.setAdapter(adapter3);
        } else {
            adapter3.notifyDataSetChanged();
        }
    }

    /**
     * Same create-once or refresh pattern as initData1, for the fourth column.
     */
    private void initData4() {
        if (adapter4 == null) {
            adapter4 = new TimeTableAdapter(TimeTableAct.this, day4List, 2);
            lv_day4.setAdapter(adapter4);
        } else {
            adapter4.notifyDataSetChanged();
        }
    }

    private void initData5() {
        if (adapter5 == null) {
            adapter5 = new TimeTableAdapter(TimeTableAct.this, day5List, 1);
            lv_day5.setAdapter(adapter5);
        } else {
            adapter5.notifyDataSetChanged();
        }
    }

    private void initData6() {
        if (adapter6 == null) {
            adapter6 = new TimeTableAdapter(TimeTableAct.this, day6List, 3);
            lv_day6.setAdapter(adapter6);
        } else {
            adapter6.notifyDataSetChanged();
        }
    }

    /**
     * Same create-once or refresh pattern as initData1, for the seventh column.
     */
    private void initData7() {
        if (adapter7 == null) {
            adapter7 = new TimeTableAdapter(TimeTableAct.this, day7List, 2);
            lv_day7.setAdapter(adapter7);
        } else {
            adapter7.notifyDataSetChanged();
        }
    }



    /**
     * Time Data
     */
    private void initTimeListData() {
        //TimeTable left -- time
        for (int i = 0; i < dataCount; i++) {
            // Labels are 1-based: i from 0 to 7 gives "1" to "8", matching period j+1 in the day
            // lists. Each call appends another dataCount labels.
            planList.add((i+1)+"");
        }

        // Same create-once or refresh pattern as the day adapters. In initViews this runs once,
        // before any day request starts.
        if (planAdapter == null) {
            planAdapter = new TimeTableDateAdapter(TimeTableAct.this, planList);
            lv_time.setAdapter(planAdapter);

        } else {
            planAdapter.notifyDataSetChanged();
        }
    }
}
