/*
 * Screen for editing a class log: it reads the id extra, titles the bar, enables back and
 * swipe-back, and adds a text-only right button labelled 完成.
 */
package com.vallerix.school.module.home.act.timetable.act;

import com.vallerix.school.base.BaseActivity;

/**
 * 功    能:编辑课堂日志
 */

public class EditClassRoomLogAct extends BaseActivity {
    public static String ID = "id";
    private String id = "";

    @Override
    protected void initViews() {
        id = getIntent().getStringExtra(ID);
        setSwipeBackEnable(true);
        setTitleMiddleText("课堂日志");
        showTitleLeftBtn();
        showTitleRightBtn("完成", 0);
    }

    @Override
    protected int getChildInflateLayout() {
        return 0;
    }
}
