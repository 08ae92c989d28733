/*
 * Shows recycle orders in a vertical list and lets a row be cancelled. onCreate finds the views
 * and requests page 1 of the list through the shared web helper. Replies come back to
 * httpRequestSuccess, which tells them apart by their "url" entry. A list reply either shows the
 * empty-state layout or installs a fresh adapter whose cancel callback maps a row position to its
 * order id and sends a cancel request. The cancel reply then triggers another list request, so
 * cancel and reload alternate through the same handler.
 */
package com.talterex.activity.recycle;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.adapter.RecycleOrderListAdapter;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.BigRecycleBean;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.UIUtils;

import java.util.List;

public class BigRecycleOrderListActivity extends BaseActivity {

    LinearLayout ll_root_null_bg;
    TextView tv_hint_wenan;
    private RecyclerView rv_list;
    List<BigRecycleBean> list;
    /*
     * 适配器
     * */
    RecycleOrderListAdapter cateAdapter;
    /**
     * Page number sent with every list request. Nothing here changes it, so the first load and
     * each reload after a cancel all ask for page 1.
     */
    private int page = 1;

    @Override
    public void initArgument() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_recycle_order_list);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        ll_root_null_bg = (LinearLayout) findViewById(R.id.ll_root_null_bg);
        tv_hint_wenan = (TextView) findViewById(R.id.tv_hint_wenan);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // The list is requested only after the views are found, because its reply writes into
        // rv_list and ll_root_null_bg.
        web.recycle_recycle_list(page);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "上门回收", false, true, BaseAF.TitleBarType.MainBackground);
        // The left title-bar text closes this screen.
        titleBarHelper.setOnLeftTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            // A cancel reply reloads the list, so the row shows the order's new status.
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Recycle-recycle_cancel")) {
                web.recycle_recycle_list(page);
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Recycle-recycle_list")) {
                final List<BigRecycleBean> bigRecycleBeans = JsonDataParser.parserList(bundle, BigRecycleBean.class);
                // When the parsed list is empty, the empty-state layout is made visible and the
                // method returns, leaving any earlier adapter untouched.
                if (UIUtils.isListEmpty(bigRecycleBeans)){
                    ll_root_null_bg.setVisibility(View.VISIBLE);
                    return;
                }
                // A new adapter is built for every list reply instead of updating the old one, so
                // the rows always match the latest response.
                cateAdapter = new RecycleOrderListAdapter(this, bigRecycleBeans, R.layout.recycle_order_list_item, this);
                rv_list.setAdapter(cateAdapter);
                cateAdapter.setCancleLister(new RecycleOrderListAdapter.CacleListerner() {
                    @Override
                    public void setCancleListener(int position) {
                        // position indexes bigRecycleBeans, the list captured from this same
                        // reply, so it lines up with this adapter's rows.
                        String order_id = bigRecycleBeans.get(position).getOrder_id();
                        cacleOrder(order_id);
                    }
                });

            }
        } catch (Exception e) {
            // Any failure while handling a reply is only printed. For example, if the bundle has
            // no "url" entry, getString returns null and equals throws.
            e.printStackTrace();
        }
    }

    /*
     * 网络 取消订单
     * 
     * */
    private void cacleOrder(String order_id) {
        // The reply to this request comes back to httpRequestSuccess, which reloads the list.
        web.recycle_recycle_cancel(order_id);
    }
}
