package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import apistub.ApiStub.Fail;
import apistub.ApiStub.Req;

/**
 * A shopper at an offline store ("offline_stores"): its base info and labels, messages to the
 * store ("store_messages") and their counters, its complaints ("complaints"), its daily posts
 * ("dailies") with their comments ("day_comments"), comments on goods ("goods_comments"), and
 * paying at the store's desk with cash and F-coin: the order goes to "orders" (order_type
 * "offline"), WeChat pay parameters to "wechat_prepays"; it stays unpaid until a test marks it
 * with OrderCommands.markPaid, unless F-coin covers it all.
 */
class OfflineShopCommands {

    static void register(ApiStub s) {
        Records db = s.records();

        s.on("Shop-get_offline_base_shop", r -> {
            JsonObject st = store(db, r);
            JsonObject d = st.deepCopy();
            d.remove("labels");
            String user = r.userIdIfAny();
            boolean followed = false;
            for (JsonObject f : db.where("shop_follows", "store_id", Records.str(st, "store_id"))) {
                followed |= Records.str(f, "user_id").equals(user);
            }
            d.addProperty("collection_status", followed);
            return d;
        });

        s.on("Shop-label_list", r -> {
            JsonArray labels = new JsonArray();
            for (JsonElement l : store(db, r).getAsJsonArray("labels")) {
                JsonObject label = new JsonObject();
                label.add("label_name", l);
                labels.add(label);
            }
            return labels;
        });

        // ---- messages to the store ----

        s.on("Shop-push_message", r -> {
            String user = Records.str(r.user(), "user_id");
            JsonObject m = new JsonObject();
            m.add("store_id", store(db, r).get("store_id"));
            m.addProperty("user_id", user);
            m.addProperty("message_cont", r.need("message_cont", "请输入留言"));
            m.addProperty("store_reply", "");
            m.addProperty("add_time", Records.now());
            db.insert("store_messages", "message_id", m);
            return null;
        });

        s.on("Shop-store_message_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : Records.newestFirst(db.where("store_messages", "store_id", r.get("store_id")))) {
                rows.add(withUser(db, m));
            }
            return Records.array(r.page(rows));
        });

        s.on("Shop-message_num", r -> {
            int handed = 0;
            List<JsonObject> all = db.where("store_messages", "store_id", Records.str(store(db, r), "store_id"));
            for (JsonObject m : all) {
                handed += Records.str(m, "store_reply").isEmpty() ? 0 : 1;
            }
            JsonObject d = new JsonObject();
            d.addProperty("handed_num", String.valueOf(handed));
            d.addProperty("unhanded_num", String.valueOf(all.size() - handed));
            return d;
        });

        // ---- complaints about the store (read-only here) ----

        s.on("Shop-complaint_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : Records.newestFirst(db.where("complaints", "store_id", r.get("store_id")))) {
                String status = Records.str(c, "store_reply").isEmpty() ? "0" : "1";
                if (status.equals(r.get("reply_status"))) {
                    JsonObject row = new JsonObject();
                    for (String f : new String[]{"complaint_id", "user_name", "complaint_cont"}) {
                        row.add(f, c.get(f));
                    }
                    row.addProperty("add_time", time(Records.str(c, "add_time")));
                    rows.add(row);
                }
            }
            return Records.array(r.page(rows));
        });

        // ---- daily posts and comments ----

        s.on("Shop-get_daily", r -> {
            JsonObject st = store(db, r);
            String user = r.userIdIfAny();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : Records.newestFirst(posts(db, Records.str(st, "store_id")))) {
                JsonObject row = p.deepCopy();
                boolean praised = false;
                for (JsonObject pr : db.where("daily_praises", "new_id", Records.str(p, "new_id"))) {
                    praised |= Records.str(pr, "user_id").equals(user);
                }
                row.addProperty("praise_status", praised);
                row.addProperty("view_count", String.valueOf(db.count("day_comments", "new_id", Records.str(p, "new_id"))));
                rows.add(row);
            }
            JsonObject d = new JsonObject();
            for (String f : new String[]{"store_name", "latitude", "longitude"}) {
                d.add(f, st.get(f));
            }
            d.add("list", Records.array(r.page(rows)));
            return d;
        });

        s.on("Shop-get_one_daily", r -> {
            List<JsonObject> posts = posts(db, Records.str(store(db, r), "store_id"));
            return posts.isEmpty() ? JsonNull.INSTANCE : posts.get(posts.size() - 1);
        });

        s.on("Shop-get_daily_comment", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : Records.newestFirst(db.where("day_comments", "new_id", r.get("new_id")))) {
                rows.add(withUser(db, c));
            }
            return Records.array(r.page(rows));
        });

        s.on("User-push_day_comment", r -> {
            String user = Records.str(r.user(), "user_id");
            JsonObject post = db.find("dailies", "new_id", r.get("new_id"));
            if (post == null || !Records.str(post, "store_id").equals(r.get("store_id"))) {
                throw new Fail("400", "动态不存在");
            }
            JsonObject c = new JsonObject();
            c.addProperty("user_id", user);
            c.add("store_id", post.get("store_id"));
            c.add("new_id", post.get("new_id"));
            c.addProperty("complaint_cont", r.need("complaint_cont", "请输入评论内容"));
            c.addProperty("store_reply", "");
            c.addProperty("add_time", Records.now());
            db.insert("day_comments", "comment_id", c);
            return null;
        });

        s.on("Shop-goods_comment", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : Records.newestFirst(db.where("goods_comments", "goods_id", r.get("goods_id")))) {
                JsonObject row = withUser(db, c);
                row.addProperty("store_reply", Records.str(c, "store_reply"));
                rows.add(row);
            }
            return Records.array(r.page(rows));
        });

        // ---- paying at the store's desk ----

        s.on("OffShop-payment", r -> {
            JsonObject u = r.user();
            JsonObject st = store(db, r);
            if (!"1".equals(Records.str(st, "is_coin"))) {
                throw new Fail("400", "该店铺暂不支持买单");
            }
            BigDecimal total;
            try {
                total = new BigDecimal(r.get("cash")).setScale(2, RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                throw new Fail("400", "请输入支付金额");
            }
            if (total.signum() <= 0) {
                throw new Fail("400", "输入支付金额必须大于0");
            }
            JsonObject w = db.find("wallets", "user_id", Records.str(u, "user_id"));
            BigDecimal coins = BigDecimal.ZERO;
            if ("1".equals(r.get("fortune_status")) && w != null) {
                if (!"2".equals(Records.str(u, "verify_status"))) {
                    throw new Fail("400", "请先进行实名认证");
                }
                // ratio % of the total may be paid with F-coin, 100 F = 1 yuan, whole F only
                BigDecimal wanted = total.multiply(new BigDecimal(Records.str(st, "fortune_ratio")));
                coins = wanted.min(new BigDecimal(Records.str(w, "valid_fortune_coin"))).setScale(0, RoundingMode.FLOOR);
                for (String f : new String[]{"fortune_coin", "valid_fortune_coin"}) {
                    w.addProperty(f, new BigDecimal(Records.str(w, f)).subtract(coins).toPlainString());
                }
            }
            BigDecimal cash = total.subtract(coins.movePointLeft(2)).setScale(2, RoundingMode.HALF_UP);
            JsonObject o = new JsonObject();
            o.addProperty("user_id", Records.str(u, "user_id"));
            o.add("store_id", st.get("store_id"));
            o.addProperty("order_type", "offline");
            o.addProperty("order_num", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ApiStub.randomDigits(4));
            o.addProperty("order_status", cash.signum() == 0 ? "1" : "0");
            o.addProperty("total_price", total.toPlainString());
            o.addProperty("fortune_coin", coins.toPlainString());
            o.addProperty("cash_money", cash.toPlainString());
            o.addProperty("add_time", Records.now());
            o.addProperty("pay_time", cash.signum() == 0 ? Records.now() : "");
            String id = db.insert("orders", "order_id", o);
            r.top("order_id", id);
            if (cash.signum() == 0) {
                return JsonNull.INSTANCE;
            }
            JsonObject conf = db.table("wechat_pay").isEmpty() ? null : db.table("wechat_pay").get(0);
            if (conf == null) {
                throw new Fail("400", "暂不支持微信支付");
            }
            JsonObject p = new JsonObject();
            p.add("appid", conf.get("appid"));
            p.add("partnerid", conf.get("partnerid"));
            // The prepayid, noncestr and sign are random tokens made here, with no call to WeChat
            // Pay, so the sign is not a signature over the other fields, which WeChat Pay checks.
            // A WeChat client therefore cannot complete a real payment with these parameters.
            p.addProperty("prepayid", "wx" + ApiStub.randomToken());
            p.addProperty("package", "Sign=WXPay");
            p.addProperty("noncestr", ApiStub.randomToken());
            p.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            p.addProperty("sign", ApiStub.randomToken());
            JsonObject prepay = p.deepCopy();
            prepay.addProperty("order_id", id);
            db.table("wechat_prepays").add(prepay);
            return p;
        });
    }

    /** The store named by store_id, or a failure. */
    private static JsonObject store(Records db, Req r) {
        JsonObject st = db.find("offline_stores", "store_id", r.get("store_id"));
        if (st == null) {
            throw new Fail("400", "店铺不存在");
        }
        return st;
    }

    /** The store's posts that are not withdrawn, oldest first. */
    private static List<JsonObject> posts(Records db, String storeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : db.where("dailies", "store_id", storeId)) {
            if (!"1".equals(Records.str(p, "is_del"))) {
                out.add(p);
            }
        }
        return out;
    }

    /** A copy of the row with its author's nickname and avatar. */
    private static JsonObject withUser(Records db, JsonObject row) {
        JsonObject d = row.deepCopy();
        JsonObject u = db.find("users", "user_id", Records.str(row, "user_id"));
        d.addProperty("nickname", Records.str(u, "nickname"));
        d.addProperty("avatar", Records.str(u, "avatar"));
        return d;
    }

    /** Seconds since the epoch as a date and time; other text as it is. */
    private static String time(String t) {
        return t.matches("\\d+") ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(t) * 1000)) : t;
    }
}
