/*
 * The backend stand-in's endpoints (see Backend): each computes its reply from the request and
 * the store. Paths are those that the app's HttpUtil calls, after "api/". This file holds the
 * account and start/home endpoints and the helpers that the other Routes* files share.
 */
package backend;

import static backend.Backend.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend.Call;
import backend.Backend.Fail;

final class Routes {
    private Routes() {}

    /** bizType -> {collection, id field}: the items that favourites, comments, likes and Q&A point at. */
    static final Map<Integer, String[]> BIZ = new HashMap<>();

    static {
        String[] t = {"1 villages villageId", "2 articles articleId", "3 hotels hotelId", "4 houses houseId",
            "5 tales taleId", "6 visits visitId", "7 idleHouses houseId", "8 tours journeyId", "9 holidays holidayId",
            "11 aqs aqId", "99 comments commentId"};
        for (String e : t) {
            String[] p = e.split(" ");
            BIZ.put(Integer.parseInt(p[0]), new String[] {p[1], p[2]});
        }
    }

    static void register(Store s) {
        account(s);
        home(s);
        RoutesListings.register(s);
        RoutesSocial.register(s);
        RoutesTrips.register(s);
        RoutesOrders.register(s);
        RoutesOwner.register(s);
    }

    // ---- account: SMS, logins, password and phone, logout, my details

    private static void account(Store s) {
        route("sms/send", c -> {
            String phone = c.need("phone", "请输入手机号");
            if (!phone.matches("1\\d{10}")) {
                throw new Fail("手机号格式不正确");
            }
            return Backend.p(s.sendSms(phone, c.str("type")));
        });
        route("sms/verify", c -> Backend.p(s.issueTemp("phone:" + checkSms(s, c, "3"))));
        route("login/sms", c -> login(s, userByPhone(s, checkSms(s, c, "2")), null));
        route("login/password", c -> {
            JsonObject user = s.find("users", "phone", c.str("phone"));
            if (user == null || !user.has("passwordMd5")
                    || !user.get("passwordMd5").getAsString().equalsIgnoreCase(c.str("password"))) {
                throw new Fail("账号或密码错误");
            }
            return login(s, user, null);
        });
        route("login/aliyun", c -> {
            String phone = s.takeTemp(c.str("accessToken"));
            if (phone == null || !phone.startsWith("phone:")) {
                throw new Fail("一键登录失败，请使用验证码登录");
            }
            return login(s, userByPhone(s, phone.substring(6)), null);
        });
        route("login/third", c -> {
            String third = c.str("type") + ":" + (c.str("code").isEmpty() ? c.str("uid") : c.str("code"));
            for (JsonObject u : where(s, "users", null, null)) {
                if (in(u, "thirdIds", third)) {
                    return login(s, u, null);
                }
            }
            JsonObject temp = new JsonObject();
            temp.addProperty("userId", 0);
            temp.addProperty("token", "");
            temp.addProperty("thirdTempToken", s.issueTemp("third:" + third));
            return temp;
        });
        route("login/third_binding", c -> {
            String phone = checkSms(s, c, "5");
            String third = s.takeTemp(c.str("thirdTempToken"));
            if (third == null || !third.startsWith("third:")) {
                throw new Fail("授权已失效，请重新登录");
            }
            return login(s, userByPhone(s, phone), third.substring(6));
        });
        route("login/logout", c -> {
            s.logout(c.user());
            return null;
        });
        route("login/destroy", c -> {
            JsonObject user = c.user();
            if (!checkSms(s, c, "6").equals(str(user, "phone"))) {
                throw new Fail("请使用绑定的手机号");
            }
            s.logout(user);
            s.list("users").remove(user);
            return null;
        });
        route("user/details", c -> shown(c.user()));
        route("user/reset_password", c -> {
            String phone = s.takeTemp(c.str("tempToken"));
            JsonObject user = s.find("users", "phone", c.str("phone"));
            if (phone == null || !phone.equals("phone:" + c.str("phone"))) {
                throw new Fail("验证已失效，请重新获取验证码");
            }
            if (user == null) {
                throw new Fail("该手机号未注册");
            }
            setPassword(user, c);
            return null;
        });
        route("user/update_password", c -> {
            JsonObject user = c.user();
            checkSms(s, c, "3");
            setPassword(user, c);
            return null;
        });
        route("user/update_phone", c -> {
            JsonObject user = c.user();
            String phone = checkSms(s, c, "4");
            JsonObject other = s.find("users", "phone", phone);
            if (other != null && other != user) {
                throw new Fail("该手机号已被使用");
            }
            user.addProperty("phone", phone);
            return null;
        });
        route("user/update_details", c -> {
            JsonObject user = c.user();
            for (String f : "nickName sex birthday location profession hobbies emergencyContact notes avatar homeBg".split(" ")) {
                if (c.body.has(f)) {
                    user.addProperty(f, c.str(f));
                }
            }
            if (c.body.has("birthday")) {
                user.addProperty("birthday", ms(c.str("birthday")));
            }
            if (c.body.has("sex")) {
                user.addProperty("sex", c.num("sex", 0));
                user.addProperty("sexStr", "1".equals(c.str("sex")) ? "男" : "女");
            }
            return null;
        });
    }

