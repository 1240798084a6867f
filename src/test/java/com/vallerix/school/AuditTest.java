/*
 * Drives the approval screens (申请审核) as admin against records created directly through
 * PortalServer.call, then checks what each decision writes to PortalData and what the owner sees.
 * A test usually saves and submits a request as teacher with call, logs in as admin, opens the
 * workflow's item list through openItem or the More tab, taps the item with tapItem and decides it
 * with audit, which fills in and confirms the decision dialog. Status codes read back are "1" for
 * under review, "2" for approved and "3" for returned, matching the labels the screens show.
 */
package com.vallerix.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallerix.portal.PortalData;
import com.vallerix.portal.PortalServer;
import com.vallerix.school.module.home.act.car.EditUseCarAct;
import com.vallerix.school.module.home.act.car.UseCarAct;
import com.vallerix.school.module.home.act.live.MyLiveAct;
import com.vallerix.school.module.home.model.LogResult;
import com.vallerix.school.module.more.act.AuditApplyAct;
import com.vallerix.school.module.more.act.AuditDetailAct;
import com.vallerix.school.module.more.act.AuditListAct;
import com.vallerix.school.module.more.act.CommonAuditDetailAct;
import com.vallerix.school.module.more.act.SendArticleDetailAct;
import com.vallerix.school.module.more.act.UseCarDetailAct;
import com.vallerix.school.module.more.act.UseLiveDetailAct;
import com.vallerix.school.module.more.act.UseRoomDetailAct;
import com.vallerix.school.module.more.model.AuditApplyResult;
import com.vallerix.school.module.more.model.WaitAuditResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** Audits (申请审核), and what a decision does to the record behind the item. */
public class AuditTest extends PortalHarness {

