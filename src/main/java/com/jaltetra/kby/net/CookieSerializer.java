package com.jaltetra.kby.net;

import java.net.HttpCookie;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a cookie into one JSON line for PersistentCookieStore and back. The expiry is kept as an
 * absolute time, so the remaining age is right after a restart.
 */
public class CookieSerializer {

    public String encode(HttpCookie cookie) {
        JSONObject json = new JSONObject();
        try {
            json.put("name", cookie.getName());
            json.put("value", cookie.getValue());
            json.put("domain", cookie.getDomain());
            json.put("path", cookie.getPath());
            json.put("secure", cookie.getSecure());
            json.put("httpOnly", cookie.isHttpOnly());
            json.put("version", cookie.getVersion());
            json.put("expires", cookie.getMaxAge() < 0 ? -1 : System.currentTimeMillis() + cookie.getMaxAge() * 1000);
        } catch (JSONException e) {
            return "";
        }
        return json.toString();
    }

    /** Returns null for text that is not an encoded cookie. */
    public HttpCookie decode(String value) {
        try {
            JSONObject json = new JSONObject(value);
            HttpCookie cookie = new HttpCookie(json.getString("name"), json.optString("value"));
            cookie.setDomain(json.optString("domain", null));
            cookie.setPath(json.optString("path", null));
            cookie.setSecure(json.optBoolean("secure"));
            cookie.setHttpOnly(json.optBoolean("httpOnly"));
            cookie.setVersion(json.optInt("version"));
            long expires = json.optLong("expires", -1);
            cookie.setMaxAge(expires < 0 ? -1 : Math.max(0, (expires - System.currentTimeMillis()) / 1000));
            return cookie;
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }
}
