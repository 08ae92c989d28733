package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiStub.Fail;
import apistub.ApiStub.Req;

/**
 * Wallet commands: the user's coin detail ("wallet_logs"), a shop's balances ("shop_wallets") and
 * their detail ("shop_logs", kind fb or rmb), bank cards ("bank_cards", banks from "banks"),
 * withdrawals with the pay password ("withdrawals"), my comments ("day_comments" on dailies,
 * "goods_comments") and my complaints ("complaints").
 */
class WalletCommands {

    /** Code the app answers by offering to set the pay password (OkHttpHelper posts PwdEvent). */
    private static final String PAY_PASSWORD = "319";

    static void register(ApiStub s) {
        Records db = s.records();

        s.on("User-wallet_detail_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : db.where("wallet_logs", "user_id", r.userId())) {
                if (Records.str(l, "wallet_type").equals(r.get("wallet_type"))) {
                    rows.add(l);
                }
            }
            return list(r, rows);
        });

        s.on("OnlineShop-fb_leave", r -> new JsonPrimitive(Records.str(shopWallet(db, r), "fb_num")));
        s.on("OnlineShop-rmb_leave", r -> new JsonPrimitive(Records.str(shopWallet(db, r), "rmb_num")));
        s.on("OnlineShop-fb_log", r -> shopLog(db, r, "fb"));
        s.on("OffShop-fb_log", r -> shopLog(db, r, "fb"));
        s.on("OnlineShop-rmb_log", r -> shopLog(db, r, "rmb"));
        s.on("OffShop-receipt_log", r -> shopLog(db, r, "rmb"));

        // ---- bank cards ----

        s.on("Func-bank_list", r -> Records.array(db.table("banks")));

        s.on("User-user_bank_list", r -> list(r, db.where("bank_cards", "user_id", r.userId())));

        s.on("User-save_user_bank", r -> {
            String user = r.userId();
            JsonObject c = new JsonObject();
            c.addProperty("user_id", user);
            for (String k : new String[]{"user_name", "user_mobile", "bank_id", "open_bank", "card_num"}) {
                c.addProperty(k, r.need(k, "请填写完整"));
            }
            JsonObject bank = db.find("banks", "bank_id", r.get("bank_id"));
            if (bank == null) {
                throw new Fail("400", "请选择开户行");
            }
            c.add("bank_name", bank.get("bank_name"));
            boolean isDefault = "1".equals(r.get("is_default"));
            if (isDefault) {
                for (JsonObject other : db.where("bank_cards", "user_id", user)) {
                    other.addProperty("is_default", "0");
                }
            }
            c.addProperty("is_default", isDefault ? "1" : "0");
            c.addProperty("is_del", "0");
            c.addProperty("add_time", Records.now());
            db.insert("bank_cards", "card_id", c);
            return null;
        });

        s.on("User-del_bank_list", r -> {
            JsonObject c = card(db, r);
            db.table("bank_cards").remove(c);
            return null;
        });

        // ---- withdrawals (the online cash one sends its amount as fortune_num, see Web) ----

        s.on("OnlineShop-push_fb", r -> withdraw(db, r, "1", "fortune_num"));
        s.on("OffShop-push_fb", r -> withdraw(db, r, "1", "fortune_num"));
        s.on("OnlineShop-push_cash", r -> withdraw(db, r, "2", "fortune_num"));
        s.on("OffShop-push_cash", r -> withdraw(db, r, "2", "cash_num"));
        s.on("OffShop-fb_withdraw", r -> withdrawals(db, r, "1"));
        s.on("OffShop-cash_withdraw", r -> withdrawals(db, r, "2"));

        // ---- my comments ----

        s.on("User-day_comment", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : Records.newestFirst(db.where("day_comments", "user_id", r.userId()))) {
                JsonObject row = c.deepCopy();
                JsonObject d = db.find("dailies", "new_id", Records.str(c, "new_id"));
                for (String k : new String[]{"new_desc", "new_fortune", "day_time", "new_view"}) {
                    row.addProperty(k, Records.str(d, k));
                }
                rows.add(row);
            }
            return Records.array(r.page(rows));
        });

        s.on("User-goods_comment", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : Records.newestFirst(db.where("goods_comments", "user_id", r.userId()))) {
                JsonObject row = c.deepCopy();
                JsonObject g = db.find("goods", "goods_id", Records.str(c, "goods_id"));
                JsonObject info = new JsonObject();
                for (String k : new String[]{"goods_title", "banner_img", "fortune_ratio", "min_price"}) {
                    info.addProperty(k, Records.str(g, k));
                }
                row.add("goods_info", info);
                rows.add(row);
            }
            return Records.array(r.page(rows));
        });

        // ---- my complaints ----

        s.on("User-complaint_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : r.page(Records.newestFirst(db.where("complaints", "user_id", r.userId())))) {
                JsonObject row = new JsonObject();
                row.add("complaint_id", c.get("complaint_id"));
                row.add("store_id", c.get("store_id"));
                JsonObject store = db.find("offline_stores", "store_id", Records.str(c, "store_id"));
                row.addProperty("store_name", Records.str(store, "store_name"));
                row.addProperty("add_time", Records.str(c, "add_time"));
                row.addProperty("reply_status", replied(c) ? "1" : "0");
                rows.add(row);
            }
            return Records.array(rows);
        });

        s.on("OffShop-complaint_detail", r -> {
            String user = r.userId();
            JsonObject c = db.find("complaints", "complaint_id", r.get("complaint_id"));
            JsonObject store = c == null ? null : db.find("offline_stores", "store_id", Records.str(c, "store_id"));
            if (c == null || !(user.equals(Records.str(c, "user_id")) || user.equals(Records.str(store, "user_id")))) {
                throw new Fail("400", "投诉不存在");
            }
            JsonObject d = c.deepCopy();
            JsonArray imgs = new JsonArray();
            for (String img : Records.str(c, "complaint_img").split(",")) {
                if (!img.trim().isEmpty()) {
                    imgs.add(img.trim());
                }
            }
            d.add("complaint_img", imgs);
            d.addProperty("reply_status", replied(c) ? "1" : "0");
            return d;
        });
    }

    /** The rows, paged when the app asks for a page (the wallet screens ask for none). */
    private static JsonArray list(Req r, List<JsonObject> rows) {
        return Records.array(r.get("page").isEmpty() ? Records.newestFirst(rows) : r.page(Records.newestFirst(rows)));
    }

    /** The caller's shop balances; a user without a shop is refused. */
    private static JsonObject shopWallet(Records db, Req r) {
        JsonObject w = db.find("shop_wallets", "user_id", r.userId());
        if (w == null) {
            throw new Fail("400", "您还没有店铺");
        }
        return w;
    }

    private static JsonArray shopLog(Records db, Req r, String kind) {
        shopWallet(db, r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : db.where("shop_logs", "user_id", r.userId())) {
            if (kind.equals(Records.str(l, "kind"))) {
                rows.add(l);
            }
        }
        return list(r, rows);
    }

    /** The caller's card named by card_id. */
    private static JsonObject card(Records db, Req r) {
        JsonObject c = db.find("bank_cards", "card_id", r.get("card_id"));
        if (c == null || !Records.str(c, "user_id").equals(r.userId())) {
            throw new Fail("400", "请选择银行卡");
        }
        return c;
    }

    /** Withdraws F-coin (type 1) or cash (type 2) from the caller's shop to one of his cards. */
    private static JsonElement withdraw(Records db, Req r, String type, String amountField) {
        JsonObject u = r.user();
        String payPwd = Records.str(u, "pay_pwd");
        if (payPwd.isEmpty()) {
            throw new Fail(PAY_PASSWORD, "请先设置支付密码");
        }
        if (!payPwd.equals(r.get("pay_pass"))) {
            throw new Fail(PAY_PASSWORD, "支付密码错误");
        }
        JsonObject w = shopWallet(db, r);
        JsonObject card = card(db, r);
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.get(amountField).trim());
        } catch (NumberFormatException e) {
            throw new Fail("400", "请输入提现金额");
        }
        String field = "1".equals(type) ? "fb_num" : "rmb_num";
        BigDecimal left = new BigDecimal(Records.str(w, field));
        if (amount.signum() <= 0 || amount.compareTo(left) > 0) {
            throw new Fail("400", "提现金额超出可提现余额");
        }
        w.addProperty(field, left.subtract(amount).toPlainString());
        JsonObject x = new JsonObject();
        x.addProperty("user_id", r.userId());
        x.addProperty("withdraw_type", type);
        x.addProperty("fortune_num", "1".equals(type) ? amount.toPlainString() : "0");
        x.addProperty("money_num", "1".equals(type) ? amount.movePointLeft(2).toPlainString() : amount.toPlainString());
        for (String k : new String[]{"card_id", "bank_name", "open_bank", "card_num"}) {
            x.add(k, card.get(k));
        }
        x.addProperty("withdraw_status", "0");
        x.addProperty("withdraw_status_text", "审核中");
        x.addProperty("add_time", Records.now());
        db.insert("withdrawals", "log_id", x);
        JsonObject log = new JsonObject();
        log.addProperty("user_id", r.userId());
        log.addProperty("kind", "1".equals(type) ? "fb" : "rmb");
        log.addProperty("change_info", "提现");
        log.addProperty("change_num", amount.negate().toPlainString());
        log.addProperty("add_time", Records.str(x, "add_time"));
        db.insert("shop_logs", "log_id", log);
        return null;
    }

    private static JsonArray withdrawals(Records db, Req r, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : db.where("withdrawals", "user_id", r.userId())) {
            if (type.equals(Records.str(x, "withdraw_type"))) {
                rows.add(x);
            }
        }
        return list(r, rows);
    }

    private static boolean replied(JsonObject complaint) {
        return !Records.str(complaint, "store_reply").isEmpty();
    }
}
