/*
 * Robolectric tests for leave requests (请假) and car applications (用车). They cover create, list,
 * detail, submit, edit and delete, plus paging, the forms' own checks, and a refusal from the
 * portal. Unlike screens started by the system, each next screen is built by `open` from the
 * intent the previous activity started. `open` then calls `settle`, which waits until every
 * loading dialog has closed. `back` pauses and resumes a lower screen after the one above
 * finishes, then settles again before rows are read. Assertions check both the rows on screen and
 * the `PortalData` tables, since the tests rely on the seeded rows and on ids such as 40 and 39.
 */
package com.vallerix.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.vallerix.portal.PortalData;
import com.vallerix.school.module.home.act.car.AddUseCarAct;
import com.vallerix.school.module.home.act.car.EditUseCarAct;
import com.vallerix.school.module.home.act.car.UseCarAct;
import com.vallerix.school.module.home.act.car.UseCarDetailAct;
import com.vallerix.school.module.home.act.live.AddLiveAct;
import com.vallerix.school.module.home.act.live.EditLiveAct;
import com.vallerix.school.module.home.act.live.LiveDetailAct;
import com.vallerix.school.module.home.act.live.MyLiveAct;
import com.vallerix.school.module.home.model.MyLiveResult;
import com.vallerix.school.module.home.model.UserCarResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** Leave requests (请假) and car-use applications (用车), from the home grid and the 更多 rows. */
public class LeaveCarTest extends PortalHarness {
    /**
     * Set by fromHomeGrid or by a test that starts the app itself.
     */
    private MainActivity main;

    /** The teacher's main screen, then the home grid's entry at position. */
    private ActivityController<? extends Activity> fromHomeGrid(int position) {
        loginAs("teacher");
        main = (MainActivity) startApp();
        GridView grid = main.findViewById(R.id.gridView_column);
        // The grid handles a null view; position 2 is 请假申请 and 6 is 用车申请, in the grid order the
        // home test checks.
        grid.performItemClick(null, position, position);
        return open(main);
    }

