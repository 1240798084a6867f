/*
 * Checks 课程表 (TimeTableAct) and its 校历 (ClassRoomCalendarAct) under Robolectric against dates
 * worked out from today, so the expected headers and calendar grids change with the clock. The
 * first test opens the timetable from home-grid item 0 and compares all eight period cells of each
 * day column, plus each column's date header. The second test builds TimeTableAct directly,
 * follows the title button to the calendar and checks, for each of the twelve months, the leading
 * blanks, the cell for day 1 and the total cell count.
 */
package com.vallerix.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.vallerix.school.module.home.act.timetable.act.ClassRoomCalendarAct;
import com.vallerix.school.module.home.act.timetable.act.TimeTableAct;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** 课程表, this week's lessons by day and period, and the year calendar behind the title button. */
public class TimetableTest extends PortalHarness {
    /**
     * DAYS[d] and HEADS[d] belong to the same day, d = 0 being Monday.
     */
    private static final int[] DAYS = {R.id.lv_day1, R.id.lv_day2, R.id.lv_day3, R.id.lv_day4, R.id.lv_day5, R.id.lv_day6, R.id.lv_day7};
    private static final int[] HEADS = {R.id.tv_day_1, R.id.tv_day_2, R.id.tv_day_3, R.id.tv_day_4, R.id.tv_day_5, R.id.tv_day_6, R.id.tv_day_7};

    /** The texts of a column's cells, period 1 first. */
    private static List<String> cells(ViewGroup column) {
        // Reads only children that are laid out, which is why the test first waits for eight per
        // column.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < column.getChildCount(); i++) {
            texts.add(((TextView) column.getChildAt(i).findViewById(R.id.tv_data)).getText().toString());
        }
        return texts;
    }

    @Test
    public void theWeekShowsEachLessonInItsDayAndPeriods() {
        loginAs("teacher");
        MainActivity main = (MainActivity) startApp();
        StudentTest.tap(main.findViewById(R.id.gridView_column), 0);
        Activity table = next(main);
        assertEquals(TimeTableAct.class, table.getClass());
        // Waits until every column has 8 child views, one per period.
        await("seven columns of eight periods", () -> Arrays.stream(DAYS).allMatch(id -> ((ListView) table.findViewById(id)).getChildCount() == 8));

        // The Monday of the current ISO week, on or before today; on a Sunday it is six days back.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        // The month header is expected to follow today's month, not the Monday's.
        assertEquals(LocalDate.now().getMonthValue() + "月", ((TextView) table.findViewById(R.id.tv_month)).getText().toString());
        String a201 = "语文@23计应1班；教学楼A201";
        String a203 = "语文@23计应2班；教学楼A203";
        String reading = "阅读与写作@23计应1班；图书馆阅览室";
        // One list per day from Monday to Sunday, and one cell per period from 1 to 8; a lesson
        // reads subject@class；room and an empty period reads "".
        List<List<String>> week = Arrays.asList(
                Arrays.asList(a201, a201, "", "", a203, a203, "", ""),
                Arrays.asList("", "", a201, a201, "", "", "", ""),
                Arrays.asList(a203, a203, "", "", "", "", "", "班会@23计应1班；教学楼A201"),
                Arrays.asList("", "", "语文@23电商1班；教学楼B105", "语文@23电商1班；教学楼B105", "", "", "", ""),
                Arrays.asList("", "", "", "", reading, reading, reading, ""),
                Arrays.asList("", "", "", "", "", "", "", ""),
                Arrays.asList("", "", "", "", "", "", "", ""));
        for (int d = 0; d < 7; d++) {
            // %02d pads the header, so day 5 is expected as "05".
            assertEquals(String.format("%02d", monday.plusDays(d).getDayOfMonth()), ((TextView) table.findViewById(HEADS[d])).getText().toString());
            assertEquals("day " + (d + 1), week.get(d), cells(table.findViewById(DAYS[d])));
        }
    }

    @Test
    public void theTitleButtonOpensTwelveMonthsEachStartingOnItsWeekday() {
        loginAs("teacher");
        // Built directly, so the title button is tested without the main screen.
        TimeTableAct table = Robolectric.buildActivity(TimeTableAct.class).setup().get();
        View button = table.findViewById(R.id.public_title_right);
        assertTrue(button.isShown());
        assertEquals("校历", ((TextView) table.findViewById(R.id.tv_public_title_right)).getText().toString());
        button.performClick();
        Activity calendar = next(table);
        assertEquals(ClassRoomCalendarAct.class, calendar.getClass());

        int year = LocalDate.now().getYear();
        assertEquals(year + "年", ((TextView) calendar.findViewById(R.id.tv_public_title_middle)).getText().toString());
        ListView months = calendar.findViewById(R.id.lv_content);
        // Twelve rows, one per month; getChildAt below relies on all of them being laid out.
        await("twelve months", () -> months.getChildCount() == 12);
        String[] names = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
        for (int m = 1; m <= 12; m++) {
            View month = months.getChildAt(m - 1);
            assertEquals(names[m - 1] + "月", ((TextView) month.findViewById(R.id.tv_month)).getText().toString());
            ViewGroup days = month.findViewById(R.id.gridview_date);
            // ISO weekday values run from Monday = 1 to Sunday = 7, so a month starting on a
            // Sunday needs 7 - 1 = 6 blank cells before day 1 in a Monday-first grid.
            int blanks = LocalDate.of(year, m, 1).getDayOfWeek().getValue() - 1;
            List<String> first = new ArrayList<>();
            // Reads the blanks plus one more cell, which must hold "1".
            for (int i = 0; i <= blanks; i++) {
                first.add(((TextView) days.getChildAt(i).findViewById(R.id.tv_day)).getText().toString());
            }
            List<String> expected = new ArrayList<>(Collections.nCopies(blanks, ""));
            expected.add("1");
            assertEquals("month " + m, expected, first);
            // The grid holds no trailing blanks: a 31-day month starting on a Wednesday has 2 + 31
            // = 33 cells.
            assertEquals(blanks + LocalDate.of(year, m, 1).lengthOfMonth(), days.getChildCount());
        }
    }
}
