/*
 * The backend stand-in's order endpoints: homestay orders (priced from the house's or room's
 * night prices and surcharges), the lifecycle shared with tour and holiday orders (lists, details,
 * cancel, delete, refund requests, pay deadline), payment requests (nothing is ever paid here)
 * and frequent travellers.
 */
package backend;

import static backend.Backend.route;
import static backend.Routes.arr;
import static backend.Routes.d;
import static backend.Routes.i;
import static backend.Routes.l;
import static backend.Routes.md5;
import static backend.Routes.money;
import static backend.Routes.ms;
import static backend.Routes.need;
import static backend.Routes.newest;
import static backend.Routes.now;
import static backend.Routes.str;
import static backend.Routes.where;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import backend.Backend.Call;
import backend.Backend.Fail;

final class RoutesOrders {
    private RoutesOrders() {}

    /** payBizType (1 homestay, 2 tour, 3 holiday) -> orders collection. */
    private static final String[] ORDERS = {null, "userOrders", "tourOrders", "holidayOrders"};
    private static final long PAY_MINUTES = 30;

    static void register(Store s) {
        route("user_order/create_user_order", c -> createHomestay(s, c));
        route("user_order/user_order_list", c -> list(s, c, 1));
        route("user_order/user_order_details", c -> shown(mine(s, c, 1, c.param)));
        route("user_order/cancel_user_order", c -> cancel(s, c, 1));
        route("user_order/delete_user_order", c -> delete(s, c, 1));
        for (int k = 2; k <= 3; k++) {
            int kind = k;
            String p = kind == 2 ? "tour_order/" : "holiday_order/";
            route(p + "order_list", c -> list(s, c, kind));
            route(p + "order_details", c -> shown(mine(s, c, kind, c.param)));
            route(p + "cancel_order", c -> cancel(s, c, kind));
            route(p + "delete_order", c -> delete(s, c, kind));
            route(p + "refund_apply_order", c -> {
                JsonObject o = mine(s, c, kind, c.str("orderNo"));
                if (i(o, "status") != 1) {
                    throw new Fail("该订单不能申请退款");
                }
                o.addProperty("status", 22);
                o.addProperty("refundApplyReason", c.need("refundApplyReason", "请填写退款原因"));
                o.addProperty("refundApplyImg", c.str("refundApplyImg"));
                o.addProperty("refundApplyTime", now());
                o.addProperty("refundApplyDate", now());
                o.add("refundAmount", o.get("payAmount"));
                return null;
            });
        }
        route("pay/create_pay_order", c -> {
            JsonObject o = mine(s, c, c.num("bizType", 1), c.str("bizOrderNo"));
            if (i(o, "status") != 0) {
                throw new Fail("订单已失效，请重新下单");
            }
            o.addProperty("payType", c.str("payType"));
            String stamp = String.valueOf(now() / 1000);
            if ("WX_APP".equals(c.str("payType"))) {
                JsonObject wx = new JsonObject();
                wx.addProperty("partnerid", "1900000109");
                wx.addProperty("prepayid", "wx" + md5(str(o, "orderNo") + stamp).substring(0, 28));
                wx.addProperty("nonceStr", md5(UUID.randomUUID().toString()).substring(0, 16));
                wx.addProperty("timeStamp", stamp);
                wx.addProperty("package", "Sign=WXPay");
                // Signed as the upper-case MD5 of these fields alone, unlike WeChat Pay, whose APP
                // sign also covers appid and appends &key= with the merchant API key before
                // hashing.
                wx.addProperty("sign", md5("noncestr=" + str(wx, "nonceStr") + "&package=Sign=WXPay&partnerid=1900000109&prepayid="
                        + str(wx, "prepayid") + "&timestamp=" + stamp).toUpperCase());
                return wx;
            }
            if ("ALI_APP".equals(c.str("payType"))) {
                String content = "biz_content={\"out_trade_no\":\"" + str(o, "orderNo") + "\",\"total_amount\":\"" + str(o, "payAmount")
                        + "\",\"subject\":\"" + c.str("remark") + "\"}&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + stamp;
                // Signed with a plain MD5 of the content, unlike Alipay, whose app payment order
                // string also carries app_id and sign_type and is signed with RSA2 or RSA.
                return Backend.p(content + "&sign=" + md5(content));
            }
            throw new Fail("不支持的支付方式");
        });
        route("pay/last_wait_pay_biz_order", c -> {
            List<JsonObject> waiting = new ArrayList<>();
            for (int kind = 1; kind <= 3; kind++) {
                for (JsonObject o : where(s, ORDERS[kind], "userId", c.user().get("userId"))) {
                    if (live(s, o) == 0) {
                        waiting.add(o);
                    }
                }
            }
            return waiting.isEmpty() ? null : shown(newest(waiting, "createTime").get(0));
        });
        route("get_secret_key", c -> s.obj("config").get("secret_key"));
        contacts(s);
    }

