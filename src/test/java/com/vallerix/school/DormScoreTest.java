/*
 * Robolectric tests that walk the dorm-score screens from the 更多 tab down to one room's inspection
 * items. The tests use the harness's inherited helpers: `loginAs`, `startApp`, `next`, `show`,
 * `await`, `visibleTexts` and `toast`. The `@Before` method first moves the seeded inspection
 * dates relative to today, so both tests can name days as offsets from `yesterday`. `pick` and
 * `pickDay` fill the NumberPicker wheels of the newest AlertDialog by tag, press its positive
 * button and idle the main looper, so the screen has reacted before each assertion. Each list is
 * checked on its first page of 30, then again after one load-more brings it to 32.
 */
package com.vallerix.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallerix.portal.PortalData;
import com.vallerix.school.module.more.act.ShInfoAct;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** 室塔评分, from the 更多 tab: buildings, rooms, a room's score by date and period, its items. */
public class DormScoreTest extends PortalHarness {
    /**
     * A new test instance is built for each JUnit test, so this is computed per test and matches
     * the date the shift below aims at.
     */
    private final LocalDate yesterday = LocalDate.now().minusDays(1);

    /** Moves the seed's inspections so that its latest day (2026-12-16) is yesterday, inside the date picker's range. */
    @Before
    public void inspectedYesterday() {
        // Days from the seed's latest inspection to yesterday; for example, if yesterday is
        // 2026-12-19 the shift is 3, and if yesterday falls before 2026-12-16 it is negative.
        long shift = ChronoUnit.DAYS.between(LocalDate.parse("2026-12-16"), yesterday);
        for (JsonObject score : PortalData.table("dormScores")) {
            // addProperty overwrites jcrq in place, so every inspection moves by the same shift
            // and keeps its gap to the others; a row seeded on 2026-12-15 lands on the day before
            // yesterday, which the second test reads.
            score.addProperty("jcrq", LocalDate.parse(PortalData.str(score, "jcrq")).plusDays(shift).toString());
        }
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Sets the pickers of the latest dialog (tag, value, ...) and presses 确定. */
    private static void pick(Object... tagsAndValues) {
        // The dialog that the preceding click opened; the wheels are looked up by tag from its
        // decor view, not by id.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View decor = dialog.getWindow().getDecorView();
        // Arguments come in tag/value pairs; each value must be an Integer or the cast fails.
        for (int i = 0; i < tagsAndValues.length; i += 2) {
            ((NumberPicker) decor.findViewWithTag(tagsAndValues[i])).setValue((Integer) tagsAndValues[i + 1]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted, so the date or period text is updated before the
        // caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickDay(Activity info, LocalDate day) {
        info.findViewById(R.id.rl_date).performClick();
        // getMonthValue is 1-based, so the month wheel is set to 1 for January.
        pick("year", day.getYear(), "month", day.getMonthValue(), "day", day.getDayOfMonth());
    }

    @Test
    public void roomScoreForADateAndPeriodOpensItsItems() {
        loginAs("teacher");
        MainActivity main = (MainActivity) startApp();
        ((ViewGroup) main.findViewById(R.id.nav_layout)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_TAG_MORE).getView().findViewById(R.id.rl_sspf).performClick();
        Activity buildings = next(main);
        ListView list = buildings.findViewById(R.id.lv_content);
        BGARefreshLayout more = buildings.findViewById(R.id.mRefreshLayout);
        // The first page holds 30 buildings; the adapter is null until the first answer arrives.
        await("30 buildings", () -> list.getAdapter() != null && list.getAdapter().getCount() == 30);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lets the ListView lay out its child rows, so child 0 exists before its texts are
        // read.
        assertEquals(Arrays.asList("1号楼", "楼宇代码：", "01"), visibleTexts(list.getChildAt(0)));
        more.beginLoadingMore();
        // One load-more adds the last 2 buildings; the wait also requires the loading footer to
        // have closed.
        await("32 buildings", () -> list.getAdapter().getCount() == 32 && !more.isLoadingMore());

        StudentTest.tap(list, 0);
        Activity rooms = next(buildings);
        ListView roomList = rooms.findViewById(R.id.lv_content);
        BGARefreshLayout refresh = rooms.findViewById(R.id.mRefreshLayout);
        await("30 rooms", () -> roomList.getAdapter() != null && roomList.getAdapter().getCount() == 30);
        // The room screen's title shows the tapped building's code, 01 from the first row above.
        assertEquals("01", text(rooms, R.id.tv_public_title_middle));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("1-101", "楼宇：", "1号楼", "楼层：", "1", "住宿性别：", "男", "床位数：", "4"), visibleTexts(roomList.getChildAt(0)));
        refresh.beginLoadingMore();
        await("32 rooms", () -> roomList.getAdapter().getCount() == 32 && !refresh.isLoadingMore());

        StudentTest.tap(roomList, 0);
        Activity info = next(rooms);
        // Yesterday holds the latest inspections after the shift; picking it loads that day's
        // first period.
        pickDay(info, yesterday);
        await("yesterday's first score", () -> text(info, R.id.tv_jtpf).length() > 0);
        assertEquals(Arrays.asList(yesterday.toString(), "上午", "92"),
                Arrays.asList(text(info, R.id.tv_date), text(info, R.id.tv_time), text(info, R.id.tv_jtpf)));
        info.findViewById(R.id.rl_time).performClick();
        // Option 2 of the period wheel is 下午, which loads a different inspection of the same room
        // and day (80).
        pick("options", 2);
        assertEquals(Arrays.asList("下午", "80"), Arrays.asList(text(info, R.id.tv_time), text(info, R.id.tv_jtpf)));

        info.findViewById(R.id.rl_detail).performClick();
        Activity items = next(info);
        ListView itemList = items.findViewById(R.id.lv_content);
        // The chosen inspection has 4 scored items.
        await("the items", () -> itemList.getAdapter() != null && itemList.getAdapter().getCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 is the second item; its score of 22 is shown against its 30-point maximum in the
        // item text.
        assertEquals(Arrays.asList("床铺整理", "检查说明：", "被子叠放整齐、床面平整（满分30）", "得分：", "22", "备注：", "床铺未叠被子"),
                visibleTexts(itemList.getChildAt(1)));
    }

    @Test
    public void aPeriodWithoutAnInspectionKeepsTheShownScoreAndADayWithoutOneShowsNone() {
        loginAs("teacher");
        // Starts the room screen directly with only the room name extra, skipping the two lists.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShInfoAct.class).putExtra(ShInfoAct.SSMC, "1-101");
        Activity info = show(intent);
        // The day before yesterday has a morning inspection of 97 but no midday one, which the
        // next step relies on.
        pickDay(info, yesterday.minusDays(1));
        await("the day's first score", () -> text(info, R.id.tv_jtpf).length() > 0);
        assertEquals(Arrays.asList("上午", "97"), Arrays.asList(text(info, R.id.tv_time), text(info, R.id.tv_jtpf)));
        info.findViewById(R.id.rl_time).performClick();
        // Option 1 (中午) has no inspection that day, so the screen toasts and leaves the 上午 score
        // it already shows.
        pick("options", 1);
        assertEquals("当天中午未查到数据，请核实", toast());
        assertEquals(Arrays.asList("上午", "97"), Arrays.asList(text(info, R.id.tv_time), text(info, R.id.tv_jtpf)));

        // After the shift no inspection falls on today, so the screen gets no row to show.
        LocalDate today = yesterday.plusDays(1);
        pickDay(info, today);
        // The fields stay empty, so the test cannot wait on text; it waits until no
        // non-AlertDialog (the loading dialog) is still showing.
        await("the day's answer", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && !(d instanceof AlertDialog)));
        assertEquals(Arrays.asList(today.toString(), "", ""),
                Arrays.asList(text(info, R.id.tv_date), text(info, R.id.tv_time), text(info, R.id.tv_jtpf)));
        info.findViewById(R.id.rl_time).performClick();
        // Even with nothing shown, choosing 上午 still asks and reports that the morning has no
        // data.
        pick("options", 0);
        assertEquals("当天上午未查到数据，请核实", toast());
    }
}
