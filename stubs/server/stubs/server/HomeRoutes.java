// Stands in for the app's server: tenant, user, login, update check, home/centre page config,
// feed and products, news, hot search, badges, wallet, orders, schedule calendar, static files.
package stubs.server;

import static stubs.server.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

final class HomeRoutes {
    static final String UCS = "gateway/kbc-ucs/api/", BSC = "gateway/kbc-bsc/api/noauth/", MPLS = "gateway/kbc-mpls/api/";
    static final String[] ORDER_KINDS = {"life", "property", "medical", "internet"};
    static byte[] appPackage;

    static void register() throws Exception {
        JsonObject rel = seed.getAsJsonObject("release").getAsJsonObject("Android");
        appPackage = generated("app-" + str(rel, "version"), rel.get("_packageSize").getAsInt());
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(appPackage)) md5.append(String.format("%02x", b));
        rel.addProperty("md5Hex", md5.toString());
        rel.addProperty("fileSize", String.valueOf(appPackage.length));
        rel.addProperty("downloadUrl", "{base}download/app-" + str(rel, "version") + ".apk");

        // static trees
        tree("img/", StubServer::image);
        tree("files/", r -> {
            JsonObject f = need("files", "fileId", r.path.split("/")[1], "文件不存在");
            return bytes(r, Files.readAllBytes(Paths.get(str(f, "_path"))), mime(r.path));
        });
        tree("download/", r -> {
            String name = r.path.substring("download/".length());
            Path kept = Paths.get("stubs/server/download", name);
            return bytes(r, name.equals("app-" + str(rel, "version") + ".apk") ? appPackage
                : Files.isRegularFile(kept) ? Files.readAllBytes(kept) : generated(name, 32 * 1024), mime(name));
        });
        tree("s/", r -> {
            Raw w = new Raw();
            w.status = 302;
            w.headers.put("Location", str(need("shortUrls", "code", r.path.substring(2), "短链不存在"), "url").replace("{base}", base));
            return w;
        });

        // tenant, user, login
        route(UCS + "noauth/tenant/init", r -> {
            JsonObject t = need("tenants", "tenantId", r.s("tenantId").isEmpty() ? "T0003" : r.s("tenantId"), "租户不存在");
            return obj("tenantInfo", t.get("tenantInfo"), "tenant", t.get("tenant"));
        });
        route(UCS + "noauth/login", r -> {
            JsonObject u = find("users", "phone", r.need("phone"));
            if (u == null || !str(u, "_password").equals(r.s("password"))) throw new Fail(1, "手机号或密码错误");
            return userInfo(u);
        });
        route(UCS + "user/getUserInfo", r -> userInfo(r.user()));
        route(UCS + "canauth/online/app", r -> {
            if (r.user != null) r.user.addProperty("_lastOnline", now());
            return obj("online", r.user != null);
        });
        route(UCS + "canauth/online/record/upload", r -> {
            int n = 0;
            for (JsonElement e : r.a("recordList")) {
                JsonObject rec = e.getAsJsonObject().deepCopy();
                if (str(rec, "userId").isEmpty()) rec.addProperty("userId", r.uid());
                t("launchRecords").add(rec);
                n++;
            }
            return msg("已上传" + n + "条启动记录", obj("saved", n));
        });
        route(UCS + "user/app/user/notify", r -> {
            r.user.add("_notify", r.body.deepCopy());
            return obj("updateTime", now());
        });

