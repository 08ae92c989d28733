/*
 * Loads one community post into WebDataActivity's page. The id comes from the "id" intent extra,
 * or from saved state when restored. loadData calls web.communityDetail(com_id). When the response
 * URL matches, the parsed CommunityDetail content goes to webLoadData.
 */
package com.talterex.activity;

import android.os.Bundle;

import com.talterex.bean.CommunityDetail;
import com.talterex.utils.JsonDataParser;

public class CommunityDetailActivity extends WebDataActivity {

    String com_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            com_id = getIntent().getExtras().getString("id");
        } else {
            com_id = savedInstanceState.getString("id");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void loadData() {
        web.communityDetail(com_id);
    }

    @Override
    public void JsonDataParser(Bundle msg) {
        // Only the community-detail response is handled; responses for other URLs fall through
        // untouched.
        if (msg.getString("url").equals("http://api.example/api.php?cmd=UserApi/Article-community_detail")) {
            String str = msg.getString("json");
            CommunityDetail bean = JsonDataParser.parserObject(str, CommunityDetail.class);
            webLoadData(bean.getContent());

        }
    }
}
