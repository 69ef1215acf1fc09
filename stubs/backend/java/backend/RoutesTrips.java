/*
 * The backend stand-in's tour (旅居游) and holiday-package (度假) endpoints: lists, pages, daily
 * SKUs (expanded from each tour's or combo's template: a departure every n days between two
 * dates, with day prices and stock that orders use up) and the creation of their orders.
 */
package backend;

import static backend.Backend.route;
import static backend.Routes.arr;
import static backend.Routes.d;
import static backend.Routes.date;
import static backend.Routes.i;
import static backend.Routes.ms;
import static backend.Routes.need;
import static backend.Routes.page;
import static backend.Routes.pick;
import static backend.Routes.str;
import static backend.Routes.where;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import backend.Backend.Fail;

final class RoutesTrips {
    private RoutesTrips() {}

    static void register(Store s) {
        route("news/tour_journey_list", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : where(s, "tours", null, null)) {
                if (RoutesListings.located(t, c.str("code"))) {
                    found.add(tourItem(t));
                }
            }
            return page(c, found, 10);
        });
        route("news/tour_journey_details", c -> {
            JsonObject t = need(s, "tours", "journeyId", c.paramInt());
            JsonObject d = RoutesSocial.detail(s, c, 8, t);
            d.add("journeySkuDto", first(t));
            return d;
        });
        route("tour_order/list_sku", c -> arr(skus(need(s, "tours", "journeyId", c.str("journeyId")))));
        route("tour_order/remark_update_rule", c -> need(s, "tours", "journeyId", c.paramInt()).get("remarkUpdateRule"));
        route("news/booth_hot_list", c -> {
            boolean tours = "8".equals(c.str("bizType"));
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject o : where(s, tours ? "tours" : "holidays", "hot", 1)) {
                hot.add(tours ? tourItem(o) : holidayItem(o));
            }
            return arr(hot);
        });
        route("news/holiday_list", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject h : where(s, "holidays", null, null)) {
                if (RoutesListings.located(h, c.str("code"))) {
                    found.add(holidayItem(h));
                }
            }
            return page(c, found, 10);
        });
        route("news/holiday_details", c -> {
            JsonObject h = need(s, "holidays", "holidayId", c.paramInt());
            JsonObject d = RoutesSocial.detail(s, c, 9, h);
            JsonArray combos = new JsonArray();
            for (JsonElement e : h.getAsJsonArray("comboList")) {
                combos.add(combo(h, e.getAsJsonObject()));
            }
            d.add("comboList", combos);
            return d;
        });
        route("news/holiday_combo_details", c -> combo(holidayOf(s, c.paramInt()), comboOf(s, c.paramInt())));
        route("holiday_order/list_sku", c -> {
            // each day's extra over the combo's price (the app adds it to the combo price): the
            // day's own price above the combo's and its surcharge, as create_order charges them
            JsonObject cb = comboOf(s, c.num("comboId", 0));
            List<JsonObject> days = skus(cb);
            for (JsonObject k : days) {
                long day = Routes.l(k, "dayDate");
                double raise = RoutesListings.riseSum(RoutesListings.rises(s, 3, str(cb, "comboId"), day, day + 86400000L));
                k.addProperty("price", Routes.plain(d(k, "price") - d(cb, "price") + raise));
            }
            return arr(days);
        });
        route("holiday_order/total_raise_amount", c -> Backend.p(Routes.money(RoutesListings.riseSum(RoutesListings.rises(s, 3,
                c.str("comboId"), ms(c.str("beginDate")), ms(c.str("endDate")))))));
        route("holiday_order/refund_rule", c -> s.obj("config").get("holiday_refund_rule"));
        route("tour_order/create_order", c -> {
            c.user();
            JsonObject t = need(s, "tours", "journeyId", c.str("journeyId"));
            long start = ms(c.str("journeyStartDate"));
            int grown = c.num("grownNumber", 0);
            int child = c.num("childNumber", 0);
            int rooms = c.num("roomDifferenceNumber", 0);
            if (grown + child < 1) {
                throw new Fail("请选择出行人数");
            }
            JsonObject sku = take(t, start, grown + child);
            int gp = i(sku, "price");
            int cp = i(sku, "childPrice");
            int rp = i(sku, "roomDifferencePrice");
            int total = grown * gp + child * cp + rooms * rp;
            JsonObject o = RoutesOrders.newOrder(s, c, 2, str(t, "journeyTitle"), str(t, "journeyCover"),
                    start, start + (t.getAsJsonArray("stepList").size() - 1) * 86400000L);
            o.add("journeyId", t.get("journeyId"));
            o.add("journeyTitle", t.get("journeyTitle"));
            o.add("journeyCover", t.get("journeyCover"));
            o.add("journeyTagName", t.get("tagName"));
            o.addProperty("journeyStartDate", start);
            o.addProperty("journeyReturnDate", Routes.l(o, "bizEndDate"));
            o.addProperty("grownNumber", grown);
            o.addProperty("childNumber", child);
            o.addProperty("roomDifferenceNumber", rooms);
            o.addProperty("grownPrice", gp);
            o.addProperty("childPrice", cp);
            o.addProperty("roomDifferencePrice", rp);
            o.addProperty("originalTotalAmount", total);
            o.addProperty("totalAmount", total);
            o.addProperty("payAmount", String.valueOf(total));
            o.addProperty("skuCount", grown + child);
            return RoutesOrders.store(s, "tourOrders", o);
        });
        route("holiday_order/create_order", c -> {
            c.user();
            JsonObject h = holidayOf(s, c.num("comboId", 0));
            JsonObject cb = comboOf(s, c.num("comboId", 0));
            long start = ms(c.str("journeyStartDate"));
            int n = Math.max(1, c.num("reserveNumber", 1));
            int comboDay = i(cb, "comboDay"); // the combo's nights, as the app reads it ("起/N晚", a span of N + 1 days)
            long end = c.str("stayReturnDate").isEmpty() ? start + comboDay * 86400000L : ms(c.str("stayReturnDate"));
            JsonObject sku = take(cb, start, n);
            double stay = 0;
            for (int k = 1; k <= Routes.nights(start, end) - comboDay && k <= 7; k++) {
                stay += d(cb, "stayPrice" + k);
            }
            double raise = RoutesListings.riseSum(RoutesListings.rises(s, 3, str(cb, "comboId"), start, end));
            double total = (d(sku, "price") + stay + raise) * n;
            double original = (d(cb, "originalPrice") + stay + raise) * n;
            JsonObject o = RoutesOrders.newOrder(s, c, 3, str(cb, "comboTitle"), str(h, "holidayCover"), start, end);
            o.add("holidayId", h.get("holidayId"));
            o.add("holidayTitle", h.get("holidayTitle"));
            o.add("holidayCover", h.get("holidayCover"));
            o.add("holidayTagName", h.get("tagName"));
            o.add("tagName", h.get("tagName"));
            o.add("comboId", cb.get("comboId"));
            o.add("comboTitle", cb.get("comboTitle"));
            o.addProperty("comboDay", comboDay);
            o.addProperty("journeyStartDate", start);
            o.addProperty("journeyReturnDate", end);
            o.addProperty("stayStartDate", stay > 0 ? start + comboDay * 86400000L : 0);
            o.addProperty("stayReturnDate", stay > 0 ? end : 0);
            o.addProperty("reserveNumber", n);
            o.addProperty("originalTotalAmount", Routes.money(original));
            o.addProperty("totalAmount", Routes.money(total));
            o.addProperty("payAmount", Routes.money(total));
            o.addProperty("totalDiscountsAmount", Routes.money(original - total));
            o.addProperty("totalRaiseAmount", Routes.money(raise * n));
            o.addProperty("totalStayAmount", Routes.money(stay * n));
            o.addProperty("skuCount", n);
            return RoutesOrders.store(s, "holidayOrders", o);
        });
    }

    /** A tour as lists show it, with its first SKU as the "from" price. */
    static JsonObject tourItem(JsonObject t) {
        JsonObject o = pick(t, "journeyId journeyTitle journeyCover journeyType tagName brief status locationProvinceName locationCityName");
        o.add("journeySkuDto", first(t));
        return o;
    }

    /** A holiday package as lists show it: its lowest combo price and combo lengths. */
    static JsonObject holidayItem(JsonObject h) {
        JsonObject o = pick(h, "holidayId holidayTitle holidayType holidayCover tagName currentDate validBeginTime validEndTime "
                + "dwellTitle mealsTitle healthTitle playTitle status");
        double price = Double.MAX_VALUE;
        double original = 0;
        int min = Integer.MAX_VALUE;
        int max = 0;
        for (JsonElement e : h.getAsJsonArray("comboList")) {
            JsonObject cb = e.getAsJsonObject();
            if (d(cb, "price") < price) {
                price = d(cb, "price");
                original = d(cb, "originalPrice");
            }
            min = Math.min(min, i(cb, "comboDay"));
            max = Math.max(max, i(cb, "comboDay"));
        }
        o.addProperty("price", price);
        o.addProperty("originalPrice", original);
        o.addProperty("minComboDay", min);
        o.addProperty("maxComboDay", max);
        o.addProperty("comboDay", min);
        return o;
    }

    private static JsonObject combo(JsonObject h, JsonObject cb) {
        JsonObject o = cb.deepCopy();
        o.add("holidayTitle", h.get("holidayTitle"));
        o.add("holidayBookingNotice", h.get("holidayBookingNotice"));
        JsonObject sku = first(cb);
        if (sku != null) {
            sku.add("originalPrice", cb.get("originalPrice"));
            sku.add("stayPrice", cb.get("stayPrice1"));
        }
        o.add("comboSkuDto", sku);
        o.remove("sku");
        return o;
    }

    private static JsonObject comboOf(Store s, int comboId) {
        return find(s, comboId, false);
    }

    private static JsonObject holidayOf(Store s, int comboId) {
        return find(s, comboId, true);
    }

    /** The combo with that id, or (holiday true) the package that holds it. */
    private static JsonObject find(Store s, int comboId, boolean holiday) {
        for (JsonObject h : where(s, "holidays", null, null)) {
            for (JsonElement e : h.getAsJsonArray("comboList")) {
                if (i(e.getAsJsonObject(), "comboId") == comboId) {
                    return holiday ? h : e.getAsJsonObject();
                }
            }
        }
        throw new Fail("套餐不存在");
    }

    /** The bookable days from today on of a tour or combo: dayDate (local midnight), price, stock. */
    static List<JsonObject> skus(JsonObject owner) {
        JsonObject t = owner.getAsJsonObject("sku");
        JsonObject prices = owner.has("dayPrices") ? owner.getAsJsonObject("dayPrices") : new JsonObject();
        JsonObject used = owner.has("used") ? owner.getAsJsonObject("used") : new JsonObject();
        String id = owner.has("comboId") ? "comboId" : "journeyId";
        List<JsonObject> out = new ArrayList<>();
        LocalDate today = LocalDate.parse(date(Routes.now()));
        for (LocalDate day = LocalDate.parse(str(t, "from")); !day.isAfter(LocalDate.parse(str(t, "to")));
                day = day.plusDays(i(t, "every"))) {
            if (day.isBefore(today)) {
                continue;
            }
            String key = day.toString();
            JsonObject k = pick(t, "childPrice roomDifferencePrice");
            k.add(id, owner.get(id));
            k.addProperty("dayDate", ms(key));
            k.add("price", prices.has(key) ? prices.get(key) : t.get("price"));
            int use = used.has(key) ? used.get(key).getAsInt() : 0;
            k.addProperty("totalSkuNumber", i(t, "skuNumber"));
            k.addProperty("useSkuNumber", use);
            k.addProperty("skuNumber", i(t, "skuNumber") - use);
            out.add(k);
        }
        return out;
    }

    private static JsonObject first(JsonObject owner) {
        List<JsonObject> skus = skus(owner);
        return skus.isEmpty() ? null : skus.get(0);
    }

    /** Uses up n places of the day's SKU and returns it, or refuses when the day has none or too few left. */
    private static JsonObject take(JsonObject owner, long day, int n) {
        for (JsonObject k : skus(owner)) {
            if (Routes.l(k, "dayDate") == day) {
                if (i(k, "skuNumber") < n) {
                    throw new Fail("该日期余位不足");
                }
                release(owner, date(day), -n);
                return k;
            }
        }
        throw new Fail("该日期不可预订");
    }

    /** Gives n places of a day back to the stock (n < 0 takes them). */
    static void release(JsonObject owner, String day, int n) {
        if (!owner.has("used")) {
            owner.add("used", new JsonObject());
        }
        JsonObject used = owner.getAsJsonObject("used");
        used.addProperty(day, (used.has(day) ? used.get(day).getAsInt() : 0) - n);
    }

    /** The tour or combo whose stock an order used. */
    static JsonObject skuOwner(Store s, JsonObject order) {
        return order.has("comboId") ? comboOf(s, i(order, "comboId")) : s.find("tours", "journeyId", order.get("journeyId"));
    }
}
