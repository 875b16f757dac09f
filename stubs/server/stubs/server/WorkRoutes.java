// Stands in for the app's server: posters and studio card, greeting cards and drafts, uploads and
// the object store (OSS) the app uploads to, recorded-sale (double record) orders and uploads,
// and calendar sync tasks.
package stubs.server;

import static stubs.server.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

final class WorkRoutes {
    static final String P = "gateway/kbc-psst/api/poster/", C = "gateway/kbc-ucs/api/card/", L = "gateway/kbc-tsc-lpt/api/lpt/";
    static final String S = "gateway/kbc-ucs-tm/api/tm/schedule/syncdata/";

    static void register() {
        // posters
        route(P + "menu/menuList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : t("posterMenus")) l.add(copy(m, "isSelect", l.isEmpty() ? 1 : 0));
            return l;
        });
        route(P + "page", r -> {
            JsonObject p = r.o("param");
            String menu = str(p, "menuId"), kw = str(p, "title");
            logSearch("poster", kw);
            return page(posters(r, filter(t("posters"), o -> (menu.isEmpty() || str(o, "menuId").equals(menu)) && like(o, kw, "title", "productName"))),
                r.i("pageNum", 1), r.i("pageSize", 10));
        });
        route(P + "page/product", r -> {
            String pid = str(r.o("param"), "productId").isEmpty() ? r.need("productId") : str(r.o("param"), "productId");
            JsonObject prod = need("products", "productId", pid, "产品不存在");
            return obj("productName", str(prod, "productName"), "page",
                page(posters(r, filter(t("posters"), o -> str(o, "productId").equals(pid))), r.i("pageNum", 1), r.i("pageSize", 10)));
        });
        route(P + "detail", r -> {
            JsonObject p = need("posters", "id", r.need("id"), "海报不存在");
            JsonArray qrs = new JsonArray();
            for (String code : str(p, "qrcodeTypes").split(",")) {
                JsonObject q = find("qrTypes", "code", code);
                if (q == null || "product".equals(str(q, "type")) && str(p, "productId").isEmpty()) continue;
                String url = "{base}" + str(q, "path") + "?userId=" + r.uid() + ("product".equals(str(q, "type")) ? "&productId=" + str(p, "productId") : "");
                qrs.add(obj("code", code, "name", str(q, "name"), "type", str(q, "type"), "dataType", str(q, "dataType"), "url", url,
                    "wechatAuthUrl", str(q, "dataType").isEmpty() ? "" : "{base}wechat/auth?redirect=", "shortUrl", HomeRoutes.shortUrl(url, r.uid()),
                    "sourceId", "product".equals(str(q, "type")) ? str(p, "productId") : r.uid(), "sourceName", str(q, "name")));
            }
            return obj("poster", copy(p, "isCollection", set("posterFav", r.uid()).contains(str(p, "id")) ? "1" : "0"), "posterQrs", qrs);
        });
        route(P + "collection/list", r -> page(posters(r, inSet("posters", "id", set("posterFav", r.uid()))), r.i("pageNum", 1), r.i("pageSize", 10)));
        route(P + "collection/add", r -> {
            need("posters", "id", r.need("posterId"), "海报不存在");
            set("posterFav", r.uid()).add(r.s("posterId"));
            return msg("收藏成功", set("posterFav", r.uid()).size());
        });
        route(P + "collection/delete", r -> {
            int n = 0;
            for (JsonElement e : r.a("posterIdList")) if (set("posterFav", r.uid()).remove(e.getAsString())) n++;
            if (n == 0) throw new Fail(1, "未找到要取消的收藏");
            return msg("已取消" + n + "个收藏", n);
        });
        route(P + "collection/status", r -> obj("isCollection", set("posterFav", r.uid()).contains(r.need("posterId")) ? "1" : "0"));
        route(P + "record/save", r -> {
            JsonObject p = need("posters", "id", r.need("posterId"), "海报不存在");
            inc(p, "_uses", 1);
            return obj("uses", num(p, "_uses"));
        });
        route("gateway/kbc-ucs/api/noauth/posterurl/service/url", r -> {
            JsonObject q = need("qrTypes", "code", r.need("qrcodeType"), "二维码类型不存在");
            r.user();
            return obj("sourceId", r.uid(), "sourceName", str(q, "name"), "serviceUrl", "{base}" + str(q, "path") + "?userId=" + r.uid());
        });
        route("gateway/kbc-ucs/api/noauth/studio/user/card/getUserCard", r -> r.user().get("_studio"));

