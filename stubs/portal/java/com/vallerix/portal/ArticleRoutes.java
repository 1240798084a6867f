package com.vallerix.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the portal's received documents (swgl_app, 收文) and sent documents (fwgl_app, 发文),
 * from seed/articles.json: each staff member's received list with feedback, forwarding to staff,
 * deleting; the drafter's sent list, submitting for approval (发文审核) and deleting. Bodies are
 * stored as plain HTML and answered as the ';'-separated character codes the app decodes.
 */
public class ArticleRoutes implements Routes {

    @Override
    public void addTo(Map<String, Route> r) {
        // loginName, pageSize, pageNo, title, author, adddate (filters, "" = all) -> a page of the caller's received documents, newest first
        r.put("pfw/swgl_app!getWdSwList.action", p -> {
            String stgh = stgh(p);
            if (stgh == null) {
                return PortalData.fail("用户不存在");
            }
            List<JsonObject> rows = PortalData.filter("swReceipts", "stgh", stgh);
            rows.removeIf(rec -> {
                JsonObject doc = doc(rec);
                return !PortalData.str(doc, "title").contains(p.getOrDefault("title", ""))
                        || !PortalData.str(doc, "author").contains(p.getOrDefault("author", ""))
                        || !PortalData.str(doc, "addDate").startsWith(p.getOrDefault("adddate", ""));
            });
            rows.sort(Comparator.comparing((JsonObject rec) -> PortalData.str(doc(rec), "addDate")).reversed());
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject rec : rows) {
                JsonObject doc = doc(rec);
                JsonObject item = new JsonObject();
                item.addProperty("id", PortalData.str(rec, "id"));
                item.addProperty("zfjlid", PortalData.str(rec, "zfjlid"));
                for (String key : new String[]{"title", "author", "addDate"}) {
                    item.addProperty(key, PortalData.str(doc, key));
                }
                item.add("swgd", doc.get("swgd"));
                items.add(item);
            }
            return PortalData.page(items, p);
        });
        // loginName, id (a received copy), zhfjlid -> {id, title, author, addDate, content (codes)}
        r.put("pfw/swgl_app!view.action", p -> {
            JsonObject rec = received(p, p.get("id"));
            if (rec == null) {
                return PortalData.fail("收文不存在");
            }
            JsonObject doc = doc(rec);
            JsonObject view = new JsonObject();
            view.addProperty("id", PortalData.str(rec, "id"));
            for (String key : new String[]{"title", "author", "addDate"}) {
                view.addProperty(key, PortalData.str(doc, key));
            }
            view.addProperty("content", codes(PortalData.str(doc, "content")));
            return PortalData.ok(view);
        });
        // id (a received copy) -> {id, fkxx}
        r.put("pfw/swgl_app!getWdFkxx.action", p -> {
            JsonObject rec = PortalData.find("swReceipts", "id", p.getOrDefault("id", ""));
            if (rec == null) {
                return PortalData.fail("收文不存在");
            }
            JsonObject fk = new JsonObject();
            fk.addProperty("id", PortalData.str(rec, "id"));
            fk.addProperty("fkxx", PortalData.str(rec, "fkxx"));
            return PortalData.ok(fk);
        });
        // loginName, id (the caller's copy), fkxx -> stores the feedback
        r.put("pfw/swgl_app!saveFkxx.action", p -> {
            JsonObject rec = received(p, p.get("id"));
            if (rec == null) {
                return PortalData.fail("收文不存在");
            }
            if (p.getOrDefault("fkxx", "").trim().isEmpty()) {
                return PortalData.fail("请输入反馈内容");
            }
            rec.addProperty("fkxx", p.get("fkxx").trim());
            rec.addProperty("fksj", now());
            return PortalData.ok(null, "反馈成功");
        });
        // loginName, checks (ids of the caller's copies, comma-separated) -> removes them
        r.put("pfw/swgl_app!delShouWen.action", p -> {
            int removed = 0;
            for (String id : p.getOrDefault("checks", "").split(",")) {
                JsonObject rec = received(p, id);
                if (rec != null && PortalData.table("swReceipts").remove(rec)) {
                    removed++;
                }
            }
            return removed == 0 ? PortalData.fail("收文不存在") : PortalData.ok(null, "删除成功");
        });
        // deptid (optional) -> staff {id, stgh, stxm, bmmc}
        r.put("pfw/swgl_app!getJzgList.action", p -> {
            String dept = p.getOrDefault("deptid", "");
            JsonArray rows = new JsonArray();
            for (JsonObject person : PortalData.table("staff")) {
                if (dept.isEmpty() || PortalData.str(person, "bmid").equals(dept)) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"id", "stgh", "stxm", "bmmc"}) {
                        row.addProperty(key, PortalData.str(person, key));
                    }
                    rows.add(row);
                }
            }
            return PortalData.ok(rows);
        });
        // loginName, ids (the caller's received copy's zfjlid, or the id of the caller's approved sent document), zfrs (staff ids) -> each gets a copy
        r.put("pfw/swgl_app!zhuanfaSave.action", p -> {
            String stgh = stgh(p);
            String ids = p.getOrDefault("ids", "");
            JsonObject rec = PortalData.find("swReceipts", "zfjlid", ids);
            JsonObject sent = PortalData.find("fwArticles", "id", ids);
            String swid;
            if (rec != null && PortalData.str(rec, "stgh").equals(stgh)) {
                swid = PortalData.str(rec, "swid");
            } else if (sent != null && PortalData.str(sent, "loginName").equals(p.get("loginName"))) {
                if (!PortalData.str(sent, "shzt").equals("2")) {
                    return PortalData.fail("发文审核通过后才能转发");
                }
                swid = fromSent(sent);
            } else {
                return PortalData.fail("转发的文件不存在");
            }
            JsonObject user = PortalData.find("users", "loginName", p.get("loginName"));
            for (String staffId : p.getOrDefault("zfrs", "").split(",")) {
                JsonObject person = PortalData.find("staff", "id", staffId);
                if (person == null) {
                    return PortalData.fail("转发人不存在");
                }
                String to = PortalData.str(person, "stgh");
                if (PortalData.filter("swReceipts", x -> PortalData.str(x, "stgh").equals(to)
                        && PortalData.str(x, "swid").equals(swid)).isEmpty()) {
                    JsonObject copy = new JsonObject();
                    String id = PortalData.newId("swReceipts");
                    copy.addProperty("id", id);
                    copy.addProperty("zfjlid", "ZF" + id);
                    copy.addProperty("swid", swid);
                    copy.addProperty("stgh", to);
                    copy.addProperty("zfr", PortalData.str(user, "name"));
                    copy.addProperty("zfsj", now());
                    copy.addProperty("fkxx", "");
                    PortalData.table("swReceipts").add(copy);
                }
            }
            return PortalData.ok(null, "转发成功");
        });

        // loginName, pageSize, pageNo -> a page of the caller's sent documents, newest first
        r.put("pfw/fwgl_app!getFwList.action", p -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject row : PortalData.filter("fwArticles", "loginName", p.getOrDefault("loginName", ""))) {
                JsonObject item = row.deepCopy();
                item.remove("fwfjdz");
                items.add(item);
            }
            items.sort(Comparator.comparing((JsonObject row) -> PortalData.str(row, "sqrq")).reversed());
            return PortalData.page(items, p);
        });
        // id -> the sent document, fwfjdz as codes (the approver reads it too)
        r.put("pfw/fwgl_app!view.action", p -> {
            JsonObject row = PortalData.find("fwArticles", "id", p.getOrDefault("id", ""));
            if (row == null) {
                return PortalData.fail("发文不存在");
            }
            JsonObject view = row.deepCopy();
            view.addProperty("fwfjdz", codes(PortalData.str(row, "fwfjdz")));
            return PortalData.ok(view);
        });
        // loginName, ids -> each of the caller's unsubmitted documents goes to 发文审核
        r.put("pfw/fwgl_app!fwSh.action", p -> {
            String[] ids = p.getOrDefault("ids", "").split(",");
            for (String id : ids) {
                JsonObject row = PortalData.find("fwArticles", "id", id);
                if (row == null || !PortalData.str(row, "loginName").equals(p.get("loginName"))) {
                    return PortalData.fail("发文不存在");
                }
                if (!PortalData.str(row, "shzt").equals("4")) {
                    return PortalData.fail("只能提交未提交的发文");
                }
            }
            for (String id : ids) {
                Audits.submit("发文审核", "fwArticles", "id", id, p.get("loginName"),
                        PortalData.str(PortalData.find("fwArticles", "id", id), "sy"));
            }
            return PortalData.ok(null, "提交成功");
        });
        // checks (ids) -> removes the unsubmitted documents
        r.put("pfw/fwgl_app!delFw.action", p -> {
            String[] ids = p.getOrDefault("checks", "").split(",");
            for (String id : ids) {
                JsonObject row = PortalData.find("fwArticles", "id", id);
                if (row == null) {
                    return PortalData.fail("发文不存在");
                }
                if (!PortalData.str(row, "shzt").equals("4")) {
                    return PortalData.fail("只能删除未提交的发文");
                }
            }
            for (String id : ids) {
                PortalData.table("fwArticles").remove(PortalData.find("fwArticles", "id", id));
            }
            return PortalData.ok(null, "删除成功");
        });
    }

    /** The caller's staff number, or null for an unknown loginName. */
    private static String stgh(Map<String, String> p) {
        JsonObject user = PortalData.find("users", "loginName", p.getOrDefault("loginName", ""));
        return user == null ? null : PortalData.str(user, "stgh");
    }

    /** The caller's received copy with this id, or null. */
    private static JsonObject received(Map<String, String> p, String id) {
        JsonObject rec = PortalData.find("swReceipts", "id", id == null ? "" : id);
        return rec == null || !PortalData.str(rec, "stgh").equals(stgh(p)) ? null : rec;
    }

    private static JsonObject doc(JsonObject receipt) {
        return PortalData.find("swArticles", "id", PortalData.str(receipt, "swid"));
    }

    /** The received document made from a sent one (made on its first forward). */
    private static String fromSent(JsonObject sent) {
        JsonObject doc = PortalData.find("swArticles", "fwid", PortalData.str(sent, "id"));
        if (doc == null) {
            doc = new JsonObject();
            doc.addProperty("id", PortalData.newId("swArticles"));
            doc.addProperty("fwid", PortalData.str(sent, "id"));
            doc.addProperty("title", PortalData.str(sent, "sy"));
            doc.addProperty("author", PortalData.str(sent, "zsdw"));
            doc.addProperty("addDate", PortalData.str(sent, "sqrq"));
            doc.addProperty("content", PortalData.str(sent, "fwfjdz"));
            JsonArray types = new JsonArray();
            JsonObject type = new JsonObject();
            type.addProperty("lxmc", PortalData.str(sent, "xz"));
            types.add(type);
            doc.add("swgd", types);
            PortalData.table("swArticles").add(doc);
        }
        return PortalData.str(doc, "id");
    }

    /** Text as the app's StringUtils.asciiToString reads it: character codes separated by ';'. */
    static String codes(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            sb.append(i == 0 ? "" : ";").append((int) text.charAt(i));
        }
        return sb.toString();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }
}
