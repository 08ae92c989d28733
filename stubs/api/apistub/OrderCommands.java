package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import apistub.ApiStub.Fail;
import apistub.ApiStub.Req;

/**
 * Shopper commands: goods detail, cart, orders ("orders" with their
 * lines in "order_goods"), WeChat pay parameters, tracking, after-sale requests and reviews.
 * Order status: 0 unpaid, 1 paid, 2 shipped, 3 received, 4 after-sale, 5 done, 6 cancelled.
 * A review's comment_type is 0 (positive) or 1 (negative); low_rate is the negative share in %.
 * Nothing here marks an order paid but a zero-cash order (all covered by F-coin); a test marks a
 * WeChat payment with {@link #markPaid}.
 */
public class OrderCommands {

    static void register(ApiStub s) {
        Records db = s.records();

        s.on("Shop-goods_detail", r -> {
            JsonObject g = goods(db, r.get("goods_id"));
            JsonObject d = g.deepCopy();
            List<JsonObject> comments = db.where("goods_comments", "goods_id", Records.str(g, "goods_id"));
            int low = 0;
            for (JsonObject c : comments) {
                low += "1".equals(Records.str(c, "comment_type")) ? 1 : 0;
            }
            JsonObject count = new JsonObject();
            count.addProperty("low_rate", comments.isEmpty() ? 0 : 100.0 * low / comments.size());
            d.add("comment_count", count);
            d.addProperty("collection_status", false);
            return d;
        });

        s.on("Shop-get_goods_attr", r -> Records.array(db.where("goods_specs", "goods_id", r.get("goods_id"))));

        s.on("User-add_cart", r -> {
            String uid = Records.str(r.user(), "user_id");
            JsonObject g = goods(db, r.get("goods_id"));
            int num = Math.max(1, r.getInt("buy_num", 1));
            for (JsonObject c : db.where("cart", "user_id", uid)) {
                if (Records.str(c, "goods_id").equals(Records.str(g, "goods_id")) && Records.str(c, "com_id").equals(r.get("com_id"))) {
                    c.addProperty("buy_num", String.valueOf(Integer.parseInt(Records.str(c, "buy_num")) + num));
                    return null;
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("user_id", uid);
            c.addProperty("goods_id", Records.str(g, "goods_id"));
            c.addProperty("store_id", Records.str(g, "store_id"));
            c.addProperty("com_id", r.get("com_id"));
            c.addProperty("buy_num", String.valueOf(num));
            c.addProperty("add_time", Records.now());
            db.insert("cart", "cart_id", c);
            return null;
        });

        s.on("User-cart_list", r -> {
            JsonArray stores = new JsonArray();
            for (JsonObject c : db.where("cart", "user_id", Records.str(r.user(), "user_id"))) {
                JsonObject g = db.find("goods", "goods_id", Records.str(c, "goods_id"));
                JsonObject line = c.deepCopy();
                for (String f : new String[]{"goods_title", "fortune_ratio", "banner_img", "min_price", "express_price"}) {
                    line.addProperty(f, Records.str(g, f));
                }
                JsonObject combo = combo(db, Records.str(c, "goods_id"), Records.str(c, "com_id"));
                line.addProperty("is_attr", combo == null ? "0" : "1");
                line.addProperty("cash_money", combo == null ? "" : Records.str(combo, "cash_money"));
                line.addProperty("attr_name", combo == null ? "" : Records.str(combo, "attr_name"));
                line.addProperty("goods_attr", combo == null ? "" : Records.str(combo, "attr_name"));
                storeGroup(db, stores, Records.str(c, "store_id")).getAsJsonArray("goods_list").add(line);
            }
            return stores;
        });

        s.on("User-edit_cart", r -> {
            int num = r.getInt("buy_num", 0);
            if (num < 1) {
                throw new Fail("400", "数量不正确");
            }
            cartRow(db, r, r.get("cart_id")).addProperty("buy_num", String.valueOf(num));
            return null;
        });

        s.on("User-cancel_cart", r -> {
            for (String id : r.need("cart_id", "请选择商品").split(",")) {
                db.table("cart").remove(cartRow(db, r, id));
            }
            return null;
        });

        s.on("User-create_order", r -> {
            JsonObject u = r.user();
            JsonObject g = goods(db, r.get("goods_id"));
            JsonObject line = new JsonObject();
            line.addProperty("goods_id", Records.str(g, "goods_id"));
            line.addProperty("com_id", r.get("com_id"));
            line.addProperty("buy_num", String.valueOf(Math.max(1, r.getInt("goods_num", 1))));
            return new JsonPrimitive(createOrder(db, r, u, Collections.singletonList(line)));
        });

        s.on("User-cart_save", r -> {
            JsonObject u = r.user();
            List<JsonObject> lines = new ArrayList<>();
            for (String id : r.need("cart_id", "请选择商品").split(",")) {
                lines.add(cartRow(db, r, id));
            }
            String orderId = createOrder(db, r, u, lines);
            db.table("cart").removeAll(lines);
            return new JsonPrimitive(orderId);
        });

        s.on("User-order_list", r -> {
            String uid = Records.str(r.user(), "user_id");
            String status = r.get("order_status");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : db.where("orders", "user_id", uid)) {
                if (status.isEmpty() || status.equals(Records.str(o, "order_status"))) {
                    rows.add(0, o);
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject o : r.page(rows)) {
                JsonObject row = o.deepCopy();
                List<JsonObject> lines = db.where("order_goods", "order_id", Records.str(o, "order_id"));
                int n = 0;
                for (JsonObject l : lines) {
                    n += Integer.parseInt(Records.str(l, "goods_num"));
                }
                row.addProperty("order_goods", String.valueOf(n));
                row.add("order_detail", lines.isEmpty() ? new JsonObject() : lines.get(0));
                row.addProperty("brand_name", Records.str(db.find("brands", "store_id", Records.str(o, "store_id")), "brand_name"));
                out.add(row);
            }
            return out;
        });

        s.on("User-order_num", r -> {
            int[] n = new int[7];
            for (JsonObject o : db.where("orders", "user_id", r.userId())) {
                n[Integer.parseInt(Records.str(o, "order_status"))]++;
            }
            JsonObject d = new JsonObject();
            d.addProperty("wait_pay", n[0]);
            d.addProperty("wait_send", n[1]);
            d.addProperty("wait_evaluate", n[3]);
            return d;
        });

        s.on("OnlineShop-order_detail", r -> {
            JsonObject o = order(db, r);
            JsonObject d = o.deepCopy();
            d.add("detail_info", Records.array(db.where("order_goods", "order_id", Records.str(o, "order_id"))));
            return d;
        });

        s.on("User-cancel_order", r -> {
            step(order(db, r), "0", "6", "cancel_time");
            return null;
        });

        s.on("User-sure_order", r -> {
            step(order(db, r), "2", "3", "sure_time");
            return null;
        });

        s.on("User-wechat_pay", r -> {
            JsonObject o = order(db, r);
            if (!"0".equals(Records.str(o, "order_status"))) {
                throw new Fail("400", "订单无需支付");
            }
            JsonObject conf = db.table("wechat_pay").isEmpty() ? null : db.table("wechat_pay").get(0);
            if (conf == null) {
                throw new Fail("400", "暂不支持微信支付");
            }
            JsonObject p = new JsonObject();
            p.addProperty("appid", Records.str(conf, "appid"));
            p.addProperty("partnerid", Records.str(conf, "partnerid"));
            // The prepayid and sign here are random tokens, unlike WeChat Pay, where the prepay id
            // is issued by WeChat's order API and the sign is computed over these payment
            // parameters with the merchant's key, so a real WeChat client would not accept them.
            p.addProperty("prepayid", "wx" + ApiStub.randomToken());
            p.addProperty("package", "Sign=WXPay");
            p.addProperty("noncestr", ApiStub.randomToken());
            p.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            p.addProperty("sign", ApiStub.randomToken());
            JsonObject prepay = p.deepCopy();
            prepay.addProperty("order_id", Records.str(o, "order_id"));
            db.table("wechat_prepays").add(prepay);
            r.top("order_id", Records.str(o, "order_id"));
            return p;
        });

        s.on("OffShop-order_info", r -> {
            JsonObject o = order(db, r);
            JsonObject shop = db.find("brands", "store_id", Records.str(o, "store_id"));
            JsonObject d = new JsonObject();
            d.addProperty("cash_num", Records.str(o, "cash_money"));
            d.addProperty("fortune_num", Records.str(o, "fortune_coin"));
            d.addProperty("total_money", Records.str(o, "total_price"));
            d.addProperty("storename", Records.str(shop, "brand_name"));
            d.addProperty("logourl", Records.str(shop, "brand_logo"));
            return d;
        });

        s.on("User-check_express", r -> {
            JsonObject o = order(db, r);
            if (Records.str(o, "express_code").isEmpty()) {
                throw new Fail("400", "暂无物流信息");
            }
            JsonObject d = new JsonObject();
            d.addProperty("nu", Records.str(o, "express_code"));
            d.add("data", Records.array(db.where("express_traces", "express_code", Records.str(o, "express_code"))));
            return d;
        });

        s.on("Func-refund_reason", r -> Records.array(db.where("refund_reasons", "reason_type", r.get("reason_type"))));

        s.on("User-put_after_sale", r -> {
            JsonObject o = order(db, r);
            String type = r.get("after_type");
            if (!"2".equals(Records.str(o, "order_status")) && !"3".equals(Records.str(o, "order_status"))) {
                throw new Fail("400", "该订单不能申请售后");
            }
            if (!type.matches("[123]")) {
                throw new Fail("400", "请选择售后类型");
            }
            if (db.find("refund_reasons", "reason_id", r.get("reason_id")) == null) {
                throw new Fail("400", "请选择退款原因");
            }
            JsonObject a = new JsonObject();
            for (String f : new String[]{"order_id", "after_type", "goods_status", "reason_id", "refund_desc", "refund_img"}) {
                a.addProperty(f, r.get(f));
            }
            a.addProperty("user_id", Records.str(o, "user_id"));
            a.addProperty("deal_status", "0");
            a.addProperty("add_time", Records.now());
            db.insert("after_sales", "after_id", a);
            o.addProperty("order_status", "4");
            return null;
        });

        s.on("User-after_sale_list", r -> {
            List<JsonObject> rows = new ArrayList<>(db.where("after_sales", "user_id", Records.str(r.user(), "user_id")));
            Collections.reverse(rows);
            JsonArray out = new JsonArray();
            for (JsonObject a : r.page(rows)) {
                out.add(afterSale(db, a));
            }
            return out;
        });

        s.on("User-after_sale_detail", r -> {
            JsonObject a = db.find("after_sales", "after_id", r.get("after_id"));
            if (a == null || !Records.str(a, "user_id").equals(Records.str(r.user(), "user_id"))) {
                throw new Fail("400", "售后申请不存在");
            }
            return afterSale(db, a);
        });

        s.on("User-put_goods_comment", r -> {
            JsonObject o = order(db, r);
            String text = r.need("comment_content", "请输入评论内容");
            step(o, "3", "5", "finish_time");
            for (JsonObject l : db.where("order_goods", "order_id", Records.str(o, "order_id"))) {
                JsonObject c = new JsonObject();
                c.addProperty("order_id", Records.str(o, "order_id"));
                c.addProperty("goods_id", Records.str(l, "goods_id"));
                c.addProperty("user_id", Records.str(o, "user_id"));
                c.addProperty("comment_content", text);
                c.addProperty("comment_type", r.get("comment_type"));
                c.addProperty("comment_img", r.get("comment_img"));
                c.addProperty("add_time", Records.now());
                db.insert("goods_comments", "comment_id", c);
            }
            return null;
        });
    }

    /** For tests only: the WeChat payment of the order went through. */
    public static void markPaid(Records db, String orderId) {
        JsonObject o = db.find("orders", "order_id", orderId);
        o.addProperty("order_status", "1");
        o.addProperty("pay_time", Records.now());
    }

    private static JsonObject goods(Records db, String id) {
        JsonObject g = db.find("goods", "goods_id", id);
        if (g == null) {
            throw new Fail("400", "商品不存在");
        }
        return g;
    }

    /** The spec combination ("goods_combos") that com_id names, if it is one of the goods'. */
    private static JsonObject combo(Records db, String goodsId, String comId) {
        JsonObject c = db.find("goods_combos", "com_id", comId);
        return c != null && Records.str(c, "goods_id").equals(goodsId) ? c : null;
    }

    private static JsonObject cartRow(Records db, Req r, String id) {
        JsonObject c = db.find("cart", "cart_id", id);
        if (c == null || !Records.str(c, "user_id").equals(Records.str(r.user(), "user_id"))) {
            throw new Fail("400", "购物车已更新，请刷新");
        }
        return c;
    }

    /** The user's order named by order_id. */
    private static JsonObject order(Records db, Req r) {
        JsonObject o = db.find("orders", "order_id", r.get("order_id"));
        if (o == null || !Records.str(o, "user_id").equals(Records.str(r.user(), "user_id"))) {
            throw new Fail("400", "订单不存在");
        }
        return o;
    }

    private static void step(JsonObject o, String from, String to, String timeField) {
        if (!from.equals(Records.str(o, "order_status"))) {
            throw new Fail("400", "订单状态已改变，请刷新");
        }
        o.addProperty("order_status", to);
        o.addProperty(timeField, Records.now());
    }

    private static JsonObject storeGroup(Records db, JsonArray stores, String storeId) {
        for (JsonElement e : stores) {
            if (storeId.equals(Records.str(e.getAsJsonObject().getAsJsonObject("store_list"), "store_id"))) {
                return e.getAsJsonObject();
            }
        }
        JsonObject store = new JsonObject();
        store.addProperty("store_id", storeId);
        store.addProperty("brand_name", Records.str(db.find("brands", "store_id", storeId), "brand_name"));
        JsonObject group = new JsonObject();
        group.add("store_list", store);
        group.add("goods_list", new JsonArray());
        stores.add(group);
        return group;
    }

    /**
     * An order from lines {goods_id, com_id, buy_num}, sent to the address. F-coin covers up to
     * fortune_ratio% of each line (100 F = 1 yuan), as far as the user has them; postage is per
     * line. An order left with no cash to pay counts as paid.
     */
    private static String createOrder(Records db, Req r, JsonObject u, List<JsonObject> lines) {
        JsonObject addr = db.find("addresses", "address_id", r.get("address_id"));
        if (addr == null || !Records.str(addr, "user_id").equals(Records.str(u, "user_id"))) {
            throw new Fail("400", "请选择地址");
        }
        BigDecimal goodsPrice = BigDecimal.ZERO;
        BigDecimal express = BigDecimal.ZERO;
        BigDecimal wanted = BigDecimal.ZERO;
        JsonObject o = new JsonObject();
        List<JsonObject> details = new ArrayList<>();
        for (JsonObject line : lines) {
            JsonObject g = goods(db, Records.str(line, "goods_id"));
            JsonObject combo = combo(db, Records.str(g, "goods_id"), Records.str(line, "com_id"));
            BigDecimal price = new BigDecimal(Records.str(combo == null ? g : combo, combo == null ? "min_price" : "cash_money"));
            BigDecimal sum = price.multiply(new BigDecimal(Records.str(line, "buy_num")));
            goodsPrice = goodsPrice.add(sum);
            express = express.add(new BigDecimal(Records.str(g, "express_price").isEmpty() ? "0" : Records.str(g, "express_price")));
            wanted = wanted.add(sum.multiply(new BigDecimal(Records.str(g, "fortune_ratio"))));
            if (!o.has("store_id")) {
                o.addProperty("store_id", Records.str(g, "store_id"));
            }
            JsonObject d = new JsonObject();
            d.addProperty("goods_id", Records.str(g, "goods_id"));
            d.addProperty("com_id", Records.str(line, "com_id"));
            d.addProperty("goods_num", Records.str(line, "buy_num"));
            d.addProperty("goods_price", price.toPlainString());
            for (String f : new String[]{"goods_title", "banner_img", "fortune_ratio"}) {
                d.addProperty(f, Records.str(g, f));
            }
            d.addProperty("goods_attr", combo == null ? "" : Records.str(combo, "attr_name"));
            details.add(d);
        }
        JsonObject w = db.find("wallets", "user_id", Records.str(u, "user_id"));
        BigDecimal coins = wanted.min(new BigDecimal(coins(w))).setScale(0, RoundingMode.HALF_UP);
        BigDecimal cash = goodsPrice.add(express).subtract(coins.movePointLeft(2)).max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
        if (w != null) {
            for (String f : new String[]{"fortune_coin", "valid_fortune_coin"}) {
                w.addProperty(f, new BigDecimal(Records.str(w, f)).subtract(coins).toPlainString());
            }
        }
        o.addProperty("user_id", Records.str(u, "user_id"));
        o.addProperty("order_num", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ApiStub.randomDigits(4));
        o.addProperty("order_status", cash.signum() == 0 ? "1" : "0");
        o.addProperty("goods_price", goodsPrice.setScale(2, RoundingMode.HALF_UP).toPlainString());
        o.addProperty("express_price", express.setScale(2, RoundingMode.HALF_UP).toPlainString());
        o.addProperty("total_price", goodsPrice.add(express).setScale(2, RoundingMode.HALF_UP).toPlainString());
        o.addProperty("fortune_coin", coins.toPlainString());
        o.addProperty("cash_money", cash.toPlainString());
        o.addProperty("receive_name", Records.str(addr, "user_name"));
        o.addProperty("receive_tle", Records.str(addr, "user_mobile"));
        o.addProperty("receive_add", Records.str(addr, "user_address"));
        o.addProperty("order_remark", r.get("order_remark"));
        o.addProperty("add_time", Records.now());
        o.addProperty("pay_time", cash.signum() == 0 ? Records.now() : "");
        String id = db.insert("orders", "order_id", o);
        for (JsonObject d : details) {
            d.addProperty("order_id", id);
            db.insert("order_goods", "detail_id", d);
        }
        r.top("order_id", id);
        return id;
    }

    private static JsonObject afterSale(Records db, JsonObject a) {
        JsonObject d = a.deepCopy();
        JsonObject o = db.find("orders", "order_id", Records.str(a, "order_id"));
        String[] types = {"", "仅退款", "退款退货", "换货"};
        String[] deals = {"待处理", "已同意", "已拒绝", "已完成"};
        d.addProperty("after_type_text", types[Integer.parseInt(Records.str(a, "after_type"))]);
        d.addProperty("deal_status_text", deals[Integer.parseInt(Records.str(a, "deal_status"))]);
        d.addProperty("brand_name", Records.str(db.find("brands", "store_id", Records.str(o, "store_id")), "brand_name"));
        d.add("goods_detail", Records.array(db.where("order_goods", "order_id", Records.str(a, "order_id"))));
        return d;
    }

    /** The wallet's usable F-coin. */
    private static String coins(JsonObject w) {
        String c = Records.str(w, "valid_fortune_coin");
        return c.isEmpty() ? "0" : c;
    }
}
