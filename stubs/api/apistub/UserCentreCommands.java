package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import apistub.ApiStub.Fail;
import apistub.ApiStub.Req;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * User centre commands: messages and system news, browsing history, collections (shop follows,
 * goods and brands), daily check-in, wallet and levels, events, help, feedback and complaints,
 * the shop registration check and the app version.
 */
class UserCentreCommands {

    /** 福气 (silver) a daily check-in earns. */
    private static final int SIGN_REWARD = 5;

    static void register(ApiStub s) {
        Records db = s.records();

        // ---- messages ----

        s.on("Func-sms_user", r -> Records.array(r.page(db.where("messages", "user_id", r.userId()))));

        s.on("Func-sms_detail", r -> {
            JsonObject m = message(db, r);
            m.addProperty("status", "1");
            return m;
        });

        s.on("Func-del_sms", r -> {
            db.table("messages").remove(message(db, r));
            return null;
        });

        s.on("Func-getStatusCount", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("statusCount", String.valueOf(db.where("messages", "user_id", r.userId()).stream()
                    .filter(m -> "0".equals(Records.str(m, "status"))).count()));
            return d;
        });

        s.on("Func-sys_news", r -> Records.array(r.page(db.table("system_news"))));

        s.on("Func-sys_detail", r -> {
            JsonObject n = db.find("system_news", "news_id", r.get("news_id"));
            if (n == null) {
                throw new Fail("400", "消息不存在");
            }
            return n;
        });

        // ---- browsing history ----

