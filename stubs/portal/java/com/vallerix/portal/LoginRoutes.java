package com.vallerix.portal;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the portal's login endpoints (login_app): log in against the users table of
 * seed/users.json, and record the device a login name uses (table "devices").
 */
public class LoginRoutes implements Routes {

    @Override
    public void addTo(Map<String, Route> r) {
        // loginName, password -> the user's profile, as LoginResult.ResultinfoBean reads it
        r.put("pfw/login_app!dologin.action", p -> {
            JsonObject user = PortalData.find("users", "loginName", p.getOrDefault("loginName", ""));
            if (user == null || !PortalData.str(user, "password").equals(p.get("password"))) {
                return PortalData.fail("用户名或密码错误");
            }
            JsonObject profile = user.deepCopy();
            profile.remove("password");
            return PortalData.ok(profile, "登录成功");
        });
        // loginName, sbh (device number; the app may send it empty) in the query string
        r.put("pfw/login_app!savesbh.action", p -> {
            String loginName = p.getOrDefault("loginName", "");
            if (PortalData.find("users", "loginName", loginName) == null) {
                return PortalData.fail("用户不存在");
            }
            JsonObject device = PortalData.find("devices", "loginName", loginName);
            if (device == null) {
                device = new JsonObject();
                device.addProperty("loginName", loginName);
                PortalData.table("devices").add(device);
            }
            device.addProperty("sbh", p.getOrDefault("sbh", ""));
            return PortalData.ok(null, "保存成功");
        });
    }
}
