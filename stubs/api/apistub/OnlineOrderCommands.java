package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apistub.ApiStub.Fail;
import apistub.ApiStub.Req;

/**
 * The online store owner's side of the shoppers' orders (OrderCommands' tables: "orders" of the
 * owner's store, "order_goods", "after_sales", "express_traces", "goods_comments"): orders by
 * status, shipping, after-sale requests and their handling, and replies to comments. The owner's
 * after-sale screens number the progress 1 applied, 2 agreed, 3 goods received (exchange), 4 done
 * (5 for a refund only); the table keeps the shopper's deal_status (0 pending, 1 agreed,
 * 2 refused, 3 done). The order detail, confirm receipt and tracking commands are the shopper's,
 * extended here for the store's owner.
 */
class OnlineOrderCommands {

    private static final String[] ORDER_STATUS = {"未付款", "待发货", "待收货", "待评价", "售后", "已完成", "取消订单"};
    private static final String[] AFTER_TYPE = {"", "仅退款", "退款退货", "换货"};
    private static final String[] DEAL_STATUS = {"待处理", "已同意", "已拒绝", "已完成"};

    static void register(ApiStub s) {
        Records db = s.records();

        s.on("OnlineShop-order_list", r -> {
            String status = r.get("order_status");
            String key = r.get("order_num");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : storeOrders(db, r)) {
                if (status.equals(Records.str(o, "order_status")) && Records.str(o, "order_num").contains(key)) {
                    rows.add(0, o);
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject o : r.page(rows)) {
                JsonObject row = o.deepCopy();
                int n = 0;
                for (JsonObject l : db.where("order_goods", "order_id", Records.str(o, "order_id"))) {
                    n += Integer.parseInt(Records.str(l, "goods_num"));
                }
                row.addProperty("order_goods", String.valueOf(n));
                row.addProperty("order_status_text", ORDER_STATUS[Integer.parseInt(Records.str(o, "order_status"))]);
                out.add(row);
            }
            return out;
        });

        s.extend("OnlineShop-order_detail", buyerDetail -> r -> {
            JsonObject o = storeOrder(db, r);
            if (o == null) {
                return buyerDetail.handle(r);
            }
            JsonObject d = o.deepCopy();
            d.add("detail_info", Records.array(db.where("order_goods", "order_id", Records.str(o, "order_id"))));
            return d;
        });

        s.on("OnlineShop-send_goods", r -> {
            JsonObject o = storeOrder(db, r);
            if (o == null) {
                throw new Fail("400", "订单不存在");
            }
            JsonObject company = db.find("express_companies", "express_id", r.get("express_id"));
            if (company == null) {
                throw new Fail("400", "请选择快递公司");
            }
            String code = r.need("express_code", "请输入快递单号");
            JsonObject exchange = openAfterSale(db, o, "3");
            if ("1".equals(Records.str(o, "order_status"))) {
                o.addProperty("order_status", "2");
            } else if (exchange != null && !Records.str(exchange, "sure_time").isEmpty()) {
                exchange.addProperty("store_express_id", Records.str(company, "express_id"));
                exchange.addProperty("store_express_code", code);
                exchange.addProperty("deal_status", "3");
                exchange.addProperty("finish_time", Records.now());
            } else {
                throw new Fail("400", "订单状态已改变，请刷新");
            }
            o.addProperty("express_id", Records.str(company, "express_id"));
            o.addProperty("express_name", Records.str(company, "express_name"));
            o.addProperty("express_code", code);
            o.addProperty("express_time", Records.now());
            JsonObject trace = new JsonObject();
            trace.addProperty("express_code", code);
            trace.addProperty("time", Records.now());
            trace.addProperty("context", "商家已发货，" + Records.str(company, "express_name") + "已揽收");
            db.table("express_traces").add(trace);
            return null;
        });

        s.extend("User-sure_order", buyerSure -> r -> {
            JsonObject o = storeOrder(db, r);
            JsonObject exchange = o == null ? null : openAfterSale(db, o, "3");
            if (exchange == null) {
                return buyerSure.handle(r);
            }
            if (!Records.str(exchange, "sure_time").isEmpty()) {
                throw new Fail("400", "已确认收货");
            }
            exchange.addProperty("deal_status", "1");
            exchange.addProperty("sure_time", Records.now());
            return null;
        });

        s.extend("User-check_express", buyerExpress -> r -> {
            JsonObject o = storeOrder(db, r);
            if (o == null) {
                return buyerExpress.handle(r);
            }
            if (Records.str(o, "express_code").isEmpty()) {
                throw new Fail("400", "暂无物流信息");
            }
            JsonObject d = new JsonObject();
            d.addProperty("nu", Records.str(o, "express_code"));
            d.add("data", Records.array(db.where("express_traces", "express_code", Records.str(o, "express_code"))));
            return d;
        });

        s.on("OnlineShop-undo_order_num", r -> new JsonPrimitive(afterSales(db, r, false).size()));
        s.on("OnlineShop-undo_order", r -> afterSaleRows(db, afterSales(db, r, false)));
        s.on("OnlineShop-do_order", r -> afterSaleRows(db, afterSales(db, r, true)));

        s.on("OnlineShop-back_money", r -> {
            JsonObject a = db.find("after_sales", "after_id", r.get("after_id"));
            if (a == null || !afterSales(db, r, false).contains(a)) {
                throw new Fail("400", "售后申请不存在或已处理");
            }
            if ("3".equals(Records.str(a, "after_type"))) {
                throw new Fail("400", "换货申请无需退款");
            }
            a.addProperty("deal_status", "3");
            a.addProperty("finish_time", Records.now());
            return null;
        });

        s.on("OnlineShop-order_undo_comment", r -> {
            boolean replied = "1".equals(r.get("reply_status"));
            String key = r.get("keywords");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : db.table("goods_comments")) {
                JsonObject g = db.find("goods", "goods_id", Records.str(c, "goods_id"));
                String num = Records.str(db.find("orders", "order_id", Records.str(c, "order_id")), "order_num");
                if (ownStore(db, r, Records.str(g, "store_id")) && replied != Records.str(c, "store_reply").isEmpty()
                        && (num.contains(key) || Records.str(c, "comment_content").contains(key))) {
                    JsonObject row = c.deepCopy();
                    JsonObject u = db.find("users", "user_id", Records.str(c, "user_id"));
                    for (String f : new String[]{"store_id", "goods_title", "banner_img", "min_price", "fortune_ratio"}) {
                        row.addProperty(f, Records.str(g, f));
                    }
                    row.addProperty("nickname", Records.str(u, "nickname"));
                    row.addProperty("avatar", Records.str(u, "avatar"));
                    rows.add(0, row);
                }
            }
            return Records.array(r.page(rows));
        });