    /**
     * The phone whose SMS code the call carries (smsId, phone, code), or a refusal; the code must
     * have been sent for this purpose (sms/send type: 2 login, 3 password, 4 change phone, 5 bind,
     * 6 delete account, 99 withdraw), so that e.g. a login code can't delete an account.
     */
    static String checkSms(Store s, Call c, String type) {
        if (!s.checkSms(c.str("smsId"), c.str("phone"), c.str("code"), type)) {
            throw new Fail("验证码错误");
        }
        return c.str("phone");
    }

    private static JsonObject userByPhone(Store s, String phone) {
        JsonObject user = s.find("users", "phone", phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("userId", s.nextId("users", "userId"));
            user.addProperty("phone", phone);
            user.addProperty("nickName", "用户" + phone.substring(7));
            user.addProperty("avatar", "");
            user.addProperty("isExistPassword", 0);
            s.list("users").add(user);
        }
        return user;
    }

    private static JsonObject login(Store s, JsonObject user, String third) {
        if (third != null) {
            mark(user, "thirdIds", third, true);
        }
        s.login(user);
        return shown(user);
    }

    private static void setPassword(JsonObject user, Call c) {
        user.addProperty("passwordMd5", c.need("newPassword", "请输入新密码"));
        user.addProperty("isExistPassword", 1);
    }

    /** The user as the app sees it: without the stored password hash, favourites, likes, follows and bindings. */
    static JsonObject shown(JsonObject user) {
        JsonObject u = user.deepCopy();
        for (String f : new String[] {"passwordMd5", "stores", "likes", "follows", "thirdIds"}) {
            u.remove(f);
        }
        return u;
    }

    /** The md5 hex that the client sends for a password (Des.md5(password + salt)). */
    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- start and home tab

