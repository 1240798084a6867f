package com.vallerix.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the portal's shared organisation look-ups (departments and their staff, from
 * seed/users.json), which the repair dispatch and the staff screens both use.
 */
public class OrgRoutes implements Routes {

    @Override
    public void addTo(Map<String, Route> r) {
        // -> every department {id, text}, the root first
        r.put("pfw/bxcl_app!getDepartments.action", p -> {
            JsonArray rows = new JsonArray();
            for (JsonObject dept : PortalData.table("departments")) {
                JsonObject row = new JsonObject();
                row.addProperty("id", PortalData.str(dept, "id"));
                row.addProperty("text", PortalData.str(dept, "text"));
                rows.add(row);
            }
            return PortalData.ok(rows);
        });
        // deptid -> the department's staff {id, stgh, stxm}
        r.put("pfw/bxcl_app!getJzgByDept.action", p -> {
            JsonArray rows = new JsonArray();
            for (JsonObject person : PortalData.filter("staff", "bmid", p.get("deptid"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", PortalData.str(person, "id"));
                row.addProperty("stgh", PortalData.str(person, "stgh"));
                row.addProperty("stxm", PortalData.str(person, "stxm"));
                rows.add(row);
            }
            return PortalData.ok(rows);
        });
    }
}
