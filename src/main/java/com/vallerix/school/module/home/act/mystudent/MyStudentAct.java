/*
 * Shows three student list pages in a swipeable ViewPager with a line indicator under the title
 * bar. initViews sets the tab titles and then calls initFragment, which builds the three
 * fragments, hands them to a FragmentPagerAdapter and binds the indicator to the pager. Titles and
 * fragments are matched only by list index.
 */
package com.vallerix.school.module.home.act.mystudent;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.vallerix.school.R;
import com.vallerix.school.base.BaseActivity;
import com.vallerix.school.module.home.fragment.MyStudentFrg;
import com.vallerix.school.module.home.fragment.SchoolRollStudentFrg;
import com.vallerix.school.module.home.fragment.StaySchoolStudentFrg;
import com.vallerix.school.views.ViewPagerLineIndicator;
import com.vallerix.school.views.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:我的学员界面
 */

public class MyStudentAct extends BaseActivity {
    @ViewInject(R.id.indicator_view)
    private ViewPagerLineIndicator indicator_view;
    @ViewInject(R.id.vp_mo_container)
    private ViewPager vp_mo_container;

    /**
     * Tab titles read by getPageTitle: index i titles the fragment at frags index i, so both must
     * keep the same order and a length of three.
     */
    private static String[] mStateNames = new String[3];
    private List<Fragment> frags = new ArrayList<>();

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        setTitleMiddleText("我的学员");
        showTitleLeftBtn();
        mStateNames = new String[]{"我的学员", "学籍查询", "寄宿查询"};
        initFragment();
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_my_student;
    }

    private void initFragment() {
        // Clearing first keeps the list at exactly three fragments if initFragment ever runs
        // again.
        frags.clear();
        MyStudentFrg myStudentFrg = new MyStudentFrg();
        StaySchoolStudentFrg staySchoolStudentFrg = new StaySchoolStudentFrg();
        SchoolRollStudentFrg schoolRollStudentFrg = new SchoolRollStudentFrg();
        frags.add(myStudentFrg);
        frags.add(staySchoolStudentFrg);
        frags.add(schoolRollStudentFrg);
        // The adapter is attached before the indicator is bound, so the indicator is given a pager
        // that already has its pages.
        vp_mo_container.setAdapter(getAdapter(frags));
        indicator_view.setViewPager(vp_mo_container);
    }

    @NonNull
    private FragmentPagerAdapter getAdapter(final List<Fragment> frags) {
        return new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return frags.get(position);
            }

            @Override
            public int getCount() {
                return frags.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mStateNames[position];
            }
        };
    }
}
