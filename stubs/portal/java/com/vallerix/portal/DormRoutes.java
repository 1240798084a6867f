package com.vallerix.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the portal's dormitory management (ssgl_app), from seed/dorm.json: buildings, their
 * rooms, the students in a room's beds, and the rooms' hygiene scores with their items. Every call
 * carries gh, the caller's staff number; a number no staff member has is refused.
 */
public class DormRoutes implements Routes {

    @Override
    public void addTo(Map<String, Route> r) {
        // gh, paged -> buildings {id, mc, dm}
        r.put("pfw/ssgl_app!getSslylist.action", p -> refused(p) != null ? refused(p)
                : PortalData.page(copies(PortalData.table("dormBuildings")), p));
        // gh, lyid, paged -> the building's rooms {id, lymc, szlc, ssmc, ssh, cps, zsxb, sgy}
        r.put("pfw/ssgl_app!getSsxxByLy.action", p -> {
            if (refused(p) != null) {
                return refused(p);
            }
            JsonObject building = PortalData.find("dormBuildings", "id", p.getOrDefault("lyid", ""));
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonObject room : PortalData.filter("dormRooms", "lyid", p.getOrDefault("lyid", ""))) {
                JsonObject row = room.deepCopy();
                row.remove("lyid");
                row.addProperty("lymc", PortalData.str(building, "mc"));
                rooms.add(row);
            }
            return PortalData.page(rooms, p);
        });
        // gh, ssid, paged -> the room's residents by bed {cph, xm, nj, zymc, bjmc, xh, lymc, szlc, ssh}
        r.put("pfw/ssgl_app!getZsxsBySs.action", p -> {
            if (refused(p) != null) {
                return refused(p);
            }
            JsonObject room = PortalData.find("dormRooms", "id", p.getOrDefault("ssid", ""));
            if (room == null) {
                return PortalData.fail("寝室不存在");
            }
            JsonObject building = PortalData.find("dormBuildings", "id", PortalData.str(room, "lyid"));
            List<JsonObject> beds = PortalData.filter("dormBeds", "ssid", PortalData.str(room, "id"));
            beds.sort(Comparator.comparingInt(b -> PortalData.num(PortalData.str(b, "cph"), 0)));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject bed : beds) {
                String xsid = PortalData.str(bed, "xsid");
                for (JsonObject s : StudentRoutes.students(s -> PortalData.str(s, "xsid").equals(xsid))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("cph", PortalData.str(bed, "cph"));
                    row.addProperty("xm", PortalData.str(s, "stxm"));
                    row.addProperty("nj", PortalData.str(s, "stnj"));
                    row.addProperty("zymc", PortalData.str(s, "zymc"));
                    row.addProperty("bjmc", PortalData.str(s, "xzbmc"));
                    row.addProperty("xh", PortalData.str(s, "stxh"));
                    row.addProperty("lymc", PortalData.str(building, "mc"));
                    row.addProperty("szlc", PortalData.str(room, "szlc"));
                    row.addProperty("ssh", PortalData.str(room, "ssh"));
                    rows.add(row);
                }
            }
            return PortalData.page(rows, p);
        });
        // gh, ssmc (room name), jcrq (yyyy-MM-dd) -> that day's scores of the room {id, jcrq, sjd, dfhj}
        r.put("pfw/ssgl_app!getSsws.action", p -> {
            if (refused(p) != null) {
                return refused(p);
            }
            JsonObject room = PortalData.find("dormRooms", "ssmc", p.getOrDefault("ssmc", ""));
            if (room == null) {
                return PortalData.fail("寝室不存在");
            }
            JsonArray rows = new JsonArray();
            for (JsonObject score : PortalData.filter("dormScores", "ssid", PortalData.str(room, "id"))) {
                if (PortalData.str(score, "jcrq").equals(p.getOrDefault("jcrq", ""))) {
                    JsonObject row = StudentRoutes.pick(score, "id", "jcrq", "sjd");
                    BigDecimal sum = BigDecimal.ZERO;
                    for (JsonObject item : PortalData.filter("dormScoreItems", "wsid", PortalData.str(score, "id"))) {
                        sum = sum.add(new BigDecimal(PortalData.str(item, "df")));
                    }
                    row.addProperty("dfhj", sum.stripTrailingZeros().toPlainString());
                    rows.add(row);
                }
            }
            return PortalData.ok(rows, rows.size() == 0 ? "当天没有评分记录" : "");
        });
        // id (a score) -> its items {jcxmc, jcxms, df, bz}
        r.put("pfw/ssgl_app!getSswsmx.action", p -> PortalData.find("dormScores", "id", p.getOrDefault("id", "")) == null
                ? PortalData.fail("评分记录不存在")
                : PortalData.ok(StudentRoutes.pick(PortalData.filter("dormScoreItems", "wsid", p.get("id")), "jcxmc", "jcxms", "df", "bz")));
    }

    /** The refusal for a gh that is no staff member's number, or null. */
    private static JsonObject refused(Map<String, String> p) {
        return PortalData.find("staff", "stgh", p.getOrDefault("gh", "")) == null ? PortalData.fail("无权查看宿舍信息") : null;
    }

    private static List<JsonObject> copies(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            out.add(row.deepCopy());
        }
        return out;
    }
}
