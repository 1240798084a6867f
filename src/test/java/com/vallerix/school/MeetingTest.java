/*
 * Walks the meeting-room screens as teacher, starting from the eighth home-grid item. From the
 * bookings list it goes to the room list, a room's week view, and the booking form with its
 * department and participant pickers. It then checks the lists after a pull-down reload and the
 * rows stored in PortalData. The helpers share one pattern: a click, then next for the started
 * activity, or a wait for list rows, a dialog or a toast. Each test builds on the seeded bookings,
 * newest first, and several assert the row counts and positions that follow from them.
 */
package com.vallerix.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.vallerix.portal.PortalData;
import com.vallerix.school.module.home.act.metting.AddMettingAct;
import com.vallerix.school.module.home.act.metting.EditMettingAct;
import com.vallerix.school.module.home.act.metting.MettingDetailAct;
import com.vallerix.school.module.home.act.metting.MettingRommDetailAct;
import com.vallerix.school.module.home.act.metting.MettingRoomAct;
import com.vallerix.school.module.home.act.metting.MyMettingAct;
import com.vallerix.school.module.home.act.metting.SchoolPersonAct;
import com.vallerix.school.module.home.act.metting.SeleceGroupAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * Meeting rooms. The rooms, a room's week, booking with the department and participant
 * pickers; my bookings, their detail, edit, submit and delete. teacher's seed bookings, newest
 * first: 值周工作交流会 (审核退回), 科技节方案讨论 (审核通过), 教师节表彰筹备会 (未提交), ...
 */
public class MeetingTest extends PortalHarness {
    /**
     * Computed once when the class loads. with(DayOfWeek.SUNDAY) stays in the ISO week running
     * Monday to Sunday, so on a Wednesday it gives the Sunday four days later, and on a Sunday it
     * gives that same day.
     */
    private static final LocalDate SUNDAY = LocalDate.now().with(DayOfWeek.SUNDAY);

    /** Starts the app as teacher and taps 会议室申请 on the home grid; returns my bookings, loaded. */
    private static Activity openMyBookings() {
        loginAs("teacher");
        Activity main = startApp();
        GridView grid = main.findViewById(R.id.gridView_column);
        // The grid fills asynchronously, so the wait holds until all eight items exist before item
        // 7 is checked and clicked.
        await("the home grid", () -> grid.getChildCount() == 8);
        assertEquals(Collections.singletonList("会议室申请"), visibleTexts(grid.getChildAt(7)));
        // The view, the position and the id all refer to item 7.
        grid.performItemClick(grid.getChildAt(7), 7, 7);
        Activity list = next(main);
        assertEquals(MyMettingAct.class, list.getClass());
        // Called only for its wait, so the returned list is loaded before a test reads it.
        rows(list);
        return list;
    }

