package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import apistub.ApiStub.Fail;
import apistub.ApiStub.Req;

/**
 * Life tab commands: banners, trade categories, nearby and brand shops with their daily posts
 * (follow, like, share count), anti-fake codes (scan, scan history, reports) and parcel tracking.
 */
class LifeCommands {

    static void register(ApiStub s) {
        Records db = s.records();

        s.on("Func-ad", r -> Records.array(db.where("ads", "ad_type", r.get("ad_type"))));

        s.on("Shop-getTradeList", r -> Records.array(db.table("trades")));

        s.on("Shop-nearby_store", r -> {
            String user = userId(r);
            String keywords = r.get("keywords");
            String trade = r.get("category_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject st : db.table("offline_stores")) {
                if (!Records.str(st, "store_name").contains(keywords)
                        || !trade.isEmpty() && !trade.equals(Records.str(st, "trade_id"))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String f : new String[]{"store_id", "store_name", "longitude", "latitude", "is_coin", "wait"}) {
                    row.add(f, st.get(f));
                }
                row.addProperty("follow_status", followed(db, user, Records.str(st, "store_id")));
                JsonArray labels = new JsonArray();
                for (JsonElement l : st.getAsJsonArray("labels")) {
                    JsonObject label = new JsonObject();
                    label.add("label_name", l);
                    labels.add(label);
                }
                row.add("label_list", labels);
                JsonObject info = new JsonObject();
                info.add("store_name", st.get("store_name"));
                info.add("store_logo", st.get("store_logo"));
                row.add("store_info", info);
                List<JsonObject> posts = db.where("dailies", "store_id", Records.str(st, "store_id"));
                if (!posts.isEmpty()) {
                    JsonObject post = posts.get(posts.size() - 1).deepCopy();
                    post.addProperty("praise_status", user != null && praised(db, user, Records.str(post, "new_id")));
                    row.add("daily_info", post);
                }
                rows.add(row);
            }
            return Records.array(r.page(rows));
        });

        s.on("User-collect_shop", r -> {
            String user = Records.str(r.user(), "user_id");
            String store = store(db, r);
            if (followed(db, user, store)) {
                throw new Fail("400", "已关注该店铺");
            }
            JsonObject f = new JsonObject();
            f.addProperty("user_id", user);
            f.addProperty("store_id", store);
            db.insert("shop_follows", "follow_id", f);
            return null;
        });

        s.on("User-cancel_shop", r -> {
            String user = Records.str(r.user(), "user_id");
            String store = store(db, r);
            if (!db.table("shop_follows").removeIf(f -> user.equals(Records.str(f, "user_id"))
                    && store.equals(Records.str(f, "store_id")))) {
                throw new Fail("400", "未关注该店铺");
            }
            return null;
        });

        s.on("User-praise_daily", r -> {
            String user = Records.str(r.user(), "user_id");
            JsonObject post = post(db, r);
            if (praised(db, user, Records.str(post, "new_id"))) {
                throw new Fail("400", "已点过赞了");
            }
            JsonObject p = new JsonObject();
            p.addProperty("user_id", user);
            p.addProperty("new_id", Records.str(post, "new_id"));
            db.insert("daily_praises", "praise_id", p);
            post.addProperty("praise_num", String.valueOf(Integer.parseInt(Records.str(post, "praise_num")) + 1));
            return null;
        });

        s.on("User-push_share_num", r -> {
            r.user();
            JsonObject post = post(db, r);
            post.addProperty("share_num", String.valueOf(Integer.parseInt(Records.str(post, "share_num")) + 1));
            return null;
        });

        s.on("Shop-online_shop", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : db.table("brands")) {
                if (Records.str(b, "brand_name").contains(r.get("keywords"))) {
                    rows.add(b);
                }
            }
            return Records.array(r.page(rows));
        });

        // ---- anti-fake codes ----

        s.on("SecurityKey-check_key", r -> {
            JsonObject u = r.user();
            String user = Records.str(u, "user_id");
            JsonObject key = db.find("security_keys", "skey", r.get("skey"));
            if (key == null) {
                throw new Fail("400", "防伪码不存在");
            }
            int earlier = db.count("scans", "skey", Records.str(key, "skey"));
            int coins = 0;
            if (earlier == 0) {
                int awardedToday = 0;
                String today = today();
                for (JsonObject sc : db.where("scans", "user_id", user)) {
                    if (sc.get("fortune_coin").getAsInt() > 0 && today.equals(day(sc.get("add_time").getAsLong()))) {
                        awardedToday++;
                    }
                }
                if (awardedToday < db.table("scan_rules").get(0).get("daily_awards").getAsInt()) {
                    coins = key.get("fortune_coin").getAsInt();
                    u.addProperty("fortune_coin", String.valueOf(Integer.parseInt(Records.str(u, "fortune_coin")) + coins));
                }
            }
            JsonObject scan = new JsonObject();
            scan.addProperty("user_id", user);
            scan.add("skey", key.get("skey"));
            scan.add("goods_name", key.get("goods_name"));
            scan.addProperty("add_time", System.currentTimeMillis() / 1000);
            scan.addProperty("times", String.valueOf(earlier + 1));
            scan.addProperty("fortune_coin", coins);
            db.insert("scans", "scan_id", scan);
            JsonObject d = new JsonObject();
            d.add("shop_name", key.get("shop_name"));
            d.add("goods_name", key.get("goods_name"));
            if (earlier > 0) {
                d.addProperty("sweep_num", earlier);
            } else {
                d.addProperty("fortune_coin", coins);
            }
            return d;
        });

        s.on("SecurityKey-scan_code", r -> {
            List<JsonObject> mine = db.where("scans", "user_id", Records.str(r.user(), "user_id"));
            List<JsonObject> rows = new ArrayList<>();
            for (int i = mine.size() - 1; i >= 0; i--) {
                rows.add(mine.get(i));
            }
            return Records.array(rows);
        });

        s.on("SecurityKey-report_list", r -> {
            List<JsonObject> mine = db.where("reports", "user_id", Records.str(r.user(), "user_id"));
            List<JsonObject> rows = new ArrayList<>();
            for (int i = mine.size() - 1; i >= 0; i--) {
                rows.add(mine.get(i));
            }
            return Records.array(rows);
        });

        s.on("SecurityKey-report_info", r -> {
            String user = Records.str(r.user(), "user_id");
            JsonObject rep = db.find("reports", "report_id", r.get("report_id"));
            if (rep == null || !user.equals(Records.str(rep, "user_id"))) {
                throw new Fail("400", "举报不存在");
            }
            return rep;
        });

        s.on("Func-store_info", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject st : db.table("offline_stores")) {
                JsonObject row = new JsonObject();
                row.add("store_id", st.get("store_id"));
                row.add("store_name", st.get("store_name"));
                rows.add(row);
            }
            return Records.array(rows);
        });

        s.on("SecurityKey-report", r -> {
            String user = Records.str(r.user(), "user_id");
            JsonObject st = db.find("offline_stores", "store_id", r.need("store_id", "请选择购买商家"));
            if (st == null) {
                throw new Fail("400", "店铺不存在");
            }
            JsonObject rep = new JsonObject();
            rep.addProperty("user_id", user);
            rep.add("store_id", st.get("store_id"));
            rep.add("store_name", st.get("store_name"));
            rep.addProperty("brand_name", r.get("brand_name"));
            rep.addProperty("goods_name", r.need("goods_name", "请输入商品名称"));
            rep.addProperty("goods_price", r.get("goods_price"));
            rep.addProperty("buy_time", r.get("buy_time"));
            rep.addProperty("report_desc", r.need("report_desc", "请输入举报说明"));
            JsonArray imgs = new JsonArray();
            if (!r.get("report_img").isEmpty()) {
                imgs.add(r.get("report_img"));
            }
            rep.add("report_img", imgs);
            rep.addProperty("report_status", "1");
            rep.addProperty("store_reply", "");
            rep.addProperty("refuse_info", "");
            rep.addProperty("is_del", "0");
            rep.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            db.insert("reports", "report_id", rep);
            return null;
        });

        // ---- parcels ----

        s.on("Func-express_list", r -> Records.array(db.table("express_companies")));

        s.on("User-check_logistics", r -> {
            String number = r.need("express_code", "请输入快递单号");
            for (JsonObject p : db.where("parcels", "number", number)) {
                if (Records.str(p, "express_code").equals(r.get("press"))) {
                    return p.get("route");
                }
            }
            throw new Fail("400", "未查到该单号的物流信息");
        });
    }

    /** The logged-in user's id when the request carries a valid login, else null. */
    private static String userId(Req r) {
        if (r.get("user_id").isEmpty()) {
            return null;
        }
        return Records.str(r.user(), "user_id");
    }

    private static boolean followed(Records db, String user, String store) {
        for (JsonObject f : db.where("shop_follows", "store_id", store)) {
            if (Records.str(f, "user_id").equals(user)) {
                return true;
            }
        }
        return false;
    }

    private static boolean praised(Records db, String user, String newId) {
        for (JsonObject p : db.where("daily_praises", "new_id", newId)) {
            if (Records.str(p, "user_id").equals(user)) {
                return true;
            }
        }
        return false;
    }

    private static String store(Records db, Req r) {
        String id = r.get("store_id");
        if (db.find("offline_stores", "store_id", id) == null) {
            throw new Fail("400", "店铺不存在");
        }
        return id;
    }

    private static JsonObject post(Records db, Req r) {
        JsonObject post = db.find("dailies", "new_id", r.get("new_id"));
        if (post == null) {
            throw new Fail("400", "动态不存在");
        }
        return post;
    }

    private static String today() {
        return day(System.currentTimeMillis() / 1000);
    }

    private static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }
}
