/*
 * Timetable tab fragment that inflates its layout, hides the base title's divider line and sets
 * the title; it loads no data.
 */
package com.vallerix.school.module.timetable.fra;

import android.support.v4.app.Fragment;
import android.view.View;

import com.vallerix.school.R;
import com.vallerix.school.base.BaseFragment;

/**
 * 课程表
 */

public class TimeTableFrg extends BaseFragment {
    @Override
    protected int getChildInflateLayout() {
        return R.layout.frg_timetable;
    }

    @Override
    protected void initViews() {
        view_line.setVisibility(View.GONE);
        setTitleMiddleText("课程表");
    }

    /**
     * Returns a new instance on each call.
     */
    public static Fragment getInstance() {
        return new TimeTableFrg();
    }
}
