package com.vallerix.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the campus card system (app-card): a card's number, balance and holder, and its
 * spending and top-up records, from seed/card.json (tables "cards" and "consumptions", keyed by
 * OUTID = the login name). These answers carry message/cardInfo/consumptionInfo instead of
 * resultinfo, as UseCardInfoResult and ConsumeRecordResult read them.
 */
public class CardRoutes implements Routes {

    @Override
    public void addTo(Map<String, Route> r) {
        // OUTID -> cardInfo {cradNo, money, name}; null where the account has no card
        r.put("app-card/searchCardInfo.do", p -> {
            JsonObject card = PortalData.find("cards", "OUTID", p.getOrDefault("OUTID", ""));
            JsonObject o = PortalData.ok(null, "");
            o.addProperty("message", card == null ? "未查询到一卡通信息" : "");
            if (card == null) {
                o.add("cardInfo", null);
            } else {
                JsonObject info = card.deepCopy();
                info.remove("OUTID");
                o.add("cardInfo", info);
            }
            return o;
        });
        // OUTID, pageCount (records a page), pageIndex (from 1) -> consumptionInfo, newest first
        r.put("app-card/searchConsumptionInfo.do", p -> {
            List<JsonObject> rows = PortalData.filter("consumptions", "OUTID", p.getOrDefault("OUTID", ""));
            rows.sort((a, b) -> PortalData.str(b, "time").compareTo(PortalData.str(a, "time")));
            JsonArray page = PortalData.slice(rows, PortalData.num(p.get("pageCount"), 10), PortalData.num(p.get("pageIndex"), 1));
            JsonObject o = PortalData.ok(null, "");
            o.addProperty("message", page.size() == 0 ? "暂无消费记录" : "");
            o.add("consumptionInfo", page);
            return o;
        });
    }
}