    private static JsonObject createHomestay(Store s, Call c) {
        c.user();
        long begin = ms(c.str("rentBeginTime"));
        long end = ms(c.str("rentEndTime"));
        int nights = begin > 0 ? Routes.nights(begin, end) : 0;
        if (nights < 1) {
            throw new Fail("请选择入住和离开日期");
        }
        boolean room = "2".equals(c.str("type"));
        JsonObject o;
        double stay;
        double ratio;
        String id;
        if (room) {
            JsonObject r = need(s, "rooms", "roomId", c.str("roomId"));
            JsonObject h = need(s, "hotels", "hotelId", r.get("hotelId"));
            JsonElement price = r.getAsJsonObject("prices").get(c.str("reserveType"));
            if (price == null) {
                throw new Fail("该房型不可预订");
            }
            stay = price.getAsDouble() * nights;
            ratio = d(h, "payRatio");
            id = str(r, "roomId");
            o = newOrder(s, c, 1, str(r, "roomTitle"), str(r, "roomCover"), begin, end);
            o.add("roomId", r.get("roomId"));
            o.add("hotelId", h.get("hotelId"));
            o.add("bizName", h.get("hotelName"));
            o.add("bizLocationDetail", h.get("locationDetail"));
            o.add("tagName", r.get("roomTagName"));
        } else {
            JsonObject h = need(s, "houses", "houseId", c.str("houseId"));
            JsonObject v = s.find("villages", "villageId", h.get("villageId"));
            stay = d(RoutesListings.housePrice(s, h, begin, end), "totalPrice");
            ratio = d(h, "rulePayRatio");
            id = str(h, "houseId");
            o = newOrder(s, c, 1, str(h, "infoTitle"), str(h, "infoCover"), begin, end);
            o.add("houseId", h.get("houseId"));
            o.add("villageId", h.get("villageId"));
            o.addProperty("villageName", v == null ? "" : str(v, "villageName"));
            o.addProperty("bizName", v == null ? "" : str(v, "villageName"));
            o.add("bizLocationDetail", h.get("locationDetail"));
            o.add("tagName", h.get("houseTagName"));
        }
        double rise = RoutesListings.riseSum(RoutesListings.rises(s, room ? 2 : 1, id, begin, end));
        int n = Math.max(1, c.num("reserveNumber", 1));
        double total = (stay + rise) * n;
        double pay = Math.ceil(total * ratio / 100);
        o.addProperty("type", room ? 2 : 1);
        o.add("title", o.get("bizTitle"));
        o.add("infoTitle", o.get("bizTitle"));
        o.add("cover", o.get("bizCover"));
        o.add("infoCover", o.get("bizCover"));
        o.add("bizTagName", o.get("tagName"));
        o.addProperty("reserveType", c.str("reserveType"));
        o.addProperty("reserveNumber", n);
        o.addProperty("personNumber", c.num("person_number", n));
        o.addProperty("day", nights);
        o.addProperty("rentBeginTime", begin);
        o.addProperty("rentEndTime", end);
        o.addProperty("phone", c.str("phone"));
        o.addProperty("contactStr", c.str("contactStr"));
        o.addProperty("remark", c.str("remark"));
        o.addProperty("payRatio", ratio);
        o.addProperty("totalAmount", money(total));
        o.addProperty("payAmount", money(pay));
        o.addProperty("offlineAmount", money(total - pay));
        return store(s, "userOrders", o);
    }

