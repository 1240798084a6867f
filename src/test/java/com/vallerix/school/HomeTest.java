/*
 * Robolectric tests of the teacher's home tab. `openHome` logs in, builds MainActivity and waits
 * for the home fragment. Its view and the activity are kept in fields that both tests use. One
 * test checks the banner's item count and that each grid cell starts its own screen. The other
 * checks the message and notice lists. It opens the first message and verifies three effects: the
 * portal data marks it read with today's date, the unread badge drops by one and the row shows 已读.
 */
package com.vallerix.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.vallerix.portal.PortalData;
import com.vallerix.school.module.home.act.car.UseCarAct;
import com.vallerix.school.module.home.act.live.MyLiveAct;
import com.vallerix.school.module.home.act.metting.MyMettingAct;
import com.vallerix.school.module.home.act.mystudent.MyStudentAct;
import com.vallerix.school.module.home.act.recevierarticle.ReceiverArticleact;
import com.vallerix.school.module.home.act.repair.MyRepairAct;
import com.vallerix.school.module.home.act.sendarticle.MySendArticleListAct;
import com.vallerix.school.module.home.act.timetable.act.TimeTableAct;
import com.vallerix.school.module.msg.act.MsgDetailAct;
import com.vallerix.school.module.msg.act.NoticeDetailAct;
import com.vallerix.school.module.msg.model.NoticeResult;
import com.vallerix.school.module.msg.model.ZnMsgResult;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home tab's banner, grid, and message and notice lists. */
public class HomeTest extends PortalHarness {
    /**
     * Set in openHome before each test; the tests read started intents through its shadow.
     */
    private MainActivity main;
    /**
     * The home fragment's root view, where the banner, grid and both lists live.
     */
    private View home;

    @Before
    public void openHome() {
        loginAs("teacher");
        // setup() moves the activity through create, start and resume, as showing it on screen
        // would.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // findFragmentByTag returns null until the home fragment has been added, so the lookup
        // waits before getView is called.
        await("the home tab", () -> main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_TAG_HOME) != null);
        home = main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_TAG_HOME).getView();
    }

    @Test
    public void bannerShowsAndEachGridEntryOpensItsScreen() {
        assertEquals(4, ((BGABanner) home.findViewById(R.id.contenBanner)).getItemCount());
        GridView grid = home.findViewById(R.id.gridView_column);
        assertEquals(Arrays.asList("课程表", "我要报修", "请假申请", "我的学员", "收文管理", "发文管理", "用车申请", "会议室申请"),
                visibleTexts(grid));
        // Listed in the same order as the grid titles above, so index i pairs a title with the
        // activity it must start.
        Class<?>[] screens = {TimeTableAct.class, MyRepairAct.class, MyLiveAct.class, MyStudentAct.class,
                ReceiverArticleact.class, MySendArticleListAct.class, UseCarAct.class, MyMettingAct.class};
        for (int i = 0; i < screens.length; i++) {
            // getNextStartedActivity consumes the started intent, so each pass checks only the
            // start its own click caused.
            grid.performItemClick(grid.getChildAt(i), i, i);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void listsShowOwnMessagesAndNoticesAndReadingOneLowersTheBadge() {
        ListView msgs = home.findViewById(R.id.lv_msg);
        ListView notices = home.findViewById(R.id.lv_notice);
        // Collapsed, each list shows 2 of the items it received.
        await("both lists", () -> msgs.getCount() == 2 && notices.getCount() == 2);
        assertEquals(Arrays.asList("下周公开课安排", "期中考试监考安排"), msgTitles(msgs));
        // Row 0 reads title, unread mark, sender label, sender, and the date as yyyyMMdd.
        assertEquals(Arrays.asList("下周公开课安排", "未读", "发送人：", "教务处", "20240521"), visibleTexts(msgs).subList(0, 5));
        assertEquals(Arrays.asList("关于做好端午节放假安排的通知", "关于开展校园安全大检查的通知"), noticeTitles(notices));

        // the arrows show all that came (a page of five), and hide them again
        home.findViewById(R.id.iv_msg_show_all).performClick();
        home.findViewById(R.id.iv_notice_show_all).performClick();
        // Expanding shows the 5 messages of the first page, in the order the portal sent them.
        assertEquals(Arrays.asList("下周公开课安排", "期中考试监考安排", "您的报修已受理", "教师培训报名提醒", "一卡通充值成功"), msgTitles(msgs));
        assertEquals(5, notices.getCount());
        // A second tap collapses messages to 2 again; notices stay expanded at 5.
        home.findViewById(R.id.iv_msg_show_all).performClick();
        assertEquals(2, msgs.getCount());

        TextView badge = MainScreenTest.badge(main);
        // Four of the teacher's messages start unread.
        await("the unread count", () -> badge.isShown() && badge.getText().toString().equals("4"));
        msgs.performItemClick(msgs.getChildAt(0), 0, 0);
        Activity detail = next(main);
        // The first row's message id travels to the detail screen as an extra.
        assertEquals("8", detail.getIntent().getStringExtra(MsgDetailAct.ID));
        TextView content = detail.findViewById(R.id.tv_content);
        await("the message", () -> content.getText().length() > 0);
        assertTrue(visibleTexts(detail.findViewById(R.id.public_content)).containsAll(Arrays.asList("下周公开课安排", "教务处", "20240521",
                "您下周二第三节在教学楼201有一节语文公开课，请提前准备。", "附件：\n公开课安排表.xlsx")));
        // Opening the message writes back to the portal: sfyy becomes 1 and cysj becomes today's
        // date in yyyyMMdd form, such as 20240521.
        assertEquals("1", PortalData.str(PortalData.find("znxx", "xxid", "8"), "sfyy"));
        assertEquals(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), PortalData.str(PortalData.find("znxx", "xxid", "8"), "cysj"));
        // The badge is redrawn from the new unread count, 4 minus the one just read.
        await("the badge to drop", () -> badge.getText().toString().equals("3"));
        // Index 1 of the first row's texts is its read mark, now 已读.
        assertEquals("已读", visibleTexts(msgs).get(1));

        // Only the started intent is checked here; the notice screen itself is not built.
        notices.performItemClick(notices.getChildAt(1), 1, 1);
        Intent notice = shadowOf(main).getNextStartedActivity();
        assertEquals(NoticeDetailAct.class.getName(), notice.getComponent().getClassName());
        assertEquals("34", notice.getStringExtra(NoticeDetailAct.ID));
    }

    /**
     * Reads the adapter's items rather than the row views, so it covers every item even if fewer
     * rows are laid out; the cast fails if the adapter holds another type.
     */
    private static List<String> msgTitles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            titles.add(((ZnMsgResult.ResultinfoBean) list.getItemAtPosition(i)).getXxbt());
        }
        return titles;
    }

    /**
     * Package-private so other tests in the package can read notice titles the same way.
     */
    static List<String> noticeTitles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            titles.add(((NoticeResult.ResultinfoBean) list.getItemAtPosition(i)).getGgbt());
        }
        return titles;
    }
}
