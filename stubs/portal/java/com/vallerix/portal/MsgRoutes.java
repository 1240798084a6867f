package com.vallerix.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the portal's messages and notices (home_app), from seed/msg.json: table "znxx"
 * (in-site messages, each to one login name xxjsr) and table "tzgg" (notices for everyone).
 * Lists come newest first; reading a message marks it read.
 */
public class MsgRoutes implements Routes {

    @Override
    public void addTo(Map<String, Route> r) {
        // loginName, pageSize, pageNo, fyclick, xxbt (title contains), sfyy -> the user's messages
        r.put("pfw/home_app!getZnxxList.action", p -> {
            String xxbt = p.getOrDefault("xxbt", "");
            String sfyy = p.getOrDefault("sfyy", "");
            List<JsonObject> rows = PortalData.filter("znxx", m -> PortalData.str(m, "xxjsr").equals(p.get("loginName"))
                    && PortalData.str(m, "xxbt").contains(xxbt) && (sfyy.isEmpty() || PortalData.str(m, "sfyy").equals(sfyy)));
            rows.sort(newestFirst("xxfssj", "xxid"));
            return PortalData.page(rows, p);
        });
        // loginName, xxid -> the message; it is read from now on
        r.put("pfw/home_app!getZnxxDetail.action", p -> {
            JsonObject m = PortalData.find("znxx", "xxid", p.getOrDefault("xxid", ""));
            if (m == null || !PortalData.str(m, "xxjsr").equals(p.get("loginName"))) {
                return PortalData.fail("消息不存在");
            }
            if (!"1".equals(PortalData.str(m, "sfyy"))) {
                m.addProperty("sfyy", "1");
                m.addProperty("cysj", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
            }
            return PortalData.ok(m);
        });
        // loginName -> [{newsize, xxjsr}]: how many of the user's messages are unread
        r.put("pfw/home_app!getZnxxNewSize.action", p -> {
            String loginName = p.getOrDefault("loginName", "");
            int unread = PortalData.filter("znxx", m -> PortalData.str(m, "xxjsr").equals(loginName)
                    && !"1".equals(PortalData.str(m, "sfyy"))).size();
            JsonObject row = new JsonObject();
            row.addProperty("newsize", String.valueOf(unread));
            row.addProperty("xxjsr", loginName);
            JsonArray rows = new JsonArray();
            rows.add(row);
            return PortalData.ok(rows);
        });
        // pageSize, pageNo, fyclick, ggbt (title contains), kssj, jssj (yyyy-MM-dd bounds) -> notices without their text
        r.put("pfw/home_app!getNotices.action", p -> {
            String ggbt = p.getOrDefault("ggbt", "");
            String kssj = p.getOrDefault("kssj", "");
            String jssj = p.getOrDefault("jssj", "");
            List<JsonObject> rows = PortalData.filter("tzgg", n -> PortalData.str(n, "ggbt").contains(ggbt)
                    && PortalData.str(n, "fbsj").compareTo(kssj) >= 0
                    && (jssj.isEmpty() || PortalData.str(n, "fbsj").compareTo(jssj) <= 0));
            rows.sort(newestFirst("fbsj", "ggid"));
            JsonObject answer = PortalData.page(rows, p);
            for (int i = 0; i < answer.getAsJsonArray("resultinfo").size(); i++) {
                JsonObject n = answer.getAsJsonArray("resultinfo").get(i).getAsJsonObject().deepCopy();
                n.remove("ggnr");
                answer.getAsJsonArray("resultinfo").set(i, n);
            }
            return answer;
        });
        // ggid -> [the notice] (one row, as NoticeResult reads it)
        r.put("pfw/home_app!getNoticeDet.action", p -> {
            JsonObject n = PortalData.find("tzgg", "ggid", p.getOrDefault("ggid", ""));
            if (n == null) {
                return PortalData.fail("公告不存在");
            }
            JsonArray rows = new JsonArray();
            rows.add(n);
            return PortalData.ok(rows);
        });
    }

    /** By the date field descending, then by the numeric id descending. */
    private static Comparator<JsonObject> newestFirst(String date, String id) {
        return Comparator.comparing((JsonObject o) -> PortalData.str(o, date))
                .thenComparingLong(o -> PortalData.num(PortalData.str(o, id), 0)).reversed();
    }
}
