/*
 * Loads one enterprise information article into WebDataActivity's page. The id comes from the "id"
 * intent extra or from saved state. loadData calls web.getInformationInfo(id). A matching response
 * is parsed into InformationInfo, and its content goes to webLoadData.
 */
package com.talterex.activity;

import android.os.Bundle;

import com.talterex.bean.InformationInfo;
import com.talterex.utils.JsonDataParser;

public class EnterpriseInformationDetailActivity extends WebDataActivity {

    String id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            id=getIntent().getExtras().getString("id");
        } else {
            id = savedInstanceState.getString("id");
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    public void loadData() {
        web.getInformationInfo(id);
    }

    @Override
    public void JsonDataParser(Bundle msg) {
        if (msg.getString("url").equals("http://api.example/api.php?cmd=UserApi/Article-get_information_info")) {
            String str = msg.getString("json");
            InformationInfo bean = JsonDataParser.parserObject(str, InformationInfo.class);
            // A null parse result returns early, leaving the page without content rather than
            // passing null on.
            if (bean==null)
                return;
            webLoadData(bean.getContent());
        }
    }
}