    /** Creates and shows the activity that from started, as the system would; waits for its answers. */
    private static ActivityController<? extends Activity> open(Activity from) {
        // peekNextStartedActivity does not consume the intent, so the wait leaves it queued;
        // getNextStartedActivity then takes it, and a later open from the same activity sees the
        // following start.
        ShadowActivity shadow = shadowOf(from);
        await("a new screen", () -> shadow.peekNextStartedActivity() != null);
        Intent intent = shadow.getNextStartedActivity();
        try {
            // The class is loaded by name from the intent; asSubclass throws if it is not an
            // Activity, and a missing class is rethrown as an AssertionError so the test fails.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            // Rows and fields are filled from the portal's answers, so callers can read the screen
            // as soon as this returns.
            settle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Back on a screen after the one above it closed. */
    private static void back(ActivityController<? extends Activity> screen) {
        // Pausing and resuming stands in for returning to the screen; settle then waits for any
        // reload this triggers.
        screen.pause().resume();
        settle();
    }

    /** Waits until every loading dialog is gone, i.e. the portal has answered every request. */
    private static void settle() {
        await("the portal's answers", () -> {
            // getShownDialogs also keeps dialogs shown earlier, so only those still showing count.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Pickers and confirmations are AlertDialogs and are ignored; any other showing
                // dialog is taken as a request still waiting.
                if (d.isShowing() && !(d instanceof AlertDialog)) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The texts of a list's row as shown. */
    private static java.util.List<String> row(Activity list, int position) {
        ListView lv = list.findViewById(R.id.lv_content);
        // Rows are laid out after the data arrives; getChildAt counts laid-out views, which
        // matches the position only while the list sits at its top.
        await("the rows on screen", () -> lv.getChildCount() > position);
        return visibleTexts(lv.getChildAt(position));
    }

    private static ActivityController<? extends Activity> tapRow(Activity list, int position) {
        ListView lv = list.findViewById(R.id.lv_content);
        lv.performItemClick(lv.getChildAt(position), position, position);
        // The tapped row's screen is built by open, so this returns once that screen has loaded.
        return open(list);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly without key events; the car form's title still follows, as the car
     * test checks.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Sets the latest picker's wheels (tag, value, ...) and presses 确定. */
    private static void pick(Object... wheels) {
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Tag/value pairs, as in the dorm test's helper; each value must be an Integer.
        for (int i = 0; i < wheels.length; i += 2) {
            ((NumberPicker) picker.getWindow().getDecorView().findViewWithTag(wheels[i])).setValue((Integer) wheels[i + 1]);
        }
        confirm();
    }

    /** Picks a day and time of this month in the time picker that tapping field opens; the text the form shows. */
    private static String pickTime(Activity form, int field, int day, int hour, int minute) {
        form.findViewById(field).performClick();
        pick("day", day, "hour", hour, "minute", minute);
        Calendar now = Calendar.getInstance();
        // Locale.US keeps ASCII digits; for day 3 at 8:00 the result ends in -03 08:00, with the
        // month zero-padded and 1-based.
        return String.format(Locale.US, "%d-%02d-%02d %02d:%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, day, hour, minute);
    }

    /** Presses 确定 on the latest dialog. */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the button's posted work before the next lookup or assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a detail's button and confirms the dialog that asks. */
    private static void tapAndConfirm(Activity detail, int button, String question) {
        detail.findViewById(button).performClick();
        // Checks the dialog's text first, so a different dialog is never confirmed by mistake.
        assertTrue(visibleTexts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains(question));
        confirm();
    }

    @Test
    public void newLeaveRequestIsListedAsNotSubmittedAndSubmittingPutsItUnderReview() {
        ActivityController<? extends Activity> list = fromHomeGrid(2);
        // Grid position 2 opens the leave list.
        assertEquals(MyLiveAct.class, list.get().getClass());
        list.get().findViewById(R.id.public_title_right).performClick();
        Activity form = open(list.get()).get();
        assertEquals(AddLiveAct.class, form.getClass());
        form.findViewById(R.id.et_type).performClick();
        // Option 1 of the type wheel is 病假.
        pick("options", 1);
        assertEquals("病假", text(form, R.id.tv_type_title));
        String start = pickTime(form, R.id.tv_start_time_content, 3, 8, 0);
        String end = pickTime(form, R.id.tv_end_time_content, 4, 17, 30);
        type(form, R.id.et_reason, "胃炎复诊");
        form.findViewById(R.id.public_title_right).performClick();
        // A successful save finishes the form.
        await("the save", form::isFinishing);
        assertEquals("申请成功请提交", toast());

        back(list);
        // The new request is row 0, shown as not submitted, with its time range joined by 至.
        assertEquals(Arrays.asList("病假", "未提交", "时间：", start + " 至 " + end, "事由：", "胃炎复诊"), row(list.get(), 0));
        ActivityController<? extends Activity> detail = tapRow(list.get(), 0);
        assertEquals(LiveDetailAct.class, detail.get().getClass());
        // The name comes from the logged-in teacher, not from anything typed on the form.
        assertEquals(Arrays.asList("李明", "病假", start, end, "未提交", "胃炎复诊"), Arrays.asList(text(detail.get(), R.id.tv_name),
                text(detail.get(), R.id.tv_type), text(detail.get(), R.id.tv_start_time), text(detail.get(), R.id.tv_end_time),
                text(detail.get(), R.id.tv_status), text(detail.get(), R.id.tv_qjsy)));
        tapAndConfirm(detail.get(), R.id.tv_ok, "确定要提交本次请假申请？");
        await("the submit", detail.get()::isFinishing);
        assertEquals("提交成功", toast());

        back(list);
        // After submission the list shows the request as under review.
        assertEquals("审核中", row(list.get(), 0).get(1));
    }

    @Test
    public void editingALeaveRequestChangesItsReasonAndDeletingRemovesIt() {
        ActivityController<? extends Activity> list = fromHomeGrid(2);
        // Row 0 of the seed is a not-submitted 公出 request, which edit and delete require.
        assertEquals(Arrays.asList("公出", "未提交"), row(list.get(), 0).subList(0, 2));
        ActivityController<? extends Activity> detail = tapRow(list.get(), 0);
        detail.get().findViewById(R.id.public_title_right).performClick();
        Activity edit = open(detail.get()).get();
        assertEquals(EditLiveAct.class, edit.getClass());
        assertEquals("孩子学校家长会", text(edit, R.id.et_reason));
        type(edit, R.id.et_reason, "孩子学校家长会及期末座谈");
        edit.findViewById(R.id.public_title_right).performClick();
        await("the save", edit::isFinishing);

        back(detail);
        // The detail shows the new reason after resuming, and the type is left as it was.
        assertEquals("孩子学校家长会及期末座谈", text(detail.get(), R.id.tv_qjsy));
        assertEquals("公出", text(detail.get(), R.id.tv_type));
        tapAndConfirm(detail.get(), R.id.tv_del, "确定要删除本次请假申请？");
        await("the delete", detail.get()::isFinishing);
        assertEquals("删除成功", toast());

        back(list);
        // With the edited row deleted, the next seeded row, which was sent back, moves to the top.
        assertEquals(Arrays.asList("审核退回", "参加市教研室培训"), Arrays.asList(row(list.get(), 0).get(1), row(list.get(), 0).get(5)));
        // The deleted request was id 40, now gone from the portal's table.
        assertNull(PortalData.find("qjsq", "id", "40"));
    }

    @Test
    public void newCarApplicationIsListedAsNotSubmittedAndSubmittingPutsItUnderReview() {
        ActivityController<? extends Activity> list = fromHomeGrid(6);
        assertEquals(UseCarAct.class, list.get().getClass());
        list.get().findViewById(R.id.public_title_right).performClick();
        Activity form = open(list.get()).get();
        assertEquals(AddUseCarAct.class, form.getClass());
        // Typing the reason also updates the form's title field.
        type(form, R.id.et_type, "带队参观市科技馆");
        assertEquals("带队参观市科技馆", text(form, R.id.tv_type_title));
        String start = pickTime(form, R.id.et_start_time, 10, 7, 45);
        String end = pickTime(form, R.id.et_end_time, 10, 16, 0);
        type(form, R.id.et_person_count, "6");
        type(form, R.id.et_place, "学校东门");
        type(form, R.id.et_end_place, "市科技馆");
        form.findViewById(R.id.public_title_right).performClick();
        await("the save", form::isFinishing);
        assertEquals("申请成功请提交", toast());

        back(list);
        // New applications show the route with an arrow and 未安排车辆 until a car is assigned.
        assertEquals(Arrays.asList("带队参观市科技馆", "未提交", "时间：", start + " 至 " + end, "路线：", "学校东门 → 市科技馆",
                "安排：", "未安排车辆"), row(list.get(), 0));
        ActivityController<? extends Activity> detail = tapRow(list.get(), 0);
        assertEquals(UseCarDetailAct.class, detail.get().getClass());
        assertEquals(Arrays.asList("带队参观市科技馆", "未提交", "学校东门", "市科技馆", start, end, "6", "李明", "否"), Arrays.asList(
                text(detail.get(), R.id.tv_type_title), text(detail.get(), R.id.tv_status), text(detail.get(), R.id.tv_place),
                text(detail.get(), R.id.tv_end_place), text(detail.get(), R.id.tv_start_time), text(detail.get(), R.id.tv_end_time),
                text(detail.get(), R.id.tv_person_count), text(detail.get(), R.id.tv_use_name), text(detail.get(), R.id.tv_plan)));
        tapAndConfirm(detail.get(), R.id.tv_ok, "确定要提交本次申请？");
        // The car detail stays open after submitting, so the test waits for the toast and finishes
        // the detail itself before going back.
        await("the submit", () -> "提交成功".equals(toast()));

        detail.get().finish();
        back(list);
        assertEquals("审核中", row(list.get(), 0).get(1));
    }

    @Test
    public void editingACarApplicationChangesItsReasonAndDeletingRemovesIt() {
        ActivityController<? extends Activity> list = fromHomeGrid(6);
        assertEquals(Arrays.asList("采购实验室器材", "未提交"), row(list.get(), 0).subList(0, 2));
        ActivityController<? extends Activity> detail = tapRow(list.get(), 0);
        detail.get().findViewById(R.id.public_title_right).performClick();
        Activity edit = open(detail.get()).get();
        assertEquals(EditUseCarAct.class, edit.getClass());
        // The edit form is filled from the seeded application.
        assertEquals(Arrays.asList("采购实验室器材", "4", "学校后勤处", "市教学仪器站"), Arrays.asList(text(edit, R.id.et_type),
                text(edit, R.id.et_person_count), text(edit, R.id.et_place), text(edit, R.id.et_end_place)));
        type(edit, R.id.et_type, "采购化学实验室器材");
        edit.findViewById(R.id.public_title_right).performClick();
        await("the save", edit::isFinishing);
        // Saving an edit toasts 申请成功, not the new-application prompt.
        assertEquals("申请成功", toast());

        detail.get().finish();
        back(list);
        assertEquals(Arrays.asList("采购化学实验室器材", "未提交"), row(list.get(), 0).subList(0, 2));
        detail = tapRow(list.get(), 0);
        tapAndConfirm(detail.get(), R.id.tv_del, "确定要删除本次申请？");
        await("the delete", () -> "删除成功".equals(toast()));

        detail.get().finish();
        back(list);
        // After deleting id 39, the next seeded application, which was sent back, is row 0.
        assertEquals(Arrays.asList("接送外校交流教师", "审核退回"), row(list.get(), 0).subList(0, 2));
        assertNull(PortalData.find("ycsq", "id", "39"));
    }

    @Test
    public void bothListsFromTheMoreRowsBringPageTwoOnTheFirstLoadMore() {
        loginAs("teacher");
        main = (MainActivity) startApp();
        ((ViewGroup) main.findViewById(R.id.nav_layout)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.rl_leave).performClick();
        Activity leaves = open(main).get();
        assertEquals(MyLiveAct.class, leaves.getClass());
        ListView lv = leaves.findViewById(R.id.lv_content);
        // No wait is needed here because open already settled, so the first page of 30 is in.
        assertEquals(30, lv.getAdapter().getCount());
        BGARefreshLayout refresh = leaves.findViewById(R.id.mRefreshLayout);
        refresh.beginLoadingMore();
        await("page 2", () -> !refresh.isLoadingMore());
        // The first load-more adds 5 requests; the last one has qjid 1.
        assertEquals(35, lv.getAdapter().getCount());
        assertEquals("1", ((MyLiveResult.ResultinfoBean) lv.getAdapter().getItem(34)).getQjid());

        main.findViewById(R.id.rl_car).performClick();
        Activity cars = open(main).get();
        assertEquals(UseCarAct.class, cars.getClass());
        ListView cv = cars.findViewById(R.id.lv_content);
        assertEquals(30, cv.getAdapter().getCount());
        BGARefreshLayout carRefresh = cars.findViewById(R.id.mRefreshLayout);
        carRefresh.beginLoadingMore();
        await("page 2", () -> !carRefresh.isLoadingMore());
        // The car list's second page adds 4, ending with id 1.
        assertEquals(34, cv.getAdapter().getCount());
        assertEquals("1", ((UserCarResult.ResultinfoBean) cv.getAdapter().getItem(33)).getId());
        carRefresh.beginLoadingMore();
        await("page 3", () -> !carRefresh.isLoadingMore());
        // A third load-more finds nothing; the list toasts and keeps its 34 rows.
        assertEquals("没有更多数据", toast());
        assertEquals(34, cv.getAdapter().getCount());
    }

    @Test
    public void emptyReasonsAreRefusedWithTheFormsPromptsAndAStaleSubmitGetsThePortalsPrompt() {
        loginAs("teacher");
        // The table size before the attempts, to prove below that no row was added.
        int leaves = PortalData.table("qjsq").size();
        Activity leave = Robolectric.buildActivity(AddLiveAct.class).setup().get();
        leave.findViewById(R.id.et_type).performClick();
        pick("options", 0);
        pickTime(leave, R.id.tv_start_time_content, 5, 8, 0);
        pickTime(leave, R.id.tv_end_time_content, 5, 12, 0);
        // A reason of only spaces is refused like an empty one.
        type(leave, R.id.et_reason, "  ");
        leave.findViewById(R.id.public_title_right).performClick();
        assertEquals("请填写请假事由", toast());
        assertFalse(leave.isFinishing());

        Activity car = Robolectric.buildActivity(AddUseCarAct.class).setup().get();
        type(car, R.id.et_person_count, "3");
        type(car, R.id.et_place, "学校东门");
        type(car, R.id.et_end_place, "高铁站");
        // The car form is saved with no reason typed at all.
        car.findViewById(R.id.public_title_right).performClick();
        assertEquals("请输入事由", toast());
        assertFalse(car.isFinishing());
        // Settling first means any request the refused saves might have sent would already be
        // counted.
        settle();
        assertEquals(leaves, PortalData.table("qjsq").size());

        // the list still showed 未提交 when the request was submitted elsewhere
        PortalData.find("qjsq", "id", "40").addProperty("shzt", "1");
        Activity detail = Robolectric.buildActivity(LiveDetailAct.class, new Intent()
                .putExtra(LiveDetailAct.ID, "40").putExtra(LiveDetailAct.STATUS, "4")).setup().get();
        settle();
        tapAndConfirm(detail, R.id.tv_ok, "确定要提交本次请假申请？");
        // The portal refuses because its row is already submitted; the detail stays open.
        await("the refusal", () -> "该申请已提交审核，不能重复操作".equals(toast()));
        assertFalse(detail.isFinishing());
    }
}
