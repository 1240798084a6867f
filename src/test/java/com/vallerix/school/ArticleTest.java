/*
 * Runs the received-article (收文) and sent-article (发文) screens under Robolectric and checks each
 * step both on screen and in the records that PortalData holds or PortalServer.call returns. Every
 * test logs in and reaches a list either from the home grid through fromGrid or by building the
 * screen directly. It then moves from screen to screen with tapRow, open and menu, and each move
 * that sends a request is followed by settle. The tests rely on the seeded data: the teacher's
 * received list holds 32 articles with article 32 at the top, and the sent list has more than one
 * page.
 */
package com.vallerix.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vallerix.portal.PortalData;
import com.vallerix.portal.PortalServer;
import com.vallerix.school.module.home.act.recevierarticle.ReceiverArticleContentAct;
import com.vallerix.school.module.home.act.recevierarticle.ReceiverArticleDetailAct;
import com.vallerix.school.module.home.act.recevierarticle.ReceiverArticleFeedBacklAct;
import com.vallerix.school.module.home.act.recevierarticle.ReceiverArticleact;
import com.vallerix.school.module.home.act.sendarticle.MyArticleDetailAct;
import com.vallerix.school.module.home.act.sendarticle.MySendArticleListAct;
import com.vallerix.school.module.home.act.sendarticle.SelectForwardAct;
import com.vallerix.school.module.home.act.sendarticle.SendArticleDetailAct;
import com.vallerix.school.module.home.model.ReceiverArticleResult;
import com.vallerix.school.module.home.model.SendArticeResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** Received articles (收文管理) and sent articles (发文管理). */
public class ArticleTest extends PortalHarness {

