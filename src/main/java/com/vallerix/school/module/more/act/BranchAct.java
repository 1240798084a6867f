/*
 * Shows the branch layout with no views wired, no title set and no data loaded.
 */
package com.vallerix.school.module.more.act;

import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;

public class BranchAct extends BaseActivity {
    @Override
    protected void initViews() {

    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_branch;
    }
}
