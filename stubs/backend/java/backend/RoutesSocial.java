/*
 * The backend stand-in's community endpoints: articles, stories and house-tour videos, comments
 * and likes, follows and user home pages, and Q&A (questions are answered by comments of bizType 11).
 */
package backend;

import static backend.Backend.route;
import static backend.Routes.BIZ;
import static backend.Routes.arr;
import static backend.Routes.i;
import static backend.Routes.in;
import static backend.Routes.liked;
import static backend.Routes.need;
import static backend.Routes.newest;
import static backend.Routes.page;
import static backend.Routes.str;
import static backend.Routes.where;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Backend.Call;
import backend.Backend.Fail;

final class RoutesSocial {
    private RoutesSocial() {}

    static void register(Store s) {
        content(s);
        comments(s);
        people(s);
        questions(s);
    }

    // ---- articles (2), stories (5), house-tour videos (6)

    private static void content(Store s) {
        route("news/article_list", c -> {
            List<JsonObject> feed = new ArrayList<>();
            for (int type : new int[] {2, 4, 5, 6}) { // articles, published owner houses, stories, videos
                for (JsonObject o : where(s, BIZ.get(type)[0], type == 4 ? "status" : null, 1)) {
                    JsonObject p = post(s, c, type, o);
                    if (type == 4) { // a house row: its heart and month rent
                        p.addProperty("isStore", Routes.stored(c, 4, p.get("id")));
                        p.add("ruleMonthMoney", o.get("monthRent"));
                    }
                    feed.add(p);
                }
            }
            return page(c, newest(feed, "publishDate"), 8);
        });
        route("news/article_details", c -> {
            JsonObject a = need(s, "articles", "articleId", c.paramInt());
            a.addProperty("lookNumber", i(a, "lookNumber") + 1); // opening an article is a view
            return post(s, c, 2, a);
        });
        route("news/tale_list", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : where(s, "tales", null, null)) {
                if ((c.str("category").isEmpty() || c.str("category").equals(str(t, "category")))
                        && RoutesListings.located(t, c.str("code"))) {
                    found.add(post(s, c, 5, t));
                }
            }
            return page(c, newest(found, "publishDate"), 10);
        });
        route("news/tale_details", c -> post(s, c, 5, need(s, "tales", "taleId", c.paramInt())));
        route("news/visit_list", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject v : where(s, "visits", null, null)) {
                if (RoutesListings.located(v, c.str("code"))) {
                    found.add(post(s, c, 6, v));
                }
            }
            return page(c, newest(found, "publishDate"), 10);
        });
        route("news/visit_details", c -> post(s, c, 6, need(s, "visits", "visitId", c.paramInt())));
        route("user/video_list", c -> page(c, newest(posts(s, c, 6, c.str("userId")), "publishDate"), 10));
        route("news/look_number", c -> {
            String[] p = c.param.split("/");
            JsonObject o = Routes.item(s, Integer.parseInt(p[0]), p[p.length - 1]);
            if (o != null) {
                o.addProperty("lookNumber", i(o, "lookNumber") + 1);
            }
            return null;
        });
    }

    /** A post as the feeds and detail pages show it: type, id, author, like and comment counts. */
    private static JsonObject post(Store s, Call c, int type, JsonObject o) {
        String id = str(o, BIZ.get(type)[1]);
        JsonObject p = o.deepCopy();
        p.addProperty("type", type);
        p.addProperty("id", Integer.parseInt(id));
        p.addProperty("isLike", liked(c, type, id));
        p.addProperty("commentCount", roots(s, type, id).size());
        if (o.has("userId")) {
            JsonObject author = need(s, "users", "userId", o.get("userId"));
            p.addProperty("userNickName", str(author, "nickName"));
            p.addProperty("nickName", str(author, "nickName"));
            p.addProperty("userAvatar", str(author, "avatar"));
            p.addProperty("avatar", str(author, "avatar"));
            p.addProperty("isFollow", following(c.user, author) ? 1 : 0);
            p.addProperty("isDefaultFollow", i(author, "isDefaultFollow"));
            p.addProperty("fansCount", fans(s, author).size());
            p.addProperty("videoCount", where(s, "visits", "userId", o.get("userId")).size());
        }
        return p;
    }

    private static List<JsonObject> posts(Store s, Call c, int type, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : where(s, BIZ.get(type)[0], "userId", userId)) {
            out.add(post(s, c, type, o));
        }
        return out;
    }

    /** An item's page: the record with the favourite flag, its Q&A, FAQ and first comment (and a history entry). */
    static JsonObject detail(Store s, Call c, int bizType, JsonObject rec) {
        String id = str(rec, BIZ.get(bizType)[1]);
        JsonObject d = rec.deepCopy();
        d.addProperty("isStore", Routes.stored(c, bizType, id));
        List<JsonObject> aqs = aqs(s, bizType, id);
        List<JsonObject> aqList = new ArrayList<>();
        for (JsonObject q : aqs.subList(0, Math.min(2, aqs.size()))) {
            JsonObject a = Routes.pick(q, "aqId title");
            a.addProperty("replyCount", roots(s, 11, str(q, "aqId")).size());
            aqList.add(a);
        }
        d.add("aqList", arr(aqList));
        d.addProperty("aqCount", aqs.size());
        d.add("faqList", faqs(s, bizType, id));
        List<JsonObject> roots = roots(s, bizType, id);
        d.addProperty("commentCount", roots.size());
        d.add("commentList", arr(roots.isEmpty() ? roots : List.of(comment(s, c, roots.get(0), true))));
        RoutesListings.track(s, c, bizType, id);
        return d;
    }

    // ---- comments and likes

    private static void comments(Store s) {
        route("comment/list", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject cm : roots(s, i(c.body, "bizType"), c.str("bizId"))) {
                out.add(comment(s, c, cm, true));
            }
            return page(c, out, 10);
        });
        route("comment/child_list", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject cm : children(s, c.str("commentId"))) {
                out.add(comment(s, c, cm, false));
            }
            return page(c, out, 5);
        });
        route("comment/details", c -> comment(s, c, need(s, "comments", "commentId", c.paramInt()), true));
        route("comment/submit", c -> {
            JsonObject user = c.user();
            if (c.str("content").trim().isEmpty() && c.str("images").isEmpty()) {
                throw new Fail("请输入评论内容");
            }
            JsonObject cm = new JsonObject();
            cm.addProperty("commentId", s.nextId("comments", "commentId"));
            cm.addProperty("bizType", i(c.body, "bizType"));
            cm.addProperty("bizId", c.str("bizId"));
            cm.addProperty("userId", user.get("userId").getAsInt());
            cm.addProperty("content", c.str("content"));
            cm.addProperty("images", c.str("images"));
            cm.addProperty("rootId", c.num("rootId", 0));
            cm.addProperty("parentId", c.num("parentId", 0));
            cm.addProperty("likeCount", 0);
            cm.addProperty("createTime", Routes.now());
            s.list("comments").add(cm);
            return comment(s, c, cm, false);
        });
        route("comment/delete", c -> {
            JsonObject cm = need(s, "comments", "commentId", c.paramInt());
            if (!str(cm, "userId").equals(str(c.user(), "userId"))) {
                throw new Fail("只能删除自己的评论");
            }
            s.list("comments").remove(cm);
            s.list("comments").asList().removeIf(e -> str(e.getAsJsonObject(), "rootId").equals(str(cm, "commentId")));
            return null;
        });
        route("user/comment_list", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject cm : newest(where(s, "comments", "userId", c.str("userId")), "createTime")) {
                JsonObject o = comment(s, c, cm, false);
                JsonObject it = Routes.item(s, i(cm, "bizType"), str(cm, "bizId"));
                o.addProperty("bizTitle", it == null ? "" : title(it));
                o.addProperty("bizCover", it == null ? "" : cover(it));
                o.addProperty("bizStatus", it == null ? 0 : 1);
                out.add(o);
            }
            return page(c, out, 10);
        });
        route("like/submit", c -> {
            String key = c.str("bizType") + ":" + c.str("bizId");
            boolean on = "1".equals(c.str("status"));
            JsonObject it = Routes.item(s, i(c.body, "bizType"), c.str("bizId"));
            if (Routes.mark(c.user(), "likes", key, on) && it != null) {
                it.addProperty("likeCount", Math.max(0, i(it, "likeCount") + (on ? 1 : -1)));
            }
            return null;
        });
    }

    /**
     * The top-level comments of an item, newest first. The answers to a question (bizType 11)
     * include those that the landlord sends from the wait-reply list, which the app posts as
     * bizType 4 with the question's id.
     */
    private static List<JsonObject> roots(Store s, int bizType, String id) {
        JsonObject q = bizType == 11 ? s.find("aqs", "aqId", id) : null;
        JsonObject house = q != null && i(q, "bizType") == 4 ? s.find("houses", "houseId", q.get("bizId")) : null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cm : where(s, "comments", "bizId", id)) {
            boolean landlord = house != null && i(cm, "bizType") == 4 && str(cm, "userId").equals(str(house, "userId"));
            if ((i(cm, "bizType") == bizType || landlord) && i(cm, "rootId") == 0) {
                out.add(cm);
            }
        }
        return newest(out, "createTime");
    }

    /** The replies under a top-level comment, oldest first. */
    private static List<JsonObject> children(Store s, String rootId) {
        List<JsonObject> out = newest(where(s, "comments", "rootId", rootId), "createTime");
        Collections.reverse(out);
        return out;
    }

    /** A comment as the app shows it: author, reply-to, like flag and, for a top-level one, its first replies. */
    private static JsonObject comment(Store s, Call c, JsonObject cm, boolean withReplies) {
        JsonObject o = cm.deepCopy();
        JsonObject author = s.find("users", "userId", cm.get("userId"));
        o.addProperty("nickName", author == null ? "" : str(author, "nickName"));
        o.addProperty("avatar", author == null ? "" : str(author, "avatar"));
        o.addProperty("isLike", liked(c, 99, str(cm, "commentId")));
        JsonObject parent = s.find("comments", "commentId", cm.get("parentId"));
        JsonObject parentUser = parent == null ? null : s.find("users", "userId", parent.get("userId"));
        o.addProperty("parentUserId", parent == null ? 0 : i(parent, "userId"));
        o.addProperty("parentNickName", parentUser == null ? "" : str(parentUser, "nickName"));
        JsonObject it = Routes.item(s, i(cm, "bizType"), str(cm, "bizId"));
        o.addProperty("authorId", it == null ? 0 : i(it, "userId"));
        o.addProperty("isAuthor", it != null && str(it, "userId").equals(str(cm, "userId")) ? 1 : 0);
        List<JsonObject> replies = children(s, str(cm, "commentId"));
        o.addProperty("childCommentCount", replies.size());
        if (withReplies && i(cm, "rootId") == 0) {
            List<JsonObject> first = new ArrayList<>();
            for (JsonObject r : replies.subList(0, Math.min(2, replies.size()))) {
                first.add(comment(s, c, r, false));
            }
            o.add("list", arr(first));
        }
        return o;
    }

    private static String title(JsonObject it) {
        for (String f : new String[] {"title", "infoTitle", "villageName", "hotelName", "journeyTitle", "holidayTitle"}) {
            if (it.has(f)) {
                return str(it, f);
            }
        }
        return "";
    }

    private static String cover(JsonObject it) {
        for (String f : new String[] {"cover", "infoCover", "journeyCover", "holidayCover"}) {
            if (it.has(f)) {
                return str(it, f);
            }
        }
        return "";
    }

    // ---- follows and user home pages

    private static void people(Store s) {
        route("user_follow/follow", c -> {
            JsonObject user = c.user();
            JsonObject to = need(s, "users", "userId", c.str("toUserId"));
            if (to == user) {
                throw new Fail("不能关注自己");
            }
            if (!"1".equals(c.str("status")) && i(to, "isDefaultFollow") == 1) {
                throw new Fail("系统关注不能取消");
            }
            Routes.mark(user, "follows", str(to, "userId"), "1".equals(c.str("status")));
            return null;
        });
        route("user_follow/fans/list", c -> page(c, people(s, c, fans(s, need(s, "users", "userId", c.str("userId")))), 20));
        route("user_follow/follow/list", c -> {
            JsonObject u = need(s, "users", "userId", c.str("userId"));
            List<JsonObject> followed = new ArrayList<>();
            if (u.has("follows")) {
                for (JsonElement id : u.getAsJsonArray("follows")) {
                    JsonObject f = s.find("users", "userId", id.getAsString());
                    if (f != null) {
                        followed.add(f);
                    }
                }
            }
            return page(c, people(s, c, followed), 20);
        });
        route("user/other_details", c -> {
            JsonObject u = need(s, "users", "userId", c.paramInt());
            String id = str(u, "userId");
            JsonObject o = Routes.pick(u, "nickName avatar notes homeBg isFaceAuthentication isDefaultFollow");
            o.addProperty("fansCount", fans(s, u).size());
            o.addProperty("followCount", u.has("follows") ? u.getAsJsonArray("follows").size() : 0);
            int content = 0;
            for (int type : new int[] {2, 5, 6}) {
                for (JsonObject p : where(s, BIZ.get(type)[0], "userId", id)) {
                    content += i(p, "likeCount");
                }
            }
            int comments = 0;
            for (JsonObject cm : where(s, "comments", "userId", id)) {
                comments += i(cm, "likeCount");
            }
            o.addProperty("contentLikeCount", content);
            o.addProperty("commentLikeCount", comments);
            o.addProperty("faqLikeCount", 0);
            o.addProperty("totalLikeCount", content + comments);
            o.addProperty("isFollow", following(c.user, u) ? 1 : 0);
            o.addProperty("isAuthor", c.user != null && str(c.user, "userId").equals(id) ? 1 : 0);
            o.addProperty("onLineHouse", where(s, "houses", "userId", id).size());
            o.addProperty("status", 1);
            return o;
        });
    }

    private static boolean following(JsonObject user, JsonObject other) {
        return in(user, "follows", str(other, "userId"));
    }

    private static List<JsonObject> fans(Store s, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : where(s, "users", null, null)) {
            if (following(f, u)) {
                out.add(f);
            }
        }
        return out;
    }

    /** Users as the follow lists show them; followStatus: 1 I follow them, 2 they follow me, 3 both. */
    private static List<JsonObject> people(Store s, Call c, List<JsonObject> users) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users) {
            JsonObject o = Routes.pick(u, "userId nickName avatar notes isDefaultFollow");
            o.addProperty("fansCount", fans(s, u).size());
            o.addProperty("followStatus", (following(c.user, u) ? 1 : 0) + (c.user != null && following(u, c.user) ? 2 : 0));
            out.add(o);
        }
        return out;
    }

    // ---- questions (aq), answers (comments of bizType 11) and fixed FAQ

    private static void questions(Store s) {
        route("aq/list", c -> page(c, asked(s, c, aqs(s, i(c.body, "bizType"), c.str("bizId"))), 10));
        route("aq/details", c -> question(s, c, need(s, "aqs", "aqId", c.paramInt())));
        route("aq/submit", c -> {
            JsonObject q = new JsonObject();
            q.addProperty("aqId", s.nextId("aqs", "aqId"));
            q.addProperty("bizType", i(c.body, "bizType"));
            q.addProperty("bizId", i(c.body, "bizId"));
            q.addProperty("userId", c.user().get("userId").getAsInt());
            q.addProperty("title", c.need("title", "请输入问题"));
            q.addProperty("url", c.str("url"));
            q.addProperty("auditStatus", 1);
            q.addProperty("createTime", Routes.now());
            s.list("aqs").add(q);
            return null;
        });
        route("faq/list", c -> faqs(s, i(c.body, "bizType"), c.str("bizId")));
        route("aq/tenant_question_list", c -> page(c, asked(s, c, newest(where(s, "aqs", "userId", c.user().get("userId")), "createTime")), 10));
        route("aq/tenant_answer_list", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : newest(where(s, "comments", "userId", c.user().get("userId")), "createTime")) {
                JsonObject q = i(a, "bizType") == 11 ? s.find("aqs", "aqId", str(a, "bizId")) : null;
                if (q != null) {
                    JsonObject o = question(s, c, q);
                    o.addProperty("aqNickName", str(o, "nickName"));
                    o.addProperty("aqAvatar", str(o, "avatar"));
                    o.addProperty("nickName", str(c.user, "nickName"));
                    o.addProperty("avatar", str(c.user, "avatar"));
                    o.addProperty("content", str(a, "content"));
                    o.addProperty("createTime", Routes.l(a, "createTime"));
                    out.add(o);
                }
            }
            return page(c, out, 10);
        });
        route("aq/owner_question_list", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : where(s, "houses", "userId", c.user().get("userId"))) {
                List<JsonObject> qs = aqs(s, 4, str(h, "houseId"));
                if (!qs.isEmpty()) {
                    JsonObject o = Routes.pick(h, "houseId houseNo infoCover infoTitle");
                    o.addProperty("proposedCount", qs.size());
                    o.addProperty("proposedUserCount", qs.stream().map(q -> str(q, "userId")).distinct().count());
                    o.addProperty("replyCount", qs.stream().filter(q -> !roots(s, 11, str(q, "aqId")).isEmpty()).count());
                    out.add(o);
                }
            }
            return page(c, out, 10);
        });
        route("house/owner_wait_reply_faq_list", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : mine(s, c, c.str("houseId"))) {
                if (roots(s, 11, str(q, "aqId")).isEmpty()) {
                    JsonObject o = question(s, c, q);
                    o.addProperty("faqId", i(q, "aqId"));
                    o.addProperty("houseId", i(q, "bizId"));
                    out.add(o);
                }
            }
            return page(c, out, 10);
        });
        route("aq/owner_aq_list", c -> {
            List<JsonObject> qs = asked(s, c, mine(s, c, c.str("houseId")));
            qs.forEach(o -> o.addProperty("bizTitle", str(o, "title"))); // the landlord's list shows the question as bizTitle
            return page(c, qs, 10);
        });
        route("system/get_last_asq", c -> {
            List<JsonObject> mine = where(s, "asqs", "userId", c.user().get("userId"));
            return mine.isEmpty() ? null : mine.get(mine.size() - 1);
        });
        route("system/submit_asq", c -> {
            JsonObject a = c.body.deepCopy();
            a.addProperty("userId", c.user().get("userId").getAsInt());
            a.addProperty("createTime", Routes.now());
            s.list("asqs").add(a);
            return null;
        });
    }

    /** The questions about an item, newest first. */
    private static List<JsonObject> aqs(Store s, int bizType, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : where(s, "aqs", "bizId", id)) {
            if (i(q, "bizType") == bizType) {
                out.add(q);
            }
        }
        return newest(out, "createTime");
    }

    /** The questions about one of my houses. */
    private static List<JsonObject> mine(Store s, Call c, String houseId) {
        JsonObject h = need(s, "houses", "houseId", houseId);
        if (!str(h, "userId").equals(str(c.user(), "userId"))) {
            throw new Fail("不是您的房源");
        }
        return aqs(s, 4, houseId);
    }

    private static List<JsonObject> asked(Store s, Call c, List<JsonObject> qs) {
        List<JsonObject> out = new ArrayList<>();
        qs.forEach(q -> out.add(question(s, c, q)));
        return out;
    }

    /** A question with its asker, the item it is about, its answers and the last answer. */
    private static JsonObject question(Store s, Call c, JsonObject q) {
        JsonObject o = q.deepCopy();
        JsonObject asker = s.find("users", "userId", q.get("userId"));
        o.addProperty("nickName", asker == null ? "" : str(asker, "nickName"));
        o.addProperty("avatar", asker == null ? "" : str(asker, "avatar"));
        o.addProperty("images", str(q, "url"));
        JsonObject it = Routes.item(s, i(q, "bizType"), str(q, "bizId"));
        String title = it == null ? "" : title(it);
        o.addProperty("bizTitle", title);
        o.addProperty("bizName", title);
        o.addProperty("infoTitle", title);
        o.addProperty("bizCover", it == null ? "" : cover(it));
        o.addProperty("houseId", i(q, "bizId"));
        List<JsonObject> answers = roots(s, 11, str(q, "aqId"));
        o.addProperty("replyCount", answers.size());
        JsonArray list = new JsonArray();
        for (JsonObject a : answers) {
            JsonObject cm = comment(s, c, a, false);
            cm.addProperty("replyContent", str(a, "content"));
            cm.addProperty("replyNickName", str(cm, "nickName"));
            cm.addProperty("replyAvatar", str(cm, "avatar"));
            cm.addProperty("replyDate", Routes.l(a, "createTime"));
            list.add(cm);
        }
        o.add("list", list);
        if (!answers.isEmpty()) {
            JsonObject last = list.get(0).getAsJsonObject();
            o.addProperty("lastReplyNickName", str(last, "nickName"));
            o.addProperty("lastReplyAvatar", str(last, "avatar"));
            o.addProperty("lastReplyTitle", str(last, "content"));
        }
        return o;
    }

    private static JsonArray faqs(Store s, int bizType, String id) {
        JsonArray out = new JsonArray();
        for (JsonObject f : where(s, "faqs", "bizId", id)) {
            if (i(f, "bizType") == bizType) {
                out.add(Routes.pick(f, "issue reply seq createTime"));
            }
        }
        return out;
    }
}
