/*
 * Registers with ApiStub.on a handler for each account command name, and the handlers read the
 * request through Req and read or change records of the Records "users" table in place. Phone
 * problems throw Fail with code 307, and wrong or mismatched passwords throw it with 400.
 * Register, password reset and pay password consume an SMS code from ApiStub, as issued by
 * Login-register_msg_code. Login and register store a new token on the record and answer with five
 * of its fields, while the profile answers send a deep copy without pwd, pay_pwd and token.
 */
package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import apistub.ApiStub.Fail;
import apistub.ApiStub.Req;

/**
 * Account commands: SMS code, register, login, logout, passwords and the profile ("users" table).
 */
class AccountCommands {

    /** Code the app knows as HttpCodeDictionary.PHONE_ERROR. */
    private static final String PHONE_ERROR = "307";

    static void register(ApiStub s) {
        Records db = s.records();

        s.on("Login-register_msg_code", r -> {
            String phone = phone(r);
            return new JsonPrimitive(s.issueSmsCode(phone));
        });

        s.on("Login-set_user", r -> {
            String phone = phone(r);
            String pwd = r.need("pwd", "请输入密码");
            if (db.find("users", "iphone", phone) != null) {
                throw new Fail(PHONE_ERROR, "该手机号已注册");
            }
            s.useSmsCode(phone, r.get("code"));
            JsonObject u = new JsonObject();
            u.addProperty("iphone", phone);
            u.addProperty("pwd", pwd);
            u.addProperty("user_acc", phone);
            u.addProperty("nickname", "");
            u.addProperty("avatar", "");
            u.addProperty("feed_code", ApiStub.randomDigits(12));
            u.addProperty("user_sex", 0);
            u.addProperty("user_birth", "");
            u.addProperty("user_tel", phone);
            u.addProperty("code_district", "");
            u.addProperty("user_village", "");
            u.addProperty("code_village", "");
            u.addProperty("community_id", "-1");
            u.addProperty("verify_status", "0");
            u.addProperty("is_store", "0");
            u.addProperty("store_type", "");
            u.addProperty("user_level", "1");
            u.addProperty("fortune_coin", "0");
            db.insert("users", "user_id", u);
            return login(u);
        });

        s.on("Login-get_user", r -> {
            String phone = r.need("iphone", "请输入手机号");
            JsonObject u = db.find("users", "iphone", phone);
            if (u == null) {
                throw new Fail(PHONE_ERROR, "该手机号未注册");
            }
            if (!Records.str(u, "pwd").equals(r.get("pwd"))) {
                throw new Fail("400", "密码错误");
            }
            return login(u);
        });

        s.on("Login-logout", r -> {
            r.user().remove("token");
            return null;
        });

        s.on("Login-edit_pwd", r -> {
            String phone = phone(r);
            JsonObject u = db.find("users", "iphone", phone);
            if (u == null) {
                throw new Fail(PHONE_ERROR, "该手机号未注册");
            }
            String pwd = r.need("pwd", "请输入新密码");
            s.useSmsCode(phone, r.get("code"));
            u.addProperty("pwd", pwd);
            return null;
        });

        s.on("User-edit_pwd2", r -> {
            JsonObject u = r.user();
            if (!Records.str(u, "pwd").equals(r.get("pwd"))) {
                throw new Fail("400", "原密码错误");
            }
            String pwd = r.need("new_pwd", "请输入新密码");
            if (!pwd.equals(r.get("two_pwd"))) {
                throw new Fail("400", "两次密码不一致");
            }
            u.addProperty("pwd", pwd);
            return null;
        });

        s.on("Login-edit_paywd", r -> {
            JsonObject u = r.user();
            if (!Records.str(u, "iphone").equals(r.get("iphone"))) {
                throw new Fail(PHONE_ERROR, "手机号与当前账号不符");
            }
            String pwd = r.need("pwd", "请输入支付密码");
            if (!pwd.equals(r.get("tow_pwd"))) {
                throw new Fail("400", "两次密码不一致");
            }
            s.useSmsCode(Records.str(u, "iphone"), r.get("code"));
            u.addProperty("pay_pwd", pwd);
            return null;
        });

        s.on("User-get_user_info", r -> profile(db, r.user()));

        s.on("User-get_userinfo", r -> {
            JsonObject u = r.user();
            JsonObject p = profile(db, u);
            String id = Records.str(u, "user_id");
            p.addProperty("collection_num", String.valueOf(db.count("collections", "user_id", id)
                    + db.count("shop_follows", "user_id", id)));
            p.addProperty("history_num", String.valueOf(db.count("browse_log", "user_id", id)));
            p.addProperty("valid_fortune_coin", Records.str(db.find("wallets", "user_id", id), "valid_fortune_coin"));
            return p;
        });

        s.on("User-edit_user_info", r -> {
            JsonObject u = r.user();
            for (String f : new String[]{"avatar", "user_birth", "nickname", "user_tel", "code_district",
                    "user_village", "code_village", "community_id"}) {
                u.addProperty(f, r.get(f));
            }
            u.addProperty("user_sex", r.getInt("user_sex", 0));
            return null;
        });
    }

    private static String phone(Req r) {
        String phone = r.get("iphone").trim();
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(PHONE_ERROR, "请输入正确的手机号码");
        }
        return phone;
    }

    /** Hands out a new token and answers with the fields the app keeps as LoginInfoBean. */
    private static JsonElement login(JsonObject u) {
        u.addProperty("token", ApiStub.randomToken());
        JsonObject d = new JsonObject();
        for (String f : new String[]{"user_id", "token", "avatar", "nickname", "feed_code"}) {
            d.addProperty(f, Records.str(u, f));
        }
        return d;
    }

    /** The user's record without its secrets, with the community's name. */
    private static JsonObject profile(Records db, JsonObject u) {
        JsonObject p = u.deepCopy();
        p.remove("pwd");
        p.remove("pay_pwd");
        p.remove("token");
        JsonObject c = db.find("communities", "community_id", Records.str(u, "community_id"));
        p.addProperty("community_name", Records.str(c, "community_name"));
        return p;
    }
}
