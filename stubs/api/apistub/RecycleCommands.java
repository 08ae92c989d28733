package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import apistub.ApiStub.Fail;

/**
 * Recycling commands: site and personal totals, drop-off logs, violations, recycle-code
 * applications, kiosks, door-to-door categories and pickup orders (the ads are LifeCommands').
 */
class RecycleCommands {

    /** Func-kiosk lists the kiosks within this distance of the given point. */
    private static final long NEARBY_METERS = 5000;

    static void register(ApiStub s) {
        Records db = s.records();

        s.on("Shop-total_user", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("total_user", String.valueOf(db.table("users").size()));
            d.addProperty("total_rubbish", sum(db.table("rubbish_logs"), "rubbish_weight"));
            return d;
        });

        s.on("User-sum_rubbish", r -> {
            List<JsonObject> logs = db.where("rubbish_logs", "user_id", Records.str(r.user(), "user_id"));
            JsonObject d = new JsonObject();
            d.addProperty("total", String.valueOf(logs.size()));
            d.addProperty("coin", sum(logs, "fortune_coin"));
            d.addProperty("weight", sum(logs, "rubbish_weight"));
            return d;
        });

        s.on("User-rubbish_log", r -> {
            List<JsonObject> logs = db.where("rubbish_logs", "user_id", Records.str(r.user(), "user_id"));
            Collections.reverse(logs);
            return Records.array(r.page(logs));
        });

        s.on("Article-black_home", r -> Records.array(db.table("black_house")));

        s.on("SecurityKey-addFeedCode", r -> {
            JsonObject a = new JsonObject();
            a.addProperty("user_id", Records.str(r.user(), "user_id"));
            a.addProperty("user_name", r.need("user_name", "请输入姓名"));
            a.addProperty("address", r.need("address", "请输入地址"));
            a.addProperty("phone", r.need("phone", "请输入联系方式"));
            db.insert("feed_code_applies", "apply_id", a);
            return null;
        });

        s.on("Func-kiosk", r -> {
            double lng = Double.parseDouble(r.need("longitude", "缺少经度"));
            double lat = Double.parseDouble(r.need("latitude", "缺少纬度"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject k : db.table("kiosks")) {
                JsonObject c = k.deepCopy();
                long m = Math.round(meters(lat, lng,
                        Double.parseDouble(Records.str(k, "latitude")), Double.parseDouble(Records.str(k, "longitude"))));
                c.addProperty("distance", String.valueOf(m));
                if (m <= NEARBY_METERS) {
                    out.add(c);
                }
            }
            out.sort(Comparator.comparingLong(c -> Long.parseLong(Records.str(c, "distance"))));
            return Records.array(r.page(out));
        });

        s.on("Func-goods_info", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject top : db.where("recycle_categories", "parent_id", "0")) {
                JsonObject c = top.deepCopy();
                c.add("child", Records.array(db.where("recycle_categories", "parent_id", Records.str(top, "category_id"))));
                a.add(c);
            }
            return a;
        });

        s.on("Recycle-recycling", r -> {
            JsonObject u = r.user();
            String uid = Records.str(u, "user_id");
            JsonObject addr = db.find("addresses", "address_id", r.get("address_id"));
            if (addr == null || !uid.equals(Records.str(addr, "user_id"))) {
                throw new Fail("400", "请选择地址");
            }
            String goods = r.need("recycle_goods", "请选择回收种类");
            for (String id : goods.split(",")) {
                if (db.find("recycle_categories", "category_id", id) == null) {
                    throw new Fail("400", "回收种类不存在");
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("user_id", uid);
            o.addProperty("order_num", "R" + ApiStub.randomDigits(12));
            o.addProperty("order_status", "1");
            o.addProperty("recycle_goods", goods);
            o.addProperty("app_date", r.need("app_date", "请选择上门时间"));
            o.addProperty("app_time", r.get("app_time"));
            o.addProperty("order_weight", r.need("order_weight", "请填写重量"));
            o.addProperty("order_remark", r.get("order_remark"));
            o.addProperty("address_id", Records.str(addr, "address_id"));
            o.addProperty("user_name", Records.str(addr, "user_name"));
            o.addProperty("user_mobile", Records.str(addr, "user_mobile"));
            o.addProperty("user_address", Records.str(addr, "user_province") + Records.str(addr, "user_city")
                    + Records.str(addr, "user_district") + Records.str(addr, "user_address"));
            o.addProperty("recycler_id", "");
            o.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            o.addProperty("finish_time", "0");
            r.top("order_id", db.insert("recycle_orders", "order_id", o));
            return null;
        });

        s.on("Recycle-recycle_list", r -> {
            List<JsonObject> orders = db.where("recycle_orders", "user_id", Records.str(r.user(), "user_id"));
            Collections.reverse(orders);
            return Records.array(r.page(orders));
        });

        s.on("Recycle-recycle_cancel", r -> {
            JsonObject o = order(db, r);
            if (!"1".equals(Records.str(o, "order_status"))) {
                throw new Fail("400", "该订单不能取消");
            }
            o.addProperty("order_status", "4");
            o.addProperty("finish_time", String.valueOf(System.currentTimeMillis() / 1000));
            return null;
        });

        s.on("Recycle-recycle_info", r -> {
            JsonObject o = order(db, r).deepCopy();
            JsonObject c = db.find("recyclers", "recycler_id", Records.str(o, "recycler_id"));
            o.add("recycle_info", c == null ? new JsonObject() : c);
            JsonArray goods = new JsonArray();
            for (String id : Records.str(o, "recycle_goods").split(",")) {
                JsonObject g = db.find("recycle_categories", "category_id", id);
                if (g != null) {
                    goods.add(g);
                }
            }
            o.add("goods_info", goods);
            return o;
        });
    }

    /** The caller's own pickup order named by order_id. */
    private static JsonObject order(Records db, ApiStub.Req r) {
        JsonObject u = r.user();
        JsonObject o = db.find("recycle_orders", "order_id", r.get("order_id"));
        if (o == null || !Records.str(u, "user_id").equals(Records.str(o, "user_id"))) {
            throw new Fail("400", "订单不存在");
        }
        return o;
    }

    private static String sum(List<JsonObject> rows, String field) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject row : rows) {
            try {
                total = total.add(new BigDecimal(Records.str(row, field)));
            } catch (NumberFormatException ignored) {
                // empty values count as nothing
            }
        }
        return total.stripTrailingZeros().toPlainString();
    }

    /** Great-circle distance in metres. */
    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }
}