        s.on("OnlineShop-store_reply", r -> {
            JsonObject c = db.find("goods_comments", "comment_id", r.get("comment_id"));
            if (c == null || !ownStore(db, r, Records.str(db.find("goods", "goods_id", Records.str(c, "goods_id")), "store_id"))) {
                throw new Fail("400", "评论不存在");
            }
            if (!Records.str(c, "store_reply").isEmpty()) {
                throw new Fail("400", "已回复过该评论");
            }
            c.addProperty("store_reply", r.need("store_reply", "请输入回复内容"));
            c.addProperty("reply_time", Records.now());
            return null;
        });
    }

    /** The caller's store id ("" when the caller has none). */
    private static String storeId(Records db, Req r) {
        return Records.str(db.find("online_shops", "user_id", Records.str(r.user(), "user_id")), "store_id");
    }

    private static boolean ownStore(Records db, Req r, String storeId) {
        String own = storeId(db, r);
        return !own.isEmpty() && own.equals(storeId);
    }

    private static List<JsonObject> storeOrders(Records db, Req r) {
        String own = storeId(db, r);
        if (own.isEmpty()) {
            throw new Fail("400", "您还没有品牌店铺");
        }
        return db.where("orders", "store_id", own);
    }

    /** The order named by order_id when it is of the caller's store, else null. */
    private static JsonObject storeOrder(Records db, Req r) {
        JsonObject o = db.find("orders", "order_id", r.get("order_id"));
        return o != null && ownStore(db, r, Records.str(o, "store_id")) ? o : null;
    }

    /** The order's after-sale request of the type that is pending or agreed, or null. */
    private static JsonObject openAfterSale(Records db, JsonObject o, String type) {
        for (JsonObject a : db.where("after_sales", "order_id", Records.str(o, "order_id"))) {
            String deal = Records.str(a, "deal_status");
            if (type.equals(Records.str(a, "after_type")) && ("0".equals(deal) || "1".equals(deal))) {
                return a;
            }
        }
        return null;
    }

    /** The after-sale requests on the caller's store's orders, handled or not, newest first. */
    private static List<JsonObject> afterSales(Records db, Req r, boolean handled) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : storeOrders(db, r)) {
            for (JsonObject a : db.where("after_sales", "order_id", Records.str(o, "order_id"))) {
                String deal = Records.str(a, "deal_status");
                if (handled == ("2".equals(deal) || "3".equals(deal))) {
                    out.add(a);
                }
            }
        }
        Collections.sort(out, (a, b) -> Records.str(b, "add_time").compareTo(Records.str(a, "add_time")));
        return out;
    }

    /** Rows in the shape of the owner's after-sale bean (ids, progress and times are numbers). */
    private static JsonArray afterSaleRows(Records db, List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject a : rows) {
            JsonObject o = db.find("orders", "order_id", Records.str(a, "order_id"));
            int type = Integer.parseInt(Records.str(a, "after_type"));
            int deal = Integer.parseInt(Records.str(a, "deal_status"));
            JsonObject d = new JsonObject();
            for (String f : new String[]{"after_id", "order_id", "after_type", "goods_status", "reason_id", "express_id", "store_express_id"}) {
                d.addProperty(f, number(a, f));
            }
            for (String f : new String[]{"refund_desc", "express_code", "store_express_code", "add_time"}) {
                d.addProperty(f, Records.str(a, f));
            }
            for (String f : new String[]{"order_num", "receive_name", "receive_tle", "receive_add", "cash_money", "fortune_coin"}) {
                d.addProperty(f, Records.str(o, f));
            }
            d.addProperty("after_num", Records.str(o, "order_num") + "-" + Records.str(a, "after_id"));
            d.addProperty("deal_status", deal == 0 ? 1 : deal == 1 ? (Records.str(a, "sure_time").isEmpty() ? 2 : 3) : deal == 3 ? (type == 1 ? 5 : 4) : 0);
            d.addProperty("deal_status_text", DEAL_STATUS[deal]);
            d.addProperty("after_type_text", AFTER_TYPE[type]);
            d.addProperty("send_time", seconds(Records.str(a, "add_time")));
            d.addProperty("sure_time", seconds(Records.str(a, "sure_time")));
            d.addProperty("finish_time", seconds(Records.str(a, "finish_time")));
            d.addProperty("reason_name", Records.str(db.find("refund_reasons", "reason_id", Records.str(a, "reason_id")), "reason_name"));
            d.addProperty("brand_name", Records.str(db.find("brands", "store_id", Records.str(o, "store_id")), "brand_name"));
            JsonArray images = new JsonArray();
            for (String img : Records.str(a, "refund_img").split(",")) {
                if (!img.isEmpty()) {
                    images.add(img);
                }
            }
            d.add("refund_img", images);
            JsonArray goods = new JsonArray();
            for (JsonObject l : db.where("order_goods", "order_id", Records.str(o, "order_id"))) {
                JsonObject g = new JsonObject();
                for (String f : new String[]{"detail_id", "order_id", "goods_id", "goods_num", "com_id"}) {
                    g.addProperty(f, number(l, f));
                }
                for (String f : new String[]{"goods_title", "goods_attr", "fortune_ratio", "goods_price", "banner_img"}) {
                    g.addProperty(f, Records.str(l, f));
                }
                g.addProperty("format_name", Records.str(l, "format_name"));
                goods.add(g);
            }
            d.add("goods_list", goods);
            out.add(d);
        }
        return out;
    }

    private static int number(JsonObject row, String field) {
        try {
            return Integer.parseInt(Records.str(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A "yyyy-MM-dd HH:mm:ss" time as Unix seconds (0 when unset). */
    private static long seconds(String time) {
        try {
            return time.isEmpty() ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }
}
