package apistub;

import com.google.gson.JsonObject;

import apistub.ApiStub.Fail;
import apistub.ApiStub.Upload;

/**
 * Common and Func commands: file uploads, protocol pages, communities and villages.
 */
class CommonCommands {

    static void register(ApiStub s) {
        Records db = s.records();

        ApiStub.Handler upload = r -> {
            Upload file = r.files.get("file");
            if (file == null) {
                throw new Fail("400", "请选择文件");
            }
            JsonObject d = new JsonObject();
            d.addProperty("file_url", s.storeFile(file));
            return d;
        };
        s.on("Common-applyFile", upload);
        s.on("Common-autoFile", upload);

        s.on("Func-get_protocol", r -> {
            JsonObject p = db.find("protocols", "protocol_type", r.get("protocol_type"));
            if (p == null) {
                throw new Fail("400", "协议不存在");
            }
            return p;
        });

        s.on("Func-community_list", r -> Records.array(db.where("communities", "district_id", r.get("district_id"))));

        s.on("Func-village_list", r -> Records.array(db.where("villages", "community_id", r.get("community_id"))));
    }
}