    private static void home(Store s) {
        JsonObject config = s.obj("config");
        route("version/new", c -> config.get("version"));
        route("config/open_wx_applet_skip", c -> config.get("open_wx_applet_skip"));
        route("config/early_bird_time", c -> config.get("early_bird_time"));
        route("config/early_bird_str", c -> config.get("early_bird_str"));
        route("config/reserve_must_read", c -> config.get("reserve_must_read"));
        route("config/tale_interview_config", c -> config.get("tale_interview_config"));
        route("news/search_filter_param", c -> s.list("filterParams"));
        route("dict", c -> {
            JsonElement d = s.obj("dicts").get(c.param);
            return d == null ? new JsonArray() : d;
        });
        route("system/submit_device_record", c -> {
            s.list("devices").add(c.body);
            return null;
        });
        route("custom_location", c -> {
            JsonArray tree = regions(s.list("regions"), c.str("type"));
            return c.str("parentCode").isEmpty() ? tree : children(tree, c.str("parentCode"));
        });
        route("system/get_advertis", c -> {
            String place = c.param.isEmpty() ? "0" : c.param;
            return arr(where(s, "ads", "place", place));
        });
        route("news/hot_category", c -> {
            JsonArray cats = new JsonArray();
            for (JsonObject cat : where(s, "categories", "hotType", c.paramInt())) {
                cats.add(pick(cat, "categoryId categoryName"));
            }
            return cats;
        });
        route("news/hot_list", c -> {
            JsonObject cat = s.find("categories", "categoryId", c.str("categoryId"));
            List<JsonObject> items = new ArrayList<>();
            if (cat != null) {
                for (JsonElement id : cat.getAsJsonArray("listingIds")) {
                    JsonObject l = s.find("listings", "id", id.getAsInt());
                    if (l != null && fits(l, c)) {
                        items.add(forUser(l, c));
                    }
                }
            }
            return page(c, items, 10);
        });
        route("news/search_list_price", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject l : where(s, "listings", null, null)) {
                if (fits(l, c)) {
                    found.add(forUser(l, c));
                }
            }
            String sort = c.str("searchSort"); // 1 default, 2 price low to high, 3 high to low
            if ("2".equals(sort)) {
                found.sort(Comparator.comparingDouble(l -> l.get("price").getAsDouble()));
            } else if ("3".equals(sort)) {
                found.sort(Comparator.comparingDouble((JsonObject l) -> l.get("price").getAsDouble()).reversed());
            }
            return page(c, found, 10);
        });
        route("user_store/store", c -> {
            mark(c.user(), "stores", c.str("bizType") + ":" + c.str("bizId"), "1".equals(c.str("isStore")));
            return null;
        });
    }

    /**
     * The regions (province > city > district) that hold offers of the picker's type (1 month,
     * 2 short stay, 3 house-tour videos, 4 idle houses, 5 tours, 6 holidays): each region lists its
     * types; a region without a list of its own (a district) belongs to its parent's.
     */
    private static JsonArray regions(JsonArray level, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : level) {
            JsonObject r = e.getAsJsonObject();
            if (!type.isEmpty() && r.has("types") && !r.getAsJsonArray("types").contains(Backend.p(Integer.parseInt(type)))) {
                continue;
            }
            JsonObject copy = pick(r, "code name value");
            if (r.has("list")) {
                copy.add("list", regions(r.getAsJsonArray("list"), type));
            }
            out.add(copy);
        }
        return out;
    }

    /** The children of the region with that code, at any depth of the tree (none for an unknown code). */
    private static JsonArray children(JsonArray level, String code) {
        for (JsonElement e : level) {
            JsonObject r = e.getAsJsonObject();
            JsonArray list = r.has("list") ? r.getAsJsonArray("list") : new JsonArray();
            JsonArray found = code.equals(str(r, "code")) ? list : children(list, code);
            if (found.size() > 0 || code.equals(str(r, "code"))) {
                return found;
            }
        }
        return new JsonArray();
    }

    /** Whether a listing matches the search: stay type, region, keyword, price range. */
    private static boolean fits(JsonObject l, Call c) {
        String least = c.str("leastType");
        if (!least.isEmpty() && !l.getAsJsonArray("leastTypes").contains(Backend.p(Integer.parseInt(least)))) {
            return false;
        }
        String loc = c.str("searchLocation"); // codes (province, city or its village's or hotel's district) with commas, or a city name
        JsonObject place = place(c.store, l);
        String district = place == null ? "" : str(place, "locationDistrict");
        if (!loc.isEmpty() && !("," + loc + ",").contains("," + l.get("locationCode").getAsString() + ",")
                && !("," + loc + ",").contains("," + l.get("locationProvinceCode").getAsString() + ",")
                && !(!district.isEmpty() && ("," + loc + ",").contains("," + district + ","))
                && !l.get("locationCityName").getAsString().contains(loc)) {
            return false;
        }
        String kw = c.str("searchKeyword").trim();
        if (!kw.isEmpty() && !(l.get("title").getAsString().contains(kw) || l.get("locationCityName").getAsString().contains(kw)
                || name(c.store, l).contains(kw))) {
            return false;
        }
        int food = c.num("foodType", 0); // 1 包三餐, 2 可做饭, 3 有食堂: a tag of the listing
        if (food >= 1 && food <= 3 && !l.get("tagName").getAsString().contains(new String[] {"包三餐", "可做饭", "有食堂"}[food - 1])) {
            return false;
        }
        String price = c.str("searchPrice");
        if (price.matches("\\d+-\\d+")) {
            double p = l.get("price").getAsDouble();
            String[] r = price.split("-");
            return p >= Double.parseDouble(r[0]) && p <= Double.parseDouble(r[1]);
        }
        return true;
    }

    /**
     * A copy of the listing with the user's favourite flag, the stay kind (leastType) that the
     * request names where the listing offers it, its least stay (leastDay nights, at least 30 for a
     * month's rent) and a stay with its prices: the search's dates, or without dates its first
     * bookable stay.
     */
    static JsonObject forUser(JsonObject l, Call c) {
        JsonObject copy = l.deepCopy();
        String kind = c.str("leastType");
        if (!kind.isEmpty() && l.getAsJsonArray("leastTypes").contains(Backend.p(Integer.parseInt(kind)))) {
            copy.addProperty("leastType", Integer.parseInt(kind));
        }
        copy.addProperty("isStore", stored(c, l.get("type").getAsInt() == 2 ? 3 : 1, l.get("id")));
        copy.addProperty("name", name(c.store, l));
        int least = leastDay(c.store, copy);
        copy.addProperty("leastDay", least);
        long begin = ms(c.str("rentBeginTime"));
        long end = ms(c.str("rentEndTime"));
        if (begin <= 0 || end <= begin) {
            LocalDate first = firstStay(c.store, l, least);
            begin = ms(first.toString());
            end = ms(first.plusDays(least).toString());
        }
        int n = nights(begin, end);
        double night = l.get("price").getAsDouble();
        double month = Double.parseDouble(l.get("monthReferPrice").getAsString());
        copy.addProperty("rentBeginTime", begin);
        copy.addProperty("rentEndTime", end);
        copy.addProperty("dayPrice", plain(night));
        copy.addProperty("monthPrice", plain(month));
        copy.addProperty("totalPrice", plain(n >= 30 ? Math.round(month / 30 * n) : night * n));
        return copy;
    }

    /**
     * The least nights of a listing: the smallest ruleLeastDay of a village's houses, or the hotel's
     * leastDay; a month's rent (leastType 1) is for 30 nights at least.
     */
    static int leastDay(Store s, JsonObject l) {
        int least = Integer.MAX_VALUE;
        for (JsonObject h : stays(s, l)) {
            least = Math.min(least, Math.max(1, i(h, h.has("ruleLeastDay") ? "ruleLeastDay" : "leastDay")));
        }
        least = least == Integer.MAX_VALUE ? 1 : least;
        return i(l, "leastType") == 1 ? Math.max(30, least) : least;
    }

    /** The village (type 1) or hotel (type 2) of a listing, or null. */
    private static JsonObject place(Store s, JsonObject l) {
        return i(l, "type") == 1 ? s.find("villages", "villageId", str(l, "villageId")) : s.find("hotels", "hotelId", str(l, "hotelId"));
    }

    /** The name of a listing's village or hotel (what the search suggestions and the cards' labels show). */
    private static String name(Store s, JsonObject l) {
        JsonObject place = place(s, l);
        return place == null ? "" : str(place, i(l, "type") == 1 ? "villageName" : "hotelName");
    }

    /** What a listing books: a village's houses, or the hotel itself. */
    private static List<JsonObject> stays(Store s, JsonObject l) {
        return i(l, "type") == 1 ? where(s, "houses", "villageId", str(l, "villageId")) : where(s, "hotels", "hotelId", str(l, "hotelId"));
    }

    /**
     * The first day from today on when a stay of that many nights can be booked: in one of a
     * village's houses (or in the hotel), inside its bookable period, and for a house not
     * overlapping a paid order of it; today when nothing fits.
     */
    static LocalDate firstStay(Store s, JsonObject l, int nights) {
        LocalDate today = LocalDate.parse(date(now()));
        for (LocalDate day = today; day.isBefore(today.plusYears(1)); day = day.plusDays(1)) {
            long begin = ms(day.toString());
            long end = ms(day.plusDays(nights).toString());
            for (JsonObject h : stays(s, l)) {
                boolean house = h.has("houseId");
                boolean open = begin >= ms(date(l(h, house ? "ruleValidBeginTime" : "validBeginTime")))
                        && end <= ms(date(l(h, house ? "ruleValidEndTime" : "validEndTime")));
                for (JsonObject o : house ? where(s, "userOrders", "houseId", h.get("houseId")) : List.<JsonObject>of()) {
                    open &= !(i(o, "status") == 1 && l(o, "rentBeginTime") < end && l(o, "rentEndTime") > begin);
                }
                if (open) {
                    return day;
                }
            }
        }
        return today;
    }

    // ---- shared helpers

    /** The objects of a collection whose field equals the value (all of them when field is null). */
    static List<JsonObject> where(Store s, String coll, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        String v = value instanceof JsonElement ? ((JsonElement) value).getAsString() : String.valueOf(value);
        for (JsonElement e : s.list(coll)) {
            JsonObject o = e.getAsJsonObject();
            if (field == null || v.equals(str(o, field))) {
                out.add(o);
            }
        }
        return out;
    }

    /** The object with that id, or a refusal. */
    static JsonObject need(Store s, String coll, String field, Object id) {
        JsonObject o = s.find(coll, field, id);
        if (o == null) {
            throw new Fail("数据不存在");
        }
        return o;
    }

    /** The item that a bizType and id point at, or null. */
    static JsonObject item(Store s, int bizType, Object id) {
        String[] b = BIZ.get(bizType);
        return b == null ? null : s.find(b[0], b[1], id);
    }

    static JsonArray arr(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    static JsonObject page(Call c, List<JsonObject> list, int size) {
        return c.page(arr(list), size);
    }

    /** The bare array of the body's page, for the order lists that have no page envelope. */
    static JsonArray pageArray(Call c, List<JsonObject> list, int size) {
        return page(c, list, size).getAsJsonArray("result");
    }

    /** Sorts newest first by a long field. */
    static List<JsonObject> newest(List<JsonObject> list, String field) {
        list.sort(Comparator.comparingLong((JsonObject o) -> l(o, field)).reversed());
        return list;
    }

    /** A copy of the named fields (space separated) that the object has. */
    static JsonObject pick(JsonObject o, String fields) {
        JsonObject p = new JsonObject();
        for (String f : fields.split(" ")) {
            if (o.has(f)) {
                p.add(f, o.get(f).deepCopy());
            }
        }
        return p;
    }

    static String str(JsonObject o, String f) {
        JsonElement e = o.get(f);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String f) {
        String v = str(o, f);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    static long l(JsonObject o, String f) {
        String v = str(o, f);
        return v.isEmpty() ? 0 : Long.parseLong(v);
    }

    static double d(JsonObject o, String f) {
        String v = str(o, f);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** Whether the set (a JSON array of strings in the object) holds the key. */
    static boolean in(JsonObject o, String set, String key) {
        return o != null && o.has(set) && o.getAsJsonArray(set).contains(Backend.p(key));
    }

    /** Adds or removes the key; returns whether the set changed. */
    static boolean mark(JsonObject o, String set, String key, boolean on) {
        if (!o.has(set)) {
            o.add(set, new JsonArray());
        }
        JsonArray a = o.getAsJsonArray(set);
        boolean had = a.remove(Backend.p(key));
        if (on) {
            a.add(key);
        }
        return had != on;
    }

    /** 1 when the logged-in user has the item among the favourites. */
    static int stored(Call c, int bizType, Object id) {
        return in(c.user, "stores", bizType + ":" + (id instanceof JsonElement ? ((JsonElement) id).getAsString() : id)) ? 1 : 0;
    }

    static int liked(Call c, int bizType, Object id) {
        return in(c.user, "likes", bizType + ":" + id) ? 1 : 0;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    /** Epoch ms of a date the client sends: ms digits, a year, or y-m-d in any separators (local midnight). */
    static long ms(String text) {
        if (text.matches("\\d{9,}")) {
            return Long.parseLong(text);
        }
        Matcher m = Pattern.compile("\\d+").matcher(text);
        int[] ymd = {0, 1, 1};
        for (int k = 0; k < 3 && m.find(); k++) {
            ymd[k] = Integer.parseInt(m.group());
        }
        if (ymd[0] == 0) {
            return 0;
        }
        return LocalDate.of(ymd[0], ymd[1], ymd[2]).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The local date (yyyy-MM-dd) of an epoch ms. */
    static String date(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    static int nights(long begin, long end) {
        return (int) Math.round((end - begin) / 86400000.0);
    }

    /** A money amount with two decimals ("596.00"). */
    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** A plain number without trailing zeros ("0", "596", "12.5"). */
    static String plain(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }
}