        s.on("User-browse_log", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : db.where("browse_log", "user_id", r.userId())) {
                JsonObject row = goods(db, Records.str(b, "goods_id"));
                row.add("browse_id", b.get("browse_id"));
                row.add("add_time", b.get("add_time"));
                rows.add(row);
            }
            return Records.array(r.page(rows));
        });

        s.on("User-cancel_history_log", r -> {
            String user = r.userId();
            List<String> ids = ids(r.need("browse_id", "请选择需要删除的记录"));
            db.table("browse_log").removeIf(b -> user.equals(Records.str(b, "user_id"))
                    && ids.contains(Records.str(b, "browse_id")));
            return null;
        });

        // ---- collections: shops (shop_follows), goods and brands (collections) ----

        s.on("User-my_collection", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : db.where("shop_follows", "user_id", r.userId())) {
                JsonObject st = db.find("offline_stores", "store_id", Records.str(f, "store_id"));
                if (st == null) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String k : new String[]{"store_id", "store_name", "store_logo"}) {
                    row.add(k, st.get(k));
                }
                row.addProperty("category_name", Records.str(db.find("trades", "id", Records.str(st, "trade_id")), "name"));
                rows.add(row);
            }
            return Records.array(r.page(rows));
        });

        s.on("User-my_collection_goods", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : collections(db, r.userId(), "goods")) {
                JsonObject g = goods(db, Records.str(c, "goods_id"));
                g.addProperty("collect_num", String.valueOf(db.where("collections", "goods_id", Records.str(c, "goods_id")).size()));
                rows.add(g);
            }
            return Records.array(r.page(rows));
        });

        s.on("User-my_brand", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : collections(db, r.userId(), "brand")) {
                JsonObject b = db.find("brands", "store_id", Records.str(c, "store_id"));
                if (b != null) {
                    rows.add(b);
                }
            }
            return Records.array(r.page(rows));
        });

        s.on("User-cancel_collect", r -> uncollect(db, r, "goods", "goods_id"));
        s.on("User-cancel_brand", r -> uncollect(db, r, "brand", "store_id"));

        // ---- check-in, wallet, levels ----

        s.on("User-wallet_info", r -> wallet(db, r.userId()));

        s.on("SilverShop-check_status", r -> new JsonPrimitive(signedToday(wallet(db, r.userId()))));

        s.on("SilverShop-everyday_check", r -> {
            JsonObject w = wallet(db, r.userId());
            if (signedToday(w)) {
                throw new Fail("400", "今天已经签到过了");
            }
            String last = Records.str(w, "last_sign");
            boolean streak = LocalDate.now().minusDays(1).toString().equals(last);
            w.addProperty("sign_days", String.valueOf(streak ? num(w, "sign_days") + 1 : 1));
            w.addProperty("last_sign", LocalDate.now().toString());
            w.addProperty("silver_coin", String.valueOf(num(w, "silver_coin") + SIGN_REWARD));
            w.addProperty("total_silver", String.valueOf(num(w, "total_silver") + SIGN_REWARD));
            return null;
        });

        s.on("SilverShop-getUserDays", r -> {
            JsonObject w = wallet(db, r.userId());
            String last = Records.str(w, "last_sign");
            boolean current = signedToday(w) || LocalDate.now().minusDays(1).toString().equals(last);
            JsonObject d = new JsonObject();
            d.addProperty("days", current ? String.valueOf(num(w, "sign_days")) : "0");
            d.addProperty("day_status", signedToday(w) ? "1" : "0");
            return d;
        });

        s.on("User-level_list", r -> {
            JsonObject d = new JsonObject();
            d.add("total_silver", wallet(db, r.userId()).get("total_silver"));
            d.add("list", Records.array(db.table("levels")));
            return d;
        });

        // ---- events, help, feedback, shop check, version ----

        s.on("Article-activity_list", r -> Records.array(r.page(db.table("activities"))));

        s.on("Func-help_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : r.page(db.table("help_items"))) {
                JsonObject row = new JsonObject();
                row.add("help_id", h.get("help_id"));
                row.add("help_title", h.get("help_title"));
                rows.add(row);
            }
            return Records.array(rows);
        });

        s.on("Func-help_detail", r -> {
            JsonObject h = db.find("help_items", "help_id", r.get("help_id"));
            if (h == null) {
                throw new Fail("400", "帮助不存在");
            }
            JsonArray a = new JsonArray();
            a.add(h);
            return a;
        });

        s.on("User-push_feedback", r -> {
            JsonObject f = new JsonObject();
            f.addProperty("user_id", r.userId());
            for (String k : new String[]{"user_name", "user_tel", "back_content"}) {
                f.addProperty(k, r.need(k, "请填写完整"));
            }
            f.addProperty("back_img", r.get("back_img"));
            f.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            db.insert("feedbacks", "back_id", f);
            return null;
        });

        s.on("User-complaint", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("user_id", r.userId());
            if (db.find("offline_stores", "store_id", r.get("store_id")) == null) {
                throw new Fail("400", "店铺不存在");
            }
            for (String k : new String[]{"store_id", "user_name", "user_tel", "complaint_cont"}) {
                c.addProperty(k, r.need(k, "请填写完整"));
            }
            c.addProperty("complaint_img", r.get("complaint_img"));
            c.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            db.insert("complaints", "complaint_id", c);
            return null;
        });

        s.on("User-checkRegShop", r -> {
            JsonObject st = db.find("offline_stores", "user_id", r.userId());
            JsonObject d = new JsonObject();
            if (st != null) {
                d.add("store_id", st.get("store_id"));
                d.add("status", st.get("status"));
            }
            return d;
        });

        s.on("SecurityKey-get_version", r -> {
            List<JsonObject> all = db.table("versions");
            if (all.isEmpty()) {
                throw new Fail("400", "暂无版本信息");
            }
            return all.get(all.size() - 1);
        });
    }

    /** The user's own message named by id. */
    private static JsonObject message(Records db, Req r) {
        String user = r.userId();
        for (JsonObject m : db.where("messages", "id", r.get("id"))) {
            if (user.equals(Records.str(m, "user_id"))) {
                return m;
            }
        }
        throw new Fail("400", "消息不存在");
    }

    /** A copy of the goods record (an empty object when it is gone). */
    private static JsonObject goods(Records db, String goodsId) {
        JsonObject g = db.find("goods", "goods_id", goodsId);
        return g == null ? new JsonObject() : g.deepCopy();
    }

    private static List<JsonObject> collections(Records db, String user, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db.where("collections", "user_id", user)) {
            if (type.equals(Records.str(c, "type"))) {
                out.add(c);
            }
        }
        return out;
    }

    /** Removes the user's collections of the type whose field is one of the comma-separated ids. */
    private static JsonObject uncollect(Records db, Req r, String type, String field) {
        String user = r.userId();
        List<String> ids = ids(r.need(field, "请选择需要删除的数据"));
        if (!db.table("collections").removeIf(c -> user.equals(Records.str(c, "user_id"))
                && type.equals(Records.str(c, "type")) && ids.contains(Records.str(c, field)))) {
            throw new Fail("400", "未收藏");
        }
        return null;
    }

    private static List<String> ids(String list) {
        return Arrays.asList(list.split(","));
    }

    /** The user's wallet row, made empty on first use. */
    private static JsonObject wallet(Records db, String user) {
        JsonObject w = db.find("wallets", "user_id", user);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("user_id", user);
            for (String k : new String[]{"fortune_coin", "valid_fortune_coin", "total_fortune", "silver_coin", "total_silver"}) {
                w.addProperty(k, "0");
            }
            db.insert("wallets", "wallet_id", w);
        }
        return w;
    }

    private static boolean signedToday(JsonObject w) {
        return LocalDate.now().toString().equals(Records.str(w, "last_sign"));
    }

    private static int num(JsonObject row, String field) {
        try {
            return Integer.parseInt(Records.str(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