        // update check: the platform's latest release against the version the app sends; below minVersion forced ("1")
        route(BSC + "tenant/app/version", r -> {
            String platform = r.s("publishPlatform").isEmpty() ? "Android" : r.s("publishPlatform");
            JsonElement e = seed.getAsJsonObject("release").get(platform);
            if (e == null) throw new Fail(1, "该平台暂无发布版本");
            JsonObject d = e.getAsJsonObject().deepCopy();
            String v = r.s("version");
            d.addProperty("updateType", compareVersions(str(d, "version"), v) <= 0 ? "0"
                : compareVersions(str(d, "minVersion"), v) > 0 ? "1" : str(d, "updateType"));
            return d;
        });
        route(BSC + "singlepage/startpopup", r -> {
            String tenant = r.s("tenantId").isEmpty() ? "T0003" : r.s("tenantId"), time = now();
            return filter(t("ads"), a -> !"0".equals(str(a, "state")) && str(a, "tenantId").equals(tenant)
                && str(a, "startTime").compareTo(time) < 0 && str(a, "endTime").compareTo(time) > 0);
        });

        // page config (home "1", centre "2", edu "5", my study "6")
        route(BSC + "designPage/pageInfo", r -> pageConfig(need("pages", "pageType", r.need("pageType"), "页面未配置")));
        route(BSC + "designpage/preview", r -> pageConfig(need("pages", "pageId", r.need("pageId"), "页面不存在")));
        route(BSC + "sls/createShortUrl", r -> {
            JsonObject p = r.o("userParam");
            return shortUrl(str(p, "url").isEmpty() ? r.need("url") : str(p, "url"), str(p, "creator"));
        });

        // hot search and news
        route(BSC + "searchConfig/get", r -> need("searchConfig", "channel", r.s("channel").isEmpty() ? "1" : r.s("channel"), "频道未配置"));
        route(BSC + "search/hotWords", r -> {
            String ch = r.s("channel").isEmpty() ? "1" : r.s("channel");
            List<JsonObject> w = filter(t("hotWords"), o -> str(o, "channel").equals(ch));
            w.sort(Comparator.comparingInt((JsonObject o) -> num(o, "count")).reversed());
            List<String> words = new ArrayList<>();
            for (JsonObject o : w.subList(0, Math.min(3, w.size()))) words.add(str(o, "word"));
            return obj("hotWords", words);
        });
        route(BSC + "news/scroll", r -> newsList(r.i("size", 5), false));
        route(BSC + "news/picThree", r -> newsList(r.i("size", 3), true));

        // badges handed out as infUrl: counts as strings, "0" hides the badge
        route(UCS + "canauth/badge/messages", r -> r.user == null ? "0" : String.valueOf(unread(r.uid())));
        route(UCS + "canauth/badge/drafts", r -> String.valueOf(filter(t("greetDrafts"), d -> str(d, "userId").equals(r.uid())).size()));
        route(UCS + "canauth/badge/orders", r -> String.valueOf(filter(t("orders"), o -> str(o, "userId").equals(r.uid())
            && str(o, "_date").startsWith(LocalDate.now().toString().substring(0, 7))).size()));
        route(UCS + "canauth/badge/schedule", r -> String.valueOf(filter(t("schedule"), e -> str(e, "userId").equals(r.uid())
            && str(e, "_date").equals(LocalDate.now().toString())).size()));
        route(UCS + "message/unread/count", r -> String.valueOf(unread(r.uid())));

