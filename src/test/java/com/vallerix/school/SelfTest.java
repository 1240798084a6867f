/*
 * Checks the personal centre tab and the screens reached from it. openSelf logs a seed user in,
 * starts the app, opens the fourth nav entry, and waits for both the avatar image and the spending
 * list's adapter. Teacher has card data and 26 records, while admin has neither, so each test
 * picks its user for the case it covers. Further tests follow the tab to the paged record list and
 * to settings, where the logout confirm is checked with each button.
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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallerix.school.module.self.act.LoginAct;
import com.vallerix.school.module.self.act.RecordListAct;
import com.vallerix.school.module.self.act.SettingAct;
import com.vallerix.school.utils.AccountUtil;
import com.vallerix.school.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** The personal centre (card, avatar, recent spending), the full record list, settings and logging out. */
public class SelfTest extends PortalHarness {
    private MainActivity main;
    private View self;

    /** Starts the app for a seed user and opens the 个人中心 tab; waits until the card answer has loaded the avatar and the records are in. */
    private void openSelf(String user) {
        loginAs(user);
        main = (MainActivity) startApp();
        ((ViewGroup) main.findViewById(R.id.nav_layout)).getChildAt(3).performClick();
        // The idle lets the fragment be added, so the lookup by tag finds it.
        shadowOf(Looper.getMainLooper()).idle();
        self = main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_TAG_SELF).getView();
        // The wait covers both views, so no test reads the card fields or the records before both
        // have been filled.
        await("the avatar and the records", () -> ((ImageView) self.findViewById(R.id.cir_header)).getDrawable() != null
                && ((ListView) self.findViewById(R.id.lv_consume)).getAdapter() != null);
    }

    private String text(int id) {
        return ((TextView) self.findViewById(id)).getText().toString();
    }

    @Test
    public void personalCentreShowsTheCardAndTheTenNewestRecords() {
        openSelf("teacher");
        assertEquals("20180002", text(R.id.tv_idcard));
        assertEquals("252.40", text(R.id.tv_money));
        assertEquals("李明", text(R.id.tv_name));
        ListView records = self.findViewById(R.id.lv_consume);
        assertEquals(10, records.getAdapter().getCount());
        // The adapter already holds 10 items, but rows exist as children only after layout, so the
        // checks on rows 0 and 9 wait for 10 children.
        await("the rows on screen", () -> records.getChildCount() == 10);
        assertEquals(Arrays.asList("第一食堂", "2024-05-24 07:28", "-7.00"), visibleTexts(records.getChildAt(0)));
        assertEquals(Arrays.asList("第二食堂", "2024-05-16 12:00", "-14.00"), visibleTexts(records.getChildAt(9)));
        // the user's scroll position outlasts a later layout pass (a drawn frame runs any smooth scroll)
        ScrollView scroll = self.findViewById(R.id.scrollView);
        assertEquals(0, scroll.getScrollY());
        scroll.scrollTo(0, 200);
        self.findViewById(R.id.tv_name).requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Drawing one frame into a bitmap the size of the tab runs any pending smooth scroll.
        // scrollY must still be 200 afterwards, so no layout pass moved the user back to the top.
        self.draw(new Canvas(Bitmap.createBitmap(self.getWidth(), self.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(200, scroll.getScrollY());

        self.findViewById(R.id.rl_show_more).performClick();
        assertEquals(RecordListAct.class, next(main).getClass());
    }

    /**
     * Pages hold 10 records, so two load-mores give 20 and then 26, with a last page of 6. A
     * refresh goes back to 10 and shows no toast.
     */
    @Test
    public void recordListGrowsByTenOnLoadMoreAndRefreshStartsOver() {
        openSelf("teacher");
        self.findViewById(R.id.iv_show_more).performClick();
        Activity list = next(main);
        ListView records = list.findViewById(R.id.lv_content);
        BGARefreshLayout refresh = list.findViewById(R.id.mRefreshLayout);
        await("the first ten", () -> records.getAdapter() != null && records.getAdapter().getCount() == 10);
        assertTrue(visibleTexts(list.getWindow().getDecorView()).contains("消费充值记录"));

        refresh.beginLoadingMore();
        await("twenty", () -> records.getAdapter().getCount() == 20 && !refresh.isLoadingMore());
        refresh.beginLoadingMore();
        await("all 26", () -> records.getAdapter().getCount() == 26 && !refresh.isLoadingMore());
        records.setSelection(25);
        // setSelection(25) scrolls the oldest record into view, and the last child then shows its
        // 余额：30.30.
        await("the oldest row on screen", () -> records.getLastVisiblePosition() == 25);
        assertEquals(Arrays.asList("消费", "第一食堂", "-6.50", "2024-05-06 07:32", "余额：30.30"),
                visibleTexts(records.getChildAt(records.getChildCount() - 1)));

        refresh.beginRefreshing();
        await("back to ten", () -> records.getAdapter().getCount() == 10);
        assertNull(toast());
    }

    @Test
    public void userWithoutCardSeesNoCardDataAndAnEmptyRecordList() {
        // For a user without a card, the three fields stay empty and the spending list has no
        // rows.
        openSelf("admin");
        assertEquals("", text(R.id.tv_idcard));
        assertEquals("", text(R.id.tv_money));
        assertEquals("", text(R.id.tv_name));
        assertEquals(0, ((ListView) self.findViewById(R.id.lv_consume)).getAdapter().getCount());

        self.findViewById(R.id.rl_show_more).performClick();
        Activity list = next(main);
        // The record list signals its empty answer only through the toast 暂无消费记录, so the wait is
        // on the toast.
        await("the list's answer", () -> toast() != null);
        assertEquals("暂无消费记录", toast());
        assertEquals(0, ((ListView) list.findViewById(R.id.lv_content)).getAdapter().getCount());
    }

    @Test
    public void loggingOutAsksFirstThenClearsTheUserAndOpensLogin() {
        openSelf("teacher");
        self.findViewById(R.id.public_title_right).performClick();
        Activity setting = next(main);
        assertEquals(SettingAct.class, setting.getClass());
        List<String> texts = visibleTexts(setting.getWindow().getDecorView());
        // The texts are passed as the message, so a failing check prints everything that was on
        // screen.
        assertTrue(texts.toString(), texts.contains("当前版本号:V 1.0"));

        setting.findViewById(R.id.tv_exit).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(visibleTexts(ask.getWindow().getDecorView()).contains("确定要退出登录？"));
        // Cancelling keeps loginName stored, leaves settings open and starts no activity.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("teacher", PreferenceHelper.getString("loginName", ""));
        assertFalse(setting.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());

        setting.findViewById(R.id.tv_exit).performClick();
        // Confirming finishes both settings and the main screen, opens LoginAct, and clears the
        // login state and the stored name.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(setting.isFinishing());
        assertEquals(LoginAct.class, next(main).getClass());
        assertTrue(main.isFinishing());
        assertFalse(AccountUtil.getInstance().isLogin());
        assertEquals("", PreferenceHelper.getString("name", ""));
    }
}
