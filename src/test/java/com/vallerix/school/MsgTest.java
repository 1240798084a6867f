/*
 * Drives the messages tab of the main screen through Robolectric, against seed data that the
 * harness reloads before each test. openMsgTab logs in as teacher, builds MainActivity, taps the
 * second nav entry, and waits until the tab's fragment has a view; only then does it look up the
 * list and the refresh layout that both tests share. showNotices and loadMore each pair a tap or a
 * load-more with a wait on the list's row count. One test pages messages and notices and opens a
 * notice's detail screen. The other checks that an empty page keeps the paging position and that a
 * refresh starts again from the first page.
 */
package com.vallerix.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallerix.portal.PortalData;
import com.vallerix.school.module.msg.act.MsgDetailAct;
import com.vallerix.school.module.msg.act.NoticeDetailAct;
import com.vallerix.school.module.msg.model.NoticeResult;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** The 消息 tab (messages and notices, paged) and the notice detail. */
public class MsgTest extends PortalHarness {
    private MainActivity main;
    private View tab;
    private ListView list;
    private BGARefreshLayout refresh;

    @Before
    public void openMsgTab() {
        loginAs("teacher");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.nav_layout)).getChildAt(1).performClick();
        // Tapping the tab does not create the fragment's view at once; await runs the main looper
        // until it exists, otherwise the lookup below would return a fragment with no view.
        await("the 消息 tab", () -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_TAG_MSG);
            return f != null && f.getView() != null;
        });
        tab = main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_TAG_MSG).getView();
        list = tab.findViewById(R.id.lv_content);
        refresh = tab.findViewById(R.id.mRefreshLayout);
    }

    /** Switches to 通知公告 and waits for its first page of 30. */
    private void showNotices() {
        tab.findViewById(R.id.tv_tab_notice).performClick();
        await("the first page of notices", () -> list.getCount() == 30);
    }

    private void loadMore(int expected) {
        refresh.beginLoadingMore();
        // The wait checks the count and the end of loading together, so the next step never starts
        // a load while this one is still marked running. For example, loadMore(31) after 30
        // messages means the second page held one row.
        await(expected + " rows", () -> list.getCount() == expected && !refresh.isLoadingMore());
    }

    @Test
    public void messagesTabPagesAndOpensANotice() {
        await("the user's first 30 messages", () -> list.getCount() == 30);
        list.performItemClick(list.getChildAt(2), 2, 2);
        // The shadow only records the started intent and does not launch it, so the test reads the
        // target class and the id extra directly.
        Intent msg = shadowOf(main).getNextStartedActivity();
        assertEquals(MsgDetailAct.class.getName(), msg.getComponent().getClassName());
        assertEquals("10", msg.getStringExtra(MsgDetailAct.ID));
        loadMore(31);

        showNotices();
        // Notices go from 30 to 35, so the second notice page holds five rows, and row 34 is the
        // last one loaded.
        loadMore(35);
        assertEquals("关于新学年工作部署会议的通知", HomeTest.noticeTitles(list).get(34));
        list.performItemClick(null, 34, 34);
        // next waits for the started intent and builds NoticeDetailAct from it, so the checks
        // below run on a real screen.
        Activity detail = next(main);
        assertEquals("1", detail.getIntent().getStringExtra(NoticeDetailAct.ID));
        TextView title = detail.findViewById(R.id.tv_title);
        // The title fills only after the detail request answers, so this wait comes before the
        // checks on the content block and the web view.
        await("the notice", () -> title.getText().length() > 0);
        assertTrue(visibleTexts(detail.findViewById(R.id.public_content)).containsAll(
                Arrays.asList("关于新学年工作部署会议的通知", "学生处", "2023-12-04")));
        WebView web = detail.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>现将新学年工作部署会议有关事项通知如下，请遵照执行。</p>"));
    }

    @Test
    public void anEmptyPageKeepsThePageNumberAndRefreshStartsOver() {
        showNotices();
        loadMore(35);
        refresh.beginLoadingMore();
        // The third load returns nothing: the toast 没有更多数据 appears and the count stays at 35.
        await("the empty page", () -> "没有更多数据".equals(toast()) && !refresh.isLoadingMore());
        assertEquals(35, list.getCount());

        // 26 older notices make page 3 (of 30) hold one row: the next load must ask for page 3 again
        for (int i = 36; i <= 61; i++) {
            JsonObject n = new JsonObject();
            n.addProperty("ggid", String.valueOf(i));
            n.addProperty("ggbt", "旧通知" + i);
            n.addProperty("fbr", "校长办公室");
            // The dates run from 2020-01-06 for i = 36 to 2020-01-31 for i = 61, since i - 30 is
            // padded to two digits.
            n.addProperty("fbsj", String.format("2020-01-%02d", i - 30));
            n.addProperty("ggnr", "<p>旧通知</p>");
            PortalData.table("tzgg").add(n);
        }
        // With 61 notices at 30 a page, page 3 holds only the 61st. It lands at position 35 as
        // 旧通知36, which shows the empty answer did not move the page on.
        loadMore(36);
        assertEquals("旧通知36", ((NoticeResult.ResultinfoBean) list.getItemAtPosition(35)).getGgbt());

        refresh.beginRefreshing();
        // A refresh replaces the rows instead of appending them. The count drops back to 30, and
        // loadMore(60) then shows that the next page requested is a full page 2.
        await("the first page again", () -> list.getCount() == 30);
        assertEquals("关于做好端午节放假安排的通知", HomeTest.noticeTitles(list).get(0));
        loadMore(60);
    }
}
