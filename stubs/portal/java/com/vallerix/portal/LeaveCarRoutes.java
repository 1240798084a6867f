package com.vallerix.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the portal's leave requests (qjsq_app) and car-use applications (ycsq_app), kept in
 * the tables qjsq and ycsq of seed/leavecar.json. Lists hold the caller's own records, newest
 * first. A save stores the record as 未提交 ("4"); a submit hands a 未提交 or 审核退回 ("3")
 * record to {@link Audits} (审核中 "1"); only those two may be changed or deleted.
 */
public class LeaveCarRoutes implements Routes {

    @Override
    public void addTo(Map<String, Route> r) {
        // leave rows go out with their id also under qjid, the key the list reads
        r.put("pfw/qjsq_app!getQjdList.action", p -> PortalData.page(withQjid(mine("qjsq", p)), p));
        r.put("pfw/qjsq_app!view.action", p -> view("qjsq", p));
        r.put("pfw/qjsq_app!saveQjd.action", p -> save("qjsq", p, "qjlb", "kssj", "jssj", "qjsy"));
        r.put("pfw/qjsq_app!qjsqSh.action", p -> submit("qjsq", "请假申请", "qjsy", p));
        r.put("pfw/qjsq_app!deleteQjd.action", p -> delete("qjsq", p));

        r.put("pfw/ycsq_app!getYcsqList.action", p -> PortalData.page(mine("ycsq", p), p));
        r.put("pfw/ycsq_app!view.action", p -> view("ycsq", p));
        r.put("pfw/ycsq_app!saveYcsq.action", p -> save("ycsq", p, "rs", "ycr", "sy", "ccdd", "mddd", "kssj", "jssj"));
        r.put("pfw/ycsq_app!ycqjSh.action", p -> submit("ycsq", "用车申请", "sy", p));
        r.put("pfw/ycsq_app!delYcsq.action", p -> delete("ycsq", p));
    }

    /** The caller's records, the highest id first. */
    private static List<JsonObject> mine(String table, Map<String, String> p) {
        List<JsonObject> rows = PortalData.filter(table, "loginName", p.get("loginName"));
        rows.sort(Comparator.comparingInt((JsonObject row) -> PortalData.num(PortalData.str(row, "id"), 0)).reversed());
        return rows;
    }

    private static List<JsonObject> withQjid(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject copy = row.deepCopy();
            copy.addProperty("qjid", PortalData.str(row, "id"));
            out.add(copy);
        }
        return out;
    }

    /** Any record by id (the audit screens show other people's): every stored key. */
    private static JsonObject view(String table, Map<String, String> p) {
        JsonObject row = PortalData.find(table, "id", p.get("id"));
        if (row == null) {
            return PortalData.fail("申请不存在或已删除");
        }
        return PortalData.ok("qjsq".equals(table) ? withQjid(List.of(row)).get(0) : row);
    }

    /** A new record (id "") or a change of the caller's 未提交/审核退回 record; either is 未提交 after. */
    private static JsonObject save(String table, Map<String, String> p, String... fields) {
        JsonObject row;
        String id = p.getOrDefault("id", "");
        if (id.isEmpty()) {
            row = new JsonObject();
            row.addProperty("id", PortalData.newId(table));
            row.addProperty("loginName", p.get("loginName"));
            if ("qjsq".equals(table)) {
                row.addProperty("name", PortalData.str(PortalData.find("users", "loginName", p.get("loginName")), "name"));
            } else {
                row.addProperty("sfap", "0");
                row.addProperty("cm", "");
                row.addProperty("jsyxm", "");
            }
        } else {
            row = owned(table, id, p);
            if (row == null) {
                return PortalData.fail("申请不存在或已删除");
            }
            if (!changeable(row)) {
                return PortalData.fail("只有未提交或审核退回的申请可以修改");
            }
        }
        for (String f : fields) {
            row.addProperty(f, p.getOrDefault(f, ""));
        }
        row.addProperty("shzt", "4");
        if (id.isEmpty()) {
            PortalData.table(table).add(row);
        }
        return PortalData.ok(null, "保存成功");
    }

    /** checks: the caller's record ids, comma separated; all must be 未提交 or 审核退回. */
    private static JsonObject submit(String table, String workflow, String titleKey, Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        JsonObject refused = checked(table, p, rows);
        if (refused != null) {
            return refused;
        }
        for (JsonObject row : rows) {
            Audits.submit(workflow, table, "id", PortalData.str(row, "id"), p.get("loginName"),
                    workflow + "：" + PortalData.str(row, titleKey));
        }
        return PortalData.ok(null, "提交成功");
    }

    private static JsonObject delete(String table, Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        JsonObject refused = checked(table, p, rows);
        if (refused != null) {
            return refused;
        }
        PortalData.table(table).removeAll(rows);
        return PortalData.ok(null, "删除成功");
    }

    /** Puts the records that checks names into rows; the refusal, or null when all may be acted on. */
    private static JsonObject checked(String table, Map<String, String> p, List<JsonObject> rows) {
        for (String id : p.getOrDefault("checks", "").split(",")) {
            JsonObject row = owned(table, id.trim(), p);
            if (row == null) {
                return PortalData.fail("申请不存在或已删除");
            }
            if (!changeable(row)) {
                return PortalData.fail("该申请已提交审核，不能重复操作");
            }
            rows.add(row);
        }
        return null;
    }

    private static JsonObject owned(String table, String id, Map<String, String> p) {
        JsonObject row = PortalData.find(table, "id", id);
        return row != null && PortalData.str(row, "loginName").equals(p.get("loginName")) ? row : null;
    }

    private static boolean changeable(JsonObject row) {
        String shzt = PortalData.str(row, "shzt");
        return "3".equals(shzt) || "4".equals(shzt);
    }
}
