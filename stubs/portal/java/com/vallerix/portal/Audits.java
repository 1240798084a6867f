package com.vallerix.portal;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the portal's approval workflow (shlc): the submits of the leave, car, meeting and
 * sent-article modules hand their record to it here; AuditRoutes lists and decides the items.
 * Tables (seed/audits.json): auditFlows {lcbh, lcmc, approver (loginName), steps (names, comma
 * separated)}; auditItems {id, lcbh, ywsjid (the record's id), table, idKey (where the record is),
 * applicant, tjr, tjsj, shxxValue, shzt, approver, dqjd (index of the current step)};
 * auditLogs {lcbh, ywsjid, clr, shsj, shyj, sftg}.
 */
public final class Audits {
    /** The steps of a workflow that the seed does not name. */
    static final String STEPS = "提交申请,领导审核,办结";

    private Audits() {
    }

    /**
     * A record was submitted for approval: it turns 审核中 ("1") and a pending item for the approver
     * appears in the workflow.
     *
     * @param workflow  the workflow's name (e.g. 请假申请)
     * @param table     the record's table in PortalData
     * @param idKey     the record's id key in that table
     * @param id        the record's id
     * @param applicant the applicant's loginName
     * @param title     what the item shows
     */
    public static void submit(String workflow, String table, String idKey, String id, String applicant, String title) {
        JsonObject record = PortalData.find(table, idKey, id);
        record.addProperty("shzt", "1");
        JsonObject flow = flow(workflow);
        JsonObject item = new JsonObject();
        item.addProperty("id", PortalData.newId("auditItems"));
        item.addProperty("lcbh", PortalData.str(flow, "lcbh"));
        item.addProperty("ywsjid", id);
        item.addProperty("table", table);
        item.addProperty("idKey", idKey);
        item.addProperty("applicant", applicant);
        item.addProperty("tjr", name(applicant));
        item.addProperty("tjsj", now());
        item.addProperty("shxxValue", title);
        item.addProperty("shzt", "1");
        item.addProperty("approver", PortalData.str(flow, "approver"));
        item.addProperty("dqjd", "1");
        PortalData.table("auditItems").add(item);
    }

    /** The workflow of that name; a new one, approved by admin, when the seed has none. */
    static JsonObject flow(String lcmc) {
        JsonObject flow = PortalData.find("auditFlows", "lcmc", lcmc);
        if (flow == null) {
            flow = new JsonObject();
            flow.addProperty("lcbh", "LC" + (PortalData.table("auditFlows").size() + 1));
            flow.addProperty("lcmc", lcmc);
            flow.addProperty("approver", "admin");
            flow.addProperty("steps", STEPS);
            PortalData.table("auditFlows").add(flow);
        }
        return flow;
    }

    /** A user's display name, else the login name. */
    static String name(String loginName) {
        JsonObject user = PortalData.find("users", "loginName", loginName);
        return user == null ? loginName : PortalData.str(user, "name");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
