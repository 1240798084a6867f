/*
 * Screen for viewing a class log: it reads the id extra, titles the bar and enables the back
 * button and swipe-back, with no child layout.
 */
package com.vallerix.school.module.home.act.timetable.act;

import com.vallerix.school.base.BaseActivity;

/**
 * 功    能:查看课堂日志
 */

public class ClassRoomLogAct extends BaseActivity {
    public static String ID = "id";
    private String id = "";

    @Override
    protected void initViews() {
        id = getIntent().getStringExtra(ID);
        setSwipeBackEnable(true);
        setTitleMiddleText("课堂日志");
        showTitleLeftBtn();
    }

    @Override
    protected int getChildInflateLayout() {
        return 0;
    }
}
