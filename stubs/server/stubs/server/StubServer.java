// Stands in for the app's back-end server (the HTTP gateway behind api.network.ApiService and the
// URLs its page config hands out), which can't be had on this machine. Binds 127.0.0.1 only.
// Data: stubs/server/seed.json, held in memory; uploads go to a temp dir and are served back.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Map<String, Handler> ROUTES = new HashMap<>();
    static final Map<String, Handler> TREES = new LinkedHashMap<>();
    static Map<String, List<JsonObject>> tables;
    static Map<String, Set<String>> sets;
    static JsonObject seed;
    static HttpServer server;
    static String base;
    static Path files;
    static long seq = 5000;

    interface Handler { Object handle(Req r) throws Exception; }

    /** An answer with resp_code != 0; 401 makes the app log out. */
    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** A non-JSON answer (image, file, redirect). */
    static class Raw {
        int status = 200;
        String type = "application/octet-stream";
        byte[] bytes = new byte[0];
        final Map<String, String> headers = new HashMap<>();
    }

    /** One request: path without leading '/', query and JSON/form/multipart fields merged into body. */
    static class Req {
        String method, path, token = "";
        final JsonObject body = new JsonObject();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        com.sun.net.httpserver.Headers headers;
        byte[] raw;
        JsonObject user;

        String s(String k) { return str(body, k); }
        int i(String k, int d) {
            try { return (int) Double.parseDouble(s(k).trim()); } catch (NumberFormatException e) { return d; }
        }
        JsonElement json(String k) {
            JsonElement e = body.get(k);
            if (e != null && e.isJsonPrimitive()) {
                try { e = JsonParser.parseString(e.getAsString()); } catch (RuntimeException ignored) { }
            }
            return e;
        }
        JsonObject o(String k) { JsonElement e = json(k); return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject(); }
        JsonArray a(String k) { JsonElement e = json(k); return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray(); }
        String need(String k) {
            String v = s(k);
            if (v.isEmpty()) throw new Fail(1, k + "不能为空");
            return v;
        }
        JsonObject user() {
            if (user == null) throw new Fail(401, token.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
            return user;
        }
        String uid() { return user == null ? "" : str(user, "id"); }
    }

    public static synchronized int start(int port) {
        if (server != null) return server.getAddress().getPort();
        try {
            load();
            files = Files.createTempDirectory("kby-stub-files");
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
            server.createContext("/", StubServer::exchange);
            server.setExecutor(Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; }));
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            return server.getAddress().getPort();
        } catch (Exception e) {
            server = null;
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub server on http://127.0.0.1:" + port + "/ (seed token " + str(t("users").get(0), "token") + ")");
        Thread.currentThread().join();
    }

    // ---- seed and state ----

    static void load() throws Exception {
        String prop = System.getProperty("kby.stubSeed");
        Path p = prop != null ? Paths.get(prop) : Paths.get("stubs/server/seed.json");
        seed = JsonParser.parseString(Files.readString(p)).getAsJsonObject();
        tables = new HashMap<>();
        sets = new HashMap<>();
        for (String k : seed.keySet()) {
            if (!seed.get(k).isJsonArray()) continue;
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray(k)) l.add(dated(e.getAsJsonObject()));
            tables.put(k, l);
        }
        JsonObject rel = seed.getAsJsonObject("relations");
        for (String k : rel.keySet()) {
            Set<String> s = new LinkedHashSet<>();
            rel.getAsJsonArray(k).forEach(e -> s.add(e.getAsString()));
            sets.put(k, s);
        }
        ROUTES.clear();
        TREES.clear();
        HomeRoutes.register();
        EduRoutes.register();
        WorkRoutes.register();
    }

    /** Seed items dated relative to today: "_dayOffset" gives "_date" (yyyy-MM-dd). */
    static JsonObject dated(JsonObject o) {
        if (o.has("_dayOffset")) o.addProperty("_date", LocalDate.now().plusDays(o.get("_dayOffset").getAsLong()).toString());
        return o;
    }

    static void route(String path, Handler h) { ROUTES.put(path, h); }
    static void tree(String prefix, Handler h) { TREES.put(prefix, h); }

    static List<JsonObject> t(String table) { return tables.computeIfAbsent(table, k -> new ArrayList<>()); }
    static Set<String> set(String kind, String uid) { return sets.computeIfAbsent(kind + "/" + uid, k -> new LinkedHashSet<>()); }
    static String id(String prefix) { return prefix + (++seq); }
    static String now() { return LocalDateTime.now().format(TIME); }

    static JsonObject find(String table, String key, String value) {
        for (JsonObject o : t(table)) if (str(o, key).equals(value) && !value.isEmpty()) return o;
        return null;
    }

    static JsonObject need(String table, String key, String value, String msg) {
        JsonObject o = find(table, key, value);
        if (o == null) throw new Fail(1, msg);
        return o;
    }

    static List<JsonObject> filter(List<JsonObject> l, Predicate<JsonObject> p) {
        return l.stream().filter(p).collect(Collectors.toList());
    }

    /** Items of a user's set (favourites, follows ...), newest first. */
    static List<JsonObject> inSet(String table, String key, Set<String> ids) {
        List<String> order = new ArrayList<>(ids);
        Collections.reverse(order);
        List<JsonObject> out = new ArrayList<>();
        for (String k : order) { JsonObject o = find(table, key, k); if (o != null) out.add(o); }
        return out;
    }

    /** Case-insensitive keyword match over some fields; an empty keyword matches all. */
    static boolean like(JsonObject o, String kw, String... fields) {
        if (kw == null || kw.isBlank()) return true;
        for (String f : fields) if (str(o, f).toLowerCase().contains(kw.trim().toLowerCase())) return true;
        return false;
    }

    /** Remembers a search so hot words follow what users look for. */
    static void logSearch(String channel, String kw) {
        if (kw == null || kw.isBlank()) return;
        JsonObject w = null;
        for (JsonObject o : t("hotWords")) if (str(o, "word").equals(kw.trim()) && str(o, "channel").equals(channel)) w = o;
        if (w == null) t("hotWords").add(w = obj("word", kw.trim(), "channel", channel, "count", 0));
        w.addProperty("count", w.get("count").getAsInt() + 1);
    }

    /** Page by number (1-based): total, pageNum, pageSize, size, pages, list. */
    static JsonObject page(List<JsonObject> l, int pageNum, int pageSize) {
        pageNum = Math.max(pageNum, 1);
        pageSize = pageSize <= 0 ? 10 : Math.min(pageSize, 100);
        JsonArray list = slice(l, (pageNum - 1) * pageSize, pageSize);
        return obj("total", l.size(), "pageNum", pageNum, "pageSize", pageSize, "size", list.size(),
            "pages", (l.size() + pageSize - 1) / pageSize, "list", list);
    }

    /** Page by offset: items from..from+count. */
    static JsonArray slice(List<JsonObject> l, int from, int count) {
        JsonArray a = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(l.size(), Math.max(from, 0) + Math.max(count, 0)); i++) a.add(l.get(i).deepCopy());
        return a;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject copy(JsonObject o, Object... kv) {
        JsonObject c = o.deepCopy();
        JsonObject add = obj(kv);
        add.keySet().forEach(k -> c.add(k, add.get(k)));
        return c;
    }

    static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(o -> a.add(o.deepCopy()));
        return a;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k) {
        try { return Integer.parseInt(str(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static void inc(JsonObject o, String k, int by) { o.addProperty(k, num(o, k) + by); }

    /** Envelope with a message (the handler's result is wrapped in one with "success" otherwise). */
    static JsonObject msg(String msg, Object datas) { return obj("resp_code", 0, "resp_msg", msg, "datas", datas); }

    /** Whole-number version compare: "3.2.0" vs "3.10" etc. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseInt(x[i]) : 0, q = i < y.length ? parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    static int parseInt(String s) {
        try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; }
    }

    // ---- http ----

    static void exchange(HttpExchange ex) {
        try (ex) {
            Req r = parse(ex);
            Object out;
            synchronized (StubServer.class) {
                out = dispatch(r);
            }
            write(ex, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static Object dispatch(Req r) {
        try {
            Handler h = ROUTES.get(r.path);
            boolean open = r.path.contains("/noauth/") || r.path.contains("/canauth/");
            if (h == null) {
                for (Map.Entry<String, Handler> e : TREES.entrySet()) {
                    if (r.path.startsWith(e.getKey())) { h = e.getValue(); open = true; break; }
                }
            }
            if (h == null) throw new Fail(404, "no such path: " + r.path);
            if (!open) r.user();
            Object d = h.handle(r);
            return d instanceof Raw || d instanceof JsonObject && ((JsonObject) d).has("resp_code") ? d : msg("success", d);
        } catch (Fail f) {
            if (f.code != 404) return obj("resp_code", f.code, "resp_msg", f.getMessage());
            Raw w = new Raw();
            w.status = 404;
            w.type = "application/json;charset=utf-8";
            w.bytes = GSON.toJson(obj("resp_code", 404, "resp_msg", f.getMessage())).getBytes(StandardCharsets.UTF_8);
            return w;
        } catch (Exception e) {
            e.printStackTrace();
            return obj("resp_code", 500, "resp_msg", "服务器错误: " + e);
        }
    }

    static Req parse(HttpExchange ex) throws Exception {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.headers = ex.getRequestHeaders();
        r.path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        String q = ex.getRequestURI().getRawQuery();
        r.raw = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(r.headers.getFirst("Content-Type"));
        if ("PUT".equals(r.method)) {
            // raw object bytes, kept in r.raw
        } else if (type.startsWith("multipart/")) {
            multipart(r, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (type.contains("x-www-form-urlencoded")) {
            form(r, new String(r.raw, StandardCharsets.UTF_8));
        } else if (r.raw.length > 0) {
            try {
                JsonElement e = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(en -> r.body.add(en.getKey(), en.getValue()));
            } catch (RuntimeException ignored) { }
        }
        if (q != null) form(r, q);
        String header = r.headers.getFirst("Token");
        r.token = !r.s("token").isEmpty() ? r.s("token") : header != null ? header : "";
        r.user = find("users", "token", r.token);
        return r;
    }

    /** Adds url-encoded fields that the body doesn't already carry. */
    static void form(Req r, String s) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            String[] p = kv.split("=", 2);
            try {
                String k = URLDecoder.decode(p[0], StandardCharsets.UTF_8);
                if (!r.body.has(k)) r.body.addProperty(k, p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
            } catch (IllegalArgumentException ignored) { }
        }
    }

    static void multipart(Req r, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> at = new ArrayList<>();
        for (int i = 0; i + sep.length <= r.raw.length; i++) {
            if (Arrays.equals(r.raw, i, i + sep.length, sep, 0, sep.length)) { at.add(i); i += sep.length - 1; }
        }
        for (int n = 0; n + 1 < at.size(); n++) {
            int from = at.get(n) + sep.length + 2, to = at.get(n + 1) - 2;
            String part = new String(r.raw, from, Math.max(0, to - from), StandardCharsets.ISO_8859_1);
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = new String(part.substring(0, split).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(r.raw, from + split + 4, to);
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                r.files.put(name, data);
                r.fileNames.put(name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                r.body.addProperty(name, new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    static void write(HttpExchange ex, Object out) throws Exception {
        Raw w;
        if (out instanceof Raw) {
            w = (Raw) out;
        } else {
            w = new Raw();
            w.type = "application/json;charset=utf-8";
            w.bytes = GSON.toJson(strip((JsonElement) out)).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
            JsonObject rel = seed.getAsJsonObject("release").getAsJsonObject("Android");
            w.headers.put("appVersion", GSON.toJson(obj("appVersion", str(rel, "version"), "apiVersion", str(rel, "apiVersion"),
                "updateType", str(rel, "updateType"), "publishPlatform", "Android", "downloadUrl", str(rel, "downloadUrl").replace("{base}", base))));
        }
        ex.getResponseHeaders().set("Content-Type", w.type);
        w.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        if (w.type.equals("application/xml") || w.headers.containsKey("ETag")) {
            // object store answers: the JDK server writes names as "Content-type", "Etag", but the OSS SDK looks
            // them up by their exact case, so they go out as given after a Server line
            StringBuilder lines = new StringBuilder("stub\r\nContent-Type: " + w.type);
            w.headers.forEach((k, v) -> lines.append("\r\n").append(k).append(": ").append(v));
            ex.getResponseHeaders().clear();
            ex.getResponseHeaders().set("Server", "");
            ex.getResponseHeaders().get("Server").set(0, lines.toString());
        }
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(w.status, head || w.bytes.length == 0 ? -1 : w.bytes.length);
        if (!head && w.bytes.length > 0) ex.getResponseBody().write(w.bytes);
    }

    /** Drops the seed's internal fields (names starting with '_') from an answer. */
    static JsonElement strip(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(en -> { if (!en.getKey().startsWith("_")) o.add(en.getKey(), strip(en.getValue())); });
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(strip(x)));
            return a;
        }
        return e;
    }

    // ---- files ----

    /** Serves bytes, honouring a single "Range: bytes=a-b" request. */
    static Raw bytes(Req r, byte[] data, String type) {
        Raw w = new Raw();
        w.type = type;
        w.headers.put("Accept-Ranges", "bytes");
        String range = r.headers.getFirst("Range");
        if (range == null || !range.startsWith("bytes=")) { w.bytes = data; return w; }
        String[] p = range.substring(6).split(",")[0].trim().split("-", 2);
        long len = data.length, from, to;
        try {
            if (p[0].isEmpty()) { from = Math.max(0, len - Long.parseLong(p[1])); to = len - 1; }
            else { from = Long.parseLong(p[0]); to = p.length < 2 || p[1].isEmpty() ? len - 1 : Math.min(len - 1, Long.parseLong(p[1])); }
        } catch (NumberFormatException e) { from = len; to = 0; }
        if (from >= len || from > to) {
            w.status = 416;
            w.headers.put("Content-Range", "bytes */" + len);
            return w;
        }
        w.status = 206;
        w.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + len);
        w.bytes = Arrays.copyOfRange(data, (int) from, (int) to + 1);
        return w;
    }

    static String mime(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : n.endsWith(".mp3") ? "audio/mpeg"
            : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".pdf") ? "application/pdf" : n.endsWith(".apk") ? "application/vnd.android.package-archive"
            : n.endsWith(".json") ? "application/json" : "application/octet-stream";
    }

    /** Keeps an uploaded file (multipart part "file") and returns its record, served at files/<id>/<name>. */
    static JsonObject saveUpload(Req r, String field, String kind) throws Exception {
        byte[] data = r.files.get(field);
        if (data == null) throw new Fail(1, "缺少上传文件");
        String name = r.fileNames.get(field).replaceAll("[^A-Za-z0-9._-]", "_");
        if (name.isEmpty()) name = "file";
        String id = id("F");
        Path p = files.resolve(id + "-" + name);
        Files.write(p, data);
        String url = "{base}files/" + id + "/" + name;
        JsonObject f = obj("fileId", id, "url", url, "absolutePath", url, "foreignPath", url, "sourcePath", url, "intranetSourcePath", url,
            "relativePath", "files/" + id + "/" + name, "fileSize", data.length, "_path", p.toString(), "_userId", r.uid(), "_kind", kind);
        t("files").add(f);
        return f;
    }

    static final Map<String, byte[]> IMAGES = new HashMap<>();

    /** A small PNG drawn from the name (colours) and w/h query (size) for any img/... path. */
    static Raw image(Req r) throws Exception {
        if (r.raw.length > 0 && sealedToken(r.raw) == null) {
            Raw w = new Raw();
            w.status = 403;
            return w;
        }
        int w = Math.min(Math.max(r.i("w", 240), 8), 1600), h = Math.min(Math.max(r.i("h", 160), 8), 1600);
        String key = r.path + "?" + w + "x" + h;
        byte[] png = IMAGES.get(key);
        if (png == null) {
            int c = r.path.hashCode();
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setPaint(new GradientPaint(0, 0, new Color(c & 0xFFFFFF | 0x303030), w, h, new Color((c >>> 8) & 0xFFFFFF | 0x606060)));
            g.fillRect(0, 0, w, h);
            g.dispose();
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            ImageIO.write(img, "png", o);
            IMAGES.put(key, png = o.toByteArray());
        }
        return bytes(r, png, "image/png");
    }

    /** The app's image requests post its token JSON AES-GCM sealed with the shared key (12-byte IV first, Base64); null if it doesn't open. */
    static String sealedToken(byte[] body) {
        try {
            byte[] b = java.util.Base64.getDecoder().decode(new String(body, StandardCharsets.UTF_8).trim());
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(app.dimen.SignatureConfig.getKeyPrefix().getBytes(StandardCharsets.UTF_8), "AES"),
                new GCMParameterSpec(128, b, 0, 12));
            return JsonParser.parseString(new String(c.doFinal(b, 12, b.length - 12), StandardCharsets.UTF_8)).getAsJsonObject().get("Token").getAsString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Deterministic bytes standing for a downloadable package or document. */
    static byte[] generated(String name, int size) {
        byte[] b = new byte[size];
        long x = name.hashCode();
        for (int i = 0; i < size; i++) { x = x * 6364136223846793005L + 1442695040888963407L; b[i] = (byte) (x >>> 56); }
        return b;
    }
}
