package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import apistub.ApiStub.Fail;
import apistub.ApiStub.Req;

/**
 * The owner of an online brand store: applying for one ("shop_applications", three steps), the
 * store's info ("online_shops", name and logo in "brands"), its goods (the shoppers' "goods"
 * table: on_sale "1" on sale, "0" in the warehouse; verify_status 0 pending, 1 passed, 2 failed;
 * the new/hot/recommended flags are "0" when set, as the goods-on-sale screen reads them), listing
 * applications ("sale_logs": status 0 pending, 1 passed, 2 failed), violations
 * ("goods_violations"), stock moves ("stock_logs", per combination in "goods_combos"), and the
 * store's labels ("shop_labels") and categories ("shop_categories").
 */
class OnlineOwnerCommands {

    static void register(ApiStub s) {
        Records db = s.records();

        // ---- applying for a store ----

        s.on("OnlineShop-store_type", r -> Records.array(db.table("company_types")));

        s.on("OnlineShop-trade_category", r -> Records.array(db.where("trade_categories", "parent_id", r.get("parent_id"))));

        s.on("OnlineShop-register_shop", r -> {
            String user = Records.str(r.user(), "user_id");
            JsonObject a = db.find("shop_applications", "user_id", user);
            String step = r.get("step");
            if ("1".equals(step)) {
                if (a == null) {
                    a = new JsonObject();
                    a.addProperty("user_id", user);
                    db.insert("shop_applications", "apply_id", a);
                }
            } else if (a == null || Integer.parseInt(Records.str(a, "step")) + 1 < Integer.parseInt(step)) {
                throw new Fail("400", "请先完成上一步");
            }
            for (String k : r.form.keySet()) {
                if (!k.equals("user_id") && !k.equals("token")) {
                    a.addProperty(k, r.get(k));
                }
            }
            a.addProperty("status", "0");
            a.addProperty("add_time", Records.now());
            return null;
        });

        // ---- the store ----

        s.on("OnlineShop-shop_info", r -> {
            JsonObject shop = shop(db, r);
            JsonObject brand = db.find("brands", "store_id", Records.str(shop, "store_id"));
            JsonObject w = db.find("shop_wallets", "user_id", Records.str(shop, "user_id"));
            double rmb = 0;
            double fb = 0;
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            for (JsonObject o : db.where("orders", "store_id", Records.str(shop, "store_id"))) {
                if (Records.str(o, "pay_time").startsWith(today)) {
                    rmb += Double.parseDouble(Records.str(o, "cash_money"));
                    fb += Double.parseDouble(Records.str(o, "fortune_coin"));
                }
            }
            JsonObject d = new JsonObject();
            d.add("brand_logo", brand.get("brand_logo"));
            d.add("brand_name", brand.get("brand_name"));
            d.add("visit_num", shop.get("visit_num"));
            d.addProperty("today_rmb", String.format("%.2f", rmb));
            d.addProperty("today_fb", String.valueOf((long) fb));
            d.addProperty("rmb_num", Records.str(w, "rmb_num"));
            d.addProperty("fb_num", Records.str(w, "fb_num"));
            d.addProperty("receipt_num", Records.str(w, "rmb_num"));
            d.addProperty("fortune_num", Records.str(w, "fb_num"));
            return d;
        });

        s.on("OnlineShop-shop_base", r -> {
            JsonObject shop = shop(db, r);
            JsonObject d = shop.deepCopy();
            JsonObject brand = db.find("brands", "store_id", Records.str(shop, "store_id"));
            d.add("brand_name", brand.get("brand_name"));
            d.add("brand_logo", brand.get("brand_logo"));
            return d;
        });

        s.on("OnlineShop-update_shop_base", r -> {
            JsonObject shop = shop(db, r);
            JsonObject brand = db.find("brands", "store_id", Records.str(shop, "store_id"));
            brand.addProperty("brand_name", r.need("brand_name", "请输入品牌名称"));
            brand.addProperty("brand_logo", r.get("brand_logo"));
            for (String k : new String[]{"brand_desc", "link_man", "link_tel", "code_province", "mall_province",
                    "code_city", "mall_city", "code_district", "mall_district", "mall_address"}) {
                shop.addProperty(k, r.get(k));
            }
            return null;
        });

        // ---- goods ----

        s.on("OnlineShop-push_goods", r -> {
            JsonObject shop = shop(db, r);
            String store = Records.str(shop, "store_id");
            if (db.find("shop_categories", "category_id", r.get("goods_category")) == null
                    || db.find("shop_labels", "label_id", r.get("goods_label")) == null) {
                throw new Fail("400", "请选择商品分类和标签");
            }
            JsonObject g = new JsonObject();
            g.addProperty("store_id", store);
            for (String k : new String[]{"goods_title", "goods_category", "goods_label", "banner_img", "free_express",
                    "express_price", "goods_detail", "min_price", "max_price", "total_stock", "goods_rank", "is_attr", "fortune_ratio"}) {
                g.addProperty(k, r.get(k));
            }
            g.add("turn_img", list(r.get("turn_img")));
            g.add("detail_img", list(r.get("detail_img")));
            g.addProperty("product_num", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
            g.addProperty("sales_volume", "0");
            g.addProperty("collect_num", "0");
            g.addProperty("on_sale", "0");
            g.addProperty("verify_status", 0);
            for (String f : new String[]{"is_new", "is_hot", "is_rec"}) {
                g.addProperty(f, "1");
            }
            g.addProperty("created_time", Records.now());
            String id = db.insert("goods", "goods_id", g);
            if ("1".equals(r.get("is_attr"))) {
                int stock = 0;
                for (com.google.gson.JsonElement e : new JsonParser().parse(r.get("attr_list")).getAsJsonArray()) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    c.addProperty("goods_id", id);
                    c.add("attr_name", c.remove("arr_name"));
                    stock += c.get("goods_stock").getAsInt();
                    db.insert("goods_combos", "com_id", c);
                }
                g.addProperty("total_stock", String.valueOf(stock));
                for (com.google.gson.JsonElement e : new JsonParser().parse(r.get("spec")).getAsJsonArray()) {
                    JsonObject spec = new JsonObject();
                    spec.addProperty("goods_id", id);
                    spec.add("format_name", e.getAsJsonObject().get("type"));
                    JsonArray attrs = new JsonArray();
                    for (String v : e.getAsJsonObject().get("chilchren").getAsString().split(",")) {
                        JsonObject attr = new JsonObject();
                        attr.addProperty("attr_id", db.table("goods_specs").size() + 1 + "-" + (attrs.size() + 1));
                        attr.addProperty("attr_name", v);
                        attrs.add(attr);
                    }
                    spec.add("attr_list", attrs);
                    db.table("goods_specs").add(spec);
                }
            }
            JsonObject log = new JsonObject();
            log.addProperty("store_id", store);
            log.addProperty("goods_id", id);
            log.add("goods_title", g.get("goods_title"));
            log.add("banner_img", g.get("banner_img"));
            log.addProperty("apply_type", "1");
            log.addProperty("apply_type_text", "新品上架");
            log.addProperty("status", "0");
            log.addProperty("oper_text", "审核中");
            log.addProperty("admin_remarks", "");
            log.addProperty("add_time", Records.now());
            log.addProperty("check_time", "");
            db.insert("sale_logs", "sale_id", log);
            return null;
        });

        s.on("OnlineShop-sale_goods", r -> goodsList(db, r, "1"));
        s.on("OnlineShop-storage_goods", r -> goodsList(db, r, "0"));

        s.on("OnlineShop-storage_against_goods", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : Records.newestFirst(db.where("goods", "store_id", Records.str(shop(db, r), "store_id")))) {
                if (db.find("goods_violations", "goods_id", Records.str(g, "goods_id")) != null) {
                    rows.add(goodsRow(g));
                }
            }
            return Records.array(r.page(rows));
        });

        s.on("OnlineShop-against_goods_detail", r -> Records.array(db.where("goods_violations", "goods_id", own(db, r).get("goods_id").getAsString())));

        s.on("OnlineShop-upper_goods", r -> flag(db, r, "on_sale", "1"));
        s.on("OnlineShop-lower_goods", r -> flag(db, r, "on_sale", "0"));
        s.on("OnlineShop-new_goods", r -> flag(db, r, "is_new", "0"));
        s.on("OnlineShop-cancel_new_goods", r -> flag(db, r, "is_new", "1"));
        s.on("OnlineShop-hot_goods", r -> flag(db, r, "is_hot", "0"));
        s.on("OnlineShop-cancel_hot_goods", r -> flag(db, r, "is_hot", "1"));
        s.on("OnlineShop-rec_goods", r -> flag(db, r, "is_rec", "0"));
        s.on("OnlineShop-cancel_rec_goods", r -> flag(db, r, "is_rec", "1"));
        s.on("OnlineShop-del_goods", r -> {
            db.table("goods").remove(own(db, r));
            return null;
        });

        // ---- stock ----

        s.on("OnlineShop-format_attr", r -> Records.array(db.where("goods_combos", "goods_id", own(db, r).get("goods_id").getAsString())));
        s.on("OnlineShop-push_stock", r -> stock(db, r, 1, "purchase_type"));
        s.on("OnlineShop-out_stock", r -> stock(db, r, -1, "level_type"));

        // ---- listing applications ----

        s.on("OnlineShop-wait_sale_log", r -> saleLogs(db, r, "0"));
        s.on("OnlineShop-sale_log", r -> saleLogs(db, r, "1"));
        s.on("OnlineShop-not_sale_log", r -> saleLogs(db, r, "2"));
        s.on("OnlineShop-sale_log_detail", r -> {
            JsonObject log = db.find("sale_logs", "sale_id", r.get("sale_id"));
            if (log == null || !Records.str(log, "store_id").equals(Records.str(shop(db, r), "store_id"))) {
                throw new Fail("400", "记录不存在");
            }
            return log;
        });

        // ---- labels and categories ----

        names(s, db, "label", "shop_labels", "标签");
        names(s, db, "category", "shop_categories", "分类");
        s.on("OnlineShop-label_list", r -> Records.array(db.where("shop_labels", "store_id", Records.str(shop(db, r), "store_id"))));
        s.on("OnlineShop-goods_category", r -> Records.array(db.where("shop_categories", "store_id", Records.str(shop(db, r), "store_id"))));
    }

    /** add_/update_/del_ of the store's labels or categories, named uniquely within the store. */
    private static void names(ApiStub s, Records db, String kind, String table, String what) {
        s.on("OnlineShop-add_" + kind, r -> {
            JsonObject row = new JsonObject();
            row.addProperty("store_id", Records.str(shop(db, r), "store_id"));
            row.addProperty(kind + "_name", unique(db, r, kind, table, what));
            db.insert(table, kind + "_id", row);
            return null;
        });
        s.on("OnlineShop-update_" + kind, r -> {
            JsonObject row = named(db, r, kind, table, what);
            row.addProperty(kind + "_name", unique(db, r, kind, table, what));
            return null;
        });
        s.on("OnlineShop-del_" + kind, r -> {
            db.table(table).remove(named(db, r, kind, table, what));
            return null;
        });
    }

    private static JsonObject named(Records db, Req r, String kind, String table, String what) {
        JsonObject row = db.find(table, kind + "_id", r.get(kind + "_id"));
        if (row == null || !Records.str(row, "store_id").equals(Records.str(shop(db, r), "store_id"))) {
            throw new Fail("400", what + "不存在");
        }
        return row;
    }

    private static String unique(Records db, Req r, String kind, String table, String what) {
        String name = r.need(kind + "_name", "请填写" + what + "名称").trim();
        for (JsonObject row : db.where(table, "store_id", Records.str(shop(db, r), "store_id"))) {
            if (name.equals(Records.str(row, kind + "_name"))) {
                throw new Fail("400", what + "已存在");
            }
        }
        return name;
    }

    /** The caller's online store, or a failure. */
    private static JsonObject shop(Records db, Req r) {
        JsonObject shop = db.find("online_shops", "user_id", Records.str(r.user(), "user_id"));
        if (shop == null) {
            throw new Fail("400", "您还没有品牌店铺");
        }
        return shop;
    }

    /** The goods named by goods_id, of the caller's store. */
    private static JsonObject own(Records db, Req r) {
        JsonObject g = db.find("goods", "goods_id", r.get("goods_id"));
        if (g == null || !Records.str(g, "store_id").equals(Records.str(shop(db, r), "store_id"))) {
            throw new Fail("400", "商品不存在");
        }
        return g;
    }

    private static com.google.gson.JsonElement flag(Records db, Req r, String field, String value) {
        own(db, r).addProperty(field, value);
        return null;
    }

    /** The store's goods on sale ("1") or in the warehouse ("0"), newest first, by keywords. */
    private static JsonArray goodsList(Records db, Req r, String onSale) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : Records.newestFirst(db.where("goods", "store_id", Records.str(shop(db, r), "store_id")))) {
            if (onSale.equals(Records.str(g, "on_sale")) && Records.str(g, "goods_title").contains(r.get("keywords"))) {
                rows.add(goodsRow(g));
            }
        }
        return Records.array(r.page(rows));
    }

    /** A goods row as the owner's lists read it; fields the shoppers' seed rows lack are filled. */
    private static JsonObject goodsRow(JsonObject g) {
        JsonObject row = new JsonObject();
        for (String f : new String[]{"goods_id", "goods_title", "goods_rank", "min_price", "max_price", "product_num",
                "fortune_ratio", "on_sale", "created_time"}) {
            row.addProperty(f, Records.str(g, f));
        }
        row.addProperty("total_stock", Records.str(g, "total_stock").isEmpty() ? "0" : Records.str(g, "total_stock"));
        for (String f : new String[]{"is_new", "is_hot", "is_rec"}) {
            row.addProperty(f, Records.str(g, f).isEmpty() ? "1" : Records.str(g, f));
        }
        row.addProperty("verify_status", Records.str(g, "verify_status").isEmpty() ? 1 : g.get("verify_status").getAsInt());
        return row;
    }

    /** A stock move of goods_num (sign +1 in, -1 out) with its reason field. */
    private static com.google.gson.JsonElement stock(Records db, Req r, int sign, String reason) {
        JsonObject g = own(db, r);
        int num = r.getInt("goods_num", 0);
        if (num <= 0) {
            throw new Fail("400", "请输入正确的数量");
        }
        JsonObject combo = null;
        if (!"0".equals(r.get("com_id"))) {
            combo = db.find("goods_combos", "com_id", r.get("com_id"));
            if (combo == null || !Records.str(combo, "goods_id").equals(Records.str(g, "goods_id"))) {
                throw new Fail("400", "商品属性不存在");
            }
        }
        int total = goodsRow(g).get("total_stock").getAsInt() + sign * num;
        int part = combo == null ? 0 : combo.get("goods_stock").getAsInt() + sign * num;
        g.addProperty("total_stock", String.valueOf(total));
        if (combo != null) {
            combo.addProperty("goods_stock", String.valueOf(part));
        }
        JsonObject log = new JsonObject();
        for (String k : new String[]{"goods_id", "com_id", "goods_num", reason}) {
            log.addProperty(k, r.get(k));
        }
        log.addProperty("in_out", sign > 0 ? "1" : "2");
        log.addProperty("add_time", Records.now());
        db.insert("stock_logs", "log_id", log);
        return null;
    }

    private static JsonArray saleLogs(Records db, Req r, String status) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : Records.newestFirst(db.where("sale_logs", "store_id", Records.str(shop(db, r), "store_id")))) {
            if (status.equals(Records.str(l, "status"))) {
                rows.add(l);
            }
        }
        return Records.array(r.page(rows));
    }

    /** "a,b" as ["a","b"]. */
    private static JsonArray list(String joined) {
        JsonArray a = new JsonArray();
        for (String v : joined.split(",")) {
            if (!v.isEmpty()) {
                a.add(v);
            }
        }
        return a;
    }
}
