/*
 * Runs the repair screens end to end against the seed data. As teacher, the tests file, edit,
 * submit and delete requests; as admin, they dispatch and close them. After each step that calls
 * the portal, settle waits for the screen's loading dialogs to close, so toasts, finishing state
 * and stored rows can be checked straight away. row and tapRow work on list positions and scroll
 * to a row first when it has no child view. press and pickCategory drive the latest AlertDialog.
 * stored reads the repairs table directly, to confirm what the app actually sent. Positions are
 * counted from LATER, because both lists show the teacher's 26 later requests first.
 */
package com.vallerix.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallerix.portal.PortalData;
import com.vallerix.school.module.home.act.repair.AddRepairAct;
import com.vallerix.school.module.home.act.repair.EditRepairAct;
import com.vallerix.school.module.home.act.repair.MyRepairAct;
import com.vallerix.school.module.home.act.repair.RepairDetailAct;
import com.vallerix.school.module.more.act.DelRepairAct;
import com.vallerix.school.module.more.act.RepairPersonListAct;
import com.vallerix.school.module.more.act.WaitRepairAct;
import com.vallerix.school.module.more.act.WaitRepairDetailAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** My repair requests (我要报修) and their dispatch (报修派工). */
public class RepairTest extends PortalHarness {

    /** Waits until every loading dialog (a plain Dialog shown while a request runs) is gone, then lets the screen lay out. */
    private static void settle() {
        // AlertDialogs are excluded because confirm dialogs and pickers may still be on screen
        // while nothing is loading. The extra 100 ms idle lets the views filled by the answer lay
        // out.
        await("the portal's answers", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && !(d instanceof AlertDialog)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The teacher's 26 later requests 44-69 of the seed come first in both lists (newest first). */
    private static final int LATER = 26;

    /** The row at a position, scrolled to first when it is off screen. */
    private static View row(AbsListView list, int position) {
        // A row outside the visible range has no child view. setSelection followed by an idle
        // scrolls it into place, and the child index is then the offset from the first visible
        // position; for example, position 27 with 20 first visible is child 7.
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void tapRow(AbsListView list, int position) {
        // The row's view and its adapter id are passed in, so the item click listener gets the
        // same arguments as a real tap.
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button of the latest AlertDialog (a confirm dialog or a picker). */
    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a category in the options picker that tapping the category field opens. */
    private static void pickCategory(Activity form, String name) {
        form.findViewById(R.id.et_type).performClick();
        NumberPicker options = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView().findViewWithTag("options");
        // The picker's value is set to the name's index among its displayed values, and the
        // positive button then confirms the choice.
        options.setValue(Arrays.asList(options.getDisplayedValues()).indexOf(name));
        press(DialogInterface.BUTTON_POSITIVE);
    }

    private static void fill(Activity form, String place, String content) {
        ((EditText) form.findViewById(R.id.et_place)).setText(place);
        ((EditText) form.findViewById(R.id.et_content)).setText(content);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static JsonObject stored(String id) {
        return PortalData.find("repairs", "id", id);
    }

    /** Opens a list screen directly and waits for its first page. */
    private static <T extends Activity> T openList(Class<T> type) {
        // Opens the screen without going through the main menu; it relies on the login that
        // loginAs has already stored.
        T list = Robolectric.buildActivity(type).setup().get();
        settle();
        return list;
    }

    private static ListView rows(Activity list) {
        return list.findViewById(R.id.lv_content);
    }

    private static void refresh(Activity list) {
        ((BGARefreshLayout) list.findViewById(R.id.mRefreshLayout)).beginRefreshing();
        settle();
    }

    @Test
    public void newRequestAppearsInTheListWithItsCategory() throws Exception {
        loginAs("teacher");
        Activity main = startApp();
        GridView grid = main.findViewById(R.id.gridView_column);
        // Grid item 1 of the home screen opens MyRepairAct, whose first page holds 30 rows.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Activity list = next(main);
        assertEquals(MyRepairAct.class, list.getClass());
        settle();
        assertEquals(30, rows(list).getAdapter().getCount());

        list.findViewById(R.id.public_title_right).performClick();
        Activity add = next(list);
        assertEquals(AddRepairAct.class, add.getClass());
        settle();
        pickCategory(add, "空调维修");
        assertEquals("空调维修", text(add, R.id.et_type));
        fill(add, "实验楼B105", "空调不制冷");
        add.findViewById(R.id.public_title_right).performClick();
        settle();
        // The toast and the finishing form confirm the save. The refresh below puts the new
        // request at row 0, with its category 空调维修 and the state 未提交.
        assertEquals("申请成功请提交", toast());
        assertTrue(add.isFinishing());

        refresh(list);
        assertEquals(Arrays.asList("空调维修", "未处理", "维修地点：", "实验楼B105", "未提交"),
                visibleTexts(rows(list).getChildAt(0)).subList(0, 5));
        ((BGARefreshLayout) list.findViewById(R.id.mRefreshLayout)).beginLoadingMore();
        settle();
        assertEquals(32, rows(list).getAdapter().getCount());
        // The seed holds 69 repairs, so the new request is id 70. Picking 空调维修 stored bxfl "5",
        // and bxrgh holds the teacher's T0002.
        JsonObject saved = stored("70");
        assertEquals("5", PortalData.str(saved, "bxfl"));
        assertEquals("T0002", PortalData.str(saved, "bxrgh"));

        // a load-more that can't reach the portal still ends
        try (ServerSocket closed = new ServerSocket(0)) {
            // Once the socket closes, nothing listens on its port, so the next load-more cannot
            // reach the portal; the test requires the refresh layout to leave loading state
            // anyway.
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        BGARefreshLayout refresh = list.findViewById(R.id.mRefreshLayout);
        // The earlier load-more must end first, so that isLoadingMore being true next belongs to
        // the new call.
        await("the last load-more to end", () -> !refresh.isLoadingMore());
        refresh.beginLoadingMore();
        assertTrue(refresh.isLoadingMore());
        await("the failed load-more to end", () -> !refresh.isLoadingMore());
    }

    @Test
    public void emptyFieldsGetTheFormsPromptsAndNothingIsSaved() {
        loginAs("teacher");
        Activity add = Robolectric.buildActivity(AddRepairAct.class).setup().get();
        settle();
        // Each blank field gets its own toast, in the order category, place, content. A single
        // space counts as blank.
        add.findViewById(R.id.public_title_right).performClick();
        assertEquals("请选择报修类别", toast());
        pickCategory(add, "门窗维修");
        fill(add, " ", "窗户关不上");
        add.findViewById(R.id.public_title_right).performClick();
        assertEquals("请输入维修地点", toast());
        fill(add, "办公楼208", "  ");
        add.findViewById(R.id.public_title_right).performClick();
        assertEquals("请输入报修内容", toast());
        assertFalse(add.isFinishing());
        // The table still holds the 69 seed rows, so none of the three taps saved anything.
        assertEquals(69, PortalData.table("repairs").size());
    }

    @Test
    public void editingKeepsTheCategoryUnlessAnotherIsPicked() {
        loginAs("teacher");
        Activity list = openList(MyRepairAct.class);
        tapRow(rows(list), LATER); // request 43, 空调维修, not submitted
        Activity detail = next(list);
        settle();
        assertEquals("空调维修", text(detail, R.id.tv_type_title));
        assertEquals("编辑", text(detail, R.id.tv_public_title_right));

        detail.findViewById(R.id.public_title_right).performClick();
        Activity edit = next(detail);
        assertEquals(EditRepairAct.class, edit.getClass());
        settle();
        assertEquals("空调维修", text(edit, R.id.et_type));
        // The picker is left untouched here, and the check on bxfl "5" after the save shows the
        // edit sent the category it had loaded; bxnr takes the new text.
        fill(edit, "图书馆三楼", "空调漏水滴到书架，已放水桶");
        edit.findViewById(R.id.public_title_right).performClick();
        settle();
        assertEquals("修改成功", toast());
        assertEquals("5", PortalData.str(stored("43"), "bxfl"));
        assertEquals("空调漏水滴到书架，已放水桶", PortalData.str(stored("43"), "bxnr"));

        // The detail screen is still open, so tapping its edit button again starts a second
        // EditRepairAct.
        detail.findViewById(R.id.public_title_right).performClick();
        Activity again = next(detail);
        settle();
        pickCategory(again, "水电维修");
        again.findViewById(R.id.public_title_right).performClick();
        settle();
        // Picking 水电维修 instead stores bxfl "1".
        assertEquals("1", PortalData.str(stored("43"), "bxfl"));
    }

    @Test
    public void submittingReachesTheDispatchListAndDeletingRemoves() {
        loginAs("teacher");
        Activity list = openList(MyRepairAct.class);
        tapRow(rows(list), LATER); // request 43, not submitted
        Activity detail = next(list);
        settle();
        detail.findViewById(R.id.tv_ok).performClick();
        assertEquals("确定要提交本次申请？", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
        // Only the positive button of the confirm dialog sends the submit; after the toast, the
        // detail screen finishes.
        press(DialogInterface.BUTTON_POSITIVE);
        settle();
        assertEquals("提交成功", toast());
        assertTrue(detail.isFinishing());

        Activity waiting = openList(WaitRepairAct.class);
        // The submitted request now appears at the same position LATER in the dispatch list, with
        // 李明 as its reporter.
        assertEquals(Arrays.asList("空调维修", "未处理", "维修地点：", "图书馆三楼", "报修人：", "李明"),
                visibleTexts(row(rows(waiting), LATER)).subList(0, 6));

        // The list activity is still alive after the detail screen finishes, so its rows keep the
        // same positions.
        tapRow(rows(list), LATER + 1); // request 42, not submitted
        Activity second = next(list);
        settle();
        second.findViewById(R.id.tv_del).performClick();
        // The negative button leaves request 42 stored; only the positive one deletes it.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(stored("42"));
        second.findViewById(R.id.tv_del).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        settle();
        assertEquals("删除成功", toast());
        assertNull(stored("42"));

        tapRow(rows(list), LATER + 3); // request 39, submitted: no edit, no delete or submit
        Activity submitted = next(list);
        settle();
        // For a submitted request, the edit button and the edit block are hidden, and the status
        // shows 已提交.
        assertFalse(submitted.findViewById(R.id.public_title_right).isShown());
        assertFalse(submitted.findViewById(R.id.ll_edit).isShown());
        assertEquals("已提交", text(submitted, R.id.tv_submit_status));
    }

    @Test
    public void dispatchingAssignsThePersonAndMakesItInProgress() {
        loginAs("admin");
        Activity main = startApp();
        ((ViewGroup) main.findViewById(R.id.nav_layout)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_send_work).performClick();
        Activity list = next(main);
        assertEquals(WaitRepairAct.class, list.getClass());
        settle();
        assertEquals(30, rows(list).getAdapter().getCount());
        ((BGARefreshLayout) list.findViewById(R.id.mRefreshLayout)).beginLoadingMore();
        settle();
        // A load-more brings the dispatch list from 30 to 60, a second full page.
        assertEquals(60, rows(list).getAdapter().getCount());

        tapRow(rows(list), LATER + 1); // request 39 of 李明, 未处理
        Activity detail = next(list);
        assertEquals(WaitRepairDetailAct.class, detail.getClass());
        settle();
        assertEquals("水电维修", text(detail, R.id.tv_type_title));
        assertEquals("李明", text(detail, R.id.tv_call_name));
        assertEquals("未处理", text(detail, R.id.tv_status));

        detail.findViewById(R.id.tv_ok).performClick();
        Activity people = next(detail);
        assertEquals(RepairPersonListAct.class, people.getClass());
        settle();
        ExpandableListView tree = people.findViewById(R.id.lv_content);
        assertEquals(4, tree.getExpandableListAdapter().getGroupCount()); // the root 学校 is skipped
        assertEquals("后勤处", tree.getExpandableListAdapter().getGroup(2));
        // Tapping group 2, 后勤处, expands it, so flat position 3 becomes its first person, 赵强.
        // Tapping that row dispatches the request and closes the people screen.
        tapRow(tree, 2);
        settle();
        assertEquals(Arrays.asList("赵强", "工号：", "T0006", "点击派工给此人"), visibleTexts(tree.getChildAt(3)));
        tapRow(tree, 3);
        settle();
        assertEquals("派工成功", toast());
        assertTrue(people.isFinishing());
        // clzt becomes "1", and the refreshed row then shows 处理中, with 赵强 as 维修人.
        assertEquals("1", PortalData.str(stored("39"), "clzt"));

        refresh(list);
        assertEquals(Arrays.asList("水电维修", "处理中", "维修地点：", "教学楼A座2楼卫生间", "报修人：", "李明", "维修人：", "赵强"),
                visibleTexts(row(rows(list), LATER + 1)).subList(0, 8));
    }

    @Test
    public void closingWithGoodsAndCostMakesItDone() {
        loginAs("admin");
        Activity list = openList(WaitRepairAct.class);
        tapRow(rows(list), LATER + 3); // request 37, 处理中 with 孙丽
        Activity detail = next(list);
        settle();
        assertEquals("处理中", text(detail, R.id.tv_status));
        detail.findViewById(R.id.tv_del).performClick();
        Activity close = next(detail);
        assertEquals(DelRepairAct.class, close.getClass());

        close.findViewById(R.id.tv_ok).performClick();
        // The goods field is checked first and then the cost, and clzt stays "1" while either one
        // is missing.
        assertEquals("请输入损坏物品", toast());
        ((EditText) close.findViewById(R.id.et_goods)).setText("门锁一把");
        close.findViewById(R.id.tv_ok).performClick();
        assertEquals("请维修估价", toast());
        assertEquals("1", PortalData.str(stored("37"), "clzt"));
        ((EditText) close.findViewById(R.id.et_prince)).setText("80");
        close.findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("操作成功", toast());
        assertTrue(close.isFinishing());
        assertEquals("2", PortalData.str(stored("37"), "clzt"));
        // The close stores clzt "2", and xdstr joins goods and cost with "$": 门锁一把 and 80 give
        // 门锁一把$80.
        assertEquals("门锁一把$80", PortalData.str(stored("37"), "xdstr"));

        refresh(list);
        tapRow(rows(list), LATER + 3);
        Activity done = next(list);
        settle();
        assertEquals("处理完毕", text(done, R.id.tv_status));
        assertFalse(done.findViewById(R.id.ll_edit).isShown()); // neither dispatch nor close again
    }
}
