package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import apistub.ApiStub.Fail;
import apistub.ApiStub.Req;

/**
 * The owner of an offline store ("offline_stores" row whose user_id is the owner; status "" while
 * the three-step application is unfinished, "0" under review, "1" open; the application's
 * licence and account details in "store_applications"): the dashboard, the store's base info,
 * labels and payment code, the messages shoppers left ("store_messages") and the owner's replies,
 * daily posts ("dailies"), and complaints about the store ("complaints") with the owner's answer.
 * Runs after OfflineShopCommands and OnlineOwnerCommands: their label commands and complaint list
 * are extended here for the offline owner.
 */
class OfflineOwnerCommands {

    static void register(ApiStub s) {
        Records db = s.records();

        // ---- opening a store ----

        s.on("OffShop-register_shop", r -> {
            String user = Records.str(r.user(), "user_id");
            JsonObject st = db.find("offline_stores", "user_id", user);
            if (st != null && !Records.str(st, "status").isEmpty()) {
                throw new Fail("400", "您已有店铺，不能重复注册哦");
            }
            String step = r.get("step");
            if ("1".equals(step)) {
                String[] fields = {"store_name", "link_man", "link_tel", "trade_category", "category_name", "code_district",
                        "longitude", "latitude", "facade_img", "store_desc", "is_coin"};
                if (st == null) {
                    st = new JsonObject();
                    st.addProperty("user_id", user);
                    st.addProperty("status", "");
                    db.insert("offline_stores", "store_id", st);
                }
                for (String f : fields) {
                    st.addProperty(f, r.need(f, "请填写完整店铺信息"));
                }
                st.addProperty("store_logo", r.get("facade_img"));
                st.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                return null;
            }
            if (st == null) {
                throw new Fail("400", "请先填写店铺信息");
            }
            JsonObject a = db.find("store_applications", "store_id", Records.str(st, "store_id"));
            if ("2".equals(step)) {
                if (a == null) {
                    a = new JsonObject();
                    a.add("store_id", st.get("store_id"));
                    db.table("store_applications").add(a);
                }
                for (String f : new String[]{"buss_license", "buss_name", "buss_code", "legal_person", "start_time",
                        "end_time", "legal_name", "legal_id", "legal_img", "other_img"}) {
                    a.addProperty(f, r.need(f, "请填写完整资质信息"));
                }
                return null;
            }
            if (!"3".equals(step) || a == null) {
                throw new Fail("400", "请先填写资质信息");
            }
            if (db.find("banks", "bank_id", r.get("bank_id")) == null) {
                throw new Fail("400", "请先选择银行卡");
            }
            for (String f : new String[]{"card_user", "card_num", "open_bank", "user_name", "id_card", "user_tel", "bank_id", "bank_name"}) {
                a.addProperty(f, r.need(f, "请填写完整收款信息"));
            }
            st.addProperty("status", "0");
            return null;
        });

        // ---- the dashboard and the store's info ----

        s.on("OffShop-shop_info", r -> {
            JsonObject st = own(db, r);
            String id = Records.str(st, "store_id");
            JsonObject d = new JsonObject();
            for (String f : new String[]{"store_id", "store_name", "store_logo", "is_coin", "visit_sum", "visit_num"}) {
                d.addProperty(f, Records.str(st, f).isEmpty() && f.startsWith("visit") ? "0" : Records.str(st, f));
            }
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            BigDecimal rmb = BigDecimal.ZERO;
            BigDecimal fb = BigDecimal.ZERO;
            for (JsonObject o : db.where("orders", "store_id", id)) {
                if ("offline".equals(Records.str(o, "order_type")) && Records.str(o, "pay_time").startsWith(today)) {
                    rmb = rmb.add(new BigDecimal(Records.str(o, "cash_money")));
                    fb = fb.add(new BigDecimal(Records.str(o, "fortune_coin")));
                }
            }
            d.addProperty("today_rmb_num", rmb.toPlainString());
            d.addProperty("today_fb_num", fb.toPlainString());
            JsonObject w = db.find("shop_wallets", "user_id", Records.str(st, "user_id"));
            d.addProperty("receipt_num", w == null ? "0" : Records.str(w, "rmb_num"));
            d.addProperty("fortune_num", w == null ? "0" : Records.str(w, "fb_num"));
            d.addProperty("day_num", String.valueOf(posts(db, id).size()));
            d.addProperty("undo_comment_num", String.valueOf(messages(db, id, "0").size()));
            return d;
        });

        s.on("OffShop-shop_base", r -> {
            JsonObject st = own(db, r);
            JsonObject d = new JsonObject();
            for (String f : BASE) {
                d.addProperty(f, Records.str(st, f));
            }
            d.add("info_id", st.get("store_id"));
            d.addProperty("overall_view_url", Records.str(st, "overall_view"));
            d.addProperty("pay_code", Records.str(st, "pay_code"));
            return d;
        });

        s.on("OffShop-update_shop_base", r -> {
            JsonObject st = own(db, r);
            r.need("store_name", "请输入店铺名称");
            for (String f : BASE) {
                if (!"store_id".equals(f)) {
                    st.addProperty(f, r.get(f));
                }
            }
            st.addProperty("overall_view", r.get("overall_view"));
            return null;
        });

        s.on("OffShop-pay_code", r -> {
            own(db, r).addProperty("pay_code", r.need("pay_code", "请选择收款码"));
            return null;
        });

        // labels: kept on the store as the shopper's Shop-label_list reads them; a label's id is its name
        s.extend("Shop-label_list", labels -> r -> {
            JsonArray list = labels.handle(r).getAsJsonArray();
            for (JsonElement l : list) {
                l.getAsJsonObject().add("label_id", l.getAsJsonObject().get("label_name"));
            }
            return list;
        });
        s.extend("OnlineShop-add_label", addLabel -> r -> {
            JsonObject st = ownOrNull(db, r);
            if (st == null) {
                return addLabel.handle(r);
            }
            JsonArray list = labels(st);
            JsonPrimitive name = new JsonPrimitive(r.need("label_name", "请输入主营商品！").trim());
            if (list.contains(name)) {
                throw new Fail("400", "标签已存在");
            }
            list.add(name);
            return null;
        });
        s.extend("OnlineShop-del_label", delLabel -> r -> {
            JsonObject st = ownOrNull(db, r);
            if (st == null) {
                return delLabel.handle(r);
            }
            if (!labels(st).remove(new JsonPrimitive(r.get("label_id")))) {
                throw new Fail("400", "标签不存在");
            }
            return null;
        });

        // ---- messages from shoppers ----

        s.on("OffShop-store_message_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : messages(db, Records.str(own(db, r), "store_id"), r.get("reply_status"))) {
                JsonObject row = m.deepCopy();
                JsonObject u = db.find("users", "user_id", Records.str(m, "user_id"));
                row.addProperty("nickname", Records.str(u, "nickname"));
                row.addProperty("avatar", Records.str(u, "avatar"));
                rows.add(row);
            }
            Collections.reverse(rows);
            return Records.array(r.page(rows));
        });

        s.on("OffShop-reply_message", r -> {
            JsonObject m = db.find("store_messages", "message_id", r.get("message_id"));
            if (m == null || !Records.str(m, "store_id").equals(Records.str(own(db, r), "store_id"))) {
                throw new Fail("400", "留言不存在");
            }
            m.addProperty("store_reply", r.need("message_cont", "请输入"));
            return null;
        });

        // ---- daily posts ----

        s.on("OffShop-day_push", r -> {
            JsonObject st = own(db, r);
            JsonObject p = new JsonObject();
            p.add("store_id", st.get("store_id"));
            p.addProperty("new_desc", r.need("new_desc", "请填写描述"));
            p.addProperty("new_view", r.need("new_view", "请上传视频"));
            p.addProperty("day_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            for (String f : new String[]{"praise_num", "share_num", "new_fortune", "is_del"}) {
                p.addProperty(f, "0");
            }
            db.insert("dailies", "new_id", p);
            return null;
        });

        s.on("OffShop-day_cancel", r -> {
            JsonObject p = db.find("dailies", "new_id", r.get("new_id"));
            if (p == null || !Records.str(p, "store_id").equals(Records.str(own(db, r), "store_id"))) {
                throw new Fail("400", "动态不存在");
            }
            p.addProperty("is_del", "1");
            return null;
        });

        // ---- complaints about the store ----

        s.extend("Shop-complaint_list", complaints -> r -> {
            if (r.get("store_id").isEmpty() && !r.get("user_id").isEmpty()) {
                r.form.put("store_id", Records.str(own(db, r), "store_id"));
            }
            return complaints.handle(r);
        });

        s.on("OffShop-store_complaint", r -> {
            JsonObject c = db.find("complaints", "complaint_id", r.get("complaint_id"));
            if (c == null || !Records.str(c, "store_id").equals(Records.str(own(db, r), "store_id"))) {
                throw new Fail("400", "投诉不存在");
            }
            c.addProperty("store_reply", r.need("store_reply", "请输入"));
            return null;
        });
    }

    /** The store fields the info screen edits, sent back as they are saved. */
    private static final String[] BASE = {"store_id", "store_name", "store_logo", "store_desc", "trade_category",
            "category_name", "link_man", "link_tel", "code_province", "mall_province", "code_city", "mall_city",
            "code_district", "mall_district", "mall_address", "fortune_ratio", "longitude", "latitude"};

    /** The logged-in user's open store, or null when the user has none. */
    private static JsonObject ownOrNull(Records db, Req r) {
        JsonObject st = db.find("offline_stores", "user_id", Records.str(r.user(), "user_id"));
        return st != null && "1".equals(Records.str(st, "status")) ? st : null;
    }

    /** The logged-in user's open store, or a failure. */
    private static JsonObject own(Records db, Req r) {
        JsonObject st = ownOrNull(db, r);
        if (st == null) {
            throw new Fail("400", "您还没有线下店铺");
        }
        return st;
    }

    private static JsonArray labels(JsonObject st) {
        if (!st.has("labels") || !st.get("labels").isJsonArray()) {
            st.add("labels", new JsonArray());
        }
        return st.getAsJsonArray("labels");
    }

    /** The store's messages, oldest first: replied ("1") or not ("0"). */
    private static List<JsonObject> messages(Records db, String storeId, String replyStatus) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : db.where("store_messages", "store_id", storeId)) {
            if (Records.str(m, "store_reply").isEmpty() == "0".equals(replyStatus)) {
                out.add(m);
            }
        }
        return out;
    }

    /** The store's posts that are not withdrawn. */
    private static List<JsonObject> posts(Records db, String storeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : db.where("dailies", "store_id", storeId)) {
            if (!"1".equals(Records.str(p, "is_del"))) {
                out.add(p);
            }
        }
        return out;
    }
}