        // greeting cards
        route(C + "menu/list", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : t("greetMenus")) l.add(copy(m, "isSelect", l.isEmpty() ? 1 : 0));
            return l;
        });
        route(C + "template/list", r -> {
            String menu = r.s("menuId"), kw = r.s("title");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : filter(t("greetTemplates"), g -> (menu.isEmpty() || str(g, "menuId").equals(menu)) && like(g, kw, "title", "greetWord"))) {
                l.add(obj("templateId", str(g, "templateId"), "title", str(g, "title"), "index", str(g, "index"), "pictureUrl", str(g, "pictureUrl"),
                    "pictureSmallUrl", str(g, "pictureSmallUrl"), "menuName", menuName(str(g, "menuId")), "status", "1"));
            }
            return page(l, r.i("pageNum", 1), r.i("pageSize", 10));
        });
        route(C + "template/getInfo", r -> {
            JsonObject g = need("greetTemplates", "templateId", r.need("templateId"), "模板不存在");
            return obj("templateId", str(g, "templateId"), "menuId", str(g, "menuId"), "greetName", str(g, "greetName"), "greetWord", str(g, "greetWord"),
                "pictureUrl", str(g, "pictureUrl"), "showName", "1", "showPhone", "1", "voiceSeconds", 0);
        });
        route(C + "draft/info", r -> {
            JsonObject d = draft(r, r.need("draftId"));
            JsonObject g = find("greetTemplates", "templateId", str(d, "templateId"));
            JsonObject out = copy(d, "pictureUrl", str(g, "pictureUrl"));
            if ("copy".equals(r.s("actionType"))) out.addProperty("id", "");
            return out;
        });
        route(C + "draft/list", r -> draftPage(r));
        route(C + "draft/delete", r -> {
            t("greetDrafts").remove(draft(r, r.need("draftId")));
            return msg("删除成功", draftPage(r));
        });
        route(C + "save", r -> {
            JsonObject g = need("greetTemplates", "templateId", r.need("templateId"), "模板不存在");
            if (r.s("greetName").isBlank()) throw new Fail(1, "请填写贺卡标题");
            if (r.s("greetWord").length() > 300) throw new Fail(1, "祝福语不能超过300字");
            JsonObject d;
            if (!r.s("id").isEmpty()) {
                d = draft(r, r.s("id"));
            } else {
                JsonObject src = r.s("draftId").isEmpty() ? new JsonObject() : draft(r, r.s("draftId"));
                String id = id("GD");
                d = copy(src, "draftId", id, "id", id, "userId", r.uid(), "status", "1");
                t("greetDrafts").add(d);
            }
            for (String k : new String[] {"greetName", "greetWord", "showName", "showPhone", "voice", "voiceUrl"}) {
                if (r.body.has(k) || !d.has(k)) d.addProperty(k, r.s(k));
            }
            if (r.body.has("voiceSeconds") || !d.has("voiceSeconds")) d.addProperty("voiceSeconds", r.i("voiceSeconds", 0));
            d.addProperty("templateId", str(g, "templateId"));
            d.addProperty("menuId", str(g, "menuId"));
            d.addProperty("updateTime", now());
            t("greetDrafts").remove(d);
            t("greetDrafts").add(d);
            return msg("保存成功", obj("draftId", str(d, "draftId"), "id", str(d, "id")));
        });
        route(C + "share", r -> {
            JsonObject d = draft(r, r.need("draftId"));
            JsonObject g = find("greetTemplates", "templateId", str(d, "templateId"));
            return obj("shareUrl", "{base}card/show?id=" + str(d, "draftId"), "greetWord", str(d, "greetWord"),
                "pictureSmallUrl", str(g, "pictureSmallUrl"), "title", str(d, "greetName"));
        });
        route(C + "upload", r -> saveUpload(r, "file", r.s("fileType")));
        route("gateway/kbc-ucs-tm/api/file/upload", r -> saveUpload(r, "file", r.s("type")));

        // object store: STS tokens name this server as endpoint; PUT/GET oss/<bucket>/<key>
        tree("oss/", r -> {
            Path p = files.resolve(r.path.replace("..", "_"));
            if (r.body.has("uploads") || r.body.has("uploadId")) return multipart(r, p);
            if ("PUT".equals(r.method) || "POST".equals(r.method)) {
                Files.createDirectories(p.getParent());
                Files.write(p, r.files.isEmpty() ? r.raw : r.files.values().iterator().next());
                Raw w = new Raw();
                w.headers.put("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(Files.readAllBytes(p))) + "\"");
                return w;
            }
            if (!Files.exists(p)) throw new Fail(404, "对象不存在");
            return bytes(r, Files.readAllBytes(p), mime(r.path));
        });
        // the served OSS SDK addresses an IP endpoint path-style, /<bucket>/<key>, dropping the endpoint's path
        tree("kby-app/", r -> { r.path = "oss/" + r.path; return TREES.get("oss/").handle(r); });
        route(L + "oss/getStsToken", r -> sts(r, "upload/" + r.uid() + "/", false));
        route(L + "oss/saveStsFileList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : r.a("fileUrlList")) {
                String url = e.getAsString(), rel = url.replaceAll("^(\\{base}|https?://[^/]+/)", "");
                if (rel.startsWith("oss/") && !Files.exists(files.resolve(rel))) throw new Fail(1, "文件未上传: " + url);
                JsonObject f = obj("fileId", id("F"), "foreignPath", url, "sourcePath", url, "intranetSourcePath", url, "relativePath", rel,
                    "absolutePath", url, "_userId", r.uid(), "_kind", r.s("bizTag"));
                t("files").add(f);
                out.add(f);
            }
            if (out.isEmpty()) throw new Fail(1, "fileUrlList不能为空");
            return out;
        });

        // recorded sales (double record)
        route(L + "doublerecord/doubleRecordInfo", r -> recordOrder(r).get("info"));
        route(L + "doublerecord/config/list", r -> recordOrder(r).get("configs"));
        // the card's photo (part "file") is kept with the order and step it was sent for
        route(L + "doublerecord/ocr", r -> {
            JsonObject o = recordOrder(r);
            byte[] photo = r.files.get("file");
            if (photo == null || ImageIO.read(new ByteArrayInputStream(photo)) == null) throw new Fail(1, "未识别到证件");
            for (JsonElement e : o.getAsJsonArray("configs")) {
                JsonObject c = e.getAsJsonObject();
                if ((r.s("configId").isEmpty() ? "1".equals(str(c, "showIdCard")) : str(c, "id").equals(r.s("configId")))) {
                    JsonObject f = saveUpload(r, "file", "ocr");
                    f.addProperty("orderCode", str(o, "orderCode"));
                    f.addProperty("configId", str(c, "id"));
                    return obj("configId", str(c, "id"));
                }
            }
            throw new Fail(1, "未找到对应的识别步骤");
        });
        route(L + "doublerecord/mobileInfo", r -> obj("orderCode", str(recordOrder(r), "orderCode"), "mobileInfo", str(recordOrder(r), "_mobileInfo")));
        route(L + "doublerecord/file/findSignStatus", r -> {
            if (!recordOrder(r).has("_signed") || !recordOrder(r).get("_signed").getAsBoolean()) throw new Fail(1, "客户尚未完成签字");
            return msg("已签字", null);
        });
        route(L + "insureNotice/productList", r -> recordOrder(r).get("pdfs"));
        route(L + "doublerecord/file/getStsToken", r -> {
            JsonObject up = find("recordUploads", "id", r.s("uploadId"));
            return sts(r, "doublerecord/" + str(recordOrder(r), "orderCode") + "/", up != null && "1".equals(str(up, "finished")));
        });
        route(L + "doublerecord/file/save", r -> {
            JsonObject o = recordOrder(r);
            JsonObject up = r.s("id").isEmpty() ? null : find("recordUploads", "id", r.s("id"));
            if (up == null) t("recordUploads").add(up = obj("id", id("RU"), "orderCode", str(o, "orderCode"), "userId", r.uid(), "finished", "0", "partNumber", 0));
            for (String k : new String[] {"parentId", "fileSize", "partCount", "partSize", "md5", "timeLength", "recordType", "fileExt", "localPath"}) {
                if (r.body.has(k)) up.addProperty(k, r.s(k));
            }
            if (r.body.has("mobileInfo")) o.addProperty("_mobileInfo", r.s("mobileInfo"));
            return obj("id", str(up, "id"));
        });
        route(L + "doublerecord/file/upload", r -> {
            JsonObject up = need("recordUploads", "id", r.need("id"), "上传任务不存在");
            int part = r.i("partNumber", 0);
            if (part < 1 || !r.files.containsKey("file")) throw new Fail(1, "分片数据无效");
            Path p = files.resolve("record-" + str(up, "id") + "-" + part);
            Files.write(p, r.files.get("file"));
            up.addProperty("partNumber", Math.max(num(up, "partNumber"), part));
            if (num(up, "partCount") > 0 && num(up, "partNumber") >= num(up, "partCount")) up.addProperty("finished", "1");
            return msg("分片" + part + "已接收", null);
        });
        route(L + "doublerecord/file/findById", r -> {
            JsonObject up = need("recordUploads", "id", r.need("id"), "上传任务不存在");
            return obj("partNumber", num(up, "partNumber"), "partCount", num(up, "partCount"));
        });
        route(L + "doublerecord/file/v2/upload", r -> {
            JsonObject o = recordOrder(r);
            String path = r.need("serverPath").replaceAll("^(\\{base}|https?://[^/]+/)", "");
            if (!Files.exists(files.resolve(path.startsWith("oss/") ? path : "oss/kby-app/" + path))) throw new Fail(1, "视频文件未上传完成");
            JsonObject up = find("recordUploads", "id", r.s("uploadId"));
            if (up == null) t("recordUploads").add(up = obj("id", r.need("uploadId"), "orderCode", str(o, "orderCode"), "userId", r.uid()));
            up.addProperty("finished", "1");
            up.addProperty("serverPath", r.s("serverPath"));
            up.addProperty("fileMD5", r.s("fileMD5"));
            o.addProperty("_videoUploaded", now());
            return msg("上传成功", null);
        });

        // calendar sync: a task advances 0 -> 1 -> 2 (ready) over polls, then download, then a final 4/5/6 report
        route(S + "uploadIdTable", r -> {
            String id = r.need("taskId");
            JsonObject task = find("syncTasks", "id", id);
            if (task != null && !str(task, "userId").equals(r.uid())) throw new Fail(1, "同步任务不属于当前用户");
            if (task != null) t("syncTasks").remove(task);
            t("syncTasks").add(obj("id", id, "userId", r.uid(), "stsCode", "0", "polls", 0, "deviceId", r.s("deviceId"), "idTable", r.a("dataList"),
                "stsMsg", "排队中"));
            return msg("同步任务已开始", null);
        });
        route(S + "findTaskProgress", r -> {
            JsonObject task = task(r, r.need("id"));
            if ("0".equals(str(task, "stsCode")) || "1".equals(str(task, "stsCode"))) {
                inc(task, "polls", 1);
                boolean ready = num(task, "polls") >= 3;
                task.addProperty("stsCode", ready ? "2" : "1");
                task.addProperty("stsMsg", ready ? "日程已准备好" : "正在整理日程(" + num(task, "polls") + "/3)");
            }
            return obj("id", str(task, "id"), "stsCode", str(task, "stsCode"), "stsMsg", str(task, "stsMsg"), "kbUserId", r.uid(),
                "agentCode", str(r.user, "agentCode"));
        });
        route(S + "downloadData", r -> {
            JsonObject task = task(r, r.need("id"));
            if (!"2".equals(str(task, "stsCode")) && !"3".equals(str(task, "stsCode"))) throw new Fail(1, "日程尚未准备好");
            task.addProperty("stsCode", "3");
            List<JsonObject> ev = filter(t("schedule"), e -> str(e, "userId").equals(r.uid()));
            ev.sort(Comparator.comparing((JsonObject e) -> str(e, "_date") + str(e, "start")));
            JsonArray list = new JsonArray();
            for (JsonObject e : ev) {
                String appId = "";
                for (JsonElement x : task.getAsJsonArray("idTable")) {
                    if (str(x.getAsJsonObject(), "serverEventId").equals(str(e, "id"))) appId = str(x.getAsJsonObject(), "appEventId");
                }
                list.add(obj("serverEventId", str(e, "id"), "appEventId", appId, "eventTitle", str(e, "title"), "eventLocationText", str(e, "address"),
                    "eventAllDay", str(e, "allDay"), "eventStartTime", str(e, "_date") + " " + str(e, "start") + ":00",
                    "eventEndTime", str(e, "_date") + " " + str(e, "end") + ":00", "eventDuration", "", "eventDescText", str(e, "typeName"),
                    "eventDescUrl", "{base}ucs-tm/index?eventId=" + str(e, "id"), "eventRule", "FREQ=NOREPEAT", "eventRuleDate", "",
                    "notifyTimeList", List.of(10L)));
            }
            return obj("taskId", str(task, "id"), "dataList", list);
        });
        route(S + "submitData", r -> {
            JsonObject task = task(r, r.need("taskId"));
            task.add("deviceEvents", r.a("dataList"));
            return msg("本地日程已上传" + r.a("dataList").size() + "条", null);
        });
        route(S + "updateTaskProgress", r -> {
            JsonObject task = task(r, r.need("id"));
            String code = r.need("stsCode");
            if (!List.of("4", "5", "6").contains(code)) throw new Fail(1, "无效的状态: " + code);
            task.addProperty("stsCode", code);
            task.addProperty("stsMsg", r.s("stsMsg"));
            task.addProperty("finishTime", now());
            return msg(r.s("stsMsg").isEmpty() ? "同步状态已更新" : r.s("stsMsg"), null);
        });
    }

    static List<JsonObject> posters(Req r, List<JsonObject> l) {
        Set<String> fav = set("posterFav", r.uid());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : l) out.add(obj("id", str(p, "id"), "posterId", str(p, "id"), "title", str(p, "title"), "picture", str(p, "picture"),
            "pictureMin", str(p, "pictureMin"), "productId", str(p, "productId"), "productName", str(p, "productName"), "status", str(p, "status"),
            "isCollection", fav.contains(str(p, "id")) ? "1" : "0"));
        return out;
    }

    static JsonObject draft(Req r, String id) {
        JsonObject d = need("greetDrafts", "draftId", id, "草稿不存在");
        if (!str(d, "userId").equals(r.uid())) throw new Fail(1, "草稿不存在");
        return d;
    }

    static JsonObject draftPage(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject d : filter(t("greetDrafts"), d -> str(d, "userId").equals(r.uid()))) {
            JsonObject g = find("greetTemplates", "templateId", str(d, "templateId"));
            l.add(0, obj("draftId", str(d, "draftId"), "templateId", str(d, "templateId"), "title", str(d, "greetName"), "updateTime", str(d, "updateTime"),
                "pictureUrl", str(g, "pictureUrl"), "pictureSmallUrl", str(g, "pictureSmallUrl"), "menuName", menuName(str(d, "menuId")),
                "hasVoice", str(d, "voiceUrl").isEmpty() ? "0" : "1", "hasWord", str(d, "greetWord").isEmpty() ? "0" : "1", "status", str(d, "status")));
        }
        for (int i = 0; i < l.size(); i++) l.get(i).addProperty("index", String.valueOf(i + 1));
        return page(l, r.i("pageNum", 1), r.i("pageSize", 10));
    }

    static String menuName(String menuId) { return str(find("greetMenus", "menuId", menuId), "name"); }

    static JsonObject recordOrder(Req r) {
        JsonObject o = need("recordOrders", "orderCode", r.need("orderCode"), "订单不存在");
        if (!str(o, "userId").equals(r.user().get("id").getAsString())) throw new Fail(1, "订单不属于当前用户");
        return o;
    }

    /** OSS multipart upload of the object at p: initiate (?uploads), then by ?uploadId= PUT a part, GET the parts, POST complete, DELETE abort. */
    static Raw multipart(Req r, Path p) throws Exception {
        String[] bk = r.path.split("/", 3);
        Raw w = new Raw();
        w.type = "application/xml";
        String id = r.body.has("uploads") ? id("UP") : r.s("uploadId").replace("..", "_").replace("/", "_");
        Path dir = files.resolve("oss-parts/" + id);
        String head = "<Bucket>" + bk[1] + "</Bucket><Key>" + bk[2] + "</Key><UploadId>" + id + "</UploadId>";
        if (r.body.has("uploads")) {
            Files.createDirectories(dir);
            return xml(w, 200, "InitiateMultipartUploadResult", head);
        }
        if (!Files.isDirectory(dir)) return xml(w, 404, "Error", "<Code>NoSuchUpload</Code><Message>The specified upload does not exist.</Message>");
        List<Path> parts;
        try (java.util.stream.Stream<Path> l = Files.list(dir)) {
            parts = l.sorted(Comparator.comparingInt(x -> Integer.parseInt(x.getFileName().toString()))).collect(java.util.stream.Collectors.toList());
        }
        if ("PUT".equals(r.method)) {
            Files.write(dir.resolve(String.valueOf(r.i("partNumber", 0))), r.raw);
            w.headers.put("ETag", "\"" + md5(r.raw) + "\"");
            return w;
        }
        if ("GET".equals(r.method)) {
            StringBuilder l = new StringBuilder(head + "<IsTruncated>false</IsTruncated>");
            for (Path x : parts) {
                l.append("<Part><PartNumber>").append(x.getFileName()).append("</PartNumber><LastModified>")
                    .append(ISO.format(Files.getLastModifiedTime(x).toInstant()))
                    .append("</LastModified><ETag>\"").append(md5(Files.readAllBytes(x))).append("\"</ETag><Size>").append(Files.size(x)).append("</Size></Part>");
            }
            return xml(w, 200, "ListPartsResult", l.toString());
        }
        if ("POST".equals(r.method)) {
            // join the listed parts in order; each must be uploaded with the ETag given
            java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("<PartNumber>(\\d+)</PartNumber>\\s*<ETag>\"?([^<\"]*)\"?</ETag>").matcher(new String(r.raw, "UTF-8"));
            while (m.find()) {
                Path x = dir.resolve(m.group(1));
                if (!Files.exists(x) || !md5(Files.readAllBytes(x)).equalsIgnoreCase(m.group(2))) {
                    return xml(w, 400, "Error", "<Code>InvalidPart</Code><Message>One or more of the specified parts could not be found.</Message>");
                }
                all.write(Files.readAllBytes(x));
            }
            Files.createDirectories(p.getParent());
            Files.write(p, all.toByteArray());
            xml(w, 200, "CompleteMultipartUploadResult", "<Location>" + base + bk[1] + "/" + bk[2] + "</Location>" + head.replaceAll("<UploadId>.*", "")
                + "<ETag>\"" + md5(all.toByteArray()) + "\"</ETag>");
        } else {
            w.status = 204;
        }
        for (Path x : parts) Files.delete(x);
        Files.delete(dir);
        return w;
    }

    static final java.time.format.DateTimeFormatter ISO = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC);

    static Raw xml(Raw w, int status, String root, String inner) {
        w.status = status;
        w.bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + root + ">" + inner + "</" + root + ">").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        return w;
    }

    static String md5(byte[] b) throws Exception {
        return String.format("%032X", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(b)));
    }

    /** A short-lived upload credential for the object store at this server. */
    static JsonObject sts(Req r, String path, boolean finished) {
        r.user();
        return obj("endpoint", "{base}oss", "bucketName", "kby-app", "path", path, "finished", finished ? "1" : "0",
            "accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16), "accessKeySecret", UUID.randomUUID().toString(),
            "securityToken", UUID.randomUUID().toString(), "expiration", LocalDateTime.now().plusHours(1).format(TIME));
    }

    static JsonObject task(Req r, String id) {
        JsonObject task = need("syncTasks", "id", id, "同步任务不存在");
        if (!str(task, "userId").equals(r.uid())) throw new Fail(1, "同步任务不存在");
        return task;
    }
}
