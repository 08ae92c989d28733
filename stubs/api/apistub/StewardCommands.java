package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import apistub.ApiStub.Fail;

/**
 * Steward tab commands (Article-*): my community and its news, community registration, public
 * information, decision votes, a ban's detail and the service charter.
 */
class StewardCommands {

    static void register(ApiStub s) {
        Records db = s.records();

        s.on("Article-community_index", r -> {
            JsonObject u = r.user();
            String cid = Records.str(u, "community_id");
            JsonObject holder = db.find("community_holders", "community_id", cid);
            JsonObject info = new JsonObject();
            if (holder != null) {
                info.addProperty("avatar", Records.str(holder, "avatar"));
                info.addProperty("user_name", Records.str(holder, "user_name"));
                info.addProperty("user_tel", Records.str(holder, "user_tel"));
                info.addProperty("commuity_name", Records.str(db.find("communities", "community_id", cid), "community_name"));
            }
            JsonObject d = new JsonObject();
            d.add("userInfo", info);
            d.add("communityList", Records.array(r.page(db.where("community_news", "community_id", cid))));
            return d;
        });

        s.on("Article-community_list", r ->
                Records.array(r.page(db.where("community_news", "community_id", Records.str(r.user(), "community_id")))));

        s.on("Article-community_detail", r -> {
            JsonObject n = db.find("community_news", "id", r.get("com_id"));
            if (n == null) {
                throw new Fail("400", "文章不存在");
            }
            return n;
        });

        s.on("Article-getCommunityStatus", r -> {
            JsonObject reg = db.find("community_registers", "user_id", Records.str(r.user(), "user_id"));
            JsonObject d = new JsonObject();
            d.addProperty("status", reg == null ? "0" : Records.str(reg, "status"));
            d.addProperty("emalil_status", reg == null ? "0" : Records.str(reg, "emalil_status"));
            return d;
        });

        s.on("Article-get_community", r -> Records.array(db.where("communities", "district_id", r.get("area_code"))));

        s.on("Article-community_add", r -> {
            String uid = Records.str(r.user(), "user_id");
            JsonObject reg = new JsonObject();
            reg.addProperty("user_id", uid);
            for (String f : new String[]{"user_name", "phone", "papers_name", "papers_number", "email", "village_family",
                    "village_number", "register_user", "card_number", "code_district", "village", "community"}) {
                reg.addProperty(f, r.get(f));
            }
            reg.addProperty("status", "1");
            reg.addProperty("emalil_status", "0");
            db.table("community_registers").remove(db.find("community_registers", "user_id", uid));
            db.insert("community_registers", "register_id", reg);
            return null;
        });

        s.on("Article-getEmailAdd", r -> {
            JsonObject reg = db.find("community_registers", "user_id", Records.str(r.user(), "user_id"));
            if (reg == null) {
                throw new Fail("400", "请先注册社区");
            }
            JsonObject mail = new JsonObject();
            mail.addProperty("user_id", Records.str(reg, "user_id"));
            mail.addProperty("email", Records.str(reg, "email"));
            mail.addProperty("type", r.get("type"));
            db.insert("sent_emails", "mail_id", mail);
            return null;
        });

        s.on("Article-get_information", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : db.table("info_types")) {
                JsonObject o = c.deepCopy();
                o.addProperty("count", String.valueOf(db.count("info_articles", "type_id", Records.str(c, "id"))));
                a.add(o);
            }
            return a;
        });

        s.on("Article-get_information_list", r -> Records.array(r.page(db.where("info_articles", "type_id", r.get("id")))));

        s.on("Article-get_information_info", r -> {
            JsonObject a = db.find("info_articles", "id", r.get("id"));
            if (a == null) {
                throw new Fail("400", "文章不存在");
            }
            return a;
        });

        s.on("Article-vote", r -> {
            String uid = r.get("user_id");
            JsonArray a = new JsonArray();
            for (JsonObject v : r.page(db.table("votes"))) {
                JsonObject o = v.deepCopy();
                List<JsonObject> ballots = db.where("vote_records", "vote_id", Records.str(v, "vote_id"));
                boolean mine = false;
                for (JsonObject b : ballots) {
                    mine |= !uid.isEmpty() && uid.equals(Records.str(b, "user_id"));
                }
                o.addProperty("vote_num", String.valueOf(ballots.size()));
                o.addProperty("vote_status", mine);
                a.add(o);
            }
            return a;
        });

        // Article-black_home (the list of the "black_house" table) is RecycleCommands'.
        s.on("Article-black_home_detail", r -> {
            JsonObject b = db.find("black_house", "lock_id", r.get("lock_id"));
            if (b == null) {
                throw new Fail("400", "记录不存在");
            }
            return b;
        });

        s.on("Article-news_list", r -> Records.array(charterTree(db, "0")));

        s.on("Article-news_info", r -> Records.array(db.where("charter_pages", "news_id", r.get("news_id"))));
    }

    /** The charter entries under parent, each with its own "child" list. */
    private static List<JsonObject> charterTree(Records db, String parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : db.where("charter", "parent_id", parent)) {
            JsonObject o = n.deepCopy();
            o.add("child", Records.array(charterTree(db, Records.str(n, "news_id"))));
            out.add(o);
        }
        return out;
    }
}