    /** Waits until every loading dialog (a plain Dialog shown while a request runs) is gone. */
    private static void settle() {
        // AlertDialogs are left out of the check so that a confirmation dialog does not block the
        // wait. Any other dialog that is still showing counts as a request in flight.
        await("the portal's answers", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && !(d instanceof AlertDialog)));
    }

    /** Logs in, starts the app and taps the home grid's entry; the controller of the list it opens. */
    private static <T extends Activity> ActivityController<T> fromGrid(String user, int position, Class<T> screen) {
        loginAs(user);
        Activity main = startApp();
        GridView grid = main.findViewById(R.id.gridView_column);
        // The position is passed as the item id as well, because the grid's click handling gets
        // both.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Reads the intent the tap produced, so the list below is built with the same extras the
        // app would send.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start and resume, which sends the first page
        // request; settle then waits for that answer.
        ActivityController<T> list = Robolectric.buildActivity(screen, intent).setup();
        settle();
        return list;
    }

    private static ListView rows(Activity a) {
        // Article lists and the forward picker share this id, so rows serves all of them.
        return a.findViewById(R.id.lv_content);
    }

    private static void loadMore(Activity list) {
        BGARefreshLayout refresh = list.findViewById(R.id.mRefreshLayout);
        // Starts the next page request the same way a pull-up does, then waits until the layout
        // leaves the loading-more state.
        refresh.beginLoadingMore();
        await("the next page", () -> !refresh.isLoadingMore());
    }

    /** Taps a list row and shows the screen it opens, once its answers are in. */
    private static Activity tapRow(Activity list, int position) {
        // No row view is passed; the position is used as the id as well.
        rows(list).performItemClick(null, position, position);
        return open(list);
    }

    private static Activity open(Activity from) {
        // Takes the screen that from just started, then waits for the requests it sends on
        // opening.
        Activity next = next(from);
        settle();
        return next;
    }

    /** Taps an item of the title bar's pop-up menu. */
    private static void menu(Activity a, int item) {
        // The title bar's right button opens the pop-up menu. The item is then looked up in the
        // most recent PopupWindow's content and clicked.
        a.findViewById(R.id.public_title_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        // Idling the main looper runs whatever the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        // Presses the positive button of the newest AlertDialog, then waits because confirming
        // sends a request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String html(Activity a) {
        // Reads the HTML last handed to the WebView with loadDataWithBaseURL.
        String data = shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        // Keeps only what follows the first "</style>", so "<style>p{}</style><p>a</p>" becomes
        // "<p>a</p>" and can be compared with the stored body.
        return data.substring(data.indexOf("</style>") + "</style>".length());
    }

    /** Ticks staff rows by position in the forward picker and taps 完成. */
    private static void forwardTo(Activity picker, int... positions) {
        // Rows must be laid out before rl_check can be found on their child views.
        await("the staff list", () -> rows(picker).getChildCount() > 0);
        for (int position : positions) {
            // Positions index the visible child views, not the adapter, so they count from the
            // first row on screen.
            rows(picker).getChildAt(position).findViewById(R.id.rl_check).performClick();
        }
        // The title bar's right button is 完成 on this screen.
        picker.findViewById(R.id.public_title_right).performClick();
        settle();
    }

    /** The titles in a user's received list at the stand-in. */
    private static Set<String> receivedTitles(String loginName) {
        Map<String, String> p = new HashMap<>();
        p.put("loginName", loginName);
        Set<String> titles = new HashSet<>();
        // Queries the portal directly instead of through a screen, so the result reflects the
        // stored data right now. resultinfo is expected to be a JSON array of rows that carry a
        // title.
        for (JsonElement row : (JsonArray) PortalServer.call("pfw/swgl_app!getWdSwList.action", p).get("resultinfo")) {
            titles.add(PortalData.str(row.getAsJsonObject(), "title"));
        }
        return titles;
    }

    private static String storedDoc(String id, String key) {
        // Looks up the swArticles row with the given id and reads one field from it.
        return PortalData.str(PortalData.find("swArticles", "id", id), key);
    }

    @Test
    public void receivedListPagesAndAnArticlesContentReadsAsTheStoredHtml() {
        Activity list = fromGrid("teacher", 4, ReceiverArticleact.class).get();
        // The first page holds 30 rows, and the next page adds the remaining 2.
        assertEquals(30, rows(list).getAdapter().getCount());
        loadMore(list);
        assertEquals(32, rows(list).getAdapter().getCount());
        loadMore(list);
        // A third load finds nothing more: a toast appears and the row count stays at 32.
        assertEquals("没有更多数据", toast());
        assertEquals(32, rows(list).getAdapter().getCount());

        // Row 0 is expected to be article 32, so its stored title is compared with the detail
        // screen.
        Activity detail = tapRow(list, 0);
        assertEquals(ReceiverArticleDetailAct.class, detail.getClass());
        assertEquals(storedDoc("32", "title"), text(detail, R.id.tv_title));
        assertEquals("市教育局", text(detail, R.id.tv_from));
        // The article's types appear joined by a comma.
        assertEquals("通知,人事", text(detail, R.id.tv_type));
        detail.findViewById(R.id.rl_detail).performClick();
        Activity content = open(detail);
        assertEquals(ReceiverArticleContentAct.class, content.getClass());
        // The content screen shows the stored HTML unchanged once the leading style block is
        // removed.
        assertEquals(storedDoc("32", "content"), html(content));
    }

    @Test
    public void feedbackSavedIsShownWhenTheScreenOpensAgain() {
        Activity detail = tapRow(fromGrid("teacher", 4, ReceiverArticleact.class).get(), 0);
        detail.findViewById(R.id.rl_feed_back).performClick();
        Activity feedback = open(detail);
        assertEquals(ReceiverArticleFeedBacklAct.class, feedback.getClass());
        EditText field = feedback.findViewById(R.id.et_feedback);
        // With no feedback saved yet, the screen opens with the input field visible.
        assertEquals(View.VISIBLE, field.getVisibility());

        // The first tap switches to edit mode and turns the button into 完成; the second tap saves.
        feedback.findViewById(R.id.public_title_right).performClick();
        assertEquals("完成", text(feedback, R.id.tv_public_title_right));
        feedback.findViewById(R.id.public_title_right).performClick();
        settle();
        // Saving an empty field shows a prompt and keeps the screen open.
        assertEquals("请输入反馈内容", toast());
        assertFalse(feedback.isFinishing());
        // The leading and trailing spaces test that the saved text is trimmed; see the check after
        // reopening.
        field.setText("  已组织全组教师学习，按要求落实。 ");
        feedback.findViewById(R.id.public_title_right).performClick();
        settle();
        assertEquals("反馈成功", toast());
        assertTrue(feedback.isFinishing());

        detail.findViewById(R.id.rl_feed_back).performClick();
        Activity again = open(detail);
        assertEquals("已组织全组教师学习，按要求落实。", text(again, R.id.tv_feedback_content));
        // Once feedback is saved, the screen opens in read mode: the text is shown and the input
        // is hidden.
        assertEquals(View.GONE, again.findViewById(R.id.et_feedback).getVisibility());
        // 编辑 opens the field with the saved text, so a save changes it rather than replacing it
        again.findViewById(R.id.public_title_right).performClick();
        assertEquals("已组织全组教师学习，按要求落实。", text(again, R.id.et_feedback));
    }

    @Test
    public void forwardingPutsTheArticleInTheSecondUsersList() {
        Activity detail = tapRow(fromGrid("teacher", 4, ReceiverArticleact.class).get(), 0);
        String title = storedDoc("32", "title");
        // Checked first so that the later containment check proves the forward added the article.
        assertFalse(receivedTitles("admin").contains(title));
        menu(detail, R.id.tv_forward);
        Activity picker = open(detail);
        assertEquals(SelectForwardAct.class, picker.getClass());
        // Pressing 完成 with nobody ticked forwards nothing and keeps the picker open.
        forwardTo(picker);
        assertFalse(picker.isFinishing());
        // Ticks the first and third visible staff rows.
        forwardTo(picker, 0, 2);
        assertEquals("转发成功", toast());
        assertTrue(picker.isFinishing());
        assertTrue(receivedTitles("admin").contains(title));
        // Exactly one receipt row links staff code T0003 with article 32, so the forward created
        // it once and did not duplicate it.
        assertEquals(1, PortalData.filter("swReceipts", r -> PortalData.str(r, "stgh").equals("T0003")
                && PortalData.str(r, "swid").equals("32")).size());
    }

    @Test
    public void deletingRemovesTheArticleFromTheList() {
        // The controller is kept so the same list screen can be refreshed after the delete.
        ActivityController<?> list = fromGrid("teacher", 4, ReceiverArticleact.class);
        Activity detail = tapRow(list.get(), 0);
        String title = text(detail, R.id.tv_title);
        menu(detail, R.id.tv_del);
        confirm();
        assertEquals("删除成功", toast());

        ((BGARefreshLayout) list.get().findViewById(R.id.mRefreshLayout)).beginRefreshing();
        settle();
        // With article 32 gone, article 31 moves to the top of the list.
        assertEquals(storedDoc("31", "title"), ((ReceiverArticleResult.ResultinfoBean)
                rows(list.get()).getAdapter().getItem(0)).getTitle());
        assertFalse(receivedTitles("teacher").contains(title));
    }

    @Test
    public void submittingASentArticleTurnsItToUnderReview() {
        // Grid position 5 opens the sent-article list.
        ActivityController<?> list = fromGrid("teacher", 5, MySendArticleListAct.class);
        assertEquals(30, rows(list.get()).getAdapter().getCount());
        // Row 4 is the unsubmitted article with id 2, which the checks below rely on.
        Activity detail = tapRow(list.get(), 4);
        assertEquals(MyArticleDetailAct.class, detail.getClass());
        assertEquals("关于调整高二年级课时安排的报告", text(detail, R.id.tv_type_title));
        assertEquals("未提交", text(detail, R.id.tv_status));
        menu(detail, R.id.tv_submit);
        confirm();
        assertEquals("提交成功", toast());

        // Submitting creates an audit item for fwArticles row 2. The checks below read its
        // workflow code and approver.
        JsonObject item = PortalData.filter("auditItems", r -> PortalData.str(r, "table").equals("fwArticles")
                && PortalData.str(r, "ywsjid").equals("2")).get(0);
        assertEquals("LC04", PortalData.str(item, "lcbh"));
        assertEquals("admin", PortalData.str(item, "approver"));
        // shzt "1" on the article is the state the list shows as 审核中.
        assertEquals("1", PortalData.str(PortalData.find("fwArticles", "id", "2"), "shzt"));
        // The pause/resume cycle runs the list's resume step again before the row is read back.
        list.pause().resume();
        settle();
        // Building row 4 straight from the adapter works even if that row is off screen.
        View row = rows(list.get()).getAdapter().getView(4, null, rows(list.get()));
        assertEquals("审核中", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void sentListLoadMoreContinuesWithPageTwo() {
        loginAs("teacher");
        // The sent list also opens without any extras in its intent.
        Activity list = Robolectric.buildActivity(MySendArticleListAct.class).setup().get();
        settle();
        assertEquals(30, rows(list).getAdapter().getCount());
        loadMore(list);
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < rows(list).getAdapter().getCount(); i++) {
            ids.add(((SendArticeResult.ResultinfoBean) rows(list).getAdapter().getItem(i)).getId());
        }
        // 31 distinct ids after one load-more means page two added rows that were not already on
        // page one.
        assertEquals(31, ids.size());
    }

    @Test
    public void forwardingFromTheSentContentScreenReachesThePortalWithTheId() {
        // Row 2 is expected to be the approved article with id 4.
        Activity detail = tapRow(fromGrid("teacher", 5, MySendArticleListAct.class).get(), 2);
        assertEquals("审核通过", text(detail, R.id.tv_status));
        detail.findViewById(R.id.rl_detail).performClick();
        Activity content = open(detail);
        assertEquals(SendArticleDetailAct.class, content.getClass());
        // The sent content screen shows the article's fwfjdz field as its body.
        assertEquals(PortalData.str(PortalData.find("fwArticles", "id", "4"), "fwfjdz"), html(content));
        menu(content, R.id.tv_forward);
        Activity picker = open(content);
        // The picker receives the article id through the SelectForwardAct.ID extra.
        assertEquals("4", picker.getIntent().getStringExtra(SelectForwardAct.ID));
        forwardTo(picker, 0);
        assertEquals("转发成功", toast());
        assertTrue(receivedTitles("admin").contains("关于期中考试安排的通知"));
    }

    @Test
    public void theSentMenuOffersOnlyWhatTheStatusAllowsAndAnUnapprovedArticleIsNotForwarded() {
        loginAs("teacher");
        Intent review = new Intent(RuntimeEnvironment.getApplication(), MyArticleDetailAct.class)
                .putExtra(MyArticleDetailAct.ID, "3").putExtra(MyArticleDetailAct.STATUS, "1");
        Activity reviewing = Robolectric.buildActivity(MyArticleDetailAct.class, review).setup().get();
        settle();
        menu(reviewing, R.id.tv_submit);
        menu(reviewing, R.id.tv_del);
        menu(reviewing, R.id.tv_forward);
        // No alert dialog has been shown in this test, so null proves that submit and delete asked
        // for nothing.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(reviewing).getNextStartedActivity());

        // A copy of the same intent with id 1 and status "4", the unsubmitted draft.
        Intent draft = new Intent(review).putExtra(MyArticleDetailAct.ID, "1").putExtra(MyArticleDetailAct.STATUS, "4");
        Activity unsubmitted = Robolectric.buildActivity(MyArticleDetailAct.class, draft).setup().get();
        settle();
        // This row opens the forward picker directly, without the menu.
        unsubmitted.findViewById(R.id.rl_forward_person).performClick();
        Activity picker = open(unsubmitted);
        forwardTo(picker, 0);
        // The portal refuses to forward an article that has not been approved; the picker stays
        // open and admin's list does not change.
        assertEquals("发文审核通过后才能转发", toast());
        assertFalse(picker.isFinishing());
        assertFalse(receivedTitles("admin").contains("关于申请举办校园读书节活动的请示"));

        // Deleting is allowed for a draft and removes its fwArticles row.
        menu(unsubmitted, R.id.tv_del);
        confirm();
        assertEquals("删除成功", toast());
        assertNull(PortalData.find("fwArticles", "id", "1"));
    }
}
