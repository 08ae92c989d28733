package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import apistub.ApiStub.Fail;
import apistub.ApiStub.Req;

/**
 * A shopper at an online brand store: the store's info ("brands" with "online_shops"), its
 * category menu ("shop_categories"), its goods on sale ("goods", on_sale "1") by category and by
 * keyword, the price of a spec combination ("goods_specs", "goods_combos"), and following the
 * brand or collecting goods ("collections", listed and cancelled by UserCentreCommands). The goods
 * detail (OrderCommands) gets the user's collection_status from here.
 */
class OnlineShopCommands {

    static void register(ApiStub s) {
        Records db = s.records();

        s.on("Shop-online_shop_nav", r -> Records.array(db.where("shop_categories", "store_id", r.get("store_id"))));

        s.on("Shop-online_shop_goods", r -> {
            String category = r.get("category_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : onSale(db, r.get("store_id"))) {
                if (category.isEmpty() || category.equals(Records.str(g, "goods_category"))) {
                    rows.add(g);
                }
            }
            return Records.array(r.page(rows));
        });

        // Web.onlineShopGoodsByKeyword posts the keyword under "keysword".
        s.on("Shop-online_shop_goods_search", r -> {
            String keyword = r.get("keysword").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : onSale(db, r.get("store_id"))) {
                if (Records.str(g, "goods_title").contains(keyword)) {
                    rows.add(g);
                }
            }
            return Records.array(r.page(rows));
        });

        s.on("Shop-get_online_base_shop", r -> {
            String store = r.get("store_id");
            JsonObject brand = db.find("brands", "store_id", store);
            if (brand == null) {
                throw new Fail("400", "店铺不存在");
            }
            JsonObject d = brand.deepCopy();
            JsonObject shop = db.find("online_shops", "store_id", store);
            if (shop != null) {
                for (Map.Entry<String, JsonElement> e : shop.entrySet()) {
                    if (!e.getKey().equals("user_id")) {
                        d.add(e.getKey(), e.getValue());
                    }
                }
            }
            d.addProperty("collect_num", String.valueOf(collectors(db, "brand", "store_id", store).size()));
            d.addProperty("brand_status", collectors(db, "brand", "store_id", store).contains(r.userIdIfAny()));
            return d;
        });

        s.on("User-collect_brand", r -> {
            if (db.find("brands", "store_id", r.get("store_id")) == null) {
                throw new Fail("400", "店铺不存在");
            }
            return collect(db, r, "brand", "store_id");
        });

        s.on("User-collect_goods", r -> {
            if (db.find("goods", "goods_id", r.get("goods_id")) == null) {
                throw new Fail("400", "商品不存在");
            }
            return collect(db, r, "goods", "goods_id");
        });

        // attr_id: the chosen attribute of each spec group, in spec order; the combination's
        // attr_name joins their names the same way.
        s.on("Shop-get_attr_info", r -> {
            String goodsId = null;
            List<String> names = new ArrayList<>();
            for (String id : r.need("attr_id", "请选择规格").split(",")) {
                String name = null;
                for (JsonObject spec : db.table("goods_specs")) {
                    for (JsonElement a : spec.getAsJsonArray("attr_list")) {
                        if (id.equals(Records.str(a.getAsJsonObject(), "attr_id"))) {
                            name = Records.str(a.getAsJsonObject(), "attr_name");
                            goodsId = Records.str(spec, "goods_id");
                        }
                    }
                }
                if (name == null) {
                    throw new Fail("400", "规格不存在");
                }
                names.add(name);
            }
            for (JsonObject c : db.where("goods_combos", "goods_id", goodsId)) {
                if (String.join(",", names).equals(Records.str(c, "attr_name"))) {
                    return c;
                }
            }
            throw new Fail("400", "该规格暂无货");
        });

        s.extend("Shop-goods_detail", detail -> r -> {
            JsonObject d = detail.handle(r).getAsJsonObject();
            d.addProperty("collection_status", collectors(db, "goods", "goods_id", r.get("goods_id")).contains(r.userIdIfAny()));
            return d;
        });
    }

    private static List<JsonObject> onSale(Records db, String store) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : db.where("goods", "store_id", store)) {
            if ("1".equals(Records.str(g, "on_sale"))) {
                rows.add(g);
            }
        }
        return rows;
    }

    /** The ids of the users who collected the item (type brand by store_id, goods by goods_id). */
    private static List<String> collectors(Records db, String type, String field, String id) {
        List<String> users = new ArrayList<>();
        for (JsonObject c : db.where("collections", field, id)) {
            if (type.equals(Records.str(c, "type"))) {
                users.add(Records.str(c, "user_id"));
            }
        }
        return users;
    }

    private static JsonObject collect(Records db, Req r, String type, String field) {
        String user = Records.str(r.user(), "user_id");
        if (collectors(db, type, field, r.get(field)).contains(user)) {
            throw new Fail("400", "已收藏");
        }
        JsonObject c = new JsonObject();
        c.addProperty("user_id", user);
        c.addProperty("type", type);
        c.addProperty(field, r.get(field));
        db.insert("collections", "collect_id", c);
        return null;
    }
}
