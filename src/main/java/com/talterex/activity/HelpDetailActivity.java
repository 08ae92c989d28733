/*
 * Shows one help article. help_id comes from the intent or from saved state. loadData calls
 * web.helpDetail(help_id). For the matching response, the first HelpDetail's content goes to
 * webLoadData and its title to item_title. onCreate restyles that title: it centres it, pads it
 * and removes its side drawables.
 */
package com.talterex.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.bean.HelpDetail;
import com.talterex.utils.DensityUtil;
import com.talterex.utils.JsonDataParser;

import java.util.List;

public class HelpDetailActivity extends WebDataActivity {

    String help_id = "";
    TextView titleTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            help_id = getIntent().getExtras().getString("help_id");
        } else {
            help_id = savedInstanceState.getString("help_id");
        }
        super.onCreate(savedInstanceState);

        titleTextView = (TextView) findViewById(R.id.item_title);
        titleTextView.setGravity(Gravity.CENTER);
        // Example: dip2px(this, 20) and dip2px(this, 10) give the left/right and top/bottom
        // padding, in that order, for setPadding.
        int padding1 = DensityUtil.dip2px(this, 20);
        int padding2 = DensityUtil.dip2px(this, 10);
        titleTextView.setPadding(padding1,padding2,padding1,padding2);
        // Null drawables on all four sides remove any icon the shared layout places around the
        // title.
        titleTextView.setCompoundDrawables(null,null,null,null);
    }

    @Override
    public void loadData() {
        web.helpDetail(help_id);
    }

    @Override
    public void JsonDataParser(Bundle bundle) {
        if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Func-help_detail")) {
            String str = bundle.getString("json");
            List<HelpDetail> list = JsonDataParser.parserList(str, HelpDetail.class);
            // A null or empty list returns before either the page or the title is set.
            if (list == null || list.size() == 0)
                return;
            webLoadData(list.get(0).getHelp_content());
            titleTextView.setText(list.get(0).getHelp_title());
        }
    }
}