    /** Waits until every loading dialog (a plain Dialog shown while a request runs) is gone. */
    private static void settle() {
        // Also skips any dialog that contains tv_ok, which is the decision dialog. That dialog can
        // stay open while the test fills it in without stalling the wait.
        await("the portal's answers", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && !(d instanceof AlertDialog) && d.findViewById(R.id.tv_ok) == null));
    }

    private static JsonObject call(String path, String... fields) {
        Map<String, String> p = new HashMap<>();
        // Arguments alternate key and value: ("id", "", "flag", "0") becomes {id="", flag="0"}. An
        // odd count throws on the last key.
        for (int i = 0; i < fields.length; i += 2) {
            p.put(fields[i], fields[i + 1]);
        }
        return PortalServer.call(path, p);
    }

    /** teacher saves a sick-leave request and submits it. */
    private static void submitLeave(String reason) {
        // The id is read before the save, which is sent with an empty id, and then used to submit.
        // newId must therefore return the id the save is about to assign.
        String id = PortalData.newId("qjsq");
        // qjlb "2" is the leave type that the record screen later shows as 病假.
        call("pfw/qjsq_app!saveQjd.action", "loginName", "teacher", "id", "", "qjlb", "2",
                "kssj", "2025-06-09 08:00", "jssj", "2025-06-10 17:30", "qjsy", reason, "flag", "0");
        // checks takes the ids to submit, here just the one saved above.
        call("pfw/qjsq_app!qjsqSh.action", "loginName", "teacher", "checks", id);
    }

    /** Taps the row of a list screen whose item summary holds the text; the screen it opens. */
    private static Activity tapItem(Activity list, String summary) {
        ListView rows = list.findViewById(R.id.lv_content);
        // Waits for the matching row, since the list may still be loading.
        await("the item " + summary, () -> position(rows, summary) >= 0);
        int pos = position(rows, summary);
        // Scrolling to the row first, then idling the looper, makes its child view exist before
        // the click.
        rows.setSelection(pos);
        shadowOf(Looper.getMainLooper()).idle();
        // Child views are indexed from the first visible row, so the adapter position is shifted
        // by getFirstVisiblePosition.
        rows.performItemClick(rows.getChildAt(pos - rows.getFirstVisiblePosition()), pos, pos);
        return next(list);
    }

    /** The row that shows the summary, a pending one first; -1 when none. */
    private static int position(AdapterView<?> rows, String summary) {
        int found = -1;
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            // Items are either audit items, matched on their summary shxxValue, or workflow
            // entries, matched on lcmc. Any other item type makes the cast fail.
            boolean audit = item instanceof WaitAuditResult.ResultinfoBean.ResultListBean;
            String text = audit ? ((WaitAuditResult.ResultinfoBean.ResultListBean) item).getShxxValue()
                    : ((AuditApplyResult.ResultinfoBean.DbsymxBean) item).getLcmc();
            // A pending audit item (shzt "1") wins at once. Otherwise the first match found is
            // kept, so a repeat of the same summary still resolves.
            if (text.contains(summary) && audit && "1".equals(((WaitAuditResult.ResultinfoBean.ResultListBean) item).getShzt())) {
                return i;
            }
            if (text.contains(summary) && found < 0) {
                found = i;
            }
        }
        return found;
    }

    /** Opens a workflow's items as AuditApplyAct does and taps the item. */
    private static Activity openItem(String lcbh, String lcmc, String summary) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuditListAct.class)
                .putExtra(AuditListAct.ID, lcbh).putExtra(AuditListAct.TITLE, lcmc);
        return tapItem(show(intent), summary);
    }

    /** Presses 审核, ticks 通过 or 不通过, writes the opinion and presses 确定. */
    private static void audit(Activity detail, boolean pass, String opinion) {
        // Waits for the detail to load before pressing 审核.
        settle();
        detail.findViewById(R.id.tv_shenhe).performClick();
        // The newest dialog is the decision dialog that 审核 just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(pass ? R.id.checkbox_yes : R.id.checkbox_no).performClick();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(opinion);
        // 确定 sends the decision; settle then waits for the answer.
        dialog.findViewById(R.id.tv_ok).performClick();
        settle();
    }

    private static List<String> screen(Activity act) {
        return visibleTexts(act.getWindow().getDecorView());
    }

    @Test
    public void approvingASubmittedLeaveMakesItApprovedForItsOwnerAndASecondAuditIsRefused() {
        submitLeave("腰椎疼痛需到医院理疗");
        loginAs("admin");
        Activity main = startApp();
        ((ViewGroup) main.findViewById(R.id.nav_layout)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_audit).performClick();
        Activity flows = next(main);
        assertEquals(AuditApplyAct.class, flows.getClass());
        settle();
        Activity list = tapItem(flows, "请假申请");
        assertEquals(AuditListAct.class, list.getClass());
        Activity detail = tapItem(list, "腰椎疼痛需到医院理疗");
        assertEquals(AuditDetailAct.class, detail.getClass());
        settle();
        // The detail lists the workflow's steps as well as its title.
        assertTrue(screen(detail).containsAll(List.of("请假申请详情", "提交申请", "领导审批", "办结")));

        audit(detail, true, "同意，注意休息");
        assertEquals("审核通过", toast());
        assertTrue(detail.isFinishing());

        // the list on screen is stale: the item opens again as pending, now with the log row
        Activity again = tapItem(list, "腰椎疼痛需到医院理疗");
        settle();
        // The reopened item now shows the logged decision with its opinion and result.
        assertTrue(screen(again).containsAll(List.of("王建国", "同意，注意休息", "通过")));
        // Step index 2, the third step, is now the current one.
        assertEquals("1", step(again, 2).getSfdqjd());
        audit(again, true, "");
        // The second decision is refused, the screen stays open, and only one LC03 log row exists.
        assertEquals("该事项已审核，不能重复审核", toast());
        assertFalse(again.isFinishing());
        assertEquals(1, PortalData.table("auditLogs").stream().filter(l -> "LC03".equals(PortalData.str(l, "lcbh"))).count());

        loginAs("teacher");
        // The owner's leave list shows the approved state on its first row.
        Activity own = show(new Intent(RuntimeEnvironment.getApplication(), MyLiveAct.class));
        settle();
        ListView rows = own.findViewById(R.id.lv_content);
        List<String> first = visibleTexts(rows.getChildAt(0));
        assertTrue(first.toString(), first.containsAll(List.of("腰椎疼痛需到医院理疗", "审核通过")));
    }

    @Test
    public void aRejectedCarApplicationTurnsReturnedAndItsOwnerCanEditAndSubmitItAgain() {
        String id = PortalData.newId("ycsq");
        call("pfw/ycsq_app!saveYcsq.action", "loginName", "teacher", "id", "", "rs", "45", "ycr", "李明", "sy", "带高一学生参观科技馆",
                "ccdd", "学校东门", "mddd", "市科技馆", "kssj", "2025-06-12 08:00", "jssj", "2025-06-12 17:00", "sub2", "0");
        call("pfw/ycsq_app!ycqjSh.action", "loginName", "teacher", "checks", id);
        loginAs("admin");
        Activity detail = openItem("LC02", "用车申请", "带高一学生参观科技馆");
        // A "不通过" decision returns the application, and the record's shzt becomes "3".
        audit(detail, false, "请改用两辆车");
        assertEquals("已退回申请", toast());
        assertTrue(detail.isFinishing());
        assertEquals("3", PortalData.str(PortalData.find("ycsq", "id", id), "shzt"));

        // its owner opens it from the home grid's 用车申请 (newest first), edits 事由 and submits it again
        loginAs("teacher");
        Activity main = startApp();
        Activity mine = firstCar(main);
        // The owner's detail screen labels the returned state 审核退回.
        assertEquals("审核退回", ((TextView) mine.findViewById(R.id.tv_status)).getText().toString());
        // On this detail screen the title bar's right button opens the edit screen.
        mine.findViewById(R.id.public_title_right).performClick();
        Activity edit = next(mine);
        assertEquals(EditUseCarAct.class, edit.getClass());
        settle();
        ((EditText) edit.findViewById(R.id.et_type)).setText("带高一学生参观市科技馆");
        edit.findViewById(R.id.public_title_right).performClick();
        // Saving closes the edit screen, so its finishing marks the end of the save.
        await("the save", edit::isFinishing);
        assertEquals("申请成功", toast());
        // tv_ok on the owner's detail screen is the submit button; it asks for confirmation first.
        mine.findViewById(R.id.tv_ok).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(visibleTexts(ask.getWindow().getDecorView()).contains("确定要提交本次申请？"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the submit", () -> "提交成功".equals(toast()));
        // Closes the old detail so that the status below comes from a newly opened one.
        mine.finish();
        assertEquals("审核中", ((TextView) firstCar(main).findViewById(R.id.tv_status)).getText().toString());
        // Exactly one pending audit item ends with the edited 事由, so resubmitting leaves no second
        // pending copy.
        assertEquals(1, PortalData.filter("auditItems", "ywsjid", id).stream()
                .filter(i -> "1".equals(PortalData.str(i, "shzt")) && PortalData.str(i, "shxxValue").endsWith("带高一学生参观市科技馆")).count());

        loginAs("admin");
        Activity again = openItem("LC02", "用车申请", "带高一学生参观市科技馆");
        settle();
        // The earlier rejection appears in the log of the resubmitted item.
        assertTrue(screen(again).containsAll(List.of("王建国", "请改用两辆车", "不通过")));
        // After the return, the current step is index 1 again.
        assertEquals("1", step(again, 1).getSfdqjd());
        audit(again, true, "同意");
        assertEquals("审核通过", toast());
        assertEquals("2", PortalData.str(PortalData.find("ycsq", "id", id), "shzt"));
    }

    @Test
    public void eachRecordScreenOpensFromItsItemAndShowsTheRecord() {
        // Creates one pending item for each of the four workflows LC01–LC04: a leave, a car
        // request, a meeting-room booking and sent article 1.
        submitLeave("陪孩子参加中考");
        String car = PortalData.newId("ycsq");
        call("pfw/ycsq_app!saveYcsq.action", "loginName", "teacher", "id", "", "rs", "3", "ycr", "李明", "sy", "送试卷到市考试院",
                "ccdd", "学校北门", "mddd", "市教育考试院", "kssj", "2025-06-13 09:00", "jssj", "2025-06-13 11:00", "sub2", "0");
        call("pfw/ycsq_app!ycqjSh.action", "loginName", "teacher", "checks", car);
        String meeting = PortalData.newId("meetingBookings");
        call("pfw/hyssq_app!saveHyssq.action", "loginName", "teacher", "id", "", "meetingRoomId", "1", "hymc", "期中考试质量分析会",
                "kssj", "2025-06-16 14:00", "jssj", "2025-06-16 16:00", "deptid", "3", "cyrStr", "2,3", "xwcyr", "教研员赵老师",
                "content", "请准备投影仪", "sub2", "0");
        call("pfw/hyssq_app!tjsh.action", "loginName", "teacher", "checkedStr", meeting);
        call("pfw/fwgl_app!fwSh.action", "loginName", "teacher", "ids", "1");
        loginAs("admin");

        // Each case holds the workflow code, the workflow name, the summary to tap, the record
        // screen expected, and texts that screen must show.
        Object[][] cases = {
                {"LC01", "会议室申请", "期中考试质量分析会", UseRoomDetailAct.class,
                        List.of("行政楼301", "第一会议室", "教务处", "李明张伟", "教研员赵老师", "请准备投影仪", "审核中")},
                {"LC02", "用车申请", "送试卷到市考试院", UseCarDetailAct.class,
                        List.of("学校北门", "市教育考试院", "2025-06-13 09:00", "3", "李明", "审核中")},
                {"LC03", "请假申请", "陪孩子参加中考", UseLiveDetailAct.class,
                        List.of("李明", "病假", "2025-06-09 08:00", "2025-06-10 17:30", "陪孩子参加中考", "审核中")},
                {"LC04", "发文审核", "关于申请举办校园读书节活动的请示", SendArticleDetailAct.class,
                        List.of("请示", "校长办公室", "教务处,团委", "否", "审核中")},
        };
        for (Object[] c : cases) {
            Activity detail = openItem((String) c[0], (String) c[1], (String) c[2]);
            settle();
            // rl_detail opens the record screen behind the audit item.
            detail.findViewById(R.id.rl_detail).performClick();
            Activity record = next(detail);
            assertEquals(c[3], record.getClass());
            settle();
            // The failure message includes the workflow name and every visible text.
            assertTrue(c[1] + ": " + screen(record), screen(record).containsAll((List<?>) c[4]));
        }
    }

    @Test
    public void aScholarshipItemOpensTheCommonDetailAndOnlyAPendingOneCanBeAudited() {
        loginAs("admin");
        Activity list = show(new Intent(RuntimeEnvironment.getApplication(), AuditListAct.class)
                .putExtra(AuditListAct.ID, "LC05").putExtra(AuditListAct.TITLE, "奖学金审核"));
        settle();
        ListView rows = list.findViewById(R.id.lv_content);
        assertEquals(30, rows.getAdapter().getCount());
        ((BGARefreshLayout) list.findViewById(R.id.mRefreshLayout)).beginLoadingMore();
        settle();
        // One load-more brings the remaining 3 items, for 33 in total.
        assertEquals(33, rows.getAdapter().getCount());

        Activity decided = tapItem(list, "国家奖学金申请 计算机应用2101班 陈思远");
        assertEquals(CommonAuditDetailAct.class, decided.getClass());
        settle();
        // An item that has already been decided shows its opinion and result in the log.
        assertTrue(screen(decided).containsAll(List.of("奖学金审核详情", "学生申请", "学工处审核", "办结", "成绩优秀，同意", "通过")));
        // The latest dialog is recorded first; if it is the same after tapping 审核, no decision
        // dialog opened for a decided item.
        Dialog before = ShadowDialog.getLatestDialog();
        decided.findViewById(R.id.tv_shenhe).performClick();
        assertSame(before, ShadowDialog.getLatestDialog());

        Activity pending = tapItem(list, "学业奖学金一等申请 机电一体化2101班 黄子涵");
        assertEquals(CommonAuditDetailAct.class, pending.getClass());
        audit(pending, true, "符合条件");
        assertEquals("审核通过", toast());
        assertTrue(pending.isFinishing());
        // Approving sets auditItems row 3 to shzt "2".
        assertEquals("2", PortalData.str(PortalData.find("auditItems", "id", "3"), "shzt"));
    }

    /** The teacher's car list from the home grid's 用车申请, then the screen of its first row. */
    private static Activity firstCar(Activity main) {
        ((GridView) main.findViewById(R.id.gridView_column)).performItemClick(null, 6, 6);
        // Grid position 6 is 用车申请. The row's view is null, and the position doubles as the id.
        Activity list = next(main);
        assertEquals(UseCarAct.class, list.getClass());
        settle();
        ListView rows = list.findViewById(R.id.lv_content);
        // Row 0 is the newest car request, the one the test just created.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity detail = next(list);
        // Fully qualified because the record screen imported from module.more has the same simple
        // name.
        assertEquals(com.vallerix.school.module.home.act.car.UseCarDetailAct.class, detail.getClass());
        settle();
        return detail;
    }

    /** The progress step i of a detail screen. */
    private static LogResult.ResultinfoBean.ShjdListBean step(Activity detail, int i) {
        // Reads step i, counted from 0, from the adapter of the detail's progress grid.
        return (LogResult.ResultinfoBean.ShjdListBean) ((AdapterView<?>) detail.findViewById(R.id.gridView)).getAdapter().getItem(i);
    }
}
