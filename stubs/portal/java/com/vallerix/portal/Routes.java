package com.vallerix.portal;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the school portal server: the endpoints of one module of the portal.
 * Each module implements it in its own file (LoginRoutes, MsgRoutes, ...) and is listed in
 * PortalServer.ROUTES.
 */
public interface Routes {

    /** Puts this module's endpoints, keyed by path without the leading slash ("pfw/x_app!y.action"). */
    void addTo(Map<String, Route> routes);

    /** One endpoint: the request's form and query fields in, the whole JSON answer out. */
    interface Route {
        JsonObject answer(Map<String, String> p);
    }
}
