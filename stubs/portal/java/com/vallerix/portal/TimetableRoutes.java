package com.vallerix.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the portal's timetables (wdkb_app), from seed/timetable.json: a teacher's lessons by
 * weekday, so every week of the term shows the same timetable.
 */
public class TimetableRoutes implements Routes {

    @Override
    public void addTo(Map<String, Route> r) {
        // loginName, ckrq (yyyy-MM-dd) -> {result: that weekday's lessons {ksxj, jsxj (numbers), skzc, kcmc, skbj, skdd}}
        r.put("pfw/wdkb_app!getWdkb.action", p -> {
            int weekday;
            try {
                weekday = LocalDate.parse(p.getOrDefault("ckrq", "")).getDayOfWeek().getValue();
            } catch (DateTimeParseException e) {
                return PortalData.fail("查看日期格式不正确");
            }
            List<JsonObject> lessons = PortalData.filter("lessons", l -> PortalData.str(l, "loginName").equals(p.get("loginName"))
                    && PortalData.str(l, "xq").equals(String.valueOf(weekday)));
            lessons.sort(Comparator.comparingInt(l -> PortalData.num(PortalData.str(l, "ksxj"), 0)));
            JsonArray result = new JsonArray();
            for (JsonObject lesson : lessons) {
                JsonObject row = StudentRoutes.pick(lesson, "skzc", "kcmc", "skbj", "skdd");
                row.addProperty("ksxj", PortalData.num(PortalData.str(lesson, "ksxj"), 0));
                row.addProperty("jsxj", PortalData.num(PortalData.str(lesson, "jsxj"), 0));
                result.add(row);
            }
            JsonObject info = new JsonObject();
            info.add("result", result);
            return PortalData.ok(info);
        });
    }
}
