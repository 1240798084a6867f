/*
 * Declares an activity whose initViews does nothing and whose layout id is 0.
 */
package com.vallerix.school.module.more.act;

import com.vallerix.school.base.BaseActivity;

public class TecherListAct extends BaseActivity {

    @Override
    protected void initViews() {

    }

    @Override
    protected int getChildInflateLayout() {
        return 0;
    }
}
