/*
 * The backend stand-in's endpoints for owners and promoters: the idle-house editor and its review
 * states (status = 0/10/20 draft/published/taken down + 1 plain, 2 has an update, 3 in review,
 * 4 rejected; nothing here approves a review), "list my house" applications, the referral
 * programme (a new application stays in review), and the remaining forms, texts and upload tokens.
 */
package backend;

import static backend.Backend.route;
import static backend.Routes.i;
import static backend.Routes.l;
import static backend.Routes.need;
import static backend.Routes.newest;
import static backend.Routes.now;
import static backend.Routes.page;
import static backend.Routes.str;
import static backend.Routes.where;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Backend.Call;
import backend.Backend.Fail;

final class RoutesOwner {
    private RoutesOwner() {}

    static void register(Store s) {
        editor(s);
        profit(s);
        route("system/submit_house_apply", c -> sink(s, c, "houseApplies"));
        route("system/submit_feedback", c -> sink(s, c, "feedbacks"));
        route("system/submit_house_tale_interview", c -> sink(s, c, "interviews"));
        route("qiniu/token", c -> {
            String prefix = "u" + str(c.user(), "userId") + "/" + c.param + "/";
            JsonObject t = new JsonObject();
            t.addProperty("token", s.issueUpload(prefix));
            t.addProperty("prefix", prefix);
            return t;
        });
        route("text", c -> {
            JsonElement t = s.obj("config").getAsJsonObject("texts").get(c.param);
            if (t == null) {
                throw new Fail("内容不存在");
            }
            return t;
        });
    }

    /** Keeps a form that someone at the company reads (feedback, applications) with its sender and time. */
    private static JsonElement sink(Store s, Call c, String coll) {
        JsonObject f = c.body.deepCopy();
        f.add("userId", c.user().get("userId"));
        f.addProperty("createTime", now());
        s.list(coll).add(f);
        return null;
    }

    // ---- idle-house editor and my idle houses

    /** Manager tabs (editor/house_list type): 1 published, 2 in review or rejected, 3 drafts, 4 taken down. */
    private static boolean inTab(int status, String tab) {
        int unit = status % 10;
        switch (tab) {
            case "1": return status / 10 == 1 && unit <= 2;
            case "2": return unit >= 3;
            case "3": return status / 10 == 0 && unit <= 2;
            default: return status / 10 == 2 && unit <= 2;
        }
    }

    private static void editor(Store s) {
        route("idle_house/editor/save_village", c -> {
            JsonObject h;
            if (c.num("houseId", 0) == 0) {
                h = new JsonObject();
                h.addProperty("houseId", s.nextId("idleHouses", "houseId"));
                h.add("userId", c.user().get("userId"));
                h.addProperty("status", 1);
                h.addProperty("delFlag", 0);
                h.addProperty("houseNo", "X" + String.format("%04d", h.get("houseId").getAsInt()));
                h.addProperty("createTime", now());
                s.list("idleHouses").add(h);
            } else {
                h = mine(s, c, c.str("houseId"));
            }
            save(s, c, h);
            for (String level : new String[] {"Province", "City", "District", "Town"}) {
                h.addProperty("location" + level + "Name", placeName(s, str(h, "location" + level)));
            }
            return h.get("houseId");
        });
        for (String step : new String[] {"save_house", "save_certification", "save_contact"}) {
            route("idle_house/editor/" + step, c -> save(s, c, mine(s, c, c.str("houseId"))));
        }
        route("idle_house/editor/details", c -> c.paramInt() == 0 ? null : mine(s, c, c.param));
        route("idle_house/editor/index_list", c -> page(c, tab(s, c, "3"), 20));
        route("idle_house/editor/house_list", c -> page(c, tab(s, c, c.str("type")), 10));
        route("idle_house/editor/index_list_del", c -> remove(s, c));
        route("idle_house/opt_delete_house", c -> remove(s, c));
        route("idle_house/opt_submit_house", c -> {
            JsonObject h = mine(s, c, c.str("houseId"));
            for (String f : new String[] {"villageName", "title", "certificationImgs", "rentPhone"}) {
                if (!h.has(f)) {
                    throw new Fail("请先完善信息再提交审核");
                }
            }
            return status(h, i(h, "status") / 10 * 10 + 3);
        });
        route("idle_house/opt_cancel_submit_house", c -> {
            JsonObject h = mine(s, c, c.str("houseId"));
            return status(h, i(h, "status") / 10 * 10 + (i(h, "status") < 10 ? 1 : 2));
        });
        route("idle_house/opt_out_house", c -> status(mine(s, c, c.str("houseId")), 21));
        route("idle_house/opt_delete_house_update", c -> {
            JsonObject h = mine(s, c, c.param);
            return status(h, i(h, "status") / 10 * 10 + 1);
        });
    }