    /** A new unpaid order of the user for the item, with its pay deadline. */
    static JsonObject newOrder(Store s, Call c, int kind, String title, String cover, long start, long end) {
        String no;
        int seq = s.list(ORDERS[kind]).size();
        do {
            no = "UTV".charAt(kind - 1) + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", ++seq);
        } while (s.find(ORDERS[kind], "orderNo", no) != null);
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", no);
        o.add("userId", c.user().get("userId"));
        o.addProperty("payBizType", kind);
        o.addProperty("status", 0);
        o.addProperty("bizTitle", title);
        o.addProperty("bizCover", cover);
        o.addProperty("bizStartDate", start);
        o.addProperty("bizEndDate", end);
        o.addProperty("userName", c.str("userName"));
        o.addProperty("userPhone", c.str("userPhone"));
        o.addProperty("contactStr", c.str("contactStr"));
        o.addProperty("createTime", now());
        o.addProperty("payDeadline", now() + PAY_MINUTES * 60000);
        return o;
    }

    static JsonObject store(Store s, String coll, JsonObject o) {
        s.list(coll).add(o);
        return shown(o);
    }

    /** The order's status, after cancelling it (and giving its places back) when its pay deadline has passed. */
    private static int live(Store s, JsonObject o) {
        if (i(o, "status") == 0 && now() > l(o, "payDeadline")) {
            o.addProperty("status", 21);
            if (o.has("skuCount")) {
                RoutesTrips.release(RoutesTrips.skuOwner(s, o), Routes.date(l(o, "bizStartDate")), i(o, "skuCount"));
            }
        }
        return i(o, "status");
    }

    /** The order with the seconds left to pay (paySurplusTimestamp). */
    private static JsonObject shown(JsonObject o) {
        JsonObject copy = o.deepCopy();
        copy.addProperty("paySurplusTimestamp", i(o, "status") == 0 ? Math.max(0, (l(o, "payDeadline") - now()) / 1000) : 0);
        return copy;
    }

    private static JsonObject mine(Store s, Call c, int kind, String orderNo) {
        if (kind < 1 || kind > 3) {
            throw new Fail("参数错误");
        }
        JsonObject o = s.find(ORDERS[kind], "orderNo", orderNo);
        if (o == null || !str(o, "userId").equals(str(c.user(), "userId")) || i(o, "status") == 25) {
            throw new Fail("订单不存在");
        }
        live(s, o);
        return o;
    }

    /** My orders whose status is in statusStr ("" all), newest first; a bare array paged by pageNo. */
    private static JsonElement list(Store s, Call c, int kind) {
        List<String> wanted = Arrays.asList(c.str("statusStr").split(","));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : newest(where(s, ORDERS[kind], "userId", c.user().get("userId")), "createTime")) {
            int status = live(s, o);
            if (status != 25 && (c.str("statusStr").isEmpty() || wanted.contains(String.valueOf(status)))) {
                out.add(shown(o));
            }
        }
        return Routes.pageArray(c, out, 10);
    }

    private static JsonElement cancel(Store s, Call c, int kind) {
        JsonObject o = mine(s, c, kind, c.param);
        if (i(o, "status") != 0) {
            throw new Fail("该订单不能取消");
        }
        o.addProperty("payDeadline", 0);
        live(s, o);
        return null;
    }

    private static JsonElement delete(Store s, Call c, int kind) {
        mine(s, c, kind, c.param).addProperty("status", 25);
        return null;
    }

    // ---- frequent travellers

    private static void contacts(Store s) {
        route("user/contact_list", c -> arr(where(s, "contacts", "userId", c.user().get("userId"))));
        route("user/add_contact", c -> {
            JsonObject p = new JsonObject();
            p.addProperty("id", s.nextId("contacts", "id"));
            p.add("userId", c.user().get("userId"));
            p.addProperty("createTime", now());
            s.list("contacts").add(p);
            return edit(p, c);
        });
        route("user/update_contact", c -> edit(contact(s, c, c.str("id")), c));
        route("user/delete_contact", c -> {
            s.list("contacts").remove(contact(s, c, c.param));
            return null;
        });
    }

    private static JsonObject contact(Store s, Call c, String id) {
        JsonObject p = need(s, "contacts", "id", id);
        if (!str(p, "userId").equals(str(c.user(), "userId"))) {
            throw new Fail("数据不存在");
        }
        return p;
    }

    private static JsonElement edit(JsonObject p, Call c) {
        p.addProperty("username", c.need("username", "请输入姓名"));
        p.addProperty("sex", c.str("sex"));
        p.addProperty("identityNo", c.str("identityNo"));
        return null;
    }
}
