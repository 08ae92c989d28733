/*
 * Reads the version name, description and download address from the inherited data map; each
 * getter returns an empty string when there is no map.
 */
package com.talterex.bean;

import com.talterex.common.AppConfig;

import java.util.HashMap;

public class Version extends HttpResult<HashMap<String, String>> {

    public String getApkUrl() {
        // The url value is appended directly to AppConfig.HOST with no separator added; if the key
        // is absent, the string "null" is appended instead.
        return getData() != null ? AppConfig.HOST + getData().get(Key.url.toString()) : "";
    }

    public String getVersionName() {
        return getData() != null ? getData().get(Key.name.toString()) : "";
    }

    public String getDesc() {
        return getData() != null ? getData().get(Key.version_desc.toString()) : "";
    }

    enum Key {
        name,//版本名
        version_desc,//版本信息
        url,//更新地址
        add_time,//时间
    }
}
