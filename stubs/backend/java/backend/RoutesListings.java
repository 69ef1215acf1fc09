/*
 * The backend stand-in's listing endpoints: village and hotel pages, hotel rooms and owner houses
 * priced for a stay, idle houses, amenities, places, favourites and browsing history.
 */
package backend;

import static backend.Backend.route;
import static backend.Routes.arr;
import static backend.Routes.d;
import static backend.Routes.date;
import static backend.Routes.i;
import static backend.Routes.l;
import static backend.Routes.ms;
import static backend.Routes.need;
import static backend.Routes.newest;
import static backend.Routes.nights;
import static backend.Routes.page;
import static backend.Routes.pick;
import static backend.Routes.plain;
import static backend.Routes.str;
import static backend.Routes.where;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend.Call;

final class RoutesListings {
    private RoutesListings() {}

    /** The favourites tab (user_store/list type "1".."4") that each bizType belongs to. */
    private static final Map<Integer, String> GROUP = Map.of(1, "1", 3, "1", 7, "2", 8, "3", 9, "4");

    static void register(Store s) {
        route("news/village_details", c -> RoutesSocial.detail(s, c, 1, need(s, "villages", "villageId", c.paramInt())));
        route("news/hotel_details", c -> RoutesSocial.detail(s, c, 3, need(s, "hotels", "hotelId", c.paramInt())));
        route("news/hotel_room_details", c -> need(s, "rooms", "roomId", c.paramInt()));
        route("news/hotel_room_list_price", c -> {
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonObject r : where(s, "rooms", "hotelId", c.str("hotelId"))) {
                if (("," + c.str("foodTypeStr") + ",").contains("," + str(r, "foodType") + ",")) {
                    rooms.add(room(r, ms(c.str("rentBeginTime")), ms(c.str("rentEndTime"))));
                }
            }
            return arr(rooms);
        });
        route("news/house_list_price", c -> {
            List<JsonObject> houses = c.str("houseId").isEmpty()
                    ? where(s, "houses", "villageId", c.str("villageId")) : where(s, "houses", "houseId", c.str("houseId"));
            List<JsonObject> prices = new ArrayList<>();
            for (JsonObject h : houses) {
                prices.add(housePrice(s, h, ms(c.str("rentBeginTime")), ms(c.str("rentEndTime"))));
            }
            return arr(prices);
        });
        route("house/details", c -> RoutesSocial.detail(s, c, 4, need(s, "houses", "houseId", c.paramInt())));
        route("house/owner_house_list", c -> {
            List<JsonObject> houses = new ArrayList<>();
            for (JsonObject h : where(s, "houses", "userId", c.str("userId"))) {
                JsonObject o = h.deepCopy();
                o.addProperty("isStore", Routes.stored(c, 4, h.get("houseId")));
                o.addProperty("dayReferPrice", plain(d(h, "nightPrice"))); // the reference prices of its night and month
                o.addProperty("monthReferPrice", plain(d(h, "monthRent")));
                houses.add(o);
            }
            return page(c, houses, 10);
        });
        route("user_order/get_rise_amount_list", c -> {
            List<JsonObject> rises = rises(s, i(c.body, "bizType"), c.str("bizId"),
                    ms(c.str("rentBeginTime")), ms(c.str("rentEndTime")));
            List<JsonObject> out = new ArrayList<>();
            rises.forEach(r -> out.add(pick(r, "riseDay risePrice")));
            return arr(out);
        });
        route("news/idle_house_list", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject h : where(s, "idleHouses", null, null)) {
                if (i(h, "status") / 10 == 1 && located(h, c.str("code"))
                        && (c.str("type").isEmpty() || c.str("type").equals(str(h, "type")))) {
                    JsonObject o = h.deepCopy();
                    o.addProperty("isStore", Routes.stored(c, 7, h.get("houseId")));
                    found.add(o);
                }
            }
            return page(c, newest(found, "publishDate"), 10);
        });
        route("news/idle_house_details", c -> RoutesSocial.detail(s, c, 7, need(s, "idleHouses", "houseId", c.paramInt())));
        route("icon_group", c -> {
            JsonElement g = s.obj("config").getAsJsonObject("icon_group").get(c.param);
            return g == null ? new JsonArray() : g;
        });
        route("icon_biz/list", c -> {
            JsonObject it = Routes.item(s, i(c.body, "bizType"), c.str("bizId"));
            for (String f : new String[] {"hotelIconList", "villageIconList", "houseIconList", "iconBizList"}) {
                if (it != null && it.has(f)) {
                    return it.get(f);
                }
            }
            return new JsonArray();
        });
        route("news/link_list", c -> {
            JsonObject it = Routes.item(s, i(c.body, "mainType"), c.str("mainId"));
            List<JsonObject> links = new ArrayList<>();
            if (it != null && it.has("linkIds")) {
                for (JsonElement id : it.getAsJsonArray("linkIds")) {
                    JsonObject l = Routes.forUser(need(s, "listings", "id", id.getAsInt()), c);
                    l.addProperty("name", str(l, "locationCityName")); // the place the house card shows
                    links.add(l);
                }
            }
            return arr(links);
        });
        route("location", c -> {
            JsonElement towns = s.obj("towns").get(c.param);
            return towns == null ? new JsonArray() : towns;
        });
        route("news/village_list", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject v : where(s, "villages", null, null)) {
                if (located(v, c.str("code"))) {
                    found.add(pick(v, "villageId villageName villageTitle cover locationProvinceName locationCityName "
                            + "locationDistrictName locationTownName locationDetail locationDetailCut"));
                }
            }
            return page(c, found, 40);
        });
        route("user_store/list", c -> {
            JsonObject user = c.user();
            List<JsonObject> items = new ArrayList<>();
            JsonArray stores = user.has("stores") ? user.getAsJsonArray("stores") : new JsonArray();
            for (int k = stores.size() - 1; k >= 0; k--) {
                String[] key = stores.get(k).getAsString().split(":");
                JsonObject e = entry(s, c, Integer.parseInt(key[0]), key[1]);
                if (e != null && c.str("type").equals(GROUP.get(Integer.parseInt(key[0])))) {
                    items.add(e);
                }
            }
            return page(c, items, 10);
        });
        route("user_store/batch_cancel", c -> {
            JsonObject user = c.user();
            for (JsonElement id : c.body.getAsJsonArray("ids")) {
                Routes.mark(user, "stores", id.getAsInt() / 100000 + ":" + id.getAsInt() % 100000, false);
            }
            return null;
        });
        route("user_track/list", c -> {
            JsonObject user = c.user();
            Map<String, JsonObject> days = new LinkedHashMap<>();
            for (JsonObject t : newest(where(s, "tracks", "userId", user.get("userId")), "time")) {
                JsonObject e = entry(s, c, i(t, "bizType"), str(t, "bizId"));
                if (e != null && c.str("type").equals(GROUP.get(i(t, "bizType")))) {
                    String day = date(l(t, "time")); // grouped by the date, sent as MM-dd (what the list's headings read)
                    e.addProperty("day", day.substring(5));
                    days.computeIfAbsent(day, k -> {
                        JsonObject g = new JsonObject();
                        g.addProperty("day", k.substring(5));
                        g.add("list", new JsonArray());
                        return g;
                    }).getAsJsonArray("list").add(e);
                }
            }
            return page(c, new ArrayList<>(days.values()), 10);
        });
    }

    /** Notes that the logged-in user opened the item's page (the browsing history). */
    static void track(Store s, Call c, int bizType, String id) {
        if (c.user == null || !GROUP.containsKey(bizType)) {
            return;
        }
        String user = str(c.user, "userId");
        s.list("tracks").asList().removeIf(e -> str(e.getAsJsonObject(), "userId").equals(user)
                && i(e.getAsJsonObject(), "bizType") == bizType && str(e.getAsJsonObject(), "bizId").equals(id));
        JsonObject t = new JsonObject();
        t.addProperty("userId", c.user.get("userId").getAsInt());
        t.addProperty("bizType", bizType);
        t.addProperty("bizId", id);
        t.addProperty("time", Routes.now());
        s.list("tracks").add(t);
    }

    /** A favourite or history entry: the item's list fields, its favourite flag and storeId (bizType * 100000 + id). */
    private static JsonObject entry(Store s, Call c, int bizType, String id) {
        JsonObject e;
        if (bizType == 1 || bizType == 3) {
            e = null;
            for (JsonObject l : where(s, "listings", "id", id)) {
                if (i(l, "type") == (bizType == 1 ? 1 : 2)) {
                    e = l.deepCopy();
                    e.addProperty("leastDay", Routes.leastDay(s, l));
                }
            }
        } else if (bizType == 8) {
            JsonObject t = s.find("tours", "journeyId", id);
            e = t == null ? null : RoutesTrips.tourItem(t);
        } else if (bizType == 9) {
            JsonObject h = s.find("holidays", "holidayId", id);
            e = h == null ? null : RoutesTrips.holidayItem(h);
        } else {
            JsonObject h = Routes.item(s, bizType, id);
            e = h == null ? null : h.deepCopy();
        }
        if (e != null) {
            e.addProperty("isStore", Routes.stored(c, bizType, id));
            e.addProperty("storeId", bizType * 100000 + Integer.parseInt(id));
        }
        return e;
    }

    /** Whether a place-coded object lies in the region of the code (any level; an empty code matches all). */
    static boolean located(JsonObject o, String code) {
        return code.isEmpty() || code.equals(str(o, "locationProvince")) || code.equals(str(o, "locationCity"))
                || code.equals(str(o, "locationDistrict")) || code.equals(str(o, "locationTown"));
    }

    /** The surcharges of a house (bizType 1), room (2) or holiday combo (3) on the nights of [begin, end). */
    static List<JsonObject> rises(Store s, int bizType, String id, long begin, long end) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : where(s, "rises", "bizId", id)) {
            long day = ms(str(r, "riseDay"));
            if (i(r, "bizType") == bizType && (begin == 0 || day >= begin && day < end)) {
                out.add(r);
            }
        }
        return out;
    }

    static double riseSum(List<JsonObject> rises) {
        double sum = 0;
        for (JsonObject r : rises) {
            sum += d(r, "risePrice");
        }
        return sum;
    }

    /** A hotel room priced for the stay: per booking type (reserveType 10..20) its night, month and total prices. */
    static JsonObject room(JsonObject r, long begin, long end) {
        JsonObject o = r.deepCopy();
        int n = begin > 0 ? nights(begin, end) : 0;
        o.addProperty("day", n);
        o.addProperty("rentBeginTime", begin);
        o.addProperty("rentEndTime", end);
        List<String> types = new ArrayList<>(r.getAsJsonObject("prices").keySet());
        for (String t : types) {
            double p = r.getAsJsonObject("prices").get(t).getAsDouble();
            o.addProperty("dayPrice" + t, p);
            o.addProperty("monthPrice" + t, p * 30);
            o.addProperty("totalPrice" + t, p * n);
            o.addProperty("originalTotalPrice" + t, p * n);
            o.addProperty("dayReferPrice" + t, plain(p));
            o.addProperty("monthReferPrice" + t, plain(p * 30));
            o.addProperty("rentMoney" + t, "0");
            o.addProperty("foodMoney" + t, "0");
        }
        o.addProperty("reserveTypeStr", String.join(",", types));
        o.addProperty("reserveTypeStatus", ""); // the booked-out types: none
        o.addProperty("reserveType", types.get(0));
        o.remove("prices");
        return o;
    }

    /** An owner house priced for the stay [begin, end): nights at the night price, or at the month rent from 30 nights. */
    static JsonObject housePrice(Store s, JsonObject h, long begin, long end) {
        JsonObject p = pick(h, "houseId infoTitle infoCover houseTagName profileOwnerMode ruleRentType ruleLeastDay ruleMaxLeastDay "
                + "rulePayRatio ruleReserveTypeStr ruleValidBeginTime ruleValidEndTime ruleEarlyDiscountRemark earlyDiscountTxt "
                + "leastType discountRentList discountEarlyList");
        int n = begin > 0 ? nights(begin, end) : 0;
        double night = d(h, "nightPrice");
        double month = d(h, "monthRent");
        double total = n >= 30 ? Math.round(month / 30 * n * 100) / 100.0 : night * n;
        p.addProperty("day", n);
        p.addProperty("rentBeginTime", begin);
        p.addProperty("rentEndTime", end);
        p.addProperty("dayPrice", night);
        p.addProperty("monthPrice", month);
        p.addProperty("originalTotalPrice", night * n);
        p.addProperty("totalPrice", total);
        p.addProperty("rentMoney", plain(night * n - total));
        p.addProperty("dayReferPrice", plain(night));
        p.addProperty("monthReferPrice", plain(month));
        p.addProperty("maxEarlyPrice", "");
        p.addProperty("reserveType", str(h, "ruleReserveTypeStr"));
        boolean full = false; // booked out: a paid order of the house overlaps the stay
        for (JsonObject o : where(s, "userOrders", "houseId", h.get("houseId"))) {
            full |= i(o, "status") == 1 && begin > 0 && l(o, "rentBeginTime") < end && l(o, "rentEndTime") > begin;
        }
        p.addProperty("ruleReserveTypeStatus", full ? str(h, "ruleReserveTypeStr") : "");
        StringBuilder text = new StringBuilder();
        for (JsonObject r : rises(s, 1, str(h, "houseId"), begin, end)) {
            text.append(text.length() == 0 ? "" : "，").append(str(r, "riseDay")).append("加价").append(str(r, "risePrice")).append("元");
        }
        p.addProperty("risePriceText", text.toString());
        return p;
    }
}
