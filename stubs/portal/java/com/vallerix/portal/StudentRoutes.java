package com.vallerix.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the portal's student records (xsxx_app) and its grade, major and class look-ups
 * (jbxx_app), from seed/students.json. A student's grade, major and class names come from its
 * class; its boarding group from seed/dorm.json's beds.
 */
public class StudentRoutes implements Routes {
    private static final String[] LIST = {"xsid", "xjh", "stxm", "stxb", "stnj", "zymc", "xzbmc", "stxh", "xjzt"};
    private static final String[] BASIC = {"xsid", "xjh", "stxm", "stxmpy", "stywm", "stcym", "stxb", "zjlx", "zjhm", "gjdq",
            "stjg", "stmz", "zzmm", "csrq", "gatqwlb", "yddh", "dzxx", "sttc", "stbz"};
    private static final String[] ROLL = {"xsid", "stxh", "xzbmc", "zymc", "stnj", "xlcc", "xslb", "sfzx", "sfzj", "rxrq",
            "xjzt", "jwxjh", "dzzch", "sfbsjd", "stnx"};
    private static final String[] FAMILY = {"xsid", "stJhrxm", "stJhrdh", "stHkszdz", "xjtszdxzqh", "stXjtszdz", "stTxdz",
            "stJtdh", "stYzbm", "stSfws", "stJzzlx"};
    private static final String[] ENTRANCE = {"xsid", "sydmc", "stzslb", "stbxms", "stJhxz", "stKsh", "stRxcj", "stByxx"};

    @Override
    public void addTo(Map<String, Route> r) {
        // loginName (head teacher), bjmc (class name part), xh_xm_xjh (number, name or roll number part), paged
        // -> the students of the classes the caller heads
        r.put("pfw/xsxx_app!getXsListByBzr.action", p -> {
            String login = p.getOrDefault("loginName", "");
            String bjmc = p.getOrDefault("bjmc", "");
            String key = p.getOrDefault("xh_xm_xjh", "");
            return PortalData.page(rows(students(s -> login.equals(PortalData.str(s, "bzr"))
                    && PortalData.str(s, "xzbmc").contains(bjmc)
                    && (PortalData.str(s, "stxh").contains(key) || PortalData.str(s, "stxm").contains(key)
                    || PortalData.str(s, "xjh").contains(key)))), p);
        });
        // -> every grade {nj}
        r.put("pfw/jbxx_app!getAllNj.action", p -> PortalData.ok(pick(PortalData.table("stuGrades"), "nj")));
        // nj -> that grade's majors {id, stZydm, stZymc}
        r.put("pfw/jbxx_app!getZyBynj.action", p -> PortalData.ok(pick(
                PortalData.filter("stuMajors", "nj", p.getOrDefault("nj", "")), "id", "stZydm", "stZymc")));
        // zyid -> that major's classes {id, stXzbdm, stXzbmc}
        r.put("pfw/jbxx_app!getClasslistByZy.action", p -> PortalData.ok(pick(
                PortalData.filter("stuClasses", "zyid", p.getOrDefault("zyid", "")), "id", "stXzbdm", "stXzbmc")));
        // loginName, xjzt, bj (class id), zy (major id), nj, paged -> the students matching every given
        // filter; the roles 超级管理员 and 学籍资助管理员 see every class, others the classes they head
        r.put("pfw/xsxx_app!getXsxxList.action", p -> {
            JsonObject user = PortalData.find("users", "loginName", p.getOrDefault("loginName", ""));
            if (user == null) {
                return PortalData.fail("用户不存在");
            }
            String role = PortalData.str(user, "role");
            boolean all = role.contains("超级管理员") || role.contains("学籍资助管理员");
            return PortalData.page(rows(students(s -> (all || PortalData.str(user, "loginName").equals(PortalData.str(s, "bzr")))
                    && matches(s, "xjzt", p.get("xjzt")) && matches(s, "bj", p.get("bj"))
                    && matches(s, "zyid", p.get("zy")) && matches(s, "stnj", p.get("nj")))), p);
        });
        // id (xsid) or xjh -> {xsjbxx, xsxjxx, xsjtxx, xsrxksxx, xszsxx, jtcyxx}
        r.put("pfw/xsxx_app!getXsjbxx.action", p -> {
            List<JsonObject> found = students(s -> p.containsKey("id") ? PortalData.str(s, "xsid").equals(p.get("id"))
                    : PortalData.str(s, "xjh").equals(p.getOrDefault("xjh", "")));
            if (found.isEmpty()) {
                return PortalData.fail("未找到该学生");
            }
            JsonObject s = found.get(0);
            JsonObject info = new JsonObject();
            info.add("xsjbxx", pick(s, BASIC));
            info.add("xsxjxx", pick(s, ROLL));
            info.add("xsjtxx", pick(s, FAMILY));
            info.add("xsrxksxx", pick(s, ENTRANCE));
            info.add("xszsxx", boarding(PortalData.str(s, "xsid")));
            info.add("jtcyxx", new JsonArray());
            return PortalData.ok(info);
        });
    }

    /** Students (copies) with their class's bzr, stnj, zyid, zymc and xzbmc, that pass the test, in seed order. */
    static List<JsonObject> students(Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : PortalData.table("students")) {
            JsonObject row = s.deepCopy();
            JsonObject cls = PortalData.find("stuClasses", "id", PortalData.str(s, "bj"));
            JsonObject major = cls == null ? null : PortalData.find("stuMajors", "id", PortalData.str(cls, "zyid"));
            if (major != null) {
                row.addProperty("bzr", PortalData.str(cls, "bzr"));
                row.addProperty("xzbmc", PortalData.str(cls, "stXzbmc"));
                row.addProperty("zyid", PortalData.str(major, "id"));
                row.addProperty("zymc", PortalData.str(major, "stZymc"));
                row.addProperty("stnj", PortalData.str(major, "nj"));
            }
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** The list fields of each student. */
    private static List<JsonObject> rows(List<JsonObject> students) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : students) {
            out.add(pick(s, LIST));
        }
        return out;
    }

    /** The boarding group: the bed that dorm.json gives the student, or 未住宿. */
    private static JsonObject boarding(String xsid) {
        JsonObject bed = PortalData.find("dormBeds", "xsid", xsid);
        JsonObject room = bed == null ? null : PortalData.find("dormRooms", "id", PortalData.str(bed, "ssid"));
        JsonObject building = room == null ? null : PortalData.find("dormBuildings", "id", PortalData.str(room, "lyid"));
        JsonObject o = new JsonObject();
        o.addProperty("sfzs", building == null ? "0" : "1");
        o.addProperty("zszt", building == null ? "未住宿" : "在住");
        o.addProperty("ssly", building == null ? "" : PortalData.str(building, "mc"));
        o.addProperty("ssh", building == null ? "" : PortalData.str(room, "ssh"));
        o.addProperty("cph", building == null ? "" : PortalData.str(bed, "cph"));
        return o;
    }

    private static boolean matches(JsonObject row, String key, String value) {
        return value == null || value.isEmpty() || PortalData.str(row, key).equals(value);
    }

    /** The named fields of the row, each as a string ("" when absent). */
    static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, PortalData.str(row, k));
        }
        return o;
    }

    static JsonArray pick(List<JsonObject> rows, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            out.add(pick(row, keys));
        }
        return out;
    }
}
