package com.vallerix.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the portal's staff records (jbxx_app): a staff member of users.json's staff table
 * by staff number (gh = stgh) or by name, and their enterprise posts, title, certificates, awards,
 * training and qualifications from seed/staff.json. A gh that is no staff member's number is refused.
 */
public class StaffRoutes implements Routes {

    @Override
    public void addTo(Map<String, Route> r) {
        // gh -> {id, stgh, name, bmmc, zwzc (the title)}
        r.put("pfw/jbxx_app!getJzgByGh.action", p -> person(PortalData.find("staff", "stgh", p.getOrDefault("gh", ""))));
        // name -> the same, for the staff member of that name
        r.put("pfw/jbxx_app!getJzgByName.action", p -> person(PortalData.find("staff", "stxm", p.getOrDefault("name", ""))));
        // gh -> posts [{qymc, xxms}]; none: succ false
        r.put("pfw/jbxx_app!getJzgxqyByGh.action", p -> {
            JsonObject answer = rows("staffPosts", p);
            return answer.has("resultinfo") && answer.getAsJsonArray("resultinfo").size() == 0 ? PortalData.fail("无企业兼职信息") : answer;
        });
        // gh -> certificates [{zyzgmc, zyzgjb, zyzghdrq}]
        r.put("pfw/jbxx_app!getJzgzyzgzsByGh.action", p -> rows("staffCerts", p));
        // gh -> awards [{hjxm, jljb, hjlb, cyjs, jlmc, bjdw, hjrq, fjlj}]
        r.put("pfw/jbxx_app!getJzghjzsByGh.action", p -> rows("staffAwards", p));
        // gh -> training [{pxxm, pxjg, pxsj, pxxs}]
        r.put("pfw/jbxx_app!getJzgpxzsByGh.action", p -> rows("staffTrainings", p));
        // gh -> qualifications [{zgzmc, zgzbh, fzjg, hdrq}]
        r.put("pfw/jbxx_app!getJzgzzByGh.action", p -> rows("staffQualifications", p));
    }

    private static JsonObject person(JsonObject staff) {
        if (staff == null) {
            return PortalData.fail("未找到该教职工");
        }
        JsonObject title = PortalData.find("staffTitles", "stgh", PortalData.str(staff, "stgh"));
        JsonObject row = new JsonObject();
        row.addProperty("id", PortalData.str(staff, "id"));
        row.addProperty("stgh", PortalData.str(staff, "stgh"));
        row.addProperty("name", PortalData.str(staff, "stxm"));
        row.addProperty("bmmc", PortalData.str(staff, "bmmc"));
        row.addProperty("zwzc", PortalData.str(title == null ? staff : title, "zwzc"));
        return PortalData.ok(row);
    }

    /** The rows of the table that belong to the staff member numbered gh, without their stgh. */
    private static JsonObject rows(String table, Map<String, String> p) {
        String gh = p.getOrDefault("gh", "");
        if (PortalData.find("staff", "stgh", gh) == null) {
            return PortalData.fail("未找到该教职工");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject row : PortalData.filter(table, "stgh", gh)) {
            JsonObject copy = row.deepCopy();
            copy.remove("stgh");
            rows.add(copy);
        }
        return PortalData.ok(rows);
    }
}
