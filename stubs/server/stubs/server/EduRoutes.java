// Stands in for the app's server: the learning centre (categories, courses, lecturers and follows,
// course favourites, play list, learning time, comments, replies, likes and reports).
package stubs.server;

import static stubs.server.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class EduRoutes {
    static final String E = "gateway/kbc-edu-course/";

    static void register() {
        route(E + "api/noauth/category/listtop", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : filter(t("categories"), c -> str(c, "parentId").isEmpty())) l.add(obj("id", str(c, "id"), "nodeName", str(c, "nodeName")));
            return l;
        });
        route(E + "api/noauth/category/listall", r -> {
            String id = r.need("categoryId");
            need("categories", "id", id, "分类不存在");
            return obj(id, filter(t("categories"), c -> str(c, "parentId").equals(id)));
        });
        route(E + "api/noauth/goods/findPageList", r -> {
            String cat = r.s("categoryId"), kw = r.s("searchKeyWord"), lec = r.s("lecturerId"), rank = r.s("courseRankingType");
            logSearch("2", kw);
            List<JsonObject> l = filter(t("courses"), c -> (cat.isEmpty() || str(c, "categoryId").equals(cat) || parent(str(c, "categoryId")).equals(cat))
                && (lec.isEmpty() || str(c, "lecturerId").equals(lec)) && (kw.isEmpty() || like(c, kw, "title", "description")
                    || like(find("lecturers", "teacherId", str(c, "lecturerId")), kw, "teacherName"))
                && (!"1".equals(rank) || "0".equals(str(c, "freeFlag"))) && (!"2".equals(rank) || "1".equals(str(c, "freeFlag"))));
            l.sort("1".equals(rank) || "2".equals(rank) ? Comparator.comparingInt((JsonObject c) -> num(c, "playTimes")).reversed()
                : Comparator.comparing((JsonObject c) -> str(c, "createTime")).reversed());
            List<JsonObject> items = new ArrayList<>();
            if ("1".equals(r.s("appendLecturer")) && !kw.isEmpty()) {
                for (JsonObject t : filter(t("lecturers"), t -> like(t, kw, "teacherName"))) items.add(obj("id", str(t, "teacherId"),
                    "title", str(t, "teacherName"), "author", str(t, "company"), "imgUrl", str(t, "pic"), "targetType", "2",
                    "targetUrl", "{base}course/teacher?teacherId=" + str(t, "teacherId")));
            }
            for (JsonObject c : l) items.add(obj("id", str(c, "goodsId"), "title", str(c, "title"), "imgUrl", str(c, "imgUrl"),
                "author", lecturerName(c), "price", str(c, "price"), "newPrice", str(c, "price"), "freeFlag", str(c, "freeFlag"),
                "totalTime", str(c, "totalTime"), "isNew", str(c, "isNew"), "count", str(c, "playTimes"), "courseType", str(c, "courseType"),
                "praise", str(c, "praise"), "targetType", "1", "targetUrl", ""));
            int size = r.i("pageCountNum", 10);
            JsonArray list = slice(items, r.i("pageStartIndex", 0), size);
            return obj("total", items.size(), "size", list.size(), "pages", (items.size() + size - 1) / Math.max(size, 1), "dataList", list);
        });
        route(E + "api/noauth/goods/course/video/details", r -> detail(r));
        tree("courseware/", r -> {
            Raw w = new Raw();
            w.type = "text/html;charset=utf-8";
            w.bytes = str(need("courses", "goodsId", r.path.substring("courseware/".length()), "课程不存在"), "_courseware").getBytes(StandardCharsets.UTF_8);
            return w;
        });
        route(E + "api/noauth/index/courses", r -> {
            List<JsonObject> l = filter(t("courses"), c -> r.s("categoryId").isEmpty() || parent(str(c, "categoryId")).equals(r.s("categoryId"))
                || str(c, "categoryId").equals(r.s("categoryId")));
            l.sort("hot".equals(r.s("sort")) ? Comparator.comparingInt((JsonObject c) -> num(c, "playTimes")).reversed()
                : Comparator.comparing((JsonObject c) -> str(c, "createTime")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : l.subList(0, Math.min(r.i("size", 4), l.size()))) out.add(obj("id", str(c, "goodsId"), "targetId", str(c, "goodsId"),
                "type", "1", "sort", String.valueOf(out.size() + 1), "title", str(c, "title"), "imageUrl", str(c, "imgUrl"), "teacher", lecturerName(c),
                "price", str(c, "price"), "freeFlag", str(c, "freeFlag"), "praise", str(c, "praise"), "totalTime", str(c, "totalTime"),
                "isNew", str(c, "isNew"), "isCouserSubscribe", "0", "targetUrl", ""));
            return out;
        });
        route(E + "api/noauth/index/lecturers", r -> {
            List<JsonObject> l = new ArrayList<>(t("lecturers"));
            l.sort(Comparator.comparingInt(EduRoutes::fans).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : l.subList(0, Math.min(r.i("size", 6), l.size()))) out.add(obj("id", str(t, "teacherId"), "targetId", str(t, "teacherId"),
                "type", "1", "sort", String.valueOf(out.size() + 1), "title", str(t, "teacherName"), "imageUrl", str(t, "pic"),
                "hasNewCourseFlag", hasNew(t) ? "1" : "0", "targetUrl", ""));
            return out;
        });

        // lecturers and follows
        route(E + "api/noauth/edu/lecturer/allList", r -> lecturerPage(r, t("lecturers")));
        route(E + "edu/user/listfocus", r -> lecturerPage(r, inSet("lecturers", "teacherId", set("lecturerFocus", r.uid()))));
        route(E + "api/noauth/edu/lecturer/detail", r -> {
            JsonObject t = need("lecturers", "teacherId", r.need("teacherId"), "讲师不存在");
            return copy(t, "isFocus", set("lecturerFocus", r.uid()).contains(str(t, "teacherId")) ? "1" : "0", "focus", String.valueOf(fans(t)),
                "course", String.valueOf(courses(t).size()), "shareInfo", share(str(t, "teacherName") + "的课程", str(t, "description"), str(t, "pic"),
                    "{base}course/teacher?teacherId=" + str(t, "teacherId")));
        });
        route(E + "edu/user/addfocus", r -> {
            JsonObject t = need("lecturers", "teacherId", r.need("lecturerId"), "讲师不存在");
            if (str(t, "_userId").equals(r.uid())) return obj("allow", "0", "result", "0");
            if (!set("lecturerFocus", r.uid()).add(str(t, "teacherId"))) return obj("allow", "-1", "result", "0");
            return msg("关注成功", obj("allow", "1", "result", "1"));
        });
        route(E + "edu/user/cancelfocus", r -> msg("已取消关注", set("lecturerFocus", r.uid()).remove(r.need("lecturerId")) ? 1 : 0));

        // my study
        route(E + "myEdu", r -> obj("phone", str(r.user(), "phone"), "name", str(r.user, "userName"), "pic", str(r.user, "headImage")));
        route(E + "countViewInfo", r -> studyStats(r.uid()));
        route(E + "addFavorite", r -> {
            need("courses", "goodsId", r.need("goodsId"), "课程不存在");
            set("courseFav", r.uid()).add(r.s("goodsId"));
            return msg("收藏成功", null);
        });
        route(E + "removeFavorite", r -> msg(set("courseFav", r.uid()).remove(r.need("goodsId")) ? "已取消收藏" : "未收藏该课程", null));
        route(E + "myFavorite", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject c : inSet("courses", "goodsId", set("courseFav", r.uid()))) items.add(obj("goodsId", str(c, "goodsId"),
                "courseId", str(c, "courseId"), "title", str(c, "title"), "imgUrl", str(c, "imgUrl"), "lecturerName", lecturerName(c),
                "price", str(c, "price"), "currentPrice", str(c, "price"), "courseType", str(c, "courseType"), "freeFlag", str(c, "freeFlag"),
                "isNew", str(c, "isNew"), "totalTime", str(c, "totalTime"), "playTimes", str(c, "playTimes"), "mediaType", str(c, "mediaType"),
                "mediaId", str(c, "mediaId"), "scorePercent", str(c, "praise") + "%", "isCollection", "1", "beginDatetime", str(c, "createTime"),
                "lastUpdTime", str(c, "createTime")));
            return obj("total", items.size(), "list", slice(items, r.i("pageStartIndex", 0), r.i("pageCountNum", 10)));
        });
        route(E + "playList/add", r -> {
            need("courses", "goodsId", r.need("goodsId"), "课程不存在");
            Set<String> s = set("playList", r.uid());
            s.remove(r.s("goodsId"));
            s.add(r.s("goodsId"));
            return msg("已加入播放列表", s.size());
        });
        route(E + "playList/info", r -> playList(r));
        route(E + "playList/clear", r -> {
            if ("0".equals(r.s("type"))) set("playList", r.uid()).clear();
            else if (!set("playList", r.uid()).remove(r.need("goodsId"))) throw new Fail(1, "播放列表中没有该课程");
            return playList(r);
        });
        route(E + "api/noauth/stats/learn/time/add", r -> {
            need("courses", "goodsId", r.need("goodsId"), "课程不存在");
            // Each report holds the play's whole watch time so far: the latest one of a play counts.
            t("learnLog").removeIf(l -> !r.s("playId").isEmpty() && str(l, "playId").equals(r.s("playId")) && str(l, "userId").equals(r.uid()));
            t("learnLog").add(obj("userId", r.uid(), "goodsId", r.s("goodsId"), "playId", r.s("playId"), "seconds", Math.max(0, r.i("playDuration", 0)),
                "date", LocalDate.now().toString(), "isPlayOut", r.s("isPlayOut")));
            return null;
        });
        route(E + "api/noauth/stats/course/viewing", r -> {
            JsonObject c = need("courses", "goodsId", r.need("goodsId"), "课程不存在");
            inc(c, "playTimes", 1);
            return obj("playTimes", num(c, "playTimes"));
        });

        // comments, replies, likes, reports
        route(E + "api/noauth/edu/comment/allList", r -> {
            List<JsonObject> l = filter(t("comments"), c -> str(c, "courseId").equals(r.s("courseId")));
            l.sort(Comparator.comparing((JsonObject c) -> str(c, "sendTime")).reversed());
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject c : l) items.add(comment(c, r.uid()));
            return obj("total", items.size(), "list", slice(items, r.i("pageStartIndex", 0), r.i("pageCountNum", 10)));
        });
        route(E + "edu/comment/detail", r -> {
            JsonObject c = comment(need("comments", "commentId", r.need("commentId"), "评论不存在"), r.uid());
            c.addProperty("id", str(c, "commentId"));
            return c;
        });
        route(E + "edu/comment/replyList", r -> {
            need("comments", "commentId", r.need("commentId"), "评论不存在");
            List<JsonObject> l = filter(t("replies"), x -> str(x, "_comment").equals(r.s("commentId")));
            return obj("total", l.size(), "list", slice(l, r.i("pageStartIndex", 0), r.i("pageCountNum", 10)));
        });
        route(E + "edu/comment/commitComment", r -> {
            JsonObject c = need("courses", "goodsId", r.need("courseId"), "课程不存在");
            String content = r.need("content").trim();
            if (content.length() > 500) throw new Fail(1, "评价内容不能超过500字");
            if (find2("comments", "courseId", str(c, "goodsId"), "userId", r.uid()) != null) throw new Fail(1, "您已评价过该课程");
            JsonObject u = r.user();
            t("comments").add(obj("commentId", id("CM"), "courseId", str(c, "goodsId"), "userId", r.uid(), "realName", str(u, "userName"),
                "phone", mask(str(u, "phone")), "avatar", str(u, "headImage"), "point", r.s("point").isEmpty() ? "5" : r.s("point"),
                "progress", progress(r.uid(), c), "anonymity", "1".equals(r.s("anonymity")) ? "1" : "0", "content", content, "sendTime", now(), "_thumbs", 0));
            return msg("评价成功", null);
        });
        route(E + "edu/comment/commitReply", r -> {
            JsonObject c = commentOf(r.need("commentId"));
            JsonObject u = r.user();
            t("replies").add(obj("commentId", id("RP"), "_comment", str(c, "commentId"), "fromUserId", r.uid(), "fromName", str(u, "userName"),
                "fromPhone", mask(str(u, "phone")), "fromAnonymity", "1".equals(r.s("anonymity")) ? "1" : "0", "toUserId", str(c, "userId"),
                "toName", str(c, "realName"), "toPhone", str(c, "phone"), "toAnonymity", str(c, "anonymity"), "type", "1",
                "content", r.need("content").trim(), "sendTime", now()));
            return msg("回复成功", obj("flag", "0", "message", "回复成功"));
        });
        route(E + "edu/comment/likeIt", r -> {
            JsonObject c = need("comments", "commentId", r.need("commentId"), "评论不存在");
            Set<String> likes = set("commentLike", r.uid());
            boolean liked = likes.add(str(c, "commentId"));
            if (!liked) likes.remove(str(c, "commentId"));
            inc(c, "_thumbs", liked ? 1 : -1);
            return msg(liked ? "点赞成功" : "已取消点赞", obj("isThumbs", liked ? "1" : "0", "thumbs", num(c, "_thumbs")));
        });
        route(E + "edu/reportlabel/getReportLabel", r -> t("reportLabels"));
        route(E + "edu/reply/addreport", r -> {
            JsonObject c = commentOf(r.need("commentId"));
            if (r.a("tagId").size() == 0 && r.s("content").isBlank()) throw new Fail(1, "请选择举报原因");
            for (JsonElement e : r.a("tagId")) need("reportLabels", "id", e.getAsString(), "举报原因不存在");
            t("reports").add(obj("commentId", r.s("commentId"), "userId", r.uid(), "tagId", r.a("tagId"), "content", r.s("content"), "time", now()));
            JsonObject d = comment(c, r.uid());
            d.addProperty("id", str(c, "commentId"));
            return msg("举报已提交", d);
        });
    }

    static JsonObject detail(Req r) {
        JsonObject c = need("courses", "goodsId", r.s("albumItemGoodsId").isEmpty() ? r.need("goodsId") : r.s("albumItemGoodsId"), "课程不存在");
        String gid = str(c, "goodsId"), uid = r.uid();
        JsonObject lec = find("lecturers", "teacherId", str(c, "lecturerId"));
        // open (isAccessable): a free course, one the seed opens to everyone, or any course to staff; bought (subscribed): the user's purchases
        boolean open = "1".equals(str(c, "freeFlag")) || "1".equals(str(c, "_open")) || r.user != null && "1".equals(str(r.user, "employeeUser"));
        List<JsonObject> album = str(c, "_album").isEmpty() ? new ArrayList<>() : filter(t("courses"), x -> str(x, "_album").equals(str(c, "_album")));
        JsonArray items = new JsonArray();
        for (JsonObject a : album) items.add(obj("sort", String.valueOf(items.size() + 1), "goodsId", str(a, "goodsId"), "title", str(a, "title"),
            "imgUrl", str(a, "imgUrl"), "isNew", str(a, "isNew")));
        List<JsonObject> comments = filter(t("comments"), x -> str(x, "courseId").equals(gid));
        comments.sort(Comparator.comparingInt((JsonObject x) -> num(x, "_thumbs")).reversed());
        JsonArray top = new JsonArray();
        for (JsonObject x : comments.subList(0, Math.min(3, comments.size()))) top.add(comment(x, uid));
        JsonArray rec = new JsonArray();
        for (JsonObject x : filter(t("courses"), x -> !str(x, "goodsId").equals(gid) && parent(str(x, "categoryId")).equals(parent(str(c, "categoryId"))))) {
            if (rec.size() < 4) rec.add(obj("id", str(x, "goodsId"), "goodsId", str(x, "goodsId"), "resourceId", str(x, "courseId"),
                "resourceType", "1", "jumpType", "1", "title", str(x, "title"), "imgUrl", str(x, "imgUrl"), "resourceUrl", ""));
        }
        JsonObject ex = find("exercises", "courseId", gid);
        // A paid course also has a trial clip, all that plays without access.
        String trial = "0".equals(str(c, "freeFlag")) ? str(c, "mediaId") + "_trial" : "";
        return obj("isAccessable", open ? "1" : "0", "hasAcl", open ? "1" : "0", "isForceLogin", "0", "isMember", "0", "isOwner", "0",
            "subscribed", set("courseBought", uid).contains(gid) ? "1" : "0", "orderSts", "", "orderId", "", "allownTransfer", "1", "flagName", "",
            "flagType", "", "addPlayListButton", "1",
            "course", obj("title", str(c, "title"), "imgUrl", str(c, "imgUrl"), "firstImage", str(c, "imgUrl"), "playTimes", str(c, "playTimes"),
                "totalTime", str(c, "totalTime"), "mediaId", str(c, "mediaId"), "tempMediaId", trial, "mediaType", str(c, "mediaType"),
                "favoriteFlag", set("courseFav", uid).contains(gid) ? "1" : "2", "albumSize", String.valueOf(album.size()), "courseType", str(c, "courseType"),
                "score", str(c, "praise"), "details", str(c, "description"), "videoCourseId", str(c, "courseId"), "auditionTime", trial.isEmpty() ? "" : "1",
                "showShortVideoFlag", "0", "attchFileUrl", str(c, "_courseware").isEmpty() ? "" : "{base}courseware/" + gid,
                "attach2FileUrl", "", "mp4", "{base}download/" + str(c, "mediaId") + ".mp4"),
            "albumCourse", album.isEmpty() ? null : obj("currentItemSort", String.valueOf(album.indexOf(c) + 1), "itemCount", String.valueOf(album.size()),
                "albumSize", String.valueOf(album.size()), "itemList", items),
            "goods", obj("id", gid, "title", str(c, "title"), "description", str(c, "description"), "freeFlag", str(c, "freeFlag"), "signin", "0",
                "allowShareFlag", str(c, "allowShareFlag"), "allowCommentFlag", str(c, "allowCommentFlag"), "price", str(c, "price"),
                "currentPrice", str(c, "price"), "courseFirstCate", parent(str(c, "categoryId")), "courseSecondCate", str(c, "categoryId"),
                "courseClassification", str(need("categories", "id", str(c, "categoryId"), "分类不存在"), "nodeName"), "isNew", str(c, "isNew")),
            "commentCourse", obj("commentedFlag", find2("comments", "courseId", gid, "userId", uid) != null ? "1" : "0",
                "totalCount", String.valueOf(comments.size()), "itemList", top),
            "exercises", ex == null ? null : obj("id", str(ex, "id"), "topicCount", String.valueOf(ex.getAsJsonArray("topicList").size()),
                "topicList", ex.get("topicList")),
            "lecturer", lec == null ? null : obj("id", str(lec, "teacherId"), "nickName", str(lec, "teacherName"), "avatarImgUrl", str(lec, "pic"),
                "followerCount", String.valueOf(fans(lec)), "courseCount", String.valueOf(courses(lec).size()),
                "followFlag", set("lecturerFocus", uid).contains(str(lec, "teacherId")) ? "1" : "2"),
            "recommendResource", obj("totalCount", String.valueOf(rec.size()), "dataList", rec),
            "shareInfo", share(str(c, "title"), str(c, "description"), str(c, "imgUrl"), "{base}course/detail?goodsId=" + gid));
    }

    static JsonObject lecturerPage(Req r, List<JsonObject> l) {
        List<JsonObject> items = new ArrayList<>();
        Set<String> focus = set("lecturerFocus", r.uid());
        for (JsonObject t : l) items.add(obj("teacherId", str(t, "teacherId"), "teacherName", str(t, "teacherName"), "company", str(t, "company"),
            "pic", str(t, "pic"), "teacherPic", str(t, "pic"), "description", str(t, "description"), "fansNum", String.valueOf(fans(t)),
            "focus", String.valueOf(fans(t)), "courseNum", String.valueOf(courses(t).size()), "course", String.valueOf(courses(t).size()),
            "isFocus", focus.contains(str(t, "teacherId")) ? "1" : "0", "hasNewCourse", hasNew(t) ? "1" : "0", "status", "1", "sts_code", "1"));
        int size = r.i("pageCountNum", 10);
        JsonArray list = slice(items, r.i("pageStartIndex", 0), size);
        return obj("total", items.size(), "size", list.size(), "pages", (items.size() + size - 1) / Math.max(size, 1), "list", list);
    }

    static List<JsonObject> playList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : inSet("courses", "goodsId", set("playList", r.uid()))) out.add(obj("goodsId", str(c, "goodsId"),
            "courseId", str(c, "courseId"), "title", str(c, "title"), "totalTime", str(c, "totalTime"), "mediaId", str(c, "mediaId"),
            "mediaType", str(c, "mediaType"), "courseType", str(c, "courseType"), "lecturerId", str(c, "lecturerId"), "lecturerName", lecturerName(c),
            "isCharge", "0".equals(str(c, "freeFlag")) ? "1" : "0", "coursePrice", str(c, "price"), "playTimes", str(c, "playTimes"),
            "courseFirstCate", parent(str(c, "categoryId")), "courseSecondCate", str(c, "categoryId"), "sort", String.valueOf(out.size() + 1),
            "userId", r.uid(), "playId", r.uid() + "-" + str(c, "goodsId"), "isEmployee", str(r.user, "employeeUser"), "campType", "0",
            "isPlayOut", "0", "answerTimes", "0", "orginSource", "", "refererSource", "", "pvId", "", "courseClassification", ""));
        return out;
    }

    /** Learning statistics from the learning-time log, in minutes. */
    static JsonObject studyStats(String uid) {
        List<JsonObject> log = filter(t("learnLog"), l -> str(l, "userId").equals(uid));
        LocalDate today = LocalDate.now();
        int total = 0, day = 0, week = 0, month = 0;
        Set<String> courses = new HashSet<>(), recent = new HashSet<>(), days = new HashSet<>();
        for (JsonObject l : log) {
            int s = num(l, "seconds");
            LocalDate d = LocalDate.parse(str(l, "date"));
            total += s;
            if (d.equals(today)) day += s;
            if (d.isAfter(today.minusDays(7))) { week += s; recent.add(str(l, "goodsId")); }
            if (d.getMonth() == today.getMonth() && d.getYear() == today.getYear()) month += s;
            courses.add(str(l, "goodsId"));
            days.add(str(l, "date"));
        }
        return obj("todayTotalTime", String.valueOf(day / 60), "totalTime", String.valueOf(total / 60), "weekViewTime", String.valueOf(week / 60),
            "currentMonthTotalTime", String.valueOf(month / 60), "totalViewCourseNum", String.valueOf(courses.size()),
            "recentTotalCourse", String.valueOf(recent.size()), "totalDays", String.valueOf(days.size()), "totalExams", "0",
            "learnDataTips", log.isEmpty() ? "还没有学习记录，开始第一课吧" : "已累计学习" + days.size() + "天，继续加油");
    }

    static JsonObject comment(JsonObject c, String uid) {
        boolean anon = "1".equals(str(c, "anonymity"));
        return copy(c, "isThumbs", set("commentLike", uid).contains(str(c, "commentId")) ? "1" : "0", "thumbs", String.valueOf(num(c, "_thumbs")),
            "replyCount", String.valueOf(filter(t("replies"), x -> str(x, "_comment").equals(str(c, "commentId"))).size()),
            "realName", anon ? "匿名学员" : str(c, "realName"), "avatar", anon ? "{base}img/avatar-anonymous.png?w=80&h=80" : str(c, "avatar"));
    }

    /** A comment by its id, or the comment a reply belongs to by the reply's id (a reply's commentId is its own id). */
    static JsonObject commentOf(String id) {
        JsonObject x = find("replies", "commentId", id);
        return need("comments", "commentId", x == null ? id : str(x, "_comment"), "评论不存在");
    }

    static JsonObject share(String title, String desc, String icon, String url) {
        return obj("shareTitle", title, "shareDesc", desc, "shareIconUrl", icon, "shareUrl", url, "shareQRCodeUrl", url);
    }

    static JsonObject find2(String table, String k1, String v1, String k2, String v2) {
        for (JsonObject o : t(table)) if (str(o, k1).equals(v1) && str(o, k2).equals(v2) && !v2.isEmpty()) return o;
        return null;
    }

    static String parent(String categoryId) { return str(find("categories", "id", categoryId), "parentId"); }
    static String lecturerName(JsonObject c) { return str(find("lecturers", "teacherId", str(c, "lecturerId")), "teacherName"); }
    static List<JsonObject> courses(JsonObject t) { return filter(t("courses"), c -> str(c, "lecturerId").equals(str(t, "teacherId"))); }
    static boolean hasNew(JsonObject t) { return courses(t).stream().anyMatch(c -> "1".equals(str(c, "isNew"))); }
    static String mask(String phone) { return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone; }

    /** Followers: the seed's count plus the users following now. */
    static int fans(JsonObject t) {
        int n = num(t, "_fans");
        for (String k : sets.keySet()) if (k.startsWith("lecturerFocus/") && sets.get(k).contains(str(t, "teacherId"))) n++;
        return n;
    }

    static String progress(String uid, JsonObject c) {
        int seconds = 0;
        for (JsonObject l : filter(t("learnLog"), l -> str(l, "userId").equals(uid) && str(l, "goodsId").equals(str(c, "goodsId")))) seconds += num(l, "seconds");
        return Math.min(100, seconds * 100 / Math.max(1, c.get("duration").getAsInt())) + "%";
    }
}
