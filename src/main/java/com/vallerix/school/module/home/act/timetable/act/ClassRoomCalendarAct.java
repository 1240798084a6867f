/*
 * Shows the current year's months as calendar grids in a list, with the year in the title.
 * setDateList builds one list of day cells per month, padded with blank cells so that day 1 falls
 * in its weekday column. initDataList then hands the nested list to ClassRoomCalendarAdapter for
 * display.
 */
package com.vallerix.school.module.home.act.timetable.act;

import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.module.home.adapter.ClassRoomCalendarAdapter;
import com.vallerix.school.utils.TimeUtil;
import com.vallerix.school.views.ReviewsListView;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能:教室使用日历
 */

public class ClassRoomCalendarAct extends BaseActivity {
    public static String ID = "id";
    private String id = "";//教室id
    /**
     * One inner list per month, in the order that TimeUtil.getMonthsOfYear returns them.
     */
    private List<List<String>> allDateList =new ArrayList<>();

    @ViewInject(R.id.lv_content)
    private ReviewsListView lv_content;
    private ClassRoomCalendarAdapter adapter;

    @Override
    protected void initViews() {
        id = getIntent().getStringExtra(ID);
        setSwipeBackEnable(true);

        String year=TimeUtil.getDateYear();
        setTitleMiddleText(year+"年");
        showTitleLeftBtn();
        //设置当前年的12个月选择
        setDateList();
        initDataList();

    }

    private void setDateList() {
        List<String> mouthsOfYear= TimeUtil.getMonthsOfYear();
        // Reads exactly twelve entries, so getMonthsOfYear must return at least twelve month
        // strings that form a date once "-01" is appended.
        for (int i=0;i<12;i++){
            List<String> dateList =new ArrayList<>();
            int daysOfMonth= TimeUtil.getDaysOfMonth(mouthsOfYear.get(i)+"-01");
            //获取当月第一天周几
            String week =TimeUtil.getWeekOfDate(mouthsOfYear.get(i)+"-01");
            // Adds week - 1 blank cells before day 1. If getWeekOfDate returns "3", two blanks
            // come first and day 1 is the third cell.
            for (int k=0;k<Integer.parseInt(week)-1;k++){
                dateList.add("");
            }
            for (int j=0;j<daysOfMonth;j++){

                // Days are not zero-padded, so day 5 is stored as the month string followed by
                // "-5".
                dateList.add(mouthsOfYear.get(i)+"-"+(j+1));
            }
            allDateList.add(dateList);
        }
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_classroom_calendary;
    }

    /**
     * 初始化日期
     */
    private void initDataList() {
        // The first call creates and attaches the adapter, and later calls only refresh it.
        if (adapter == null) {
            adapter = new ClassRoomCalendarAdapter(this,allDateList);
            lv_content.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
