package apistub;

import com.google.gson.JsonObject;

import java.util.List;

import apistub.ApiStub.Fail;
import apistub.ApiStub.Req;

/**
 * User centre commands: delivery addresses ("addresses" table) and real-name verification
 * ("certifications" table, one record a user; the user's verify_status follows it).
 */
class UserCommands {

    private static final String[] ADDRESS_FIELDS = {"user_name", "code_province", "user_province", "code_city",
            "user_city", "code_district", "user_district", "user_address", "is_default", "community_id"};
    private static final String[] VERIFY_TEXT = {"待认证", "待审核", "已认证", "已驳回"};

    static void register(ApiStub s) {
        Records db = s.records();

        s.on("User-address_list", r -> {
            String uid = Records.str(r.user(), "user_id");
            List<JsonObject> page = r.page(db.where("addresses", "user_id", uid));
            for (int i = 0; i < page.size(); i++) {
                page.set(i, shown(db, page.get(i)));
            }
            return Records.array(page);
        });

        s.on("User-get_address", r -> shown(db, own(db, r)));

        s.on("User-get_default_address", r -> {
            String uid = Records.str(r.user(), "user_id");
            for (JsonObject a : db.where("addresses", "user_id", uid)) {
                if ("1".equals(Records.str(a, "is_default"))) {
                    return shown(db, a);
                }
            }
            return new JsonObject();
        });

        s.on("User-add_address", r -> {
            JsonObject u = r.user();
            JsonObject a = new JsonObject();
            a.addProperty("user_id", Records.str(u, "user_id"));
            fill(db, r, a);
            db.insert("addresses", "address_id", a);
            return null;
        });

        s.on("User-update_address", r -> {
            fill(db, r, own(db, r));
            return null;
        });

        s.on("User-delete_address", r -> {
            db.table("addresses").remove(own(db, r));
            return null;
        });

        s.on("User-fact", r -> {
            JsonObject u = r.user();
            String uid = Records.str(u, "user_id");
            if ("1".equals(Records.str(u, "verify_status")) || "2".equals(Records.str(u, "verify_status"))) {
                throw new Fail("400", "请勿重复提交认证");
            }
            JsonObject c = db.find("certifications", "user_id", uid);
            if (c == null) {
                c = new JsonObject();
                c.addProperty("user_id", uid);
                db.insert("certifications", "verify_id", c);
            }
            c.addProperty("user_name", r.need("user_name", "请填写真实姓名"));
            c.addProperty("id_num", r.need("id_num", "请填写身份证号"));
            c.addProperty("id_img", r.get("id_img"));
            c.addProperty("back_img", r.get("back_img"));
            c.addProperty("verify_status", "1");
            u.addProperty("verify_status", "1");
            return null;
        });

        s.on("User-get_face", r -> {
            JsonObject u = r.user();
            JsonObject c = db.find("certifications", "user_id", Records.str(u, "user_id"));
            JsonObject d = c == null ? new JsonObject() : c.deepCopy();
            String status = Records.str(u, "verify_status");
            d.addProperty("verify_status", status);
            int i = status.matches("[0-3]") ? Integer.parseInt(status) : 0;
            d.addProperty("verify_status_text", VERIFY_TEXT[i]);
            return d;
        });
    }

    /** The request's address_id, if it is the user's. */
    private static JsonObject own(Records db, Req r) {
        String uid = Records.str(r.user(), "user_id");
        JsonObject a = db.find("addresses", "address_id", r.get("address_id"));
        if (a == null || !uid.equals(Records.str(a, "user_id"))) {
            throw new Fail("400", "地址不存在");
        }
        return a;
    }

    /** Stores the posted fields; a new default takes the mark from the user's other addresses. */
    private static void fill(Records db, Req r, JsonObject a) {
        r.need("user_name", "请输入收货人");
        a.addProperty("user_mobile", r.need("iphone", "请输入手机号码"));
        for (String f : ADDRESS_FIELDS) {
            a.addProperty(f, r.get(f));
        }
        if ("1".equals(r.get("is_default"))) {
            for (JsonObject other : db.where("addresses", "user_id", Records.str(a, "user_id"))) {
                if (other != a) {
                    other.addProperty("is_default", "0");
                }
            }
        }
    }

    /** The address with its community's name. */
    private static JsonObject shown(Records db, JsonObject a) {
        JsonObject d = a.deepCopy();
        JsonObject c = db.find("communities", "community_id", Records.str(a, "community_id"));
        d.addProperty("community_name", Records.str(c, "community_name"));
        return d;
    }
}