        // feed, products, favourites
        route(MPLS + "noauth/upl/menu/homepage", r -> t("feedTabs"));
        route(MPLS + "noauth/upl/menu/product/page", r -> {
            JsonObject p = r.o("param");
            String menu = str(p, "menuId"), type = str(p, "menuType");
            return feedPage(r, filter(t("products"), o -> "all".equals(type) || menu.isEmpty()
                || o.getAsJsonArray("_menuIds").toString().contains("\"" + menu + "\"")));
        });
        route(MPLS + "noauth/upl/menu/product/search/recommend", r -> {
            String kw = r.s("keyword").isEmpty() ? str(r.o("param"), "keyword") : r.s("keyword");
            logSearch("1", kw);
            List<JsonObject> l = filter(t("products"), o -> like(o, kw, "productName", "suggestMessage", "_category"));
            l.sort(Comparator.comparingInt((JsonObject o) -> num(o, "_views")).reversed());
            return feedPage(r, l);
        });
        route(MPLS + "myfavorites/page", r -> feedPage(r, inSet("products", "productId", set("productFav", r.uid()))));
        route(MPLS + "myfavorites/add", r -> {
            need("products", "productId", r.need("productId"), "产品不存在");
            set("productFav", r.uid()).add(r.s("productId"));
            return msg("收藏成功", set("productFav", r.uid()).size());
        });
        route(MPLS + "myfavorites/delete", r -> msg(set("productFav", r.uid()).remove(r.need("productId")) ? "已取消收藏" : "未收藏",
            set("productFav", r.uid()).size()));
        route(MPLS + "noauth/commission/discount/infos", r -> need("products", "productId", r.need("productId"), "产品不存在").get("_discounts"));
        route(MPLS + "noauth/product/view/record/save", r -> {
            JsonObject p = need("products", "productId", r.need("productId"), "产品不存在");
            inc(p, "_views", 1);
            if (r.user != null) set("productViewed", r.uid()).add(r.s("productId"));
            return obj("views", num(p, "_views"));
        });
        route(UCS + "noauth/share/behavior", r -> {
            JsonObject s = r.body.deepCopy();
            s.remove("token");
            s.addProperty("time", now());
            t("shareRecords").add(s);
            return obj("shares", filter(t("shareRecords"), o -> str(o, "sourceId").equals(r.s("sourceId"))).size());
        });