    private static JsonObject mine(Store s, Call c, String houseId) {
        JsonObject h = need(s, "idleHouses", "houseId", houseId);
        if (!str(h, "userId").equals(str(c.user(), "userId"))) {
            throw new Fail("不是您的房源");
        }
        return h;
    }

    private static List<JsonObject> tab(Store s, Call c, String tab) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : where(s, "idleHouses", "userId", c.user().get("userId"))) {
            if (inTab(i(h, "status"), tab)) {
                out.add(h);
            }
        }
        return newest(out, "createTime");
    }

    private static JsonElement remove(Store s, Call c) {
        s.list("idleHouses").remove(mine(s, c, c.param));
        return null;
    }

    private static JsonElement status(JsonObject h, int status) {
        h.addProperty("status", status);
        h.addProperty("updateTime", now());
        return null;
    }

    /** Writes the editor's fields into the house (dates to epoch ms, amenity values to icon groups); a published one then has an update. */
    private static JsonElement save(Store s, Call c, JsonObject h) {
        for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
            String k = e.getKey();
            String v = e.getValue().getAsString();
            if (k.equals("houseId") || k.equals("userId") || k.equals("status")) {
                continue;
            }
            if (v.isEmpty()) {
                h.remove(k);
            } else if (k.endsWith("Time") || k.endsWith("Date")) {
                h.addProperty(k, Routes.ms(v));
            } else {
                h.addProperty(k, v);
            }
        }
        if (c.body.has("houseIcon")) {
            h.add("houseIconList", icons(s, Arrays.asList(c.str("houseIcon").split(","))));
        }
        if (i(h, "status") >= 10) {
            h.addProperty("status", i(h, "status") / 10 * 10 + 2);
        }
        h.addProperty("updateTime", now());
        return h.get("houseId");
    }

    /** The house amenity catalogue (icon_group 3) cut down to the chosen icon values. */
    private static JsonArray icons(Store s, List<String> values) {
        JsonArray groups = s.obj("config").getAsJsonObject("icon_group").getAsJsonArray("3").deepCopy();
        for (JsonElement g : groups) {
            for (JsonElement sub : g.getAsJsonObject().getAsJsonArray("list")) {
                sub.getAsJsonObject().getAsJsonArray("list").asList()
                        .removeIf(icon -> !values.contains(str(icon.getAsJsonObject(), "iconValue")));
            }
        }
        return groups;
    }

    /** The name of a region code: province, city and district from the region tree, towns from the town lists. */
    private static String placeName(Store s, String code) {
        for (Map.Entry<String, JsonElement> district : s.obj("towns").entrySet()) {
            String name = placeName(district.getValue().getAsJsonArray(), code);
            if (!name.isEmpty()) {
                return name;
            }
        }
        return placeName(s.list("regions"), code);
    }

    private static String placeName(JsonArray tree, String code) {
        for (JsonElement e : tree) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "code").equals(code)) {
                return str(o, "name");
            }
            String sub = o.has("list") ? placeName(o.getAsJsonArray("list"), code) : "";
            if (!sub.isEmpty()) {
                return sub;
            }
        }
        return "";
    }

    // ---- referral programme

    private static void profit(Store s) {
        route("profit/apply", c -> {
            JsonObject a = new JsonObject();
            a.addProperty("id", s.nextId("applies", "id"));
            a.add("userId", c.user().get("userId"));
            a.addProperty("type", c.num("type", 2));
            a.addProperty("status", 1);
            a.addProperty("no", "P" + String.format("%04d", a.get("id").getAsInt()));
            a.addProperty("code", "");
            for (String f : new String[] {"contactUsername", "contactPhone", "businessName", "businessIndustryType"}) {
                a.addProperty(f, c.str(f));
            }
            a.addProperty("auditReason", "");
            a.addProperty("createTime", now());
            s.list("applies").add(a);
            return null;
        });
        route("profit/get_apply", c -> Routes.arr(where(s, "applies", "userId", c.user().get("userId"))));
        route("profit/get_profit_data", c -> {
            String me = partner(s, c);
            List<JsonObject> orders = where(s, "profitOrders", "partnerId", me);
            List<JsonObject> users = where(s, "profitUsers", "partnerId", me);
            double total = sum(orders, false);
            double taken = 0;
            for (JsonObject w : where(s, "withdrawals", "partnerId", me)) {
                taken += Routes.d(w, "amount");
            }
            JsonObject p = new JsonObject();
            p.addProperty("currentProfit", Routes.money(total - taken));
            p.addProperty("todayProfit", Routes.money(sum(orders, true)));
            p.addProperty("totalProfit", Routes.money(total));
            p.addProperty("todayOrder", today(orders, "payTime").size());
            p.addProperty("totalOrder", orders.size());
            p.addProperty("todayUser", today(users, "bindingTime").size());
            p.addProperty("totalUser", users.size());
            return p;
        });
        for (String p : new String[] {"profit_list", "order_list"}) {
            route("profit/" + p, c -> page(c, newest(where(s, "profitOrders", "partnerId", partner(s, c)), "payTime"), 10));
            route("profit/today_" + p, c -> page(c, newest(today(where(s, "profitOrders", "partnerId", partner(s, c)), "payTime"), "payTime"), 10));
        }
        route("profit/user_list", c -> {
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject u : where(s, "profitUsers", "partnerId", partner(s, c))) {
                if (c.str("status").isEmpty() || c.str("status").equals(str(u, "status"))) {
                    users.add(u);
                }
            }
            return page(c, newest(users, "bindingTime"), 10);
        });
        route("profit/today_user_list", c -> page(c, today(where(s, "profitUsers", "partnerId", partner(s, c)), "bindingTime"), 10));
        route("profit/extract_apply", c -> {
            String me = partner(s, c);
            Routes.checkSms(s, c, "99");
            double left = sum(where(s, "profitOrders", "partnerId", me), false);
            for (JsonObject w : where(s, "withdrawals", "partnerId", me)) {
                left -= Routes.d(w, "amount");
            }
            if (left <= 0) {
                throw new Fail("暂无可提现金额");
            }
            JsonObject w = new JsonObject();
            w.addProperty("partnerId", Integer.parseInt(me));
            w.addProperty("amount", Routes.money(left));
            w.addProperty("createTime", now());
            s.list("withdrawals").add(w);
            return null;
        });
        route("get_media_resourc", c -> {
            JsonElement m = s.obj("mediaResources").get(c.param);
            return m == null ? new JsonArray() : m;
        });
    }

    /** The logged-in user's promoter id: refused unless an application of theirs was approved. */
    private static String partner(Store s, Call c) {
        for (JsonObject a : where(s, "applies", "userId", c.user().get("userId"))) {
            if (i(a, "status") == 2) {
                return str(c.user, "userId");
            }
        }
        throw new Fail("推广员申请尚未通过");
    }

    private static List<JsonObject> today(List<JsonObject> list, String field) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            if (Routes.date(l(o, field)).equals(Routes.date(now()))) {
                out.add(o);
            }
        }
        return out;
    }

    private static double sum(List<JsonObject> orders, boolean today) {
        double sum = 0;
        for (JsonObject o : today ? today(orders, "payTime") : orders) {
            sum += Routes.d(o, "revenueAmount");
        }
        return sum;
    }
}
