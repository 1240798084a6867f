/*
 * Drives 我的学员 (MyStudentAct) and its three pager tabs under Robolectric against the portal's seed
 * data. openStudents logs in, taps home-grid item 3 and keeps the started activity in the field
 * act. showTab, tab and detail read act, so openStudents or a direct build of MyStudentAct has to
 * run first. tap clicks a list row by adapter position after idling the main looper; StaffTest and
 * TimetableTest use it too. The tests cover paging and keeping rows across tab switches, the grade
 * to major to class to student drill-down, an empty roll tab for a teacher, and a dorm room's
 * residents by bed.
 */
package com.vallerix.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.vallerix.school.module.home.act.mystudent.MyStudentAct;
import com.vallerix.school.module.home.act.mystudent.MyStudentDetailAct;
import com.vallerix.school.module.home.act.mystudent.StayQueryAct;
import com.vallerix.school.module.home.adapter.StudentAdapter;
import com.vallerix.school.module.home.fragment.MyStudentFrg;
import com.vallerix.school.module.home.fragment.SchoolRollStudentFrg;
import com.vallerix.school.module.home.fragment.StaySchoolStudentFrg;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** 我的学员 (the head teacher's students, 学籍查询, 寄宿查询) and a student's record. */
public class StudentTest extends PortalHarness {
    /**
     * Set by openStudents or by the direct build in withoutTheRoleTheRollTabStaysEmpty; null
     * before either runs.
     */
    private MyStudentAct act;

    /** Starts the app for a seed user and taps 我的学员 on the home grid. */
    private void openStudents(String user) {
        loginAs(user);
        MainActivity main = (MainActivity) startApp();
        tap(main.findViewById(R.id.gridView_column), 3);
        act = (MyStudentAct) next(main);
    }

    static void tap(AbsListView list, int position) {
        // Idles first so the list has run its pending work and laid out its latest rows before the
        // child lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // position minus the first visible position turns an adapter position into the index among
        // laid-out children, so the row must be on screen. On an ExpandableListView the position
        // is a flat position: a group row expands or collapses and a child row is picked.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
    }

    private void showTab(int index) {
        ((ViewGroup) act.findViewById(R.id.indicator_view)).getChildAt(index).performClick();
        // Lets the pager switch and any fragment creation it posted run before the test looks for
        // the tab's view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View tab(Class<? extends Fragment> type) {
        // Returns the first fragment of the class that the manager holds. A fragment the pager has
        // not created fails with the AssertionError below, and a fragment whose view is gone gives
        // null.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not in the pager");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the row's student and waits for the record. */
    private Activity detail(ListView list, int row) {
        tap(list, row);
        Activity detail = next(act);
        assertEquals(MyStudentDetailAct.class, detail.getClass());
        // The record loads after the screen starts, so an empty name means it has not arrived yet.
        await("the record", () -> text(detail, R.id.tv_name).length() > 0);
        return detail;
    }

    @Test
    public void headTeacherPagesThroughTheClassAndOpensRecords() {
        openStudents("teacher");
        ListView mine = tab(MyStudentFrg.class).findViewById(R.id.lv_content_my_student);
        // The first page holds 30 rows.
        await("the first page", () -> mine.getAdapter() != null && mine.getAdapter().getCount() == 30);
        assertEquals(Arrays.asList("陈浩然", "男", "在籍", "学号：", "23010101", "年级：", "2023", "专业：", "计算机应用", "班级：", "23计应1班"),
                visibleTexts(mine.getChildAt(0)));
        BGARefreshLayout refresh = tab(MyStudentFrg.class).findViewById(R.id.mRefreshLayout);
        refresh.beginLoadingMore();
        // Loading more adds 2 rows (30 to 32); the wait also needs loading to have ended, so later
        // reads see a finished list.
        await("the second page", () -> mine.getAdapter().getCount() == 32 && !refresh.isLoadingMore());

        // 寄宿查询 and back: 我的学员 keeps its rows
        showTab(2);
        showTab(0);
        // The view is looked up again after the switch, and 32 rows show that the list was not
        // reset to its first page of 30.
        ListView again = tab(MyStudentFrg.class).findViewById(R.id.lv_content_my_student);
        assertTrue(again.isShown());
        assertEquals(32, again.getAdapter().getCount());

        // Row 0 is a boarding student, so the room fields are filled.
        Activity boarder = detail(again, 0);
        assertEquals("陈浩然", text(boarder, R.id.tv_name));
        assertEquals("310012", text(boarder, R.id.tv_yzbm));
        assertEquals("否", text(boarder, R.id.tv_sfws));
        assertEquals("是", text(boarder, R.id.tv_sfzs));
        assertEquals(Arrays.asList("1号楼", "101", "在住", "01"), Arrays.asList(text(boarder, R.id.tv_ssly),
                text(boarder, R.id.tv_ssh), text(boarder, R.id.tv_zszt), text(boarder, R.id.tv_cph)));

        // Row 2 is a day student: 否 for 住宿 and 未住宿 as status.
        Activity dayStudent = detail(again, 2);
        assertEquals("黄子轩", text(dayStudent, R.id.tv_name));
        assertEquals("310016", text(dayStudent, R.id.tv_yzbm));
        assertEquals("否", text(dayStudent, R.id.tv_sfzs));
        assertEquals("未住宿", text(dayStudent, R.id.tv_zszt));
    }

    @Test
    public void gradeDrillDownSendsTheGradeOfTheTappedMajor() {
        openStudents("admin");
        showTab(1);
        View roll = tab(StaySchoolStudentFrg.class);
        ExpandableListView tree = roll.findViewById(R.id.lv_content);
        await("the grades", () -> tree.getExpandableListAdapter() != null && tree.getExpandableListAdapter().getGroupCount() == 3);
        assertEquals(Arrays.asList("2024届", "2023届", "2022届"), visibleTexts(tree));

        // open 2023, then 2024, then pick 2023's first major
        tap(tree, 1);
        await("2023's majors", () -> tree.getExpandableListAdapter().getChildrenCount(1) == 2);
        tap(tree, 0);
        await("2024's majors", () -> tree.getExpandableListAdapter().getChildrenCount(0) == 2);
        assertEquals(Arrays.asList("2024届", "计算机应用", "机电技术应用", "2023届", "计算机应用", "电子商务", "2022届"), visibleTexts(tree));
        // Group 1, child 0 packs to flat 4: the first grade at 0, its two majors at 1 and 2, the
        // second grade at 3 and its first major at 4. The first grade was expanded last, so this
        // checks that the classes come from the tapped major's own grade.
        tap(tree, tree.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)));

        ListView classes = roll.findViewById(R.id.lv_content_classs);
        // The classes appear in a separate list that becomes shown after the major is tapped.
        await("the classes", () -> classes.isShown() && classes.getAdapter() != null && classes.getAdapter().getCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("23计应1班", "班级代码：", "230101", "23计应2班", "班级代码：", "230102"), visibleTexts(classes));
        tap(classes, 0);
        // Tapping a class reuses the same ListView and swaps its adapter for a StudentAdapter of
        // 20 students, so the adapter type is what shows the swap has happened.
        await("the students", () -> classes.getAdapter() instanceof StudentAdapter);
        assertEquals(20, classes.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("陈浩然", visibleTexts(classes.getChildAt(0)).get(0));

        tap(classes, 1);
        Activity detail = next(act);
        // Row 1 is the second student, and its ID extra is what the detail screen is asked to
        // load.
        assertEquals("S23010102", detail.getIntent().getStringExtra(MyStudentDetailAct.ID));
    }

    @Test
    public void withoutTheRoleTheRollTabStaysEmpty() {
        loginAs("teacher");
        // Builds MyStudentAct directly, without the main screen or the home grid.
        act = Robolectric.buildActivity(MyStudentAct.class).setup().get();
        ListView mine = tab(MyStudentFrg.class).findViewById(R.id.lv_content_my_student);
        // Waiting for the first tab's adapter gives the screen's requests time to answer before
        // the roll tab is checked for having none.
        await("my students", () -> mine.getAdapter() != null);
        assertNull(((ExpandableListView) tab(StaySchoolStudentFrg.class).findViewById(R.id.lv_content)).getExpandableListAdapter());
    }

    @Test
    public void aRoomShowsItsResidentsByBed() {
        openStudents("teacher");
        showTab(2);
        View dorm = tab(SchoolRollStudentFrg.class);
        ExpandableListView tree = dorm.findViewById(R.id.lv_content);
        await("the buildings and their rooms", () -> tree.getExpandableListAdapter() != null
                && tree.getExpandableListAdapter().getChildrenCount(0) == 30 && tree.getExpandableListAdapter().getChildrenCount(2) == 4);
        assertEquals(Arrays.asList("1号楼", "2号楼", "3号楼"), visibleTexts(tree).subList(0, 3));
        // Flat 0 expands the first building, so its rooms become flat 1 onward.
        tap(tree, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("1号楼", "1-101", "1-102"), visibleTexts(tree).subList(0, 3));

        tap(tree, 1);
        Activity room = next(act);
        assertEquals(StayQueryAct.class, room.getClass());
        ListView residents = room.findViewById(R.id.lv_content);
        // Four laid-out rows, one per bed in the room.
        await("the residents", () -> residents.getAdapter() != null && residents.getChildCount() == 4);
        assertEquals("1-101", text(room, R.id.tv_tower));
        assertEquals("1号楼1-101", text(room, R.id.tv_place));
        List<String> beds = Arrays.asList(visibleTexts(residents.getChildAt(0)).get(0), visibleTexts(residents.getChildAt(3)).get(0));
        assertEquals(Arrays.asList("床铺01：", "床铺04："), beds);
        // iv_more unfolds row 0's details, which adds the labelled fields listed below to the
        // row's texts.
        residents.getChildAt(0).findViewById(R.id.iv_more).performClick();
        assertEquals(Arrays.asList("床铺01：", "陈浩然", "姓名：", "陈浩然", "年级：", "2023", "专业：", "计算机应用", "班级：", "23计应1班",
                "学号：", "23010101", "楼宇：", "1号楼", "楼层：", "1", "寝室号：", "101", "床铺号：", "1"), visibleTexts(residents.getChildAt(0)));
    }
}
