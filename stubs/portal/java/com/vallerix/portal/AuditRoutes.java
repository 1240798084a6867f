package com.vallerix.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the portal's approval workflow endpoints (shlc_app): the workflows with items
 * waiting for the user, a workflow's items, an item's steps and log, and the decision, which also
 * turns the record behind the item 审核通过 "2" or 审核退回 "3" in its own table (see Audits).
 */
public class AuditRoutes implements Routes {
    private static final String[] ITEM_KEYS = {"id", "ywsjid", "lcbh", "shzt", "tjr", "tjsj", "shxxValue", "scshjd", "ewcs"};

    @Override
    public void addTo(Map<String, Route> r) {
        // loginName -> {dbsymx: [{lcbh, lcmc, lctm}]}, the workflows with items waiting for the user
        r.put("pfw/shlc_app!dbsyList.action", p -> {
            JsonArray flows = new JsonArray();
            for (JsonObject flow : PortalData.table("auditFlows")) {
                int waiting = PortalData.filter("auditItems", item -> pending(item, p.get("loginName"))
                        && PortalData.str(item, "lcbh").equals(PortalData.str(flow, "lcbh"))).size();
                if (waiting > 0) {
                    JsonObject row = new JsonObject();
                    row.addProperty("lcbh", PortalData.str(flow, "lcbh"));
                    row.addProperty("lcmc", PortalData.str(flow, "lcmc"));
                    row.addProperty("lctm", "待审核 " + waiting + " 条");
                    flows.add(row);
                }
            }
            JsonObject info = new JsonObject();
            info.add("dbsymx", flows);
            return PortalData.ok(info);
        });
        // loginName, lcbh, gjz, tjrxm, pageSize, pageNo -> {resultList: [...]}: the user's items of
        // the workflow, waiting ones first, then the newest first
        r.put("pfw/shlc_app!xyshsjList.action", p -> {
            List<JsonObject> items = PortalData.filter("auditItems", item ->
                    PortalData.str(item, "approver").equals(p.get("loginName"))
                            && PortalData.str(item, "lcbh").equals(p.get("lcbh"))
                            && PortalData.str(item, "shxxValue").contains(p.getOrDefault("gjz", ""))
                            && PortalData.str(item, "tjr").contains(p.getOrDefault("tjrxm", "")));
            items.sort(Comparator.comparing((JsonObject item) -> !"1".equals(PortalData.str(item, "shzt")))
                    .thenComparing(item -> -PortalData.num(PortalData.str(item, "id"), 0)));
            JsonArray page = PortalData.slice(items, PortalData.num(p.get("pageSize"), 0), PortalData.num(p.get("pageNo"), 1));
            JsonArray rows = new JsonArray();
            for (int i = 0; i < page.size(); i++) {
                JsonObject item = page.get(i).getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String key : ITEM_KEYS) {
                    row.addProperty(key, PortalData.str(item, key));
                }
                row.addProperty("scshjd", steps(item)[current(item)]);
                rows.add(row);
            }
            JsonObject info = new JsonObject();
            info.add("resultList", rows);
            return PortalData.ok(info, rows.size() == 0 ? "没有更多数据" : "");
        });
        // ywsjid, lcbh -> {lcscmc, shjdList: [{xh, sfdqjd, name, lcjdbh}], shrzList: [{clr, shsj, shyj, sftg}]}
        // of the record's latest item
        r.put("pfw/shlc_app!shxq.action", p -> {
            JsonObject flow = PortalData.find("auditFlows", "lcbh", p.get("lcbh"));
            if (flow == null) {
                return PortalData.fail("审核流程不存在");
            }
            JsonObject latest = null;
            for (JsonObject item : PortalData.filter("auditItems", item -> sameRecord(item, p))) {
                latest = item;
            }
            String[] steps = PortalData.str(flow, "steps").split(",");
            int current = latest == null ? 0 : current(latest);
            JsonArray shjdList = new JsonArray();
            for (int i = 0; i < steps.length; i++) {
                JsonObject step = new JsonObject();
                step.addProperty("xh", String.valueOf(i + 1));
                step.addProperty("sfdqjd", i == current ? "1" : "0");
                step.addProperty("name", steps[i]);
                step.addProperty("lcjdbh", PortalData.str(flow, "lcbh") + "-" + (i + 1));
                shjdList.add(step);
            }
            JsonArray shrzList = new JsonArray();
            for (JsonObject log : PortalData.filter("auditLogs", log -> sameRecord(log, p))) {
                shrzList.add(log);
            }
            JsonObject info = new JsonObject();
            info.addProperty("lcscmc", PortalData.str(flow, "lcmc"));
            info.add("shjdList", shjdList);
            info.add("shrzList", shrzList);
            return PortalData.ok(info);
        });
        // id (the item), loginName, sftg ("1" pass, "0" reject), shyj -> decides a waiting item
        r.put("pfw/shlc_app!dgsh.action", p -> {
            JsonObject item = PortalData.find("auditItems", "id", p.get("id"));
            if (item == null) {
                return PortalData.fail("审核事项不存在");
            }
            if (!PortalData.str(item, "approver").equals(p.get("loginName"))) {
                return PortalData.fail("您无权审核该事项");
            }
            if (!"1".equals(PortalData.str(item, "shzt"))) {
                return PortalData.fail("该事项已审核，不能重复审核");
            }
            String shzt = "1".equals(p.get("sftg")) ? "2" : "3";
            item.addProperty("shzt", shzt);
            item.addProperty("dqjd", String.valueOf(Math.min(current(item) + 1, steps(item).length - 1)));
            JsonObject log = new JsonObject();
            log.addProperty("lcbh", PortalData.str(item, "lcbh"));
            log.addProperty("ywsjid", PortalData.str(item, "ywsjid"));
            log.addProperty("clr", Audits.name(p.get("loginName")));
            log.addProperty("shsj", Audits.now());
            log.addProperty("shyj", p.getOrDefault("shyj", ""));
            log.addProperty("sftg", "1".equals(p.get("sftg")) ? "1" : "0");
            PortalData.table("auditLogs").add(log);
            JsonObject record = PortalData.str(item, "table").isEmpty() ? null
                    : PortalData.find(PortalData.str(item, "table"), PortalData.str(item, "idKey"), PortalData.str(item, "ywsjid"));
            if (record != null) {
                record.addProperty("shzt", shzt);
            }
            return PortalData.ok(null, "2".equals(shzt) ? "审核通过" : "已退回申请");
        });
    }

    private static boolean pending(JsonObject item, String loginName) {
        return "1".equals(PortalData.str(item, "shzt")) && PortalData.str(item, "approver").equals(loginName);
    }

    private static boolean sameRecord(JsonObject row, Map<String, String> p) {
        return PortalData.str(row, "lcbh").equals(p.get("lcbh")) && PortalData.str(row, "ywsjid").equals(p.get("ywsjid"));
    }

    private static String[] steps(JsonObject item) {
        JsonObject flow = PortalData.find("auditFlows", "lcbh", PortalData.str(item, "lcbh"));
        return (flow == null ? Audits.STEPS : PortalData.str(flow, "steps")).split(",");
    }

    private static int current(JsonObject item) {
        return Math.min(PortalData.num(PortalData.str(item, "dqjd"), 0), steps(item).length - 1);
    }
}