    /** The texts of each row on screen, once the list has rows. */
    private static List<List<String>> rows(Activity a) {
        ListView lv = a.findViewById(R.id.lv_content);
        // Needs both a non-empty adapter and created child views, since the texts come from child
        // views. The result covers only rows that have views, which is why adapter counts are
        // asserted separately.
        await("rows", () -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0 && lv.getChildCount() > 0);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            rows.add(visibleTexts(lv.getChildAt(i)));
        }
        return rows;
    }

    /** Pulls my bookings down to reload them; returns the first row's texts once the answer is in. */
    private static List<String> refreshedFirstRow(Activity list) {
        // The reload is detected by a dialog newer than this one that is no longer showing.
        // Comparing against the dialog captured here keeps an older dialog that is already closed
        // from ending the wait early.
        Dialog before = ShadowDialog.getLatestDialog();
        ((BGARefreshLayout) list.findViewById(R.id.mRefreshLayout)).beginRefreshing();
        await("the reload", () -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
        return rows(list).get(0);
    }

    private static Activity tap(Activity list, int position) {
        ListView lv = list.findViewById(R.id.lv_content);
        // Uses the position as the item id as well, matching how the other item clicks here are
        // made.
        lv.performItemClick(lv.getChildAt(position), position, position);
        return next(list);
    }

    private static Activity titleButton(Activity a) {
        a.findViewById(R.id.public_title_right).performClick();
        return next(a);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void dialogButton(String message, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Fails if the latest alert dialog is not the one with the expected message, so a button
        // is never pressed on the wrong dialog.
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains(message));
        dialog.getButton(button).performClick();
        // Idling the main looper lets work posted by the button's click handler run before the
        // caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the time picker of the field and chooses that day and time. */
    private static void pickTime(Activity form, int field, LocalDate day, int hour, int minute) {
        form.findViewById(field).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        View v = picker.getWindow().getDecorView();
        // The values line up index by index with tags. getMonthValue is 1 to 12, the range the
        // month picker is set in.
        int[] values = {day.getYear(), day.getMonthValue(), day.getDayOfMonth(), hour, minute};
        String[] tags = {"year", "month", "day", "hour", "minute"};
        for (int i = 0; i < tags.length; i++) {
            ((NumberPicker) v.findViewWithTag(tags[i])).setValue(values[i]);
        }
        // The positive button applies the picker values to the field; the idle then lets posted
        // updates reach the field's text.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From my bookings: the title button's room list, the first room (第一会议室) and its title button's form. */
    private static Activity[] openFormOfFirstRoom(Activity list) {
        // Each step asserts the activity class before going on, so a wrong screen fails at the
        // step where it happens.
        Activity rooms = titleButton(list);
        assertEquals(MettingRoomAct.class, rooms.getClass());
        rows(rooms);
        Activity room = tap(rooms, 0);
        assertEquals(MettingRommDetailAct.class, room.getClass());
        Activity form = titleButton(room);
        assertEquals(AddMettingAct.class, form.getClass());
        assertEquals("第一会议室", text(form, R.id.tv_type_title));
        return new Activity[]{rooms, room, form};
    }

    /** Waits for a room's seven day columns; returns the bookings shown in each. */
    private static List<List<String>> week(Activity room) {
        // Column 1 to column 7, where the seventh is checked against SUNDAY, so index 6 of the
        // result is Sunday.
        int[] days = {R.id.lv_day1, R.id.lv_day2, R.id.lv_day3, R.id.lv_day4, R.id.lv_day5, R.id.lv_day6, R.id.lv_day7};
        List<List<String>> week = new ArrayList<>();
        for (int id : days) {
            ListView day = room.findViewById(id);
            await("the day's bookings", () -> day.getChildCount() >= 8);
            // visibleTexts of a column with no bookings gives an empty list, which the booking
            // test uses for a free day.
            week.add(visibleTexts(day));
        }
        return week;
    }

    @Test
    public void bookingARoomWithDepartmentAndTwoParticipantsShowsInMyBookingsAndInTheRoomsWeek() {
        Activity list = openMyBookings();
        // Checks the adapter, not the views on screen, so the full first page of 30 bookings is
        // counted.
        assertEquals(30, ((ListView) list.findViewById(R.id.lv_content)).getAdapter().getCount());
        Activity[] opened = openFormOfFirstRoom(list);
        Activity rooms = opened[0];
        Activity room = opened[1];
        Activity form = opened[2];
        assertEquals(30, ((ListView) rooms.findViewById(R.id.lv_content)).getAdapter().getCount());
        assertEquals(Arrays.asList("第一会议室", "20人", "行政楼301"), Arrays.asList(text(room, R.id.tv_title), text(room, R.id.tv_capacity), text(room, R.id.tv_place)));
        await("the room's picture", () -> ((ImageView) room.findViewById(R.id.iv_room)).getDrawable() != null);
        // LocalDate.toString() is yyyy-MM-dd, so substring(8) keeps the two-digit day of the
        // month; for the 14th it gives "14".
        assertEquals(SUNDAY.toString().substring(8), text(room, R.id.tv_day_7));
        List<List<String>> week = week(room);
        assertEquals(Collections.singletonList("已申请14:00-15:30"), week.get(0));
        assertEquals(Arrays.asList("已申请08:30-10:00", "已申请15:50-17:00"), week.get(1));
        // Sunday starts free, so the later check of the same column proves the new booking was
        // placed there.
        assertEquals(Collections.emptyList(), week.get(6));

        ((EditText) form.findViewById(R.id.et_metting_name)).setText("周末读书分享会");
        pickTime(form, R.id.tv_start_time, SUNDAY, 19, 0);
        pickTime(form, R.id.tv_end_time, SUNDAY, 20, 30);
        // The start field shows the date as yyyy-MM-dd, a space, then the time.
        assertEquals(SUNDAY + " 19:00", text(form, R.id.tv_start_time));

        form.findViewById(R.id.tv_group).performClick();
        Activity groups = next(form);
        assertEquals(SeleceGroupAct.class, groups.getClass());
        List<List<String>> depts = rows(groups);
        assertEquals(Arrays.asList("学校"), depts.get(0));
        assertEquals(Arrays.asList("教务处"), depts.get(2));
        ((ListView) groups.findViewById(R.id.lv_content)).getChildAt(2).performClick();
        assertEquals("完成（1）", text(groups, R.id.tv_public_title_right));
        groups.findViewById(R.id.public_title_right).performClick();
        // The title button ends the picker, and the chosen department appears on the form.
        assertTrue(groups.isFinishing());
        assertEquals("教务处", text(form, R.id.tv_group));

        form.findViewById(R.id.tv_school_person).performClick();
        Activity people = next(form);
        assertEquals(SchoolPersonAct.class, people.getClass());
        ListView staff = people.findViewById(R.id.lv_content);
        List<String> names = new ArrayList<>();
        for (List<String> row : rows(people)) {
            names.add(row.get(0));
        }
        // 刘芳 (离职) and 吴敏 (退休) are left out; 周杰 has no status and stays
        assertEquals(Arrays.asList("王建国", "李明", "张伟", "陈静", "赵强", "孙丽", "周杰"), names);
        // Selects the third to fifth staff rows, then taps the fifth again. The second tap
        // deselects it, so the count goes from 3 to 2 and the form lists the two remaining names.
        staff.getChildAt(2).performClick();
        staff.getChildAt(3).performClick();
        staff.getChildAt(4).performClick();
        assertEquals("完成（3）", text(people, R.id.tv_public_title_right));
        staff.getChildAt(4).performClick();
        assertEquals("完成（2）", text(people, R.id.tv_public_title_right));
        people.findViewById(R.id.public_title_right).performClick();
        assertEquals("张伟，陈静", text(form, R.id.tv_school_person));

        ((EditText) form.findViewById(R.id.et_out_school_person)).setText("市图书馆馆员");
        ((EditText) form.findViewById(R.id.et_content)).setText("需要投影仪");
        form.findViewById(R.id.public_title_right).performClick();
        // Saving is asynchronous, so the wait is on the form finishing, after which the success
        // toast is read.
        await("the save", form::isFinishing);
        assertEquals("申请成功请提交", toast());

        // The room list is still open, so tapping its first row starts a new week view that loads
        // the room's bookings again.
        Activity roomAgain = tap(rooms, 0);
        assertEquals(Collections.singletonList("已申请19:00-20:30"), week(roomAgain).get(6));

        // The list is ordered newest first, so after the reload the new booking is row 0 with
        // status 未提交.
        List<String> first = refreshedFirstRow(list);
        assertEquals(Arrays.asList("周末读书分享会", "未提交", "会议室：", "第一会议室", "时间：",
                SUNDAY + " 19:00 至 " + SUNDAY + " 20:30"), first);
        Activity detail = tap(list, 0);
        await("the detail", () -> !text(detail, R.id.tv_status).isEmpty());
        // The detail screen joins participants with two spaces after each name, while the form
        // joins them with a full-width comma.
        assertEquals(Arrays.asList("未提交", "第一会议室", "行政楼301", "教务处", "张伟  陈静  ", "市图书馆馆员", "需要投影仪"),
                Arrays.asList(text(detail, R.id.tv_status), text(detail, R.id.tv_theme), text(detail, R.id.tv_place),
                        text(detail, R.id.tv_type), text(detail, R.id.tv_school_person),
                        text(detail, R.id.tv_out_school_person), text(detail, R.id.tv_use_require)));
    }

    @Test
    public void editingKeepsTheMeetingsNameAndSavesTheChangesAsNotSubmitted() {
        Activity list = openMyBookings();
        // The newest seed booking, which was sent back by review.
        assertEquals(Arrays.asList("值周工作交流会", "审核退回"), rows(list).get(0).subList(0, 2));
        Activity detail = tap(list, 0);
        await("the detail", () -> !text(detail, R.id.tv_status).isEmpty());
        assertEquals("编辑", text(detail, R.id.tv_public_title_right));
        Activity edit = titleButton(detail);
        assertEquals(EditMettingAct.class, edit.getClass());
        // The edit screen loads the stored booking asynchronously, so it waits for the name field
        // before checking the prefilled values.
        await("the stored booking", () -> !text(edit, R.id.et_metting_name).isEmpty());
        assertEquals("值周工作交流会", text(edit, R.id.et_metting_name));
        assertEquals("陈静", text(edit, R.id.tv_school_person));

        ((EditText) edit.findViewById(R.id.et_content)).setText("改到三楼，需要茶水");
        edit.findViewById(R.id.public_title_right).performClick();
        await("the save", edit::isFinishing);
        assertEquals("保存成功", toast());

        // After the save the returned booking goes back to 未提交, and its room is unchanged.
        assertEquals(Arrays.asList("值周工作交流会", "未提交", "会议室：", "学术报告厅"), refreshedFirstRow(list).subList(0, 4));
        Activity again = tap(list, 0);
        await("the detail", () -> !text(again, R.id.tv_use_require).isEmpty());
        assertEquals("改到三楼，需要茶水", text(again, R.id.tv_use_require));
        assertEquals("陈静  ", text(again, R.id.tv_school_person));
    }

    @Test
    public void submittingMakesTheBookingPendingAndLocksIt() {
        Activity list = openMyBookings();
        // The third row is the seed booking that has not been submitted yet.
        assertEquals(Arrays.asList("教师节表彰筹备会", "未提交"), rows(list).get(2).subList(0, 2));
        Activity detail = tap(list, 2);
        await("the detail", () -> !text(detail, R.id.tv_status).isEmpty());
        detail.findViewById(R.id.tv_ok).performClick();
        dialogButton("确定要提交本次申请？", DialogInterface.BUTTON_POSITIVE);
        // Submission is confirmed through the dialog, then the wait is on the success toast.
        await("the submit", () -> "提交成功".equals(toast()));

        // Called only to reload the list; the third row is read afterwards.
        refreshedFirstRow(list);
        assertEquals(Arrays.asList("教师节表彰筹备会", "审核中"), rows(list).get(2).subList(0, 2));
        Activity again = tap(list, 2);
        await("the detail", () -> !text(again, R.id.tv_status).isEmpty());
        assertEquals("审核中", text(again, R.id.tv_status));
        // With the title button gone, a pending booking can no longer be edited from its detail.
        assertEquals(View.GONE, again.findViewById(R.id.public_title_right).getVisibility());
        // the approver now has it waiting
        assertEquals(1, PortalData.filter("auditItems", row -> "meetingBookings".equals(PortalData.str(row, "table"))
                && "admin".equals(PortalData.str(row, "approver"))
                && "1".equals(PortalData.str(row, "shzt")) && "32".equals(PortalData.str(row, "ywsjid"))).size());
    }

    @Test
    public void deletingAsksFirstThenRemovesTheBookingFromMyBookings() {
        Activity list = openMyBookings();
        Activity detail = tap(list, 0);
        await("the detail", () -> !text(detail, R.id.tv_status).isEmpty());
        detail.findViewById(R.id.tv_del).performClick();
        // The negative button cancels: the detail stays open and the booking is still stored.
        dialogButton("确定要删除本次申请？", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(detail.isFinishing());
        assertNotNull(PortalData.find("meetingBookings", "hymc", "值周工作交流会"));

        detail.findViewById(R.id.tv_del).performClick();
        dialogButton("确定要删除本次申请？", DialogInterface.BUTTON_POSITIVE);
        await("the delete", detail::isFinishing);
        assertEquals("删除成功", toast());

        // Once the newest booking is removed, the next seed booking moves to the top.
        assertEquals("科技节方案讨论", refreshedFirstRow(list).get(0));
        BGARefreshLayout refresh = list.findViewById(R.id.mRefreshLayout);
        ListView lv = list.findViewById(R.id.lv_content);
        refresh.beginLoadingMore();
        // Loading more appends the next page, and the wait needs 33 rows in total and the
        // loading-more state to have ended.
        await("the second page", () -> lv.getAdapter().getCount() == 33 && !refresh.isLoadingMore());
    }

    @Test
    public void aFormWithoutNameIsRefusedAndTheServerRefusesAnEndBeforeTheStart() {
        Activity list = openMyBookings();
        Activity form = openFormOfFirstRoom(list)[2];
        LocalDate today = LocalDate.now();
        pickTime(form, R.id.tv_start_time, today, 10, 0);
        // The end, 09:00, is an hour before the start, 10:00, on the same day, which only the
        // portal checks.
        pickTime(form, R.id.tv_end_time, today, 9, 0);
        form.findViewById(R.id.tv_school_person).performClick();
        Activity people = next(form);
        rows(people);
        ((ListView) people.findViewById(R.id.lv_content)).getChildAt(2).performClick();
        people.findViewById(R.id.public_title_right).performClick();
        ((EditText) form.findViewById(R.id.et_out_school_person)).setText("无");
        ((EditText) form.findViewById(R.id.et_content)).setText("无");
        // The stored count before either save attempt; it must be unchanged at the end.
        int stored = PortalData.table("meetingBookings").size();

        form.findViewById(R.id.public_title_right).performClick();
        // Read with no wait, so the empty-name check runs inside the click before any request is
        // made.
        assertEquals("请填写完整", toast());

        ((EditText) form.findViewById(R.id.et_metting_name)).setText("教研组长例会");
        form.findViewById(R.id.public_title_right).performClick();
        // With a name filled in, the form goes to the portal, and the refusal arrives
        // asynchronously.
        await("the portal's answer", () -> "结束时间必须晚于开始时间".equals(toast()));
        assertFalse(form.isFinishing());
        // An unchanged row count shows the refused booking was not stored, and the form stays open
        // for correction.
        assertEquals(stored, PortalData.table("meetingBookings").size());
    }
}
