package com.vallerix.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the portal's meeting-room module (hyssq_app): rooms, a date's bookings per room, the
 * applicant's bookings with save, view, submit (to the approval workflow) and delete, and the
 * department and staff pickers. Data: seed/meeting.json (meetingRooms, meetingBookings) and the
 * departments and staff of seed/users.json.
 */
public class MeetingRoutes implements Routes {
    private static final String ROOMS = "meetingRooms";
    private static final String BOOKINGS = "meetingBookings";
    /** A seeded time "+N HH:mm": N days after this week's Monday. */
    private static final Pattern RELATIVE = Pattern.compile("([+-]\\d+) (\\d\\d:\\d\\d)");

    @Override
    public void addTo(Map<String, Route> r) {
        // loginName, pageSize, pageNo, filters hysid, shzt, kssj, jssj (each when not empty) -> the caller's bookings, newest first
        r.put("pfw/hyssq_app!getHyssqjlList.action", p -> {
            List<JsonObject> rows = bookings(b -> PortalData.str(b, "loginName").equals(p.get("loginName"))
                    && matches(p.get("hysid"), PortalData.str(b, "meetingRoomId")) && matches(p.get("shzt"), PortalData.str(b, "shzt"))
                    && (empty(p.get("kssj")) || PortalData.str(b, "kssj").compareTo(p.get("kssj")) >= 0)
                    && (empty(p.get("jssj")) || PortalData.str(b, "jssj").compareTo(p.get("jssj")) <= 0));
            rows.sort(Comparator.comparing((JsonObject b) -> PortalData.str(b, "kssj")).reversed());
            JsonObject answer = PortalData.page(rows, p);
            JsonArray items = new JsonArray();
            for (int i = 0; i < answer.getAsJsonArray("resultinfo").size(); i++) {
                JsonObject b = answer.getAsJsonArray("resultinfo").get(i).getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "hymc", "kssj", "jssj", "shzt"}) {
                    item.addProperty(key, PortalData.str(b, key));
                }
                item.addProperty("hysid", PortalData.str(b, "meetingRoomId"));
                item.addProperty("hysmc", PortalData.str(room(b), "hysmc"));
                items.add(item);
            }
            answer.add("resultinfo", items);
            return answer;
        });
        // pageSize, pageNo, hysmc (part of the name, when not empty) -> rooms {id, hysmc, hysrl, hysdd, imagePath}
        r.put("pfw/hyssq_app!getHysList.action", p -> PortalData.page(PortalData.filter(ROOMS,
                room -> PortalData.str(room, "hysmc").contains(p.getOrDefault("hysmc", ""))), p));
        // date (yyyy-MM-dd) -> every room {hysmc, hyssqjl: its bookings starting that day, by start time}
        r.put("pfw/hyssq_app!allUseMeetingRoom.action", p -> {
            List<JsonObject> day = bookings(b -> PortalData.str(b, "kssj").startsWith(p.get("date") + " "));
            day.sort(Comparator.comparing(b -> PortalData.str(b, "kssj")));
            JsonArray rooms = new JsonArray();
            for (JsonObject room : PortalData.table(ROOMS)) {
                JsonArray used = new JsonArray();
                for (JsonObject b : day) {
                    if (PortalData.str(b, "meetingRoomId").equals(PortalData.str(room, "id"))) {
                        JsonObject item = new JsonObject();
                        for (String key : new String[]{"id", "hymc", "kssj", "jssj"}) {
                            item.addProperty(key, PortalData.str(b, key));
                        }
                        used.add(item);
                    }
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("hysid", PortalData.str(room, "id"));
                entry.addProperty("hysmc", PortalData.str(room, "hysmc"));
                entry.add("hyssqjl", used);
                rooms.add(entry);
            }
            return PortalData.ok(rooms);
        });
        // id -> the booking with its room (xzHys), department and internal participants (cyr)
        r.put("pfw/hyssq_app!view.action", p -> {
            JsonObject b = booking(p.get("id"));
            if (b == null) {
                return PortalData.fail("记录不存在");
            }
            JsonObject view = new JsonObject();
            for (String key : new String[]{"id", "loginName", "hymc", "kssj", "jssj", "xwcyr", "content", "shzt"}) {
                view.addProperty(key, PortalData.str(b, key));
            }
            JsonObject room = room(b);
            JsonObject xzHys = new JsonObject();
            for (String key : new String[]{"id", "hysmc", "hysdd", "hysrl", "imagePath"}) {
                xzHys.addProperty(key, PortalData.str(room, key));
            }
            view.add("xzHys", xzHys);
            JsonObject dept = PortalData.find("departments", "id", PortalData.str(b, "deptid"));
            JsonObject department = new JsonObject();
            department.addProperty("id", dept == null ? "" : PortalData.str(dept, "id"));
            department.addProperty("bmmc", dept == null ? "" : PortalData.str(dept, "text"));
            view.add("department", department);
            JsonArray cyr = new JsonArray();
            for (String id : PortalData.str(b, "cyrStr").split(",")) {
                JsonObject person = PortalData.find("staff", "id", id);
                if (person != null) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"id", "stxm", "stgh"}) {
                        item.addProperty(key, PortalData.str(person, key));
                    }
                    cyr.add(item);
                }
            }
            view.add("cyr", cyr);
            return PortalData.ok(view);
        });
        // loginName, id ("" = new), meetingRoomId, hymc, kssj, jssj, deptid, cyrStr, xwcyr, content -> saved as 未提交 ("4")
        r.put("pfw/hyssq_app!saveHyssq.action", p -> {
            if (PortalData.find(ROOMS, "id", p.get("meetingRoomId")) == null) {
                return PortalData.fail("会议室不存在");
            }
            if (empty(p.get("hymc")) || empty(p.get("kssj")) || empty(p.get("jssj"))) {
                return PortalData.fail("请填写会议名称和起止时间");
            }
            if (p.get("jssj").compareTo(p.get("kssj")) <= 0) {
                return PortalData.fail("结束时间必须晚于开始时间");
            }
            JsonObject b;
            if (empty(p.get("id"))) {
                b = new JsonObject();
                b.addProperty("id", PortalData.newId(BOOKINGS));
                b.addProperty("loginName", p.get("loginName"));
                PortalData.table(BOOKINGS).add(b);
            } else {
                b = own(p.get("id"), p.get("loginName"));
                String refused = changeable(b, "修改");
                if (refused != null) {
                    return PortalData.fail(refused);
                }
            }
            for (String key : new String[]{"meetingRoomId", "hymc", "kssj", "jssj", "deptid", "cyrStr", "xwcyr", "content"}) {
                b.addProperty(key, p.getOrDefault(key, ""));
            }
            b.addProperty("shzt", "4");
            return PortalData.ok(null, "保存成功");
        });
        // loginName, checkedStr (ids, comma separated) -> each goes to the approver (审核中)
        r.put("pfw/hyssq_app!tjsh.action", p -> {
            String[] ids = p.getOrDefault("checkedStr", "").split(",");
            for (String id : ids) {
                String refused = changeable(own(id, p.get("loginName")), "提交");
                if (refused != null) {
                    return PortalData.fail(refused);
                }
            }
            for (String id : ids) {
                Audits.submit("会议室申请", BOOKINGS, "id", id, p.get("loginName"), PortalData.str(booking(id), "hymc"));
            }
            return PortalData.ok(null, "提交成功");
        });
        // loginName, checks (ids, comma separated) -> removed
        r.put("pfw/hyssq_app!delHyssq.action", p -> {
            String[] ids = p.getOrDefault("checks", "").split(",");
            for (String id : ids) {
                String refused = changeable(own(id, p.get("loginName")), "删除");
                if (refused != null) {
                    return PortalData.fail(refused);
                }
            }
            for (String id : ids) {
                PortalData.table(BOOKINGS).remove(booking(id));
            }
            return PortalData.ok(null, "删除成功");
        });
        // -> every department {id, pid, text}, the root 学校 first
        r.put("pfw/hyssq_app!getDepartments.action", p -> {
            JsonArray rows = new JsonArray();
            for (JsonObject dept : PortalData.table("departments")) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "pid", "text"}) {
                    row.addProperty(key, PortalData.str(dept, key));
                }
                rows.add(row);
            }
            return PortalData.ok(rows);
        });
        // pageSize, pageNo -> staff {id, stgh, stxm, bmmc, dqzt}; dqzt as stored (the picker keeps "" and 在职)
        r.put("pfw/hyssq_app!getXncyr.action", p -> {
            JsonObject answer = PortalData.page(PortalData.table("staff"), p);
            JsonArray rows = new JsonArray();
            for (int i = 0; i < answer.getAsJsonArray("resultinfo").size(); i++) {
                JsonObject person = answer.getAsJsonArray("resultinfo").get(i).getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "stgh", "stxm", "bmmc", "dqzt"}) {
                    row.addProperty(key, PortalData.str(person, key));
                }
                rows.add(row);
            }
            answer.add("resultinfo", rows);
            return answer;
        });
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean matches(String filter, String value) {
        return empty(filter) || filter.equals(value);
    }

    /** The bookings that pass the test, their seeded times made dates first. */
    private static List<JsonObject> bookings(Predicate<JsonObject> test) {
        dates();
        return PortalData.filter(BOOKINGS, test);
    }

    private static JsonObject booking(String id) {
        dates();
        return PortalData.find(BOOKINGS, "id", id);
    }

    /** The booking when it is the applicant's own, else null. */
    private static JsonObject own(String id, String loginName) {
        JsonObject b = booking(id);
        return b != null && PortalData.str(b, "loginName").equals(loginName) ? b : null;
    }

    /** Why the booking can't be changed (only 审核退回 and 未提交 ones can), or null. */
    private static String changeable(JsonObject b, String action) {
        if (b == null) {
            return "记录不存在";
        }
        String shzt = PortalData.str(b, "shzt");
        return "3".equals(shzt) || "4".equals(shzt) ? null : "审核中或已审核的申请不能" + action;
    }

    private static JsonObject room(JsonObject booking) {
        JsonObject room = PortalData.find(ROOMS, "id", PortalData.str(booking, "meetingRoomId"));
        return room == null ? new JsonObject() : room;
    }

    /** Turns the seed's "+N HH:mm" times into dates of this week (once per row, in place). */
    private static void dates() {
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        for (JsonObject b : PortalData.table(BOOKINGS)) {
            for (String key : new String[]{"kssj", "jssj"}) {
                Matcher m = RELATIVE.matcher(PortalData.str(b, key));
                if (m.matches()) {
                    b.addProperty(key, monday.plusDays(Integer.parseInt(m.group(1))) + " " + m.group(2));
                }
            }
        }
    }
}
