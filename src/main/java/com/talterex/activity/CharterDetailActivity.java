/*
 * Shows one article's HTML content in WebDataActivity's page. onCreate takes help_id and title
 * from the intent, or help_id from saved state, before the base onCreate runs. loadData then
 * requests web.newsInfo(help_id). For the matching response URL, JsonDataParser passes the first
 * parsed CharterDetail's page content to webLoadData. The item_title view from the shared help
 * layout is hidden.
 */
package com.talterex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.bean.CharterDetail;
import com.talterex.utils.JsonDataParser;

import java.util.List;

public class CharterDetailActivity extends WebDataActivity {

    String help_id = "";
    String title = "";
    TextView titleTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            help_id = getIntent().getExtras().getString("help_id");
            title = getIntent().getExtras().getString("title");
        } else {
            help_id = savedInstanceState.getString("help_id");
            title = getIntent().getExtras().getString("title");
        }
        super.onCreate(savedInstanceState);

        titleTextView = (TextView) findViewById(R.id.item_title);
        titleTextView.setVisibility(View.GONE);


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving help_id lets a recreated activity request the same article.
        outState.putString("help_id", help_id);
        outState.putString("title", title);
    }

    @Override
    public void loadData() {
        web.newsInfo(help_id);
    }

    @Override
    public void JsonDataParser(Bundle bundle) {
        // Responses for other URLs are ignored. A null or empty parsed list returns without
        // loading anything into the page.
        if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Article-news_info")) {
            String str = bundle.getString("json");

            List<CharterDetail> list = JsonDataParser.parserList(str, CharterDetail.class);
            if (list == null || list.size() == 0)
                return;
            webLoadData(list.get(0).getPage_cont());

        }


    }
}