        // personal centre
        route("gateway/kbc-uoc/api/uoc/order/viewList", r -> {
            LocalDate today = LocalDate.now(), from = "1".equals(r.s("businessMonthFlag")) ? today.withDayOfMonth(1) : LocalDate.of(2000, 1, 1);
            LocalDate to = today.withDayOfMonth(today.lengthOfMonth());
            double[] sum = new double[4];
            for (JsonObject o : t("orders")) {
                if (!str(o, "userId").equals(r.uid()) || str(o, "_date").compareTo(from.toString()) < 0 || str(o, "_date").compareTo(to.toString()) > 0) continue;
                sum[List.of(ORDER_KINDS).indexOf(str(o, "category"))] += o.get("premium").getAsDouble();
            }
            return obj("startTime", from.toString(), "endTime", to.toString(), "lifeInsuranceRecPrem", money(sum[0]),
                "propertyInsuranceTakeInPrem", money(sum[1]), "topCureTakeInPrem", money(sum[2]), "internetInsuranceTakeInPrem", money(sum[3]));
        });
        route("gateway/kbc-ucs-tm/api/tm/schedule/calendar", r -> {
            LocalDate from = date(r.s("startTime"), LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() % 7));
            LocalDate to = date(r.s("endTime"), from.plusDays(6));
            if (to.isBefore(from) || to.isAfter(from.plusDays(62))) throw new Fail(1, "日期范围无效");
            JsonArray days = new JsonArray();
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                String ds = d.toString();
                List<JsonObject> ev = filter(t("schedule"), e -> str(e, "userId").equals(r.uid()) && str(e, "_date").equals(ds));
                ev.sort(Comparator.comparing(e -> str(e, "start")));
                JsonArray list = new JsonArray();
                for (JsonObject e : ev) list.add(obj("id", str(e, "id"), "title", str(e, "title"), "address", str(e, "address"),
                    "startTime", str(e, "start"), "endTime", str(e, "end"), "typeName", str(e, "typeName"), "typeId", str(e, "typeId"),
                    "typeColor", num(e, "typeColor"), "allDay", str(e, "allDay"), "isFinishWork", str(e, "isFinishWork")));
                days.add(obj("date", ds, "label", d.equals(LocalDate.now()) ? "今天" : String.valueOf(d.getDayOfMonth()),
                    "dayOfWeek", "日一二三四五六".substring(d.getDayOfWeek().getValue() % 7, d.getDayOfWeek().getValue() % 7 + 1),
                    "isHoliday", d.getDayOfWeek().getValue() >= 6 ? "1" : "0", "selected", d.equals(LocalDate.now()) ? 1 : 0,
                    "dayPlanStartTime", ev.isEmpty() ? "" : str(ev.get(0), "start"), "dayPlanEndTime", ev.isEmpty() ? "" : str(ev.get(ev.size() - 1), "end"),
                    "dateList", list));
            }
            return obj("bizMonth", from.toString().substring(0, 7), "startTime", from.toString(), "endTime", to.toString(), "dateListVOS", days);
        });
        route(UCS + "birthday/coupon/popup", r -> {
            JsonObject u = r.user();
            String today = LocalDate.now().toString();
            // a seed birthday "today" is the day it is asked on
            String birthday = "today".equals(str(u, "_birthday")) ? today.substring(5) : str(u, "_birthday");
            if (birthday.isEmpty() || !today.endsWith(birthday) || today.equals(str(u, "_birthdayShown"))) throw new Fail(1, "今日无生日祝福");
            u.addProperty("_birthdayShown", today);
            return copy(seed.getAsJsonObject("birthdayCard"), "id", "BD-" + r.uid() + "-" + today, "userId", r.uid(), "birthday", birthday,
                "employeeUser", str(u, "employeeUser"), "userName", str(u, "userName"));
        });
        route(UCS + "wallet/account/app/balance", r -> wallet(r.user()));
        route(UCS + "wallet/account/app/balance/hidden", r -> {
            r.user().getAsJsonObject("_wallet").addProperty("show", false);
            return wallet(r.user);
        });
        route(UCS + "wallet/account/app/balance/show", r -> {
            if (!str(r.user(), "_walletPassword").equals(r.s("password"))) throw new Fail(1, "安全密码错误");
            r.user.getAsJsonObject("_wallet").addProperty("show", true);
            return wallet(r.user);
        });
        route(UCS + "wallet/account/setting/verifyPassword", r -> {
            JsonObject u = r.user();
            if (num(u, "_walletFails") >= 5) return obj("result", false, "code", "02", "message", "错误次数过多，请明天再试");
            boolean ok = str(u, "_walletPassword").equals(r.s("password"));
            u.addProperty("_walletFails", ok ? 0 : num(u, "_walletFails") + 1);
            return obj("result", ok, "code", ok ? "00" : "01", "message", ok ? "验证通过" : "安全密码错误，还可尝试" + (5 - num(u, "_walletFails")) + "次");
        });
        route(BSC + "orderconfig/userOrderList", r -> tabs(r, "orderTabs", "orderTabOrder"));
        route(BSC + "orderconfig/sortUserOrder", r -> sortTabs(r, "orderTabs", "orderTabOrder"));
        route(BSC + "renewalconfig/userRenewalList", r -> tabs(r, "renewalTabs", "renewalTabOrder"));
        route(BSC + "renewalconfig/sortUserRenewal", r -> sortTabs(r, "renewalTabs", "renewalTabOrder"));
        route("gateway/kbc-tsc-ospt/api/noauth/renewal/refreshOrderList", r -> msg("续保列表已刷新",
            obj("count", filter(t("orders"), o -> str(o, "userId").equals(r.uid())).size(), "refreshTime", now())));
    }

    /** A short link at this server (s/<code>) that redirects to the url. */
    static String shortUrl(String url, String creator) {
        JsonObject s = find("shortUrls", "url", url);
        if (s == null) t("shortUrls").add(s = obj("code", Long.toString(++seq, 36), "url", url, "creator", creator));
        return "{base}s/" + str(s, "code");
    }

    static JsonObject userInfo(JsonObject u) {
        JsonObject t = find("tenants", "tenantId", str(u, "tenantId"));
        JsonObject info = t == null ? new JsonObject() : t.getAsJsonObject("tenantInfo");
        return copy(u, "companyName", str(info, "companyName"), "customerPhone", str(info, "customerPhone"),
            "tenantLogo", str(info, "tenantLogo"), "loadingGif", str(info, "loadingGif"));
    }

    /** A page config for the current time: children outside their auth start/end window are left out. */
    static JsonObject pageConfig(JsonObject page) {
        JsonObject p = page.deepCopy();
        String time = now();
        for (JsonElement c : p.getAsJsonArray("content")) {
            JsonArray kept = new JsonArray();
            for (JsonElement ch : c.getAsJsonObject().getAsJsonArray("children")) {
                JsonObject auth = ch.getAsJsonObject().getAsJsonArray("model").get(0).getAsJsonObject().getAsJsonObject("auth");
                if (!str(auth, "startTime").isEmpty() && str(auth, "startTime").compareTo(time) > 0) continue;
                if (!str(auth, "endTime").isEmpty() && str(auth, "endTime").compareTo(time) < 0) continue;
                auth.addProperty("nowTime", time);
                kept.add(ch);
            }
            c.getAsJsonObject().add("children", kept);
        }
        return p;
    }

    static List<JsonObject> newsList(int size, boolean withImage) {
        List<JsonObject> l = new ArrayList<>(t("news"));
        l.sort(Comparator.comparing((JsonObject o) -> str(o, "_date")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : l.subList(0, Math.min(Math.max(size, 0), l.size()))) {
            out.add(withImage ? obj("imageUrl", str(n, "imageUrl"), "url", str(n, "url"), "title", str(n, "title"))
                : obj("title", str(n, "title"), "path", str(n, "path"), "articleId", str(n, "articleId")));
        }
        return out;
    }

    static int unread(String uid) {
        return filter(t("messages"), m -> str(m, "userId").equals(uid) && "0".equals(str(m, "read"))).size();
    }

    static JsonObject feedPage(Req r, List<JsonObject> l) {
        Set<String> fav = set("productFav", r.uid());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : l) items.add(copy(p, "shareId", r.uid().isEmpty() ? "" : r.uid() + "-" + str(p, "productId"),
            "isCollection", fav.contains(str(p, "productId")) ? "1" : "0"));
        return page(items, r.i("pageNum", 1), r.i("pageSize", 10));
    }

    static JsonObject wallet(JsonObject u) {
        JsonObject w = u.getAsJsonObject("_wallet");
        boolean show = w.get("show").getAsBoolean();
        JsonArray fields = new JsonArray();
        for (JsonElement e : w.getAsJsonArray("fields")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            if (!show) f.addProperty("filedValue", "****");
            fields.add(f);
        }
        return obj("showIncome", show, "setPasswordUrl", "{base}ucs/wallet/setPassword", "detailUrl", "{base}ucs/wallet/detail", "fieldList", fields);
    }

    /** Order/renewal tabs in the user's own order (tabs not yet sorted go last). */
    static List<JsonObject> tabs(Req r, String table, String kind) {
        List<String> order = new ArrayList<>(set(kind, r.uid()));
        List<JsonObject> l = new ArrayList<>(t(table));
        l.sort(Comparator.comparingInt(o -> order.contains(str(o, "tabId")) ? order.indexOf(str(o, "tabId")) : 1000 + t(table).indexOf(o)));
        return l;
    }

    static Object sortTabs(Req r, String table, String kind) {
        r.user();
        Set<String> order = set(kind, r.uid());
        List<String> ids = new ArrayList<>();
        for (JsonElement e : r.a("sortedTab")) {
            String id = e.isJsonObject() ? str(e.getAsJsonObject(), "tabId") : e.getAsString();
            need(table, "tabId", id, "未知的标签: " + id);
            ids.add(id);
        }
        order.clear();
        order.addAll(ids);
        return msg("排序已保存", ids);
    }

    static String money(double v) { return String.format("%.2f", v); }

    static LocalDate date(String s, LocalDate def) {
        try { return s.isEmpty() ? def : LocalDate.parse(s.substring(0, 10)); } catch (RuntimeException e) { throw new Fail(1, "日期格式错误: " + s); }
    }
}
