package com.vallerix.portal;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the portal's repair requests (bxcl_app), from seed/repairs.json: a user's own
 * requests (save, submit, delete) and the dispatch of the submitted ones (assign a worker, close).
 * Reporters are kept by staff number (bxrgh), workers by staff id (wxrid); the answers show names.
 */
public class RepairRoutes implements Routes {

    @Override
    public void addTo(Map<String, Route> r) {
        // loginName, pageSize, pageNo -> the user's requests, newest first
        r.put("pfw/bxcl_app!getSbbxList.action", p -> {
            String gh = staffNumber(p.get("loginName"));
            return gh == null ? PortalData.fail("请先登录") : PortalData.page(rows(PortalData.filter("repairs", "bxrgh", gh)), p);
        });
        r.put("pfw/bxcl_app!getBxflList.action", p -> PortalData.ok(PortalData.slice(PortalData.table("repairTypes"), 0, 1)));
        // loginName, id ("" for a new request), bxfl (category id), bxnr, wxdd, sub ("1" submits at once)
        r.put("pfw/bxcl_app!saveSbbx.action", p -> {
            String gh = staffNumber(p.get("loginName"));
            if (gh == null) {
                return PortalData.fail("请先登录");
            }
            if (PortalData.find("repairTypes", "id", p.get("bxfl")) == null) {
                return PortalData.fail("请选择报修类别");
            }
            String place = p.getOrDefault("wxdd", "").trim();
            String content = p.getOrDefault("bxnr", "").trim();
            if (place.isEmpty() || content.isEmpty()) {
                return PortalData.fail("请输入维修地点和报修内容");
            }
            JsonObject row;
            if (p.getOrDefault("id", "").isEmpty()) {
                row = new JsonObject();
                row.addProperty("id", PortalData.newId("repairs"));
                row.addProperty("bxrgh", gh);
                row.addProperty("bxsj", now());
                row.addProperty("clzt", "0");
                row.addProperty("wxrid", "");
                row.addProperty("clsj", "");
                row.addProperty("xdstr", "");
                PortalData.table("repairs").add(row);
            } else {
                row = own(p.get("id"), gh);
                if (row == null) {
                    return PortalData.fail("报修单不存在或已提交，不能修改");
                }
            }
            row.addProperty("bxfl", p.get("bxfl"));
            row.addProperty("bxnr", content);
            row.addProperty("wxdd", place);
            row.addProperty("sftj", "1".equals(p.get("sub")) ? "1" : "0");
            return PortalData.ok(null, "保存成功");
        });
        // id -> {id, bxfl: {id, name}, bxnr, wxdd}
        r.put("pfw/bxcl_app!view.action", p -> {
            JsonObject row = PortalData.find("repairs", "id", p.get("id"));
            if (row == null) {
                return PortalData.fail("报修单不存在");
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("id", PortalData.str(row, "id"));
            detail.add("bxfl", PortalData.find("repairTypes", "id", PortalData.str(row, "bxfl")));
            detail.addProperty("bxnr", PortalData.str(row, "bxnr"));
            detail.addProperty("wxdd", PortalData.str(row, "wxdd"));
            return PortalData.ok(detail);
        });
        // loginName, checks (ids, comma separated): the user's unsubmitted requests are submitted / deleted
        r.put("pfw/bxcl_app!bxsub.action", p -> {
            List<JsonObject> rows = own(p);
            if (rows == null) {
                return PortalData.fail("只能提交自己未提交的报修单");
            }
            for (JsonObject row : rows) {
                row.addProperty("sftj", "1");
            }
            return PortalData.ok(null, "提交成功");
        });
        r.put("pfw/bxcl_app!delSbbx.action", p -> {
            List<JsonObject> rows = own(p);
            if (rows == null) {
                return PortalData.fail("只能删除自己未提交的报修单");
            }
            PortalData.table("repairs").removeAll(rows);
            return PortalData.ok(null, "删除成功");
        });
        // pageSize, pageNo -> every submitted request, newest first
        r.put("pfw/bxcl_app!bxclList.action", p -> PortalData.page(rows(PortalData.filter("repairs", "sftj", "1")), p));
        // id, bxr (the worker's staff id) -> the request is 处理中 with that worker
        r.put("pfw/bxcl_app!pgSave.action", p -> {
            JsonObject row = open(p.get("id"));
            JsonObject worker = PortalData.find("staff", "id", p.get("bxr"));
            if (row == null || worker == null) {
                return PortalData.fail(row == null ? "报修单不存在或已处理完毕" : "维修人不存在");
            }
            row.addProperty("wxrid", PortalData.str(worker, "id"));
            row.addProperty("clzt", "1");
            return PortalData.ok(null, "派工成功");
        });
        // checks (the request's id), xdstr (damaged goods + "$" + estimated cost) -> 处理完毕
        r.put("pfw/bxcl_app!xiaodan.action", p -> {
            JsonObject row = open(p.get("checks"));
            String[] goodsAndCost = p.getOrDefault("xdstr", "").split("\\$", 2);
            if (row == null) {
                return PortalData.fail("报修单不存在或已处理完毕");
            }
            if (goodsAndCost.length < 2 || goodsAndCost[0].trim().isEmpty() || goodsAndCost[1].trim().isEmpty()) {
                return PortalData.fail("请输入损坏物品和维修估价");
            }
            row.addProperty("xdstr", p.get("xdstr"));
            row.addProperty("clzt", "2");
            row.addProperty("clsj", now());
            return PortalData.ok(null, "销单成功");
        });
    }

    /** The staff number of a login name, or null for no such user. */
    private static String staffNumber(String loginName) {
        JsonObject user = PortalData.find("users", "loginName", loginName);
        return user == null ? null : PortalData.str(user, "stgh");
    }

    /** The user's request of that id while it is unsubmitted, or null. */
    private static JsonObject own(String id, String gh) {
        JsonObject row = PortalData.find("repairs", "id", id);
        return row != null && PortalData.str(row, "bxrgh").equals(gh) && "0".equals(PortalData.str(row, "sftj")) ? row : null;
    }

    /** The requests p's checks names when all are the caller's unsubmitted ones, or null. */
    private static List<JsonObject> own(Map<String, String> p) {
        String gh = staffNumber(p.get("loginName"));
        List<JsonObject> rows = new ArrayList<>();
        for (String id : p.getOrDefault("checks", "").split(",")) {
            JsonObject row = gh == null ? null : own(id.trim(), gh);
            if (row == null) {
                return null;
            }
            rows.add(row);
        }
        return rows;
    }

    /** A submitted request not yet 处理完毕, or null. */
    private static JsonObject open(String id) {
        JsonObject row = PortalData.find("repairs", "id", id);
        return row != null && "1".equals(PortalData.str(row, "sftj")) && !"2".equals(PortalData.str(row, "clzt")) ? row : null;
    }

    /** List rows, newest first: the category, reporter and worker by name. */
    private static List<JsonObject> rows(List<JsonObject> stored) {
        stored.sort(Comparator.comparingLong((JsonObject row) -> Long.parseLong(PortalData.str(row, "id"))).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : stored) {
            JsonObject o = row.deepCopy();
            o.addProperty("bxfl", PortalData.str(PortalData.find("repairTypes", "id", PortalData.str(row, "bxfl")), "name"));
            o.addProperty("bxr", name("stgh", PortalData.str(row, "bxrgh")));
            o.addProperty("wxr", name("id", PortalData.str(row, "wxrid")));
            out.add(o);
        }
        return out;
    }

    private static String name(String key, String value) {
        JsonObject person = value.isEmpty() ? null : PortalData.find("staff", key, value);
        return person == null ? "" : PortalData.str(person, "stxm");
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }
}
