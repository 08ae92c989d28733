/*
 * Shows the tracking of one order. The order id, taken from the launch extras or the saved state,
 * is sent as an express check at creation. The response fills a tracking-number label and a list
 * of logistics entries. The list view and its adapter share one backing list, so new entries are
 * copied into it and the adapter is notified.
 */
package com.talterex.activity.order;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.adapter.LogisticsAdapter;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.Logistics;
import com.talterex.bean.LogisticsRes;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询物流
 */
public class ExpressInfoActivity extends BaseActivity {
    List<Logistics> list = new ArrayList<>();
    String order_id;
    ListView listView;
    TextView kdSnTextView;
    LogisticsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_info);
        if (savedInstanceState == null) {
            order_id = getIntent().getExtras().getString("order_id");
        } else {
            order_id = savedInstanceState.getString("order_id");
        }
        web.checkExpress(order_id);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("order_id", order_id);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "查看物流", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.listview);
        kdSnTextView = (TextView) findViewById(R.id.kd_sn);
        adapter = new LogisticsAdapter(ContextHelper.getContext(), list, R.layout.item_logistics, null);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            // The tracking number is shown even when no entries come back. An empty or missing
            // entry list only shows a toast and keeps any earlier entries.
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-check_express")) {
                LogisticsRes res = JsonDataParser.parserObject(bundle, LogisticsRes.class);
                kdSnTextView.setText(res.getNu());
                if(res.getData()==null || res.getData().size()==0){
                    ToastHelper.makeText(this, "没有查询到快递信息");
                    return;
                }
                // Clearing and then calling addAll keeps the adapter's list instance, which
                // notifyDataSetChanged relies on.
                list.clear();
                list.addAll(res.getData());
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any exception while parsing or binding is caught and printed, so the screen keeps
            // whatever it already showed.
            e.printStackTrace();
        }
    }


}
